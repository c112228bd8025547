package com.dralatec.traceback.ads;

import android.view.ViewGroup;

import com.fyber.inneractive.sdk.R;
import com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity;
import com.fyber.inneractive.sdk.activities.InneractiveInternalBrowserActivity;
import com.fyber.inneractive.sdk.activities.InneractiveRichMediaVideoPlayerActivityCore;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.config.enums.Tap;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.external.InneractiveAdRenderer;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;
import com.fyber.inneractive.sdk.external.InneractiveAdViewVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveContentController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListenerAdapter;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.external.VideoContentListener;
import com.fyber.inneractive.sdk.external.VideoContentListenerAdapter;
import com.fyber.inneractive.sdk.mraid.IAMraidKit;
import com.fyber.inneractive.sdk.ui.IAbaseWebView;
import com.fyber.inneractive.sdk.ui.IAmraidWebView;
import com.fyber.inneractive.sdk.ui.IAmraidWebViewController;
import com.fyber.inneractive.sdk.ui.IArichMediaVideoView;
import com.fyber.inneractive.sdk.video.IAVideoKit;
import com.dralatec.traceback.IAgent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AdEventBridge extends ScriptBridge {

    /**
     * Bridge to the Fyber Inneractive SDK: resolves its classes and exposes
     * accessors on its objects under encoded keys.
     */
    public static final class NamedAgentAdapter extends AdEventBridge {
        // Counters driving the opaque control-flow checks below.
        private static int flowState;
        /**
         * Both counters start from this seed and stay in 0..127, because each update takes a
         * non-negative sum modulo 128. For example, the first getSdkVersion call computes 1 + 63 =
         * 64, so flowState becomes 64.
         */
        private static int flowSeed = 1;
        private static long cipherKey;

        public NamedAgentAdapter(String sdkName, IAgent module) {
            super(sdkName, module);
        }

        /**
         * Returns the Inneractive SDK version string. The counter updates around the call only
         * feed the parity checks and never change the returned value.
         */
        @Override
        public final String getSdkVersion() {
            int step = flowSeed + 63;
            flowState = step % 128;
            int parity = step % 2;
            String version = InneractiveAdManager.getVersion();
            // On a fresh class with flowSeed = 1, this gives 1 + 97 = 98. That is even, so the
            // branch below is skipped and the version is returned directly.
            int nextStep = flowSeed + 97;
            flowState = nextStep % 128;
            if ((nextStep % 2 != 0 ? 1 : 0) != 0) {
                try {
                    int length = ((Object[]) null).length;
                    return version;
                } catch (Throwable t) {
                    throw t;
                }
            }
            return version;
        }

        /**
         * Maps an encoded class name to the Inneractive class it stands for. It returns null for
         * any name that is not listed, so callers must handle a null result.
         */
        @Override
        final Class resolveClass(String s) {
            // This is a two-stage lookup. The hash picks a case, and the equals check inside it
            // rejects a different string that happens to share the same hash.
            int hashCode = s.hashCode();
            int marker = 21;
            int one = 1;
            int index = 0;
            // Inside the labelled block, "break match" keeps the chosen index. A plain break
            // leaves the switch and falls through to the reset to -1 below.
            match: {
                switch (hashCode) {
                    case -2099265035:
                        if ((s.equals(decodeString(831, '\u899e', 23).intern()) ? 36 : 57) != 57) {
                            index = 27;
                            break match;
                        }
                        break;
                    case -2005361359:
                        if (s.equals(decodeString(854, '\0', 25).intern())) {
                            int next = flowState + 45;
                            flowSeed = next % 128;
                            int parity = next % 2;
                            index = 28;
                            break match;
                        }
                        break;
                    case -1764994669:
                        if (s.equals(decodeString(1082, '\ud209', 10).intern())) {
                            index = 37;
                            break match;
                        }
                        break;
                    case -1757761411:
                        if (s.equals(decodeString(1021, '\0', 27).intern())) {
                            index = 34;
                            break match;
                        }
                        break;
                    case -1751837367:
                        if (s.equals(decodeString(105, '\0', 31).intern())) {
                            index = 2;
                            break match;
                        }
                        break;
                    // This case reuses index as a flag. A match sets it to 1 and then replaces it
                    // with 5, while a miss leaves it at 0 and takes the plain break to the -1
                    // reset.
                    case -1661930846:
                        if (s.equals(decodeString(247, '\0', 80).intern())) {
                            index = 1;
                        }
                        if (index != 1) {
                            break;
                        }
                        index = 5;
                        break match;
                    case -1642705440:
                        if (s.equals(decodeString(809, '\uc5f4', 22).intern())) {
                            index = 26;
                            break match;
                        }
                        break;
                    case -1611796569:
                        if (s.equals(decodeString(669, '\u5cec', 37).intern())) {
                            index = 21;
                            break match;
                        }
                        break;
                    case -1594706929:
                        if (s.equals(decodeString(341, '\0', 43).intern())) {
                            index = 7;
                            break match;
                        }
                        break;
                    case -1452673136:
                        if ((!s.equals(decodeString(456, '\0', 20).intern()) ? 41 : marker) != 41) {
                            index = 11;
                            break match;
                        }
                        break;
                    case -1416924679:
                        if (s.equals(decodeString(770, '\0', 39).intern())) {
                            int next = flowSeed + 9;
                            flowState = next % 128;
                            if ((next % 2 != 0 ? 0 : one) != 0) {
                                index = 25;
                                break match;
                            }
                            index = 34;
                            break match;
                        }
                        break;
                    case -1264220508:
                        if (s.equals(decodeString(565, '\udfd9', 31).intern())) {
                            int next = flowState + 25;
                            flowSeed = next % 128;
                            int parity = next % 2;
                            index = 16;
                            break match;
                        }
                        break;
                    case -1205203919:
                        if (s.equals(decodeString(626, '\u6f14', 43).intern())) {
                            index = 20;
                            break match;
                        }
                        break;
                    case -1190251081:
                        if (s.equals(decodeString(926, '\u11c8', 35).intern())) {
                            index = 31;
                            break match;
                        }
                        break;
                    case -955341033:
                        if (s.equals(decodeString(1048, '\0', 10).intern())) {
                            index = 35;
                            break match;
                        }
                        break;
                    case -913179664:
                        if (s.equals(decodeString(384, '\0', 13).intern())) {
                            int next = flowState + 91;
                            flowSeed = next % 128;
                            if (next % 2 != 0) {
                                index = 1;
                            }
                            if (index != 1) {
                                index = 81;
                                break match;
                            }
                            index = 8;
                            break match;
                        }
                        break;
                    case -758374370:
                        if ((s.equals(decodeString(961, '\0', 39).intern()) ? 0 : one) != 0) {
                            break;
                        }
                        index = 32;
                        break match;
                    case -587023626:
                        if (s.equals(decodeString(1058, '\u2a04', 24).intern())) {
                            int next = flowSeed + 57;
                            flowState = next % 128;
                            if ((next % 2 != 0 ? 17 : 67) != 17) {
                                index = 36;
                                break match;
                            }
                            index = 21;
                            break match;
                        }
                        break;
                    // This match keeps index at 0, which the second switch sends to the same class
                    // as index 1.
                    case -312786562:
                        if (s.equals(decodeString(0, '\0', 34).intern())) {
                            break match;
                        }
                        break;
                    case -50587944:
                        if (s.equals(decodeString(596, '\u4abb', 15).intern())) {
                            index = 17;
                            break match;
                        }
                        break;
                    case 82:
                        {
                            if ((s.equals(decodeString(625, '\uc7c5', 1).intern()) ? 60 : 53) != 60) {
                                break;
                            }
                            int next = flowSeed + 1;
                            flowState = next % 128;
                            int parity = next % 2;
                            index = 19;
                            break match;
                        }
                    case 83843:
                        if (s.equals(decodeString(879, '\u5f9a', 3).intern())) {
                            index = 29;
                            break match;
                        }
                        break;
                    case 114221977:
                        if (s.equals(decodeString(512, '\0', 28).intern())) {
                            index = 14;
                            break match;
                        }
                        break;
                    case 294386593:
                        if (s.equals(decodeString(439, '\0', 17).intern())) {
                            index = 10;
                            break match;
                        }
                        break;
                    case 334157136:
                        if ((!s.equals(decodeString(1092, '\u5086', 20).intern()) ? 0 : one) != 0) {
                            index = 38;
                            break match;
                        }
                        break;
                    case 598324252:
                        if (s.equals(decodeString(540, '\0', 25).intern())) {
                            int next = flowState + 121;
                            flowSeed = next % 128;
                            int parity = next % 2;
                            index = 15;
                            break match;
                        }
                        break;
                    case 652259752:
                        if (s.equals(decodeString(882, '\u7e90', 44).intern())) {
                            index = 30;
                            break match;
                        }
                        break;
                    case 738089914:
                        if (s.equals(decodeString(327, '\u5a7e', 14).intern())) {
                            int next = flowState + 33;
                            flowSeed = next % 128;
                            if (next % 2 == 0) {
                                index = 68;
                                break match;
                            }
                            index = 6;
                            break match;
                        }
                        break;
                    case 778319234:
                        if (s.equals(decodeString(1000, '\0', 21).intern())) {
                            index = 33;
                            break match;
                        }
                        break;
                    case 809010015:
                        if (s.equals(decodeString(726, '\u689c', 23).intern())) {
                            index = 23;
                            break match;
                        }
                        break;
                    case 986039922:
                        if (s.equals(decodeString(706, '\u8db3', 20).intern())) {
                            index = 22;
                            break match;
                        }
                        break;
                    case 996606931:
                        if (s.equals(decodeString(497, '\0', 15).intern())) {
                            index = 13;
                            break match;
                        }
                        break;
                    case 1228326139:
                        if (s.equals(decodeString(397, '\u6f5b', 42).intern())) {
                            index = 9;
                            break match;
                        }
                        break;
                    case 1840053850:
                        if (s.equals(decodeString(34, '\ucf95', 71).intern())) {
                            index = 1;
                            break match;
                        }
                        break;
                    case 1945237502:
                        if (s.equals(decodeString(204, '\0', 43).intern())) {
                            index = 4;
                            break match;
                        }
                        break;
                    case 1956883725:
                        if ((s.equals(decodeString(611, '\uee33', 14).intern()) ? 0 : one) != 0) {
                            break;
                        }
                        index = 18;
                        break match;
                    case 2019288557:
                        if (s.equals(decodeString(136, '\u2257', 68).intern())) {
                            int next = flowSeed + 25;
                            flowState = next % 128;
                            int parity = next % 2;
                            index = 3;
                            break match;
                        }
                        break;
                    case 2082429859:
                        if (s.equals(decodeString(749, '\0', 21).intern())) {
                            index = 24;
                            break match;
                        }
                        break;
                    case 2110184418:
                        if (s.equals(decodeString(476, '\u62dd', 21).intern())) {
                            index = 12;
                            break match;
                        }
                        break;
                    // An unknown hash also takes the plain break, so it ends at -1.
                    default:
                        break;
                }
                // This line runs only when no case matched by both hash and string. It turns the
                // default index 0 into -1 so that an unmatched name cannot fall into case 0.
                index = -1;
            }
            // Indices come in pairs for the first ten slots: 0/1, 2/3, 4/5, 6/7 and 8/9 each
            // return the same class. Any index outside 0..38, including -1, returns null.
            switch (index) {
                case 0:
                case 1:
                    return InneractiveInternalBrowserActivity.class;
                case 2:
                case 3:
                    return InneractiveFullscreenAdActivity.class;
                case 4:
                case 5:
                    return InneractiveRichMediaVideoPlayerActivityCore.class;
                case 6:
                case 7:
                    return IAmraidWebView.class;
                case 8:
                case 9:
                    return IAbaseWebView.class;
                case 10:
                    return InneractiveAdSpot.class;
                case 11:
                    return InneractiveAdRequest.class;
                case 12:
                    return InneractiveAdRenderer.class;
                case 13:
                    return IAConfigManager.class;
                case 14:
                    return InneractiveContentController.class;
                case 15:
                    return InneractiveUnitController.class;
                case 16:
                    return InneractiveAdViewUnitController.class;
                case 17:
                    return UnitDisplayType.class;
                case 18:
                    return InneractiveUnitController.EventsListener.class;
                case 19:
                    return R.class;
                case 20:
                    return InneractiveFullscreenVideoContentController.class;
                case 21:
                    return InneractiveFullscreenAdEventsListener.class;
                case 22:
                    return VideoContentListener.class;
                case 23:
                    return InneractiveInternalBrowserActivity.InternalBrowserListener.class;
                case 24:
                    return IArichMediaVideoView.BaseVideoViewListener.class;
                case 25:
                    return AdEventBridge.NamedAgentAdapter.AdEventListener.class;
                case 26:
                    return VideoProgressListener.class;
                case 27:
                    {
                        int next = flowState + 55;
                        flowSeed = next % 128;
                        if (next % 2 == 0) {
                            try {
                                int length = ((Object[]) null).length;
                                return VideoListener2.class;
                            } catch (Throwable t) {
                                throw t;
                            }
                        }
                        return VideoListener2.class;
                    }
                case 28:
                    return BrowserListenerWrapper.class;
                case 29:
                    return Tap.class;
                case 30:
                    return InneractiveFullscreenAdEventsListenerAdapter.class;
                case 31:
                    return InneractiveFullscreenUnitController.class;
                case 32:
                    return InneractiveAdViewVideoContentController.class;
                case 33:
                    return InneractiveUnitController.EventsListenerAdapter.class;
                case 34:
                    return VideoContentListenerAdapter.class;
                case 35:
                    return IAMraidKit.class;
                case 36:
                    return IAmraidWebViewController.class;
                case 37:
                    return IAVideoKit.class;
                case 38:
                    return IArichMediaVideoView.class;
                default:
                    return null;
            }
        }

        /**
         * Builds a new name-to-handler map on every call, so changes made to one returned map are
         * not seen by later calls. Each key comes from decodeString. Interning does not affect
         * lookup, because HashMap compares keys with equals.
         */
        @Override
        final Map<String, ScriptBridge.Handler2> getValue() {
            // The handlers cast their arguments without checking them first. A missing argument
            // throws IndexOutOfBoundsException, a wrong type throws ClassCastException, and a null
            // reaches the static helper as is.
            Map<String, ScriptBridge.Handler2> h = new HashMap<>();
            int zero = 0;
            // The listener-setting handlers receive this instance through self, so the listener
            // they install is tied to this adapter and not to the anonymous handler.
            final NamedAgentAdapter self = this;
            h.put(decodeString(1112, '\0', 26).intern(),
                    new ScriptBridge.Handler2() { @Override public final Object handle(
                            List<Object> args, CallSink ctx) {
                        return NamedAgentAdapter.getCurrentProcessedRequest((InneractiveAdSpot) args.get(0)); }});
            h.put(decodeString(1138, '\ua22f', 9).intern(),
                    new ScriptBridge.Handler2() { @Override public final Object handle(
                            List<Object> args, CallSink ctx) {
                        return NamedAgentAdapter.getSpotId((InneractiveAdRequest) args.get(0)); }});
            h.put(decodeString(1147, '\u2cec', 12).intern(),
                    new ScriptBridge.Handler2() { @Override public final Object handle(
                            List<Object> args, CallSink ctx) {
                        return NamedAgentAdapter.getAdContent((InneractiveAdSpot) args.get(0)); }});
            h.put(decodeString(1159, '\u844c', 14).intern(),
                    new ScriptBridge.Handler2() { @Override public final Object handle(
                            List<Object> args, CallSink ctx) {
                        return NamedAgentAdapter.isFullscreenAd((InneractiveAdSpot) args.get(0)); }});
            h.put(decodeString(1173, '\0', 9).intern(),
                    new ScriptBridge.Handler2() { @Override public final Object handle(
                            List<Object> args, CallSink ctx) {
                        return NamedAgentAdapter.isVideoAd((InneractiveAdSpot) args.get(0)); }});
            h.put(decodeString(1182, '\0', 18).intern(),
                    new ScriptBridge.Handler2() { @Override public final Object handle(
                            List<Object> args, CallSink ctx) {
                        return NamedAgentAdapter.getClickThroughUrl((InneractiveAdSpot) args.get(0)); }});
            h.put(decodeString(1200, '\uac42', 9).intern(),
                    new ScriptBridge.Handler2() { @Override public final Object handle(
                            List<Object> args, CallSink ctx) {
                        return NamedAgentAdapter.getLayout((InneractiveFullscreenAdActivity) args.get(0)); }});
            h.put(decodeString(1209, '\ueefc', 25).intern(),
                    new ScriptBridge.Handler2() { @Override public final Object handle(
                            List<Object> args, CallSink ctx) {
                        return NamedAgentAdapter.unitControllerOf((InneractiveAdSpot) args.get(0)); }});
            h.put(decodeString(1234, '\ud743', 28).intern(),
                    new ScriptBridge.Handler2() { @Override public final Object handle(
                            List<Object> args, CallSink ctx) {
                        return NamedAgentAdapter.contentOf((InneractiveUnitController) args.get(0)); }});
            h.put(decodeString(1262, '\0', 17).intern(),
                    new ScriptBridge.Handler2() { @Override public final Object handle(
                            List<Object> args, CallSink ctx) {
                        return NamedAgentAdapter.eventsListenerOf((InneractiveFullscreenVideoContentController) args.get(0)); }});
            h.put(decodeString(1279, '\u5bea', 17).intern(),
                    new ScriptBridge.Handler2() { @Override public final Object handle(
                            List<Object> args, CallSink ctx) {
                        // The register call produces no value, so the handler returns null to its
                        // caller.
                        NamedAgentAdapter.register((InneractiveContentController) args.get(0),
                                (VideoContentListener) args.get(1)); return null; }});
            h.put(decodeString(1296, '\u9d03', 9).intern(),
                    new ScriptBridge.Handler2() { @Override public final Object handle(
                            List<Object> args, CallSink ctx) {
                        return NamedAgentAdapter.adSpotOf((InneractiveAdViewUnitController) args.get(0)); }});
            h.put(decodeString(1305, '\0', 22).intern(),
                    new ScriptBridge.Handler2() { @Override public final Object handle(
                            List<Object> args, CallSink ctx) {
                        return NamedAgentAdapter.resolveEnum((String) args.get(0)); }});
            h.put(decodeString(1327, '\0', 20).intern(),
                    new ScriptBridge.Handler2() { @Override public final Object handle(
                            List<Object> args, CallSink ctx) {
                        // This handler ignores its argument list entirely. An empty list is fine
                        // here.
                        return NamedAgentAdapter.readIntValue(); }});
            h.put(decodeString(1347, '\0', 29).intern(),
                    new ScriptBridge.Handler2() { @Override public final Object handle(
                            List<Object> args, CallSink ctx) {
                        // The CallSink passed to the handler goes on to the setter together with
                        // the adapter and the listener argument.
                        return NamedAgentAdapter.setVideoViewListener(self,
                                (IArichMediaVideoView.BaseVideoViewListener) args.get(0), ctx); }});
            h.put(decodeString(1376, '\0', 45).intern(),
                    new ScriptBridge.Handler2() { @Override public final Object handle(
                            List<Object> args, CallSink ctx) {
                        return NamedAgentAdapter.setFullscreenAdEventsListener(self,
                                (InneractiveFullscreenAdEventsListener) args.get(0), ctx); }});
            h.put(decodeString(1421, '\u2f28', 28).intern(),
                    new ScriptBridge.Handler2() { @Override public final Object handle(
                            List<Object> args, CallSink ctx) {
                        return NamedAgentAdapter.setFullscreenVideoEventsListener(self,
                                (VideoContentListener) args.get(0), ctx); }});
            h.put(decodeString(1449, '\uf323', 31).intern(),
                    new ScriptBridge.Handler2() { @Override public final Object handle(
                            List<Object> args, CallSink ctx) {
                        return NamedAgentAdapter.setInternalBrowserListener(self,
                                (InneractiveInternalBrowserActivity.InternalBrowserListener) args.get(0), ctx); }});
            // The counter update happens after every entry is added, so the map contents do not
            // depend on the parity check that follows.
            int step = flowState + 97;
            flowSeed = step % 128;
            if ((step % 2 == 0 ? 1 : zero) != 1) {
                return h;
            }
            try {
                ((NamedAgentAdapter) null).superHashCode();
                return h;
            } catch (Throwable t) {
                throw t;
            }
        }

        /**
         * Returns whatever request the spot reports as currently being processed, which may be
         * null. A null spot throws NullPointerException on the first call.
         */
        static InneractiveAdRequest getCurrentProcessedRequest(InneractiveAdSpot spot) {
            int step = flowSeed + 87;
            flowState = step % 128;
            int parity = step % 2;
            InneractiveAdRequest currentProcessedRequest = spot.getCurrentProcessedRequest();
            // This reads flowState just after the write above. With flowSeed = 1, the step is 1 +
            // 87 = 88, so flowState = 88, and then 88 + 63 = 151 gives flowSeed = 151 % 128 = 23.
            int nextStep = flowState + 63;
            flowSeed = nextStep % 128;
            if ((nextStep % 2 == 0 ? 0 : 1) != 1) {
                try {
                    int trap = 65 / 0;
                    return currentProcessedRequest;
                } catch (Throwable t) {
                    throw t;
                }
            }
            return currentProcessedRequest;
        }

        /**
         * Both branches read request.getSpotId() in the same way, so the returned id does not
         * depend on which branch the counter selects. A null request throws NullPointerException.
         */
        static String getSpotId(InneractiveAdRequest request) {
            int step = flowState + 57;
            flowSeed = step % 128;
            String spotId;
            if ((step % 2 == 0 ? 0 : 1) != 0) {
                spotId = request.getSpotId();
            } else {
                spotId = request.getSpotId();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable t) {
                    throw t;
                }
            }
            return spotId;
        }

        /**
         * The ad content is returned as Object, so callers of the handler map need no compile-time
         * reference to its concrete type. The value is passed through unchanged and may be null.
         */
        static Object getAdContent(InneractiveAdSpot spot) {
            int step = flowState + 33;
            flowSeed = step % 128;
            int parity = step % 2;
            com.fyber.inneractive.sdk.c.f adContent = spot.getAdContent();
            int nextStep = flowState + 65;
            flowSeed = nextStep % 128;
            int nextParity = nextStep % 2;
            return adContent;
        }

        /**
         * This calls getAdContent() and then isFullscreenAd() on its result. If the spot has no
         * content and getAdContent() returns null, the call throws NullPointerException.
         */
        static boolean isFullscreenAd(InneractiveAdSpot spot) {
            int step = flowSeed + 53;
            flowState = step % 128;
            boolean fullscreenAd;
            if ((step % 2 != 0 ? 1 : 0) != 0) {
                fullscreenAd = spot.getAdContent().isFullscreenAd();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable t) {
                    throw t;
                }
            } else {
                fullscreenAd = spot.getAdContent().isFullscreenAd();
            }
            return fullscreenAd;
        }

        /**
         * Like isFullscreenAd, this needs a non-null result from getAdContent(). A spot without
         * loaded content throws NullPointerException before any counter check affects the result.
         */
        static boolean isVideoAd(InneractiveAdSpot spot) {
            int step = flowSeed + 15;
            flowState = step % 128;
            int parity = step % 2;
            boolean videoAd = spot.getAdContent().isVideoAd();
            int nextStep = flowState + 23;
            flowSeed = nextStep % 128;
            if ((nextStep % 2 == 0 ? 30 : 81) != 81) {
                try {
                    int trap = 59 / 0;
                    return videoAd;
                } catch (Throwable t) {
                    throw t;
                }
            }
            return videoAd;
        }

        /**
         * Both branches read the click-through URL from the spot's ad content in the same way, so
         * the URL does not depend on the branch. A null content object throws
         * NullPointerException.
         */
        static String getClickThroughUrl(InneractiveAdSpot spot) {
            int step = flowState + 9;
            flowSeed = step % 128;
            String clickThroughUrl;
            if ((step % 2 == 0 ? 0 : 1) != 1) {
                clickThroughUrl = spot.getAdContent().getClickThroughUrl();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable t) {
                    throw t;
                }
            } else {
                clickThroughUrl = spot.getAdContent().getClickThroughUrl();
            }
            // This counter update runs after the URL has been read and has no effect on the value
            // returned.
            int nextStep = flowSeed + 39;
            flowState = nextStep % 128;
            int parity = nextStep % 2;
            return clickThroughUrl;
        }

        /**
         * Returns the activity's layout ViewGroup typed as Object, matching the handler signature.
         * Both branches call getLayout() on the same activity, and a null activity throws
         * NullPointerException.
         */
        static Object getLayout(InneractiveFullscreenAdActivity activity) {
            int step = flowSeed + 25;
            flowState = step % 128;
            ViewGroup layout;
            if ((step % 2 != 0 ? 12 : 93) != 12) {
                layout = activity.getLayout();
            } else {
                layout = activity.getLayout();
                try {
                    ((NamedAgentAdapter) null).superHashCode();
                } catch (Throwable t) {
                    throw t;
                }
            }
            return layout;
        }
    }
}
