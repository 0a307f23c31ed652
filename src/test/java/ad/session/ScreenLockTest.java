/*
 * Checks how ScreenStateMonitor's lock broadcasts reach sessions. With two started view sessions,
 * screen-off sends the hidden marker to both, a repeated screen-off sends nothing, and screen-on
 * sends the visible marker to both. Once the last session stops, the monitor reports unlocked and
 * ignores further broadcasts.
 */
package ad.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Shadows;

import app.webbridge2.ScreenStateMonitor;
import runtime.strings.StringDecryptor;

public class ScreenLockTest extends SessionTestBase {

    private static final String SCREEN_OFF = StringDecryptor.decryptString("c4db7e2254ce9a0eb52937b0a2a107f288ade064222012923c8fee3ca8ef043e5df3b76088924b5ec6932200b80b8b68");
    private static final String SCREEN_ON = StringDecryptor.decryptString("c4db7e2254ce9a0eb52937b0a2a107f27e0629b1bbc8056c9029be299be13e01dab574169cc39c916b3ddc322589fd0f");
    private static final String VISIBLE = "\"" + StringDecryptor.decryptString("ace4d7047cdba0374313d7137e5dfc1e") + "\"";
    private static final String HIDDEN = "\"" + StringDecryptor.decryptString("ca7c725e898408ef92d503ec0036c593") + "\"";

    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        // Idling the main looper delivers the broadcast before the next assertion runs; without it
        // the receiver would not yet have fired.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lockBroadcastsReachStartedSessionsUntilTheLastStops() {
        WebAdSession first = viewSession(Mode.NONE, Mode.DEFAULT, recordingWebView());
        WebAdSession second = viewSession(Mode.NONE, Mode.DEFAULT, recordingWebView());
        first.start();
        // Starting a session sends the visible marker at once.
        assertTrue(loaded.stream().anyMatch(url -> url.contains(VISIBLE)));
        second.start();

        broadcast(SCREEN_OFF);
        assertFalse(ScreenStateMonitor.getInstance().isUnlocked());
        assertEquals(2, loaded.stream().filter(url -> url.contains(HIDDEN)).count());
        int sent = loaded.size();
        broadcast(SCREEN_OFF);
        // The same state twice in a row must not resend, so the count stays the same.
        assertEquals(sent, loaded.size());

        broadcast(SCREEN_ON);
        assertTrue(loaded.get(loaded.size() - 1).contains(VISIBLE));
        // Exactly two loads follow, one for each started session.
        assertEquals(sent + 2, loaded.size());

        // With one session still active, the monitor keeps running and still tracks the lock.
        first.stop();
        broadcast(SCREEN_OFF);
        assertFalse(ScreenStateMonitor.getInstance().isUnlocked());
        // Stopping the last active session stops the monitor through SessionRegistry.remove, and
        // from then on it reports unlocked.
        second.stop();
        assertTrue(ScreenStateMonitor.getInstance().isUnlocked());
        sent = loaded.size();
        broadcast(SCREEN_ON);
        broadcast(SCREEN_OFF);
        assertTrue(ScreenStateMonitor.getInstance().isUnlocked());
        assertEquals(sent, loaded.size());
    }
}
