/*
 * Checks that activation is refused when given the version the SDK reports for itself. The error
 * message is a fixed prefix followed by that version, and the SDK stays inactive. While it is
 * inactive, Animation.create fails with IllegalStateException. An empty or null version fails with
 * a separate fixed message, even when the context is null.
 */
package app.webbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.session.AdSessionContext;
import ad.session.Animation;
import ad.session.Mode;
import ad.session.NameValuePair;
import ad.session.TransitionSpec;
import runtime.strings.StringDecryptor;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {

    @Test
    public void activationIsRefusedWhileStringsStayHiddenAndCreateRefusesToo() {
        Context context = RuntimeEnvironment.getApplication();
        IllegalArgumentException refused = assertThrows(IllegalArgumentException.class,
                () -> Sdk.activate(Sdk.getVersion(), context));
        assertEquals(StringDecryptor.decryptString("ccb2f0da21fddf5ece3df0b3a82a1fc8ae9867603673be7b2356413e40c8cb3a")
                + Sdk.getVersion(), refused.getMessage());
        assertFalse(Sdk.isActive());

        TransitionSpec spec = TransitionSpec.create(Mode.NONE, Mode.NONE, false);
        AdSessionContext sessionContext = AdSessionContext.createWithView(
                NameValuePair.of("partner", "1.0"), new WebView(context), null);
        // Creating an animation needs an active SDK, so this fails with IllegalStateException
        // rather than an argument error.
        assertThrows(IllegalStateException.class, () -> Animation.create(spec, sessionContext));
    }

    @Test
    public void emptyOrNullVersionFailsTheVersionCheckItself() {
        Context context = RuntimeEnvironment.getApplication();
        String message = StringDecryptor.decryptString("563a886d391917a9d4b4dbd22894362a84b31785e9604693266890b423064fa1");
        assertEquals(message, assertThrows(IllegalArgumentException.class, () -> Sdk.activate("", context)).getMessage());
        // The call is refused with the version message even though the context is null as well.
        assertEquals(message, assertThrows(IllegalArgumentException.class, () -> Sdk.activate(null, null)).getMessage());
        assertFalse(Sdk.isActive());
    }
}
