/*
 * One process-wide instance keeps two lists: every session added, and the subset that has been
 * activated. The monitor's lifetime follows the active list. activate starts ScreenStateMonitor
 * when that list goes from empty to one entry, and remove stops it when the list empties again.
 * The getters return read-only views of the live lists.
 */
package ad.tracking;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import ad.session.WebAdSession;
import app.webbridge2.ScreenStateMonitor;

/**
 * Every created session, and those of them that are started. The first started session starts
 * ScreenStateMonitor, and it stops once no started session is left.
 */
public class SessionRegistry {
    private static SessionRegistry instance = new SessionRegistry();

    private final List<WebAdSession> sessions = new ArrayList<>();
    private final List<WebAdSession> activeSessions = new ArrayList<>();

    private SessionRegistry() { }

    public static SessionRegistry getInstance() { return instance; }

    public void add(WebAdSession session) {
        sessions.add(session);
    }

    public void activate(WebAdSession session) {
        // Emptiness is read before the add, so only the step from zero to one active session
        // starts the monitor.
        boolean first = activeSessions.isEmpty();
        activeSessions.add(session);
        if (first) {
            ScreenStateMonitor.getInstance().start();
        }
    }

    public void remove(WebAdSession session) {
        sessions.remove(session);
        // stop runs only if the session really was active and the list is now empty; removing a
        // session that was never activated leaves the monitor running.
        if (activeSessions.remove(session) && activeSessions.isEmpty()) {
            ScreenStateMonitor.getInstance().stop();
        }
    }

    /**
     * A view over the live list, not a snapshot: iterating it while sessions are removed can throw
     * ConcurrentModificationException, which is why SessionTestBase copies it before stopping
     * sessions.
     */
    public Collection<WebAdSession> getSessions() {
        return Collections.unmodifiableCollection(sessions);
    }

    public Collection<WebAdSession> getActiveSessions() {
        return Collections.unmodifiableCollection(activeSessions);
    }
}
