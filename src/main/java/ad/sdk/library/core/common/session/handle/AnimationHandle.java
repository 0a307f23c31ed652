/*
 * Wraps an Animation, which must be a WebAdSession, in a handle that forwards playback commands
 * over that session's WebViewBridge. wrap passes the animation and the session through a series of
 * CallRouter calls, then builds the handle and registers it on the bridge. Each playback command
 * hands the session to its own routed call and then sends a fixed event name through the bridge.
 * setValue and setRange instead validate their arguments, fill a JSONObject with them plus a float
 * read through CallRouter, and send it with sendJson.
 */
package ad.sdk.library.core.common.session.handle;

import org.json.JSONObject;

import ad.session.Animation;
import ad.session.WebAdSession;
import app.webbridge.bridge.WebViewBridge;

import runtime.strings.StringDecryptor;
import runtime.calls.CallRouter;

public final class AnimationHandle {

    /**
     * Set once in the constructor; every command hands it to CallRouter and reads the bridge from
     * it.
     */
    private final WebAdSession animator;

    /**
     * Private, so handles come only from wrap, which registers each one on the bridge.
     */
    private AnimationHandle(WebAdSession animator) {
        this.animator = animator;
    }

    /**
     * 애니메이션에 대한 핸들을 생성하여 브리지에 등록한 뒤 반환합니다.
     *
     * @param animation 애니메이션 객체
     * @return 애니메이션 핸들
     */
    public static AnimationHandle wrap(Animation animation) {
        // The cast throws ClassCastException for any other Animation subclass, so only sessions
        // built by Animation.create can be wrapped.
        WebAdSession animator = (WebAdSession) animation;
        CallRouter.obfuscate(108, null,
                new Object[]{animation, StringDecryptor.decryptString("daee8be78df679f8d10e9512c8a65cb23222a31c23c26f5b6be3e6cde12fec3f")});
        CallRouter.obfuscate(109, null, new Object[]{animator});
        CallRouter.obfuscate(110, null, new Object[]{animator});
        CallRouter.obfuscate(111, null, new Object[]{animator});
        CallRouter.obfuscate(112, null, new Object[]{animator});

        // The handle is built and registered only after the routed calls above return; if one
        // throws, nothing is registered.
        final AnimationHandle handle = new AnimationHandle(animator);
        ((WebViewBridge) CallRouter.obfuscate(113, animator, null)).setAnimationHandle(handle);
        return handle;
    }

    /**
     * Accepts the closed range 0 to 1: both 0 and 1 pass, while -0.1 or 1.5 throw
     * IllegalArgumentException.
     */
    private void checkFraction(float offset) {
        if (offset < 0 || offset > 1) {
            throw new IllegalArgumentException(StringDecryptor.decryptString("a2f5ab173bfc1c7d4296115d739b8c350cf8bb11919ea6bb6785987706f02ca6"));
        }
    }

    /**
     * Zero and negative values throw; any positive value passes, however small, such as 0.001.
     */
    private void checkPositive(float duration) {
        if (duration <= 0) {
            throw new IllegalArgumentException(StringDecryptor.decryptString("8cb0479d4ab185aafe176d90532483d025601d45c6b7e6cac7253bd3e65fe16c"));
        }
    }

    public void start() {
        CallRouter.obfuscate(114, null, new Object[]{animator});
        ((WebViewBridge) CallRouter.obfuscate(115, animator, null))
                .sendEvent(StringDecryptor.decryptString("697fb762962c8aab0504d2638dabc561"));
    }

