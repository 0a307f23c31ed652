/*
 * Checks where ScriptInjector.wrapAndInsert puts the wrapped script in an HTML string. Anchors are
 * tried in a fixed priority order, not by position, and the script goes right after the first
 * anchor found outside an excluded range; an excluded range with no close runs to the end of the
 * text. With no usable anchor the script is prepended, and null HTML is refused.
 */
package app.webbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import runtime.strings.StringDecryptor;

public class ScriptInjectorTest {

    private static final String HEAD_OPEN = StringDecryptor.decryptString("71b76609237e737c830bef239555431b15804eac8d2abf4d0047321121d7273a");
    private static final String HTML_OPEN = StringDecryptor.decryptString("84aab504a41071e22bbcf8814c4f06992e75372803df0f6a633fcaefdd7a97b1");
    private static final String BODY_CLOSE = StringDecryptor.decryptString("d0e5dd1466c54d326c9f037ef5e3037e5df3b76088924b5ec6932200b80b8b68");
    private static final String EXCLUDE_OPEN = StringDecryptor.decryptString("bbed80bc6f1d6546adbf9bd03bd324d8");
    private static final String EXCLUDE_CLOSE = StringDecryptor.decryptString("b332232250b3f35023e122b9b2275246");
    /**
     * The expected insertion: the script "track()" between the two wrapper pieces that
     * wrapAndInsert adds.
     */
    private static final String SCRIPT = StringDecryptor.decryptString("372abc2c7a6e9b55f88eb86bbbfd768282f101478c5ce60856541434ebcc854c")
            + "track()" + StringDecryptor.decryptString("3389a5f37a05724cd8b31fa80c443dd9");

    @Test
    public void insertsAfterTheFirstUsableAnchorInPriorityOrder() {
        String html = "<p>" + HTML_OPEN + "a" + HEAD_OPEN + "b";
        // HTML_OPEN comes first in the text, but the script still goes after HEAD_OPEN, so the
        // head anchor has higher priority than the html anchor.
        assertEquals("<p>" + HTML_OPEN + "a" + HEAD_OPEN + SCRIPT + "b", ScriptInjector.wrapAndInsert("track()", html));
    }

    @Test
    public void anchorsInsideExcludedRangesAreSkipped() {
        // HEAD_OPEN lies between the exclusion markers, so it is skipped and the next anchor,
        // HTML_OPEN, gets the script.
        String closed = EXCLUDE_OPEN + HEAD_OPEN + EXCLUDE_CLOSE + HTML_OPEN + "x";
        assertEquals(EXCLUDE_OPEN + HEAD_OPEN + EXCLUDE_CLOSE + HTML_OPEN + SCRIPT + "x",
                ScriptInjector.wrapAndInsert("track()", closed));

        // With no closing marker the excluded range runs to the end, which hides HEAD_OPEN, so the
        // script goes after BODY_CLOSE instead.
        String unclosed = BODY_CLOSE + EXCLUDE_OPEN + HEAD_OPEN;
        assertEquals(BODY_CLOSE + SCRIPT + EXCLUDE_OPEN + HEAD_OPEN, ScriptInjector.wrapAndInsert("track()", unclosed));
    }

    @Test
    public void withoutAnchorTheScriptIsPrependedAndNullHtmlIsRefused() {
        assertEquals(SCRIPT + "<p>plain</p>", ScriptInjector.wrapAndInsert("track()", "<p>plain</p>"));
        assertThrows(IllegalArgumentException.class, () -> ScriptInjector.wrapAndInsert("track()", null));
    }
}
