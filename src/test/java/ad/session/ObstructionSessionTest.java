/*
 * Follows an obstruction session's own WebView through its life. The bridge creates a WebView with
 * JavaScript enabled and loads the script behind a fixed prefix. start injects the resource URL
 * through a fixed template, and stop destroys the WebView. Robolectric shadows supply the last
 * loaded URL and the destroy flag.
 */
package ad.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Shadows;

import java.net.URL;
import java.util.Arrays;

import ad.bridge.ObstructionBridge;
import runtime.strings.StringDecryptor;

public class ObstructionSessionTest extends SessionTestBase {

    @Test
    public void bridgeLoadsScriptInjectsResourcesAndDestroysItsWebView() throws Exception {
        URL url = new URL("https://example.test/verify.js");
        AdSessionContext context = AdSessionContext.createWithObstructions(NameValuePair.of("partner", "3.0"),
                "window.verify=1", Arrays.asList(WebResource.create("vendor", url, "sum")), null);
        WebAdSession session = new WebAdSession(TransitionSpec.create(Mode.NONE, Mode.NONE, false), context);
        // Captured before start so the same WebView can still be checked after stop destroys it.
        WebView own = session.getBridge().getWebView();
        assertTrue(own.getSettings().getJavaScriptEnabled());
        String loadPrefix = StringDecryptor.decryptString("050f3cbb73b731ff2694f66bea26e74b");
        // A fresh bridge over the same resources shows what the constructor alone loads: the
        // prefix followed by the script text.
        assertEquals(loadPrefix + "window.verify=1",
                Shadows.shadowOf(new ObstructionBridge(context.getObstructions(), "window.verify=1").getWebView()).getLastLoadedUrl());

        session.start();
        // The template's placeholder is replaced by the resource URL, so the expected string
        // follows the URL built above.
        String injection = StringDecryptor.decryptString("4dfd95813423db5b220431e4d1b83ff422f77e38d957664308b2424fae6b6c3d58be789cbc729f8ff1b5fb3e45a487aeb3fb8902c41c71ae91fe71cf900b19ae4779ebecddb5abf51aba82ebc16ec6f52ea70ca84bcaf649746cfd742393985dc2d6852dae4ffa3e2cbca378d9c5a649a318756615a8856f8839961c2db2b2240d78adb3f2ec063b534c6fd857258a7935eaa24a6c0b08ae8a29afe145788e1dceeab933039a084597a98ee3328a6874")
                .replace(StringDecryptor.decryptString("bfb87dba5793dbad4dced8a65b6714db"), url.toExternalForm());
        assertEquals(loadPrefix + injection,
                Shadows.shadowOf(own).getLastLoadedUrl());

        // stop must lead to ObstructionBridge.clear, which destroys the session's own WebView.
        session.stop();
        assertTrue(Shadows.shadowOf(own).wasDestroyCalled());
    }
}
