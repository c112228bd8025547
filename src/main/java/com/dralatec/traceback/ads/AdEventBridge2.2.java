package com.dralatec.traceback.ads;

import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.AdSettings;
import com.smaato.soma.AdType;
import com.smaato.soma.AlertBannerStateListener;
import com.smaato.soma.BannerStateListener;
import com.smaato.soma.BannerView;
import com.smaato.soma.BaseView;
import com.smaato.soma.ExpandedBannerActivity;
import com.smaato.soma.FullScreenBanner;
import com.smaato.soma.ReceivedBannerInterface;
import com.smaato.soma.SentryClient;
import com.smaato.soma.ToasterBanner;
import com.smaato.soma.VideoInterface;
import com.smaato.soma.VideoListener;
import com.smaato.soma.bannerutilities.constant.Values;
import com.smaato.soma.internal.ReceivedBanner;
import com.smaato.soma.internal.VideoPlayerView;
import com.smaato.soma.internal.vast.CompanionAd;
import com.smaato.soma.internal.vast.VASTAd;
import com.smaato.soma.internal.views.CustomWebView;
import com.smaato.soma.interstitial.BaseActivity;
import com.smaato.soma.interstitial.Interstitial;
import com.smaato.soma.interstitial.InterstitialActivity;
import com.smaato.soma.interstitial.InterstitialAdListener;
import com.smaato.soma.interstitial.InterstitialBannerView;
import com.smaato.soma.toaster.ToasterLayout;
import com.smaato.soma.video.RewardedVideo;
import com.smaato.soma.video.RewardedVideoListener;
import com.smaato.soma.video.VASTAdActivity;
import com.smaato.soma.video.VASTAdListener;
import com.smaato.soma.video.VASTView;
import com.smaato.soma.video.Video;
import com.dralatec.traceback.IAgent;

/**
 * Bridge between the traceback agent and the Smaato ad SDK. It maps lookup keys to SDK classes,
 * reports the SDK version and exposes static accessors on VASTView listeners.
 */
public final class AdEventBridge2 extends ScriptBridge {
    /**
     * counter and counterB are shared by every instance and are not synchronized. Every update
     * takes the value modulo 128, so both stay within 0..127.
     */
    private static int counter;
    private static int counterB = 1;
    private static char[] charTable;
    private static long decodeKey;

    /**
     * Static accessor that returns the rewarded-video listener held by the given VASTView. The
     * counter steps around the call do not change the result.
     */
    static RewardedVideoListener access$1000(VASTView view) {
        int index = counterB + 125;
        counter = index % 128;
        int parity = index % 2;
        RewardedVideoListener listener = getRewardedVideoListener(view);
        int index2 = counter + 97;
        counterB = index2 % 128;
        int parity2 = index2 % 2;
        return listener;
    }

    /**
     * Static accessor that turns a string into an Enum through parseEnum and returns that value
     * unchanged.
     */
    static Enum access$1100(String s) {
        int index = counterB + 121;
        counter = index % 128;
        int parity = index % 2;
        Enum value = parseEnum(s);
        int index2 = counterB + 35;
        counter = index2 % 128;
        int parity2 = index2 % 2;
        return value;
    }

    /**
     * Static accessor for the VAST ad listener of the given VASTView. Which branch runs depends on
     * the parity of counterB + 59.
     */
    static VASTAdListener access$1200(VASTView view) {
        int index = counterB + 59;
        counter = index % 128;
        VASTAdListener listener;
        if (index % 2 == 0) {
            listener = getVastAdListener(view);
        } else {
            listener = getVastAdListener(view);
            int zero = 12 / 0;
        }
        return listener;
    }

    /**
     * Static accessor that sets the rewarded-video listener on the given VASTView and passes back
     * the boolean result.
     */
    static boolean access$1300(VASTView view, RewardedVideoListener listener) {
        int index = counterB + 125;
        counter = index % 128;
        int parity = index % 2;
        boolean result = setRewardedVideoListener(view, listener);
        int index2 = counter + 49;
        counterB = index2 % 128;
        if (index2 % 2 == 0) {
            ((AdEventBridge2) null).superHashCode();
            return result;
        }
        return result;
    }

    public AdEventBridge2(String namespace, IAgent agent) {
        super(namespace, agent);
    }

