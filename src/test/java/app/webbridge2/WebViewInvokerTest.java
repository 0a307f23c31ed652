/*
 * Checks how WebViewInvoker turns a method name and arguments into the JavaScript URL it loads.
 * Each argument is written out and followed by a separator, and the last character of the final
 * separator is dropped before the closing text. notifyEvent quotes its event and escapes it. A
 * null WebView is not an error, and loadUrl refuses an empty URL or a null WebView.
 */
package app.webbridge2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import runtime.strings.StringDecryptor;

@RunWith(RobolectricTestRunner.class)
public class WebViewInvokerTest {

    @Test
    public void formatsArgumentsAndOnlyLogsForANullWebView() throws Exception {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        JSONObject json = new JSONObject().put("k", 1);
        // The null argument becomes an empty quoted string, the text is quoted, the float is
        // written as 1.5 and the JSON object as its own text.
        WebViewInvoker.getInstance().dispatchArgs(webView, "m", null, "text", 1.5f, json);

        String separator = StringDecryptor.decryptString("cbf271fe83c1cd5c7098ba51d8435dd1");
        // Each argument, including the last, is followed by the separator.
        String args = "\"\"" + separator + "\"text\"" + separator + "1.5" + separator + json + separator;
        String expected = StringDecryptor.decryptString("9b1ec31791963377b692951486e609e2f13721352a0f85b3da778ab209b14af6082ed49ae949b6922c61ad51488625846baf3ce7afe878a13a70f76f52cd5aad")
                + "m" + StringDecryptor.decryptString("53335e33ceb8c8832691d64b7e930a36")
                + args.substring(0, args.length() - 1) + StringDecryptor.decryptString("e82c11b36225ab879afe8060d259d050");
        assertEquals(expected, Shadows.shadowOf(webView).getLastLoadedUrl());

        String raw = StringDecryptor.decryptString("90d16ec5da9de555173d8fd22e20b78f") + "x";
        // A string that starts with this prefix is written as it is, without quotes.
        WebViewInvoker.getInstance().dispatchArgs(webView, "m", raw);
        assertEquals(StringDecryptor.decryptString("9b1ec31791963377b692951486e609e2f13721352a0f85b3da778ab209b14af6082ed49ae949b6922c61ad51488625846baf3ce7afe878a13a70f76f52cd5aad")
                + "m" + StringDecryptor.decryptString("53335e33ceb8c8832691d64b7e930a36") + raw
                + separator.substring(0, separator.length() - 1) + StringDecryptor.decryptString("e82c11b36225ab879afe8060d259d050"),
                Shadows.shadowOf(webView).getLastLoadedUrl());

        WebViewInvoker.getInstance().notifyEvent(webView, "bad \"quote\" \\ end");
        // Quotes and backslashes in the event are escaped, and the result is wrapped in quotes.
        assertTrue(Shadows.shadowOf(webView).getLastLoadedUrl().contains("\"bad \\\"quote\\\" \\\\ end\""));

        // A null WebView must return without throwing.
        WebViewInvoker.getInstance().dispatchArgs(null, "m", "text");
        // loadUrl returns false for an empty URL and for a null WebView.
        assertFalse(WebViewInvoker.getInstance().loadUrl(webView, ""));
        assertFalse(WebViewInvoker.getInstance().loadUrl(null, "u"));
    }
}
