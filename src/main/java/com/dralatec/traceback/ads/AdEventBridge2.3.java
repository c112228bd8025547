package com.dralatec.traceback.ads;

import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.AdSettings;
import com.smaato.soma.AdType;
import com.smaato.soma.AlertBannerStateListener;
import com.smaato.soma.BannerStateListener;
import com.smaato.soma.BannerView;
import com.smaato.soma.BaseView;
import com.smaato.soma.FullScreenBanner;
import com.smaato.soma.SentryClient;
import com.smaato.soma.ToasterBanner;
import com.smaato.soma.VideoInterface;
import com.smaato.soma.VideoListener;
import com.smaato.soma.internal.ReceivedBanner;
import com.smaato.soma.internal.vast.CompanionAd;
import com.smaato.soma.internal.vast.VASTAd;
import com.smaato.soma.interstitial.Interstitial;
import com.smaato.soma.interstitial.InterstitialAdListener;
import com.smaato.soma.video.RewardedVideo;
import com.smaato.soma.video.RewardedVideoListener;
import com.smaato.soma.video.VASTAdListener;
import com.smaato.soma.video.VASTView;
import com.smaato.soma.video.Video;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Table of named handlers that scripts use to reach Smaato SDK objects. Every handler reads its
 * arguments by position, so a script must pass them in the order each cast expects.
 */
public final class AdEventBridge2 extends ScriptBridge {

    // Counters that drive the opaque branches below.
    private static int counter;
    /**
     * Both counters are kept in 0..127 by the modulo-128 updates. The first update from cursor 1
     * in getValue gives 1 + 81 = 82, so counter becomes 82.
     */
    private static int cursor = 1;
    private static char[] stringTable;

