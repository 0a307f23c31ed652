/*
 * Builds and compares JSONObject session records. Rectangles are written in density-independent
 * units, and ids, single values, string lists and element objects are put under fixed decrypted
 * keys. isSame checks whether two records match field by field. Pixel values are divided by a
 * shared static density that starts from the system resources and is replaced, together with the
 * WindowManager, when init gets a non-null context. putScreenSize reads that WindowManager on API
 * 17 and up, and otherwise takes the size from elements already added, so there addItem calls must
 * come first.
 */
package device.info;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import runtime.strings.StringDecryptor;
import runtime.calls.CallRouter;

public class JsonHelper {
    /**
     * The entries are used in order for x, y, width and height, as toRectJson writes them;
     * putScreenSize reuses the last two, and sameMetrics compares all four.
     */
    private static String[] metricKeys = new String[]{
            StringDecryptor.decryptString("e33faf1bbaeda9a4b91da47d68fbe56d"),
            StringDecryptor.decryptString("954476dc2f6b372366c1384fb118ee65"),
            StringDecryptor.decryptString("135cb6ef42364f6cd3b39cfc0e645847"),
            StringDecryptor.decryptString("27a6ce2582825862ad22dfded0fd274f")};
    /**
     * Taken from Resources.getSystem() so pxToDp works before init runs; init overwrites it with
     * the context's density.
     */
    static float displayDensity = Resources.getSystem().getDisplayMetrics().density;
    /**
     * Example: with a density of 2.0, 300 px becomes 150.0.
     */
    static float pxToDp(int px) {return px / displayDensity;}
    public static JSONObject toRectJson(int x, int y, int width, int height) {
        JSONObject rectJson = new JSONObject();
        try {
            rectJson.put(metricKeys[0], pxToDp(x));
            rectJson.put(metricKeys[1], pxToDp(y));
            rectJson.put(metricKeys[2], pxToDp(width));
            rectJson.put(metricKeys[3], pxToDp(height));
        } catch (JSONException e) {
            CallRouter.obfuscate(241, null, new Object[]{StringDecryptor.decryptString("db11c6dcb8cfea370cf67cd556f386130c01669932151d1970b27d95aa647d7e91517e35287a57e34bf6dae13ea7f61b"), e});
        }
        return rectJson;
    }
    public static void init(Context context) {
        // A null context changes neither field, so windowManager can stay null and
        // computeScreenSize then keeps its sizes at 0 on newer API levels.
        if (context != null) {displayDensity = context.getResources().getDisplayMetrics().density;windowManager = (WindowManager) context.getSystemService(StringDecryptor.decryptString("363ab286a2a7f1177d5efb716bcb96a2"));}
    }
    private static WindowManager windowManager;
    public static void putScreenSize(JSONObject sessionInfo) {
        ScreenSize screenSize = computeScreenSize(sessionInfo);
        try {
            // Width and height go under the same keys as a rectangle's size, so sameMetrics
            // compares the screen size too.
            sessionInfo.put(metricKeys[2], screenSize.width);
            sessionInfo.put(metricKeys[3], screenSize.height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public static void putId(JSONObject sessionInfo, String id) {
        try {
            sessionInfo.put(StringDecryptor.decryptString("01fed86f6de9ed76464e798e979e59b4"), id);
        } catch (JSONException e) {
            CallRouter.obfuscate(242, null, new Object[]{StringDecryptor.decryptString("e9bdbd4f3c6d34f2712553534331f621a6aff8d9a072203af00801bceab453325df3b76088924b5ec6932200b80b8b68"), e});
        }
    }
    public static void putValue(JSONObject sessionInfo, String key, Object value) {
        try {
            sessionInfo.put(key, value);
        } catch (JSONException e) {
            CallRouter.obfuscate(243, null, new Object[]{StringDecryptor.decryptString("844129d22756aa74c49fe29599b1d89ea50b4c3dcbd1fb8d868ba1d5f3d2ca065f3b69a929829e8869e12dd8f50b2ac8") + key + StringDecryptor.decryptString("917c6abea540831f44f425751adccf74"), e});
        }
    }
    public static void putStringList(JSONObject sessionInfo, List<String> list) {
        JSONArray jsonArray = new JSONArray();
        // Strings keep list order; a null list throws NullPointerException here, before anything
        // is put.
        for (String str : list) {jsonArray.put(str);}
        try {
            sessionInfo.put(StringDecryptor.decryptString("e59746898383a1eaf9057319cb4e1c46dccf59cb666a6504e636c623ed8ff963"), jsonArray);
        } catch (JSONException e) {
            CallRouter.obfuscate(244, null, new Object[]{StringDecryptor.decryptString("e9bdbd4f3c6d34f2712553534331f6218ab204b355f1882e0eaad4d6ccc5a79d2b0ed6883c47ef35bfc4ffb753da8b98"), e});
        }
    }
    public static void addItem(JSONObject sessionInfo, JSONObject elementInfo) {
        try {
            // optJSONArray gives null when the key is absent or holds a non-array, so the first
            // call stores a new array and later calls append to that same array.
            JSONArray elements = sessionInfo.optJSONArray(StringDecryptor.decryptString("8b011d35a9bdb607573fed8687957651"));
            if (elements == null) {
                elements = new JSONArray();
                sessionInfo.put(StringDecryptor.decryptString("8b011d35a9bdb607573fed8687957651"), elements);
            }
            elements.put(elementInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private static boolean sameLength(JSONArray a, JSONArray b) {
        // Two null arrays count as equal, and exactly one null counts as different.
        if ((a == null) && (b == null)) {return true;} else if ((a == null) || (b == null)) {return false;} else {return a.length() == b.length();}
    }
    private static boolean sameMetrics(JSONObject sessionInfo, JSONObject old) {
        // optDouble returns NaN for a missing or non-numeric value, and NaN never equals NaN, so a
        // key absent from both records makes them differ.
        for (String key : metricKeys) {if (sessionInfo.optDouble(key) != old.optDouble(key)) {return false;}}
        return true;
    }
    private static boolean sameId(JSONObject sessionInfo, JSONObject old) {
        // A missing id reads as "", so two records without ids match here.
        return sessionInfo.optString(StringDecryptor.decryptString("01fed86f6de9ed76464e798e979e59b4"), "").equals(old.optString(StringDecryptor.decryptString("01fed86f6de9ed76464e798e979e59b4"), ""));
    }
    private static boolean sameItems(JSONObject sessionInfo, JSONObject old) {
        JSONArray elements = sessionInfo.optJSONArray(StringDecryptor.decryptString("8b011d35a9bdb607573fed8687957651"));
        JSONArray oldElements = old.optJSONArray(StringDecryptor.decryptString("8b011d35a9bdb607573fed8687957651"));
        if ((elements == null) && (oldElements == null)) {return true;}
        if (!sameLength(elements, oldElements)) {return false;}
        // The loop is reached only with both arrays non-null and of equal length; each index pair
        // goes to a routed call whose boolean decides, and the first false ends the check.
        for (int i = 0; i < elements.length(); i++) {if (!(boolean) CallRouter.obfuscate(245, null, new Object[]{elements.optJSONObject(i), oldElements.optJSONObject(i)})) {return false;}}
        return true;
    }
    private static ScreenSize computeScreenSize(JSONObject sessionInfo) {
        float width = 0;
        float height = 0;
        // Display.getRealSize exists from JELLY_BEAN_MR1 (API 17), so older devices fall back to
        // the element bounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (windowManager != null) {
                Point point = new Point(0, 0);
                // getRealSize fills the point with the full display size in pixels, converted to
                // dp below.
                windowManager.getDefaultDisplay().getRealSize(point);
                width = pxToDp(point.x);
                height = pxToDp(point.y);
            }
        } else {
            // Without getRealSize, take the outer bounds of the listed elements
            JSONArray elements = sessionInfo.optJSONArray(StringDecryptor.decryptString("8b011d35a9bdb607573fed8687957651"));
            if (elements != null) {
                int length = elements.length();
                // Example: elements at x 10 with width 100 and at x 50 with width 30 give a width
                // of max(110, 80) = 110. No pxToDp is applied, and a missing field yields NaN,
                // which Math.max carries through.
                for (int i = 0; i < length; i++) {JSONObject element = elements.optJSONObject(i);if (element != null) {double elementX = element.optDouble(StringDecryptor.decryptString("e33faf1bbaeda9a4b91da47d68fbe56d"));double elementY = element.optDouble(StringDecryptor.decryptString("954476dc2f6b372366c1384fb118ee65"));double elementWidth = element.optDouble(StringDecryptor.decryptString("135cb6ef42364f6cd3b39cfc0e645847"));double elementHeight = element.optDouble(StringDecryptor.decryptString("27a6ce2582825862ad22dfded0fd274f"));width = Math.max(width, (float) (elementX + elementWidth));height = Math.max(height, (float) (elementY + elementHeight));}}
            }
        }
        // Both sizes stay 0 when no window manager is set on API 17 and up, or when no elements
        // exist on older versions.
        return new ScreenSize(width, height);
    }
    public static boolean isSame(@NonNull JSONObject sessionInfo, @Nullable JSONObject old) {
        // Despite the annotation, a null sessionInfo is handled: two nulls are the same, and one
        // null differs.
        if ((sessionInfo == null) && (old == null)) {return true;}
        else if ((sessionInfo == null) || (old == null)) {return false;}
        // The checks stop at the first mismatch, so the routed element comparison runs only when
        // metrics, id and string list already match.
        return sameMetrics(sessionInfo, old) && sameId(sessionInfo, old) && sameList(sessionInfo, old) && sameItems(sessionInfo, old);
    }
    private static boolean sameList(JSONObject sessionInfo, JSONObject old) {
        JSONArray stringList = sessionInfo.optJSONArray(StringDecryptor.decryptString("e59746898383a1eaf9057319cb4e1c46dccf59cb666a6504e636c623ed8ff963"));
        JSONArray oldList = old.optJSONArray(StringDecryptor.decryptString("e59746898383a1eaf9057319cb4e1c46dccf59cb666a6504e636c623ed8ff963"));
        if ((stringList == null) && (oldList == null)) {return true;}
        if (!sameLength(stringList, oldList)) {return false;}
        // Missing or non-string entries read as "", so they match each other.
        for (int i = 0; i < stringList.length(); i++) {if (!stringList.optString(i, "").equals(oldList.optString(i, ""))) {return false;}}
        return true;
    }
}
