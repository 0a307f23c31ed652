/*
 * logMessage discards its message, while logError writes to the Android error log under a
 * decrypted tag, and only when an exception is given.
 */
package device.info;

import android.util.Log;

import runtime.strings.StringDecryptor;

public final class LogUtil {
    public static void logMessage(String message) {}
    public static void logError(String message, Exception e) {
        if (e != null) {Log.e(StringDecryptor.decryptString("629c0cc8414919def6047952c05d206a"), message, e);}
    }
}
