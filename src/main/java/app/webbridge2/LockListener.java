package app.webbridge2;

/**
 * Told by ScreenStateMonitor when the screen is locked or unlocked.
 */
public interface LockListener {

    void onLockStateChanged(boolean unlocked);
}
