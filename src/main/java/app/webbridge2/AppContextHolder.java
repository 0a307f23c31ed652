/*
 * One process-wide holder of the Context that ObstructionBridge reads when it builds its WebView;
 * the context is null until setContext is called.
 */
package app.webbridge2;

import android.annotation.SuppressLint;
import android.content.Context;

/** Holds the context the SDK was started with. */
public class AppContextHolder {
    @SuppressLint("StaticFieldLeak")
    private static AppContextHolder instance = new AppContextHolder();

    private Context context;

    private AppContextHolder() { }

    public static AppContextHolder getInstance() { return instance; }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
