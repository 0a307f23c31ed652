package app.webbridge;

import android.content.Context;

/**
 * The start an app calls: activate checks the version and sets up the shared components once.
 */
public final class Sdk {
    private static final SdkInitializer initializer = new SdkInitializer();

    private Sdk() { }

    public static boolean activate(String version, Context context) {
        return initializer.start(version, context);
    }

    public static boolean isActive() {
        return initializer.isInitialized();
    }

    public static String getVersion() {
        return initializer.getVersion();
    }
}
