/*
 * Abstract base that passes events to a held WebView through CallRouter, and also holds a session
 * tracker, an animation handle, and a progress state. Each send or notify method reads the current
 * view through getWebView and forwards it with its arguments. The constructor runs init, which
 * loads the threshold and resets state to IDLE, and starts with a WebViewReference built around
 * null until attachWebView replaces it. The progress reports compare against threshold to move
 * state.
 */
package app.webbridge.bridge;

import android.content.Context;
import android.webkit.WebView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.webbridge.ref.WebViewReference;
import ad.session.WebAdSession;
import ad.session.AdSessionContext;
import ad.session.SessionTracker;
import ad.session.TransitionSpec;
import ad.session.WebResource;
import ad.sdk.library.core.common.session.handle.AnimationHandle;

import runtime.strings.StringDecryptor;
import runtime.calls.CallRouter;

/**
 * Forwards session, visibility, lifecycle and progress events to a WebView through WebViewInvoker.
 * state moves from IDLE to PARTIAL to FULL as progress is reported.
 */
public abstract class WebViewBridge {

    private AnimationHandle animationHandle;
    /**
     * This is loaded in init from a CallRouter call, and both progress reports compare strictly
     * above it.
     */
    private double threshold;

    private SessionTracker sessionTracker;
    private BridgeState state;
    private WebViewReference webViewRef;

    public WebViewBridge() {
        // init runs before webViewRef is assigned, so init must not use the view.
        init();
        webViewRef = new WebViewReference(null);
    }

    public void setAnimationHandle(AnimationHandle animationHandle) {
        this.animationHandle = animationHandle;
    }

    public void setSessionTracker(SessionTracker sessionTracker) {
        this.sessionTracker = sessionTracker;
    }

    protected void attachWebView(WebView webView) {
        // This swaps in a new reference and does not call clear on the one it replaces.
        this.webViewRef = new WebViewReference(webView);
    }

    public void onReady() {}

    public void notifyVisibility(boolean visible) {
        // Only visibility checks isAttached; the other send and notify methods forward getWebView
        // whether or not a view is present.
        if (isAttached()) {
            // The flag chooses one of two fixed strings, and that string is sent as the state.
            String state =  visible ?  StringDecryptor.decryptString("ace4d7047cdba0374313d7137e5dfc1e") :  StringDecryptor.decryptString("ca7c725e898408ef92d503ec0036c593");
            CallRouter.obfuscate(296, CallRouter.obfuscate(295, null, null), new Object[]{getWebView(), state});
        }
    }

    public void notifyPause() {
        CallRouter.obfuscate(300, CallRouter.obfuscate(299, null, null), new Object[]{getWebView()});
    }

    public void notifyResume() {
        CallRouter.obfuscate(302, CallRouter.obfuscate(301, null, null), new Object[]{getWebView()});
    }

    public void sendEvent(String eventName) {
        CallRouter.obfuscate(290, CallRouter.obfuscate(289, null, null), new Object[]{getWebView(), eventName, null});
    }

    public void sendJson(String event, JSONObject data) {
        CallRouter.obfuscate(294, CallRouter.obfuscate(293, null, null), new Object[]{getWebView(), event, data});
    }

    public void sendValue(float value) {
        CallRouter.obfuscate(257, CallRouter.obfuscate(256, null, null), new Object[]{getWebView(), value});
    }

