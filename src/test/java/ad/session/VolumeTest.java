/*
 * Drives Robolectric's audio manager and checks how volume reaches the sessions. VolumeObserver
 * reports the current volume as soon as it is registered, then only values that differ from the
 * last one, and nothing after it is unregistered. BridgeConfig takes the volume when it is
 * initialised, keeps it as changes arrive and forwards each change to started sessions as a volume
 * call. Each change is set on the music stream, announced on the settings URI and run by idling
 * the main looper. VolumeCalculator divides the current index by the maximum and returns 0 when
 * the maximum is 0.
 */
package ad.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import ad.volume.VolumeCalculator;
import ad.volume.VolumeObserver;
import app.webbridge2.BridgeConfig;
import runtime.strings.StringDecryptor;

public class VolumeTest extends SessionTestBase {

    /** Answers the hidden audio service name with the real audio service. */
    private Context audioContext() {
        // The code under test looks up the audio service by its hidden name, so this wrapper maps
        // that name to the real audio service and passes every other name through.
        return new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return StringDecryptor.decryptString("c28eded25924304763aef80282820e36").equals(name)
                        ? super.getSystemService(Context.AUDIO_SERVICE) : super.getSystemService(name);
            }
        };
    }

    private void setMusicVolume(int index) {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        // Notifying the system settings URI is what makes registered content observers run.
        app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        // Idling the main looper runs those observer callbacks before the next assertion reads the
        // reported values.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void observerReportsAtOnceAndThenOnlyChanges() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        setMusicVolume(max);
        List<Float> reported = new ArrayList<>();
        VolumeObserver observer = new VolumeObserver(new Handler(Looper.getMainLooper()), audioContext(),
                new VolumeCalculator(), reported::add);
        observer.register();
        // Registering reports the current volume straight away: the maximum index over the maximum
        // gives 1.
        assertEquals(List.of(1f), reported);

        setMusicVolume(max);
        // Setting the same volume again must not add a report.
        assertEquals(1, reported.size());
        setMusicVolume(0);
        assertEquals(List.of(1f, 0f), reported);
        observer.unregister();
        setMusicVolume(max);
        // After unregister a change is no longer reported, so the list stays at two entries.
        assertEquals(2, reported.size());
    }

    @Test
    public void bridgeConfigKeepsTheVolumeAndSendsChangesToStartedSessions() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        setMusicVolume(0);
        BridgeConfig.getInstance().init(audioContext());
        // init reads the volume right away: index 0 gives 0.
        assertEquals(0f, BridgeConfig.getInstance().getVolume(), 0);

        WebAdSession session = viewSession(Mode.NONE, Mode.DEFAULT, recordingWebView());
        session.start();
        setMusicVolume(max);
        assertEquals(1f, BridgeConfig.getInstance().getVolume(), 0);
        String last = loaded.get(loaded.size() - 1);
        // The last load must be the volume call with the new value printed as a float: max over
        // max gives 1.0.
        assertTrue(last.contains(StringDecryptor.decryptString("6cb45489f14020df0dc40d70cb08394f")
                + StringDecryptor.decryptString("53335e33ceb8c8832691d64b7e930a36") + "1.0"));
    }

    @Test
    public void calculatorGivesZeroForZeroMaximum() {
        // A zero maximum gives 0 instead of dividing by zero, and 5 over 10 gives 0.5.
        assertEquals(0f, new VolumeCalculator().calculate(3, 0), 0);
        assertEquals(0.5f, new VolumeCalculator().calculate(5, 10), 0);
    }
}
