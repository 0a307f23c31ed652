/*
 * Maps integer call ids onto direct calls into the session, registry, volume, device-info and
 * WebView classes, so one static entry point can stand in for many methods. Many ids share the
 * same call. Instance calls cast target to the expected type, and static calls ignore it. args are
 * cast by position, so a wrong type or a short array surfaces as ClassCastException or
 * ArrayIndexOutOfBoundsException. Void calls return null, and primitive results come back boxed.
 */
package runtime.calls;

import android.content.Context;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.List;
import java.util.Objects;

import ad.session.AdSessionContext;
import ad.session.Mode;
import ad.session.NameValuePair;
import ad.session.TransitionSpec;
import ad.session.WebAdSession;
import ad.session.WebResource;
import ad.tracking.SessionRegistry;
import ad.volume.VolumeCalculator;
import app.ads.request.ValidationResponse;
import app.webbridge.Sdk;
import app.webbridge2.AppContextHolder;
import app.webbridge2.BridgeConfig;
import app.webbridge2.ScreenStateMonitor;
import app.webbridge2.WebViewInvoker;
import device.info.DeviceInfo;
import device.info.JsonHelper;
import device.info.LogUtil;
import device.info.Preconditions;

/**
 * Routes the library's numbered calls to the methods they stand for. target is the object a call
 * is made on (null for static calls), args its arguments. An unknown id throws
 * IllegalArgumentException.
 */
public final class CallRouter {

    private CallRouter() { }

