/*
 * Adapts two generations of the Inneractive ad SDKs to ScriptBridge. Each nested bridge reports
 * the SDK version, resolves SDK classes from encoded names in loadClassFallback, and builds a map
 * from encoded names to ScriptFunction objects that call static helpers. The listener wrappers sit
 * between the SDK and a listener: their callbacks pass a decoded string, the CallSink given at
 * creation and the callback's arguments to the owning bridge's forwardEvent before calling the
 * wrapped listener, and getValue hands back that listener. Static counters, shared by all
 * instances of a class, are stepped on nearly every call, and parity tests on them choose between
 * branches, some of which throw.
 */
package com.dralatec.traceback.ads;

import android.view.ViewGroup;

import com.fyber.inneractive.sdk.R;
import com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity;
import com.fyber.inneractive.sdk.activities.InneractiveInternalBrowserActivity;
import com.fyber.inneractive.sdk.activities.InneractiveInternalBrowserActivity.InternalBrowserListener;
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
import com.inneractive.api.ads.sdk.DralatecBridge;
import com.inneractive.api.ads.sdk.InneractiveAdView;
import com.inneractive.api.ads.sdk.InneractiveBaseVideoViewConfig;
import com.inneractive.api.ads.sdk.InneractiveErrorCode;
import com.inneractive.api.ads.sdk.InneractiveFullscreenVideoConfig;
import com.inneractive.api.ads.sdk.InneractiveGlobalConfig;
import com.inneractive.api.ads.sdk.InneractiveInterstitialAdActivity;
import com.inneractive.api.ads.sdk.InneractiveInterstitialView;
import com.inneractive.api.ads.sdk.InneractiveVideoConfig;
import com.inneractive.api.ads.sdk.InneractiveVideoProgressListener;
import com.inneractive.api.ads.sdk.data.types.InneractiveBannerType;
import com.inneractive.api.ads.sdk.data.types.InneractiveCreativeType;
import com.dralatec.traceback.IAgent;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base for script bridges over the Inneractive ad SDKs. FyberMarketplaceBridge serves the Fyber
 * Marketplace SDK and InneractiveLegacyBridge the legacy Inneractive SDK: each exposes named handlers
 * and looks up SDK classes by name.
 */
abstract public class InneractiveBridge extends ScriptBridge {

    /**
     * Package-private constructor, so only classes in this package can subclass this bridge.
     */
    InneractiveBridge(String logTag, IAgent agent) {
        // Both values go to ScriptBridge unchanged; this base class declares no fields, so any
        // further state lives in the nested bridges.
        super(logTag, agent);
    }

    /**
     * Bridge to the Fyber Inneractive SDK: resolves its classes and exposes
     * accessors on its objects under encoded keys.
     */
    public static final class FyberMarketplaceBridge extends InneractiveBridge {
        /**
         * stateIndex and stateCounter form a second counter pair, separate from flowSeed and
         * flowState. The helpers from getSelectedUnitController onward, and decodeString, read one
         * of them and write the other as a sum modulo 128, so both stay in 0..127.
         */
        private static int stateIndex;
        private static int stateCounter = 1;
        /**
         * Filled once by the static initializer with 1541 chars. The names decoded in this class
         * tile the table with no gap or overlap: loadClassFallback's slices run from 0 to 1112,
         * createHandlers' keys from 1112 to 1480, and parseUnitDisplayType's names from 1480 to
         * the end. The last of these has offset 1534 and length 7, so it reads index 1540.
         */
        private static char[] charTable;
        /**
         * decodeString multiplies this by each char index; only the low 16 bits of that product
         * survive the narrowing to char.
         */
        private static long decodeSeed;
        // Counters driving the opaque control-flow checks below.
        private static int flowState;
        /**
         * Both counters start from this seed and stay in 0..127, because each update takes a
         * non-negative sum modulo 128. For example, the first getSdkVersion call computes 1 + 63 =
         * 64, so flowState becomes 64.
         */
        private static int flowSeed = 1;

        // Loads the encoded character table and its key.
        static {
            // ByteBuffer.asCharBuffer joins the bytes two at a time in big-endian order, so each
            // table char comes from a pair of ISO-8859-1 bytes of the literal. get asks for 1541
            // of them and throws BufferUnderflowException if fewer remain.
            try {
                char[] cs = new char[1541];
                ByteBuffer.wrap(""
                        .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 1541);
                charTable = cs;
                decodeSeed = -4505452761043368052L;
            } catch (Throwable undeclared$) {
                // A static initializer cannot declare checked exceptions, so rethrow passes any
                // Throwable on unchanged. The JVM then wraps anything that is not an Error in
                // ExceptionInInitializerError, and the class fails to initialise.
                throw rethrow(undeclared$);
            }
        }

        public FyberMarketplaceBridge(String sdkName, IAgent agent) {
            // sdkName becomes the log tag parameter of InneractiveBridge.
            super(sdkName, agent);
        }

