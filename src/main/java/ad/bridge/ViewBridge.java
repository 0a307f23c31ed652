package ad.bridge;

import android.webkit.WebView;

import app.webbridge.bridge.WebViewBridge;

/**
 * Bridge of a view session: it talks to the WebView the session was created with.
 */
public class ViewBridge extends WebViewBridge {

    public ViewBridge(WebView webView) {
        attachWebView(webView);
    }
}