    /**
     * Validation runs before any routed call or bridge message, so an out-of-range offset sends
     * nothing.
     */
    public void setValue(float offset) {
        checkFraction(offset);
        CallRouter.obfuscate(116, null, new Object[]{animator});
        JSONObject data = new JSONObject();
        // The offset is stored under the same key string that setRange uses for its start offset.
        CallRouter.obfuscate(117, null,
                new Object[]{data, StringDecryptor.decryptString("7378dcde95bc09c9f7495fc6363843d7f0e749dc8302c29084331406cd7fb4a2"), offset});
        // The result of call 118 is the target of call 119, whose result is unboxed to float, so a
        // null result throws NullPointerException here.
        float volume = (Float) CallRouter.obfuscate(119, CallRouter.obfuscate(118, null, null), null);
        CallRouter.obfuscate(120, null,
                new Object[]{data, StringDecryptor.decryptString("469c6335b0c0f1f99bf5692eba5cb06d"), volume});
        ((WebViewBridge) CallRouter.obfuscate(121, animator, null))
                .sendJson(StringDecryptor.decryptString("c2d425267705524f9d532b5807167ba3"), data);
    }

    /**
     * Duration is checked before startOffset, so when both are invalid the duration error is the
     * one thrown.
     */
    public void setRange(float duration, float startOffset) {
        checkPositive(duration);
        checkFraction(startOffset);
        CallRouter.obfuscate(122, null, new Object[]{animator});
        JSONObject data = new JSONObject();
        CallRouter.obfuscate(123, null,
                new Object[]{data, StringDecryptor.decryptString("4d51f9eeaff6263c74d094ea18d1a9d5"), duration});
        CallRouter.obfuscate(124, null,
                new Object[]{data, StringDecryptor.decryptString("7378dcde95bc09c9f7495fc6363843d7f0e749dc8302c29084331406cd7fb4a2"), startOffset});
        // Read the same way as in setValue and stored under the same key, so both messages carry
        // this float.
        float volume = (Float) CallRouter.obfuscate(126, CallRouter.obfuscate(125, null, null), null);
        CallRouter.obfuscate(127, null,
                new Object[]{data, StringDecryptor.decryptString("469c6335b0c0f1f99bf5692eba5cb06d"), volume});
        ((WebViewBridge) CallRouter.obfuscate(128, animator, null))
                .sendJson(StringDecryptor.decryptString("ce0d90841741d29d1a8f1d782c4e9434"), data);
    }

    public void pause() {
        CallRouter.obfuscate(129, null, new Object[]{animator});
        ((WebViewBridge) CallRouter.obfuscate(130, animator, null))
                .sendEvent(StringDecryptor.decryptString("3176ab437d189f61f1036b61c1409f49"));
    }

    public void resume() {
        CallRouter.obfuscate(131, null, new Object[]{animator});
        ((WebViewBridge) CallRouter.obfuscate(132, animator, null))
                .sendEvent(StringDecryptor.decryptString("4af770d71b7585db688ce312b192b89c"));
    }

    public void cancel() {
        CallRouter.obfuscate(133, null, new Object[]{animator});
        ((WebViewBridge) CallRouter.obfuscate(134, animator, null))
                .sendEvent(StringDecryptor.decryptString("46ab58b5e4c5ee59733a8cd437f1f171"));
    }

    public void reverse() {
        CallRouter.obfuscate(135, null, new Object[]{animator});
        ((WebViewBridge) CallRouter.obfuscate(136, animator, null))
                .sendEvent(StringDecryptor.decryptString("847aa3c9021d49ab4fb4f9431fff8c15"));
    }

    public void skipToEnd() {
        CallRouter.obfuscate(137, null, new Object[]{animator});
        ((WebViewBridge) CallRouter.obfuscate(138, animator, null))
                .sendEvent(StringDecryptor.decryptString("078eca20a7a83cb3bb386f1f512a7bd9"));
    }

    public void restart() {
        CallRouter.obfuscate(139, null, new Object[]{animator});
        ((WebViewBridge) CallRouter.obfuscate(140, animator, null))
                .sendEvent(StringDecryptor.decryptString("ca9f62f5cc6845faa9f7a863cc5af85a"));
    }

    /**
     * The session field stays set and the handle stays registered after this call, so later
     * commands still reach the bridge.
     */
    public void release() {
        CallRouter.obfuscate(141, null, new Object[]{animator});
        ((WebViewBridge) CallRouter.obfuscate(142, animator, null))
                .sendEvent(StringDecryptor.decryptString("a97002245a2bc30060ff9051150b4b6f"));
    }
}