    /**
     * A single switch with no state of its own. Each case runs one call and returns its result or
     * null. Equality ids use Objects.equals, so two nulls compare equal and null against a value
     * gives false.
     */
    public static Object obfuscate(int id, Object target, Object[] args) {
        switch (id) {
            // checks
            case 99, 108, 144, 145, 146, 151, 152, 157, 172, 183, 226, 728, 739, 741, 742,
                    801, 802, 803, 804, 805, 806, 807, 815, 817:
                Preconditions.checkNotNull(args[0], (String) args[1]);
                // Checks return null; whatever a failed check throws is not caught here and
                // reaches the caller.
                return null;
            case 154, 155, 156, 158, 184:
                Preconditions.checkNotEmpty((String) args[0], (String) args[1]);
                return null;
            // args[1] is unboxed from Integer, so a null maximum length throws
            // NullPointerException before the check runs.
            case 153:
                Preconditions.checkMaxLength((String) args[0], (Integer) args[1], (String) args[2]);
                return null;
            case 143:
                Preconditions.checkActivated();
                return null;
            case 147:
                // SENTINEL is the start state this check refuses, as Mode states.
                Preconditions.checkNotSentinel((Mode) args[0]);
                return null;
            // The session-state checks take the session from args[0], while the session getters
            // further down use target.
            case 100, 103:
                Preconditions.checkSupported((WebAdSession) args[0]);
                return null;
            case 101:
                Preconditions.checkSessionTrackerUnset((WebAdSession) args[0]);
                return null;
            case 104, 111, 249:
                Preconditions.checkNotFinished((WebAdSession) args[0]);
                return null;
            case 109:
                Preconditions.checkEnabled((WebAdSession) args[0]);
                return null;
            case 110:
                Preconditions.checkNotStarted((WebAdSession) args[0]);
                return null;
            case 112:
                Preconditions.checkAnimationHandleUnset((WebAdSession) args[0]);
                return null;
            case 114, 116, 122, 129, 131, 133, 135, 137, 139, 141:
                Preconditions.validate((WebAdSession) args[0]);
                return null;
            // equality and copies
            case 707, 708, 709, 710, 711, 712, 713, 714, 715, 716, 717, 718, 719, 720, 721, 722,
                    723, 724, 725, 726, 727, 740, 743, 744, 808, 809, 810, 811, 812, 813, 814, 818:
                return Objects.equals(args[0], args[1]);
            case 816:
                // Returns whatever copy builds from the target response and the raw list in
                // args[0].
                return ((ValidationResponse) target).copy((List) args[0]);
            // JSON, logging and device helpers
            case 117, 120, 123, 124, 127, 148, 149, 150, 236, 238, 240, 262, 264, 266, 267, 270,
                    273, 274, 275, 278, 279, 282, 286:
                JsonHelper.putValue((JSONObject) args[0], (String) args[1], args[2]);
                return null;
            case 245:
                return JsonHelper.isSame((JSONObject) args[0], (JSONObject) args[1]);
            case 189:
                JsonHelper.init((Context) args[0]);
                return null;
            case 203:
                LogUtil.logMessage((String) args[0]);
                return null;
            // All four ids log the same way; args[1] must be an Exception or null.
            case 241, 242, 243, 244:
                LogUtil.logError((String) args[0], (Exception) args[1]);
                return null;
            case 235:
                return DeviceInfo.getDeviceName();
            case 237:
                return DeviceInfo.getSdkVersion();
            case 239:
                return DeviceInfo.getPlatform();
            case 265:
                return DeviceInfo.buildInfoJson();
            case 246:
                return Sdk.isActive();
            // Example: 5 and 15 give about 0.333f, and a max of 0 gives 0 instead of dividing.
            case 98:
                return ((VolumeCalculator) target).calculate((Integer) args[0], (Integer) args[1]);
            // nanoTime is widened to double, so values above 2^53 lose their lowest bits.
            case 303:
                return (double) System.nanoTime();
            // session
            case 102, 113, 115, 121, 128, 130, 132, 134, 136, 138, 140, 142, 174, 176, 179, 180,
                    202, 250, 251:
                return ((WebAdSession) target).getBridge();
            case 105, 107, 248:
                return ((WebAdSession) target).isStarted();
            case 106:
                ((WebAdSession) target).start();
                return null;
            case 167, 173:
                return ((WebAdSession) target).getAdView();
            case 175:
                ((WebAdSession) target).clearObstructions();
                return null;
            case 247:
                return ((WebAdSession) target).isFinished();
            case 252:
                return ((WebAdSession) target).isSupported();
            case 253:
                return ((WebAdSession) target).isEnabled();
            case 254:
                return ((WebAdSession) target).isActive();
            case 261:
                return ((WebAdSession) target).getSessionId();
            // session description
            case 181:
                return ((TransitionSpec) target).isAtStart();
            case 182:
                return ((TransitionSpec) target).isAtEnd();
            case 259:
                return ((TransitionSpec) target).toJson();
            // The owner type is a PageConfig, VIEW or OBSTRUCTIONS, as SessionDescriptionTest
            // shows.
            case 159, 263:
                return ((AdSessionContext) target).getOwnerType();
            case 160:
                // The WebView is null for obstruction contexts, so callers of id 160 must expect
                // null.
                return ((AdSessionContext) target).getWebView();
            case 161, 283:
                return ((AdSessionContext) target).getObstructions();
            case 162:
                return ((AdSessionContext) target).getCustomId();
            case 268, 271:
                return ((AdSessionContext) target).getPartner();
            case 280, 281:
                return ((AdSessionContext) target).getCustomReferenceData();
            case 269:
                return ((NameValuePair) target).getName();
            case 272:
                return ((NameValuePair) target).getValue();
            case 284:
                return ((WebResource) target).getName();
            case 285:
                return ((WebResource) target).getChecksum();
            // shared components
            case 163, 165, 168, 177, 200:
                // The registry, volume, monitor, context-holder and invoker ids return singletons,
                // so a caller first routes one of these ids and then passes the result as target
                // to the ids that follow.
                return SessionRegistry.getInstance();
            case 164:
                ((SessionRegistry) target).add((WebAdSession) args[0]);
                return null;
            case 166:
                return ((SessionRegistry) target).getSessions();
            // Activating the first session starts ScreenStateMonitor, and removing the last active
            // one stops it, through SessionRegistry.
            case 169:
                ((SessionRegistry) target).activate((WebAdSession) args[0]);
                return null;
            case 178:
                ((SessionRegistry) target).remove((WebAdSession) args[0]);
                return null;
            case 201:
                return ((SessionRegistry) target).getActiveSessions();
            case 118, 125, 170, 185:
                return BridgeConfig.getInstance();
            case 119, 126, 171:
                return ((BridgeConfig) target).getVolume();
            case 186:
                ((BridgeConfig) target).init((Context) args[0]);
                return null;
            case 187:
                return ScreenStateMonitor.getInstance();
            case 188:
                ((ScreenStateMonitor) target).setContext((Context) args[0]);
                return null;
            case 199:
                return ((ScreenStateMonitor) target).isUnlocked();
            case 190, 276:
                return AppContextHolder.getInstance();
            // Sets the context that ObstructionBridge reads when it creates its WebView; a bridge
            // built earlier keeps the WebView it already made.
            case 191:
                ((AppContextHolder) target).setContext((Context) args[0]);
                return null;
            case 277:
                return ((AppContextHolder) target).getContext();
            // WebView calls
            case 256, 258, 287, 289, 291, 293, 295, 297, 299, 301:
                // Fetches the invoker, and the ids below then call it with the WebView in args[0].
                return WebViewInvoker.getInstance();
            case 257:
                ((WebViewInvoker) target).invokeWithFloat((WebView) args[0], (Float) args[1]);
                return null;
            case 260:
                ((WebViewInvoker) target).dispatchObject((WebView) args[0], (JSONObject) args[1]);
                return null;
            case 288:
                ((WebViewInvoker) target).dispatchTwoJson((WebView) args[0], (String) args[1], (JSONObject) args[2], (JSONObject) args[3]);
                return null;
            case 290, 294:
                ((WebViewInvoker) target).dispatchJson((WebView) args[0], (String) args[1], (JSONObject) args[2]);
                return null;
            case 292, 296, 298:
                ((WebViewInvoker) target).notifyStatus((WebView) args[0], (String) args[1]);
                return null;
            case 300:
                ((WebViewInvoker) target).invoke((WebView) args[0]);
                return null;
            case 302:
                ((WebViewInvoker) target).notifyVisible((WebView) args[0]);
                return null;
            // loadUrl is the only invoker call whose result is returned; the other invoker ids
            // return null.
            case 204:
                return ((WebViewInvoker) target).loadUrl((WebView) args[0], (String) args[1]);
            // Any id not listed, negative ones included, ends here, and nothing is called before
            // the throw.
            default:
                throw new IllegalArgumentException("Unknown call id: " + id);
        }
    }
}
