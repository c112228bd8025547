package com.dralatec.traceback.ads;

import android.net.Uri;
import com.dralatec.traceback.IAgent;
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
import com.smaato.soma.exception.AdReceiveFailed;
import com.smaato.soma.exception.StartingVideoFailed;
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
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Bridge between the traceback agent and the Smaato ad SDK. It maps lookup keys to SDK classes,
 * reports the SDK version and exposes static accessors on VASTView listeners.
 */
public final class SmaatoBridge extends ScriptBridge {
    // Control-flow counters updated on every call, shared by every instance and not synchronized.
    private static int flowCounter;
    /**
     * Both counters are always reduced with % 128 after each add, so they stay in 0..127. For
     * example, flowState 127 + 49 = 176 becomes 48. flowState starts at 1, so the first
     * getClickUrl call stores 50 in flowCounter and then (50 + 91) % 128 = 13 in flowState.
     */
    private static int flowState = 1;
    private static char[] charTable;
    private static long decodeKey;

    static {
        final char[] charTable;
        decodeKey = 1238884853671474867L;
        try {
            // Unpacks the character table from its ISO-8859-1 byte form
            final byte[] chars = "".getBytes("ISO-8859-1");
            charTable = new char[2085];
            ByteBuffer.wrap(chars).asCharBuffer().get(charTable, 0, charTable.length);
            SmaatoBridge.charTable = charTable;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Static accessor that returns the rewarded-video listener held by the given VASTView. The
     * counter steps around the call do not change the result.
     */
    static RewardedVideoListener getRewardedVideoListener(VASTView view) {
        int index = flowState + 125;
        flowCounter = index % 128;
        int parity = index % 2;
        RewardedVideoListener listener = rewardedVideoListenerOf(view);
        int index2 = flowCounter + 97;
        flowState = index2 % 128;
        int parity2 = index2 % 2;
        return listener;
    }

    /**
     * Static accessor that turns a string into an Enum through toAdType and returns that value
     * unchanged.
     */
    static Enum parseAdType(String name) {
        int index = flowState + 121;
        flowCounter = index % 128;
        int parity = index % 2;
        Enum value = toAdType(name);
        int index2 = flowState + 35;
        flowCounter = index2 % 128;
        int parity2 = index2 % 2;
        return value;
    }

    /**
     * Static accessor for the VAST ad listener of the given VASTView. Which branch runs depends on
     * the parity of flowState + 59.
     */
    static VASTAdListener getVastAdListener(VASTView view) {
        int index = flowState + 59;
        flowCounter = index % 128;
        VASTAdListener listener;
        if (index % 2 == 0) {
            listener = vastAdListenerOf(view);
        } else {
            listener = vastAdListenerOf(view);
            int zero = 12 / 0;
        }
        return listener;
    }

    /**
     * Static accessor that sets the rewarded-video listener on the given VASTView and passes back
     * the boolean result.
     */
    static boolean setRewardedVideoListener(VASTView view, RewardedVideoListener listener) {
        int index = flowState + 125;
        flowCounter = index % 128;
        int parity = index % 2;
        boolean result = applyRewardedVideoListener(view, listener);
        int index2 = flowCounter + 49;
        flowState = index2 % 128;
        if (index2 % 2 == 0) {
            ((SmaatoBridge) null).superHashCode();
            return result;
        }
        return result;
    }

    public SmaatoBridge(String logTag, IAgent agent) {
        super(logTag, agent);
    }

    /**
     * Derived from getFullSdkVersion. A null full version gives null here, so callers must accept
     * a missing version.
     */
    @Override
    public final String getSdkVersion() {
        int index = flowCounter + 7;
        flowState = index % 128;
        String fullSdkVersion;
        if (index % 2 != 0) {
            fullSdkVersion = getFullSdkVersion();
            if (fullSdkVersion == null) {
                return null;
            }
        } else {
            fullSdkVersion = getFullSdkVersion();
            ((SmaatoBridge) null).superHashCode();
            if (fullSdkVersion == null) {
                return null;
            }
        }
        int index3 = flowCounter + 29;
        flowState = index3 % 128;
        int parity3 = index3 % 2;
        // String.replace swaps every occurrence of the first decoded text for the second, not just
        // the first one. The interned literals are compared by content, so interning does not
        // affect the match.
        String replace = fullSdkVersion.replace(decodeString(0, '\0', 1).intern(), decodeString(1, '\u04a2', 1).intern());
        int index4 = flowState + 107;
        flowCounter = index4 % 128;
        int parity4 = index4 % 2;
        return replace;
    }

    /**
     * Reads the SDK version string from the Values class through the agent.
     */
    @Override
    public final String getFullSdkVersion() {
        int n = flowCounter + 3;
        flowState = n % 128;
        int parity = n % 2;
        String version;
        // Any Throwable raised by the lookup, including errors from loading Values, is turned into
        // a null return. Callers therefore get null instead of an exception when the version
        // cannot be read.
        try {
            version = this.getAgent().getFirstString(Values.class, decodeString(2, '\u0816', 13).intern());
        } catch (Throwable e) {
            return null;
        }
        final int n4 = flowCounter + 57;
        flowState = n4 % 128;
        final int parity4 = n4 % 2;
        return version;
    }

    // Resolves a lookup key to the matching Smaato SDK or listener class; null if the key is unknown.
    @Override
    final Class loadClassFallback(final String className) {
        // Starts at 0, so a key that matches without assigning n resolves to case 0. After the
        // hash switch, any key that did not match is forced to -1.
        int n = 0;
        Label_0861: {
            // className must not be null, because hashCode on null throws NullPointerException. The
            // hash only picks a candidate. The equals check inside each case rejects other strings
            // that share the hash.
            switch (className.hashCode()) {
                default: {
                    break;
                }
                case -2218525: {
                    if (className.equals(decodeString(636, '\u1aa7', 36).intern())) {
                        final int n2 = flowState + 1;
                        flowCounter = n2 % 128;
                        final int parity2 = n2 % 2;
                        n = 31;
                        break Label_0861;
                    }
                    break;
                }
                case -2091447408: {
                    if ((className.equals(decodeString(684, '\0', 41).intern()) ? '=' : 'd') != 'd') {
                        n = 33;
                        break Label_0861;
                    }
                    break;
                }
                case -1965392927: {
                    if (className.equals(decodeString(806, '\0', 15).intern())) {
                        n = 40;
                        break Label_0861;
                    }
                    break;
                }
                case -1931998284: {
                    if (className.equals(decodeString(985, '\0', 21).intern())) {
                        n = 49;
                        break Label_0861;
                    }
                    break;
                }
                case -1770275953: {
                    if (className.equals(decodeString(763, '\u544f', 6).intern())) {
                        n = 36;
                        break Label_0861;
                    }
                    break;
                }
                case -1739945662: {
                    // The flag is inverted here: n becomes 1 when the key does not match, and only
                    // 0 leads on to index 25.
                    n = ((!className.equals(decodeString(542, '\0', 6).intern())) ? 1 : 0);
                    if (n != 1) {
                        n = 25;
                        break Label_0861;
                    }
                    break;
                }
                // On a match n is left at its starting value 0, which maps to
                // InterstitialActivity.
                case -1704786309: {
                    if (className.equals(decodeString(15, '\0', 20).intern())) {
                        break Label_0861;
                    }
                    break;
                }
                case -1656796874: {
                    if (className.equals(decodeString(170, '\0', 8).intern())) {
                        n = 5;
                        break Label_0861;
                    }
                    break;
                }
                case -1520900308: {
                    if (className.equals(decodeString(216, '\0', 23).intern())) {
                        n = 8;
                        break Label_0861;
                    }
                    break;
                }
                case -1474736959: {
                    if (className.equals(decodeString(601, '\uf9d3', 21).intern())) {
                        n = 29;
                        break Label_0861;
                    }
                    break;
                }
                case -1411677694: {
                    if (className.equals(decodeString(821, '\u7d20', 40).intern())) {
                        n = 41;
                        break Label_0861;
                    }
                    break;
                }
                case -1361464557: {
                    if (className.equals(decodeString(1006, '\0', 23).intern())) {
                        n = 50;
                        break Label_0861;
                    }
                    break;
                }
                case -1293010718: {
                    if (className.equals(decodeString(548, '\u0de5', 19).intern())) {
                        final int n3 = flowCounter + 99;
                        flowState = n3 % 128;
                        n = ((n3 % 2 == 0) ? 8 : 26);
                        break Label_0861;
                    }
                    break;
                }
                case -1282232751: {
                    if (className.equals(decodeString(945, '\0', 24).intern())) {
                        n = 47;
                        break Label_0861;
                    }
                    break;
                }
                case -1255122104: {
                    if (className.equals(decodeString(157, '\0', 13).intern())) {
                        n = 4;
                        break Label_0861;
                    }
                    break;
                }
                case -1189273781: {
                    // Here n is 1 on a match, the opposite of the flag in the -1739945662 case.
                    n = (className.equals(decodeString(898, '\u378f', 21).intern()) ? 1 : 0);
                    if (n != 0) {
                        n = 45;
                        break Label_0861;
                    }
                    break;
                }
                case -860204611: {
                    if (className.equals(decodeString(466, '\ue160', 24).intern())) {
                        n = 20;
                        break Label_0861;
                    }
                    break;
                }
                case -800820083: {
                    if (className.equals(decodeString(202, '\uda6e', 14).intern())) {
                        n = 7;
                        break Label_0861;
                    }
                    break;
                }
                case -759672597: {
                    if (className.equals(decodeString(35, '\0', 49).intern())) {
                        n = 1;
                        break Label_0861;
                    }
                    break;
                }
                case -702373795: {
                    if (className.equals(decodeString(84, '\ub94f', 22).intern())) {
                        n = 2;
                        break Label_0861;
                    }
                    break;
                }
                case -550286215: {
                    if (className.equals(decodeString(255, '\u8ebb', 19).intern())) {
                        n = 11;
                        break Label_0861;
                    }
                    break;
                }
                case -498709917: {
                    if (className.equals(decodeString(490, '\0', 22).intern())) {
                        n = 21;
                        break Label_0861;
                    }
                    break;
                }
                case -427507951: {
                    if (className.equals(decodeString(725, '\u0917', 8).intern())) {
                        n = 34;
                        break Label_0861;
                    }
                    break;
                }
                case -265014976: {
                    if (className.equals(decodeString(588, '\0', 13).intern())) {
                        n = 28;
                        break Label_0861;
                    }
                    break;
                }
                case -182575330: {
                    if (className.equals(decodeString(884, '\0', 14).intern())) {
                        final int n4 = flowCounter + 37;
                        flowState = n4 % 128;
                        final int parity4 = n4 % 2;
                        n = 44;
                        break Label_0861;
                    }
                    break;
                }
                case 21605694: {
                    n = (className.equals(decodeString(344, '\ubd1d', 13).intern()) ? 1 : 0);
                    if (n != 0) {
                        final int n5 = flowCounter + 65;
                        flowState = n5 % 128;
                        final int parity5 = n5 % 2;
                        n = 15;
                        break Label_0861;
                    }
                    break;
                }
                case 82650203: {
                    if (className.equals(decodeString(524, '\0', 5).intern())) {
                        n = 23;
                        break Label_0861;
                    }
                    break;
                }
                case 249685347: {
                    if (className.equals(decodeString(792, '\0', 14).intern())) {
                        n = 39;
                        break Label_0861;
                    }
                    break;
                }
                case 364523766: {
                    if (className.equals(decodeString(861, '\ud295', 10).intern())) {
                        n = 42;
                        break Label_0861;
                    }
                    break;
                }
                case 505725813: {
                    if (className.equals(decodeString(419, '\u03b7', 47).intern())) {
                        n = 19;
                        break Label_0861;
                    }
                    break;
                }
                case 519301290: {
                    if (className.equals(decodeString(769, '\0', 12).intern())) {
                        n = 37;
                        break Label_0861;
                    }
                    break;
                }
                case 656448129: {
                    if (className.equals(decodeString(1029, '\u6328', 15).intern())) {
                        n = 51;
                        break Label_0861;
                    }
                    break;
                }
                case 732853337: {
                    if (className.equals(decodeString(373, '\0', 32).intern())) {
                        n = 17;
                        break Label_0861;
                    }
                    break;
                }
                case 769047372: {
                    if (className.equals(decodeString(512, '\0', 12).intern())) {
                        n = 22;
                        break Label_0861;
                    }
                    break;
                }
                // n is still 0 on entry, so a key that does not match leaves it at 0. That fails
                // the n == 1 test and falls through to -1.
                case 799966983: {
                    if (className.equals(decodeString(357, '\ua8ee', 16).intern())) {
                        n = 1;
                    }
                    if (n != 1) {
                        break;
                    }
                    n = 16;
                    break Label_0861;
                }
                case 837188928: {
                    if (className.equals(decodeString(405, '\u6eb1', 14).intern())) {
                        n = 18;
                        break Label_0861;
                    }
                    break;
                }
                case 961844241: {
                    // Inverted flag again: 0 means matched and leads on to index 14.
                    n = (className.equals(decodeString(334, '\u366e', 10).intern()) ? 0 : 1);
                    if (n != 0) {
                        break;
                    }
                    n = 14;
                    break Label_0861;
                }
                case 1028659025: {
                    n = (className.equals(decodeString(969, '\u0a9a', 16).intern()) ? 1 : 0);
                    if (n != 0) {
                        n = 48;
                        break Label_0861;
                    }
                    break;
                }
                case 1120337766: {
                    // n is 0 only on a match. Any other string breaks out and ends at -1.
                    n = ((!className.equals(decodeString(296, '\u7961', 38).intern())) ? 1 : 0);
                    if (n != 0) {
                        break;
                    }
                    n = 13;
                    break Label_0861;
                }
                case 1134055712: {
                    if (className.equals(decodeString(672, '\0', 12).intern())) {
                        final int n6 = flowCounter + 45;
                        flowState = n6 % 128;
                        final int parity6 = n6 % 2;
                        n = 32;
                        break Label_0861;
                    }
                    break;
                }
                case 1145503791: {
                    // Same inverted test as above: a non-match breaks out and ends at -1.
                    n = ((!className.equals(decodeString(781, '\u7800', 11).intern())) ? 1 : 0);
                    if (n != 0) {
                        break;
                    }
                    n = 38;
                    break Label_0861;
                }
                case 1227008136: {
                    if (className.equals(decodeString(178, '\u9ec6', 24).intern())) {
                        n = 6;
                        break Label_0861;
                    }
                    break;
                }
                case 1253979526: {
                    if (className.equals(decodeString(245, '\u62b4', 10).intern())) {
                        final int n7 = flowState + 73;
                        flowCounter = n7 % 128;
                        final int parity7 = n7 % 2;
                        n = 10;
                        break Label_0861;
                    }
                    break;
                }
                case 1263558721: {
                    if (className.equals(decodeString(567, '\u20e7', 21).intern())) {
                        n = 27;
                        break Label_0861;
                    }
                    break;
                }
                case 1313803981: {
                    if (className.equals(decodeString(106, '\u83de', 51).intern())) {
                        final int n8 = flowCounter + 95;
                        flowState = n8 % 128;
                        final int parity8 = n8 % 2;
                        n = 3;
                        break Label_0861;
                    }
                    break;
                }
                case 1542525886: {
                    if (className.equals(decodeString(622, '\u7447', 14).intern())) {
                        final int n9 = flowCounter + 71;
                        flowState = n9 % 128;
                        final int parity9 = n9 % 2;
                        n = 30;
                        break Label_0861;
                    }
                    break;
                }
                case 1577541869: {
                    // As in the 799966983 case, n enters as 0, so only a real match reaches index
                    // 24.
                    if (className.equals(decodeString(529, '\0', 13).intern())) {
                        n = 1;
                    }
                    if (n != 1) {
                        break;
                    }
                    n = 24;
                    break Label_0861;
                }
                case 1802360724: {
                    if (className.equals(decodeString(274, '\u6363', 22).intern())) {
                        n = 12;
                        break Label_0861;
                    }
                    break;
                }
                case 1878245935: {
                    if (className.equals(decodeString(871, '\u4fb1', 13).intern())) {
                        n = 43;
                        break Label_0861;
                    }
                    break;
                }
                case 1955869213: {
                    if (className.equals(decodeString(239, '\0', 6).intern())) {
                        final int n10 = flowState + 67;
                        flowCounter = n10 % 128;
                        final int parity10 = n10 % 2;
                        n = 9;
                        break Label_0861;
                    }
                    break;
                }
                case 2088596011: {
                    if (className.equals(decodeString(919, '\u0a0d', 26).intern())) {
                        n = 46;
                        break Label_0861;
                    }
                    break;
                }
                case 2107609334: {
                    if (className.equals(decodeString(733, '\uf439', 30).intern())) {
                        final int n12 = flowCounter + 105;
                        flowState = n12 % 128;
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
                return BannerStateAdapter.class;
            }
            case 46: {
                return AlertBannerAdapter.class;
            }
            case 47: {
                return SmaatoBridge.InterstitialAdListenerAdapter.class;
            }
            case 48: {
                return VastAdListenerAdapter.class;
            }
            case 49: {
                return AdListenerAdapter.class;
            }
            case 50: {
                return RewardedVideoAdapter.class;
            }
            case 51: {
                return VideoListenerAdapter.class;
            }
        }
    }

/**
 * Table of named handlers that scripts use to reach Smaato SDK objects. Every handler reads its
 * arguments by position, so a script must pass them in the order each cast expects.
 */
    // Maps each encrypted handler name to a call into the Smaato SDK.
    @Override
    final Map<String, ScriptBridge.ScriptFunction> createHandlers() {
        // A new map is built on every call, so callers never share or mutate one table. The
        // interned strings serve as keys; two equal keys would make the later put replace the
        // earlier handler.
        Map<String, ScriptBridge.ScriptFunction> handlers = new HashMap<>();
        handlers.put(decodeString(1044, '\0', 13).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                // A missing argument throws IndexOutOfBoundsException and a wrong type throws
                // ClassCastException. Neither is caught here, so both reach the caller of handle.
                return SmaatoBridge.parseAdType((String) args.get(0));
            }
        });
        handlers.put(decodeString(1057, '\u6d15', 9).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return SmaatoBridge.getAdType((ReceivedBanner) args.get(0));
            }
        });
        handlers.put(decodeString(1066, '\0', 18).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return SmaatoBridge.isMediationSuccess((ReceivedBanner) args.get(0));
            }
        });
        handlers.put(decodeString(1084, '\0', 16).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return SmaatoBridge.getRichMediaData((ReceivedBanner) args.get(0));
            }
        });
        handlers.put(decodeString(1100, '\uf6d4', 21).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return SmaatoBridge.getBaseViewAdSettings((BaseView) args.get(0));
            }
        });
        handlers.put(decodeString(1121, '\u6863', 23).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return SmaatoBridge.getAdSettingsPublisherId((AdSettings) args.get(0));
            }
        });
        handlers.put(decodeString(1144, '\u141e', 21).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return SmaatoBridge.getAdspaceId((AdSettings) args.get(0));
            }
        });
        handlers.put(decodeString(1165, '\0', 23).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return SmaatoBridge.getBannerAdType((ReceivedBanner) args.get(0));
            }
        });
        handlers.put(decodeString(1188, '\0', 25).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return SmaatoBridge.getClickUrl((ReceivedBanner) args.get(0));
            }
        });
        handlers.put(decodeString(1213, '\u9f00', 22).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return SmaatoBridge.getBannerStateListener((BaseView) args.get(0));
            }
        });
        handlers.put(decodeString(1235, '\u402e', 22).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                // The target has no result, so the handler returns null to fit the ScriptFunction
                // contract.
                SmaatoBridge.setBannerStateListener((BaseView) args.get(0), (BannerStateListener) args.get(1));
                return null;
            }
        });
        handlers.put(decodeString(1257, '\u256d', 27).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return SmaatoBridge.getAlertBannerStateListener((FullScreenBanner) args.get(0));
            }
        });
        handlers.put(decodeString(1284, '\0', 27).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                SmaatoBridge.setAlertBannerStateListener((FullScreenBanner) args.get(0), (AlertBannerStateListener) args.get(1));
                return null;
            }
        });
        handlers.put(decodeString(1311, '\u772e', 25).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return SmaatoBridge.getInterstitialAdSettings((Interstitial) args.get(0));
            }
        });
        handlers.put(decodeString(1336, '\ud0a5', 18).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return SmaatoBridge.getVideoAdSettings((Video) args.get(0));
            }
        });
        handlers.put(decodeString(1354, '\u7550', 26).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return SmaatoBridge.getRewardedVideoAdSettings((RewardedVideo) args.get(0));
            }
        });
        handlers.put(decodeString(1380, '\0', 23).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return SmaatoBridge.getBannerViewAdSettings((BannerView) args.get(0));
            }
        });
        handlers.put(decodeString(1403, '\u3caa', 26).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return SmaatoBridge.getToasterBannerAdSettings((ToasterBanner) args.get(0));
            }
        });
        handlers.put(decodeString(1429, '\u57ea', 17).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return SmaatoBridge.isRewardedVideo((VASTView) args.get(0));
            }
        });
        handlers.put(decodeString(1446, '\0', 9).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return SmaatoBridge.getVastAd((VASTView) args.get(0));
            }
        });
        handlers.put(decodeString(1455, '\ufc09', 24).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return SmaatoBridge.getVideoClickThrough((VASTAd) args.get(0));
            }
        });
        handlers.put(decodeString(1479, '\0', 23).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                // This is the only handler that ignores its arguments, so an empty list is
                // accepted here.
                return SmaatoBridge.getSentryClient();
            }
        });
        handlers.put(decodeString(1502, '\u8398', 30).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return SmaatoBridge.getPublisherId((SentryClient) args.get(0));
            }
        });
        handlers.put(decodeString(1532, '\u4e4f', 17).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                // This and the next three handlers use the private VASTView helpers below. They
                // report a missing SDK method as null or false instead of throwing
                // NoSuchMethodError.
                return SmaatoBridge.getVastAdListener((VASTView) args.get(0));
            }
        });
        handlers.put(decodeString(1549, '\0', 17).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                SmaatoBridge.setVastAdListener((VASTView) args.get(0), (VASTAdListener) args.get(1));
                return null;
            }
        });
        handlers.put(decodeString(1566, '\uecec', 24).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return SmaatoBridge.getRewardedVideoListener((VASTView) args.get(0));
            }
        });
        handlers.put(decodeString(1590, '\0', 24).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return SmaatoBridge.setRewardedVideoListener((VASTView) args.get(0), (RewardedVideoListener) args.get(1));
            }
        });
        handlers.put(decodeString(1614, '\0', 14).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return SmaatoBridge.getCompanionAd((VASTAd) args.get(0));
            }
        });
        handlers.put(decodeString(1628, '\0', 11).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return SmaatoBridge.getVideoUrl((VASTAd) args.get(0));
            }
        });
        handlers.put(decodeString(1639, '\ua14a', 21).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return SmaatoBridge.getVideoClickTracking((VASTAd) args.get(0));
            }
        });
        handlers.put(decodeString(1660, '\0', 20).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return SmaatoBridge.getImpressionTracker((VASTAd) args.get(0));
            }
        });
        handlers.put(decodeString(1680, '\u27fb', 24).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return SmaatoBridge.getCompanionClickThrough((CompanionAd) args.get(0));
            }
        });
        handlers.put(decodeString(1704, '\u11a7', 26).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return SmaatoBridge.getStaticResource((CompanionAd) args.get(0));
            }
        });
        handlers.put(decodeString(1730, '\u3eae', 18).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return SmaatoBridge.getCompanionEvents((CompanionAd) args.get(0));
            }
        });
        handlers.put(decodeString(1748, '\0', 24).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return SmaatoBridge.getHtmlResource((CompanionAd) args.get(0));
            }
        });
        handlers.put(decodeString(1772, '\0', 17).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return SmaatoBridge.parseVideoState((String) args.get(0));
            }
        });
        handlers.put(decodeString(1789, '\uee0f', 32).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                // Listener handlers also pass this bridge and the call sink. The call that this
                // handler makes can therefore report events back through the sink, which plain
                // getters never receive.
                return SmaatoBridge.newAlertBannerStateListenerWrapper(SmaatoBridge.this, (AlertBannerStateListener) args.get(0), sink);
            }
        });
        handlers.put(decodeString(1821, '\ue003', 27).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return SmaatoBridge.newBannerStateListenerWrapper(SmaatoBridge.this, (BannerStateListener) args.get(0), sink);
            }
        });
        handlers.put(decodeString(1848, '\0', 30).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return SmaatoBridge.newInterstitialAdListenerWrapper(SmaatoBridge.this, (InterstitialAdListener) args.get(0), sink);
            }
        });
        handlers.put(decodeString(1878, '\0', 22).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return SmaatoBridge.newVastAdListenerWrapper(SmaatoBridge.this, (VASTAdListener) args.get(0), sink);
            }
        });
        handlers.put(decodeString(1900, '\0', 27).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return SmaatoBridge.newAdListenerWrapper(SmaatoBridge.this, (AdListenerInterface) args.get(0), sink);
            }
        });
        handlers.put(decodeString(1927, '\0', 29).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return SmaatoBridge.newRewardedVideoListenerWrapper(SmaatoBridge.this, (RewardedVideoListener) args.get(0), sink);
            }
        });
        handlers.put(decodeString(1956, '\ua754', 21).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return SmaatoBridge.newVideoListenerWrapper(SmaatoBridge.this, (VideoListener) args.get(0), sink);
            }
        });
        handlers.put(decodeString(1977, '\u2e90', 22).intern(), new ScriptBridge.ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink sink) {
                return SmaatoBridge.newVideoInterfaceWrapper(SmaatoBridge.this, (VideoInterface) args.get(0), sink);
            }
        });
        // The counter is advanced after all handlers are registered, so a failure while building
        // the map leaves both counters unchanged.
        int next = flowState + 81;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            ((SmaatoBridge) null).superHashCode();
            return handlers;
        }
        return handlers;
    }

    // Resolves an ad type name; returns null when unknown or when the constant is missing at run time.
    private static Enum toAdType(String name) {
        int index = -1;
        try {
            // The switch on hashCode only narrows the candidates; equals must still confirm the
            // match, because another string can share the same hash.
            switch (name.hashCode()) {
                case -1999289321:
                    if (name.equals(decodeString(2028, '\u2fbf', 6).intern())) {
                        // Counter updates wrap at 128. For example, flowCounter 100 gives 100 + 45 =
                        // 145, and 145 % 128 = 17 is stored in flowState.
                        int next = flowCounter + 45;
                        flowState = next % 128;
                        index = next % 2 == 0 ? 100 : 6;
                    }
                    break;
                case 64897:
                    if (name.equals(decodeString(1999, '\u4e1c', 3).intern())) {
                        index = 0;
                    }
                    break;
                case 2571565:
                    if (name.equals(decodeString(2007, '\uf9c8', 4).intern())) {
                        int next = flowState + 7;
                        flowCounter = next % 128;
                        index = 2;
                    }
                    break;
                case 2627148:
                    if (name.equals(decodeString(2024, '\ubfbc', 4).intern())) {
                        int next = flowCounter + 19;
                        flowState = next % 128;
                        index = 5;
                    }
                    break;
                case 69775675:
                    if (name.equals(decodeString(2002, '\ub10c', 5).intern())) {
                        index = 1;
                    }
                    break;
                case 81665115:
                    if (name.equals(decodeString(2011, '\u0f67', 5).intern())) {
                        index = 3;
                    }
                    break;
                case 543046670:
                    if (name.equals(decodeString(2016, '\u4811', 8).intern())) {
                        index = 4;
                    }
                    break;
                case 633028824:
                    if (name.equals(decodeString(2034, '\0', 9).intern())) {
                        index = 7;
                    }
                    break;
                case 1956462696:
                    if (name.equals(decodeString(2043, '\u2d32', 9).intern())) {
                        int next = flowCounter + 101;
                        flowState = next % 128;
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
        // this second try. Index -1 (no match, or a null name whose hashCode threw) reaches no case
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
        int next = flowState + 47;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            ((SmaatoBridge) null).superHashCode();
            return null;
        }
        return null;
    }

    // Returns null when the getter is missing at run time.
    private static VASTAdListener vastAdListenerOf(VASTView view) {
        // The counter is updated before the SDK call, so it changes even when the call fails.
        int next = flowCounter + 1;
        flowState = next % 128;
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
        next = flowState + 123;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 74 / 0;
            return vastAdListener;
        }
        return vastAdListener;
    }

    // Returns null when the getter is missing at run time.
    private static RewardedVideoListener rewardedVideoListenerOf(VASTView view) {
        int next = flowState + 33;
        flowCounter = next % 128;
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
        int next = flowCounter + 21;
        flowState = next % 128;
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
    static AdType getAdType(ReceivedBanner banner) {
        int next = flowCounter + 69;
        flowState = next % 128;
        AdType adType = banner.getAdType();
        next = flowCounter + 85;
        flowState = next % 128;
        return adType;
    }

    /**
     * The SDK value is read before any branch on the counter, so the counters do not change it.
     */
    static boolean isMediationSuccess(ReceivedBanner banner) {
        int next = flowState + 119;
        flowCounter = next % 128;
        boolean mediationSuccess = banner.isMediationSuccess();
        if (next % 2 != 0) {
            int trap = 74 / 0;
        }
        return mediationSuccess;
    }

    static String getRichMediaData(ReceivedBanner banner) {
        int next = flowCounter + 109;
        flowState = next % 128;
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
    static AdSettings getBaseViewAdSettings(BaseView view) {
        int next = flowCounter + 115;
        flowState = next % 128;
        AdSettings adSettings = view.getAdSettings();
        next = flowState + 23;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            ((SmaatoBridge) null).superHashCode();
            return adSettings;
        }
        return adSettings;
    }

    /**
     * The id is a primitive long; when the handler returns it as Object, it is boxed to Long.
     */
    static long getAdSettingsPublisherId(AdSettings settings) {
        int next = flowCounter + 19;
        flowState = next % 128;
        long publisherId = settings.getPublisherId();
        next = flowState + 9;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
            return publisherId;
        }
        return publisherId;
    }

    static long getAdspaceId(AdSettings settings) {
        int next = flowCounter + 79;
        flowState = next % 128;
        // Same as the publisher id: the long is boxed when a handler returns it.
        long adspaceId = settings.getAdspaceId();
        next = flowState + 105;
        flowCounter = next % 128;
        return adspaceId;
    }

    /**
     * Reads the same getter as getAdType and differs only in how it updates the counters, so
     * both handler names return equal results for one banner.
     */
    static AdType getBannerAdType(ReceivedBanner banner) {
        int next = flowCounter + 1;
        flowState = next % 128;
        AdType adType = banner.getAdType();
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        next = flowState + 73;
        flowCounter = next % 128;
        return adType;
    }

/**
 * Static pass-through accessors over Smaato SDK objects, plus factories for the listener wrapper
 * inner classes. Every accessor calls straight into its argument, so a null argument throws
 * NullPointerException.
 */
    /**
     * Returns the banner's click URL exactly as the SDK reports it, null included.
     */
    static String getClickUrl(ReceivedBanner banner) {
        int step = flowState + 49;
        flowCounter = step % 128;
        int parity = step % 2;
        String clickUrl = banner.getClickUrl();
        int next = flowCounter + 91;
        flowState = next % 128;
        if ((next % 2 == 0 ? 61 : 77) != 61) {
            return clickUrl;
        }
        try {
            ((SmaatoBridge) null).superHashCode();
            return clickUrl;
        } catch (Throwable error) {
            throw error;
        }
    }

    /**
     * Reads the listener currently installed on the view. A wrapper factory below can take it so
     * it can be delegated to.
     */
    static BannerStateListener getBannerStateListener(BaseView view) {
        int step = flowState + 93;
        flowCounter = step % 128;
        int parity = step % 2;
        BannerStateListener bannerStateListener = view.getBannerStateListener();
        int next = flowCounter + 119;
        flowState = next % 128;
        int nextParity = next % 2;
        return bannerStateListener;
    }

    /**
     * Replaces whatever listener the view had. Read it first with getBannerStateListener if it
     * must keep receiving events.
     */
    static void setBannerStateListener(BaseView view, BannerStateListener listener) {
        int step = flowState + 95;
        flowCounter = step % 128;
        int parity = step % 2;
        view.setBannerStateListener(listener);
        int next = flowState + 13;
        flowCounter = next % 128;
        if ((next % 2 != 0 ? 98 : 25) != 25) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable error) {
                throw error;
            }
        }
    }

    /**
     * Works the same way as the BaseView pair, but for the separate alert listener slot on
     * FullScreenBanner.
     */
    static AlertBannerStateListener getAlertBannerStateListener(FullScreenBanner banner) {
        int step = flowCounter + 61;
        flowState = step % 128;
        AlertBannerStateListener alertBannerStateListener;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            alertBannerStateListener = banner.getAlertBannerStateListener();
        } else {
            alertBannerStateListener = banner.getAlertBannerStateListener();
            try {
                int quotient = 30 / 0;
            } catch (Throwable error) {
                throw error;
            }
        }
        int next = flowState + 99;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return alertBannerStateListener;
    }

    static void setAlertBannerStateListener(FullScreenBanner banner, AlertBannerStateListener listener) {
        int step = flowCounter + 95;
        flowState = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            banner.setAlertBannerStateListener(listener);
            try {
                ((SmaatoBridge) null).superHashCode();
            } catch (Throwable error) {
                throw error;
            }
        } else {
            banner.setAlertBannerStateListener(listener);
        }
    }

    static AdSettings getInterstitialAdSettings(Interstitial interstitial) {
        int step = flowState + 33;
        flowCounter = step % 128;
        AdSettings adSettings;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            adSettings = interstitial.getAdSettings();
            try {
                int quotient = 68 / 0;
            } catch (Throwable error) {
                throw error;
            }
        } else {
            adSettings = interstitial.getAdSettings();
        }
        int next = flowState + 51;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return adSettings;
    }

    static AdSettings getVideoAdSettings(Video video) {
        int step = flowCounter + 29;
        flowState = step % 128;
        AdSettings adSettings;
        if ((step % 2 == 0 ? 1 : 96) != 96) {
            adSettings = video.getAdSettings();
            try {
                int quotient = 94 / 0;
            } catch (Throwable error) {
                throw error;
            }
        } else {
            adSettings = video.getAdSettings();
        }
        int next = flowState + 19;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return adSettings;
    }

    static AdSettings getRewardedVideoAdSettings(RewardedVideo video) {
        int step = flowCounter + 55;
        flowState = step % 128;
        int parity = step % 2;
        AdSettings adSettings = video.getAdSettings();
        int next = flowState + 91;
        flowCounter = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            try {
                int length = ((Object[]) null).length;
                return adSettings;
            } catch (Throwable error) {
                throw error;
            }
        }
        return adSettings;
    }

    static AdSettings getBannerViewAdSettings(BannerView view) {
        int step = flowState + 57;
        flowCounter = step % 128;
        AdSettings adSettings;
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            adSettings = view.getAdSettings();
        } else {
            adSettings = view.getAdSettings();
            try {
                int quotient = 61 / 0;
            } catch (Throwable error) {
                throw error;
            }
        }
        return adSettings;
    }

    static AdSettings getToasterBannerAdSettings(ToasterBanner banner) {
        int step = flowState + 55;
        flowCounter = step % 128;
        int parity = step % 2;
        AdSettings adSettings = banner.getAdSettings();
        int next = flowState + 79;
        flowCounter = next % 128;
        if ((next % 2 == 0 ? 13 : 2) != 13) {
            try {
                int length = ((Object[]) null).length;
                return adSettings;
            } catch (Throwable error) {
                throw error;
            }
        }
        return adSettings;
    }

    static boolean isRewardedVideo(VASTView view) {
        int step = flowState + 71;
        flowCounter = step % 128;
        int parity = step % 2;
        boolean rewardedVideo = view.isRewardedVideo();
        int next = flowCounter + 77;
        flowState = next % 128;
        int nextParity = next % 2;
        return rewardedVideo;
    }

    static VASTAd getVastAd(VASTView view) {
        int step = flowState + 117;
        flowCounter = step % 128;
        VASTAd vastAd;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            vastAd = view.getVastAd();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable error) {
                throw error;
            }
        } else {
            vastAd = view.getVastAd();
        }
        int next = flowState + 109;
        flowCounter = next % 128;
        if ((next % 2 != 0 ? 95 : 22) != 22) {
            try {
                int quotient = 3 / 0;
                return vastAd;
            } catch (Throwable error) {
                throw error;
            }
        }
        return vastAd;
    }

    static String getVideoClickThrough(VASTAd ad) {
        int step = flowCounter + 41;
        flowState = step % 128;
        String videoClickThrough;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            videoClickThrough = ad.getVideoClickThrough();
        } else {
            videoClickThrough = ad.getVideoClickThrough();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable error) {
                throw error;
            }
        }
        int next = flowState + 89;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return videoClickThrough;
    }

    static SentryClient getSentryClient() {
        int step = flowCounter + 57;
        flowState = step % 128;
        int parity = step % 2;
        // Comes from the SDK singleton accessor, so repeated calls are expected to yield the
        // shared client.
        SentryClient instance = SentryClient.getInstance();
        int next = flowState + 77;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return instance;
    }

    static String getPublisherId(SentryClient client) {
        int step = flowState + 37;
        flowCounter = step % 128;
        int parity = step % 2;
        // Reads the public field directly rather than through a getter, so it sees the value as of
        // this call.
        String publisherId = client.publisherId;
        int next = flowState + 33;
        flowCounter = next % 128;
        if ((next % 2 != 0 ? 30 : 33) != 33) {
            try {
                ((SmaatoBridge) null).superHashCode();
                return publisherId;
            } catch (Throwable error) {
                throw error;
            }
        }
        return publisherId;
    }

    /**
     * Overwrites the view's VAST listener. Pass a wrapper from newVastAdListenerWrapper to keep
     * the previous listener informed.
     */
    static void setVastAdListener(VASTView view, VASTAdListener listener) {
        int step = flowState + 57;
        flowCounter = step % 128;
        int parity = step % 2;
        view.setVastAdListener(listener);
        int next = flowState + 99;
        flowCounter = next % 128;
        int nextParity = next % 2;
    }

    static CompanionAd getCompanionAd(VASTAd ad) {
        int step = flowCounter + 113;
        flowState = step % 128;
        CompanionAd companionAd;
        if ((step % 2 == 0 ? 39 : 16) != 39) {
            companionAd = ad.getCompanionAd();
        } else {
            companionAd = ad.getCompanionAd();
            try {
                ((SmaatoBridge) null).superHashCode();
            } catch (Throwable error) {
                throw error;
            }
        }
        return companionAd;
    }

    static Uri getVideoUrl(VASTAd ad) {
        int step = flowCounter + 99;
        flowState = step % 128;
        Uri videoURL;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            videoURL = ad.getVideoURL();
        } else {
            videoURL = ad.getVideoURL();
            try {
                ((SmaatoBridge) null).superHashCode();
            } catch (Throwable error) {
                throw error;
            }
        }
        int next = flowState + 57;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return videoURL;
    }

    /**
     * The SDK's Vector is returned as-is through the raw List type. No copy is made here, so
     * changes through the result reach the ad object.
     */
    static List getVideoClickTracking(VASTAd ad) {
        int step = flowState + 11;
        flowCounter = step % 128;
        int parity = step % 2;
        Vector videoClickTracking = ad.getVideoClickTracking();
        int next = flowState + 71;
        flowCounter = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            return videoClickTracking;
        }
        try {
            int length = ((Object[]) null).length;
            return videoClickTracking;
        } catch (Throwable error) {
            throw error;
        }
    }

    /**
     * Same as getVideoClickTracking: the impression tracker Vector is returned without copying.
     */
    static List getImpressionTracker(VASTAd ad) {
        int step = flowState + 97;
        flowCounter = step % 128;
        int parity = step % 2;
        Vector impressionTracker = ad.getImpressionTracker();
        int next = flowCounter + 41;
        flowState = next % 128;
        int nextParity = next % 2;
        return impressionTracker;
    }

    static String getCompanionClickThrough(CompanionAd ad) {
        int step = flowCounter + 15;
        flowState = step % 128;
        String companionClickThrough;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            companionClickThrough = ad.getCompanionClickThrough();
            try {
                int quotient = 5 / 0;
            } catch (Throwable error) {
                throw error;
            }
        } else {
            companionClickThrough = ad.getCompanionClickThrough();
        }
        int next = flowState + 23;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return companionClickThrough;
    }

    static String getStaticResource(CompanionAd ad) {
        int step = flowCounter + 11;
        flowState = step % 128;
        int parity = step % 2;
        String staticResource = ad.getStaticResource();
        int next = flowState + 27;
        flowCounter = next % 128;
        if ((next % 2 != 0 ? 14 : 30) != 30) {
            try {
                int length = ((Object[]) null).length;
                return staticResource;
            } catch (Throwable error) {
                throw error;
            }
        }
        return staticResource;
    }

    /**
     * Returns the companion's event Vector itself, typed as a raw List.
     */
    static List getCompanionEvents(CompanionAd ad) {
        int step = flowState + 69;
        flowCounter = step % 128;
        int parity = step % 2;
        Vector events = ad.getEvents();
        int next = flowState + 51;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return events;
    }

    static String getHtmlResource(CompanionAd ad) {
        int step = flowCounter + 31;
        flowState = step % 128;
        String htmlResource;
        if ((step % 2 == 0 ? 70 : 18) != 18) {
            htmlResource = ad.getHTMLResource();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable error) {
                throw error;
            }
        } else {
            htmlResource = ad.getHTMLResource();
        }
        int next = flowCounter + 39;
        flowState = next % 128;
        int nextParity = next % 2;
        return htmlResource;
    }

    // Maps a state name to the matching VideoInterface.VideoState, or null if unknown.
    static Enum parseVideoState(String name) {
        // name must not be null, since name.hashCode() is called on it. Matching is exact and
        // case-sensitive. Any unmatched name leaves index at -1 and returns null.
        int step = flowState + 23;
        flowCounter = step % 128;
        int parity = step % 2;
        int index = -1;
        int hashCode = name.hashCode();
        int zero = 0;
        // The switch only narrows the choice by hash. Each case still checks equals, because
        // different strings can share a hash code and must not map to a state.
        switch (hashCode) {
            case -2026200673:
                if (name.equals(decodeString(2078, '\u169b', 7).intern())) {
                    index = 4;
                }
                break;
            case -1941992146:
                if ((name.equals(decodeString(2065, '\u484d', 6).intern()) ? 1 : zero) != 1) {
                    break;
                }
                index = 2;
                break;
            case -1166336595:
                if (name.equals(decodeString(2071, '\0', 7).intern())) {
                    int caseStep = flowCounter + 89;
                    flowState = caseStep % 128;
                    int caseParity = caseStep % 2;
                    index = 3;
                }
                break;
            case 66096429:
                if (name.equals(decodeString(2052, '\u31b7', 5).intern())) {
                    index = 0;
                }
                break;
            case 108966002:
                if ((name.equals(decodeString(2057, '\ufae0', 8).intern()) ? 45 : 4) != 4) {
                    int caseStep = flowState + 23;
                    flowCounter = caseStep % 128;
                    if (caseStep % 2 != 0) {}
                    index = 1;
                }
                break;
            default:
                break;
        }
        // Index to state mapping: 0 is EMPTY, 1 FINISHED, 2 PAUSED, 3 STOPPED, 4 RUNNING. The
        // counters are advanced again only on the EMPTY path.
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        if (index != 4) {
                            return null;
                        }
                        return VideoInterface.VideoState.RUNNING;
                    }
                    return VideoInterface.VideoState.STOPPED;
                }
                return VideoInterface.VideoState.PAUSED;
            }
            return VideoInterface.VideoState.FINISHED;
        }
        VideoInterface.VideoState state = VideoInterface.VideoState.EMPTY;
        int next = flowCounter + 107;
        flowState = next % 128;
        int nextParity = next % 2;
        return state;
    }

    /**
     * The wrapper is an inner class, so it is bound to owner; a null owner throws
     * NullPointerException before any counter changes. The wrapper is built before the counters
     * move, so a failing constructor leaves them untouched.
     */
    static AlertBannerAdapter newAlertBannerStateListenerWrapper(SmaatoBridge owner, AlertBannerStateListener listener, CallSink context) {
        AlertBannerAdapter wrapper = owner.new AlertBannerAdapter(listener, context);
        int step = flowState + 33;
        flowCounter = step % 128;
        int parity = step % 2;
        return wrapper;
    }

    /**
     * Binds a banner state listener and its event context to owner, in the same way as the alert
     * variant.
     */
    static BannerStateAdapter newBannerStateListenerWrapper(SmaatoBridge owner, BannerStateListener listener, CallSink context) {
        BannerStateAdapter wrapper = owner.new BannerStateAdapter(listener, context);
        int step = flowCounter + 125;
        flowState = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 1) {
            return wrapper;
        }
        try {
            ((SmaatoBridge) null).superHashCode();
            return wrapper;
        } catch (Throwable error) {
            throw error;
        }
    }

    /**
     * Builds the interstitial listener wrapper bound to owner. The original listener and context
     * are handed to it unchanged.
     */
    static SmaatoBridge.InterstitialAdListenerAdapter newInterstitialAdListenerWrapper(SmaatoBridge owner, InterstitialAdListener listener, CallSink context) {
        SmaatoBridge.InterstitialAdListenerAdapter wrapper = owner.new InterstitialAdListenerAdapter(listener, context);
        int step = flowState + 15;
        flowCounter = step % 128;
        int parity = step % 2;
        return wrapper;
    }

    /**
     * Use this together with setVastAdListener so the view reports to the wrapper, which holds the
     * original listener.
     */
    static VastAdListenerAdapter newVastAdListenerWrapper(SmaatoBridge owner, VASTAdListener listener, CallSink context) {
        VastAdListenerAdapter wrapper = owner.new VastAdListenerAdapter(listener, context);
        int step = flowState + 39;
        flowCounter = step % 128;
        int parity = step % 2;
        return wrapper;
    }

    /**
     * Wraps a general ad listener for owner. As with the other factories, owner must not be null.
     */
    static AdListenerAdapter newAdListenerWrapper(SmaatoBridge owner, AdListenerInterface adListener, CallSink context) {
        AdListenerAdapter wrapper = owner.new AdListenerAdapter(adListener, context);
        int step = flowState + 35;
        flowCounter = step % 128;
        int parity = step % 2;
        return wrapper;
    }

    /**
     * Wraps a rewarded video listener for owner, keeping the supplied context.
     */
    static RewardedVideoAdapter newRewardedVideoListenerWrapper(SmaatoBridge owner, RewardedVideoListener listener, CallSink context) {
        RewardedVideoAdapter wrapper = owner.new RewardedVideoAdapter(listener, context);
        int step = flowState + 27;
        flowCounter = step % 128;
        int parity = step % 2;
        return wrapper;
    }

    /**
     * Wraps a plain video listener for owner, keeping the supplied context.
     */
    static VideoListenerAdapter newVideoListenerWrapper(SmaatoBridge owner, VideoListener listener, CallSink context) {
        VideoListenerAdapter wrapper = owner.new VideoListenerAdapter(listener, context);
        int step = flowCounter + 95;
        flowState = step % 128;
        int parity = step % 2;
        return wrapper;
    }

    /**
     * Wraps a VideoInterface rather than a listener. The wrapper receives the video object itself
     * together with the context.
     */
    static VideoInterfaceAdapter newVideoInterfaceWrapper(SmaatoBridge owner, VideoInterface video, CallSink context) {
        VideoInterfaceAdapter wrapper = owner.new VideoInterfaceAdapter(video, context);
        int step = flowCounter + 41;
        flowState = step % 128;
        int parity = step % 2;
        return wrapper;
    }

    // Decodes a string from the shared character table.
    private static String decodeString(int start, char key, int n) {
        char[] chars = new char[n];

        int step = flowState + 5;
        flowCounter = step % 128;
        int parity = step % 2;
        int i = 0;
        while (i < n) {
            // The XOR is done in long because decodeKey is long, so i * decodeKey may exceed the
            // char range. Only the low 16 bits survive the cast.
            chars[i] = (char) (int) (charTable[start + i] ^ i * decodeKey ^ key);

            i++;

            int next = flowState + 47;
            flowCounter = next % 128;
            int nextParity = next % 2;
        }
        return new String(chars);
    }

    /**
     * Generic erasure makes the cast to T unchecked, so any Throwable, checked or not, is rethrown
     * without a throws clause at the call site. The RuntimeException return type lets callers
     * write "throw sneakyThrow(e)", so the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
        throw (T) e;
    }

    private int superHashCode() {
        return super.hashCode();
    }

/**
 * Wraps objects of the smaato library so that their calls are reported before being passed on.
 */
    /**
     * Reports calls made on a VideoInterface and passes them on to the wrapped one.
     */
    final class VideoInterfaceAdapter implements VideoInterface, ValueSource {

        private static int index = 1;
        private static int seed;
        private static long xorKey = 7593022247371906069L;
        private SmaatoBridge bridge = SmaatoBridge.this;
        private VideoInterface wrapped;
        private CallSink callback;

        VideoInterfaceAdapter(VideoInterface wrapped, CallSink callback) {
            this.wrapped = wrapped;
            this.callback = callback;
        }

        /**
         * starts the playback of the video
         */
        @Override
        public final void start() {
            int f = seed + 99;
            index = f % 128;
            if (f % 2 != 0) {
            }
            bridge.forwardEvent(this, callback, decode("").intern(), new Object[0]);
            if (this.wrapped != null) {
                int k = seed + 35;
                index = k % 128;
                if (k % 2 != 0) {
                    this.wrapped.start();
                } else {
                    this.wrapped.start();
                    Object[] objArr = null;
                    int length = objArr.length;
                }
            }
        }

        /**
         * stops the playback.
         */
        @Override
        public final void stop() {
            int i = index + 117;
            seed = i % 128;
            if (i % 2 != 0) {
                bridge.forwardEvent(this, callback, decode("").intern(), new Object[1]);
                if (this.wrapped == null) {
                    return;
                }
            } else {
                bridge.forwardEvent(this, callback, decode("").intern(), new Object[0]);
                if (this.wrapped == null) {
                    return;
                }
            }
            this.wrapped.stop();
            int i2 = index + 3;
            seed = i2 % 128;
            if (i2 % 2 != 0) {
            }
        }

        /**
         * pauses the playback of the video.
         */
        @Override
        public final void pause() {
            int f = seed + 13;
            index = f % 128;
            if (f % 2 != 0) {
            }
            bridge.forwardEvent(this, callback, decode("").intern(), new Object[0]);
            if (this.wrapped == null) {
                return;
            }
            this.wrapped.pause();
            int f2 = index + 63;
            seed = f2 % 128;
        }

        /**
         * Retrieves the current state of the VideoView
         *
         * @return the current state of the VideoView
         */
        @Override
        public final VideoState getState() {
            int i = index + 67;
            seed = i % 128;
            int i2 = i % 2;
            bridge.forwardEvent(this, callback, decode("").intern(), new Object[0]);
            if (this.wrapped == null) {
                int i3 = index + 119;
                seed = i3 % 128;
                int i4 = i3 % 2;
                return null;
            }
            return this.wrapped.getState();
        }

        @Override
        public final Object getValue() {
            int g = seed + 99;
            index = g % 128;
            VideoInterface videoInterface = this.wrapped;
            if (g % 2 == 0) {
                int zero = 29 / 0;
            }
            int g2 = index + 101;
            seed = g2 % 128;
            if (g2 % 2 != 0) {
                Object[] objArr = null;
                int length = objArr.length;
            }
            return videoInterface;
        }

        /**
         * Decodes an obfuscated string literal.
         */
        private static String decode(String encoded) {
            Object source = encoded;
            int i = seed + 85;
            index = i % 128;
            if (i % 2 == 0) {
                int zero = 64 / 0;
                if (encoded != null) {
                    source = encoded.toCharArray();
                }
            } else if (encoded != null) {
                source = encoded.toCharArray();
            }
            char[] chars = (char[]) source;
            char first = chars[0];
            char[] result = new char[chars.length - 1];
            int pos = 1;
            while (pos < chars.length) {
                int step = index + 25;
                seed = step % 128;
                if (step % 2 == 0) {
                    result[pos - 1] = (char) (chars[pos] ^ pos * first ^ xorKey);
                    pos++;
                    continue;
                }
                result[pos + 1] = (char) ((chars[pos] | pos + first) * xorKey);
                pos += 87;
            }
            return new String(result);
        }
    }

    /**
     * Reports calls made on a VideoListener and passes them on to the wrapped one.
     */
    class VideoListenerAdapter implements VideoListener, ValueSource {

        private static int index = 1;
        private static int seed;
        private static char[] charTable = {};
        private SmaatoBridge bridge = SmaatoBridge.this;
        private VideoListener listener;
        private CallSink callback;

        VideoListenerAdapter(VideoListener listener, CallSink callback) {
            this.listener = listener;
            this.callback = callback;
        }

        /**
         * Called when the video is prepared.
         *
         * @param video the new VideoView
         */
        @Override
        public void onVideoPrepared(VideoInterface video) throws StartingVideoFailed {
            int k = index + 125;
            seed = k % 128;
            if (k % 2 != 0) {
                String eventName = decode(false, "", new int[]{}).intern();
                Object[] args = new Object[0];
                args[0] = video;
                bridge.forwardEvent(this, callback, eventName, args);
                if (listener != null) {
                    listener.onVideoPrepared(video);
                }
            } else {
                bridge.forwardEvent(this, callback, decode(false, "", new int[]{}).intern(), video);
                if (listener != null) {
                    listener.onVideoPrepared(video);
                }
            }
            int k2 = index + 11;
            seed = k2 % 128;
            if (k2 % 2 != 0) {
            }
        }

        /**
         * Called when the video playback is finished.
         */
        @Override
        public void onVideoFinished(VideoInterface video) {
            int i = seed + 7;
            index = i % 128;
            if (i % 2 == 0) {
                String eventName = decode(true, "", new int[]{}).intern();
                Object[] args = new Object[0];
                args[0] = video;
                bridge.forwardEvent(this, callback, eventName, args);
                if (listener == null) {
                    return;
                }
            } else {
                bridge.forwardEvent(this, callback, decode(false, "", new int[]{}).intern(), video);
                if (listener == null) {
                    return;
                }
            }
            int k = index + 33;
            seed = k % 128;
            listener.onVideoFinished(video);
            int g = seed + 93;
            index = g % 128;
            if (g % 2 == 0) {
            }
        }

        @Override
        public final Object getValue() {
            int i = index + 7;
            seed = i % 128;
            int i2 = i % 2;
            VideoListener videoListener = this.listener;
            int i3 = seed + 111;
            index = i3 % 128;
            if (i3 % 2 == 0) {
            }
            return videoListener;
        }

        /**
         * Decodes an obfuscated string literal.
         */
        private static String decode(boolean reverse, String encoded, int[] params) {
            Object source = encoded;
            if (encoded != null) {
                int i2 = seed + 63;
                index = i2 % 128;
                try {
                    source = encoded.getBytes("");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
                int i4 = seed + 17;
                index = i4 % 128;
            }
            byte[] bits = (byte[]) source;
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = VideoListenerAdapter.charTable;
            char[] chars = new char[length];
            System.arraycopy(table, offset, chars, 0, length);
            char[] decoded;
            if (bits != null) {
                int i6 = index + 61;
                seed = i6 % 128;
                decoded = new char[length];
                char previous = '\0';
                for (int pos = 0; pos < length; pos++) {
                    if (bits[pos] == 1) {
                        decoded[pos] = (char) ((chars[pos] << 1) + 1 - previous);
                    } else {
                        decoded[pos] = (char) ((chars[pos] << 1) - previous);
                    }
                    previous = decoded[pos];
                }
                int i8 = seed + 105;
                index = i8 % 128;
            } else {
                decoded = chars;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, decoded, split, rotation);
                System.arraycopy(copy, rotation, decoded, 0, split);
            }
            char[] output;
            if (reverse) {
                output = new char[length];
                int i6 = seed + 9;
                index = i6 % 128;
                for (int pos = 0; pos < length; pos++) {
                    output[pos] = decoded[length - pos - 1];
                }
            } else {
                output = decoded;
            }
            if (shift > 0) {
                for (int pos = 0; pos < length; pos++) {
                    output[pos] -= params[2];
                }
            }
            return new String(output);
        }
    }

    /**
     * Wraps a {@link VASTAdListener}: every callback is reported through
     * {@link #forwardEvent} before the wrapped listener, if any, is called.
     * The static counters drive control-flow guards; a guarded branch throws
     * when it is taken.
     */
    class VastAdListenerAdapter implements VASTAdListener, ValueSource {

        private static char xorMask = '\u0387';
        private static int flowShadow;
        private static int flowCounter = 1;
        private static int cipherIntKey;
        private static long cipherLongKey;
        private SmaatoBridge bridge = SmaatoBridge.this;
        private VASTAdListener delegate;
        private CallSink reporter;

        VastAdListenerAdapter(VASTAdListener delegate, CallSink reporter) {
            this.delegate = delegate;
            this.reporter = reporter;
        }

        @Override
        public void onReadyToShow() {
            int step = flowShadow + 41;
            flowCounter = step % 128;
            bridge.forwardEvent(this, reporter,
                    decode(0, "", '\uf503', "", "\0\0\0\0").intern(), new Object[0]);
            if (delegate != null) {
                step = flowCounter + 105;
                flowShadow = step % 128;
                delegate.onReadyToShow();
                if (step % 2 != 0) {
                    // guard: throws when reached
                    int guard = 14 / 0;
                }
            }
            step = flowCounter + 35;
            flowShadow = step % 128;
        }

        @Override
        public void onWillShow() {
            int step = flowCounter + 117;
            flowShadow = step % 128;
            bridge.forwardEvent(this, reporter,
                    decode(-2060964369, "", '\0', "", "\0\0\0\0").intern(), new Object[0]);
            if (delegate != null) {
                delegate.onWillShow();
                step = flowCounter + 57;
                flowShadow = step % 128;
            }
        }

        @Override
        public void onWillOpenLandingPage() {
            bridge.forwardEvent(this, reporter,
                    decode(0, "", '\0', "", "\0\0\0\0").intern(), new Object[0]);
            int step;
            if (delegate != null) {
                step = flowShadow + 27;
                flowCounter = step % 128;
                delegate.onWillOpenLandingPage();
                step = flowShadow + 75;
                flowCounter = step % 128;
            }
            step = flowShadow + 123;
            flowCounter = step % 128;
            if (step % 2 == 0) {
                // guard: throws when reached
                ((VastAdListenerAdapter) null).superHashCode();
            }
        }

        @Override
        public void onWillClose() {
            int step = flowCounter + 99;
            flowShadow = step % 128;
            bridge.forwardEvent(this, reporter,
                    decode(0, "", '\uea19', "", "\0\0\0\0").intern(), new Object[0]);
            if (delegate != null) {
                delegate.onWillClose();
                step = flowCounter + 19;
                flowShadow = step % 128;
            }
            step = flowShadow + 53;
            flowCounter = step % 128;
            if (step % 2 == 0) {
                // guard: throws when reached
                int length = ((Object[]) null).length;
            }
        }

        @Override
        public void onFailedToLoadAd() {
            int step = flowShadow + 71;
            flowCounter = step % 128;
            if (step % 2 != 0) {
                bridge.forwardEvent(this, reporter,
                        decode(401916557, "", '\uec5c', "", "\0\0\0\0").intern(), new Object[0]);
            } else {
                bridge.forwardEvent(this, reporter,
                        decode(401916557, "", '\uec5c', "", "\0\0\0\0").intern(), new Object[1]);
            }
            if (delegate != null) {
                delegate.onFailedToLoadAd();
                step = flowShadow + 67;
                flowCounter = step % 128;
            }
        }

        @Override
        public final Object getValue() {
            int step = flowCounter + 1;
            flowShadow = step % 128;
            if (step % 2 != 0) {
                // guard: throws when reached
                ((VastAdListenerAdapter) null).superHashCode();
            }
            return delegate;
        }

        private static String decode(int stateDelta, String keyText, char keyMask,
                                     String dataText, String stateText) {
            int step = flowCounter + 55;
            flowShadow = step % 128;
            if (step % 2 != 0) {
                // guard: throws when reached
                int guard = 97 / 0;
            }
            char[] stateSource = null;
            if (stateText != null) {
                stateSource = stateText.toCharArray();
                step = flowShadow + 121;
                flowCounter = step % 128;
            }
            char[] data = null;
            if (dataText != null) {
                step = flowShadow + 25;
                flowCounter = step % 128;
                data = dataText.toCharArray();
            }
            char[] keySource = null;
            if (keyText != null) {
                step = flowShadow + 101;
                flowCounter = step % 128;
                keySource = keyText.toCharArray();
            }
            char[] key = keySource.clone();
            char[] state = stateSource.clone();
            key[0] = (char) (keyMask ^ key[0]);
            state[2] += (char) stateDelta;
            int length = data.length;
            char[] out = new char[length];
            step = flowCounter + 79;
            flowShadow = step % 128;
            for (int index = 0; index < length; index++) {
                CharMixer.mix(key, state, index);
                out[index] = (char) (data[index] ^ key[(index + 3) % 4]
                        ^ cipherLongKey ^ cipherIntKey ^ xorMask);
            }
            return new String(out);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Wraps an {@link InterstitialAdListener}: every callback is reported
     * through {@link #forwardEvent} before the wrapped listener, if any, is
     * called. The static counters drive control-flow guards; a guarded branch
     * throws when it is taken.
     */
    class InterstitialAdListenerAdapter implements InterstitialAdListener, ValueSource {

        private static int flowCounter = 1;
        private static int flowShadow;
        private static char[] cipherChars = {};
        private SmaatoBridge bridge = SmaatoBridge.this;
        private InterstitialAdListener delegate;
        private CallSink reporter;

        InterstitialAdListenerAdapter(InterstitialAdListener delegate, CallSink reporter) {
            this.delegate = delegate;
            this.reporter = reporter;
        }

        @Override
        public void onReadyToShow() {
            int step = flowShadow + 107;
            flowCounter = step % 128;
            bridge.forwardEvent(this, reporter,
                    decode(false, "", new int[]{}).intern(), new Object[0]);
            if (delegate != null) {
                step = flowShadow + 47;
                flowCounter = step % 128;
                delegate.onReadyToShow();
            }
            step = flowShadow + 39;
            flowCounter = step % 128;
        }

        @Override
        public void onWillShow() {
            int step = flowShadow + 107;
            flowCounter = step % 128;
            bridge.forwardEvent(this, reporter,
                    decode(step % 2 == 0, "", new int[]{}).intern(), new Object[0]);
            if (delegate != null) {
                delegate.onWillShow();
            }
            step = flowShadow + 49;
            flowCounter = step % 128;
        }

        @Override
        public void onWillOpenLandingPage() {
            int step = flowCounter + 35;
            flowShadow = step % 128;
            bridge.forwardEvent(this, reporter,
                    decode(true, "", new int[]{}).intern(), new Object[0]);
            if (delegate != null) {
                delegate.onWillOpenLandingPage();
            }
            step = flowShadow + 9;
            flowCounter = step % 128;
        }

        @Override
        public void onWillClose() {
            int step = flowShadow + 57;
            flowCounter = step % 128;
            bridge.forwardEvent(this, reporter,
                    decode(false, "", new int[]{}).intern(), new Object[0]);
            if (delegate != null) {
                delegate.onWillClose();
                step = flowShadow + 115;
                flowCounter = step % 128;
            }
        }

        @Override
        public void onFailedToLoadAd() {
            int step = flowCounter + 57;
            flowShadow = step % 128;
            bridge.forwardEvent(this, reporter,
                    decode(step % 2 == 0, "", new int[]{}).intern(), new Object[0]);
            if (delegate == null) {
                return;
            }
            delegate.onFailedToLoadAd();
            step = flowShadow + 113;
            flowCounter = step % 128;
        }

        @Override
        public final Object getValue() {
            int step = flowCounter + 123;
            flowShadow = step % 128;
            if (step % 2 != 0) {
                // guard: throws when reached
                ((InterstitialAdListenerAdapter) null).superHashCode();
            }
            return delegate;
        }

        private static String decode(boolean reverse, String flagText, int[] params) {
            int step = flowShadow + 11;
            flowCounter = step % 128;
            byte[] flags = null;
            if (flagText != null) {
                step = flowCounter + 97;
                flowShadow = step % 128;
                try {
                    flags = flagText.getBytes("");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
                if (step % 2 != 0) {
                    // guard: throws when reached
                    int guard = 59 / 0;
                }
            }
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = new char[length];
            System.arraycopy(cipherChars, offset, source, 0, length);
            char[] decoded;
            if (flags != null) {
                decoded = new char[length];
                char previous = '\0';
                for (int index = 0; index < length; index++) {
                    if (flags[index] == 1) {
                        step = flowCounter + 91;
                        flowShadow = step % 128;
                        decoded[index] = (char) ((source[index] << 1) + 1 - previous);
                    } else {
                        decoded[index] = (char) ((source[index] << 1) - previous);
                    }
                    previous = decoded[index];
                }
            } else {
                decoded = source;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, decoded, split, rotation);
                System.arraycopy(copy, rotation, decoded, 0, split);
                step = flowCounter + 123;
                flowShadow = step % 128;
            }
            char[] result;
            if (reverse) {
                step = flowShadow + 91;
                flowCounter = step % 128;
                result = new char[length];
                for (int index = 0; index < length; index++) {
                    result[index] = decoded[length - index - 1];
                }
            } else {
                result = decoded;
            }
            if (shift > 0) {
                step = flowShadow + 79;
                flowCounter = step % 128;
                step = flowCounter + 27;
                flowShadow = step % 128;
                int index = 0;
                while (index < length) {
                    step = flowShadow + 17;
                    flowCounter = step % 128;
                    if (step % 2 != 0) {
                        result[index] -= shift;
                        index++;
                        continue;
                    }
                    result[index] <<= params[4];
                    index += 97;
                }
            }
            return new String(result);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

/**
 * <p>
 * Wraps Smaato SDK listeners, reports each of their events and then forwards it
 * to the wrapped listener.
 * </p>
 */
    class BannerStateAdapter implements BannerStateListener, ValueSource {
        private static int stateCounter = 1;
        private static int offset = 136;
        private static int stateIndex;
        private SmaatoBridge bridge = SmaatoBridge.this;
        private BannerStateListener listener;
        private CallSink target;

        BannerStateAdapter(BannerStateListener listener, CallSink target) {
            this.listener = listener;
            this.target = target;
        }

        @Override
        public void onWillOpenLandingPage(BaseView baseView) {
            int i = stateCounter + 105;
            stateIndex = i % 128;
            if (i % 2 != 0) {
                String event = decodeString(83, 0x5f4e, 32,
                        "",
                        false).intern();
                Object[] args = new Object[0];
                args[0] = baseView;
                bridge.forwardEvent(this, target, event, args);
                if (listener == null) {
                    return;
                }
            } else {
                bridge.forwardEvent(this, target,
                        decodeString(40, 0xec, 41,
                        "",
                        false).intern(), baseView);
                if (listener == null) {
                    return;
                }
            }
            listener.onWillOpenLandingPage(baseView);
            int i3 = stateCounter + 27;
            stateIndex = i3 % 128;
        }

        @Override
        public void onWillCloseLandingPage(BaseView baseView) {
            bridge.forwardEvent(this, target,
                    decodeString(32, 0xec, 42,
                    "",
                    true).intern(), baseView);
            if (listener != null) {
                int i = stateCounter + 27;
                stateIndex = i % 128;
                if (i % 2 != 0) {
                    listener.onWillCloseLandingPage(baseView);
                    try {
                        ((BannerStateAdapter) null).superHashCode();
                    } catch (Throwable e1) {
                        throw e1;
                    }
                } else {
                    listener.onWillCloseLandingPage(baseView);
                }
            }
            int i = stateCounter + 109;
            stateIndex = i % 128;
        }

        @Override
        public final Object getValue() {
            int i = stateCounter + 41;
            stateIndex = i % 128;
            BannerStateListener current = listener;
            int i2 = stateIndex + 33;
            stateCounter = i2 % 128;
            return current;
        }

        private static String decodeString(int rotation, int base, int length, String encoded, boolean reverse) {
            char[] input = null;
            int i3 = stateIndex + 115;
            stateCounter = i3 % 128;
            if (i3 % 2 == 0) {
                try {
                    int trap = 40 / 0;
                } catch (Throwable e1) {
                    throw e1;
                }
                if (encoded != null) {
                    input = encoded.toCharArray();
                }
            } else if (encoded != null) {
                input = encoded.toCharArray();
            }
            char[] tmpDecoded = new char[length];
            int i = 0;
            while (i < length) {
                int i7 = stateIndex + 85;
                stateCounter = i7 % 128;
                if (i7 % 2 == 0) {
                    tmpDecoded[i] = (char) (base >> input[i]);
                    tmpDecoded[i] -= offset;
                    i += 118;
                    continue;
                }
                tmpDecoded[i] = (char) (input[i] + base);
                tmpDecoded[i] -= offset;
                i++;
            }
            // rotate left by "rotation" characters
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(tmpDecoded, 0, copy, 0, length);
                int tail = length - rotation;
                System.arraycopy(copy, 0, tmpDecoded, tail, rotation);
                System.arraycopy(copy, rotation, tmpDecoded, 0, tail);
            }
            char[] decoded;
            if (!reverse) {
                decoded = tmpDecoded;
            } else {
                int i7 = stateIndex + 39;
                stateCounter = i7 % 128;
                decoded = new char[length];
                for (int j = 0; j < length; j++) {
                    int i9 = stateCounter + 97;
                    stateIndex = i9 % 128;
                    decoded[j] = tmpDecoded[length - j - 1];
                }
            }
            return new String(decoded);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }


    class AlertBannerAdapter implements AlertBannerStateListener, ValueSource {
        private static int stateCounter = 1;
        private static int stateIndex;
        private static long key = 3838056678007897070L;
        private SmaatoBridge bridge = SmaatoBridge.this;
        private AlertBannerStateListener listener;
        private CallSink target;

        AlertBannerAdapter(AlertBannerStateListener listener, CallSink target) {
            this.listener = listener;
            this.target = target;
        }

        @Override
        public void onWillLeaveActivity() {
            int i = stateIndex + 125;
            stateCounter = i % 128;
            bridge.forwardEvent(this, target,
                    decryptString("")
                    .intern(), new Object[0]);
            if (listener != null) {
                listener.onWillLeaveActivity();
                int i2 = stateIndex + 119;
                stateCounter = i2 % 128;
            }
        }

        @Override
        public void onWillCancelAlert() {
            int i = stateCounter + 63;
            stateIndex = i % 128;
            bridge.forwardEvent(this, target,
                    decryptString("")
                    .intern(), new Object[0]);
            if (listener != null) {
                int i2 = stateCounter + 35;
                stateIndex = i2 % 128;
                listener.onWillCancelAlert();
            }
        }

        @Override
        public void onWillShowBanner() {
            bridge.forwardEvent(this, target,
                    decryptString("")
                    .intern(), new Object[0]);
            if (listener != null) {
                int i = stateCounter + 53;
                stateIndex = i % 128;
                if (i % 2 != 0) {
                    listener.onWillShowBanner();
                    try {
                        ((AlertBannerAdapter) null).superHashCode();
                    } catch (Throwable e1) {
                        throw e1;
                    }
                } else {
                    listener.onWillShowBanner();
                }
            }
            int i = stateIndex + 119;
            stateCounter = i % 128;
            if (i % 2 == 0) {
                try {
                    int trap = 13 / 0;
                    return;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
        }

        @Override
        public final Object getValue() {
            int i = stateCounter + 47;
            stateIndex = i % 128;
            AlertBannerStateListener current = listener;
            int i2 = stateIndex + 33;
            stateCounter = i2 % 128;
            if (i2 % 2 != 0) {
                return current;
            }
            try {
                ((AlertBannerAdapter) null).superHashCode();
                return current;
            } catch (Throwable e1) {
                throw e1;
            }
        }

        private static String decryptString(String string) {
            char[] input = null;
            int i = stateCounter + 23;
            stateIndex = i % 128;
            if (string != null) {
                int i2 = stateIndex + 23;
                stateCounter = i2 % 128;
                if (i2 % 2 == 0) {
                    input = string.toCharArray();
                    try {
                        int trap = 57 / 0;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                } else {
                    input = string.toCharArray();
                }
            }
            char[] decoded = StringDecoder.decode(key, input);
            // the first four characters are the key for the rest
            for (int j = 4; j < decoded.length; ++j) {
                decoded[j] = (char) (decoded[j] ^ decoded[j % 4] ^ (j - 4) * key);
            }
            return new String(decoded, 4, decoded.length - 4);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    // Nested listener adapters that report banner and rewarded-video callbacks
    // before forwarding them to the wrapped listener.
    class RewardedVideoAdapter implements RewardedVideoListener, ValueSource {
        private static int stepCounter;
        private static int stepSeed = 1;
        private static char[] encodedChars = {};
        private static long xorKey = -63320573540124350L;
        private SmaatoBridge owner = SmaatoBridge.this;
        private RewardedVideoListener listener;
        private CallSink eventSink;

        RewardedVideoAdapter(RewardedVideoListener listener, CallSink eventSink) {
            this.listener = listener;
            this.eventSink = eventSink;
        }

        @Override
        public void onRewardedVideoStarted() {
            int entry = stepSeed + 45;
            stepCounter = entry % 128;
            int entryParity = entry % 2;
            owner.forwardEvent(this, eventSink, decodeXor(0, '\0', 44).intern(), new Object[0]);
            if ((listener != null ? 9 : 70) != 70) {
                int inner = stepSeed + 55;
                stepCounter = inner % 128;
                int innerParity = inner % 2;
                listener.onRewardedVideoStarted();
                int exit = stepCounter + 89;
                stepSeed = exit % 128;
                int exitParity = exit % 2;
            }
        }

        @Override
        public void onFirstQuartileCompleted() {
            int entry = stepCounter + 111;
            stepSeed = entry % 128;
            int entryParity = entry % 2;
            owner.forwardEvent(this, eventSink, decodeXor(44, '\u7545', 46).intern(), new Object[0]);
            if ((listener != null ? 14 : 56) == 14) {
                listener.onFirstQuartileCompleted();
            }
            int exit = stepCounter + 41;
            stepSeed = exit % 128;
            int exitParity = exit % 2;
        }

        @Override
        public void onSecondQuartileCompleted() {
            int entry = stepSeed + 85;
            stepCounter = entry % 128;
            int entryParity = entry % 2;
            owner.forwardEvent(this, eventSink, decodeXor(90, '\u530b', 47).intern(), new Object[0]);
            if ((listener != null ? 64 : 77) != 77) {
                listener.onSecondQuartileCompleted();
                int exit = stepCounter + 51;
                stepSeed = exit % 128;
                if (exit % 2 == 0) {}
            }
        }

        @Override
        public void onThirdQuartileCompleted() {
            int entry = stepCounter + 85;
            stepSeed = entry % 128;
            if ((entry % 2 == 0 ? 0 : 1) != 1) {
                owner.forwardEvent(this, eventSink, decodeXor(1368, '\u9cf0', 20).intern(), new Object[0]);
                if (listener == null) {
                    return;
                }
            } else {
                owner.forwardEvent(this, eventSink, decodeXor(137, '\u9cf0', 46).intern(), new Object[0]);
                if (listener == null) {
                    return;
                }
            }
            listener.onThirdQuartileCompleted();
            int exit = stepSeed + 5;
            stepCounter = exit % 128;
            if (exit % 2 != 0) {}
        }

        @Override
        public void onRewardedVideoCompleted() {
            int entry = stepCounter + 69;
            stepSeed = entry % 128;
            int entryParity = entry % 2;
            owner.forwardEvent(this, eventSink, decodeXor(183, '\uc1af', 46).intern(), new Object[0]);
            if ((listener != null ? 30 : 22) != 22) {
                listener.onRewardedVideoCompleted();
            }
            int exit = stepCounter + 93;
            stepSeed = exit % 128;
            int exitParity = exit % 2;
        }

        @Override
        public void onReadyToShow() {
            int entry = stepSeed + 35;
            stepCounter = entry % 128;
            int entryParity = entry % 2;
            owner.forwardEvent(this, eventSink, decodeXor(229, '\0', 35).intern(), new Object[0]);
            if ((listener != null ? 90 : 76) != 76) {
                listener.onReadyToShow();
                int exit = stepSeed + 29;
                stepCounter = exit % 128;
                int exitParity = exit % 2;
            }
        }

        @Override
        public void onWillShow() {
            int entry = stepSeed + 27;
            stepCounter = entry % 128;
            if ((entry % 2 != 0 ? 64 : 3) != 3) {
                owner.forwardEvent(this, eventSink, decodeXor(30967, '\0', 10).intern(), new Object[0]);
                if ((listener != null ? 63 : 22) == 22) {
                    return;
                }
            } else {
                owner.forwardEvent(this, eventSink, decodeXor(264, '\0', 32).intern(), new Object[0]);
                if (listener == null) {
                    return;
                }
            }
            int inner = stepCounter + 123;
            stepSeed = inner % 128;
            int innerParity = inner % 2;
            listener.onWillShow();
            int exit = stepSeed + 17;
            stepCounter = exit % 128;
            int exitParity = exit % 2;
        }

        @Override
        public void onWillOpenLandingPage() {
            int entry = stepCounter + 109;
            stepSeed = entry % 128;
            if ((entry % 2 == 0 ? 0 : 1) != 0) {
                owner.forwardEvent(this, eventSink, decodeXor(296, '\0', 43).intern(), new Object[0]);
                if ((listener != null ? 91 : 78) == 78) {
                    return;
                }
            } else {
                owner.forwardEvent(this, eventSink, decodeXor(30828, '\0', 52).intern(), new Object[1]);
                if (listener == null) {
                    return;
                }
            }
            listener.onWillOpenLandingPage();
            int exit = stepCounter + 105;
            stepSeed = exit % 128;
            if (exit % 2 == 0) {}
        }

        @Override
        public void onWillClose() {
            int entry = stepCounter + 87;
            stepSeed = entry % 128;
            if ((entry % 2 == 0 ? 95 : 88) != 95) {
                owner.forwardEvent(this, eventSink, decodeXor(339, '\0', 33).intern(), new Object[0]);
                if ((listener != null ? 94 : 89) == 89) {
                    int skip = stepSeed + 39;
                    stepCounter = skip % 128;
                    int skipParity = skip % 2;
                    return;
                }
            } else {
                owner.forwardEvent(this, eventSink, decodeXor(25037, '\0', 28).intern(), new Object[0]);
                if (listener == null) {
                    int skip = stepSeed + 39;
                    stepCounter = skip % 128;
                    int skipParity = skip % 2;
                    return;
                }
            }
            int inner = stepSeed + 119;
            stepCounter = inner % 128;
            if (inner % 2 != 0) {
                listener.onWillClose();
                try {
                    int fault = 61 / 0;
                } catch (Throwable e1) {
                    throw e1;
                }
            } else {
                listener.onWillClose();
            }
            int exit = stepSeed + 39;
            stepCounter = exit % 128;
            int exitParity = exit % 2;
        }

        @Override
        public void onFailedToLoadAd() {
            int entry = stepCounter + 49;
            stepSeed = entry % 128;
            callListener: {
                if ((entry % 2 == 0 ? 76 : 55) != 76) {
                    owner.forwardEvent(this, eventSink, decodeXor(372, '\0', 38).intern(), new Object[0]);
                    if (listener == null) {
                        break callListener;
                    }
                } else {
                    owner.forwardEvent(this, eventSink, decodeXor(9140, '\0', 82).intern(), new Object[0]);
                    if (listener == null) {
                        break callListener;
                    }
                }
                int inner = stepCounter + 81;
                stepSeed = inner % 128;
                if (inner % 2 == 0) {
                    listener.onFailedToLoadAd();
                    try {
                        ((RewardedVideoAdapter) null).superHashCode();
                    } catch (Throwable e1) {
                        throw e1;
                    }
                } else {
                    listener.onFailedToLoadAd();
                }
            }
            int exit = stepSeed + 77;
            stepCounter = exit % 128;
            if ((exit % 2 != 0 ? 1 : 0) != 1) {
                return;
            }
            try {
                int fault = 47 / 0;
                return;
            } catch (Throwable e1) {
                throw e1;
            }
        }

        @Override
        public final Object getValue() {
            int entry = stepCounter + 1;
            stepSeed = entry % 128;
            int entryParity = entry % 2;
            RewardedVideoListener wrapped = listener;
            int exit = stepCounter + 89;
            stepSeed = exit % 128;
            if ((exit % 2 == 0 ? 11 : 8) != 11) {
                return wrapped;
            }
            try {
                ((RewardedVideoAdapter) null).superHashCode();
                return wrapped;
            } catch (Throwable e1) {
                throw e1;
            }
        }

        // XOR-decodes l characters of encodedChars starting at off.
        private static String decodeXor(int off, char override, int l) {
            char[] chars = new char[l];
            int entry = stepCounter + 109;
            stepSeed = entry % 128;
            int entryParity = entry % 2;
            int index = 0;
            while ((index < l ? 1 : 0) == 1) {
                int step = stepCounter + 41;
                stepSeed = step % 128;
                if ((step % 2 == 0 ? 27 : 35) != 27) {
                    chars[index] = (char) (int) (encodedChars[off + index] ^ index * xorKey ^ override);
                    index++;
                    continue;
                }
                chars[index] = (char) (int) (encodedChars[off / index] & index / xorKey ^ override);
                index += 90;
            }
            return new String(chars);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    class AdListenerAdapter implements AdListenerInterface, ValueSource {
        private static int stepCounter = 1;
        private static int stepSeed;
        private static char gridKey = '\u0005';
        private static char[] gridChars = {};
        private SmaatoBridge owner = SmaatoBridge.this;

        AdListenerAdapter(AdListenerInterface listener, CallSink eventSink) {
            this.listener = listener;
            this.eventSink = eventSink;
        }

        @Override
        public void onReceiveAd(AdDownloaderInterface adDownloaderInterface, ReceivedBannerInterface receivedBannerInterface) throws AdReceiveFailed {
            int entry = stepCounter + 81;
            stepSeed = entry % 128;
            int entryParity = entry % 2;
            String event = decodeDigraphs((byte) 25, 31,
                    "")
                    .intern();
            Object[] args = new Object[2];
            args[0] = adDownloaderInterface;
            int oddFlag = 1;
            args[1] = receivedBannerInterface;
            owner.forwardEvent(this, eventSink, event, args);
            if ((listener != null ? 0 : 1) != 1) {
                int inner = stepCounter + 29;
                stepSeed = inner % 128;
                if ((inner % 2 == 0 ? 0 : oddFlag) != 0) {
                    listener.onReceiveAd(adDownloaderInterface, receivedBannerInterface);
                    try {
                        int fault = 92 / 0;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                } else {
                    listener.onReceiveAd(adDownloaderInterface, receivedBannerInterface);
                }
            }
        }

        @Override
        public final Object getValue() {
            int entry = stepCounter + 7;
            stepSeed = entry % 128;
            AdListenerInterface wrapped;
            if ((entry % 2 != 0 ? 32 : 14) != 14) {
                wrapped = listener;
                try {
                    int fault = 41 / 0;
                } catch (Throwable e1) {
                    throw e1;
                }
            } else {
                wrapped = listener;
            }
            return wrapped;
        }

        // Decodes s pair by pair through the character grid gridChars keyed by gridKey.
        private static String decodeDigraphs(byte b, int offset, String s) {
            Object source = s;
            int entry = stepSeed + 59;
            stepCounter = entry % 128;
            if (entry % 2 == 0) {
                try {
                    ((AdListenerAdapter) null).superHashCode();
                } catch (Throwable e1) {
                    throw e1;
                }
                if (s != null) {
                    source = s.toCharArray();
                }
            } else if (s != null) {
                source = s.toCharArray();
            }
            char[] input = (char[]) source;
            char[] chars = AdListenerAdapter.gridChars;
            char key = gridKey;
            char[] result = new char[offset];
            if (offset % 2 != 0) {
                int odd = stepCounter + 59;
                stepSeed = odd % 128;
                int oddParity = odd % 2;
                offset--;
                result[offset] = (char) (input[offset] - b);
            }
            if (offset > 1) {
                int pairs = stepSeed + 85;
                stepCounter = pairs % 128;
                int pairsParity = pairs % 2;
                for (int index = 0; index < offset; index += 2) {
                    char first = input[index];
                    int nextIndex = index + 1;
                    char second = input[nextIndex];
                    if ((first == second ? 66 : 69) != 66) {
                        int firstRow = IntMath.divide(first, key);
                        int firstColumn = IntMath.remainder(first, key);
                        int secondRow = IntMath.divide(second, key);
                        int secondColumn = IntMath.remainder(second, key);
                        if (firstColumn == secondColumn) {
                            int step = stepCounter + 59;
                            stepSeed = step % 128;
                            int stepParity = step % 2;
                            int shiftedFirst = IntMath.previousIndex(firstRow, key);
                            int shiftedSecond = IntMath.previousIndex(secondRow, key);
                            int firstCell = IntMath.multiplyAdd(shiftedFirst, firstColumn, key);
                            int secondCell = IntMath.multiplyAdd(shiftedSecond, secondColumn, key);
                            result[index] = chars[firstCell];
                            result[nextIndex] = chars[secondCell];
                        } else if (firstRow == secondRow) {
                            int shiftedFirst = IntMath.previousIndex(firstColumn, key);
                            int shiftedSecond = IntMath.previousIndex(secondColumn, key);
                            int firstCell = IntMath.multiplyAdd(firstRow, shiftedFirst, key);
                            int secondCell = IntMath.multiplyAdd(secondRow, shiftedSecond, key);
                            result[index] = chars[firstCell];
                            result[nextIndex] = chars[secondCell];
                        } else {
                            int firstCell = IntMath.multiplyAdd(firstRow, secondColumn, key);
                            int secondCell = IntMath.multiplyAdd(secondRow, firstColumn, key);
                            result[index] = chars[firstCell];
                            result[nextIndex] = chars[secondCell];
                            int step = stepSeed + 117;
                            stepCounter = step % 128;
                            if (step % 2 == 0) {}
                        }
                    } else {
                        result[index] = (char) (first - b);
                        result[nextIndex] = (char) (second - b);
                    }
                }
            }
            return new String(result);
        }

        private int superHashCode() {
            return super.hashCode();
        }

        private AdListenerInterface listener;
        private CallSink eventSink;

    }
}
