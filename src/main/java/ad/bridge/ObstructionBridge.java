/*
 * Gives an obstruction session a WebView of its own instead of one supplied by the caller. The
 * constructor builds that WebView from AppContextHolder's context, turns on JavaScript, attaches
 * it to the base bridge and loads the script through WebViewInvoker. sendSessionData lets the base
 * class send first, then injects every resource URL in list order. clear() releases the base
 * bridge before destroying and dropping the WebView.
 */
package ad.bridge;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import java.util.List;

import ad.session.AdSessionContext;
import ad.session.WebAdSession;
import ad.session.WebResource;
import app.webbridge.bridge.WebViewBridge;
import app.webbridge2.AppContextHolder;
import app.webbridge2.WebViewInvoker;

/**
 * Bridge of an obstruction session: it makes its own WebView, loads the session's script into
 * it, and on start injects each resource's URL. clear() destroys that WebView.
 */
public class ObstructionBridge extends WebViewBridge {

    /**
     * Stored as passed; this class makes no copy of the list.
     */
    private final List<WebResource> resources;
    private WebView ownWebView;

    @SuppressLint("SetJavaScriptEnabled")
    public ObstructionBridge(List<WebResource> resources, String script) {
        this.resources = resources;
        ownWebView = new WebView(AppContextHolder.getInstance().getContext());
        ownWebView.getSettings().setJavaScriptEnabled(true);
        attachWebView(ownWebView);
        WebViewInvoker.getInstance().loadUrl(ownWebView, script);
    }

    @Override
    public void sendSessionData(WebAdSession ad, AdSessionContext context) {
        super.sendSessionData(ad, context);
        for (WebResource resource : resources) {
            // getWebView() returns the base class's attached WebView, which here is the one built
            // in the constructor.
            WebViewInvoker.getInstance().injectScript(getWebView(), resource.getUrl().toExternalForm());
        }
    }

    @Override
    public void clear() {
        super.clear();
        // The null check makes a second clear() skip the destroy step.
        if (ownWebView != null) {
            ownWebView.destroy();
            ownWebView = null;
        }
    }
}
