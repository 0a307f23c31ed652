/*
 * Checks SessionTracker's impression rules on view sessions backed by a recording WebView. start
 * must make the session active and send the impression marker as the last load. A second start or
 * a second tracker must throw without sending more. Sessions whose start state is not NONE, and
 * stopped sessions, are refused.
 */
package ad.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import runtime.strings.StringDecryptor;

public class ImpressionTest extends SessionTestBase {

    /**
     * The expected impression marker, matched as a substring of the last loaded URL.
     */
    private static final String IMPRESSION = StringDecryptor.decryptString("aa1031835475e08f2f634e5cbb96f042803d92e41fa188be62ae8530ab889e90");

    @Test
    public void impressionStartsTheSessionAndIsSentOnce() {
        WebAdSession session = viewSession(Mode.NONE, Mode.DEFAULT, recordingWebView());
        SessionTracker tracker = SessionTracker.create(session);
        tracker.start();

        assertTrue(session.isActive());
        assertTrue(loaded.get(loaded.size() - 1).contains(IMPRESSION));
        // The load count is taken here so the failed second start can be shown to send nothing.
        int sent = loaded.size();
        assertThrows(IllegalStateException.class, tracker::start);
        assertEquals(sent, loaded.size());
        assertThrows(IllegalStateException.class, () -> SessionTracker.create(session));
    }

    @Test
    public void sessionWhoseStartStateIsNotNoneIsRefused() {
        WebAdSession session = viewSession(Mode.DEFAULT, Mode.DEFAULT, recordingWebView());
        assertThrows(IllegalStateException.class, () -> SessionTracker.create(session));
    }

    @Test
    public void stoppedSessionCannotSendTheImpression() {
        WebAdSession session = viewSession(Mode.NONE, Mode.DEFAULT, recordingWebView());
        SessionTracker tracker = SessionTracker.create(session);
        session.stop();
        assertThrows(IllegalStateException.class, tracker::start);
    }
}
