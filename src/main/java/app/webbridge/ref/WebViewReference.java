package app.webbridge.ref;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * Weak reference to the WebView a bridge talks to.
 */
public class WebViewReference extends WeakReference<WebView> {

    public WebViewReference(WebView webView) {
        super(webView);
    }
}
