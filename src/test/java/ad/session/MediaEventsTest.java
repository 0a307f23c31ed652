/*
 * Drives an AnimationHandle over a started view session and reads each message back from the last
 * URL the recording WebView loaded. Every handle call must leave its quoted marker in that URL.
 * setValue and setRange also carry a JSON object, which is parsed out and checked, including the
 * volume BridgeConfig holds at that moment. The other tests cover out-of-range values, which throw
 * before anything is sent, and the ordering rules: wrap before start, events only between start
 * and stop.
 */
package ad.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

import ad.sdk.library.core.common.session.handle.AnimationHandle;
import app.webbridge2.BridgeConfig;
import runtime.strings.StringDecryptor;

public class MediaEventsTest extends SessionTestBase {

    /**
     * Only the newest URL is read, so each assertion must come right after the call it checks.
     */
    private String last() {
        return loaded.get(loaded.size() - 1);
    }

    private JSONObject lastJson() throws Exception {
        // Takes the text from the first '{' through the last '}' and parses it as JSON; a URL
        // without braces gives substring(-1, 0), which throws.
        return new JSONObject(last().substring(last().indexOf('{'), last().lastIndexOf('}') + 1));
    }

    /**
     * Quoting the marker means a match needs it as a complete JSON string rather than as part of a
     * longer one.
     */
    private static String quoted(String hidden) {
        return "\"" + StringDecryptor.decryptString(hidden) + "\"";
    }

    @Test
    public void eachEventReachesTheWebView() throws Exception {
        WebAdSession session = viewSession(Mode.NONE, Mode.NONE, recordingWebView());
        AnimationHandle handle = AnimationHandle.wrap(session);
        // wrap comes before start; a later test shows that wrapping an already started session
        // throws.
        session.start();

        handle.start();
        assertTrue(last().contains(quoted("697fb762962c8aab0504d2638dabc561")));
        handle.pause();
        assertTrue(last().contains(quoted("3176ab437d189f61f1036b61c1409f49")));
        handle.resume();
        assertTrue(last().contains(quoted("4af770d71b7585db688ce312b192b89c")));
        handle.cancel();
        assertTrue(last().contains(quoted("46ab58b5e4c5ee59733a8cd437f1f171")));
        handle.reverse();
        assertTrue(last().contains(quoted("847aa3c9021d49ab4fb4f9431fff8c15")));
        handle.skipToEnd();
        assertTrue(last().contains(quoted("078eca20a7a83cb3bb386f1f512a7bd9")));
        handle.restart();
        assertTrue(last().contains(quoted("ca9f62f5cc6845faa9f7a863cc5af85a")));
        handle.release();
        assertTrue(last().contains(quoted("a97002245a2bc30060ff9051150b4b6f")));

        String offsetKey = StringDecryptor.decryptString("7378dcde95bc09c9f7495fc6363843d7f0e749dc8302c29084331406cd7fb4a2");
        String volumeKey = StringDecryptor.decryptString("469c6335b0c0f1f99bf5692eba5cb06d");
        // 0.25 lies inside the accepted range of 0 to 1, and the JSON must echo it under the
        // offset key along with a volume entry.
        handle.setValue(0.25f);
        assertTrue(last().contains(quoted("c2d425267705524f9d532b5807167ba3")));
        JSONObject value = lastJson();
        assertEquals(0.25, value.getDouble(offsetKey), 0);
        // Compared with BridgeConfig's cached value rather than a fixed number, because the test
        // never sets the volume itself.
        assertEquals(BridgeConfig.getInstance().getVolume(), value.getDouble(volumeKey), 0);

        // 30 must appear under its own key and 1 under the same offset key setValue used, and a
        // volume entry must be present as well.
        handle.setRange(30f, 1f);
        assertTrue(last().contains(quoted("ce0d90841741d29d1a8f1d782c4e9434")));
        JSONObject range = lastJson();
        assertEquals(30.0, range.getDouble(StringDecryptor.decryptString("4d51f9eeaff6263c74d094ea18d1a9d5")), 0);
        assertEquals(1.0, range.getDouble(offsetKey), 0);
        assertTrue(range.has(volumeKey));
    }

    @Test
    public void outOfRangeValuesThrowAndSendNothing() {
        WebAdSession session = viewSession(Mode.NONE, Mode.NONE, recordingWebView());
        AnimationHandle handle = AnimationHandle.wrap(session);
        session.start();
        // Counted after start, so only the refused calls below are measured.
        int sent = loaded.size();

        // -0.01 and 1.01 sit just outside 0 to 1. setRange is refused both with a first argument
        // of 0 and with a second argument of 2.
        assertThrows(IllegalArgumentException.class, () -> handle.setValue(-0.01f));
        assertThrows(IllegalArgumentException.class, () -> handle.setValue(1.01f));
        assertThrows(IllegalArgumentException.class, () -> handle.setRange(0f, 0.5f));
        assertThrows(IllegalArgumentException.class, () -> handle.setRange(10f, 2f));
        assertEquals(sent, loaded.size());
    }

    @Test
    public void wrapAfterStartOrEventsBeforeStartAreRefused() {
        WebAdSession started = viewSession(Mode.NONE, Mode.NONE, recordingWebView());
        started.start();
        assertThrows(IllegalStateException.class, () -> AnimationHandle.wrap(started));

        WebAdSession waiting = viewSession(Mode.NONE, Mode.NONE, recordingWebView());
        AnimationHandle handle = AnimationHandle.wrap(waiting);
        assertThrows(IllegalStateException.class, handle::start);
        // Wrapping the same session again throws even before start, so each session gets one
        // handle.
        assertThrows(IllegalStateException.class, () -> AnimationHandle.wrap(waiting));

        // An end state other than NONE is refused when wrapping.
        WebAdSession notNoneAtEnd = viewSession(Mode.NONE, Mode.DEFAULT, recordingWebView());
        assertThrows(IllegalStateException.class, () -> AnimationHandle.wrap(notNoneAtEnd));

        // After stop, events throw again, so the handle works only between start and stop.
        waiting.start();
        waiting.stop();
        assertThrows(IllegalStateException.class, handle::pause);
    }
}