    /**
     * Derived from getFullSdkVersion. A null full version gives null here, so callers must accept
     * a missing version.
     */
    @Override
    public final String getSdkVersion() {
        int index = counter + 7;
        counterB = index % 128;
        String fullSdkVersion;
        if (index % 2 != 0) {
            fullSdkVersion = getFullSdkVersion();
            if (fullSdkVersion == null) {
                return null;
            }
        } else {
            fullSdkVersion = getFullSdkVersion();
            ((AdEventBridge2) null).superHashCode();
            if (fullSdkVersion == null) {
                return null;
            }
        }
        int index3 = counter + 29;
        counterB = index3 % 128;
        int parity3 = index3 % 2;
        // String.replace swaps every occurrence of the first decoded text for the second, not just
        // the first one. The interned literals are compared by content, so interning does not
        // affect the match.
        String replace = fullSdkVersion.replace(decodeString(0, '\0', 1).intern(), decodeString(1, '\u04a2', 1).intern());
        int index4 = counterB + 107;
        counter = index4 % 128;
        int parity4 = index4 % 2;
        return replace;
    }

    /**
     * Reads the SDK version string from the Values class through the agent.
     */
    @Override
    public final String getFullSdkVersion() {
        int n = counter + 3;
        counterB = n % 128;
        int parity = n % 2;
        String s;
        // Any Throwable raised by the lookup, including errors from loading Values, is turned into
        // a null return. Callers therefore get null instead of an exception when the version
        // cannot be read.
        try {
            s = this.getAgent().getFirstString(Values.class, decodeString(2, '\u0816', 13).intern());
        } catch (Throwable e) {
            return null;
        }
        final int n4 = counter + 57;
        counterB = n4 % 128;
        final int parity4 = n4 % 2;
        return s;
    }

