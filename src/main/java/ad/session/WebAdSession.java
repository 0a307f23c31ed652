/*
 * Ties one ad session to a bridge, a reference to the ad view and a list of obstruction view
 * references. The constructor makes a random session id and picks a ViewBridge or an
 * ObstructionBridge from the context's owner type. It initialises that bridge, passes itself to a
 * CallRouter call and sends the transition spec. The start and stop methods each act once, and
 * stop nulls the bridge. After stop, bindView, unbindView and clearObstructions return without
 * effect, while finishTracking is guarded separately by trackingFinished.
 */
package ad.session;

import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import ad.bridge.ObstructionBridge;
import ad.bridge.ViewBridge;
import app.webbridge.bridge.WebViewBridge;
import ad.ref.ViewRef;
import runtime.calls.CallRouter;
import runtime.strings.StringDecryptor;

/**
 * Implementazione di Animation che associa una sessione al suo bridge,
 * alla vista dell'annuncio e alle viste di ostruzione.
 */
public class WebAdSession extends Animation {

    private final TransitionSpec transitionSpec;
    private final AdSessionContext sessionContext;
    /**
     * Holds one ViewRef per distinct View instance, added by unbindView.
     */
    private final List<ViewRef> obstructionViews = new ArrayList<>();
    private boolean started = false;
    private boolean finished = false;
    private boolean trackingFinished;
    /**
     * Never null after construction, because the constructor wraps a null view, so getAdView and
     * removeFromOtherSessions can call it directly.
     */
    private ViewRef adViewRef;
    private WebViewBridge bridge;
    private String sessionId;

    WebAdSession(final TransitionSpec transitionSpec, final AdSessionContext sessionContext) {
        this.transitionSpec = transitionSpec;
        this.sessionContext = sessionContext;
        sessionId = UUID.randomUUID().toString();
        setAdViewRef(null);

        // Sceglie il bridge in base al tipo di contesto
        bridge = (CallRouter.obfuscate(159, sessionContext, null) == PageConfig.VIEW) ?
                new ViewBridge((WebView) CallRouter.obfuscate(160, sessionContext, null)) :
                new ObstructionBridge((List) CallRouter.obfuscate(161, sessionContext, null),
                        (String) CallRouter.obfuscate(162, sessionContext, null));

        // Inizializza il bridge
        bridge.init();

        // Registra la sessione
        CallRouter.obfuscate(164, CallRouter.obfuscate(163, null, null), new Object[]{this});

        // Collega la configurazione al bridge
        bridge.sendTransition(transitionSpec);
    }

    /**
     * Compares by identity (==), not equals, and returns null when the view is not listed.
     */
    private ViewRef findObstructionRef(View view) {
        for (ViewRef ref : obstructionViews) {
            if (ref.get() == view) {
                return ref;
            }
        }

        return null;
    }


    private void checkTrackingNotFinished() {
        if (trackingFinished) {
            throw new IllegalStateException(StringDecryptor.decryptString("33f93a74a9d124b3e9fc882dd6eaa1e39f6fa6a6c4c5006dae704518ee9f15d8ed12b3dfcbf2cb6cb93400d863f2c909"));
        }
    }

    private void checkViewNotNull(final View view) {
        if (view == null) {
            throw new IllegalArgumentException(StringDecryptor.decryptString("635382694401022ef49982ba6f7764a3289f8374ba9433fb6b4e5707681e7bef"));
        }
    }


    /**
     * For every other session in the collection returned by the CallRouter calls whose view is
     * this same instance, clears that session's ad view reference. A null or empty collection does
     * nothing.
     */
    private void removeFromOtherSessions(final View view) {
        final Collection sessions = (Collection) CallRouter.obfuscate(166,
                CallRouter.obfuscate(165, null, null), null);
        if (sessions != null && sessions.size() > 0) {
            for (final WebAdSession webAdSession : (Collection<WebAdSession>) sessions) {
                if (webAdSession != this) {
                    final View otherView = (View) CallRouter.obfuscate(167, webAdSession, null);
                    if (otherView == view) {
                        webAdSession.adViewRef.clear();
                    }
                }
            }
        }

    }

