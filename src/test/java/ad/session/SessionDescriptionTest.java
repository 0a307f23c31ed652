/*
 * Checks how sessions are described and which descriptions are refused. A TransitionSpec given no
 * end state still serializes three entries, and its JSON shows DEFAULT. View and obstruction
 * contexts each report their owner type, their WebView and their resources. Refused inputs include
 * an empty name, a null checksum, a missing WebView, custom data longer than 256 characters, and a
 * SENTINEL or null start state.
 */
package ad.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Test;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import runtime.strings.StringDecryptor;

public class SessionDescriptionTest extends SessionTestBase {

    @Test
    public void describesViewAndObstructionSessions() throws Exception {
        NameValuePair partner = NameValuePair.of("partner", "2.0");
        WebResource resource = WebResource.create("vendor", new URL("https://example.test/v.js"), "abc123");
        JSONObject spec = TransitionSpec.create(Mode.NONE, null, true).toJson();
        assertEquals(3, spec.length());
        assertTrue(spec.toString().contains("\"NONE\"") && spec.toString().contains("\"DEFAULT\"")
                && spec.toString().contains("true"));

        WebView webView = new WebView(app);
        AdSessionContext view = AdSessionContext.createWithView(partner, webView, "data");
        assertEquals(PageConfig.VIEW, view.getOwnerType());
        assertSame(webView, view.getWebView());
        // A view context has an empty obstruction list rather than null.
        assertTrue(view.getObstructions().isEmpty());

        List<WebResource> resources = new ArrayList<>(Arrays.asList(resource));
        AdSessionContext obstructions = AdSessionContext.createWithObstructions(partner, "script", resources, null);
        // Clearing the caller's list afterwards must not change the context, so
        // createWithObstructions keeps its own copy.
        resources.clear();
        assertEquals(PageConfig.OBSTRUCTIONS, obstructions.getOwnerType());
        assertNull(obstructions.getWebView());
        assertEquals(Arrays.asList(resource), obstructions.getObstructions());
        // For an obstruction context, getCustomId returns the script text.
        assertEquals("script", obstructions.getCustomId());
    }

    @Test
    public void refusesBadDescriptions() throws Exception {
        assertThrows(IllegalArgumentException.class, () -> NameValuePair.of("", "1"));
        assertThrows(IllegalArgumentException.class, () -> WebResource.create("n", new URL("https://example.test"), null));
        NameValuePair partner = NameValuePair.of("partner", "2.0");
        IllegalArgumentException noWebView = assertThrows(IllegalArgumentException.class,
                () -> AdSessionContext.createWithView(partner, null, null));
        // The exact message is compared, not only the exception type.
        assertEquals(StringDecryptor.decryptString("0b7231590e6dc0cc0dbcd708f28b3e2f"), noWebView.getMessage());

        // With 257 characters, the first 256 are accepted and the full 257 are refused, for both
        // view and obstruction contexts.
        char[] tooLong = new char[257];
        Arrays.fill(tooLong, 'x');
        WebView webView = new WebView(app);
        AdSessionContext.createWithView(partner, webView, new String(tooLong, 0, 256));
        assertThrows(IllegalArgumentException.class,
                () -> AdSessionContext.createWithView(partner, webView, new String(tooLong)));
        assertThrows(IllegalArgumentException.class,
                () -> AdSessionContext.createWithObstructions(partner, "s", new ArrayList<>(), new String(tooLong)));

        // A SENTINEL start state and a missing start state both throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> TransitionSpec.create(Mode.SENTINEL, Mode.NONE, false));
        assertThrows(IllegalArgumentException.class, () -> TransitionSpec.create(null, Mode.NONE, false));
    }
}
