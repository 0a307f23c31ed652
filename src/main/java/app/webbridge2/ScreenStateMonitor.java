/*
 * Tracks whether the device is locked with a broadcast receiver on the application context, and
 * pushes each change to the bridge of every registered web ad session and to an optional listener.
 * setContext must run before start, because registerReceiver uses appContext without a null check.
 * start registers the receiver and pushes the current state at once. stop unregisters, resets to
 * unlocked and drops the listener. Notifications fire only while started, and only when the locked
 * flag actually changes.
 */
package app.webbridge2;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;

import java.util.Collection;

import ad.session.WebAdSession;
import ad.tracking.SessionRegistry;

import app.webbridge.bridge.WebViewBridge;

import runtime.strings.StringDecryptor;
import runtime.calls.CallRouter;

/** 监听锁屏状态变化，并通知监听器与各 WebView 桥接。 */
public class ScreenStateMonitor {
    /**
     * Eagerly created singleton; it holds only the application context taken in setContext.
     */
    @SuppressLint("StaticFieldLeak")
    private static ScreenStateMonitor instance = new ScreenStateMonitor();

    private BroadcastReceiver receiver;
    private boolean started;
    /**
     * Starts false, so isUnlocked reports true until a lock broadcast arrives, and stop resets it
     * to that default.
     */
    private boolean locked;
    private Context appContext;
    private LockListener listener;

    private ScreenStateMonitor() { }

    public static ScreenStateMonitor getInstance() { return instance; }

    /**
     * The application context is kept so the receiver is not tied to a shorter-lived context.
     */
    public void setContext(@NonNull Context context) {
        appContext = context.getApplicationContext();
    }

    public void setListener(LockListener listener) {
        this.listener = listener;
    }

    public void start() {
        registerReceiver();
        // The flag is set before notifyBridges, so later changes reach the listener.
        started = true;
        notifyBridges();
    }

    /**
     * Works even if start never ran, because unregisterReceiver skips null fields; the listener is
     * cleared, so a later start needs setListener again.
     */
    public void stop() {
        unregisterReceiver();
        started = false;
        locked = false;
        listener = null;
    }

    public boolean isUnlocked() {
        return !locked;
    }

    private void registerReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A null intent is ignored and leaves the state unchanged.
                if (intent == null) {
                    return;
                }
                String action = intent.getAction();
                // The first registered action marks the device locked and the second marks it
                // unlocked.
                if (StringDecryptor.decryptString("c4db7e2254ce9a0eb52937b0a2a107f288ade064222012923c8fee3ca8ef043e5df3b76088924b5ec6932200b80b8b68").equals(action)) {
                    setLocked(true);
                } else if (StringDecryptor.decryptString("c4db7e2254ce9a0eb52937b0a2a107f27e0629b1bbc8056c9029be299be13e01dab574169cc39c916b3ddc322589fd0f").equals(action)) {
                    setLocked(false);
                } else if (StringDecryptor.decryptString("c4db7e2254ce9a0eb52937b0a2a107f2e40b87fa22d1925e68218c380e2e902c").equals(action)) {
                    // 仅当键盘锁未处于受限输入模式时视为已解锁
                    KeyguardManager km = (KeyguardManager) context.getSystemService(StringDecryptor.decryptString("bbd39b103b170e3e13345769fad32814"));
                    if (km != null && !km.inKeyguardRestrictedInputMode()) {
                        setLocked(false);
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecryptor.decryptString("c4db7e2254ce9a0eb52937b0a2a107f288ade064222012923c8fee3ca8ef043e5df3b76088924b5ec6932200b80b8b68"));
        filter.addAction(StringDecryptor.decryptString("c4db7e2254ce9a0eb52937b0a2a107f2e40b87fa22d1925e68218c380e2e902c"));
        filter.addAction(StringDecryptor.decryptString("c4db7e2254ce9a0eb52937b0a2a107f27e0629b1bbc8056c9029be299be13e01dab574169cc39c916b3ddc322589fd0f"));
        appContext.registerReceiver(receiver, filter);
    }

    private void unregisterReceiver() {
        // Clearing the receiver makes a repeated stop a no-op.
        if (appContext != null && receiver != null) {
            appContext.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * The state is updated even while not started, but nothing is notified; start later pushes it.
     * For example, if locked is false and an unlock arrives, nothing happens.
     */
    final void setLocked(boolean isLocked) {
        if (locked != isLocked) {
            locked = isLocked;
            if (started) {
                notifyBridges();
                if (listener != null) {
                    // The value passed to the listener comes from a routed call on this monitor,
                    // not directly from the locked field.
                    listener.onLockStateChanged((Boolean) CallRouter.obfuscate(199, this, null));
                }
            }
        }
    }

    private void notifyBridges() {
        // The state is read once, so every bridge in this pass gets the same value; an empty
        // session collection notifies nobody.
        boolean unlocked = !locked;
        SessionRegistry registry = (SessionRegistry) CallRouter.obfuscate(200, null, null);
        Collection<WebAdSession> adSessions = (Collection<WebAdSession>) CallRouter.obfuscate(201, registry, null);
        // 副作用：广播到所有 WebViewBridge（通过 session 反查 bridge）
        for (WebAdSession session : adSessions) {
            // Each session is mapped to its bridge through a routed call before the bridge is told
            // the visibility.
            WebViewBridge bridge = (WebViewBridge) CallRouter.obfuscate(202, session, null);
            bridge.notifyVisibility(unlocked);
        }
    }
}