    // Maps each encrypted handler name to a call into the Smaato SDK.
    @Override
    final Map<String, ScriptBridge.Handler2> getValue() {
        // A new map is built on every call, so callers never share or mutate one table. The
        // interned strings serve as keys; two equal keys would make the later put replace the
        // earlier handler.
        Map<String, ScriptBridge.Handler2> handlers = new HashMap<>();
        handlers.put(decrypt(1044, '\0', 13).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                // A missing argument throws IndexOutOfBoundsException and a wrong type throws
                // ClassCastException. Neither is caught here, so both reach the caller of handle.
                return AdEventBridge2.access$1100((String) args.get(0));
            }
        });
        handlers.put(decrypt(1057, '\u6d15', 9).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return AdEventBridge2.access$1400((ReceivedBanner) args.get(0));
            }
        });
        handlers.put(decrypt(1066, '\0', 18).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return AdEventBridge2.access$1500((ReceivedBanner) args.get(0));
            }
        });
        handlers.put(decrypt(1084, '\0', 16).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return AdEventBridge2.access$1600((ReceivedBanner) args.get(0));
            }
        });
        handlers.put(decrypt(1100, '\uf6d4', 21).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return AdEventBridge2.access$1700((BaseView) args.get(0));
            }
        });
        handlers.put(decrypt(1121, '\u6863', 23).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return AdEventBridge2.access$1800((AdSettings) args.get(0));
            }
        });
        handlers.put(decrypt(1144, '\u141e', 21).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return AdEventBridge2.access$1900((AdSettings) args.get(0));
            }
        });
        handlers.put(decrypt(1165, '\0', 23).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return AdEventBridge2.access$2000((ReceivedBanner) args.get(0));
            }
        });
        handlers.put(decrypt(1188, '\0', 25).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return AdEventBridge2.access$2100((ReceivedBanner) args.get(0));
            }
        });
        handlers.put(decrypt(1213, '\u9f00', 22).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return AdEventBridge2.access$2200((BaseView) args.get(0));
            }
        });
        handlers.put(decrypt(1235, '\u402e', 22).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                // The target has no result, so the handler returns null to fit the Handler2
                // contract.
                AdEventBridge2.access$2300((BaseView) args.get(0), (BannerStateListener) args.get(1));
                return null;
            }
        });
        handlers.put(decrypt(1257, '\u256d', 27).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return AdEventBridge2.access$2400((FullScreenBanner) args.get(0));
            }
        });
        handlers.put(decrypt(1284, '\0', 27).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                AdEventBridge2.access$2500((FullScreenBanner) args.get(0), (AlertBannerStateListener) args.get(1));
                return null;
            }
        });
        handlers.put(decrypt(1311, '\u772e', 25).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return AdEventBridge2.access$2600((Interstitial) args.get(0));
            }
        });
        handlers.put(decrypt(1336, '\ud0a5', 18).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return AdEventBridge2.access$2700((Video) args.get(0));
            }
        });
        handlers.put(decrypt(1354, '\u7550', 26).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return AdEventBridge2.access$2800((RewardedVideo) args.get(0));
            }
        });
        handlers.put(decrypt(1380, '\0', 23).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return AdEventBridge2.access$2900((BannerView) args.get(0));
            }
        });
        handlers.put(decrypt(1403, '\u3caa', 26).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return AdEventBridge2.access$3000((ToasterBanner) args.get(0));
            }
        });
        handlers.put(decrypt(1429, '\u57ea', 17).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return AdEventBridge2.access$3100((VASTView) args.get(0));
            }
        });
        handlers.put(decrypt(1446, '\0', 9).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return AdEventBridge2.access$3200((VASTView) args.get(0));
            }
        });
        handlers.put(decrypt(1455, '\ufc09', 24).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return AdEventBridge2.access$3300((VASTAd) args.get(0));
            }
        });
        handlers.put(decrypt(1479, '\0', 23).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                // This is the only handler that ignores its arguments, so an empty list is
                // accepted here.
                return AdEventBridge2.access$3400();
            }
        });
        handlers.put(decrypt(1502, '\u8398', 30).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return AdEventBridge2.access$3500((SentryClient) args.get(0));
            }
        });
        handlers.put(decrypt(1532, '\u4e4f', 17).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                // This and the next three handlers use the private VASTView helpers below. They
                // report a missing SDK method as null or false instead of throwing
                // NoSuchMethodError.
                return AdEventBridge2.access$1200((VASTView) args.get(0));
            }
        });
        handlers.put(decrypt(1549, '\0', 17).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                AdEventBridge2.access$3600((VASTView) args.get(0), (VASTAdListener) args.get(1));
                return null;
            }
        });
        handlers.put(decrypt(1566, '\uecec', 24).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return AdEventBridge2.access$1000((VASTView) args.get(0));
            }
        });
        handlers.put(decrypt(1590, '\0', 24).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return AdEventBridge2.access$1300((VASTView) args.get(0), (RewardedVideoListener) args.get(1));
            }
        });
        handlers.put(decrypt(1614, '\0', 14).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return AdEventBridge2.access$3700((VASTAd) args.get(0));
            }
        });
        handlers.put(decrypt(1628, '\0', 11).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return AdEventBridge2.access$3800((VASTAd) args.get(0));
            }
        });
        handlers.put(decrypt(1639, '\ua14a', 21).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return AdEventBridge2.access$3900((VASTAd) args.get(0));
            }
        });
        handlers.put(decrypt(1660, '\0', 20).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return AdEventBridge2.access$4000((VASTAd) args.get(0));
            }
        });
        handlers.put(decrypt(1680, '\u27fb', 24).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return AdEventBridge2.access$4100((CompanionAd) args.get(0));
            }
        });
        handlers.put(decrypt(1704, '\u11a7', 26).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return AdEventBridge2.access$4200((CompanionAd) args.get(0));
            }
        });
        handlers.put(decrypt(1730, '\u3eae', 18).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return AdEventBridge2.access$4300((CompanionAd) args.get(0));
            }
        });
        handlers.put(decrypt(1748, '\0', 24).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return AdEventBridge2.access$4400((CompanionAd) args.get(0));
            }
        });
        handlers.put(decrypt(1772, '\0', 17).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return AdEventBridge2.access$4500((String) args.get(0));
            }
        });
        handlers.put(decrypt(1789, '\uee0f', 32).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                // Listener handlers also pass this bridge and the call sink. The call that this
                // handler makes can therefore report events back through the sink, which plain
                // getters never receive.
                return AdEventBridge2.access$4600(AdEventBridge2.this, (AlertBannerStateListener) args.get(0), sink);
            }
        });
        handlers.put(decrypt(1821, '\ue003', 27).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return AdEventBridge2.access$4700(AdEventBridge2.this, (BannerStateListener) args.get(0), sink);
            }
        });
        handlers.put(decrypt(1848, '\0', 30).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return AdEventBridge2.access$4800(AdEventBridge2.this, (InterstitialAdListener) args.get(0), sink);
            }
        });
        handlers.put(decrypt(1878, '\0', 22).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return AdEventBridge2.access$4900(AdEventBridge2.this, (VASTAdListener) args.get(0), sink);
            }
        });
        handlers.put(decrypt(1900, '\0', 27).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return AdEventBridge2.access$5000(AdEventBridge2.this, (AdListenerInterface) args.get(0), sink);
            }
        });
        handlers.put(decrypt(1927, '\0', 29).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return AdEventBridge2.access$5100(AdEventBridge2.this, (RewardedVideoListener) args.get(0), sink);
            }
        });
        handlers.put(decrypt(1956, '\ua754', 21).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return AdEventBridge2.access$5200(AdEventBridge2.this, (VideoListener) args.get(0), sink);
            }
        });
        handlers.put(decrypt(1977, '\u2e90', 22).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return AdEventBridge2.access$5300(AdEventBridge2.this, (VideoInterface) args.get(0), sink);
            }
        });
        // The counter is advanced after all handlers are registered, so a failure while building
        // the map leaves both counters unchanged.
        int next = cursor + 81;
        counter = next % 128;
        if (next % 2 != 0) {
            ((AdEventBridge2) null).super$hashCode();
            return handlers;
        }
        return handlers;
    }

    // Resolves an ad type name; returns null when unknown or when the constant is missing at run time.
    private static Enum toAdType(String s) {
        int index = -1;
        try {
            // The switch on hashCode only narrows the candidates; equals must still confirm the
            // match, because another string can share the same hash.
            switch (s.hashCode()) {
                case -1999289321:
                    if (s.equals(decrypt(2028, '\u2fbf', 6).intern())) {
                        // Counter updates wrap at 128. For example, counter 100 gives 100 + 45 =
                        // 145, and 145 % 128 = 17 is stored in cursor.
                        int next = counter + 45;
                        cursor = next % 128;
                        index = next % 2 == 0 ? 100 : 6;
                    }
                    break;
                case 64897:
                    if (s.equals(decrypt(1999, '\u4e1c', 3).intern())) {
                        index = 0;
                    }
                    break;
                case 2571565:
                    if (s.equals(decrypt(2007, '\uf9c8', 4).intern())) {
                        int next = cursor + 7;
                        counter = next % 128;
                        index = 2;
                    }
                    break;
                case 2627148:
                    if (s.equals(decrypt(2024, '\ubfbc', 4).intern())) {
                        int next = counter + 19;
                        cursor = next % 128;
                        index = 5;
                    }
                    break;
                case 69775675:
                    if (s.equals(decrypt(2002, '\ub10c', 5).intern())) {
                        index = 1;
                    }
                    break;
                case 81665115:
                    if (s.equals(decrypt(2011, '\u0f67', 5).intern())) {
                        index = 3;
                    }
                    break;
                case 543046670:
                    if (s.equals(decrypt(2016, '\u4811', 8).intern())) {
                        index = 4;
                    }
                    break;
                case 633028824:
                    if (s.equals(decrypt(2034, '\0', 9).intern())) {
                        index = 7;
                    }
                    break;
                case 1956462696:
                    if (s.equals(decrypt(2043, '\u2d32', 9).intern())) {
                        int next = counter + 101;
                        cursor = next % 128;
                        index = next % 2 == 0 ? 18 : 8;
                    }
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            // falls through to the null result below
        }
        // Mapping is split from matching so that a missing enum constant at run time only affects
        // this second try. Index -1 (no match, or a null s whose hashCode threw) reaches no case
        // and yields null.
        try {
            switch (index) {
                case 0:
                    return AdType.ALL;
                case 1:
                    return AdType.IMAGE;
                case 2:
                    return AdType.TEXT;
                case 3:
                    return AdType.VIDEO;
                case 4:
                    return AdType.REWARDED;
                case 5:
                    return AdType.VAST;
                case 6:
                    return AdType.NATIVE;
                case 7:
                    return AdType.MEDIATION;
                case 8:
                    return AdType.RICHMEDIA;
                default:
                    break;
            }
        } catch (Throwable e) {
            // the constant may be missing at run time
        }
        int next = cursor + 47;
        counter = next % 128;
        if (next % 2 != 0) {
            ((AdEventBridge2) null).super$hashCode();
            return null;
        }
        return null;
    }

    // Returns null when the getter is missing at run time.
    private static VASTAdListener vastAdListenerOf(VASTView view) {
        // The counter is updated before the SDK call, so it changes even when the call fails.
        int next = counter + 1;
        cursor = next % 128;
        VASTAdListener vastAdListener;
        // Only NoSuchMethodError is caught. A null view throws NullPointerException, which is not
        // caught here and reaches the caller.
        try {
            vastAdListener = view.getVastAdListener();
        } catch (NoSuchMethodError e) {
            return null;
        }
        if (next % 2 == 0) {
            int trap = 76 / 0;
        }
        next = cursor + 123;
        counter = next % 128;
        if (next % 2 != 0) {
            int trap = 74 / 0;
            return vastAdListener;
        }
        return vastAdListener;
    }

    // Returns null when the getter is missing at run time.
    private static RewardedVideoListener rewardedVideoListenerOf(VASTView view) {
        int next = cursor + 33;
        counter = next % 128;
        RewardedVideoListener rewardedVideoListener;
        // An SDK build without the getter yields null rather than an error. A null result can
        // therefore mean either "no listener set" or "getter missing".
        try {
            rewardedVideoListener = view.getRewardedVideoListener();
        } catch (NoSuchMethodError e) {
            return null;
        }
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return rewardedVideoListener;
    }

    // Returns false when the setter is missing at run time.
    private static boolean applyRewardedVideoListener(VASTView view, RewardedVideoListener listener) {
        int next = counter + 21;
        cursor = next % 128;
        boolean applied = false;
        // Only NoSuchMethodError from the setter is swallowed. Any other exception thrown by the
        // SDK reaches the caller.
        try {
            if (next % 2 != 0) {
                view.setRewardedVideoListener(listener);
                applied = true;
            } else {
                view.setRewardedVideoListener(listener);
            }
        } catch (NoSuchMethodError e) {
        }
        return applied;
    }

    /**
     * Static accessors called from the handlers above. Each one dereferences its argument without
     * a check, so a null argument throws NullPointerException.
     */
    static AdType access$1400(ReceivedBanner banner) {
        int next = counter + 69;
        cursor = next % 128;
        AdType adType = banner.getAdType();
        next = counter + 85;
        cursor = next % 128;
        return adType;
    }

    /**
     * The SDK value is read before any branch on the counter, so the counters do not change it.
     */
    static boolean access$1500(ReceivedBanner banner) {
        int next = cursor + 119;
        counter = next % 128;
        boolean mediationSuccess = banner.isMediationSuccess();
        if (next % 2 != 0) {
            int trap = 74 / 0;
        }
        return mediationSuccess;
    }

    static String access$1600(ReceivedBanner banner) {
        int next = counter + 109;
        cursor = next % 128;
        String richMediaData = banner.getRichMediaData();
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return richMediaData;
    }

    /**
     * The returned settings object is passed straight through from the view. Changes a caller
     * makes to it are not isolated from the view by this method.
     */
    static AdSettings access$1700(BaseView view) {
        int next = counter + 115;
        cursor = next % 128;
        AdSettings adSettings = view.getAdSettings();
        next = cursor + 23;
        counter = next % 128;
        if (next % 2 != 0) {
            ((AdEventBridge2) null).super$hashCode();
            return adSettings;
        }
        return adSettings;
    }

    /**
     * The id is a primitive long; when the handler returns it as Object, it is boxed to Long.
     */
    static long access$1800(AdSettings settings) {
        int next = counter + 19;
        cursor = next % 128;
        long publisherId = settings.getPublisherId();
        next = cursor + 9;
        counter = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
            return publisherId;
        }
        return publisherId;
    }

    static long access$1900(AdSettings settings) {
        int next = counter + 79;
        cursor = next % 128;
        // Same as the publisher id: the long is boxed when a handler returns it.
        long adspaceId = settings.getAdspaceId();
        next = cursor + 105;
        counter = next % 128;
        return adspaceId;
    }

    /**
     * Reads the same getter as access$1400 and differs only in how it updates the counters, so
     * both handler names return equal results for one banner.
     */
    static AdType access$2000(ReceivedBanner banner) {
        int next = counter + 1;
        cursor = next % 128;
        AdType adType = banner.getAdType();
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        next = cursor + 73;
        counter = next % 128;
        return adType;
    }
}
