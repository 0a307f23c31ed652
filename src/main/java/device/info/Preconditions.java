/*
 * Guards SDK and session state by throwing. Argument checks raise IllegalArgumentException with a
 * caller's or a decrypted message. Session checks raise IllegalStateException when a routed call
 * on the WebAdSession reports the wrong state. Those checks pass the session as the routed call's
 * target with no arguments and cast the result to boolean or WebViewBridge, so a null boolean
 * result fails on unboxing with NullPointerException. Passing a check means only that no exception
 * was thrown.
 */
package device.info;

import android.text.TextUtils;

import ad.session.Mode;
import ad.session.WebAdSession;

import app.webbridge.bridge.WebViewBridge;

import runtime.strings.StringDecryptor;
import runtime.calls.CallRouter;

public class Preconditions {
    public static void checkActivated() {
        // The routed call has no target and no arguments, and a false result throws.
        if (!(boolean) CallRouter.obfuscate(246, null, null)) {
            throw new IllegalStateException(StringDecryptor.decryptString("72c3c2281035a6c863ffe24c6ec9a33f94f8a3293645f023851608a77eafe69ceab12708ac72a2c4ed5c32ad7b8ea57a"));
        }
    }
    public static void checkNotNull(Object obj, String errorMessage) {
        if (obj == null) {
            throw new IllegalArgumentException(errorMessage);
        }
    }
    public static void checkMaxLength(String str, int maxLength, String errorMessage) {
        // A null string throws NullPointerException; a length equal to maxLength passes, so
        // maxLength 5 accepts "hello" but rejects "hello!".
        if (str.length() > maxLength) {
            throw new IllegalArgumentException(errorMessage);
        }
    }
    public static void checkNotEmpty(String str, String errorMessage) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one throws.
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException(errorMessage);
        }
    }
    public static void checkNotSentinel(Mode mode) {
        // Calling equals on mode means a null mode throws NullPointerException instead of
        // IllegalArgumentException.
        if (mode.equals(Mode.SENTINEL)) {
            throw new IllegalArgumentException(StringDecryptor.decryptString("00654f59e0249304d77605beacd6ec12ce57fe91d9c7e3e5019ef1aff737a97c"));
        }
    }
    public static void checkNotFinished(WebAdSession adSession) {
        // A true result from the routed call throws.
        if ((boolean) CallRouter.obfuscate(247, adSession, null)) {
            throw new IllegalStateException(StringDecryptor.decryptString("2af8b25ea290e7ec100326e8fcc604842b2b11314691bcf018a816a9db4e500c"));
        }
    }
    private static void checkActive(WebAdSession adSession) {
        // Throws on a false result; being private, it runs only through validate.
        if (!(boolean) CallRouter.obfuscate(254, adSession, null)) {
            throw new IllegalStateException(StringDecryptor.decryptString("f5cf82b1cf7e29d81e085bba4f62258129cb977bd5bf832355c4889eecc51a33"));
        }
    }
    /**
     * checkActive runs first, so the routed call gets the session only if that check passed.
     */
    public static void validate(WebAdSession adSession) {
        Preconditions.checkActive(adSession);
        // Unlike the checks, the session is passed as the single argument, with no target.
        CallRouter.obfuscate(249, null, new Object[]{adSession});
    }
    public static void checkSessionTrackerUnset(WebAdSession adSession) {
        // The routed call must return a bridge; a null one fails here with NullPointerException
        // before the tracker test.
        if ((( WebViewBridge ) CallRouter.obfuscate(250, adSession, null)).getSessionTracker() != null) {
            throw new IllegalStateException(StringDecryptor.decryptString("2510b1338e3ebce910ec4c30726bdfe313382fef739b634f68b0be58b9ccab85f06897aa8794562035158a241d5074c4"));
        }
    }
    public static void checkSupported(WebAdSession adSession) {
        // A false result from the routed call throws.
        if (!(boolean) CallRouter.obfuscate(252, adSession, null)) {
            throw new IllegalStateException(StringDecryptor.decryptString("33f93a74a9d124b3e9fc882dd6eaa1e3fe2b5b21cc1e052ee1044d2fe6515a220f4061ac912979e7d223426f55455f6b42f98dd11c2a61285dcf2964440e48cf"));
        }
    }
    public static void checkNotStarted(WebAdSession adSession) {
        // A true result throws, so this check passes only while the routed call reports false.
        if ((boolean) CallRouter.obfuscate(248, adSession, null)) {
            throw new IllegalStateException(StringDecryptor.decryptString("53be3169b78953a99481542f68f6c5bafd8244f0c22bec62b40e80a1cae33f53"));
        }
    }
    public static void checkEnabled(WebAdSession adSession) {
        // A false result from the routed call throws.
        if (!(boolean) CallRouter.obfuscate(253, adSession, null)) {
            throw new IllegalStateException(StringDecryptor.decryptString("c94812c7c26d15c8fc34c8bac9b1180fbc0e4d5a4a2f63f55415a533f5f1a8aad2e3ac97d6e274e9969df4f12a53e82e3f151b20271bc0fcc6b02a4928f877db"));
        }
    }
    public static void checkAnimationHandleUnset(WebAdSession adSession) {
        // As in checkSessionTrackerUnset, a null bridge throws NullPointerException.
        if ((( WebViewBridge ) CallRouter.obfuscate(251, adSession, null)).getAnimationHandle() != null) {
            throw new IllegalStateException(StringDecryptor.decryptString("c3e9b29c02f1c1bae61325c836c1e1910b50fd4c5bb46a5783956e1e0a466d8387810505e899bf06dc34d1247995dc1d"));
        }
    }
}