    // Resolves a lookup key to the matching Smaato SDK or listener class; null if the key is unknown.
    @Override
    final Class loadClassFallback(final String s) {
        // Starts at 0, so a key that matches without assigning n resolves to case 0. After the
        // hash switch, any key that did not match is forced to -1.
        int n = 0;
        Label_0861: {
            // s must not be null, because hashCode on null throws NullPointerException. The hash
            // only picks a candidate. The equals check inside each case rejects other strings that
            // share the hash.
            switch (s.hashCode()) {
                default: {
                    break;
                }
                case -2218525: {
                    if (s.equals(decodeString(636, '\u1aa7', 36).intern())) {
                        final int n2 = counterB + 1;
                        counter = n2 % 128;
                        final int parity2 = n2 % 2;
                        n = 31;
                        break Label_0861;
                    }
                    break;
                }
                case -2091447408: {
                    if ((s.equals(decodeString(684, '\0', 41).intern()) ? '=' : 'd') != 'd') {
                        n = 33;
                        break Label_0861;
                    }
                    break;
                }
                case -1965392927: {
                    if (s.equals(decodeString(806, '\0', 15).intern())) {
                        n = 40;
                        break Label_0861;
                    }
                    break;
                }
                case -1931998284: {
                    if (s.equals(decodeString(985, '\0', 21).intern())) {
                        n = 49;
                        break Label_0861;
                    }
                    break;
                }
                case -1770275953: {
                    if (s.equals(decodeString(763, '\u544f', 6).intern())) {
                        n = 36;
                        break Label_0861;
                    }
                    break;
                }
                case -1739945662: {
                    // The flag is inverted here: n becomes 1 when the key does not match, and only
                    // 0 leads on to index 25.
                    n = ((!s.equals(decodeString(542, '\0', 6).intern())) ? 1 : 0);
                    if (n != 1) {
                        n = 25;
                        break Label_0861;
                    }
                    break;
                }
                // On a match n is left at its starting value 0, which maps to
                // InterstitialActivity.
                case -1704786309: {
                    if (s.equals(decodeString(15, '\0', 20).intern())) {
                        break Label_0861;
                    }
                    break;
                }
                case -1656796874: {
                    if (s.equals(decodeString(170, '\0', 8).intern())) {
                        n = 5;
                        break Label_0861;
                    }
                    break;
                }
                case -1520900308: {
                    if (s.equals(decodeString(216, '\0', 23).intern())) {
                        n = 8;
                        break Label_0861;
                    }
                    break;
                }
                case -1474736959: {
                    if (s.equals(decodeString(601, '\uf9d3', 21).intern())) {
                        n = 29;
                        break Label_0861;
                    }
                    break;
                }
                case -1411677694: {
                    if (s.equals(decodeString(821, '\u7d20', 40).intern())) {
                        n = 41;
                        break Label_0861;
                    }
                    break;
                }
                case -1361464557: {
                    if (s.equals(decodeString(1006, '\0', 23).intern())) {
                        n = 50;
                        break Label_0861;
                    }
                    break;
                }
                case -1293010718: {
                    if (s.equals(decodeString(548, '\u0de5', 19).intern())) {
                        final int n3 = counter + 99;
                        counterB = n3 % 128;
                        n = ((n3 % 2 == 0) ? 8 : 26);
                        break Label_0861;
                    }
                    break;
                }
                case -1282232751: {
                    if (s.equals(decodeString(945, '\0', 24).intern())) {
                        n = 47;
                        break Label_0861;
                    }
                    break;
                }
                case -1255122104: {
                    if (s.equals(decodeString(157, '\0', 13).intern())) {
                        n = 4;
                        break Label_0861;
                    }
                    break;
                }
                case -1189273781: {
                    // Here n is 1 on a match, the opposite of the flag in the -1739945662 case.
                    n = (s.equals(decodeString(898, '\u378f', 21).intern()) ? 1 : 0);
                    if (n != 0) {
                        n = 45;
                        break Label_0861;
                    }
                    break;
                }
                case -860204611: {
                    if (s.equals(decodeString(466, '\ue160', 24).intern())) {
                        n = 20;
                        break Label_0861;
                    }
                    break;
                }
                case -800820083: {
                    if (s.equals(decodeString(202, '\uda6e', 14).intern())) {
                        n = 7;
                        break Label_0861;
                    }
                    break;
                }
                case -759672597: {
                    if (s.equals(decodeString(35, '\0', 49).intern())) {
                        n = 1;
                        break Label_0861;
                    }
                    break;
                }
                case -702373795: {
                    if (s.equals(decodeString(84, '\ub94f', 22).intern())) {
                        n = 2;
                        break Label_0861;
                    }
                    break;
                }
                case -550286215: {
                    if (s.equals(decodeString(255, '\u8ebb', 19).intern())) {
                        n = 11;
                        break Label_0861;
                    }
                    break;
                }
                case -498709917: {
                    if (s.equals(decodeString(490, '\0', 22).intern())) {
                        n = 21;
                        break Label_0861;
                    }
                    break;
                }
                case -427507951: {
                    if (s.equals(decodeString(725, '\u0917', 8).intern())) {
                        n = 34;
                        break Label_0861;
                    }
                    break;
                }
                case -265014976: {
                    if (s.equals(decodeString(588, '\0', 13).intern())) {
                        n = 28;
                        break Label_0861;
                    }
                    break;
                }
                case -182575330: {
                    if (s.equals(decodeString(884, '\0', 14).intern())) {
                        final int n4 = counter + 37;
                        counterB = n4 % 128;
                        final int parity4 = n4 % 2;
                        n = 44;
                        break Label_0861;
                    }
                    break;
                }
                case 21605694: {
                    n = (s.equals(decodeString(344, '\ubd1d', 13).intern()) ? 1 : 0);
                    if (n != 0) {
                        final int n5 = counter + 65;
                        counterB = n5 % 128;
                        final int parity5 = n5 % 2;
                        n = 15;
                        break Label_0861;
                    }
                    break;
                }
                case 82650203: {
                    if (s.equals(decodeString(524, '\0', 5).intern())) {
                        n = 23;
                        break Label_0861;
                    }
                    break;
                }
                case 249685347: {
                    if (s.equals(decodeString(792, '\0', 14).intern())) {
                        n = 39;
                        break Label_0861;
                    }
                    break;
                }
                case 364523766: {
                    if (s.equals(decodeString(861, '\ud295', 10).intern())) {
                        n = 42;
                        break Label_0861;
                    }
                    break;
                }
                case 505725813: {
                    if (s.equals(decodeString(419, '\u03b7', 47).intern())) {
                        n = 19;
                        break Label_0861;
                    }
                    break;
                }
                case 519301290: {
                    if (s.equals(decodeString(769, '\0', 12).intern())) {
                        n = 37;
                        break Label_0861;
                    }
                    break;
                }
                case 656448129: {
                    if (s.equals(decodeString(1029, '\u6328', 15).intern())) {
                        n = 51;
                        break Label_0861;
                    }
                    break;
                }
                case 732853337: {
                    if (s.equals(decodeString(373, '\0', 32).intern())) {
                        n = 17;
                        break Label_0861;
                    }
                    break;
                }
                case 769047372: {
                    if (s.equals(decodeString(512, '\0', 12).intern())) {
                        n = 22;
                        break Label_0861;
                    }
                    break;
                }
                // n is still 0 on entry, so a key that does not match leaves it at 0. That fails
                // the n == 1 test and falls through to -1.
                case 799966983: {
                    if (s.equals(decodeString(357, '\ua8ee', 16).intern())) {
                        n = 1;
                    }
                    if (n != 1) {
                        break;
                    }
                    n = 16;
                    break Label_0861;
                }
                case 837188928: {
                    if (s.equals(decodeString(405, '\u6eb1', 14).intern())) {
                        n = 18;
                        break Label_0861;
                    }
                    break;
                }
                case 961844241: {
                    // Inverted flag again: 0 means matched and leads on to index 14.
                    n = (s.equals(decodeString(334, '\u366e', 10).intern()) ? 0 : 1);
                    if (n != 0) {
                        break;
                    }
                    n = 14;
                    break Label_0861;
                }
                case 1028659025: {
                    n = (s.equals(decodeString(969, '\u0a9a', 16).intern()) ? 1 : 0);
                    if (n != 0) {
                        n = 48;
                        break Label_0861;
                    }
                    break;
                }
                case 1120337766: {
                    // n is 0 only on a match. Any other string breaks out and ends at -1.
                    n = ((!s.equals(decodeString(296, '\u7961', 38).intern())) ? 1 : 0);
                    if (n != 0) {
                        break;
                    }
                    n = 13;
                    break Label_0861;
                }
                case 1134055712: {
                    if (s.equals(decodeString(672, '\0', 12).intern())) {
                        final int n6 = counter + 45;
                        counterB = n6 % 128;
                        final int parity6 = n6 % 2;
                        n = 32;
                        break Label_0861;
                    }
                    break;
                }
                case 1145503791: {
                    // Same inverted test as above: a non-match breaks out and ends at -1.
                    n = ((!s.equals(decodeString(781, '\u7800', 11).intern())) ? 1 : 0);
                    if (n != 0) {
                        break;
                    }
                    n = 38;
                    break Label_0861;
                }
                case 1227008136: {
                    if (s.equals(decodeString(178, '\u9ec6', 24).intern())) {
                        n = 6;
                        break Label_0861;
                    }
                    break;
                }
                case 1253979526: {
                    if (s.equals(decodeString(245, '\u62b4', 10).intern())) {
                        final int n7 = counterB + 73;
                        counter = n7 % 128;
                        final int parity7 = n7 % 2;
                        n = 10;
                        break Label_0861;
                    }
                    break;
                }
                case 1263558721: {
                    if (s.equals(decodeString(567, '\u20e7', 21).intern())) {
                        n = 27;
                        break Label_0861;
                    }
                    break;
                }
                case 1313803981: {
                    if (s.equals(decodeString(106, '\u83de', 51).intern())) {
                        final int n8 = counter + 95;
                        counterB = n8 % 128;
                        final int parity8 = n8 % 2;
                        n = 3;
                        break Label_0861;
                    }
                    break;
                }
                case 1542525886: {
                    if (s.equals(decodeString(622, '\u7447', 14).intern())) {
                        final int n9 = counter + 71;
                        counterB = n9 % 128;
                        final int parity9 = n9 % 2;
                        n = 30;
                        break Label_0861;
                    }
                    break;
                }
                case 1577541869: {
                    // As in the 799966983 case, n enters as 0, so only a real match reaches index
                    // 24.
                    if (s.equals(decodeString(529, '\0', 13).intern())) {
                        n = 1;
                    }
                    if (n != 1) {
                        break;
                    }
                    n = 24;
                    break Label_0861;
                }
                case 1802360724: {
                    if (s.equals(decodeString(274, '\u6363', 22).intern())) {
                        n = 12;
                        break Label_0861;
                    }
                    break;
                }
                case 1878245935: {
                    if (s.equals(decodeString(871, '\u4fb1', 13).intern())) {
                        n = 43;
                        break Label_0861;
                    }
                    break;
                }
                case 1955869213: {
                    if (s.equals(decodeString(239, '\0', 6).intern())) {
                        final int n10 = counterB + 67;
                        counter = n10 % 128;
                        final int parity10 = n10 % 2;
                        n = 9;
                        break Label_0861;
                    }
                    break;
                }
                case 2088596011: {
                    if (s.equals(decodeString(919, '\u0a0d', 26).intern())) {
                        n = 46;
                        break Label_0861;
                    }
                    break;
                }
                case 2107609334: {
                    if (s.equals(decodeString(733, '\uf439', 30).intern())) {
                        final int n12 = counter + 105;
                        counterB = n12 % 128;
                        n = (n12 % 2 == 0 ? 74 : 35);
                        break Label_0861;
                    }
                    break;
                }
            }
            // Reached only by a break from the switch, meaning the hash was unknown or equals
            // failed. This guarantees the lookup below returns null for unknown keys.
            n = -1;
        }
        final int n11 = n;
        // Second stage: the index picks the class. Any index without a case, including -1, returns
        // null.
        switch (n11) {
            default: {
                return null;
            }
            // Two different keys resolve to the same class here and at the other paired cases.
            // Keep the indices aligned with the assignments above if keys are added.
            case 0:
            case 1: {
                return InterstitialActivity.class;
            }
            case 2:
            case 3: {
                return InterstitialBannerView.class;
            }
            case 4: {
                return CustomWebView.class;
            }
            case 5:
            case 6: {
                return BaseView.class;
            }
            case 7: {
                return ReceivedBanner.class;
            }
            case 8: {
                return ReceivedBannerInterface.class;
            }
            case 9: {
                return AdType.class;
            }
            case 10: {
                return AdSettings.class;
            }
            case 11: {
                return BannerStateListener.class;
            }
            case 12:
            case 13: {
                return ExpandedBannerActivity.class;
            }
            case 14: {
                return BannerView.class;
            }
            case 15: {
                return ToasterLayout.class;
            }
            case 16:
            case 17: {
                return FullScreenBanner.class;
            }
            case 18:
            case 19: {
                return FullScreenBanner.FullScreenView.class;
            }
            case 20: {
                return AlertBannerStateListener.class;
            }
            case 21: {
                return InterstitialAdListener.class;
            }
            case 22: {
                return Interstitial.class;
            }
            case 23: {
                return Video.class;
            }
            case 24: {
                return RewardedVideo.class;
            }
            case 25: {
                return Values.class;
            }
            case 26: {
                return AdListenerInterface.class;
            }
            case 27: {
                return AdDownloaderInterface.class;
            }
            case 28: {
                return ToasterBanner.class;
            }
            case 29: {
                return RewardedVideoListener.class;
            }
            case 30:
            case 31: {
                return VASTAdActivity.class;
            }
            case 32:
            case 33: {
                return BaseActivity.class;
            }
            case 34:
            case 35: {
                return VASTView.class;
            }
            case 36: {
                return VASTAd.class;
            }
            case 37: {
                return SentryClient.class;
            }
            case 38: {
                return CompanionAd.class;
            }
            case 39: {
                return VASTAdListener.class;
            }
            case 40:
            case 41: {
                return VideoPlayerView.class;
            }
            case 42: {
                return VideoInterface.VideoState.class;
            }
            case 43: {
                return VideoListener.class;
            }
            case 44: {
                return VideoInterface.class;
            }
            // From here on the indices resolve to adapter classes rather than Smaato SDK types.
            case 45: {
                return BannerStateListenerAdapter.class;
            }
            case 46: {
                return AlertBannerStateListenerAdapter.class;
            }
            case 47: {
                return AdEventBridge2.InterstitialAdListenerAdapter.class;
            }
            case 48: {
                return VASTAdListenerAdapter.class;
            }
            case 49: {
                return AdListenerInterfaceAdapter.class;
            }
            case 50: {
                return RewardedVideoListenerAdapter.class;
            }
            case 51: {
                return VideoListenerAdapter.class;
            }
        }
    }
}