    public void sendSessionData(WebAdSession ad, AdSessionContext context) {
        // The payload is built in this order: the session id from the ad, fixed pairs, a two-item
        // array, a partner object with a name and version from the context, and app info. Custom
        // reference data is added only when present, followed by an object of verification
        // resources. All of this is then sent with the WebView.
        String sessionId = (String) CallRouter.obfuscate(261, ad, null);

        JSONObject sessionPayload = new JSONObject();
        CallRouter.obfuscate(262, null, new Object[]{sessionPayload, StringDecryptor.decryptString("b3861d93ce5b8dce238a09c357db338d"), StringDecryptor.decryptString("f5c125fdc18487af1f7d0e9387697228")});

        CallRouter.obfuscate(264, null, new Object[]{sessionPayload, StringDecryptor.decryptString("2d7afbaf3e004457998c5b130c78b52a"), CallRouter.obfuscate(263, context, null)});

        CallRouter.obfuscate(266, null, new Object[]{sessionPayload, StringDecryptor.decryptString("05b15d068834524c11a27d6e84d607e6"), CallRouter.obfuscate(265, null, null)});

        JSONArray impTypes = new JSONArray();
        impTypes.put(StringDecryptor.decryptString("23832965a45e550558140c1b13ab1153"));
        impTypes.put(StringDecryptor.decryptString("2f9968d5bd7cc5e801603ba4c31d8244"));
        CallRouter.obfuscate(267, null, new Object[]{sessionPayload, StringDecryptor.decryptString("5a3ee5276e1f835955f1a39a16a2712d"), impTypes});

        JSONObject partnerJson = new JSONObject();
            String partnerName = (String) CallRouter.obfuscate(269, CallRouter.obfuscate(268, context, null), null);
            CallRouter.obfuscate(270, null, new Object[]{partnerJson, StringDecryptor.decryptString("fb948abe9b7c623ede91c5e2175aa85c"), partnerName});

            String partnerVersion = (String) CallRouter.obfuscate(272, CallRouter.obfuscate(271, context, null), null);
            CallRouter.obfuscate(273, null, new Object[]{partnerJson, StringDecryptor.decryptString("88c4506fbb346c296c473311489a563b"), partnerVersion});

        CallRouter.obfuscate(274, null, new Object[]{sessionPayload, StringDecryptor.decryptString("2513957c63780d267c94838a0c455c9f"), partnerJson});

        JSONObject appInfo = new JSONObject();
        CallRouter.obfuscate(275, null, new Object[]{appInfo, StringDecryptor.decryptString("4a86fbc7b7b2070cabf3d54dbbecd734"), StringDecryptor.decryptString("31fe42b1427d3db7834f0018e2a0e7b5")});

        // The value from the chained CallRouter calls is cast to Context, and its application
        // context supplies the package name used as the app identifier.
        String appId = ((Context) CallRouter.obfuscate(277, CallRouter.obfuscate(276, null, null), null)).getApplicationContext().getPackageName();
        CallRouter.obfuscate(278, null, new Object[]{appInfo, StringDecryptor.decryptString("0a2d0a727485569dbf7e5f574f1ae71b"), appId});

        CallRouter.obfuscate(279, null, new Object[]{sessionPayload, StringDecryptor.decryptString("f5c125fdc18487af1f7d0e9387697228"), appInfo});

        String customReferenceData = (String) CallRouter.obfuscate(280, context, null);
        // This adds a second CallRouter fetch (281) instead of reusing customReferenceData. The
        // null check only decides whether that fetch is added.
        if (customReferenceData != null) {
            CallRouter.obfuscate(282, null, new Object[]{sessionPayload, StringDecryptor.decryptString("dc62746874e8ebd343daabcd993a3ad8b99c7e1e7b0ae4aedfef4ac66a79f1d6"), CallRouter.obfuscate(281, context, null)});
        }

        JSONObject verificationsJson = new JSONObject();
        // The cast is unchecked. Each WebResource adds one entry, with the key and value from two
        // separate calls on the resource.
        for (WebResource r : (List<WebResource>) CallRouter.obfuscate(283, context, null)) {
            CallRouter.obfuscate(286, null, new Object[]{verificationsJson, CallRouter.obfuscate(284, r, null), CallRouter.obfuscate(285, r, null)});
        }

        CallRouter.obfuscate(288, CallRouter.obfuscate(287, null, null), new Object[]{getWebView(), sessionId, sessionPayload, verificationsJson});
    }

    public void sendTransition(TransitionSpec spec) {
        CallRouter.obfuscate(260, CallRouter.obfuscate(258, null, null), new Object[]{getWebView(), CallRouter.obfuscate(259, spec, null)});
    }

    public void clear() {
        // This delegates to the reference, and getWebView reads from the same reference afterward.
        webViewRef.clear();
    }

    public void init() {
        this.threshold = (Double) CallRouter.obfuscate(303, null, null);
        this.state = BridgeState.IDLE;
    }

    public void reportPartialProgress(String host, double progress) {
        // This fires on every report above threshold, even after FULL. With a threshold of 0.5, a
        // partial report of 0.6 after FULL sets state back to PARTIAL, which lets a later full
        // report fire again.
        if (progress > threshold) {
            state = BridgeState.PARTIAL;
            CallRouter.obfuscate(292, CallRouter.obfuscate(291, null, null), new Object[]{getWebView(), host});
        }
    }

    public void reportFullProgress(String host, double progress) {
        // A full report fires only once until state leaves FULL. With a threshold of 0.5, a report
        // of 0.7 sends the event, and a second report of 0.9 does nothing.
        if (progress > threshold && state != BridgeState.FULL) {
            state = BridgeState.FULL;
            CallRouter.obfuscate(298, CallRouter.obfuscate(297, null, null), new Object[]{getWebView(), host});
        }
    }

    public WebView getWebView() {
        return webViewRef.get();
    }

    public SessionTracker getSessionTracker() {
        return sessionTracker;
    }

    public AnimationHandle getAnimationHandle() {
        return animationHandle;
    }

    public boolean isAttached() {
        // A view counts as attached only when the reference currently returns a non-null WebView.
        return webViewRef.get() != null;
    }

}
