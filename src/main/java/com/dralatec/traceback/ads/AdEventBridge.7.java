package com.dralatec.traceback.ads;

import com.inneractive.api.ads.sdk.InneractiveAdManager;
import com.inneractive.api.ads.sdk.InneractiveAdRequest;
import com.inneractive.api.ads.sdk.InneractiveAdView;
import com.inneractive.api.ads.sdk.InneractiveBaseVideoViewConfig;
import com.inneractive.api.ads.sdk.InneractiveErrorCode;
import com.inneractive.api.ads.sdk.InneractiveFullscreenVideoConfig;
import com.inneractive.api.ads.sdk.InneractiveGlobalConfig;
import com.inneractive.api.ads.sdk.InneractiveInterstitialAdActivity;
import com.inneractive.api.ads.sdk.InneractiveInternalBrowserActivity;
import com.inneractive.api.ads.sdk.InneractiveInterstitialView;
import com.inneractive.api.ads.sdk.InneractiveVideoConfig;
import com.inneractive.api.ads.sdk.InneractiveVideoProgressListener;
import com.inneractive.api.ads.sdk.DralatecBridge;
import com.inneractive.api.ads.sdk.data.types.InneractiveBannerType;
import com.inneractive.api.ads.sdk.data.types.InneractiveCreativeType;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base for script bridges over the Inneractive ad SDK. SignedAgentAdapter is the concrete one
 * shown: it exposes named handlers and looks up SDK classes by name.
 */
public abstract class AdEventBridge extends ScriptBridge {

    /**
     * Every member here is static apart from the two overrides. So seed and cursor are shared by
     * all instances and all calls.
     */
    public static final class SignedAgentAdapter extends AdEventBridge {
        /**
         * seed and cursor are only ever assigned as (the other one + a constant) % 128. Starting
         * from 0 and 1 they stay within 0..127; for example, seed 126 plus 3 gives 129, so cursor
         * becomes 1.
         */
        private static int seed;
        private static int cursor = 1;
        private static char[] encodedChars;

