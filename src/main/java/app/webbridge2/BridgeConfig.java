/*
 * A single instance that caches the latest volume fraction and fans it out. init registers a
 * VolumeObserver on the main looper with this object as listener. Each reported value is stored
 * first and then sent through the bridge of every active session. getVolume returns 0 until the
 * first report arrives.
 */
package app.webbridge2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ad.session.WebAdSession;
import ad.tracking.SessionRegistry;
import ad.volume.VolumeCalculator;
import ad.volume.VolumeChangeListener;
import ad.volume.VolumeObserver;

/** Keeps the device volume and sends each change to the started sessions' bridges. */
public class BridgeConfig implements VolumeChangeListener {
    private static BridgeConfig instance = new BridgeConfig();

    private float volume;

    private BridgeConfig() { }

    public static BridgeConfig getInstance() { return instance; }

    public void init(Context context) {
        new VolumeObserver(new Handler(Looper.getMainLooper()), context, new VolumeCalculator(), this).register();
    }

    public float getVolume() {
        return volume;
    }

    @Override
    public void onVolumeChanged(float volume) {
        this.volume = volume;
        for (WebAdSession session : SessionRegistry.getInstance().getActiveSessions()) {
            session.getBridge().sendValue(volume);
        }
    }
}
