package ad.session;

import android.app.Application;
import android.webkit.WebView;


import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ad.tracking.SessionRegistry;
import app.webbridge2.AppContextHolder;
import app.webbridge2.ScreenStateMonitor;

/**
 * Starts behind the activation gate: gives AppContextHolder and ScreenStateMonitor the
 * application context, as activation does after its version check, and stops every session
 * a test left in the registry.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SessionTestBase {

    protected Application app;
    protected final List<String> loaded = new ArrayList<>();

    @Before
    public void setUpContext() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().setContext(app);
        ScreenStateMonitor.getInstance().setContext(app);
    }

    @After
    public void stopSessions() {
        for (WebAdSession session : new ArrayList<>(SessionRegistry.getInstance().getSessions())) {
            session.stop();
        }
    }

    /** A WebView that records every URL loaded into it, in order. */
    protected WebView recordingWebView() {
        return new WebView(app) {
            @Override
            public void loadUrl(String url) {
                loaded.add(url);
                super.loadUrl(url);
            }
        };
    }

    protected WebAdSession viewSession(Mode start, Mode end, WebView webView) {
        return new WebAdSession(TransitionSpec.create(start, end, false),
                AdSessionContext.createWithView(NameValuePair.of("partner", "1.2"), webView, "ref-data"));
    }
}
