package ad.session;

import app.webbridge.bridge.WebViewBridge;
import runtime.calls.CallRouter;
import runtime.strings.StringDecryptor;

/**
 * Avvia il tracciamento di una sessione ad.
 * 
 * <p>Un SessionTracker deve essere creato tramite il metodo statico {@link #create},
 * che lo collega al bridge della sessione.
 */
public final class SessionTracker {

    /**
     * Crea un nuovo sessionTracker e lo collega al bridge della sessione.
     * 
     * @param animation L'{@link Animation} da tracciare
     * @return Un SessionTracker pronto per l'uso.
     */
    public static SessionTracker create(final Animation animation) {
        // Any Animation that is not a WebAdSession fails here with ClassCastException, before any
        // of the calls below run.
        final WebAdSession webAdSession = (WebAdSession) animation;
        CallRouter.obfuscate(99, null,
                new Object[]{animation, StringDecryptor.decryptString("daee8be78df679f8d10e9512c8a65cb23222a31c23c26f5b6be3e6cde12fec3f")});
        CallRouter.obfuscate(100, null, new Object[]{webAdSession});
        CallRouter.obfuscate(101, null, new Object[]{webAdSession});

        // The tracker is handed to the session's bridge before it is returned to the caller.
        final SessionTracker sessionTracker = new SessionTracker(webAdSession);
        ((WebViewBridge) CallRouter.obfuscate(102, webAdSession, null)).setSessionTracker(sessionTracker);

        return sessionTracker;
    }

    private final WebAdSession session;

    private SessionTracker(final WebAdSession session) {
        this.session = session;
    }



    public void start() {
        CallRouter.obfuscate(103, null, new Object[]{session});
        CallRouter.obfuscate(104, null, new Object[]{session});
        // An exception from this call is dropped. The check below then decides on its own whether
        // to end tracking.
        if (!(Boolean) CallRouter.obfuscate(105, session, null)) {
            try {
                CallRouter.obfuscate(106, session, null);
            } catch (Exception ignored) {
                // Un errore di avvio viene ignorato
            }
        }

        if ((Boolean) CallRouter.obfuscate(107, session, null)) {
            // finishTracking throws IllegalStateException if tracking has already finished. A
            // repeated start() that reaches this line again will therefore fail.
            session.finishTracking();
        }
    }
}