        /**
         * Returns the Inneractive SDK version string. The counter updates around the call only
         * feed the parity checks and never change the returned value.
         */
        @Override
        public final String getSdkVersion() {
            // This method writes only flowState and only reads flowSeed. Repeated calls with no
            // other method in between therefore compute the same two sums and take the same
            // branch.
            int step = flowSeed + 63;
            flowState = step % 128;
            int parity = step % 2;
            String version = InneractiveAdManager.getVersion();
            // On a fresh class with flowSeed = 1, this gives 1 + 97 = 98. That is even, so the
            // branch below is skipped and the version is returned directly.
            int nextStep = flowSeed + 97;
            flowState = nextStep % 128;
            // The ternary gives 1 only for an odd nextStep, that is, for an even flowSeed. That
            // branch reads the length of a null array, and the catch rethrows the
            // NullPointerException unchanged.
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
        final Class loadClassFallback(String s) {
            // This is a two-stage lookup. The hash picks a case, and the equals check inside it
            // rejects a different string that happens to share the same hash.
            int hashCode = s.hashCode();
            // s.hashCode() runs before any other test, so a null name throws NullPointerException.
            // marker and one only fix which literal some ternaries below produce.
            int marker = 21;
            int one = 1;
            int index = 0;
            // Inside the labelled block, "break match" keeps the chosen index. A plain break
            // leaves the switch and falls through to the reset to -1 below.
            match: {
                // Only the case whose constant equals the hash decodes a string, so one lookup
                // calls decodeString at most once. A name whose hash is not listed decodes
                // nothing.
                switch (hashCode) {
                    case -2099265035:
                        // The ternary gives 36 on a match and 57 otherwise, so testing != 57 is
                        // the same as testing equals. Several later cases use the same two-literal
                        // pattern with other numbers.
                        if ((s.equals(decodeString(831, '\u899e', 23).intern()) ? 36 : 57) != 57) {
                            index = 27;
                            break match;
                        }
                        break;
                    case -2005361359:
                        if (s.equals(decodeString(854, '\0', 25).intern())) {
                            // A match moves flowSeed to flowState + 45 but tests no parity, so
                            // this name always ends at index 28, which returns
                            // BrowserListenerWrapper.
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
                        // The test is inverted. A miss gives 41, and a match gives marker, which
                        // is 21, so only a match passes != 41 and sets index 11.
                        if ((!s.equals(decodeString(456, '\0', 20).intern()) ? 41 : marker) != 41) {
                            index = 11;
                            break match;
                        }
                        break;
                    case -1416924679:
                        // The class for this name depends on flowSeed. With next = flowSeed + 9,
                        // an even sum picks index 25 (FullscreenAdEventsListenerWrapper) and an
                        // odd sum picks 34 (VideoContentListenerAdapter). With flowSeed = 1, next
                        // is 10, so the result is index 25.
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
                            // next = flowState + 91. An odd sum sets index to 1, which the check
                            // below turns into 8 and IAbaseWebView. An even sum leaves index at 0,
                            // which becomes 81; the second switch does not list 81, so null is
                            // returned. With flowState = 64, as after a first getSdkVersion call,
                            // the sum is 155, odd, so the result is 8.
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
                        // Here a match gives 0 and a miss gives one, so only a miss takes the
                        // plain break; a match goes on to set index 32.
                        if ((s.equals(decodeString(961, '\0', 39).intern()) ? 0 : one) != 0) {
                            break;
                        }
                        index = 32;
                        break match;
                    case -587023626:
                        if (s.equals(decodeString(1058, '\u2a04', 24).intern())) {
                            // next = flowSeed + 57 chooses between two classes. An even sum gives
                            // index 36 (IAmraidWebViewController) and an odd sum gives 21
                            // (InneractiveFullscreenAdEventsListener). With flowSeed = 1 the sum
                            // is 58, so the result is 36.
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
                            // A match gives 60 and skips the break. flowState is then set to
                            // flowSeed + 1 without any parity test, and index 19 is chosen.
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
                        // Both the negation and the literals are flipped, so a miss gives 0 and a
                        // match gives one; only a match sets index 38.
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
                            // next = flowState + 33. An even sum picks index 68, which the second
                            // switch does not list, so null is returned; an odd sum picks 6 and
                            // IAmraidWebView. With flowState = 64 the sum is 97, odd, so the
                            // result is 6.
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
                        // A match gives 0, which fails != 0 and so reaches index 18; a miss gives
                        // one and takes the plain break.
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
                // The first stage can leave index at -1, at a value in 0..38, or at 68 or 81; only
                // 0..38 have cases here.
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
                    return FullscreenAdEventsListenerWrapper.class;
                case 26:
                    return VideoContentListenerWrapper.class;
                case 27:
                    {
                        // next = flowState + 55. An even sum reads the length of a null array and
                        // the NullPointerException propagates; an odd sum returns
                        // VideoViewListenerWrapper. With flowState = 64 the sum is 119, odd, so
                        // the class is returned and flowSeed becomes 119.
                        int next = flowState + 55;
                        flowSeed = next % 128;
                        if (next % 2 == 0) {
                            try {
                                int length = ((Object[]) null).length;
                                return VideoViewListenerWrapper.class;
                            } catch (Throwable t) {
                                throw t;
                            }
                        }
                        return VideoViewListenerWrapper.class;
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
                // Reached for -1, 68 and 81, the three values outside 0..38 that the first stage
                // can produce.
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
        final Map<String, ScriptBridge.ScriptFunction> createHandlers() {
            // The handlers cast their arguments without checking them first. A missing argument
            // throws IndexOutOfBoundsException, a wrong type throws ClassCastException, and a null
            // reaches the static helper as is.
            Map<String, ScriptBridge.ScriptFunction> h = new HashMap<>();
            // zero is the ternary's value for an odd step in the parity test at the end of this
            // method.
            int zero = 0;
            // The listener-setting handlers receive this instance through self, so the listener
            // they install is tied to this adapter and not to the anonymous handler.
            final FyberMarketplaceBridge self = this;
            // The keys read consecutive slices of charTable. This one spans 1112 to 1137, the next
            // starts at 1112 + 26 = 1138, and the last, 1449 + 31, ends at 1480, where
            // parseUnitDisplayType's names begin.
            h.put(decodeString(1112, '\0', 26).intern(),
                    new ScriptBridge.ScriptFunction() { @Override public final Object handle(
                            List<Object> args, CallSink ctx) {
                        // Casts the first argument to InneractiveAdSpot and passes it to the
                        // static helper of the same name. The lookup handlers below follow the
                        // same pattern, each with its own argument type.
                        return FyberMarketplaceBridge.getCurrentProcessedRequest((InneractiveAdSpot) args.get(0)); }});
            h.put(decodeString(1138, '\ua22f', 9).intern(),
                    new ScriptBridge.ScriptFunction() { @Override public final Object handle(
                            List<Object> args, CallSink ctx) {
                        return FyberMarketplaceBridge.getSpotId((InneractiveAdRequest) args.get(0)); }});
            h.put(decodeString(1147, '\u2cec', 12).intern(),
                    new ScriptBridge.ScriptFunction() { @Override public final Object handle(
                            List<Object> args, CallSink ctx) {
                        return FyberMarketplaceBridge.getAdContent((InneractiveAdSpot) args.get(0)); }});
            h.put(decodeString(1159, '\u844c', 14).intern(),
                    new ScriptBridge.ScriptFunction() { @Override public final Object handle(
                            List<Object> args, CallSink ctx) {
                        return FyberMarketplaceBridge.isFullscreenAd((InneractiveAdSpot) args.get(0)); }});
            h.put(decodeString(1173, '\0', 9).intern(),
                    new ScriptBridge.ScriptFunction() { @Override public final Object handle(
                            List<Object> args, CallSink ctx) {
                        return FyberMarketplaceBridge.isVideoAd((InneractiveAdSpot) args.get(0)); }});
            h.put(decodeString(1182, '\0', 18).intern(),
                    new ScriptBridge.ScriptFunction() { @Override public final Object handle(
                            List<Object> args, CallSink ctx) {
                        return FyberMarketplaceBridge.getClickThroughUrl((InneractiveAdSpot) args.get(0)); }});
            h.put(decodeString(1200, '\uac42', 9).intern(),
                    new ScriptBridge.ScriptFunction() { @Override public final Object handle(
                            List<Object> args, CallSink ctx) {
                        // Unlike its neighbours, this handler takes a fullscreen ad activity
                        // rather than a spot; the helper returns the activity's layout typed as
                        // Object.
                        return FyberMarketplaceBridge.getLayout((InneractiveFullscreenAdActivity) args.get(0)); }});
            h.put(decodeString(1209, '\ueefc', 25).intern(),
                    new ScriptBridge.ScriptFunction() { @Override public final Object handle(
                            List<Object> args, CallSink ctx) {
                        return FyberMarketplaceBridge.getSelectedUnitController((InneractiveAdSpot) args.get(0)); }});
            h.put(decodeString(1234, '\ud743', 28).intern(),
                    new ScriptBridge.ScriptFunction() { @Override public final Object handle(
                            List<Object> args, CallSink ctx) {
                        return FyberMarketplaceBridge.getSelectedContentController((InneractiveUnitController) args.get(0)); }});
            h.put(decodeString(1262, '\0', 17).intern(),
                    new ScriptBridge.ScriptFunction() { @Override public final Object handle(
                            List<Object> args, CallSink ctx) {
                        // The cast needs a fullscreen video content controller. A controller of
                        // any other type throws ClassCastException before the helper runs.
                        return FyberMarketplaceBridge.getEventsListener((InneractiveFullscreenVideoContentController) args.get(0)); }});
            h.put(decodeString(1279, '\u5bea', 17).intern(),
                    new ScriptBridge.ScriptFunction() { @Override public final Object handle(
                            List<Object> args, CallSink ctx) {
                        // The setEventsListener call produces no value, so the handler returns null to its
                        // caller.
                        FyberMarketplaceBridge.setEventsListener((InneractiveContentController) args.get(0),
                                (VideoContentListener) args.get(1)); return null; }});
            h.put(decodeString(1296, '\u9d03', 9).intern(),
                    new ScriptBridge.ScriptFunction() { @Override public final Object handle(
                            List<Object> args, CallSink ctx) {
                        return FyberMarketplaceBridge.getAdSpot((InneractiveAdViewUnitController) args.get(0)); }});
            h.put(decodeString(1305, '\0', 22).intern(),
                    new ScriptBridge.ScriptFunction() { @Override public final Object handle(
                            List<Object> args, CallSink ctx) {
                        // A null first argument passes the String cast and then throws
                        // NullPointerException at hashCode inside parseUnitDisplayType.
                        return FyberMarketplaceBridge.parseUnitDisplayType((String) args.get(0)); }});
            h.put(decodeString(1327, '\0', 20).intern(),
                    new ScriptBridge.ScriptFunction() { @Override public final Object handle(
                            List<Object> args, CallSink ctx) {
                        // This handler ignores its argument list entirely. An empty list is fine
                        // here.
                        return FyberMarketplaceBridge.getMraidWebViewId(); }});
            // The four factory handlers from here on pass self, the listener argument and the
            // handler's CallSink to a static factory. The factory builds the wrapper with self as
            // its outer instance, so the wrapper's events go to this bridge's forwardEvent.
            h.put(decodeString(1347, '\0', 29).intern(),
                    new ScriptBridge.ScriptFunction() { @Override public final Object handle(
                            List<Object> args, CallSink ctx) {
                        // The CallSink passed to the handler goes on to the setter together with
                        // the adapter and the listener argument.
                        return FyberMarketplaceBridge.newVideoViewListenerWrapper(self,
                                (IArichMediaVideoView.BaseVideoViewListener) args.get(0), ctx); }});
            h.put(decodeString(1376, '\0', 45).intern(),
                    new ScriptBridge.ScriptFunction() { @Override public final Object handle(
                            List<Object> args, CallSink ctx) {
                        return FyberMarketplaceBridge.newFullscreenAdEventsListenerWrapper(self,
                                (InneractiveFullscreenAdEventsListener) args.get(0), ctx); }});
            h.put(decodeString(1421, '\u2f28', 28).intern(),
                    new ScriptBridge.ScriptFunction() { @Override public final Object handle(
                            List<Object> args, CallSink ctx) {
                        return FyberMarketplaceBridge.newVideoContentListenerWrapper(self,
                                (VideoContentListener) args.get(0), ctx); }});
            h.put(decodeString(1449, '\uf323', 31).intern(),
                    new ScriptBridge.ScriptFunction() { @Override public final Object handle(
                            List<Object> args, CallSink ctx) {
                        return FyberMarketplaceBridge.newBrowserListenerWrapper(self,
                                (InneractiveInternalBrowserActivity.InternalBrowserListener) args.get(0), ctx); }});
            // The counter update happens after every entry is added, so the map contents do not
            // depend on the parity check that follows.
            int step = flowState + 97;
            flowSeed = step % 128;
            if ((step % 2 == 0 ? 1 : zero) != 1) {
                return h;
            }
            try {
                ((FyberMarketplaceBridge) null).superHashCode();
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
            // The first update reads flowSeed and writes flowState. The second then reads that new
            // flowState, so the two updates chain within one call.
            int step = flowSeed + 87;
            flowState = step % 128;
            int parity = step % 2;
            InneractiveAdRequest currentProcessedRequest = spot.getCurrentProcessedRequest();
            // This reads flowState just after the write above. With flowSeed = 1, the step is 1 +
            // 87 = 88, so flowState = 88, and then 88 + 63 = 151 gives flowSeed = 151 % 128 = 23.
            int nextStep = flowState + 63;
            flowSeed = nextStep % 128;
            // An even nextStep gives 0, passes != 1 and divides by zero; the catch rethrows that
            // ArithmeticException. An odd nextStep returns the request, as in the example above,
            // where 151 is odd.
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
            // Reads flowState and writes flowSeed. An odd step returns the id from the first
            // branch. An even step reads the id and then the length of a null array, which throws
            // NullPointerException. With flowState = 0 the step is 57, odd, so the id is returned
            // and flowSeed becomes 57.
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
            // Both counter updates read flowState and write flowSeed, so the second overwrites the
            // first: with flowState = 0, flowSeed is 33 after the first and 65 after the second.
            // No parity is tested here, so the counters cannot make this method throw.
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
            // step = flowSeed + 53. An odd step reads the flag and then throws
            // NullPointerException from the null array; an even step returns the flag. With
            // flowSeed = 1 the step is 54, even, so the flag is returned and flowState becomes 54.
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
            // The counters chain: flowState = (flowSeed + 15) % 128, then nextStep = flowState +
            // 23. An even nextStep gives 30, passes != 81 and divides by zero; an odd one returns
            // the flag. With flowSeed = 1, flowState becomes 16 and nextStep 39, odd, so the flag
            // is returned.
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
            // step = flowState + 9. An even step gives 0, passes != 1, and takes the first branch,
            // which throws NullPointerException after reading the URL; an odd step takes the
            // second branch. With flowState = 0 the step is 9, so the URL is returned, flowSeed
            // becomes 9 and flowState 48.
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
            // step = flowSeed + 25. An odd step gives 12, fails != 12, and takes the second
            // branch, which calls through a null reference and throws. An even step returns the
            // layout. With flowSeed = 1 the step is 26, so the layout is returned.
            int step = flowSeed + 25;
            flowState = step % 128;
            ViewGroup layout;
            if ((step % 2 != 0 ? 12 : 93) != 12) {
                layout = activity.getLayout();
            } else {
                layout = activity.getLayout();
                try {
                    ((FyberMarketplaceBridge) null).superHashCode();
                } catch (Throwable t) {
                    throw t;
                }
            }
            return layout;
        }

        /**
         * Reads stateIndex and writes stateCounter. An even sum reads the controller and then
         * throws NullPointerException from the call on a null reference; an odd sum returns the
         * controller. With stateIndex = 0 the sum is 67, odd, so the controller is returned.
         */
        static InneractiveUnitController getSelectedUnitController(InneractiveAdSpot spot) {
            int i = stateIndex + 67;
            stateCounter = i % 128;
            InneractiveUnitController selectedUnitController;
            if (i % 2 == 0) {
                selectedUnitController = spot.getSelectedUnitController();
                ((FyberMarketplaceBridge) null).superHashCode();
            } else {
                selectedUnitController = spot.getSelectedUnitController();
            }
            return selectedUnitController;
        }

        /**
         * Returns the content controller typed as Object. An odd stateCounter + 119 divides by
         * zero after the read and throws ArithmeticException. With stateCounter = 1 the sum is
         * 120, even, so the controller is returned and stateIndex becomes 120.
         */
        static Object getSelectedContentController(InneractiveUnitController controller) {
            int i = stateCounter + 119;
            stateIndex = i % 128;
            InneractiveContentController selectedContentController;
            if (i % 2 != 0) {
                selectedContentController = controller.getSelectedContentController();
                int i1 = 88 / 0;
            } else {
                selectedContentController = controller.getSelectedContentController();
            }
            return selectedContentController;
        }

        /**
         * Two tests run in turn: an odd stateCounter + 21 divides by zero, and then an even
         * stateIndex + 71 throws NullPointerException. With stateCounter = 1, stateIndex becomes
         * 22 and the second sum is 93, odd, so the listener is returned.
         */
        static InneractiveContentController.EventsListener getEventsListener(InneractiveFullscreenVideoContentController controller) {
            int i = stateCounter + 21;
            stateIndex = i % 128;
            InneractiveContentController.EventsListener eventsListener;
            if (i % 2 != 0) {
                eventsListener = controller.getEventsListener();
                int i1 = 68 / 0;
            } else {
                eventsListener = controller.getEventsListener();
            }
            int i2 = stateIndex + 71;
            stateCounter = i2 % 128;
            if (i2 % 2 != 0) {
                return eventsListener;
            }
            ((FyberMarketplaceBridge) null).superHashCode();
            return eventsListener;
        }

        /**
         * The listener is installed before any parity test, so even when the test below throws,
         * the controller already holds it. An odd stateCounter + 47 throws NullPointerException;
         * with stateCounter = 1 the sum is 48, even, and the method returns normally.
         */
        static void setEventsListener(InneractiveContentController controller,
                InneractiveContentController.EventsListener listener) {
            int i = stateCounter + 11;
            stateIndex = i % 128;
            int i1 = i % 2;
            controller.setEventsListener(listener);
            int i2 = stateCounter + 47;
            stateIndex = i2 % 128;
            if (i2 % 2 == 0) {
                return;
            }
            int length = ((Object[]) null).length;
        }

        /**
         * 77 and 115 are both odd, so the two sums read from stateCounter share their parity. An
         * even stateCounter makes both sums odd, and the first branch then throws
         * NullPointerException. An odd stateCounter, such as the initial 1, gives 78 and 116 and
         * returns the spot.
         */
        static InneractiveAdSpot getAdSpot(InneractiveAdViewUnitController controller) {
            int i = stateCounter + 77;
            stateIndex = i % 128;
            InneractiveAdSpot adSpot;
            if (i % 2 != 0) {
                adSpot = controller.getAdSpot();
                int length = ((Object[]) null).length;
            } else {
                adSpot = controller.getAdSpot();
            }
            int i1 = stateCounter + 115;
            stateIndex = i1 % 128;
            if (i1 % 2 == 0) {
                return adSpot;
            }
            int length = ((Object[]) null).length;
            return adSpot;
        }

        static Enum parseUnitDisplayType(String s) {
            // Same two-stage lookup as loadClassFallback, but index starts at -1, so a hash miss
            // or a failed equals stays at -1 and reaches the default case. A null s throws
            // NullPointerException at hashCode.
            int index = -1;
            int hashCode = s.hashCode();
            switch (hashCode) {
                case -2032180703:
                    // This slice, offset 1534 with length 7, is the last in charTable and ends at
                    // index 1540.
                    if (s.equals(decodeString(1534, '\0', 7).intern())) {
                        index = 7;
                    }
                    break;
                case -1841345251:
                    if (s.equals(decodeString(1520, '\0', 6).intern())) {
                        // A matching name updates stateIndex from stateCounter without testing
                        // parity, so the index set next does not depend on the counters.
                        int i2 = stateCounter + 9;
                        stateIndex = i2 % 128;
                        int i3 = i2 % 2;
                        index = 5;
                    }
                    break;
                case -1372958932:
                    if (s.equals(decodeString(1480, '\ue116', 12).intern())) {
                        index = 0;
                    }
                    break;
                case -1201514634:
                    if (s.equals(decodeString(1526, '\ud3e7', 8).intern())) {
                        index = 6;
                    }
                    break;
                case -77725029:
                    if (s.equals(decodeString(1492, '\ub601', 9).intern())) {
                        int i2 = stateCounter + 41;
                        stateIndex = i2 % 128;
                        int i3 = i2 % 2;
                        index = 1;
                    }
                    break;
                case 73622449:
                    if (s.equals(decodeString(1501, '\u22ae', 5).intern())) {
                        index = 2;
                    }
                    break;
                case 543046670:
                    if (s.equals(decodeString(1512, '\0', 8).intern())) {
                        index = 4;
                    }
                    break;
                case 1951953708:
                    if (s.equals(decodeString(1506, '\0', 6).intern())) {
                        index = 3;
                        int i2 = stateIndex + 63;
                        stateCounter = i2 % 128;
                        int i3 = i2 % 2;
                    }
                    break;
                default:
                    break;
            }
            // Indices 0 to 7 map one to one onto UnitDisplayType constants. Only the MRECT case
            // and the default case run a parity test before returning.
            switch (index) {
                case 0:
                    return UnitDisplayType.INTERSTITIAL;
                case 1:
                    return UnitDisplayType.LANDSCAPE;
                case 2: {
                    UnitDisplayType type = UnitDisplayType.MRECT;
                    // An even stateIndex + 99 throws NullPointerException after MRECT has been
                    // read. With stateIndex = 0 the sum is 99, odd, so MRECT is returned.
                    int i2 = stateIndex + 99;
                    stateCounter = i2 % 128;
                    if (i2 % 2 == 0) {
                        ((FyberMarketplaceBridge) null).superHashCode();
                    }
                    return type;
                }
                case 3:
                    return UnitDisplayType.BANNER;
                case 4:
                    return UnitDisplayType.REWARDED;
                case 5:
                    return UnitDisplayType.SQUARE;
                case 6:
                    return UnitDisplayType.VERTICAL;
                case 7:
                    return UnitDisplayType.DEFAULT;
                default: {
                    // An unknown name returns null only when stateCounter + 25 is even; an odd sum
                    // divides by zero and throws ArithmeticException. With stateCounter = 1 the
                    // sum is 26, so null is returned.
                    int i2 = stateCounter + 25;
                    stateIndex = i2 % 128;
                    if (i2 % 2 != 0) {
                        int i3 = 82 / 0;
                    }
                    return null;
                }
            }
        }

        /**
         * Both tests read stateIndex, which this method does not write, and 119 and 15 are both
         * odd. An even stateIndex therefore makes both sums odd and returns the id, while an odd
         * stateIndex throws NullPointerException in the first test.
         */
        static int getMraidWebViewId() {
            int i = stateIndex + 119;
            stateCounter = i % 128;
            int inneractiveWebviewMraid;
            if (i % 2 != 0) {
                inneractiveWebviewMraid = R.id.inneractive_webview_mraid;
            } else {
                inneractiveWebviewMraid = R.id.inneractive_webview_mraid;
                ((FyberMarketplaceBridge) null).superHashCode();
            }
            int i1 = stateIndex + 15;
            stateCounter = i1 % 128;
            if (i1 % 2 != 0) {
                return inneractiveWebviewMraid;
            }
            ((FyberMarketplaceBridge) null).superHashCode();
            return inneractiveWebviewMraid;
        }

        static VideoViewListenerWrapper newVideoViewListenerWrapper(FyberMarketplaceBridge adapter,
                IArichMediaVideoView.BaseVideoViewListener listener, CallSink info) {
            // adapter.new makes adapter the wrapper's outer instance, which the wrapper stores as
            // host. An odd stateCounter + 29 then divides by zero. With stateCounter = 1 the sum
            // is 30, so the wrapper is returned.
            VideoViewListenerWrapper wrapper = adapter.new VideoViewListenerWrapper(listener, info);
            int i = stateCounter + 29;
            stateIndex = i % 128;
            if (i % 2 == 0) {
                return wrapper;
            }
            int i1 = 65 / 0;
            return wrapper;
        }

        static FullscreenAdEventsListenerWrapper newFullscreenAdEventsListenerWrapper(FyberMarketplaceBridge adapter,
                InneractiveFullscreenAdEventsListener listener, CallSink info) {
            FullscreenAdEventsListenerWrapper wrapper = adapter.new FullscreenAdEventsListenerWrapper(listener, info);
            // An odd stateIndex + 41 returns the wrapper and an even one throws
            // NullPointerException. With stateIndex = 0 the sum is 41, so the wrapper is returned.
            int i = stateIndex + 41;
            stateCounter = i % 128;
            if (i % 2 != 0) {
                return wrapper;
            }
            ((FyberMarketplaceBridge) null).superHashCode();
            return wrapper;
        }

        static VideoContentListenerWrapper newVideoContentListenerWrapper(FyberMarketplaceBridge adapter,
                VideoContentListener listener, CallSink info) {
            VideoContentListenerWrapper wrapper = adapter.new VideoContentListenerWrapper(listener, info);
            // An even stateIndex + 59 throws NullPointerException before returning. With
            // stateIndex = 0 the sum is 59, odd, so the wrapper is returned.
            int i = stateIndex + 59;
            stateCounter = i % 128;
            if (i % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return wrapper;
        }

        static Object newBrowserListenerWrapper(FyberMarketplaceBridge adapter,
                InternalBrowserListener listener, CallSink info) {
            BrowserListenerWrapper wrapper = adapter.new BrowserListenerWrapper(listener, info);
            // No parity is tested here, so once the wrapper is built it is returned for any
            // counter value.
            int i = stateIndex + 77;
            stateCounter = i % 128;
            int i1 = i % 2;
            return wrapper;
        }

        /**
         * The cast to T is erased, so the original Throwable is thrown unchanged. The
         * RuntimeException return type only lets callers write throw rethrow(e) and end their code
         * path there.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
            throw (T) e;
        }

        // Decodes an obfuscated string from the character table.
        private static String decodeString(int offset, char key, int length) {
            // i3 comes from stateIndex, which the loop never writes, so every pass of one call
            // takes the same branch. With stateIndex = 0 it is 121, odd, and each char becomes
            // charTable[offset + i] XOR (i * decodeSeed) XOR key, cut to 16 bits.
            char[] rawCharacters = new char[length];
            int i = 0;
            while (i < length) {
                int i2 = stateIndex;
                int i3 = i2 + 121;
                stateCounter = i3 % 128;
                if (i3 % 2 == 0) {
                    rawCharacters[i] = (char) ((charTable[offset % i] ^ (i | decodeSeed)) * key);
                    i += 11;
                    continue;
                }
                // At i = 0 the product is 0, so the first char is charTable[offset] XOR key alone.
                // A key of '\0' leaves only the product applied to each char.
                rawCharacters[i] = (char) (charTable[offset + i] ^ i * decodeSeed ^ key);
                i++;
            }
            String decodedString = new String(rawCharacters);
            // This last update writes stateCounter but tests nothing, so it has no effect on the
            // decoded string.
            int i2 = stateIndex;
            int i3 = i2 + 51;
            stateCounter = i3 % 128;
            int i4 = i3 % 2;
            return decodedString;
        }

        /**
         * Sits between the SDK and the browser listener it was built with. Both callbacks pass a
         * decoded string to the outer bridge's forwardEvent with the stored CallSink, then call
         * the wrapped listener if it is not null. getValue returns that listener.
         */
        class BrowserListenerWrapper implements InternalBrowserListener, ValueSource {
            /**
             * counter and lastIndex are this wrapper type's own counter pair. All its instances
             * share them, and they are separate from the bridge's counters.
             */
            private static int counter = 1;
            private static int lastIndex;
            private static char[] charTable = {};
            private FyberMarketplaceBridge adapter;
            private InternalBrowserListener originalListener;
            private CallSink restoreInfo;

            BrowserListenerWrapper(InternalBrowserListener listener, CallSink info) {
                // Stores the outer instance explicitly, so forwardEvent is called on the bridge
                // whose factory created this wrapper.
                this.adapter = FyberMarketplaceBridge.this;
                this.originalListener = listener;
                this.restoreInfo = info;
            }

            @Override
            public void onApplicationInBackground() {
                // lastIndex + 117 picks how the event is forwarded. An odd sum passes the string
                // with no extra arguments and reversal set in decodeText. An even sum passes one
                // null argument and no reversal. Either way, a null wrapped listener ends the call
                // after forwarding.
                int i = lastIndex;
                int i2 = i + 117;
                counter = i2 % 128;
                if (i2 % 2 != 0) {
                    this.adapter.forwardEvent(this, this.restoreInfo, decodeText(true, (String) null, new int[0]).intern());
                    if (this.originalListener == null) {
                        return;
                    }
                } else {
                    this.adapter.forwardEvent(this, this.restoreInfo, decodeText(false, (String) null, new int[0]).intern(), new Object[1]);
                    if (this.originalListener == null) {
                        return;
                    }
                }
                // Reached only with a non-null wrapped listener. The update moves lastIndex and
                // does not affect the call that follows.
                int i3 = counter;
                int i4 = i3 + 79;
                lastIndex = i4 % 128;
                int i5 = i4 % 2;
                this.originalListener.onApplicationInBackground();
            }

            @Override
            public void onInternalBrowserDismissed() {
                // counter + 103 picks the forwardEvent form: an odd sum adds a one-element
                // argument array and an even sum passes none. With counter = 1 the sum is 104,
                // even.
                int i = counter;
                int i2 = i + 103;
                lastIndex = i2 % 128;
                if (i2 % 2 != 0) {
                    this.adapter.forwardEvent(this, this.restoreInfo, decodeText(true, "", new int[0]).intern(), new Object[1]);
                    if (this.originalListener == null) {
                        return;
                    }
                } else {
                    this.adapter.forwardEvent(this, this.restoreInfo, decodeText(true, "", new int[0]).intern());
                    if (this.originalListener == null) {
                        return;
                    }
                }
                // An even lastIndex + 101 calls the wrapped listener and then throws
                // NullPointerException; an odd sum only calls it. Either way the listener runs
                // first. With counter = 1 above, lastIndex is 104 and the sum is 205, odd.
                int i6 = lastIndex;
                int i7 = i6 + 101;
                counter = i7 % 128;
                if (i7 % 2 == 0) {
                    this.originalListener.onInternalBrowserDismissed();
                    int length = ((Object[]) null).length;
                    return;
                }
                this.originalListener.onInternalBrowserDismissed();
            }

            @Override
            public final Object getValue() {
                // Returns the wrapped listener, which may be null, unless lastIndex + 23 is even,
                // in which case NullPointerException is thrown. With lastIndex = 0 the sum is 23,
                // odd, so the listener is returned.
                int i = lastIndex;
                int i2 = i + 31;
                counter = i2 % 128;
                int i3 = i2 % 2;
                InternalBrowserListener internalBrowserListener = this.originalListener;
                int i4 = lastIndex + 23;
                counter = i4 % 128;
                if (i4 % 2 != 0) {
                    return internalBrowserListener;
                }
                int length = ((Object[]) null).length;
                return internalBrowserListener;
            }

            private static String decodeText(boolean reverseBytes, String textToDecode, int[] helpers) {
                int i = lastIndex;
                int i2 = i + 95;
                counter = i2 % 128;
                // i4 is the start index of the final shift loop and stays 0 until that loop runs.
                int i4 = 0;
                if (i2 % 2 == 0) {
                    int i3 = ((Object[]) null).length;
                }
                byte[] bytesToDecode = null;
                // A null text skips the key step, so the copied chars go on unchanged. Otherwise
                // each char of the text gives one ISO-8859-1 byte, and an odd lastIndex sum
                // divides by zero right after the conversion.
                if (textToDecode != null) {
                    int i6 = counter;
                    int i7 = i6 + 37;
                    lastIndex = i7 % 128;
                    try {
                        if (i7 % 2 != 0) {
                            bytesToDecode = textToDecode.getBytes("ISO-8859-1");
                            int i8 = 11 / 0;
                        } else {
                            bytesToDecode = textToDecode.getBytes("ISO-8859-1");
                        }
                    } catch (UnsupportedEncodingException e) {
                        throw FyberMarketplaceBridge.<RuntimeException>rethrow(e);
                    }
                }
                // helpers must hold four ints, read in this order: offset, length, char offset and
                // rotation steps.
                int offset = helpers[0];
                int length = helpers[1];
                int charOffset = helpers[2];
                int numberOfSteps = helpers[3];
                char[] decodedCharacters = new char[length];
                System.arraycopy(charTable, offset, decodedCharacters, 0, length);
                char[] convertedCharacters = decodedCharacters;
                if (bytesToDecode != null) {
                    convertedCharacters = new char[length];
                    char lastCharacter = 0;
                    for (int i9 = 0; i9 < length; i9++) {
                        // A key byte of 1 adds one to the doubled char; any other value does not.
                        // Each output also subtracts the previous output, so the chain runs left
                        // to right: inputs 10 and 15, with the second key byte 1, give 20 and then
                        // 31 - 20 = 11.
                        if (bytesToDecode[i9] == 1) {
                            int i10 = lastIndex;
                            int i11 = i10 + 117;
                            counter = i11 % 128;
                            int i12 = i11 % 2;
                            convertedCharacters[i9] = (char) ((decodedCharacters[i9] << 1) + 1 - lastCharacter);
                        } else {
                            convertedCharacters[i9] = (char) ((decodedCharacters[i9] << 1) - lastCharacter);
                        }
                        lastCharacter = convertedCharacters[i9];
                    }
                }
                if (numberOfSteps > 0) {
                    int i12 = counter;
                    int i13 = i12 + 125;
                    lastIndex = i13 % 128;
                    i12 = i13 % 2;
                    char[] switchedHalves = new char[length];
                    System.arraycopy(convertedCharacters, 0, switchedHalves, 0, length);
                    // Rotates left by numberOfSteps: length 5 with 2 steps turns a b c d e into c
                    // d e a b.
                    System.arraycopy(switchedHalves, 0, convertedCharacters, length - numberOfSteps, numberOfSteps);
                    System.arraycopy(switchedHalves, numberOfSteps, convertedCharacters, 0, length - numberOfSteps);
                }
                // Reversal runs after the rotation and before the shift.
                if (reverseBytes) {
                    int i14 = lastIndex;
                    int i15 = i14 + 7;
                    counter = i15 % 128;
                    i14 = i15 % 2;
                    char[] reversedCharacters = new char[length];
                    for (int i16 = 0; i16 < length; i16++) {
                        reversedCharacters[i16] = convertedCharacters[(length - i16) - 1];
                    }
                    convertedCharacters = reversedCharacters;
                }
                // Subtracts helpers[2], the same value as charOffset, from every char; the result
                // wraps modulo 65536 because char is unsigned.
                if (charOffset > 0) {
                    for (; i4 < length; i4++) {
                        convertedCharacters[i4] -= helpers[2];
                    }
                }
                return new String(convertedCharacters);
            }
        }

        /** Observes a fullscreen (interstitial) ad's lifecycle. */
        class FullscreenAdEventsListenerWrapper implements InneractiveFullscreenAdEventsListener, ValueSource {
            // Counters stepped on every call to pick branches.
            private static int flowCounter = 1;
            private static int flowToggle;
            /**
             * decodeString reads cipherBytes whenever it is not null, and falls back to
             * cipherShorts only when it is null.
             */
            private static short[] cipherShorts;
            private static byte[] cipherBytes = {};
            /**
             * charBase, lengthBase and indexBase are added to decodeString's firstChar,
             * lengthOffset and indexOffset arguments. With lengthBase 68, onAdClicked's
             * lengthOffset of -19 asks for 49 chars.
             */
            private static int charBase = 1939778039;
            private static int lengthBase = 68;
            private static int indexBase = -1268464514;
            private FyberMarketplaceBridge host;
            private InneractiveFullscreenAdEventsListener original;
            private CallSink callSink;

            /**
             * Stores the outer instance as host, so forwardEvent reaches the bridge whose factory
             * built this wrapper.
             */
            FullscreenAdEventsListenerWrapper(InneractiveFullscreenAdEventsListener originalListener, CallSink sink) {
                host = FyberMarketplaceBridge.this;
                callSink = sink;
                original = originalListener;
            }

            /**
             * The ad was clicked.
             *
             * @param adSpot the fullscreen ad spot that triggered the callback
             */
            @Override
            public void onAdClicked(InneractiveAdSpot adSpot) {
                // The bridge receives the event, with the ad spot as the only argument, before the
                // wrapped listener does.
                host.forwardEvent(this, callSink, decodeString((byte) 0, -19, (short) -105, 1268464565, -1939777966).intern(), new Object[]{adSpot});
                int i = 1;
                if ((original != null ? 56 : 34) != 34) {
                    int i1 = flowToggle + 97;
                    flowCounter = i1 % 128;
                    // flowToggle + 97 decides what follows the listener call: an even sum calls
                    // the listener and then throws NullPointerException, and an odd sum only calls
                    // it. With flowToggle = 0 the sum is 97, odd.
                    if ((i1 % 2 != 0 ? 0 : i) != 0) {
                        original.onAdClicked(adSpot);
                        try {
                            int length = ((Object[]) null).length;
                        } catch (Throwable throwable) {
                            throw throwable;
                        }
                    } else {
                        original.onAdClicked(adSpot);
                    }
                }
                int i1 = flowToggle + 73;
                flowCounter = i1 % 128;
                int i2 = i1 % 2;
            }

            /**
             * The ad appeared on screen.
             *
             * @param adSpot the fullscreen ad spot that triggered the callback
             */
            @Override
            public void onAdImpression(InneractiveAdSpot adSpot) {
                // flowCounter + 63 picks the decode arguments for the forwarded string. Both
                // branches forward the spot and return early when no listener is wrapped. With
                // flowCounter = 1 the sum is 64, even, so the second branch runs.
                int i = flowCounter + 63;
                flowToggle = i % 128;
                if (i % 2 != 0) {
                    host.forwardEvent(this, callSink, decodeString((byte) 1, 123, (short) 77, 1268464514, -1939777966).intern(), new Object[]{adSpot});
                    if ((original != null ? 86 : 73) != 86) {
                        return;
                    }
                } else {
                    host.forwardEvent(this, callSink, decodeString((byte) 0, -16, (short) -20, 1268464514, -1939777966).intern(), new Object[]{adSpot});
                    if ((original != null ? 93 : 76) != 93) {
                        return;
                    }
                }
                int i1 = flowToggle + 19;
                flowCounter = i1 % 128;
                // An even flowToggle + 19 calls the listener and then throws NullPointerException;
                // an odd sum calls it and returns. With flowToggle = 64 from the step above, the
                // sum is 83, odd.
                if (i1 % 2 == 0) {
                    original.onAdImpression(adSpot);
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
                } else {
                    original.onAdImpression(adSpot);
                }
            }

            /**
             * The ad was dismissed.
             *
             * @param adSpot the fullscreen ad spot that triggered the callback
             */
            @Override
            public void onAdDismissed(InneractiveAdSpot adSpot) {
                // Forwards the spot, then calls the listener only when one is wrapped. The counter
                // steps inside that branch do not change its path.
                host.forwardEvent(this, callSink, decodeString((byte) 0, -17, (short) 111, 1268464678, -1939777966).intern(), new Object[]{adSpot});
                if ((original != null ? 68 : 2) == 68) {
                    int i = flowCounter + 65;
                    flowToggle = i % 128;
                    int i2 = i % 2;
                    original.onAdDismissed(adSpot);
                    int i3 = flowToggle + 105;
                    flowCounter = i3 % 128;
                    if (i3 % 2 == 0) {
                    }
                }
            }

            /**
             * The internal browser is about to close.
             *
             * @param adSpot the fullscreen ad spot that triggered the callback
             */
            @Override
            public void onAdWillCloseInternalBrowser(InneractiveAdSpot adSpot) {
                // No branch here depends on the counters: the spot is forwarded, then the listener
                // is called when present. onAdWillOpenExternalApp below has the same shape.
                int i = flowToggle + 81;
                flowCounter = i % 128;
                int i2 = i % 2;
                host.forwardEvent(this, callSink, decodeString((byte) 0, -2, (short) -106, 1268464613, -1939777966).intern(), new Object[]{adSpot});
                if ((original != null ? 25 : 85) == 25) {
                    original.onAdWillCloseInternalBrowser(adSpot);
                }
                int i3 = flowToggle + 111;
                flowCounter = i3 % 128;
                int i4 = i3 % 2;
            }

            /**
             * The ad is about to leave the app.
             *
             * @param adSpot the fullscreen ad spot that triggered the callback
             */
            @Override
            public void onAdWillOpenExternalApp(InneractiveAdSpot adSpot) {
                int i = flowToggle + 15;
                flowCounter = i % 128;
                int i2 = i % 2;
                host.forwardEvent(this, callSink, decodeString((byte) 0, -7, (short) -105, 1268464728, -1939777966).intern(), new Object[]{adSpot});
                if ((original != null ? 1 : 0) == 1) {
                    int i3 = flowToggle + 101;
                    flowCounter = i3 % 128;
                    int i4 = i3 % 2;
                    original.onAdWillOpenExternalApp(adSpot);
                }
            }

            @Override
            public final Object getValue() {
                // Returns the wrapped listener, which may be null. Neither counter update is
                // tested, so the counters cannot make this throw.
                int i = flowCounter + 75;
                flowToggle = i % 128;
                int i2 = i % 2;
                InneractiveFullscreenAdEventsListener inneractiveFullscreenAdEventsListener = this.original;
                int i3 = flowCounter + 21;
                flowToggle = i3 % 128;
                int i4 = i3 % 2;
                return inneractiveFullscreenAdEventsListener;
            }

            private static String decodeString(byte mask, int lengthOffset, short delta, int indexOffset, int firstChar) {
                StringBuilder builder = new StringBuilder();
                // The string length is lengthOffset + lengthBase. Only a sum of exactly -1 swaps
                // in a length read from the table at indexBase + indexOffset. When the final
                // length is 0 or less, the loop is skipped and an empty string is returned.
                int length = lengthOffset + lengthBase;
                int lengthFromTable;
                if (length == -1) {
                    int i5 = flowCounter + 91;
                    flowToggle = i5 % 128;
                    int i6 = i5 % 2;
                    lengthFromTable = 1;
                } else {
                    lengthFromTable = 0;
                }
                if ((lengthFromTable != 0 ? 1 : 0) != 0) {
                    int i5 = flowCounter + 113;
                    flowToggle = i5 % 128;
                    int i6 = i5 % 2;
                    byte[] bytes = cipherBytes;
                    if (bytes != null) {
                        length = (byte) (bytes[indexBase + indexOffset] + lengthBase);
                    } else {
                        length = (short) (cipherShorts[indexBase + indexOffset] + lengthBase);
                    }
                }
                if ((length > 0 ? 43 : 12) != 12) {
                    int i5 = flowCounter + 29;
                    flowToggle = i5 % 128;
                    int i6 = i5 % 2;
                    // Decoding walks the table from indexOffset + indexBase + length - 2, one
                    // place further when the length came from the table.
                    int startIndex = indexOffset + length - 2 + indexBase;
                    int extra;
                    if (lengthFromTable != 0) {
                        int i9 = flowToggle + 99;
                        flowCounter = i9 % 128;
                        if (i9 % 2 == 0) {
                        }
                        extra = 1;
                    } else {
                        extra = 0;
                    }
                    int index = startIndex + extra;
                    // The first char is firstChar + charBase. Each later char adds (table entry +
                    // delta) XOR mask to the previous char, and the index moves down by one.
                    char current = (char) (firstChar + charBase);
                    builder.append(current);
                    for (int position = 1; position < length; position++) {
                        int i11 = flowCounter + 97;
                        flowToggle = i11 % 128;
                        int i12 = i11 % 2;
                        int nextIndex;
                        short step;
                        int nextChar;
                        if ((cipherBytes != null ? 0 : 1) != 0) {
                            short[] shorts = cipherShorts;
                            nextIndex = index - 1;
                            step = (short) (shorts[index] + delta);
                            nextChar = current + (step ^ mask);
                        } else {
                            // When cipherBytes is present, flowCounter + 9 picks the step rule. An
                            // even sum uses the same add-and-XOR rule as the shorts. An odd sum
                            // multiplies by the masked difference and moves the index up by six.
                            int i15 = flowCounter + 9;
                            flowToggle = i15 % 128;
                            if (i15 % 2 != 0) {
                                byte[] bytes = cipherBytes;
                                nextIndex = index + 6;
                                nextChar = current * ((byte) (bytes[index] - delta) & mask);
                            } else {
                                byte[] bytes = cipherBytes;
                                nextIndex = index - 1;
                                step = (byte) (bytes[index] + delta);
                                nextChar = current + (step ^ mask);
                            }
                        }
                        current = (char) nextChar;
                        index = nextIndex;
                        builder.append(current);
                    }
                }
                return builder.toString();
            }
        }

        /** Observes the video view's playback callbacks. */
        class VideoViewListenerWrapper implements IArichMediaVideoView.BaseVideoViewListener, ValueSource {
            // Counters stepped on every call to pick branches.
            private static int flowCounter = 1;
            private static int flowToggle;
            private static int[] cipherKey = {};
            /**
             * host, original and callSink are set only in the constructor: the outer bridge, the
             * listener passed to the factory, and the factory's CallSink.
             */
            private FyberMarketplaceBridge host;
            private IArichMediaVideoView.BaseVideoViewListener original;
            private CallSink callSink;

            VideoViewListenerWrapper(IArichMediaVideoView.BaseVideoViewListener baseVideoViewListener, CallSink sink) {
                host = FyberMarketplaceBridge.this;
                callSink = sink;
                original = baseVideoViewListener;
            }

            /**
             * The video finished playing.
             *
             * @param visibleFlag the flag passed by the callback
             */
            @Override
            public void onVideoCompleted(boolean visibleFlag) {
                // flowCounter + 47 picks the branch. An odd sum takes the first branch, whose args
                // array has length 0, so the store to args[1] throws
                // ArrayIndexOutOfBoundsException before anything is forwarded. An even sum
                // forwards the flag boxed as Boolean and then calls the listener. With flowCounter
                // = 1 the sum is 48, even.
                int i = flowCounter + 47;
                flowToggle = i % 128;
                int i1 = i % 2;
                int i2 = 0;
                if ((i1 != 0 ? 0 : 1) != 1) {
                    FyberMarketplaceBridge adapter = host;
                    CallSink sink = callSink;
                    String eventName = decodeString(new int[]{}, 47)
                            .intern();
                    Object[] args = new Object[0];
                    args[1] = visibleFlag;
                    adapter.forwardEvent(this, sink, eventName, args);
                    if ((original != null ? 1 : i2) == 1) {
                        original.onVideoCompleted(visibleFlag);
                    }
                } else {
                    host.forwardEvent(this, callSink, decodeString(new int[]{}, 38).intern(), new Object[]{Boolean.valueOf(visibleFlag)});
                    if ((original != null ? 24 : 46) == 24) {
                        original.onVideoCompleted(visibleFlag);
                    }
                }
                int i3 = flowCounter + 53;
                flowToggle = i3 % 128;
                int i4 = i3 % 2;
            }

            /**
             * Playback failed.
             *
             * @param shouldIgnore the flag passed by the callback
             */
            @Override
            public void onVideoError(boolean shouldIgnore) {
                // The flag is forwarded, boxed as Boolean, before the listener sees it. The
                // listener call itself does not depend on any parity.
                int i = flowCounter + 53;
                flowToggle = i % 128;
                int i2 = i % 2;
                host.forwardEvent(this, callSink, decodeString(new int[]{}, 34).intern(), new Object[]{Boolean.valueOf(shouldIgnore)});
                if ((original != null ? 1 : 0) == 1) {
                    int i3 = flowCounter + 31;
                    flowToggle = i3 % 128;
                    int i4 = i3 % 2;
                    original.onVideoError(shouldIgnore);
                }
                // An even flowToggle + 49 throws NullPointerException after the listener has
                // already run; an odd sum returns.
                int i3 = flowToggle + 49;
                flowCounter = i3 % 128;
                if ((i3 % 2 == 0 ? 33 : 66) != 66) {
                    try {
                        int length = ((Object[]) null).length;
                        return;
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
                }
            }

            @Override
            public final Object getValue() {
                // Two tests guard the read: an even flowToggle + 13 divides by zero, and an even
                // flowToggle + 125 throws NullPointerException. Both constants are odd, so an odd
                // flowToggle fails the first test, while an even flowToggle, such as the initial
                // 0, passes both.
                int i = flowToggle + 13;
                flowCounter = i % 128;
                int i1 = i % 2;
                int i2 = 1;
                IArichMediaVideoView.BaseVideoViewListener baseVideoViewListener;
                if ((i1 == 0 ? 1 : 0) != 0) {
                    baseVideoViewListener = this.original;
                    try {
                        int i3 = 33 / 0;
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
                } else {
                    baseVideoViewListener = this.original;
                }
                int i3 = flowToggle + 125;
                flowCounter = i3 % 128;
                if ((i3 % 2 == 0 ? 0 : i2) != 0) {
                    return baseVideoViewListener;
                }
                try {
                    int length = ((Object[]) null).length;
                    return baseVideoViewListener;
                } catch (Throwable throwable) {
                    throw throwable;
                }
            }

            /**
             * Each int yields two chars, high 16 bits first, and each pair of ints forms one
             * four-char block for BlockCipher.processBlock, run on a clone of cipherKey. data
             * needs an even count, and only the first length chars are kept: four ints make eight
             * chars, and length 6 keeps six. An odd flowCounter + 3 divides by zero when sizing
             * the result.
             */
            private static String decodeString(int[] data, int length) {
                int i1 = flowCounter + 3;
                flowToggle = i1 % 128;
                char[] block;
                char[] result;
                int[] key;
                int index;
                if ((i1 % 2 != 0 ? 62 : 0) != 62) {
                    block = new char[4];
                    result = new char[data.length << 1];
                    key = cipherKey.clone();
                    index = 0;
                } else {
                    block = new char[4];
                    result = new char[data.length % 0];
                    key = cipherKey.clone();
                    index = 1;
                }
                for (; (index < data.length ? 0 : 1) != 1; index += 2) {
                    int i3 = flowToggle + 31;
                    flowCounter = i3 % 128;
                    int i4 = i3 % 2;
                    block[0] = (char) (data[index] >> 16);
                    block[1] = (char) data[index];
                    int next = index + 1;
                    block[2] = (char) (data[next] >> 16);
                    block[3] = (char) data[next];
                    BlockCipher.processBlock(block, key, false);
                    // index advances by two ints per block, so offset = index * 2 puts block k at
                    // chars 4k to 4k + 3.
                    int offset = index << 1;
                    result[offset] = block[0];
                    result[offset + 1] = block[1];
                    result[offset + 2] = block[2];
                    result[offset + 3] = block[3];
                }
                return new String(result, 0, length);
            }
        }

        /** Observes the video content's playback callbacks. */
        class VideoContentListenerWrapper implements VideoContentListener, ValueSource {
            // Counters stepped on every call to pick branches.
            private static int flowCounter = 1;
            private static int flowToggle;
            /**
             * decodeString subtracts this from every char it reads from the table.
             */
            private static int charOffset = 252;
            private static char[] charTable = {};
            private static boolean decodeFromChars = true;
            private static boolean decodeFromBytes = true;
            private FyberMarketplaceBridge host;
            private VideoContentListener original;
            private CallSink callSink;

            VideoContentListenerWrapper(VideoContentListener originalListener, CallSink sink) {
                host = FyberMarketplaceBridge.this;
                original = originalListener;
                callSink = sink;
            }

            @Override
            public void onProgress(int firstValue, int secondValue) {
                // flowCounter + 23 picks how the two values are forwarded. With flowCounter = 1
                // the sum is 24, even, so the second branch passes both ints boxed as separate
                // arguments.
                int i2 = flowCounter + 23;
                flowToggle = i2 % 128;
                forward: {
                    if ((i2 % 2 != 0 ? 49 : 15) != 15) {
                        FyberMarketplaceBridge adapter = host;
                        CallSink sink = callSink;
                        String eventName = decodeString(null, null, 94,
                                "")
                                .intern();
                        Object[] args = new Object[3];
                        args[0] = firstValue;
                        args[0] = secondValue;
                        adapter.forwardEvent(this, sink, eventName, args);
                        if (original == null) {
                            break forward;
                        }
                    } else {
                        host.forwardEvent(this, callSink,
                                decodeString(null, null, 127,
                                "")
                                .intern(), Integer.valueOf(firstValue), Integer.valueOf(secondValue));
                        if (original == null) {
                            break forward;
                        }
                    }
                    // Reached only when a listener is wrapped. The final parity test below runs
                    // either way.
                    original.onProgress(firstValue, secondValue);
                    int i3 = flowToggle + 105;
                    flowCounter = i3 % 128;
                    if (i3 % 2 == 0) {
                    }
                }
                // An even flowToggle + 73 throws NullPointerException at the very end, after
                // forwarding and after any listener call.
                int i3 = flowToggle + 73;
                flowCounter = i3 % 128;
                if (i3 % 2 == 0) {
                    try {
                        int length = ((Object[]) null).length;
                        return;
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
                }
            }

            @Override
            public void onCompleted() {
                // Forwards with no extra arguments, then calls the listener if present. The
                // counter steps are not tested, so they cannot make this callback throw.
                int i = flowToggle + 43;
                flowCounter = i % 128;
                int i1 = i % 2;
                host.forwardEvent(this, callSink,
                        decodeString(null, null, 127,
                        "")
                        .intern());
                if ((original != null ? 93 : 64) != 64) {
                    original.onCompleted();
                    int i2 = flowCounter + 73;
                    flowToggle = i2 % 128;
                    if (i2 % 2 != 0) {
                    }
                }
            }

            @Override
            public void onPlayerError() {
                // Both branches forward and call the listener the same way, differing only in the
                // decode offset, 94 or 127. After that, an odd flowCounter + 43 throws
                // NullPointerException and an even sum returns.
                int i = flowToggle + 65;
                flowCounter = i % 128;
                int i1 = i % 2;
                int i2 = 0;
                if (i1 == 0) {
                    host.forwardEvent(this, callSink,
                            decodeString(null, null, 94,
                            "")
                            .intern());
                    if ((original != null ? 0 : 1) != 1) {
                        original.onPlayerError();
                    }
                } else {
                    host.forwardEvent(this, callSink,
                            decodeString(null, null, 127,
                            "")
                            .intern());
                    if (original != null) {
                        original.onPlayerError();
                    }
                }
                int i3 = flowCounter + 43;
                flowToggle = i3 % 128;
                if ((i3 % 2 != 0 ? 1 : i2) != 1) {
                    return;
                }
                try {
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable throwable) {
                    throw throwable;
                }
            }

            @Override
            public final Object getValue() {
                // An odd flowCounter + 21 divides by zero after the listener is read; an even sum
                // returns it. With flowCounter = 1 the sum is 22, even.
                int i = flowCounter + 21;
                flowToggle = i % 128;
                VideoContentListener listener;
                if ((i % 2 != 0 ? 0 : 1) != 1) {
                    listener = this.original;
                    try {
                        int i1 = 77 / 0;
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
                } else {
                    listener = this.original;
                }
                return listener;
            }

            /**
             * Maps each input code through the table entry at code + offset on the byte path, or
             * code - offset on the other two paths, minus charOffset. The input is read from its
             * last element back, so the output comes out reversed: for three bytes, result[0]
             * comes from bytes[2].
             */
            private static String decodeString(String text, int[] codes, int offset, String bytesSource) {
                int i1 = flowToggle + 105;
                flowCounter = i1 % 128;
                int i2 = i1 % 2;
                int index = 0;
                byte[] bytes;
                try {
                    bytes = (byte[]) ((bytesSource != null ? 1 : 0) != 0 ? bytesSource.getBytes("") : bytesSource);
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
                char[] textChars = (char[]) (text != null ? text.toCharArray() : text);
                char[] table = charTable;
                int shift = charOffset;
                // The byte path runs whenever decodeFromBytes is set. Otherwise the codes path
                // runs when decodeFromChars is false, and the text path runs when it is true.
                if ((decodeFromBytes ? 1 : 0) != 0) {
                    int length = bytes.length;
                    char[] result = new char[length];
                    int i5 = flowCounter + 15;
                    flowToggle = i5 % 128;
                    if (i5 % 2 != 0) {
                    }
                    for (; index < length; index++) {
                        result[index] = (char) (table[bytes[length - 1 - index] + offset] - shift);
                    }
                    String decoded = new String(result);
                    int i6 = flowCounter + 11;
                    flowToggle = i6 % 128;
                    int i7 = i6 % 2;
                    return decoded;
                }
                if ((decodeFromChars ? 1 : 0) != 1) {
                    int length = codes.length;
                    char[] result = new char[length];
                    for (; index < length; index++) {
                        result[index] = (char) (table[codes[length - 1 - index] - offset] - shift);
                    }
                    return new String(result);
                }
                int i5 = flowCounter + 79;
                flowToggle = i5 % 128;
                int i6 = i5 % 2;
                int length = textChars.length;
                char[] result = new char[length];
                while (index < length) {
                    result[index] = (char) (table[textChars[length - 1 - index] - offset] - shift);
                    index++;
                    int i7 = flowCounter + 99;
                    flowToggle = i7 % 128;
                    int i8 = i7 % 2;
                }
                return new String(result);
            }
        }

		/**
		 * Returns the inherited hashCode. Every call to it in this class goes through a null
		 * reference, so the call throws NullPointerException before this body runs.
		 */
		private int superHashCode() {
			return super.hashCode();
		}
    }

	// ==================================================================
	// Inneractive
	// ==================================================================

	public final static class InneractiveLegacyBridge extends InneractiveBridge {
		/**
		 * These two fields serve only getSdkVersion, and branchSeed is never reassigned after its
		 * initial 1.
		 */
		private static int branchCounter;
		private static int branchSeed = 1;
		/**
		 * decryptChars reads this table as charTable[start + index], so each slice's start plus
		 * its length must stay at or below the 1233 chars the initializer loads.
		 */
		private static char[] charTable;
		/**
		 * decryptChars multiplies this by each char index; only the low 16 bits of that product
		 * reach the char.
		 */
		private static long decodeKey;

		// Loads the encoded character table and its key
		static {
			// Uses the same loading scheme as FyberMarketplaceBridge: pairs of ISO-8859-1 bytes of
			// the literal become big-endian chars, 1233 of them, and any failure goes through
			// rethrow.
			try {
				char[] cs = new char[1233];
				ByteBuffer.wrap(""
						.getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 1233);
				charTable = cs;
				decodeKey = -8942438809768805794L;
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		public InneractiveLegacyBridge(String logTag, IAgent agent) {
			// logTag and agent go to InneractiveBridge unchanged; this class declares no instance
			// fields of its own.
			super(logTag, agent);
		}

		@Override
		public final String getSdkVersion()
		{
			// Because branchSeed stays 1, i2 is 94 on every call. That sum is even, so the ternary
			// gives 6 and the version is returned without reaching the null access.
			int i = branchSeed + 83;
			branchCounter = i % 128;
			int i1 = i % 2;
			String version = com.inneractive.api.ads.sdk.InneractiveAdManager.getVersion();
			int i2 = branchSeed + 93;
			branchCounter = i2 % 128;
			// On an odd counter the null dereference below throws
			if ((i2 % 2 != 0 ? 13 : 6) != 13) {
				return version;
			}
			try {
				int length = ((Object[]) null).length;
				return version;
			} catch (Throwable e1) {
				throw e1;
			}
		}

        /**
         * seed and cursor are only ever assigned as (the other one + a constant) % 128. Starting
         * from 0 and 1 they stay within 0..127; for example, seed 126 plus 3 gives 129, so cursor
         * becomes 1.
         */
        private static int seed;
        private static int cursor = 1;

        @Override
        final Map<String, ScriptFunction> createHandlers() {
            // Inside each anonymous ScriptFunction, this means the handler itself, so the adapter is
            // kept in a local for the two wrapping handlers to pass on.
            final InneractiveLegacyBridge signedAgentAdapter = this;
            // A fresh map is built on every call, so callers never share one instance. Keys are
            // interned, but HashMap still matches them with equals.
            final Map<String, ScriptFunction> handlers = new HashMap<>();
            // Each decryptChars call's first argument equals the previous call's first plus third
            // argument (0 + 17 = 17, 17 + 19 = 36, ..., 212 + 40 = 252). loadClassFallback,
            // parseBannerType and parseCreativeType continue the same chain from 252 up to 1216 +
            // 17 = 1233, so the ranges follow one another with no gaps or overlaps.
            handlers.put(decryptChars(0, '\u539e', 17).intern(), new ScriptFunction() {
                @Override
                public final Object handle(List<Object> list, CallSink callSink) {
                    // The argument list is cast without checks. A missing element throws
                    // IndexOutOfBoundsException and a value of another type throws
                    // ClassCastException; the same holds for every handler here.
                    return InneractiveLegacyBridge.parseBannerType((String) list.get(0));
                }
            });
            handlers.put(decryptChars(17, '\u300a', 19).intern(), new ScriptFunction() {
                @Override
                public final Object handle(List<Object> list, CallSink callSink) {
                    return InneractiveLegacyBridge.parseCreativeType((String) list.get(0));
                }
            });
            handlers.put(decryptChars(36, '\ua28a', 8).intern(), new ScriptFunction() {
                @Override
                public final Object handle(List<Object> list, CallSink callSink) {
                    return InneractiveLegacyBridge.getInterstitialViewString((InneractiveInterstitialView) list.get(0));
                }
            });
            handlers.put(decryptChars(44, '\0', 20).intern(), new ScriptFunction() {
                @Override
                public final Object handle(List<Object> list, CallSink callSink) {
                    // This handler reads the app id from a global config object, and the next one
                    // reads it from an ad request.
                    return InneractiveLegacyBridge.getGlobalAppId((InneractiveGlobalConfig) list.get(0));
                }
            });
            handlers.put(decryptChars(64, '\u2160', 17).intern(), new ScriptFunction() {
                @Override
                public final Object handle(List<Object> list, CallSink callSink) {
                    return InneractiveLegacyBridge.getRequestAppId((com.inneractive.api.ads.sdk.InneractiveAdRequest) list.get(0));
                }
            });
            handlers.put(decryptChars(81, '\0', 21).intern(), new ScriptFunction() {
                @Override
                public final Object handle(List<Object> list, CallSink callSink) {
                    // This handler and the one for getActiveAdListener never read the argument list,
                    // so an empty list is accepted.
                    return InneractiveLegacyBridge.getBridgeClass();
                }
            });
            handlers.put(decryptChars(102, '\uc85a', 25).intern(), new ScriptFunction() {
                @Override
                public final Object handle(List<Object> list, CallSink callSink) {
                    return InneractiveLegacyBridge.getInterstitialListener((InneractiveInterstitialView) list.get(0));
                }
            });
            handlers.put(decryptChars(127, '\uead9', 25).intern(), new ScriptFunction() {
                @Override
                public final Object handle(List<Object> list, CallSink callSink) {
                    // Expects exactly two leading elements: the view first, then the listener. The
                    // handler yields null because the setter has no result to return.
                    InneractiveLegacyBridge.setInterstitialListener((InneractiveInterstitialView) list.get(0),
                            (InneractiveInterstitialView.InneractiveInterstitialAdListener) list.get(1));
                    return null;
                }
            });
            handlers.put(decryptChars(152, '\0', 19).intern(), new ScriptFunction() {
                @Override
                public final Object handle(List<Object> list, CallSink callSink) {
                    return InneractiveLegacyBridge.getActiveAdListener();
                }
            });
            handlers.put(decryptChars(171, '\0', 41).intern(), new ScriptFunction() {
                @Override
                public final Object handle(List<Object> list, CallSink callSink) {
                    // Unlike the lookup handlers, this one and the video progress handler also
                    // pass on the adapter and the CallSink of the current call.
                    return InneractiveLegacyBridge.newInterstitialForwarder(signedAgentAdapter,
                            (InneractiveInterstitialView.InneractiveInterstitialAdListener) list.get(0), callSink);
                }
            });
            handlers.put(decryptChars(212, '\uf85c', 40).intern(), new ScriptFunction() {
                @Override
                public final Object handle(List<Object> list, CallSink callSink) {
                    return InneractiveLegacyBridge.newVideoProgressForwarder(signedAgentAdapter,
                            (InneractiveVideoProgressListener) list.get(0), callSink);
                }
            });
            // This final update writes cursor from seed but tests nothing, so the map is returned
            // for any counter values.
            int i = seed + 3;
            cursor = i % 128;
            int i1 = i % 2;
            return handlers;
        }

        @Override
        final Class loadClassFallback(String str) {
            int i = -1;
            // String.hashCode is fixed by the Java language specification, so the case constants
            // below hold on every run and device.
            int hashCode = str.hashCode();
            // i1 to i5 are fixed values that the ternaries below produce or compare against; they
            // only select literals.
            int i1 = 14;
            int i2 = 9;
            int i3 = 45;
            int i4 = 1;
            int i5 = 0;
            // The hash code only picks a candidate and equals confirms it. A different string with
            // a colliding hash leaves i at -1 and ends in null.
            switch (hashCode) {
                case -1997571777:
                    // A match gives 54, which passes != 1 and sets 7; a miss gives 1 and leaves i
                    // at -1.
                    if ((str.equals(decryptChars(503, '\u8a8c', 45).intern()) ? 54 : 1) != 1) {
                        i = 7;
                    }
                    break;
                case -1713105746:
                    if (str.equals(decryptChars(568, '\u6e07', 20).intern())) {
                        i = 9;
                    }
                    break;
                case -1617311539:
                    if (str.equals(decryptChars(608, '\uf76c', 27).intern())) {
                        i = 11;
                    }
                    break;
                case -1590183615: {
                    // The ternary yields the marker value only when equals is true; any other
                    // result breaks out with i still -1. The other ternary-wrapped checks in these
                    // switches work the same way.
                    if ((str.equals(decryptChars(788, '\0', 22).intern()) ? 78 : i1) != 78) {
                        break;
                    }
                    // A match moves seed to cursor + 103 without testing parity, so this name
                    // always maps to index 17.
                    int i6 = cursor + 103;
                    seed = i6 % 128;
                    int i7 = i6 % 2;
                    i = 17;
                    break;
                }
                case -1574757451:
                    if (str.equals(decryptChars(703, '\0', 30).intern())) {
                        i = 14;
                    }
                    break;
                case -1452673136:
                    if (str.equals(decryptChars(548, '\u8160', 20).intern())) {
                        i = 8;
                    }
                    break;
                case -1076888987:
                    if (str.equals(decryptChars(273, '\0', 23).intern())) {
                        int i6 = seed + 123;
                        cursor = i6 % 128;
                        if (i6 % 2 == 0) {}
                        i = 1;
                    }
                    break;
                case -762853771:
                    if (str.equals(decryptChars(425, '\0', 61).intern())) {
                        i = 5;
                    }
                    break;
                case -715148769:
                    if (str.equals(decryptChars(635, '\u2835', 33).intern())) {
                        i = 12;
                    }
                    break;
                case -547485086:
                    if (str.equals(decryptChars(252, '\0', 21).intern())) {
                        i = 0;
                    }
                    break;
                case -312786562:
                    if (str.equals(decryptChars(296, '\ue935', 34).intern())) {
                        i = 2;
                    }
                    break;
                case -178687680:
                    if (str.equals(decryptChars(810, '\0', 32).intern())) {
                        i = 18;
                    }
                    break;
                case 294468932:
                    // A match gives 1 and goes on to index 6; a miss gives i5, which is 0, and
                    // breaks.
                    if ((str.equals(decryptChars(486, '\0', 17).intern()) ? 1 : i5) != 1) {
                        break;
                    }
                    i = 6;
                    break;
                case 317383585:
                    if (str.equals(decryptChars(765, '\0', 23).intern())) {
                        i = 16;
                    }
                    break;
                case 577691770:
                    if (str.equals(decryptChars(392, '\0', 33).intern())) {
                        // The class for this name depends on seed. An even seed + 111 gives index
                        // 3, the legacy InneractiveInternalBrowserActivity, and an odd sum gives
                        // 4, InneractiveInterstitialAdActivity. With seed = 0 the sum is 111, odd,
                        // so the result is index 4.
                        int i6 = seed + 111;
                        cursor = i6 % 128;
                        if ((i6 % 2 == 0 ? 76 : i3) != 76) {
                            i = 4;
                            break;
                        }
                        i = 3;
                    }
                    break;
                case 581244294:
                    if (str.equals(decryptChars(733, '\0', 32).intern())) {
                        i = 15;
                    }
                    break;
                case 1079974627: {
                    if ((str.equals(decryptChars(330, '\0', 62).intern()) ? 21 : 29) != 21) {
                        break;
                    }
                    // Same parity rule as the case above, but the sum is read from cursor: an even
                    // cursor + 5 gives index 3 and an odd one gives 4. With cursor = 1 the sum is
                    // 6, so the result is index 3.
                    int i6 = cursor + 5;
                    seed = i6 % 128;
                    if ((i6 % 2 == 0 ? 0 : i4) != 0) {
                        i = 4;
                        break;
                    }
                    i = 3;
                    break;
                }
                case 1453033145: {
                    // A match gives 41 and goes on to index 10; a miss gives i2, which is 9, and
                    // breaks.
                    if ((str.equals(decryptChars(588, '\0', 20).intern()) ? 41 : i2) != 41) {
                        break;
                    }
                    int i6 = seed + 41;
                    cursor = i6 % 128;
                    int i7 = i6 % 2;
                    i = 10;
                    break;
                }
                case 1454321009:
                    // A match gives 0, so the break is skipped and index 13 is set; a miss gives
                    // i4 and breaks.
                    if ((str.equals(decryptChars(668, '\0', 35).intern()) ? 0 : i4) != 0) {
                        break;
                    }
                    i = 13;
                    break;
                default:
                    break;
            }
            // Several indices share one class (2 and 3, 4 and 5, 6 and 7), so more than one name
            // resolves to the same Class object.
            switch (i) {
                case 0:
                    return InneractiveBannerType.class;
                case 1:
                    return InneractiveCreativeType.class;
                case 2:
                case 3:
                    return com.inneractive.api.ads.sdk.InneractiveInternalBrowserActivity.class;
                case 4:
                case 5:
                    return InneractiveInterstitialAdActivity.class;
                case 6:
                case 7:
                    return InneractiveAdView.class;
                case 8:
                    return com.inneractive.api.ads.sdk.InneractiveAdRequest.class;
                case 9:
                    return com.inneractive.api.ads.sdk.InneractiveAdManager.class;
                case 10:
                    return InneractiveErrorCode.class;
                case 11:
                    return InneractiveInterstitialView.class;
                case 12:
                    return InneractiveInterstitialView.InneractiveInterstitialAdListener.class;
                case 13:
                    return InterstitialForwarder.class;
                case 14:
                    return InneractiveBaseVideoViewConfig.class;
                case 15:
                    return InneractiveFullscreenVideoConfig.class;
                case 16:
                    return InneractiveGlobalConfig.class;
                case 17:
                    return InneractiveVideoConfig.class;
                case 18:
                    return InneractiveVideoProgressListener.class;
                default:
                    return null;
            }
        }

        /**
         * Maps a name to an InneractiveBannerType using the same hash-then-equals lookup. An
         * unknown name gives null and a null name throws NullPointerException. The result is typed
         * as Enum, so callers must cast it.
         */
        static Enum parseBannerType(String s) {
            int i = -1;
            int hashCode = s.hashCode();
            int i1 = 15;
            int i2 = 0;
            switch (hashCode) {
                case -2137885020:
                    // The test is inverted. A miss gives 38 and breaks out. A match gives i1,
                    // which is 15, and sets index 3 after moving seed to cursor + 47.
                    if ((!s.equals(decryptChars(883, '\0', 6).intern()) ? 38 : i1) != 38) {
                        int i3 = cursor + 47;
                        seed = i3 % 128;
                        int i4 = i3 % 2;
                        i = 3;
                    }
                    break;
                case -1502407627:
                    if (s.equals(decryptChars(870, '\0', 13).intern())) {
                        // cursor + 7 decides the result for this name. An even sum sets 2 and
                        // JAVASCRIPT_AD. An odd sum sets 5, which the chain below does not map, so
                        // null is returned. With cursor = 1 the sum is 8, so the result is
                        // JAVASCRIPT_AD.
                        int i3 = cursor + 7;
                        seed = i3 % 128;
                        if ((i3 % 2 != 0 ? 1 : i2) != 1) {
                            i = 2;
                            break;
                        }
                        i = 5;
                    }
                    break;
                case -481522631:
                    // A match gives 95, which passes != 8, and sets index 0 after moving cursor to
                    // seed + 35.
                    if ((s.equals(decryptChars(842, '\0', 13).intern()) ? 95 : 8) != 8) {
                        int i3 = seed + 35;
                        cursor = i3 % 128;
                        int i4 = i3 % 2;
                        i = 0;
                    }
                    break;
                case 426000602:
                    if (s.equals(decryptChars(855, '\ud241', 15).intern())) {
                        i = 1;
                    }
                    break;
                default:
                    break;
            }
            // Index 0 gives XHTML_TEXT_AD, 1 XHTML_BANNER_AD, 2 JAVASCRIPT_AD and 3 IFRAME.
            // Anything else, including -1 for no match, returns null.
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            return null;
                        }
                        return InneractiveBannerType.IFRAME;
                    }
                    InneractiveBannerType type = InneractiveBannerType.JAVASCRIPT_AD;
                    // JAVASCRIPT_AD is read before this update and nothing is tested, so the
                    // counters cannot change the returned constant.
                    int i3 = seed + 1;
                    cursor = i3 % 128;
                    int i4 = i3 % 2;
                    return type;
                }
                return InneractiveBannerType.XHTML_BANNER_AD;
            }
            return InneractiveBannerType.XHTML_TEXT_AD;
        }

        /**
         * Same two-step lookup for InneractiveCreativeType: indices 0..15 map to constants, while
         * -1 or an unconfirmed hash returns null. A null name throws NullPointerException at
         * hashCode.
         */
        static Enum parseCreativeType(String s) {
            // This check runs before the switch: an odd cursor + 87 divides by zero below. With
            // cursor = 1 the sum is 88, even, so the lookup goes on and seed becomes 88. The hash
            // is taken before that check, so a null name still throws NullPointerException first.
            int i = cursor + 87;
            seed = i % 128;
            int i1 = i % 2;
            int i2 = 1;
            int i3 = 0;
            int i4 = -1;
            int hashCode = s.hashCode();
            if (i1 != 0) {
                // throws ArithmeticException
                int i5 = 72 / 0;
            }
            switch (hashCode) {
                case -1791582592:
                    if (s.equals(decryptChars(930, '\u8a1a', 20).intern())) {
                        i4 = 2;
                    }
                    break;
                case -1665434628:
                    // The test is inverted: a match gives i2, which is 1, passes != 0 and sets 8;
                    // a miss gives 0.
                    if ((!s.equals(decryptChars(1068, '\u5b9a', 33).intern()) ? 0 : i2) != 0) {
                        int i5 = cursor + 103;
                        seed = i5 % 128;
                        int i6 = i5 % 2;
                        i4 = 8;
                    }
                    break;
                case -1530131311:
                    if (s.equals(decryptChars(889, '\u633a', 18).intern())) {
                        int i5 = seed + 61;
                        cursor = i5 % 128;
                        int i6 = i5 % 2;
                        i4 = 0;
                    }
                    break;
                case -1421800346:
                    if (s.equals(decryptChars(969, '\0', 22).intern())) {
                        i4 = 4;
                    }
                    break;
                case -1134768071:
                    // A name that fails equals breaks with i4 still -1. Index 10 maps to SURVEYS,
                    // which the case for hash 743935647 can also choose.
                    if (!s.equals(decryptChars(1134, '\0', 7).intern())) {
                        break;
                    }
                    i4 = 10;
                    break;
                case -351058732:
                    if (s.equals(decryptChars(1015, '\u50d0', 30).intern())) {
                        i4 = 6;
                    }
                    break;
                case 256882447:
                    // A match gives 0, which skips the break, so index 14 is set; a miss gives i2
                    // and breaks.
                    if ((s.equals(decryptChars(1194, '\0', 22).intern()) ? 0 : i2) != 0) {
                        break;
                    }
                    i4 = 14;
                    break;
                case 267856186: {
                    if ((s.equals(decryptChars(1166, '\0', 28).intern()) ? 1 : i3) != 1) {
                        break;
                    }
                    int i5 = cursor + 49;
                    seed = i5 % 128;
                    int i6 = i5 % 2;
                    i4 = 13;
                    break;
                }
                case 394021966:
                    if (s.equals(decryptChars(1150, '\ucee2', 16).intern())) {
                        i4 = 12;
                    }
                    break;
                case 476367676:
                    if (s.equals(decryptChars(1045, '\u201f', 23).intern())) {
                        int i5 = seed + 59;
                        cursor = i5 % 128;
                        int i6 = i5 % 2;
                        i4 = 7;
                    }
                    break;
                case 665544685:
                    // Doubly inverted: a match gives i3, which is 0, passes != 1 and sets 9.
                    if ((!s.equals(decryptChars(1101, '\u17cf', 33).intern()) ? 1 : i3) != 1) {
                        i4 = 9;
                    }
                    break;
                case 743935647: {
                    // cursor + 15 picks between two constants for the same name. An even sum sets
                    // 15, AD_CAN_BE_SKIPPED, and an odd sum sets 10, SURVEYS. With cursor = 1 the
                    // sum is 16, so the result is 15.
                    if ((s.equals(decryptChars(1216, '\0', 17).intern()) ? 77 : 45) != 77) {
                        break;
                    }
                    int i5 = cursor + 15;
                    seed = i5 % 128;
                    if ((i5 % 2 != 0 ? 1 : i3) != 1) {
                        i4 = 15;
                        break;
                    }
                    i4 = 10;
                    break;
                }
                case 1252972531:
                    if (s.equals(decryptChars(950, '\u1df8', 19).intern())) {
                        i4 = 3;
                    }
                    break;
                case 1429611168:
                    if (s.equals(decryptChars(991, '\u4c30', 24).intern())) {
                        i4 = 5;
                    }
                    break;
                case 1687008426:
                    if (s.equals(decryptChars(907, '\ude2a', 23).intern())) {
                        i4 = 1;
                    }
                    break;
                case 1778435966:
                    // A match gives i3, which is 0, passes != 1 and sets 11; a miss gives 1.
                    if ((!s.equals(decryptChars(1141, '\0', 9).intern()) ? 1 : i3) != 1) {
                        i4 = 11;
                    }
                    break;
                default:
                    break;
            }
            // Indices 0 to 13 follow the constant names in alphabetical order, and 14 and 15 come
            // after them. Keep the first switch's indices in step with this one when adding a
            // type.
            switch (i4) {
                case 0:
                    return InneractiveCreativeType.AUDIO_AD_AUTO_PLAY;
                case 1:
                    return InneractiveCreativeType.AUDIO_AD_USER_INITIATED;
                case 2:
                    return InneractiveCreativeType.EXPANDABLE_AUTOMATIC;
                case 3:
                    return InneractiveCreativeType.EXPANDABLE_ON_CLICK;
                case 4:
                    return InneractiveCreativeType.EXPANDABLE_ON_ROLLOVER;
                case 5:
                    return InneractiveCreativeType.IN_BANNER_VIDEO_AUTOPLAY;
                case 6: {
                    InneractiveCreativeType type = InneractiveCreativeType.IN_BANNER_VIDEO_USER_INITIATED;
                    // The constant is read before this update and no parity is tested, so the
                    // counters do not affect the result.
                    int i5 = seed + 87;
                    cursor = i5 % 128;
                    int i6 = i5 % 2;
                    return type;
                }
                case 7:
                    return InneractiveCreativeType.POP_OVER_UNDER_UPONEXIT;
                case 8:
                    return InneractiveCreativeType.PROVOCATIVE_OR_SUGGESTIVE_IMAGERY;
                case 9:
                    return InneractiveCreativeType.SHAKY_FLASHING_FLICKERING_SMILIES;
                case 10:
                    return InneractiveCreativeType.SURVEYS;
                case 11:
                    return InneractiveCreativeType.TEXT_ONLY;
                case 12:
                    return InneractiveCreativeType.USER_INTERACTIVE;
                case 13:
                    return InneractiveCreativeType.WINDOW_DIALOG_OR_ALERT_STYLE;
                case 14:
                    return InneractiveCreativeType.HAS_AUDIO_ONOFF_BUTTON;
                case 15:
                    return InneractiveCreativeType.AD_CAN_BE_SKIPPED;
                default:
                    return null;
            }
        }

        static String getInterstitialViewString(InneractiveInterstitialView view) {
            // Both sums read seed, so they differ only by the constants 19 and 61. An even second
            // sum throws NullPointerException after the string is read. With seed = 0 the second
            // sum is 61, odd, so the string is returned and cursor becomes 61.
            int i = seed + 19;
            cursor = i % 128;
            int i1 = i % 2;
            String s = DralatecBridge.ﻛ(view);
            int i2 = seed + 61;
            cursor = i2 % 128;
            if ((i2 % 2 == 0 ? 1 : 0) != 1) {
                return s;
            }
            int length = ((Object[]) null).length;
            return s;
        }

        static String getGlobalAppId(InneractiveGlobalConfig config) {
            // With an even seed, both seed + 5 and seed + 81 are odd, so appId is returned. With
            // an odd seed the first sum is even, and the second branch throws NullPointerException
            // after reading appId.
            int i = seed + 5;
            cursor = i % 128;
            String appId;
            if ((i % 2 == 0 ? 19 : 49) != 19) {
                appId = config.getAppId();
            } else {
                appId = config.getAppId();
                ((InneractiveLegacyBridge) null).superHashCode();
            }
            int i1 = seed + 81;
            cursor = i1 % 128;
            if ((i1 % 2 == 0 ? 1 : 0) != 0) {
                ((InneractiveLegacyBridge) null).superHashCode();
                return appId;
            }
            return appId;
        }

        /**
         * Reads the app id straight from the request. A null request throws NullPointerException.
         */
        static String getRequestAppId(com.inneractive.api.ads.sdk.InneractiveAdRequest request) {
            // The second update reads the seed just written: with cursor = 1, seed becomes 20, and
            // then cursor becomes 135 % 128 = 7.
            int i = cursor + 19;
            seed = i % 128;
            int i1 = i % 2;
            String appId = request.getAppId();
            int i2 = seed + 115;
            cursor = i2 % 128;
            int i3 = i2 % 2;
            return appId;
        }

        static Object getBridgeClass() {
            // The sums chain through both fields: seed + 53 sets cursor, then cursor + 13 sets
            // seed. An odd second sum throws NullPointerException after the class is read. With
            // seed = 0, cursor becomes 53 and the second sum is 66, even, so the class is
            // returned.
            int i = seed + 53;
            cursor = i % 128;
            int i1 = i % 2;
            Class bridgeClass = DralatecBridge.ﾒ();
            int i2 = cursor + 13;
            seed = i2 % 128;
            if ((i2 % 2 != 0 ? 84 : 53) != 84) {
                return bridgeClass;
            }
            ((InneractiveLegacyBridge) null).superHashCode();
            return bridgeClass;
        }

        /**
         * Returns the listener currently held by the view. A null view throws
         * NullPointerException.
         */
        static InneractiveInterstitialView.InneractiveInterstitialAdListener getInterstitialListener(InneractiveInterstitialView view) {
            // Both sums read cursor. An odd cursor + 91 throws NullPointerException after the
            // listener is read. With cursor = 1 the sum is 92, even, so the listener is returned
            // and seed ends at 92.
            int i = cursor + 3;
            seed = i % 128;
            int i1 = i % 2;
            InneractiveInterstitialView.InneractiveInterstitialAdListener interstitialAdListener = view.getInterstitialAdListener();
            int i2 = cursor + 91;
            seed = i2 % 128;
            if ((i2 % 2 != 0 ? 82 : 51) != 82) {
                return interstitialAdListener;
            }
            int length = ((Object[]) null).length;
            return interstitialAdListener;
        }

        /**
         * A third counter pair, used by setInterstitialListener, getActiveAdListener, the two
         * forwarder factories and decryptChars. VideoProgressForwarder and InterstitialForwarder
         * declare static fields with the same names, which hide these inside their bodies, so
         * their updates do not touch this pair.
         */
        private static int mStreamAlignment = 1;
        private static int mTokenOffset;

        static void setInterstitialListener(InneractiveInterstitialView view,
                InneractiveInterstitialView.InneractiveInterstitialAdListener listener) {
            // The listener is set in both branches before any throw; an odd mStreamAlignment + 89
            // then divides by zero. With mStreamAlignment = 1 the sum is 90, even, so the method
            // returns normally.
            int state = mStreamAlignment + 89;
            mTokenOffset = state % 128;
            if ((state % 2 != 0 ? 0 : 1) != 1) {
                view.setInterstitialAdListener(listener);
                try {
                    int trap = 90 / 0;
                } catch (Throwable thrown) {
                    throw thrown;
                }
            } else {
                view.setInterstitialAdListener(listener);
            }
            int next = mStreamAlignment + 59;
            mTokenOffset = next % 128;
            int parity = next % 2;
        }

        static Object getActiveAdListener() {
            // An even mTokenOffset + 41 takes the second branch, which throws NullPointerException
            // after reading the listener. With mTokenOffset = 0 the sum is 41, odd, so the
            // listener is returned typed as Object.
            int state = mTokenOffset + 41;
            mStreamAlignment = state % 128;
            com.inneractive.api.ads.sdk.k.a activeAdListener;
            if ((state % 2 == 0 ? 1 : 0) != 1) {
                activeAdListener = InneractiveInterstitialAdActivity.getActiveAdListener();
            } else {
                activeAdListener = InneractiveInterstitialAdActivity.getActiveAdListener();
                try {
                    ((InneractiveLegacyBridge) null).superHashCode();
                } catch (Throwable thrown) {
                    throw thrown;
                }
            }
            return activeAdListener;
        }

        static Object newInterstitialForwarder(InneractiveLegacyBridge owner,
                InneractiveInterstitialView.InneractiveInterstitialAdListener listener, CallSink sink) {
            // owner.new makes owner the forwarder's outer instance, which the forwarder keeps as
            // mOwner. No parity is tested, so the forwarder is returned once it is built.
            InterstitialForwarder forwarder = owner.new InterstitialForwarder(listener, sink);
            int state = mStreamAlignment + 43;
            mTokenOffset = state % 128;
            int parity = state % 2;
            return forwarder;
        }

        static Object newVideoProgressForwarder(InneractiveLegacyBridge owner,
                InneractiveVideoProgressListener listener, CallSink sink) {
            VideoProgressForwarder forwarder = owner.new VideoProgressForwarder(listener, sink);
            // An odd mTokenOffset + 41 returns the forwarder and an even one throws
            // NullPointerException. With mTokenOffset = 0 the sum is 41, so the forwarder is
            // returned.
            int state = mTokenOffset + 41;
            mStreamAlignment = state % 128;
            if ((state % 2 == 0 ? 77 : 60) != 77) {
                return forwarder;
            }
            try {
                ((InneractiveLegacyBridge) null).superHashCode();
                return forwarder;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }

        // Decodes a run of characters from the shared cipher table.
        private static String decryptChars(int start, char key, int length) {
            // mTokenOffset is written once before the loop and only read inside it, so step is the
            // same for every char of one call. With mStreamAlignment = 1, mTokenOffset becomes 26
            // and step is 63, odd, so each char is charTable[start + index] XOR (index *
            // decodeKey) XOR key, cut to 16 bits.
            int state = mStreamAlignment + 25;
            mTokenOffset = state % 128;
            int parity = state % 2;
            int index = 0;
            char[] decoded = new char[length];
            while ((index < length ? 32 : 60) != 60) {
                int step = mTokenOffset + 37;
                mStreamAlignment = step % 128;
                if (step % 2 == 0) {
                    decoded[index] = (char) (int) (charTable[start << index] % (index + decodeKey) / key);
                    index += 89;
                    continue;
                }
                // At index 0 the product is 0, so the first char is charTable[start] XOR key. A
                // key of '\0' leaves only the product applied.
                decoded[index] = (char) (int) (charTable[start + index] ^ index * decodeKey ^ key);
                index++;
            }
            return new String(decoded);
        }

        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Wraps a video progress listener. Each progress call goes to the outer bridge's
         * forwardEvent with the CallSink from the factory, then to the wrapped listener when there
         * is one. getValue returns that listener.
         */
        final class VideoProgressForwarder implements InneractiveVideoProgressListener, ValueSource {
            private InneractiveVideoProgressListener mConfigKey;
            /**
             * Taken from the outer instance when the forwarder is created, which is the owner
             * given to owner.new in the factory.
             */
            private InneractiveLegacyBridge mOwner = InneractiveLegacyBridge.this;
            private CallSink mSink;
            /**
             * These static counters belong to this class alone and hide the bridge's fields of the
             * same names.
             */
            private static int mStreamAlignment = 1;
            /**
             * decodeString XORs this into every decoded char; only its low 16 bits matter after
             * the narrowing.
             */
            private static long Id = -507715634178550011L;
            private static int mTokenOffset;

            VideoProgressForwarder(InneractiveVideoProgressListener listener, CallSink sink) {
                mConfigKey = listener;
                mSink = sink;
            }

            @Override
            public final void onProgressVideoInSeconds(int totalSeconds, int position) {
                // Both int values are forwarded boxed as Integer before the wrapped listener sees
                // them.
                int state = mStreamAlignment + 17;
                mTokenOffset = state % 128;
                int parity = state % 2;
                mOwner.forwardEvent(this, mSink, decodeString("").intern(),
                        Integer.valueOf(totalSeconds), Integer.valueOf(position));

                if ((mConfigKey != null ? 63 : 30) == 63) {
                    mConfigKey.onProgressVideoInSeconds(totalSeconds, position);
                }

                // An even mTokenOffset + 73 throws ArithmeticException after the listener call; an
                // odd sum returns. decodeString also writes mTokenOffset while the forwarded
                // arguments are built, so the value read here comes from that call.
                int next = mTokenOffset + 73;
                mStreamAlignment = next % 128;
                if ((next % 2 == 0 ? 86 : 73) != 73) {
                    try {
                        int trap = 68 / 0;
                        return;
                    } catch (Throwable thrown) {
                        throw thrown;
                    }
                }
            }

            @Override
            public final Object getValue() {
                int state;
                InneractiveVideoProgressListener overlayMap;
                // An odd mStreamAlignment + 111 throws NullPointerException after reading the
                // listener; an even sum returns it. With mStreamAlignment = 1 the sum is 112,
                // even.
                state = (mStreamAlignment + 111);
                mTokenOffset = state % 128;

                if ((state % 2 != 0 ? 1 : 0) != 0) {
                    overlayMap = mConfigKey;
                    try {
                        ((VideoProgressForwarder) null).superHashCode();
                    } catch (Throwable thrown) {
                        throw thrown;
                    }
                } else {
                    overlayMap = mConfigKey;
                }

                return overlayMap;
            }

            // Decodes a string whose first character is the key for the rest.
            private static String decodeString(String s) {
                // An odd mStreamAlignment + 103 divides by zero; an even sum turns s into its
                // chars. A null s stays null through the cast and throws NullPointerException at
                // encoded[0].
                Object source = s;
                int state = mStreamAlignment + 103;
                mTokenOffset = state % 128;
                if (state % 2 != 0) {
                    int present;
                    try {
                        int trap = 57 / 0;
                        present = s != null ? 1 : 0;
                    } catch (Throwable thrown) {
                        throw thrown;
                    }
                    if (present == 1) {
                        source = s.toCharArray();
                    }
                } else if (s != null) {
                    source = s.toCharArray();
                }
                char[] encoded = (char[]) source;
                char key = encoded[0];
                char[] decoded = new char[encoded.length - 1];
                int index = 1;
                // step reads mTokenOffset, which the loop does not write, so one call stays on one
                // branch; with mStreamAlignment = 1 at entry, step is 104 + 5 = 109, odd. On that
                // branch each char after the first becomes encoded[index] XOR (index * key) XOR Id
                // and lands one slot earlier, so a three-char input gives two chars.
                while (index < encoded.length) {
                    int step = mTokenOffset + 5;
                    mStreamAlignment = step % 128;
                    if ((step % 2 == 0 ? 0 : 1) != 1) {
                        decoded[index * 0] = (char) (int) ((encoded[index] | index >>> key) - Id);
                        index += 9;
                        continue;
                    }
                    decoded[index - 1] = (char) (int) (encoded[index] ^ index * key ^ Id);
                    index++;
                }
                return new String(decoded);
            }

            /**
             * Every call to it in this class goes through a null reference, so the call throws
             * NullPointerException before this body runs.
             */
            private int superHashCode() {
                return super.hashCode();
            }
        }

        /**
         * Wraps an interstitial ad listener. Every callback forwards a decoded string and the
         * callback's arguments to the outer bridge with the stored CallSink, then calls the
         * wrapped listener if there is one. getValue returns that listener.
         */
        class InterstitialForwarder implements InneractiveInterstitialView.InneractiveInterstitialAdListener, ValueSource {
            private InneractiveInterstitialView.InneractiveInterstitialAdListener mConfigKey;
            /**
             * Key for hashText. Each call clones it, so BlockCipher.processBlock works on a copy.
             */
            private static int[] mRequestIdentifier = {};
            private CallSink mSink;
            /**
             * This class's own counter pair, hiding the bridge's fields of the same names. Here
             * mTokenOffset starts at 1 and mStreamAlignment at 0, the reverse of
             * VideoProgressForwarder.
             */
            private static int mTokenOffset = 1;
            private InneractiveLegacyBridge mOwner = InneractiveLegacyBridge.this;
            private static int mStreamAlignment;

            @Override
            public void inneractiveInterstitialDismissed(InneractiveInterstitialView view) {
                int state;
                InneractiveInterstitialView.InneractiveInterstitialAdListener listener;

                // The counter steps in this callback are not tested, so its path depends only on
                // whether a listener is wrapped.
                state = (mStreamAlignment + 5);
                mTokenOffset = state % 128;

                state %= 2;
                mOwner.forwardEvent(this, mSink, hashText(new int[] {}, 66).intern(), view);

                listener = mConfigKey;

                if ((listener != null ? 91 : 24) == 91) {
                    listener.inneractiveInterstitialDismissed(view);
                }

                state = (mTokenOffset + 107);
                mStreamAlignment = state % 128;

                state %= 2;
            }

            @Override
            public final Object getValue() {
                int state;
                InneractiveInterstitialView.InneractiveInterstitialAdListener listener;

                // state %= 128 stores the reduced sum in both state and mStreamAlignment. Neither
                // update is tested, so the listener is returned for any counter values.
                state = (mTokenOffset + 93);
                mStreamAlignment = state %= 128;
                state %= 2;

                listener = mConfigKey;

                state = (mTokenOffset + 125);
                mStreamAlignment = state % 128;

                state %= 2;
                return listener;
            }

            // Decodes packed character blocks into a string of the given length.
            private static String hashText(int[] encoded, int length) {
                // Same block scheme as VideoViewListenerWrapper.decodeString, without its branch
                // on entry: pairs of ints become four chars, high 16 bits first, are processed
                // with a cloned key, and only the first length chars are kept.
                int state = mTokenOffset + 93;
                mStreamAlignment = state % 128;
                int parity = state % 2;
                char[] block = new char[4];
                char[] decoded = new char[encoded.length << 1];
                int[] key = (int[]) mRequestIdentifier.clone();
                for (int index = 0; (index < encoded.length ? 1 : 0) != 0; index += 2) {
                    int step = mTokenOffset + 83;
                    mStreamAlignment = step % 128;
                    int stepParity = step % 2;
                    block[0] = (char) (encoded[index] >> 16);
                    block[1] = (char) encoded[index];
                    int next = index + 1;
                    block[2] = (char) (encoded[next] >> 16);
                    block[3] = (char) encoded[next];
                    BlockCipher.processBlock(block, key, false);
                    int offset = index << 1;
                    decoded[offset] = block[0];
                    decoded[offset + 1] = block[1];
                    decoded[offset + 2] = block[2];
                    decoded[offset + 3] = block[3];
                }
                return new String(decoded, 0, length);
            }

            @Override
            public void inneractiveInterstitialFailed(
                    InneractiveInterstitialView overlayMap, InneractiveErrorCode hashSnippet) {
                // The view and the error code are forwarded as two separate arguments.
                mOwner.forwardEvent(this, mSink, hashText(new int[] {}, 63).intern(), overlayMap,
                        hashSnippet);

                if ((mConfigKey != null ? 1 : 0) == 1) {
                    // With a wrapped listener, an even mStreamAlignment + 9 calls it and then
                    // throws NullPointerException; an odd sum only calls it.
                    int state = mStreamAlignment + 9;
                    mTokenOffset = state % 128;

                    if (state % 2 == 0) {
                        mConfigKey.inneractiveInterstitialFailed(overlayMap, hashSnippet);
                        try {
                            ((InterstitialForwarder) null).superHashCode();
                        } catch (Throwable thrown) {
                            throw thrown;
                        }
                    } else {
                        mConfigKey.inneractiveInterstitialFailed(overlayMap, hashSnippet);
                    }

                    int next = mStreamAlignment + 23;
                    mTokenOffset = next % 128;

                    if (next % 2 == 0) {}
                }

                // This test runs with or without a listener: an even mStreamAlignment + 119 throws
                // NullPointerException and an odd sum returns. With mStreamAlignment = 0 the sum
                // is 119, odd.
                int last = mStreamAlignment + 119;
                mTokenOffset = last % 128;

                if ((last % 2 == 0 ? 60 : 85) != 60) {
                    return;
                }
                try {
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable thrown) {
                    throw thrown;
                }
            }

            @Override
            public void inneractiveInterstitialClicked(InneractiveInterstitialView view) {
                // The view is forwarded first. The counter steps inside the listener branch are
                // not tested.
                mOwner.forwardEvent(this, mSink, hashText(new int[] {}, 64).intern(), view);

                if ((mConfigKey != null ? 39 : 43) != 43) {
                    int state = mTokenOffset + 115;
                    mStreamAlignment = state % 128;
                    int parity = state % 2;
                    mConfigKey.inneractiveInterstitialClicked(view);
                    int next = mTokenOffset + 99;
                    mStreamAlignment = next % 128;
                    int nextParity = next % 2;
                }
            }

            @Override
            public void inneractiveInternalBrowserDismissed(InneractiveAdView reportPayload) {
                // mTokenOffset + 115 picks the decode length for the forwarded string: 69 for an
                // even sum, 11 for an odd one. Either branch returns early without a listener.
                // With mTokenOffset = 1 the sum is 116, even.
                int state = mTokenOffset + 115;
                mStreamAlignment = state % 128;
                int parity = state % 2;

                if ((parity != 0 ? 0 : 1) != 0) {
                    mOwner.forwardEvent(this, mSink, hashText(new int[] {}, 69).intern(), reportPayload);

                    if ((mConfigKey == null ? 1 : 0) == 1) {
                        return;
                    }
                } else {
                    mOwner.forwardEvent(this, mSink, hashText(new int[] {}, 11).intern(), reportPayload);

                    if (mConfigKey == null) {
                        return;
                    }
                }

                mConfigKey.inneractiveInternalBrowserDismissed(reportPayload);
                int next = mStreamAlignment + 27;
                mTokenOffset = next % 128;
                int nextParity = next % 2;
            }

            @Override
            public void inneractiveInterstitialVideoCompleted(
                    InneractiveInterstitialView reportPayload) {
                // mTokenOffset + 109 picks the decode length: 31 for an odd sum, 71 for an even
                // one. A missing listener leaves the labelled block and goes straight to the final
                // test. With mTokenOffset = 1 the sum is 110, even.
                int state = mTokenOffset + 109;
                mStreamAlignment = state % 128;
                int parity = state % 2;

                forward: {
                    if (parity != 0) {
                        mOwner.forwardEvent(this, mSink, hashText(new int[] {}, 31).intern(), reportPayload);

                        if ((mConfigKey != null ? 93 : 97) != 93) {
                            break forward;
                        }
                    } else {
                        mOwner.forwardEvent(this, mSink, hashText(new int[] {}, 71).intern(), reportPayload);

                        if ((mConfigKey == null ? 0 : 1) == 0) {
                            break forward;
                        }
                    }

                    // An even mStreamAlignment + 11 calls the listener and then divides by zero;
                    // an odd sum only calls it.
                    int step = mStreamAlignment + 11;
                    mTokenOffset = step % 128;

                    if ((step % 2 != 0 ? 76 : 36) != 76) {
                        mConfigKey.inneractiveInterstitialVideoCompleted(reportPayload);
                        try {
                            int trap = 23 / 0;
                        } catch (Throwable thrown) {
                            throw thrown;
                        }
                    } else {
                        mConfigKey.inneractiveInterstitialVideoCompleted(reportPayload);
                    }
                }

                // The final test runs on both paths: an odd mTokenOffset + 125 throws
                // NullPointerException and an even sum returns.
                int last = mTokenOffset + 125;
                mStreamAlignment = last % 128;

                if ((last % 2 != 0 ? 6 : 48) != 48) {
                    try {
                        int length = ((Object[]) null).length;
                        return;
                    } catch (Throwable thrown) {
                        throw thrown;
                    }
                }
            }

            InterstitialForwarder(InneractiveInterstitialView.InneractiveInterstitialAdListener listener,
                                  CallSink sink) {
                mConfigKey = listener;
                mSink = sink;
            }

            @Override
            public void inneractiveInterstitialLoaded(InneractiveInterstitialView overlayMap) {
                // mStreamAlignment + 121 picks the branch. With mStreamAlignment = 0 the sum is
                // 121, odd, so the first branch forwards the view and then calls the listener when
                // one is present.
                int state = mStreamAlignment + 121;
                mTokenOffset = state % 128;
                int parity = state % 2;

                if ((parity == 0 ? 0 : 1) != 0) {
                    mOwner.forwardEvent(this, mSink, hashText(new int[] {}, 63).intern(),
                            overlayMap);

                    if (mConfigKey != null) {
                        mConfigKey.inneractiveInterstitialLoaded(overlayMap);
                    }

                } else {
                    InneractiveLegacyBridge owner = mOwner;
                    CallSink sink = mSink;
                    String event = hashText(new int[] {}, 124).intern();
                    Object[] args = new Object[1];
                    args[1] = overlayMap;
                    owner.forwardEvent(this, sink, event, args);

                    if ((mConfigKey != null ? 1 : 0) != 0) {
                        mConfigKey.inneractiveInterstitialLoaded(overlayMap);
                    }
                }

                int next = mStreamAlignment + 75;
                mTokenOffset = next % 128;
                int nextParity = next % 2;
            }

            @Override
            public void inneractiveInterstitialShown(InneractiveInterstitialView overlayMap) {
                // mTokenOffset + 63 picks the branch. With mTokenOffset = 1 the sum is 64, even,
                // so the first branch forwards the view and returns early if no listener is
                // wrapped.
                int state = mTokenOffset + 63;
                mStreamAlignment = state % 128;
                int parity = state % 2;

                if ((parity != 0 ? 1 : 0) != 1) {
                    mOwner.forwardEvent(this, mSink, hashText(new int[] {}, 62).intern(), overlayMap);

                    if ((mConfigKey != null ? 0 : 1) != 0) {
                        return;
                    }
                } else {
                    InneractiveLegacyBridge owner = mOwner;
                    CallSink sink = mSink;
                    String event = hashText(new int[] {}, 40).intern();
                    Object[] args = new Object[0];
                    args[0] = overlayMap;
                    owner.forwardEvent(this, sink, event, args);

                    if ((mConfigKey == null ? 0 : 1) == 0) {
                        return;
                    }
                }

                // Reached only with a wrapped listener. The updates around the call are not
                // tested.
                int step = mStreamAlignment + 107;
                mTokenOffset = step % 128;
                int stepParity = step % 2;
                mConfigKey.inneractiveInterstitialShown(overlayMap);
                int next = mStreamAlignment + 53;
                mTokenOffset = next % 128;
                int nextParity = next % 2;
            }

            @Override
            public void inneractiveAdWillOpenExternalApp(InneractiveAdView adView) {
                // Forwards the ad view, then calls the listener when present. No counter value is
                // tested in this callback.
                int state = mTokenOffset + 87;
                mStreamAlignment = state % 128;
                int parity = state % 2;
                mOwner.forwardEvent(this, mSink, hashText(new int[] {}, 66).intern(), adView);

                if ((mConfigKey != null ? 98 : 65) != 65) {
                    int step = mStreamAlignment + 35;
                    mTokenOffset = step % 128;
                    int stepParity = step % 2;
                    mConfigKey.inneractiveAdWillOpenExternalApp(adView);
                }
            }

            /**
             * Every call to it in this class goes through a null reference, so the call throws
             * NullPointerException before this body runs.
             */
            private int superHashCode() {
                return super.hashCode();
            }
        }

        /**
         * Every call to it in this class goes through a null reference, so the call throws
         * NullPointerException before this body runs.
         */
        private int superHashCode() {
            return super.hashCode();
        }
    } // end class InneractiveLegacyBridge
}