    private void setAdViewRef(View adView) {
        adViewRef = new ViewRef(adView);
    }


    @Override
    public void start() {
        // A second call returns here, so the volume and session data are sent only on the first
        // start.
        if (started) {
            return;
        }

        started = true;
        CallRouter.obfuscate(169, CallRouter.obfuscate(168, null, null), new Object[]{this});


        // The volume is sent before the session data.
        float volume = (Float) CallRouter.obfuscate(171, CallRouter.obfuscate(170, null, null), null);

        bridge.sendValue(volume);
        bridge.sendSessionData(this, sessionContext);
    }


    @Override
    public void bindView(View view) {
        if (finished) {
            return;
        }

        CallRouter.obfuscate(172, null, new Object[]{view, StringDecryptor.decryptString("28b3aa57c29c9f2ef796d6ff8fa79fc0")});

        final View currentView = (View) CallRouter.obfuscate(173, this, null);
        // Binding the view that is already bound returns before the bridge is re-initialised.
        if (currentView == view) {
            return;
        }
        // The new reference is stored before the bridge is re-initialised, and other sessions are
        // cleared afterwards.
        setAdViewRef(view);
        ((WebViewBridge) CallRouter.obfuscate(174, this, null)).init();
        removeFromOtherSessions(view);
    }

    @Override
    public void stop() {
        if (finished) {
            return;
        }

        // The reference is cleared and finished is set before the bridge calls. Any later stop
        // then returns early instead of reaching the bridge after it has been nulled.
        adViewRef.clear();
        CallRouter.obfuscate(175, this, null);

        finished = true;
        ((WebViewBridge) CallRouter.obfuscate(176, this, null)).notifyPause();
        CallRouter.obfuscate(178, CallRouter.obfuscate(177, null, null), new Object[]{this});
        ((WebViewBridge) CallRouter.obfuscate(179, this, null)).clear();
        // After stop, getBridge() returns null.
        bridge = null;
    }

    @Override
    public void unbindView(View view) {
        if (finished) {
            return;
        }

        // A null view throws IllegalArgumentException. An instance already listed is not added
        // twice.
        checkViewNotNull(view);

        final ViewRef obstructionRef = findObstructionRef(view);
        if (obstructionRef == null) {
            obstructionViews.add(new ViewRef(view));
        }
    }

    public void clearObstructions() {
        if (finished) {
            return;
        }

        // Removes every obstruction reference, unless the session is stopped.
        obstructionViews.clear();

    }

    public List<ViewRef> getObstructionViews() {
        // Returns the live list, not a copy, so changes made by callers affect this session.
        return obstructionViews;
    }

    /**
     * This may succeed only once. trackingFinished is set after the bridge call, so if that call
     * throws, tracking stays unfinished.
     */
    void finishTracking() {
        checkTrackingNotFinished();

        ((WebViewBridge) CallRouter.obfuscate(180, this, null)).notifyResume();

        trackingFinished = true;
    }


    public WebViewBridge getBridge() {
        return bridge;
    }


    public String getSessionId() {
        return sessionId;
    }

    /**
     * Restituisce la vista dell'annuncio associata a questa sessione.
     *
     * @return la View dell'annuncio
     */
    public View getAdView() {
        return adViewRef.get();
    }


    public boolean isActive() {
        // Example: started true and finished false gives true; after stop, finished is true and
        // this gives false.
        return started && !finished;
    }


    public boolean isStarted() {
        return started;
    }


    public boolean isFinished() {
        return finished;
    }


    public boolean isSupported() {
        return (Boolean) CallRouter.obfuscate(181, transitionSpec, null);
    }


    public boolean isEnabled() {
        return (Boolean) CallRouter.obfuscate(182, transitionSpec, null);
    }
}