        @Override
        final Map<String, Handler2> getValue() {
            // Inside each anonymous Handler2, this means the handler itself, so the adapter is
            // kept in a local for the two wrapping handlers to pass on.
            final SignedAgentAdapter signedAgentAdapter = this;
            // A fresh map is built on every call, so callers never share one instance. Keys are
            // interned, but HashMap still matches them with equals.
            final Map<String, Handler2> handlers = new HashMap<>();
            // Each decryptChars call's first argument equals the previous call's first plus third
            // argument (0 + 17 = 17, 17 + 19 = 36, ..., 212 + 40 = 252). loadClassFallback,
            // parseBannerType and parseCreativeType continue the same chain from 252 up to 1216 +
            // 17 = 1233, so the ranges follow one another with no gaps or overlaps.
            handlers.put(decryptChars(0, '\u539e', 17).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> list, CallSink callSink) {
                    // The argument list is cast without checks. A missing element throws
                    // IndexOutOfBoundsException and a value of another type throws
                    // ClassCastException; the same holds for every handler here.
                    return SignedAgentAdapter.parseBannerType((String) list.get(0));
                }
            });
            handlers.put(decryptChars(17, '\u300a', 19).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> list, CallSink callSink) {
                    return SignedAgentAdapter.parseCreativeType((String) list.get(0));
                }
            });
            handlers.put(decryptChars(36, '\ua28a', 8).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> list, CallSink callSink) {
                    return SignedAgentAdapter.getInterstitialViewString((InneractiveInterstitialView) list.get(0));
                }
            });
            handlers.put(decryptChars(44, '\0', 20).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> list, CallSink callSink) {
                    return SignedAgentAdapter.getGlobalAppId((InneractiveGlobalConfig) list.get(0));
                }
            });
            handlers.put(decryptChars(64, '\u2160', 17).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> list, CallSink callSink) {
                    return SignedAgentAdapter.getRequestAppId((InneractiveAdRequest) list.get(0));
                }
            });
            handlers.put(decryptChars(81, '\0', 21).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> list, CallSink callSink) {
                    // This handler and the one for fetchStaticObject never read the argument list,
                    // so an empty list is accepted.
                    return SignedAgentAdapter.getBridgeClass();
                }
            });
            handlers.put(decryptChars(102, '\uc85a', 25).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> list, CallSink callSink) {
                    return SignedAgentAdapter.getInterstitialListener((InneractiveInterstitialView) list.get(0));
                }
            });
            handlers.put(decryptChars(127, '\uead9', 25).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> list, CallSink callSink) {
                    // Expects exactly two leading elements: the view first, then the listener. The
                    // handler yields null because the setter has no result to return.
                    SignedAgentAdapter.setInterstitialListener((InneractiveInterstitialView) list.get(0),
                            (InneractiveInterstitialView.InneractiveInterstitialAdListener) list.get(1));
                    return null;
                }
            });
            handlers.put(decryptChars(152, '\0', 19).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> list, CallSink callSink) {
                    return SignedAgentAdapter.fetchStaticObject();
                }
            });
            handlers.put(decryptChars(171, '\0', 41).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> list, CallSink callSink) {
                    // Unlike the lookup handlers, this one and the video progress handler also
                    // pass on the adapter and the CallSink of the current call.
                    return SignedAgentAdapter.wrapInterstitialListener(signedAgentAdapter,
                            (InneractiveInterstitialView.InneractiveInterstitialAdListener) list.get(0), callSink);
                }
            });
            handlers.put(decryptChars(212, '\uf85c', 40).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> list, CallSink callSink) {
                    return SignedAgentAdapter.wrapVideoProgressListener(signedAgentAdapter,
                            (InneractiveVideoProgressListener) list.get(0), callSink);
                }
            });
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
            int i1 = 14;
            int i2 = 9;
            int i3 = 45;
            int i4 = 1;
            int i5 = 0;
            // The hash code only picks a candidate and equals confirms it. A different string with
            // a colliding hash leaves i at -1 and ends in null.
            switch (hashCode) {
                case -1997571777:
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
                    return InneractiveInternalBrowserActivity.class;
                case 4:
                case 5:
                    return InneractiveInterstitialAdActivity.class;
                case 6:
                case 7:
                    return InneractiveAdView.class;
                case 8:
                    return InneractiveAdRequest.class;
                case 9:
                    return InneractiveAdManager.class;
                case 10:
                    return InneractiveErrorCode.class;
                case 11:
                    return InneractiveInterstitialView.class;
                case 12:
                    return InneractiveInterstitialView.InneractiveInterstitialAdListener.class;
                case 13:
                    return InterstitialListener2.class;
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
                    if ((!s.equals(decryptChars(883, '\0', 6).intern()) ? 38 : i1) != 38) {
                        int i3 = cursor + 47;
                        seed = i3 % 128;
                        int i4 = i3 % 2;
                        i = 3;
                    }
                    break;
                case -1502407627:
                    if (s.equals(decryptChars(870, '\0', 13).intern())) {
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
                    if ((!s.equals(decryptChars(1101, '\u17cf', 33).intern()) ? 1 : i3) != 1) {
                        i4 = 9;
                    }
                    break;
                case 743935647: {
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
            int i = seed + 5;
            cursor = i % 128;
            String appId;
            if ((i % 2 == 0 ? 19 : 49) != 19) {
                appId = config.getAppId();
            } else {
                appId = config.getAppId();
                ((SignedAgentAdapter) null).superHashCode();
            }
            int i1 = seed + 81;
            cursor = i1 % 128;
            if ((i1 % 2 == 0 ? 1 : 0) != 0) {
                ((SignedAgentAdapter) null).superHashCode();
                return appId;
            }
            return appId;
        }

        /**
         * Reads the app id straight from the request. A null request throws NullPointerException.
         */
        static String getRequestAppId(InneractiveAdRequest request) {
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
            int i = seed + 53;
            cursor = i % 128;
            int i1 = i % 2;
            Class bridgeClass = DralatecBridge.ﾒ();
            int i2 = cursor + 13;
            seed = i2 % 128;
            if ((i2 % 2 != 0 ? 84 : 53) != 84) {
                return bridgeClass;
            }
            ((SignedAgentAdapter) null).superHashCode();
            return bridgeClass;
        }

        /**
         * Returns the listener currently held by the view. A null view throws
         * NullPointerException.
         */
        static InneractiveInterstitialView.InneractiveInterstitialAdListener getInterstitialListener(InneractiveInterstitialView view) {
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
    }
}
