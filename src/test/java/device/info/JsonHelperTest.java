/*
 * Checks JsonHelper's geometry and session-info JSON and the device info JSON on a screen set to
 * 400 by 600 dp at xhdpi. Rectangles are turned from pixels into dp, and the screen size is
 * reported in dp once init has supplied the window service. Session objects carry an id, a string
 * list and nested child items, and isSame compares all of these recursively. The device JSON holds
 * manufacturer with model, and the SDK level.
 */
package device.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import runtime.strings.StringDecryptor;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h600dp-xhdpi")
public class JsonHelperTest {

    private static final String X = StringDecryptor.decryptString("e33faf1bbaeda9a4b91da47d68fbe56d");
    private static final String WIDTH = StringDecryptor.decryptString("135cb6ef42364f6cd3b39cfc0e645847");
    private static final String HEIGHT = StringDecryptor.decryptString("27a6ce2582825862ad22dfded0fd274f");

    /** Answers the hidden window service name with the real window service. */
    private static Context windowContext() {
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Object getSystemService(String name) {
                return StringDecryptor.decryptString("363ab286a2a7f1177d5efb716bcb96a2").equals(name)
                        ? super.getSystemService(Context.WINDOW_SERVICE) : super.getSystemService(name);
            }
        };
    }

    /**
     * Builds a 100 by 50 rectangle at the given x with y 0, then adds the id and the list "a",
     * "b", so two calls with the same arguments give matching objects.
     */
    private static JSONObject info(int x, String id) throws Exception {
        JSONObject info = JsonHelper.toRectJson(x, 0, 100, 50);
        JsonHelper.putId(info, id);
        JsonHelper.putStringList(info, Arrays.asList("a", "b"));
        return info;
    }

    @Test
    public void buildsGeometryAndSessionInfoInDp() throws Exception {
        // init must run before any conversion, because it supplies the window service used for
        // density and screen size.
        JsonHelper.init(windowContext());
        JSONObject rect = JsonHelper.toRectJson(300, 20, 100, 50);
        // At xhdpi the density is 2, so every pixel value halves: 300 gives 150, 100 gives 50 and
        // 50 gives 25.
        assertEquals(150.0, rect.getDouble(X), 0.001);
        assertEquals(50.0, rect.getDouble(WIDTH), 0.001);
        assertEquals(25.0, rect.getDouble(HEIGHT), 0.001);

        JSONObject screen = new JSONObject();
        JsonHelper.putScreenSize(screen);
        // The screen size comes back in dp and matches the 400 by 600 qualifier, within 1.
        assertEquals(400.0, screen.getDouble(WIDTH), 1);
        assertEquals(600.0, screen.getDouble(HEIGHT), 1);

        JSONObject session = info(0, "main");
        JsonHelper.putValue(session, "extra", 7);
        JsonHelper.addItem(session, info(4, "child"));
        JsonHelper.addItem(session, info(8, "child2"));
        assertEquals(7, session.getInt("extra"));
        assertTrue(session.toString().contains("\"main\"") && session.toString().contains("\"child2\""));

        JSONObject device = DeviceInfo.buildInfoJson();
        // The device entry is the manufacturer, a separator and then the model.
        assertEquals(Build.MANUFACTURER + StringDecryptor.decryptString("e2f7a7265d074b1da0ca8d3c5a25b0fb") + Build.MODEL,
                device.getString(StringDecryptor.decryptString("1fd0afca9b8c74e0b3d8582bd8df281e")));
        // The SDK level is stored as a string, not as a number.
        assertEquals(Integer.toString(Build.VERSION.SDK_INT),
                device.getString(StringDecryptor.decryptString("85329023a783b42edf29c572856dca0f")));
    }

    @Test
    public void isSameComparesMetricsIdListAndNestedItems() throws Exception {
        JSONObject one = info(0, "main");
        JSONObject two = info(0, "main");
        JsonHelper.addItem(one, info(4, "child"));
        JsonHelper.addItem(two, info(4, "child"));
        assertTrue(JsonHelper.isSame(one, two));
        // Two nulls count as the same, while one null and one object do not.
        assertTrue(JsonHelper.isSame(null, null));
        assertFalse(JsonHelper.isSame(one, null));

        // A different x alone is enough to make them differ.
        assertFalse(JsonHelper.isSame(one, info(2, "main")));
        JSONObject otherId = info(0, "other");
        JsonHelper.addItem(otherId, info(4, "child"));
        assertFalse(JsonHelper.isSame(one, otherId));
        JSONObject otherList = info(0, "main");
        JsonHelper.putStringList(otherList, Arrays.asList("a", "c"));
        JsonHelper.addItem(otherList, info(4, "child"));
        // The string lists differ in their second element only.
        assertFalse(JsonHelper.isSame(one, otherList));
        JSONObject otherChild = info(0, "main");
        JsonHelper.addItem(otherChild, info(6, "child"));
        assertFalse(JsonHelper.isSame(one, otherChild));
        // The second object has no child items, which also makes them differ.
        assertFalse(JsonHelper.isSame(one, info(0, "main")));
    }
}
