/*
 * Reports device facts: the manufacturer and model joined by a decrypted separator, a fixed
 * decrypted platform string, and the SDK level as a decimal string. buildInfoJson fills one
 * JSONObject through three pairs of routed calls, and each pair puts a decrypted key with a value
 * that another routed call produces.
 */
package device.info;

import android.os.Build;

import org.json.JSONObject;

import runtime.strings.StringDecryptor;
import runtime.calls.CallRouter;

public final class DeviceInfo {
    public static String getDeviceName() {
        return Build.MANUFACTURER + StringDecryptor.decryptString("e2f7a7265d074b1da0ca8d3c5a25b0fb") + Build.MODEL;
    }
    public static String getPlatform() {
        return StringDecryptor.decryptString("08f177e58167ae4202b7da72575b2940");
    }
    public static JSONObject buildInfoJson() {
        JSONObject jsonObject = new JSONObject();
        // The inner routed call runs first because it is an argument; the outer call then gets the
        // object, the key and that value, and the next line only starts after it returns.
        CallRouter.obfuscate(236, null, new Object[]{jsonObject, StringDecryptor.decryptString("1fd0afca9b8c74e0b3d8582bd8df281e"), CallRouter.obfuscate(235, null, null)});
        CallRouter.obfuscate(238, null, new Object[]{jsonObject, StringDecryptor.decryptString("85329023a783b42edf29c572856dca0f"), CallRouter.obfuscate(237, null, null)});
        CallRouter.obfuscate(240, null, new Object[]{jsonObject, StringDecryptor.decryptString("1ae5964cce95ea1963e72a0fa9184fc0"), CallRouter.obfuscate(239, null, null)});
        return jsonObject;
    }
    public static String getSdkVersion() {
        // Example: an SDK_INT of 28 gives "28".
        return Integer.toString(Build.VERSION.SDK_INT);
    }
}
