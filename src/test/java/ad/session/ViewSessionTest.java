/*
 * Checks the life of a WebView ad session built through the shared test base. Creating the session
 * registers it and loads the transition spec's JSON into the WebView. Starting it loads a volume
 * call and then a payload that carries the session id, partner name and version, reference data,
 * package name and device model. The first stop loads one more URL, unregisters the session and
 * drops its bridge, and any later stop loads nothing. A second test checks that a view moves
 * between sessions on bind and that an obstruction view is recorded once.
 */
package ad.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Shadows;

import ad.tracking.SessionRegistry;
import app.webbridge2.BridgeConfig;
import runtime.strings.StringDecryptor;

public class ViewSessionTest extends SessionTestBase {

    @Test
    public void viewSessionSendsSpecPayloadAndStops() {
        WebView webView = recordingWebView();
        WebAdSession session = viewSession(Mode.NONE, Mode.DEFAULT, webView);

        assertTrue(SessionRegistry.getInstance().getSessions().contains(session));
        // A spec made with the same modes and a false flag must serialize to exactly the JSON text
        // that the session loaded when it was created.
        assertTrue(Shadows.shadowOf(webView).getLastLoadedUrl()
                .contains(TransitionSpec.create(Mode.NONE, Mode.DEFAULT, false).toJson().toString()));

        session.start();
        String payload = Shadows.shadowOf(webView).getLastLoadedUrl();
        assertTrue(payload.contains("\"" + session.getSessionId() + "\""));
        assertTrue(payload.contains("partner") && payload.contains("1.2") && payload.contains("ref-data"));
        assertTrue(payload.contains(app.getPackageName()));
        assertTrue(payload.contains(android.os.Build.MODEL));
        // The start payload is the last load, so start must load the volume call immediately
        // before it: the call's name and separator followed by the volume held in BridgeConfig.
        String volumeCall = loaded.get(loaded.size() - 2);
        assertTrue(volumeCall.contains(StringDecryptor.decryptString("6cb45489f14020df0dc40d70cb08394f")
                + StringDecryptor.decryptString("53335e33ceb8c8832691d64b7e930a36")
                + BridgeConfig.getInstance().getVolume()));

        int before = loaded.size();
        session.stop();
        // The first stop adds exactly one load.
        assertEquals(before + 1, loaded.size());
        assertFalse(SessionRegistry.getInstance().getSessions().contains(session));
        assertNull(session.getBridge());
        // A second stop must be a no-op, so the load count stays at before + 1.
        session.stop();
        assertEquals(before + 1, loaded.size());
    }

    @Test
    public void bindViewMovesTheViewAndUnbindViewAddsOnce() {
        WebAdSession first = viewSession(Mode.NONE, Mode.DEFAULT, recordingWebView());
        WebAdSession second = viewSession(Mode.NONE, Mode.DEFAULT, recordingWebView());
        View view = new View(app);

        first.bindView(view);
        // Binding a view that another session already holds takes it from that session, so the
        // first session's ad view becomes null.
        second.bindView(view);
        assertNull(first.getAdView());
        assertSame(view, second.getAdView());

        View obstruction = new View(app);
        second.unbindView(obstruction);
        // Adding the same obstruction view twice leaves a single entry.
        second.unbindView(obstruction);
        assertEquals(1, second.getObstructionViews().size());
    }
}
