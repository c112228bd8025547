/*
 * Exposes the ad, activity, view and download classes of the imported ad SDK to the script layer
 * that ScriptBridge runs. loadClassFallback turns a class name into a Class in two steps: it picks
 * a candidate by the name's hashCode and confirms it with equals against a decoded name.
 * createHandlers returns named ScriptFunctions that either read a config value or wrap an SDK
 * listener or controller in one of the inner handler classes. Each handler is bound to this bridge
 * and to the CallSink it was made with. Its callbacks report the event name and arguments through
 * forwardEvent before calling the wrapped object, and getValue returns that object. Map keys,
 * class names and event names all come from the decode helpers, which read key tables held in
 * static fields.
 */
package com.dralatec.traceback.ads;

import android.view.SurfaceView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DownloadStatusController;
import com.bytedance.sdk.openadsdk.R;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdManagerFactory;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadInfo;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTGlobalAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.bytedance.sdk.openadsdk.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.activity.TTDelegateActivity;
import com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity;
import com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity;
import com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity;
import com.bytedance.sdk.openadsdk.activity.TTVideoLandingPageActivity;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoTsView;
import com.bytedance.sdk.openadsdk.core.video.renderview.SSRenderTextureView;
import com.bytedance.sdk.openadsdk.core.video.renderview.SSSurfaceView;
import com.bytedance.sdk.openadsdk.core.widget.webview.SSWebView;
import com.bytedance.sdk.openadsdk.downloadnew.core.ExitInstallListener;
import com.bytedance.sdk.openadsdk.multipro.TTMultiProvider;
import com.dralatec.traceback.IAgent;
import com.ss.android.downloadlib.AdWebViewDownloadManagerImpl;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PangleBridge extends ScriptBridge {
    /**
     * Step counters shared by the bridge's static methods. Each step adds an odd constant to one
     * counter and stores the sum mod 128 in the other, so both stay in 0..127. Several methods
     * choose between two branches by the parity of that sum, which makes the branch taken depend
     * on how many earlier calls have stepped the counters.
     */
    private static int stateIndexA = 0;
    private static int stateIndexB = 1;
    /**
     * Table read by decodeString2 at offset through offset + len - 1. It holds 1984 chars, so
     * every offset plus length passed in must stay within it. The last key in createHandlers,
     * offset 1952 with length 32, ends exactly at index 1983.
     */
    private static char[] keyChars;
    /**
     * Multiplied by the char index inside decodeString2. Only the low 32 bits of the product are
     * kept, and only the low 16 bits survive the final char cast, so index 0 contributes nothing
     * at all.
     */
    private static long keySeed;

    static {
        // Runs once, when the class is initialized, before any name can be decoded. ByteBuffer's
        // default big-endian order turns every two bytes into one char, so 3968 bytes are needed
        // to fill the 1984 chars asked for; fewer make get throw BufferUnderflowException.
        try {
            char[] chars = new char[1984];
            ByteBuffer.wrap(""
                    .getBytes("")).asCharBuffer().get(chars, 0, 1984);
            keyChars = chars;
            keySeed = 335826897038091599L;
        } catch (Throwable thrown) {
            // sneakyThrow lets a checked exception leave the static block without a throws clause.
            // The JVM then reports any exception that is not an Error as the cause of
            // ExceptionInInitializerError, and the class stays unusable afterwards.
            throw sneakyThrow(thrown);
        }
    }

    public PangleBridge(String logTag, IAgent agent) {
        super(logTag, agent);
    }

    @Override
    public final String getSdkVersion() {
        int next = stateIndexB + 23;
        stateIndexA = next % 128;
        String version;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            TTAdManager adManager = TTAdSdk.getAdManager();
            version = adManager.getSDKVersion();
            try {
                int unused = 28 / 0;
            } catch (Throwable thrown) {
                throw thrown;
            }
        } else {
            TTAdManager adManager2 = TTAdSdk.getAdManager();
            version = adManager2.getSDKVersion();
        }
        return version;
    }

    @Override
    final Class loadClassFallback(String name) {
        // String.hashCode is fixed by the Java language specification, so these case constants
        // stay valid on every device and across runs.
        int hashCode = name.hashCode();
        // These five values appear only inside the ternary match tests below. Each one differs
        // from the constant it is compared against, so in every such case the outcome depends only
        // on name.equals.
        int seedA = 51;
        int seedB = 16;
        int seedC = 11;
        int seedD = 63;
        int seedE = 2;
        // Stays 0 only in the case that jumps out without assigning it, and the second switch maps
        // 0 to TTAdSdk.
        int index = 0;
        // break l1 skips the index = -1 fallback that follows the switch. A plain break leaves
        // only the switch and so runs into that fallback.
        l1: {
            switch (hashCode) {
                case -2080197861:
                    // Every case checks the full name with equals as well, because different
                    // strings can share a hashCode; only an exact match sets an index.
                    if (name.equals(decodeString2(180, (char) 9529, 21).intern())) {
                        index = 6;
                        break l1;
                    }
                    break;
                case -2015024559:
                    // A match yields 27 and carries on to index 46, ExitInstallListener. Any other
                    // name yields 9 and breaks to the -1 fallback.
                    if ((name.equals(decodeString2(1272, (char) 0, 19).intern()) ? 27 : 9) != 27) {
                        break;
                    }
                    index = 46;
                    break l1;
                case -1935156672:
                    if (name.equals(decodeString2(1214, (char) 0, 18).intern())) {
                        index = 43;
                        break l1;
                    }
                    break;
                case -1912632363:
                    if (name.equals(decodeString2(507, (char) 0, 21).intern())) {
                        index = 21;
                        break l1;
                    }
                    break;
                case -1638431156:
                    if (name.equals(decodeString2(1478, (char) 0, 18).intern())) {
                        int a1 = stateIndexA + 81;
                        stateIndexB = a1 % 128;
                        if ((a1 % 2 == 0 ? 'Y' : 'J') != 'Y') {
                            index = 54;
                            break l1;
                        }
                        index = 61;
                        break l1;
                    }
                    break;
                case -1519949615:
                    if (name.equals(decodeString2(1496, (char) 0, 18).intern())) {
                        index = 55;
                        break l1;
                    }
                    break;
                case -1463580076:
                    if (name.equals(decodeString2(1130, (char) 56073, 69).intern())) {
                        index = 41;
                        break l1;
                    }
                    break;
                case -1418744020:
                    if (name.equals(decodeString2(1514, (char) 23032, 29).intern())) {
                        index = 56;
                        break l1;
                    }
                    break;
                case -1360683101:
                    if (name.equals(decodeString2(408, (char) 0, 21).intern())) {
                        index = 16;
                        break l1;
                    }
                    break;
                case -1258012061:
                    if (name.equals(decodeString2(278, (char) 23882, 36).intern())) {
                        index = 9;
                        break l1;
                    }
                    break;
                case -1251725871:
                    if (name.equals(decodeString2(1315, (char) 20285, 38).intern())) {
                        int a2 = stateIndexA + 51;
                        stateIndexB = a2 % 128;
                        if (a2 % 2 == 0) {
                            index = 34;
                            break l1;
                        }
                        index = 48;
                        break l1;
                    }
                    break;
                case -1247410699:
                    if (name.equals(decodeString2(1405, (char) 0, 23).intern())) {
                        index = 51;
                        break l1;
                    }
                    break;
                case -1198366225:
                    // A match gives '\n' and goes on to index 2. A miss gives seedD, 63, which is
                    // not '\n', and breaks.
                    if ((name.equals(decodeString2(18, (char) 21380, 25).intern()) ? '\n' : seedD) != '\n') {
                        break;
                    }
                    index = 2;
                    break l1;
                case -1156421119:
                    if (name.equals(decodeString2(895, (char) 0, 68).intern())) {
                        index = 35;
                        break l1;
                    }
                    break;
                case -1031004297:
                    if (name.equals(decodeString2(748, (char) 0, 17).intern())) {
                        index = 27;
                        break l1;
                    }
                    break;
                case -1011913335:
                    if (name.equals(decodeString2(387, (char) 54495, 21).intern())) {
                        index = 15;
                        break l1;
                    }
                    break;
                case -976477695:
                    if (name.equals(decodeString2(201, (char) 28670, 58).intern())) {
                        index = 7;
                        break l1;
                    }
                    break;
                case -937176233:
                    // A miss yields 30 and breaks. A match yields seedC, 11, and takes index 17,
                    // TTAdNative.FullScreenVideoAdListener.
                    if ((!name.equals(decodeString2(429, (char) 0, 25).intern()) ? 30 : seedC) != 30) {
                        int a3 = stateIndexB + 125;
                        stateIndexA = a3 % 128;
                        int i = a3 % 2;
                        index = 17;
                        break l1;
                    }
                    break;
                case -898640933:
                    if (name.equals(decodeString2(1382, (char) 57493, 23).intern())) {
                        int a4 = stateIndexA + 79;
                        stateIndexB = a4 % 128;
                        int i2 = a4 % 2;
                        index = 50;
                        break l1;
                    }
                    break;
                case -808912197:
                    if (name.equals(decodeString2(528, (char) 0, 58).intern())) {
                        index = 22;
                        break l1;
                    }
                    break;
                case -780459158:
                    if (name.equals(decodeString2(7, (char) 0, 11).intern())) {
                        index = 1;
                        break l1;
                    }
                    break;
                case -611240996:
                    if (name.equals(decodeString2(976, (char) 30758, 63).intern())) {
                        // Here a match first writes 1, and the test after it turns any nonzero
                        // index into 37, SSSurfaceView. A miss leaves index at 0, and the plain
                        // break sends it to -1.
                        index = 1;
                    }
                    if (index != 0) {
                        index = 37;
                        break l1;
                    }
                    break;
                case -488645006:
                    if (name.equals(decodeString2(963, (char) 21923, 13).intern())) {
                        index = 36;
                        break l1;
                    }
                    break;
                case -426064593:
                    if (name.equals(decodeString2(314, (char) 25364, 15).intern())) {
                        index = 10;
                        break l1;
                    }
                    break;
                case -291162505:
                    // A match leaves index at its starting value 0 and jumps out, which the second
                    // switch turns into TTAdSdk.class.
                    if (name.equals(decodeString2(0, (char) 34531, 7).intern())) {
                        int a5 = stateIndexB + 13;
                        stateIndexA = a5 % 128;
                        int i3 = a5 % 2;
                        break l1;
                    }
                    break;
                case -283919226:
                    if (name.equals(decodeString2(1353, (char) 11567, 29).intern())) {
                        index = 49;
                        break l1;
                    }
                    break;
                case -251976957:
                    if (name.equals(decodeString2(259, (char) 0, 19).intern())) {
                        index = 8;
                        break l1;
                    }
                    break;
                case -181326934:
                    if (name.equals(decodeString2(1199, (char) 0, 15).intern())) {
                        index = 42;
                        break l1;
                    }
                    break;
                case 68374888:
                    if (name.equals(decodeString2(878, (char) 0, 17).intern())) {
                        index = 34;
                        break l1;
                    }
                    break;
                case 122998362:
                    if (name.equals(decodeString2(765, (char) 17930, 27).intern())) {
                        index = 28;
                        break l1;
                    }
                    break;
                case 144567765:
                    if (name.equals(decodeString2(43, (char) 19425, 62).intern())) {
                        index = 3;
                        break l1;
                    }
                    break;
                case 187130137:
                    if (name.equals(decodeString2(831, (char) 24994, 47).intern())) {
                        index = 33;
                        break l1;
                    }
                    break;
                case 230436436:
                    if (name.equals(decodeString2(675, (char) 12777, 18).intern())) {
                        int a6 = stateIndexA + 43;
                        stateIndexB = a6 % 128;
                        int i4 = a6 % 2;
                        index = 25;
                        break l1;
                    }
                    break;
                case 265037010:
                    if (name.equals(decodeString2(1039, (char) 0, 11).intern())) {
                        index = 38;
                        break l1;
                    }
                    break;
                case 281329833:
                    if (name.equals(decodeString2(1428, (char) 0, 27).intern())) {
                        index = 52;
                        break l1;
                    }
                    break;
                case 568504692:
                    if (name.equals(decodeString2(612, (char) 5040, 63).intern())) {
                        index = 24;
                        break l1;
                    }
                    break;
                case 641108580:
                    if (name.equals(decodeString2(1564, (char) 0, 26).intern())) {
                        index = 58;
                        break l1;
                    }
                    break;
                case 884492167:
                    if (name.equals(decodeString2(1260, (char) 16629, 12).intern())) {
                        index = 45;
                        break l1;
                    }
                    break;
                case 1257823156:
                    // A miss yields 35 and breaks. A match yields seedB, 16, and sets index 11,
                    // the reward interaction listener type.
                    if ((!name.equals(decodeString2(329, (char) 0, 27).intern()) ? 35 : seedB) != 35) {
                        index = 11;
                        break l1;
                    }
                    break;
                case 1364034533:
                    if (name.equals(decodeString2(812, (char) 0, 10).intern())) {
                        index = 31;
                        break l1;
                    }
                    break;
                case 1387141086:
                    if (name.equals(decodeString2(475, (char) 14934, 16).intern())) {
                        index = 19;
                        break l1;
                    }
                    break;
                case 1489489084:
                    if (name.equals(decodeString2(1050, (char) 14929, 61).intern())) {
                        index = 39;
                        break l1;
                    }
                    break;
                case 1505622627:
                    if (name.equals(decodeString2(491, (char) 0, 16).intern())) {
                        index = 20;
                        break l1;
                    }
                    break;
                case 1596007306:
                    if ((!name.equals(decodeString2(792, (char) 26607, 10).intern()) ? 69 : seedE) != 69) {
                        index = 29;
                        break l1;
                    }
                    break;
                case 1607560298:
                    if (name.equals(decodeString2(1111, (char) 0, 19).intern())) {
                        index = 40;
                        break l1;
                    }
                    break;
                case 1608882478:
                    if (name.equals(decodeString2(693, (char) 0, 55).intern())) {
                        int a7 = stateIndexB + 63;
                        stateIndexA = a7 % 128;
                        if (a7 % 2 != 0) {
                            index = 51;
                            break l1;
                        }
                        index = 26;
                        break l1;
                    }
                    break;
                case 1640955171:
                    if ((name.equals(decodeString2(1543, (char) 0, 21).intern()) ? 52 : 19) != 19) {
                        index = 57;
                        break l1;
                    }
                    break;
                case 1666207930:
                    if (name.equals(decodeString2(362, (char) 46308, 10).intern())) {
                        int a8 = stateIndexB + 63;
                        stateIndexA = a8 % 128;
                        if (a8 % 2 != 0) {
                            index = 112;
                            break l1;
                        }
                        index = 13;
                        break l1;
                    }
                    break;
                case 1674205967:
                    if (name.equals(decodeString2(802, (char) 62667, 10).intern())) {
                        index = 30;
                        break l1;
                    }
                    break;
                case 1720043907:
                    if (name.equals(decodeString2(454, (char) 0, 21).intern())) {
                        index = 18;
                        break l1;
                    }
                    break;
                case 1725157173:
                    if (name.equals(decodeString2(372, (char) 0, 15).intern())) {
                        int a9 = stateIndexB + 97;
                        stateIndexA = a9 % 128;
                        if (a9 % 2 != 0) {
                            index = 102;
                            break l1;
                        }
                        index = 14;
                        break l1;
                    }
                    break;
                case 1777253151:
                    if (name.equals(decodeString2(124, (char) 27338, 56).intern())) {
                        index = 5;
                        break l1;
                    }
                    break;
                case 1817629081:
                    if (name.equals(decodeString2(822, (char) 0, 9).intern())) {
                        index = 32;
                        break l1;
                    }
                    break;
                case 1833316309:
                    // A match yields 31, which falls through to index 53, RewardVideoAdHandler. A
                    // miss yields seedA, 51, and breaks to the fallback.
                    if ((name.equals(decodeString2(1455, (char) 0, 23).intern()) ? 31 : seedA) != 31) {
                        break;
                    }
                    index = 53;
                    break l1;
                case 1845366671:
                    if (name.equals(decodeString2(1232, (char) 19271, 28).intern())) {
                        index = 44;
                        break l1;
                    }
                    break;
                case 1887223962:
                    if (name.equals(decodeString2(586, (char) 0, 26).intern())) {
                        index = 23;
                        break l1;
                    }
                    break;
                case 1955826913:
                    if (name.equals(decodeString2(356, (char) 0, 6).intern())) {
                        // The 1 written on a match serves as a marker. Only a marked name goes on
                        // to the counter step and index 12, AdSlot; an unmarked one breaks to -1.
                        index = 1;
                    }
                    if (index != 1) {
                        break;
                    }
                    int a10 = stateIndexB + 21;
                    stateIndexA = a10 % 128;
                    int i5 = a10 % 2;
                    index = 12;
                    break l1;
                case 1987275254:
                    if (name.equals(decodeString2(1291, (char) 23355, 24).intern())) {
                        index = 47;
                        break l1;
                    }
                    break;
                case 1995098809:
                    if (name.equals(decodeString2(105, (char) 0, 19).intern())) {
                        index = 4;
                        break l1;
                    }
                    break;
                default:
                    break;
            }
            // Reached only through a plain break: either a hash hit whose equals test failed, or a
            // hash with no case, through default.
            index = -1;
        }
        // Paired labels such as 2 and 3 return the same class, because two different names in the
        // first switch resolve to it. An index with no label here, such as -1, falls to default.
        switch (index) {
            case 0:
                return TTAdSdk.class;
            case 1:
                return TTAdManager.class;
            case 3:
            case 2:
                return TTFullScreenVideoActivity.class;
            case 5:
            case 4:
                return TTBaseVideoActivity.class;
            case 7:
            case 6:
                return TTRewardVideoActivity.class;
            case 8:
                return TTFullScreenVideoAd.class;
            case 9:
                return TTFullScreenVideoAd.FullScreenVideoAdInteractionListener.class;
            case 10:
                return TTRewardVideoAd.class;
            case 11:
                return TTRewardVideoAd.RewardAdInteractionListener.class;
            case 12:
                return AdSlot.class;
            case 13:
                return TTAdNative.class;
            case 14:
                return TTInteractionAd.class;
            case 15:
                return TTAdNative.InteractionAdListener.class;
            case 16:
                return TTInteractionAd.AdInteractionListener.class;
            case 17:
                return TTAdNative.FullScreenVideoAdListener.class;
            case 18:
                return TTAdNative.RewardVideoAdListener.class;
            case 19:
                return TTAdNative.SplashAdListener.class;
            case 20:
                return TTAdNative.BannerAdListener.class;
            case 22:
            case 21:
                return TTLandingPageActivity.class;
            case 24:
            case 23:
                return TTVideoLandingPageActivity.class;
            case 26:
            case 25:
                return TTDelegateActivity.class;
            case 27:
                return TTAppDownloadInfo.class;
            case 28:
                return TTGlobalAppDownloadListener.class;
            case 29:
                return TTSplashAd.class;
            case 30:
                return TTBannerAd.class;
            case 31:
                return TTAdConfig.class;
            case 33:
            case 32:
                return SSWebView.class;
            case 35:
            case 34:
                return NativeVideoTsView.class;
            case 37:
            case 36:
                return SSSurfaceView.class;
            case 39:
            case 38:
                // This is the Android framework's SurfaceView, not an SDK type, so the two names
                // that lead to indices 38 and 39 both resolve to a platform view class.
                return SurfaceView.class;
            case 41:
            case 40:
                return SSRenderTextureView.class;
            case 42:
                return TTMultiProvider.class;
            case 43:
                return TTAdManagerFactory.class;
            case 44:
                return AdWebViewDownloadManagerImpl.class;
            case 45:
                return TTAdConstant.class;
            case 46:
                return ExitInstallListener.class;
            case 47:
                return DownloadStatusController.class;
            case 48:
                // Indices 48 to 58 return this bridge's own inner wrapper classes, so a script can
                // look them up by name the same way it looks up the SDK types they stand in for.
                return FullScreenVideoInteractionHandler.class;
            case 49:
                return RewardAdInteractionHandler.class;
            case 50:
                return InteractionAdListenerHandler.class;
            case 51:
                return InteractionAdHandler.class;
            case 52:
                return FullScreenVideoAdHandler.class;
            case 53:
                return RewardVideoAdHandler.class;
            case 54:
                return SplashAdHandler.class;
            case 55:
                return BannerAdHandler.class;
            case 56:
                return GlobalAppDownloadHandler.class;
            case 57:
                return ExitInstallHandler.class;
            case 58:
                return DownloadStatusHandler.class;
            default:
                // The caller receives null for any name this method does not resolve.
                return null;
        }
    }

    @Override
    final Map<String, ScriptFunction> createHandlers() {
        Map<String, ScriptFunction> handlers = new HashMap<>();
        // Captured in a local so the anonymous functions can pass this bridge to the static
        // factories. The factories need an outer instance for the adapter.new expressions that
        // create the inner handlers.
        final PangleBridge adapter = this;
        ScriptFunction appIdGetter = new ScriptFunction() {
            @Override // com.dralatec.traceback.ads.ScriptBridge.ScriptFunction
            public final Object handle(List<Object> args, CallSink ctx) {
                // A null config passes the cast and then fails inside appIdOf when getAppId is
                // called on it.
                return appIdOf((TTAdConfig) args.get(0));
            }
        };
        // Keys are interned decoded names. HashMap.put replaces an earlier entry with the same
        // key, so if two names decoded alike, only the later function would remain.
        handlers.put(decodeString2(1590, (char) 36857, 16).intern(), appIdGetter);
        ScriptFunction dataGetter = new ScriptFunction() {
            @Override // com.dralatec.traceback.ads.ScriptBridge.ScriptFunction
            public final Object handle(List<Object> args, CallSink ctx) {
                return dataOf((TTAdConfig) args.get(0));
            }
        };
        handlers.put(decodeString2(1606, (char) 0, 15).intern(), dataGetter);
        ScriptFunction insertAdImageIdGetter = new ScriptFunction() {
            @Override // com.dralatec.traceback.ads.ScriptBridge.ScriptFunction
            public final Object handle(List<Object> args, CallSink ctx) {
                // The only function here that ignores args, so an empty argument list is fine for
                // this entry.
                return insertAdImageId();
            }
        };
        handlers.put(decodeString2(1621, (char) 0, 22).intern(), insertAdImageIdGetter);
        ScriptFunction fullScreenVideoInteractionWrapper = new ScriptFunction() {
            @Override // com.dralatec.traceback.ads.ScriptBridge.ScriptFunction
            public final Object handle(List<Object> args, CallSink ctx) {
                // The handler keeps this ctx. Events from this listener are therefore reported to
                // the CallSink of the script call that created the wrapper, not to the sink of any
                // later call.
                return newFullScreenVideoInteractionHandler(adapter, (TTFullScreenVideoAd.FullScreenVideoAdInteractionListener) args.get(0), ctx);
            }
        };
        handlers.put(decodeString2(1643, (char) 0, 44).intern(), fullScreenVideoInteractionWrapper);
        ScriptFunction rewardAdInteractionWrapper = new ScriptFunction() {
            @Override // com.dralatec.traceback.ads.ScriptBridge.ScriptFunction
            public final Object handle(List<Object> args, CallSink ctx) {
                // A null listener in args[0] is accepted. The resulting wrapper still reports
                // every callback but has nothing to pass it on to.
                return newRewardAdInteractionHandler(adapter, (TTRewardVideoAd.RewardAdInteractionListener) args.get(0), ctx);
            }
        };
        handlers.put(decodeString2(1687, (char) 1757, 35).intern(), rewardAdInteractionWrapper);
        ScriptFunction interactionAdListenerWrapper = new ScriptFunction() {
            @Override // com.dralatec.traceback.ads.ScriptBridge.ScriptFunction
            public final Object handle(List<Object> args, CallSink ctx) {
                return newInteractionAdListenerHandler(adapter, (TTAdNative.InteractionAdListener) args.get(0), ctx);
            }
        };
        handlers.put(decodeString2(1722, (char) 0, 29).intern(), interactionAdListenerWrapper);
        ScriptFunction interactionAdWrapper = new ScriptFunction() {
            @Override // com.dralatec.traceback.ads.ScriptBridge.ScriptFunction
            public final Object handle(List<Object> args, CallSink ctx) {
                return newInteractionAdHandler(adapter, (TTInteractionAd.AdInteractionListener) args.get(0), ctx);
            }
        };
        handlers.put(decodeString2(1751, (char) 1567, 29).intern(), interactionAdWrapper);
        ScriptFunction fullScreenVideoAdWrapper = new ScriptFunction() {
            @Override // com.dralatec.traceback.ads.ScriptBridge.ScriptFunction
            public final Object handle(List<Object> args, CallSink ctx) {
                return newFullScreenVideoAdHandler(adapter, (TTAdNative.FullScreenVideoAdListener) args.get(0), ctx);
            }
        };
        handlers.put(decodeString2(1780, (char) 15045, 33).intern(), fullScreenVideoAdWrapper);
        ScriptFunction rewardVideoAdWrapper = new ScriptFunction() {
            @Override // com.dralatec.traceback.ads.ScriptBridge.ScriptFunction
            public final Object handle(List<Object> args, CallSink ctx) {
                return newRewardVideoAdHandler(adapter, (TTAdNative.RewardVideoAdListener) args.get(0), ctx);
            }
        };
        handlers.put(decodeString2(1813, (char) 23993, 29).intern(), rewardVideoAdWrapper);
        ScriptFunction splashAdWrapper = new ScriptFunction() {
            @Override // com.dralatec.traceback.ads.ScriptBridge.ScriptFunction
            public final Object handle(List<Object> args, CallSink ctx) {
                return newSplashAdHandler(adapter, (TTAdNative.SplashAdListener) args.get(0), ctx);
            }
        };
        handlers.put(decodeString2(1842, (char) 0, 24).intern(), splashAdWrapper);
        ScriptFunction bannerAdWrapper = new ScriptFunction() {
            @Override // com.dralatec.traceback.ads.ScriptBridge.ScriptFunction
            public final Object handle(List<Object> args, CallSink ctx) {
                return newBannerAdHandler(adapter, (TTAdNative.BannerAdListener) args.get(0), ctx);
            }
        };
        handlers.put(decodeString2(1866, (char) 39094, 24).intern(), bannerAdWrapper);
        ScriptFunction globalAppDownloadWrapper = new ScriptFunction() {
            @Override // com.dralatec.traceback.ads.ScriptBridge.ScriptFunction
            public final Object handle(List<Object> args, CallSink ctx) {
                return newGlobalAppDownloadHandler(adapter, (TTGlobalAppDownloadListener) args.get(0), ctx);
            }
        };
        handlers.put(decodeString2(1890, (char) 0, 35).intern(), globalAppDownloadWrapper);
        ScriptFunction exitInstallWrapper = new ScriptFunction() {
            @Override // com.dralatec.traceback.ads.ScriptBridge.ScriptFunction
            public final Object handle(List<Object> args, CallSink ctx) {
                return newExitInstallHandler(adapter, (ExitInstallListener) args.get(0), ctx);
            }
        };
        handlers.put(decodeString2(1925, (char) 5645, 27).intern(), exitInstallWrapper);
        ScriptFunction downloadStatusWrapper = new ScriptFunction() {
            @Override // com.dralatec.traceback.ads.ScriptBridge.ScriptFunction
            public final Object handle(List<Object> args, CallSink ctx) {
                // Unlike the other wrappers, this one wraps a DownloadStatusController, an object
                // the script calls into, rather than a listener the SDK calls.
                return newDownloadStatusHandler(adapter, (DownloadStatusController) args.get(0), ctx);
            }
        };
        handlers.put(decodeString2(1952, (char) 0, 32).intern(), downloadStatusWrapper);
        int a1 = stateIndexB + 119;
        stateIndexA = a1 % 128;
        int i = a1 % 2;
        return handlers;
    }

    /**
     * Static so the anonymous function can call it without a bridge instance. Both parity branches
     * read config.getAppId() the same way, and a null config throws NullPointerException there.
     */
    static String appIdOf(TTAdConfig config) {
        int a1 = stateIndexA + 13;
        stateIndexB = a1 % 128;
        String appId;
        if ((a1 % 2 == 0 ? 1 : 0) != 0) {
            appId = config.getAppId();
            try {
                int unused = 71 / 0;
            } catch (Throwable thrown) {
                throw thrown;
            }
        } else {
            appId = config.getAppId();
        }
        return appId;
    }

    /**
     * Returns config.getData() unchanged. The counter steps before and after the read only pick
     * the branch and do not alter the value.
     */
    static String dataOf(TTAdConfig config) {
        int a1 = stateIndexA + 23;
        stateIndexB = a1 % 128;
        String data;
        if ((a1 % 2 == 0 ? 43 : 33) != 43) {
            data = config.getData();
        } else {
            data = config.getData();
            try {
                Object x = null;
                int h = x.hashCode();
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
        int a2 = stateIndexB + 11;
        stateIndexA = a2 % 128;
        if ((a2 % 2 != 0 ? 27 : 53) != 27) {
            return data;
        }
        try {
            int unused = 62 / 0;
            return data;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    /**
     * Returns the int constant R.id.tt_insert_ad_img from the SDK's resource class. The counter
     * steps around it leave the value unchanged.
     */
    static int insertAdImageId() {
        int a1 = stateIndexB + 51;
        stateIndexA = a1 % 128;
        int i = a1 % 2;
        int id = R.id.tt_insert_ad_img;
        int a2 = stateIndexA + 95;
        stateIndexB = a2 % 128;
        int i2 = a2 % 2;
        return id;
    }

    /**
     * adapter.new binds the handler to the given bridge, so its forwardEvent calls go to that
     * instance. Passing a different bridge here would send the events elsewhere.
     */
    static FullScreenVideoInteractionHandler newFullScreenVideoInteractionHandler(PangleBridge adapter, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener, CallSink ctx) {
        FullScreenVideoInteractionHandler handler = adapter.new FullScreenVideoInteractionHandler(listener, ctx);
        int a1 = stateIndexA + 97;
        stateIndexB = a1 % 128;
        int i = a1 % 2;
        return handler;
    }

    /**
     * The listener may be null. RewardAdInteractionHandler checks for null before each call into
     * it, so such a wrapper only reports events.
     */
    static RewardAdInteractionHandler newRewardAdInteractionHandler(PangleBridge adapter, TTRewardVideoAd.RewardAdInteractionListener listener, CallSink ctx) {
        RewardAdInteractionHandler handler = adapter.new RewardAdInteractionHandler(listener, ctx);
        int a1 = stateIndexB + 77;
        stateIndexA = a1 % 128;
        int i = a1 % 2;
        return handler;
    }

    /**
     * Creates the wrapper for the loader-side interaction listener, which receives onError and
     * onInteractionAdLoad. It is distinct from newInteractionAdHandler, which wraps the listener
     * for clicks, shows and dismissals.
     */
    static InteractionAdListenerHandler newInteractionAdListenerHandler(PangleBridge adapter, TTAdNative.InteractionAdListener listener, CallSink ctx) {
        InteractionAdListenerHandler handler = adapter.new InteractionAdListenerHandler(listener, ctx);
        int a1 = stateIndexB + 11;
        stateIndexA = a1 % 128;
        int i = a1 % 2;
        return handler;
    }

    /**
     * The handler is built before the counters are stepped, so what is returned does not depend on
     * the counter values.
     */
    static InteractionAdHandler newInteractionAdHandler(PangleBridge adapter, TTInteractionAd.AdInteractionListener listener, CallSink ctx) {
        InteractionAdHandler handler = adapter.new InteractionAdHandler(listener, ctx);
        int a1 = stateIndexA + 21;
        stateIndexB = a1 % 128;
        if ((a1 % 2 == 0 ? 0 : 1) != 1) {
            try {
                Object x = null;
                int h = x.hashCode();
                return handler;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
        return handler;
    }

    /**
     * Creates the wrapper for the full-screen video load listener.
     * newFullScreenVideoInteractionHandler covers the interaction callbacks of an ad that has
     * already loaded.
     */
    static FullScreenVideoAdHandler newFullScreenVideoAdHandler(PangleBridge adapter, TTAdNative.FullScreenVideoAdListener listener, CallSink ctx) {
        FullScreenVideoAdHandler handler = adapter.new FullScreenVideoAdHandler(listener, ctx);
        int a1 = stateIndexA + 37;
        stateIndexB = a1 % 128;
        if ((a1 % 2 == 0 ? 1 : 0) != 1) {
            return handler;
        }
        try {
            int length = ((Object[]) null).length;
            return handler;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    /**
     * Creates the reward video load listener wrapper. The reward interaction callbacks go through
     * newRewardAdInteractionHandler instead.
     */
    static RewardVideoAdHandler newRewardVideoAdHandler(PangleBridge adapter, TTAdNative.RewardVideoAdListener listener, CallSink ctx) {
        RewardVideoAdHandler handler = adapter.new RewardVideoAdHandler(listener, ctx);
        int a1 = stateIndexA + 9;
        stateIndexB = a1 % 128;
        int i = a1 % 2;
        return handler;
    }

    /**
     * The splash wrapper reports onError, onTimeout and onSplashAdLoad, each before the wrapped
     * listener runs.
     */
    static SplashAdHandler newSplashAdHandler(PangleBridge adapter, TTAdNative.SplashAdListener listener, CallSink ctx) {
        SplashAdHandler handler = adapter.new SplashAdHandler(listener, ctx);
        int a1 = stateIndexB + 7;
        stateIndexA = a1 % 128;
        if ((a1 % 2 != 0 ? 1 : 0) != 1) {
            return handler;
        }
        try {
            Object x = null;
            int h = x.hashCode();
            return handler;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    /**
     * The banner wrapper takes the listener as given, even when it is null, and ties it to ctx for
     * reporting.
     */
    static BannerAdHandler newBannerAdHandler(PangleBridge adapter, TTAdNative.BannerAdListener listener, CallSink ctx) {
        BannerAdHandler handler = adapter.new BannerAdHandler(listener, ctx);
        int a1 = stateIndexA + 119;
        stateIndexB = a1 % 128;
        int i = a1 % 2;
        return handler;
    }

    /**
     * The global download wrapper reports all five download callbacks with their arguments, in the
     * order the listener receives them.
     */
    static GlobalAppDownloadHandler newGlobalAppDownloadHandler(PangleBridge adapter, TTGlobalAppDownloadListener listener, CallSink ctx) {
        GlobalAppDownloadHandler handler = adapter.new GlobalAppDownloadHandler(listener, ctx);
        int a1 = stateIndexA + 65;
        stateIndexB = a1 % 128;
        int i = a1 % 2;
        return handler;
    }

    /**
     * ExitInstallHandler has a single callback, which it reports with no arguments.
     */
    static ExitInstallHandler newExitInstallHandler(PangleBridge adapter, ExitInstallListener listener, CallSink ctx) {
        ExitInstallHandler handler = adapter.new ExitInstallHandler(listener, ctx);
        int a1 = stateIndexA + 69;
        stateIndexB = a1 % 128;
        int i = a1 % 2;
        return handler;
    }

    /**
     * The only factory that wraps a controller rather than a listener. Its two commands are
     * reported before being passed to the controller.
     */
    static DownloadStatusHandler newDownloadStatusHandler(PangleBridge adapter, DownloadStatusController controller, CallSink ctx) {
        DownloadStatusHandler handler = adapter.new DownloadStatusHandler(controller, ctx);
        int a1 = stateIndexA + 15;
        stateIndexB = a1 % 128;
        int i = a1 % 2;
        return handler;
    }

    /**
     * Builds len chars from keyChars starting at offset. Char n is keyChars[offset + n] XOR the
     * low 32 bits of n * keySeed XOR mask, cut to 16 bits. For n = 0 the product is 0, so the
     * first char is just keyChars[offset] ^ mask. offset + len must not exceed 1984. The ranges
     * used by createHandlers follow each other, for example 1590 with length 16 and then 1606.
     */
    private static String decodeString2(int offset, char mask, int len) {
        int a1 = stateIndexB + 37;
        stateIndexA = a1 % 128;
        int i = a1 % 2;
        char[] out = new char[len];
        int n = 0;
        int a2 = stateIndexB + 79;
        stateIndexA = a2 % 128;
        int i2 = a2 % 2;
        while ((n < len ? 'V' : 'C') == 'V') {
            int a = stateIndexB + 79;
            stateIndexA = a % 128;
            int i3 = a % 2;
            // (int) keeps the low 32 bits of the long product, the XOR with the chars is done in
            // int, and (char) keeps the low 16 bits of the result.
            out[n] = (char) (keyChars[offset + n] ^ ((int) (((long) n) * keySeed)) ^ mask);
            int n2 = n + 1;
            n = n2;
        }
        return new String(out);
    }

    /**
     * The unchecked cast to T lets any Throwable be thrown without being declared. The
     * RuntimeException return type exists only so call sites can write throw sneakyThrow(...) and
     * the compiler sees that path end. The method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Stands in for a DownloadStatusController given to the SDK. Each command is reported to the
     * script through the bridge and then passed to the wrapped controller when there is one.
     * getValue hands that controller back, so a script can reach the original object behind the
     * wrapper.
     */
    class DownloadStatusHandler implements DownloadStatusController, ValueSource {
        /**
         * These counters hide the PangleBridge fields of the same names, so steps taken here never
         * move the outer ones. Each nested handler keeps its own pair.
         */
        private static int stateIndexA = 1;
        private static int stateIndexB;
        /**
         * The wrapped controller. It may be null, and commands are then only reported.
         */
        private DownloadStatusController c;
        /**
         * CallSink of the script call that built this wrapper. Every report from this object goes
         * to it, even for commands that arrive long after that call.
         */
        private CallSink ctx;
        /**
         * An int that hides the outer long keySeed. decodeText in this class subtracts this value,
         * 109, from each shifted char.
         */
        private static int keySeed = 109;
        private PangleBridge outer = PangleBridge.this;

        DownloadStatusHandler(DownloadStatusController c, CallSink ctx) {
            this.c = c;
            this.ctx = ctx;
        }

        @Override // com.bytedance.sdk.openadsdk.DownloadStatusController
        public void changeDownloadStatus() {
            int a1 = stateIndexA + 125;
            stateIndexB = a1 % 128;
            if ((a1 % 2 != 0 ? (char) 27 : 'J') != 27) {
                this.outer.forwardEvent(this, this.ctx, decodeText(19, 212, 45, "", true).intern());
                // (char) 86 is 'V', the value the ternary chooses when c is null, so this branch
                // returns without touching the controller.
                if ((this.c != null ? 'U' : 'V') == ((char) (0 + 86))) {
                    return;
                }
            } else {
                this.outer.forwardEvent(this, this.ctx, decodeText(97, 8146, 95, "", false).intern());
                if (this.c == null) {
                    return;
                }
            }
            // Reached only when the controller is non-null, after the report has already been
            // sent.
            this.c.changeDownloadStatus();
            int a = stateIndexB + 5;
            stateIndexA = a % 128;
            int i = a % 2;
        }

        @Override // com.bytedance.sdk.openadsdk.DownloadStatusController
        public void cancelDownload() {
            int a1 = stateIndexA + 29;
            stateIndexB = a1 % 128;
            int i = a1 % 2;
            if ((i != 0 ? '/' : 3) != '/') {
                this.outer.forwardEvent(this, this.ctx, decodeText(10, 211, 39, "", true).intern());
                if (this.c != null) {
                    this.c.cancelDownload();
                }
            } else {
                this.outer.forwardEvent(this, this.ctx, decodeText(71, 31967, 111, "", false).intern(), new Object[1]);
                if (this.c != null) {
                    this.c.cancelDownload();
                }
            }
            int a = stateIndexB + 13;
            stateIndexA = a % 128;
            int i2 = a % 2;
        }

        @Override // com.dralatec.traceback.ads.ValueSource
        public final Object getValue() {
            DownloadStatusController downloadStatusController;
            int a1 = stateIndexA + 47;
            stateIndexB = a1 % 128;
            if (a1 % 2 != 0) {
                downloadStatusController = this.c;
            } else {
                downloadStatusController = this.c;
            }
            int a2 = stateIndexA + 31;
            stateIndexB = a2 % 128;
            int i = a2 % 2;
            return downloadStatusController;
        }

        /**
         * Adds salt to each char of text and subtracts keySeed, with 16-bit wrap. The array is
         * then rotated left by m when m > 0, and reversed when rev is set. For example, with len
         * 5, m 2 and shifted chars a b c d e, rotation gives c d e a b and reversal gives b a e d
         * c. text needs at least len chars, and m must not exceed len.
         */
        private static String decodeText(int m, int salt, int len, String text, boolean rev) {
            char[] in;
            int a1 = stateIndexA + 69;
            stateIndexB = a1 % 128;
            int i = a1 % 2;
            char[] in2 = null;
            if (text != null) {
                int a0 = stateIndexB + 53;
                stateIndexA = a0 % 128;
                int i0 = a0 % 2;
                in2 = text.toCharArray();
            }
            char[] out = new char[len];
            for (int i2 = 0; i2 < len; i2++) {
                // The char casts make the add and subtract wrap mod 65536. A char of 10 with salt
                // 212 becomes 222 and then 113 after keySeed 109 is taken off.
                char m2 = (char) (in2[i2] + salt);
                m2 = (char) (m2 - keySeed);
                out[i2] = m2;
            }
            // The first copy saves the array. The second puts its first m chars at the end, and
            // the third moves the remaining len - m chars to the front.
            if ((m > 0 ? 'D' : 'c') == 'D') {
                int a = stateIndexA + 93;
                stateIndexB = a % 128;
                int i3 = a % 2;
                char[] temp = new char[len];
                System.arraycopy(out, 0, temp, 0, len);
                System.arraycopy(temp, 0, out, len - m, m);
                System.arraycopy(temp, m, out, 0, len - m);
            }
            // Reversal runs after rotation, so output i is the rotated char at len - 1 - i.
            if (rev) {
                char[] temp2 = new char[len];
                for (int i4 = 0; i4 < len; i4++) {
                    temp2[i4] = out[(len - i4) - 1];
                }
                in = temp2;
            } else {
                in = out;
            }
            return new String(in);
        }
    }

    /**
     * Wraps an ExitInstallListener. onExitInstall is reported with no arguments and then passed to
     * the wrapped listener when one is set; getValue returns that listener.
     */
    class ExitInstallHandler implements ExitInstallListener, ValueSource {
        private static int stateIndexA = 1;
        private static int stateIndexB;
        private ExitInstallListener l;
        private CallSink ctx;
        /**
         * Hides the outer keyChars. decodeText reads this array at offset + i, so it must hold at
         * least offset + len entries.
         */
        private static char[] keyChars = {};
        /**
         * Multiplied by each char index in decodeText; only the low 16 bits of each product
         * survive the char cast.
         */
        private static long keyLong = 8828588104288119393L;
        private PangleBridge outer = PangleBridge.this;

        ExitInstallHandler(ExitInstallListener l, CallSink ctx) {
            this.l = l;
            this.ctx = ctx;
        }

        @Override // com.bytedance.sdk.openadsdk.downloadnew.core.ExitInstallListener
        public void onExitInstall() {
            int a1 = stateIndexB + 81;
            stateIndexA = a1 % 128;
            if (a1 % 2 == 0) {
                this.outer.forwardEvent(this, this.ctx, decodeText(0, '\u84db', 112).intern());
                if (this.l != null) {
                    this.l.onExitInstall();
                }
            } else {
                this.outer.forwardEvent(this, this.ctx, decodeText(0, '\u84db', 33).intern());
                if (this.l != null) {
                    this.l.onExitInstall();
                }
            }
            int a = stateIndexA + 101;
            stateIndexB = a % 128;
            if (a % 2 != 0) {
                try {
                    int i = 32 / 0;
                    return;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }

        @Override // com.dralatec.traceback.ads.ValueSource
        public final Object getValue() {
            ExitInstallListener exitInstallListener;
            int a1 = stateIndexB + 89;
            stateIndexA = a1 % 128;
            if (a1 % 2 != 0) {
                exitInstallListener = this.l;
            } else {
                exitInstallListener = this.l;
            }
            int a = stateIndexA + 99;
            stateIndexB = a % 128;
            if ((a % 2 != 0 ? '\'' : '(') != '(') {
                try {
                    int i = ((Object[]) null).length;
                    return exitInstallListener;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return exitInstallListener;
        }

        /**
         * Produces len chars from this class's keyChars at offset. The counter parity also decides
         * whether output starts at index 0 or 1; when it starts at 1, out[0] stays '\0'. On the
         * one-step path, char i is keyChars[offset + i] XOR the low 16 bits of i * keyLong XOR
         * mask.
         */
        private static String decodeText(int offset, char mask, int len) {
            char[] out;
            int a1 = stateIndexA + 59;
            stateIndexB = a1 % 128;
            int i2;
            if (a1 % 2 != 0) {
                out = new char[len];
                i2 = 1;
            } else {
                out = new char[len];
                i2 = 0;
            }
            // stateIndexA is not written inside this loop, so a, and the formula it selects, is
            // the same for every char of one call.
            while (i2 < len) {
                int a = stateIndexA + 3;
                stateIndexB = a % 128;
                if (a % 2 == 0) {
                    // At i = 0 the product is 0, so the char is keyChars[offset] ^ mask.
                    out[i2] = (char) (keyChars[offset + i2] ^ i2 * keyLong ^ mask);
                    i2++;
                    continue;
                }
                out[i2] = (char) ((keyChars[offset + i2] ^ i2 + keyLong) * mask);
                i2 += 29;
            }
            return new String(out);
        }
    }

    /**
     * Wraps a TTGlobalAppDownloadListener. Each download state change is reported with its
     * TTAppDownloadInfo, and onInstalled with its four values, before the wrapped listener is
     * called.
     */
    class GlobalAppDownloadHandler implements TTGlobalAppDownloadListener, ValueSource {
        private static int stateIndexA = 1;
        private static int stateIndexB;
        private TTGlobalAppDownloadListener l;
        private CallSink ctx;
        /**
         * Drives both the StringDecoder step and the per-position mixing in decodeText. Only its
         * low 16 bits matter once a product is cast to char.
         */
        private static long keyLong = -1386968875727145565L;
        private PangleBridge outer = PangleBridge.this;

        GlobalAppDownloadHandler(TTGlobalAppDownloadListener l, CallSink ctx) {
            this.l = l;
            this.ctx = ctx;
        }

        @Override // com.bytedance.sdk.openadsdk.TTGlobalAppDownloadListener
        public void onDownloadActive(TTAppDownloadInfo info) {
            int a1 = stateIndexB + 115;
            stateIndexA = a1 % 128;
            int i = a1 % 2;
            this.outer.forwardEvent(this, this.ctx, decodeText("").intern(), info);
            if (this.l != null) {
                this.l.onDownloadActive(info);
                int a = stateIndexA + 19;
                stateIndexB = a % 128;
                int i2 = a % 2;
            }
        }

        @Override // com.bytedance.sdk.openadsdk.TTGlobalAppDownloadListener
        public void onDownloadPaused(TTAppDownloadInfo info) {
            int a1 = stateIndexA + 33;
            stateIndexB = a1 % 128;
            int i = a1 % 2;
            this.outer.forwardEvent(this, this.ctx, decodeText("").intern(), info);
            if ((this.l != null ? 25 : 'B') == 25) {
                int a = stateIndexB + 67;
                stateIndexA = a % 128;
                if ((a % 2 == 0 ? '=' : 30) != 30) {
                    this.l.onDownloadPaused(info);
                    try {
                        int i2 = 46 / 0;
                    } catch (Throwable th) {
                        throw th;
                    }
                } else {
                    this.l.onDownloadPaused(info);
                }
            }
        }

        @Override // com.bytedance.sdk.openadsdk.TTGlobalAppDownloadListener
        public void onDownloadFinished(TTAppDownloadInfo info) {
            int a1 = stateIndexB + 121;
            stateIndexA = a1 % 128;
            int i = a1 % 2;
            this.outer.forwardEvent(this, this.ctx, decodeText("").intern(), info);
            if (this.l != null) {
                int a = stateIndexB + 1;
                stateIndexA = a % 128;
                int i2 = a % 2;
                this.l.onDownloadFinished(info);
            }
            int a2 = stateIndexA + 15;
            stateIndexB = a2 % 128;
            if (a2 % 2 != 0) {
                try {
                    int i3 = 16 / 0;
                } catch (Throwable th2) {
                    throw th2;
                }
            }
        }

        @Override // com.bytedance.sdk.openadsdk.TTGlobalAppDownloadListener
        public void onInstalled(String fileName, String appName, long appId, int status) {
            // appId and status are boxed with Long.valueOf and Integer.valueOf, so all four values
            // travel as objects, in the listener's own argument order. Unlike the other callbacks
            // here, no counter step comes before the report.
            this.outer.forwardEvent(this, this.ctx, decodeText("").intern(), fileName, appName, Long.valueOf(appId), Integer.valueOf(status));
            if (this.l != null) {
                int a1 = stateIndexB + 23;
                stateIndexA = a1 % 128;
                if (a1 % 2 != 0) {
                    this.l.onInstalled(fileName, appName, appId, status);
                } else {
                    this.l.onInstalled(fileName, appName, appId, status);
                    try {
                        int i = 98 / 0;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
            }
            int a = stateIndexB + 75;
            stateIndexA = a % 128;
            int i2 = a % 2;
        }

        @Override // com.bytedance.sdk.openadsdk.TTGlobalAppDownloadListener
        public void onDownloadFailed(TTAppDownloadInfo info) {
            int a1 = stateIndexA + 119;
            stateIndexB = a1 % 128;
            int i = a1 % 2;
            this.outer.forwardEvent(this, this.ctx, decodeText("").intern(), info);
            if ((this.l != null ? '\'' : 'L') != 'L') {
                this.l.onDownloadFailed(info);
                int a = stateIndexB + 125;
                stateIndexA = a % 128;
                int i2 = a % 2;
            }
        }

        @Override // com.dralatec.traceback.ads.ValueSource
        public final Object getValue() {
            int a1 = stateIndexB + 51;
            stateIndexA = a1 % 128;
            int i = a1 % 2;
            TTGlobalAppDownloadListener tTGlobalAppDownloadListener = this.l;
            int a = stateIndexA + 115;
            stateIndexB = a % 128;
            int i2 = a % 2;
            return tTGlobalAppDownloadListener;
        }

        /**
         * StringDecoder.decode first turns msg into a working array using keyLong. From index 4
         * on, each char is XORed with one of the first four chars, chosen by i % 4, and with the
         * low 16 bits of (i - 4) * keyLong. The returned string leaves out those first four chars,
         * so a working array of 10 chars yields 6.
         */
        private static String decodeText(String msg) {
            char[] in = null;
            int a1 = stateIndexB + 35;
            stateIndexA = a1 % 128;
            if (a1 % 2 == 0) {
                boolean present;
                try {
                    int i = ((Object[]) null).length;
                    present = msg != null;
                } catch (Throwable th) {
                    throw th;
                }
                if (present) {
                    in = msg.toCharArray();
                }
            } else if (msg != null) {
                in = msg.toCharArray();
            }
            char[] out = StringDecoder.decode(keyLong, in);
            // The loop starts at 4 and never writes indices 0 to 3, so every later char is mixed
            // with the unchanged header. At i = 4 the product is 0, and the char becomes out[4] ^
            // out[0].
            for (int i2 = 4; i2 < out.length; i2++) {
                out[i2] = (char) (out[i2] ^ out[i2 % 4] ^ (i2 - 4) * keyLong);
            }
            // The working array needs at least four chars; otherwise the count is negative and the
            // String constructor throws StringIndexOutOfBoundsException.
            String s = new String(out, 4, out.length - 4);
            int a = stateIndexA + 109;
            stateIndexB = a % 128;
            if (a % 2 == 0) {
                return s;
            }
            try {
                int i3 = ((Object[]) null).length;
                return s;
            } catch (Throwable th2) {
                throw th2;
            }
        }
    }

    /**
     * Wraps a TTAdNative.BannerAdListener. onError and onBannerAdLoad are reported with their
     * arguments, then passed to the wrapped listener when set; getValue returns that listener.
     */
    class BannerAdHandler implements TTAdNative.BannerAdListener, ValueSource {
        private static int stateIndexA;
        private static int stateIndexB = 1;
        private TTAdNative.BannerAdListener l;
        private CallSink ctx;
        /**
         * The four keys handed to PairCipher.decrypt by decodeText, in the order D, C, A, B rather
         * than in field order.
         */
        private static char keyCharA = 48103;
        private static char keyCharB = 63575;
        private static char keyCharC = 58364;
        private static char keyCharD = 48004;
        private PangleBridge outer = PangleBridge.this;

        BannerAdHandler(TTAdNative.BannerAdListener l, CallSink ctx) {
            this.l = l;
            this.ctx = ctx;
        }

        @Override
        public void onError(int i, String s) {
            int a1 = stateIndexA + 43;
            stateIndexB = a1 % 128;
            int i2 = a1 % 2;
            this.outer.forwardEvent(this, this.ctx, decodeText("").intern(), Integer.valueOf(i), s);
            if ((this.l != null ? 'L' : '8') == 'L') {
                this.l.onError(i, s);
                int a = stateIndexB + 9;
                stateIndexA = a % 128;
                int i3 = a % 2;
            }
        }

        @Override // com.bytedance.sdk.openadsdk.TTAdNative.BannerAdListener
        public void onBannerAdLoad(TTBannerAd ttBannerAd) {
            int a1 = stateIndexA + 69;
            stateIndexB = a1 % 128;
            if ((a1 % 2 == 0 ? (char) 0 : 1) == 1) {
                this.outer.forwardEvent(this, this.ctx, decodeText("").intern(), ttBannerAd);
                // (char) 16 means a listener is present, and 'E' means none, which returns after
                // the report.
                if ((this.l != null ? (char) 16 : 'E') == 'E') {
                    return;
                }
            } else {
                String event = decodeText("").intern();
                Object[] args = new Object[0];
                args[1] = ttBannerAd;
                this.outer.forwardEvent(this, this.ctx, event, args);
                if (this.l == null) {
                    return;
                }
            }
            int a = stateIndexA + 119;
            stateIndexB = a % 128;
            if (a % 2 == 0) {
                this.l.onBannerAdLoad(ttBannerAd);
                try {
                    int i = 94 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                this.l.onBannerAdLoad(ttBannerAd);
            }
        }

        @Override // com.dralatec.traceback.ads.ValueSource
        public final Object getValue() {
            TTAdNative.BannerAdListener bannerAdListener;
            int a1 = stateIndexB + 75;
            stateIndexA = a1 % 128;
            if (a1 % 2 == 0) {
                bannerAdListener = this.l;
            } else {
                bannerAdListener = this.l;
                try {
                    int i = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
            }
            int a = stateIndexA + 109;
            stateIndexB = a % 128;
            if (a % 2 == 0) {
                try {
                    int i2 = ((Object[]) null).length;
                    return bannerAdListener;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return bannerAdListener;
        }

        /**
         * Runs the text through PairCipher two chars at a time, with buf reused for every pair.
         * The first output char is then taken as the length of the result, which starts at index
         * 1. For example, output chars 2, 'h', 'i', 'x' give "hi". text must be non-null and of
         * even length, since ch[i + 1] is read for every even i.
         */
        private static String decodeText(String text) {
            char[] ch = text != null ? text.toCharArray() : null;
            char[] out = new char[ch.length];
            char[] buf = new char[2];
            int i = 0;
            while (i < ch.length) {
                int a = stateIndexB + 27;
                stateIndexA = a % 128;
                int i2 = a % 2;
                buf[0] = ch[i];
                buf[1] = ch[i + 1];
                // decrypt returns nothing, so the results are read back from buf straight after
                // the call.
                PairCipher.decrypt(buf, keyCharD, keyCharC, keyCharA, keyCharB);
                out[i] = buf[0];
                out[i + 1] = buf[1];
                i += 2;
                int a2 = stateIndexA + 77;
                stateIndexB = a2 % 128;
                int i3 = a2 % 2;
            }
            // out[0] is used as a count, so it must be at most out.length - 1, or the String
            // constructor throws StringIndexOutOfBoundsException.
            return new String(out, 1, out[0]);
        }
    }

    /**
     * Wraps a TTAdNative.SplashAdListener. onError, onTimeout and onSplashAdLoad are each reported
     * first and then passed to the wrapped listener when one is set.
     */
    class SplashAdHandler implements TTAdNative.SplashAdListener, ValueSource {
        private static int stateIndexA = 1;
        private static int stateIndexB;
        private TTAdNative.SplashAdListener l;
        private CallSink ctx;
        /**
         * Hides the outer keyChars. decodeText copies the slice of it that iArr[0] and iArr[1]
         * select.
         */
        private static char[] keyChars = {};
        private PangleBridge outer = PangleBridge.this;

        SplashAdHandler(TTAdNative.SplashAdListener l, CallSink ctx) {
            this.l = l;
            this.ctx = ctx;
        }

        @Override
        public void onError(int i, String s) {
            int a1 = stateIndexA + 41;
            stateIndexB = a1 % 128;
            int i2 = a1 % 2;
            this.outer.forwardEvent(this, this.ctx, decodeText(true, "", new int[]{}).intern(), Integer.valueOf(i), s);
            if (this.l != null) {
                int a = stateIndexB + 47;
                stateIndexA = a % 128;
                if (a % 2 != 0) {
                    this.l.onError(i, s);
                } else {
                    this.l.onError(i, s);
                    try {
                        int i4 = 63 / 0;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
            }
        }

        @Override // com.bytedance.sdk.openadsdk.TTAdNative.SplashAdListener
        public void onTimeout() {
            int a1 = stateIndexB + 49;
            stateIndexA = a1 % 128;
            int i = a1 % 2;
            this.outer.forwardEvent(this, this.ctx, decodeText(false, "", new int[]{}).intern());
            if (this.l != null) {
                this.l.onTimeout();
            }
            int a = stateIndexA + 31;
            stateIndexB = a % 128;
            int i2 = a % 2;
        }

        @Override // com.bytedance.sdk.openadsdk.TTAdNative.SplashAdListener
        public void onSplashAdLoad(TTSplashAd ad) {
            int a1 = stateIndexA + 85;
            stateIndexB = a1 % 128;
            int i = a1 % 2;
            if ((i != 0 ? 'L' : '*') != '*') {
                this.outer.forwardEvent(this, this.ctx, decodeText(true, "", new int[]{}).intern(), ad);
                if (this.l == null) {
                    int a = stateIndexA + 25;
                    stateIndexB = a % 128;
                    int i2 = a % 2;
                    return;
                }
            } else {
                this.outer.forwardEvent(this, this.ctx, decodeText(true, "", new int[]{}).intern(), ad);
                if (this.l == null) {
                    int a = stateIndexA + 25;
                    stateIndexB = a % 128;
                    int i2 = a % 2;
                    return;
                }
            }
            int a2 = stateIndexA + 3;
            stateIndexB = a2 % 128;
            if ((a2 % 2 != 0 ? '8' : '\n') != '8') {
                this.l.onSplashAdLoad(ad);
            } else {
                this.l.onSplashAdLoad(ad);
                try {
                    Object x = null;
                    int h = x.hashCode();
                } catch (Throwable th) {
                    throw th;
                }
            }
            int a3 = stateIndexA + 25;
            stateIndexB = a3 % 128;
            int i3 = a3 % 2;
        }

        @Override // com.dralatec.traceback.ads.ValueSource
        public final Object getValue() {
            int a1 = stateIndexA + 11;
            stateIndexB = a1 % 128;
            int i = a1 % 2;
            TTAdNative.SplashAdListener splashAdListener2 = this.l;
            int a = stateIndexA + 101;
            stateIndexB = a % 128;
            if ((a % 2 != 0 ? (char) 3 : 7) != 7) {
                try {
                    int i2 = ((Object[]) null).length;
                    return splashAdListener2;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return splashAdListener2;
        }

        /**
         * Takes four ints from iArr: the start and length of a slice of keyChars, a value
         * subtracted at the end, and a rotation. When str is given, its bytes drive a running
         * expansion of the slice. The slice is then rotated left by iArr[3], reversed when z is
         * true, and reduced by iArr[2] when that value is positive.
         */
        private static String decodeText(boolean z, String str, int[] iArr) {
            byte[] bytes = null;
            int a1 = stateIndexB + 79;
            stateIndexA = a1 % 128;
            int i = a1 % 2;
            if ((str != null ? 'A' : '?') != '?') {
                int a = stateIndexB + 15;
                stateIndexA = a % 128;
                int i2 = a % 2;
                try {
                    bytes = str.getBytes("");
                } catch (UnsupportedEncodingException e) {
                    // sneakyThrow rethrows the checked UnsupportedEncodingException without a
                    // throws clause on this method.
                    throw sneakyThrow(e);
                }
                int a2 = stateIndexA + 69;
                stateIndexB = a2 % 128;
                int i3 = a2 % 2;
            }
            // iArr must have at least four entries: the slice start, the slice length, the value
            // subtracted at the end, and the rotation amount.
            int offset = iArr[0];
            int length = iArr[1];
            int keyCharB = iArr[2];
            int skipBits = iArr[3];
            char[] cipherArray = keyChars;
            char[] out = new char[length];
            // Copying the slice into out leaves the shared keyChars table unchanged by every later
            // step.
            System.arraycopy(cipherArray, offset, out, 0, length);
            if (bytes != null) {
                char[] dbuf = new char[out.length];
                char prev = 0;
                for (int i4 = 0; (i4 < length ? ',' : '!') == ','; i4++) {
                    if (bytes[i4] == 1) {
                        // Char i becomes (c << 1) + bit - prev, where bit is 1 when the byte is 1
                        // and prev is the previous output. For c = 3, a byte of 1 and prev = 0,
                        // the result is 7, and the next char then has 7 subtracted. bytes needs at
                        // least length entries.
                        dbuf[i4] = (char) ((out[i4] << 1) + 1 - prev);
                    } else {
                        dbuf[i4] = (char) ((out[i4] << 1) - prev);
                    }
                    prev = dbuf[i4];
                }
                out = dbuf;
            }
            if (skipBits > 0) {
                int a = stateIndexB + 5;
                stateIndexA = a % 128;
                if (a % 2 == 0) {
                    char[] buf = new char[length];
                    System.arraycopy(out, 1, buf, 1, length);
                    System.arraycopy(buf, 0, out, length << skipBits, skipBits);
                    System.arraycopy(buf, skipBits, out, 1, length / skipBits);
                } else {
                    char[] buf2 = new char[length];
                    // A left rotation by skipBits: with length 4 and skipBits 1, a b c d becomes b
                    // c d a.
                    System.arraycopy(out, 0, buf2, 0, length);
                    System.arraycopy(buf2, 0, out, length - skipBits, skipBits);
                    System.arraycopy(buf2, skipBits, out, 0, length - skipBits);
                }
            }
            // Reversal comes after rotation and before the final subtraction, so the subtraction
            // applies to the reversed order.
            if (z) {
                char[] xb = new char[length];
                for (int i5 = 0; i5 < length; i5++) {
                    xb[i5] = out[(length - i5) - 1];
                }
                out = xb;
            }
            if ((keyCharB > 0 ? 'L' : 19) == 'L') {
                int a3 = stateIndexA + 103;
                stateIndexB = a3 % 128;
                int i6 = a3 % 2;
                int i7 = 0;
                while (i7 < length) {
                    int a4 = stateIndexB + 107;
                    stateIndexA = a4 % 128;
                    if (a4 % 2 == 0) {
                        out[i7] = (char) (out[i7] * iArr[2]);
                        i7 += 3;
                    } else {
                        // Subtraction wraps mod 65536 through the char cast. With iArr[2] = 3, a
                        // char of 100 becomes 97.
                        out[i7] = (char) (out[i7] - iArr[2]);
                        i7++;
                    }
                }
            }
            return new String(out);
        }
    }

    /**
     * Wraps a TTAdNative.RewardVideoAdListener. onError, onRewardVideoAdLoad and
     * onRewardVideoCached are reported first and then passed to the wrapped listener when set.
     */
    class RewardVideoAdHandler implements TTAdNative.RewardVideoAdListener, ValueSource {
        private static int stateIndexA = 1;
        private static int stateIndexB;
        private TTAdNative.RewardVideoAdListener l;
        private CallSink ctx;
        /**
         * Only the low 16 bits of this value reach decodeText, through the (char)(int) cast.
         */
        private static long keyLong = -2242815011199319671L;
        private PangleBridge outer = PangleBridge.this;

        RewardVideoAdHandler(TTAdNative.RewardVideoAdListener l, CallSink ctx) {
            this.l = l;
            this.ctx = ctx;
        }

        @Override
        public void onError(int i, String s) {
            int a1 = stateIndexA + 61;
            stateIndexB = a1 % 128;
            int i2 = a1 % 2;
            this.outer.forwardEvent(this, this.ctx, decodeText("").intern(), Integer.valueOf(i), s);
            if (this.l != null) {
                int a = stateIndexA + 75;
                stateIndexB = a % 128;
                if ((a % 2 != 0 ? (char) '?' : 'Y') != 'Y') {
                    this.l.onError(i, s);
                    Object[] x = null;
                    int x2 = x.length;
                } else {
                    this.l.onError(i, s);
                }
                int a2 = stateIndexA + 87;
                stateIndexB = a2 % 128;
                int i3 = a2 % 2;
            }
        }

        @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            int a1 = stateIndexA + 61;
            stateIndexB = a1 % 128;
            int i = a1 % 2;
            this.outer.forwardEvent(this, this.ctx, decodeText("").intern(), ad);
            if (this.l != null) {
                this.l.onRewardVideoAdLoad(ad);
                int a = stateIndexA + 49;
                stateIndexB = a % 128;
                int i2 = a % 2;
            }
        }

        @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
        public void onRewardVideoCached() {
            this.outer.forwardEvent(this, this.ctx, decodeText("").intern());
            if (this.l != null) {
                this.l.onRewardVideoCached();
                int a = stateIndexB + 31;
                stateIndexA = a % 128;
                int i = a % 2;
            }
            int a2 = stateIndexA + 61;
            stateIndexB = a2 % 128;
            int i2 = a2 % 2;
        }

        @Override // com.dralatec.traceback.ads.ValueSource
        public final Object getValue() {
            TTAdNative.RewardVideoAdListener rewardVideoAdListener;
            int a1 = stateIndexA + 19;
            stateIndexB = a1 % 128;
            int i = a1 % 2;
            if ((i != 0 ? 'U' : '>') != '>') {
                rewardVideoAdListener = this.l;
                Object x = null;
                int x2 = x.hashCode();
            } else {
                rewardVideoAdListener = this.l;
            }
            return rewardVideoAdListener;
        }

        /**
         * The first char of s serves as a key. Output char n - 1 is s[n] XOR (key * n) XOR the low
         * 16 bits of keyLong, for n from 1, so the result is one char shorter than s. s must be
         * non-null and non-empty, or reading chars[0] fails.
         */
        private static String decodeText(String s) {
            char[] cArr = null;
            int a1 = stateIndexA + 119;
            stateIndexB = a1 % 128;
            if (a1 % 2 != 0) {
                boolean present;
                try {
                    int h = 24 / 0;
                    present = s != null;
                } catch (Throwable th) {
                    throw th;
                }
                if (present) {
                    cArr = s.toCharArray();
                }
            } else if (s != null) {
                cArr = s.toCharArray();
            }
            char[] chars = cArr;
            // The key char is read once and reused at every position, scaled by n. At n = 1 the
            // middle term is the key itself.
            char keyChar = chars[0];
            char[] chars2 = new char[chars.length - 1];
            int a = stateIndexA + 93;
            stateIndexB = a % 128;
            int i = a % 2;
            for (int n = 1; n < chars.length; n++) {
                // (char)(int) keyLong keeps only the low 16 bits of keyLong, the same mask at
                // every position.
                chars2[n - 1] = (char) ((chars[n] ^ (keyChar * n)) ^ ((char) (int) keyLong));
            }
            return new String(chars2);
        }
    }

    /**
     * Wraps a TTAdNative.FullScreenVideoAdListener. onError, onFullScreenVideoAdLoad and
     * onFullScreenVideoCached are reported first and then passed to the wrapped listener when set.
     */
    class FullScreenVideoAdHandler implements TTAdNative.FullScreenVideoAdListener, ValueSource {
        private static int stateIndexA = 1;
        private static int stateIndexB;
        private TTAdNative.FullScreenVideoAdListener l;
        private CallSink ctx;
        /**
         * Subtracted from every shifted char by decodeText on its one-step path.
         */
        private static int keyInt = 132;
        private PangleBridge outer = PangleBridge.this;

        FullScreenVideoAdHandler(TTAdNative.FullScreenVideoAdListener l, CallSink ctx) {
            this.l = l;
            this.ctx = ctx;
        }

        @Override
        public void onError(int i, String s) {
            int a1 = stateIndexB + 11;
            stateIndexA = a1 % 128;
            int i2 = a1 % 2;
            if (i2 != 0) {
                this.outer.forwardEvent(this, this.ctx, decodeText(32, 232, 33, "", true).intern(), Integer.valueOf(i), s);
                if (this.l == null) {
                    return;
                }
            } else {
                String event = decodeText(41, 14508, 39, "", false).intern();
                Object[] args = new Object[5];
                args[0] = i;
                args[0] = s;
                this.outer.forwardEvent(this, this.ctx, event, args);
                if (this.l == null) {
                    return;
                }
            }
            int a = stateIndexA + 43;
            stateIndexB = a % 128;
            if (a % 2 == 0) {
                this.l.onError(i, s);
            } else {
                this.l.onError(i, s);
                try {
                    int h = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }

        @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            int a1 = stateIndexB + 21;
            stateIndexA = a1 % 128;
            int i = a1 % 2;
            this.outer.forwardEvent(this, this.ctx, decodeText(16, 230, 49, "", true).intern(), ad);
            if ((this.l != null ? 'N' : 31) != 31) {
                int a = stateIndexB + 5;
                stateIndexA = a % 128;
                if ((a % 2 != 0 ? (char) 0 : (char) 19) != 19) {
                    this.l.onFullScreenVideoAdLoad(ad);
                } else {
                    this.l.onFullScreenVideoAdLoad(ad);
                    try {
                        Object x = null;
                        int h = x.hashCode();
                    } catch (Throwable th) {
                        throw th;
                    }
                }
            }
            int a2 = stateIndexA + 55;
            stateIndexB = a2 % 128;
            int i2 = a2 % 2;
        }

        @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
        public void onFullScreenVideoCached() {
            int a1 = stateIndexA + 39;
            stateIndexB = a1 % 128;
            int i = a1 % 2;
            this.outer.forwardEvent(this, this.ctx, decodeText(9, 231, 49, "", true).intern());
            if ((this.l != null ? '1' : 'R') == 'R') {
                return;
            }
            this.l.onFullScreenVideoCached();
            int a = stateIndexB + 113;
            stateIndexA = a % 128;
            int i2 = a % 2;
        }

        @Override // com.dralatec.traceback.ads.ValueSource
        public final Object getValue() {
            int a1 = stateIndexA + 115;
            stateIndexB = a1 % 128;
            int i = a1 % 2;
            TTAdNative.FullScreenVideoAdListener fullScreenVideoAdListener2 = this.l;
            int a = stateIndexA + 75;
            stateIndexB = a % 128;
            int i2 = a % 2;
            return fullScreenVideoAdListener2;
        }

        /**
         * Each char of text becomes text[i] + salt - keyInt, mod 65536. The array is then rotated
         * left by rotation when that is positive, and reversed when reverse is set. For example, a
         * char of 100 with salt 230 gives 198. text needs at least len chars.
         */
        private static String decodeText(int rotation, int salt, int len, String text, boolean reverse) {
            char[] in;
            char[] out;
            if ((text != null ? 'k' : 28) == 'k') {
                in = text.toCharArray();
            } else {
                in = null;
            }
            char[] out2 = new char[len];
            int a1 = stateIndexA + 95;
            stateIndexB = a1 % 128;
            int i = a1 % 2;
            int i2 = 0;
            // stateIndexB is not written inside this loop, so a, and the formula it selects, stay
            // fixed for one call.
            while (i2 < len) {
                int a = stateIndexB + 81;
                stateIndexA = a % 128;
                if (a % 2 == 0) {
                    out2[i2] = (char) (in[i2] * salt);
                    out2[i2] = (char) (out2[i2] >>> keyInt);
                    i2 += 52;
                } else {
                    out2[i2] = (char) (in[i2] + salt);
                    out2[i2] = (char) (out2[i2] - keyInt);
                    i2++;
                }
            }
            // Rotation works as in the other decoders: with len 3 and rotation 1, x y z becomes y
            // z x.
            if (rotation > 0) {
                int a2 = stateIndexA + 39;
                stateIndexB = a2 % 128;
                int i3 = a2 % 2;
                char[] buf = new char[len];
                System.arraycopy(out2, 0, buf, 0, len);
                System.arraycopy(buf, 0, out2, len - rotation, rotation);
                System.arraycopy(buf, rotation, out2, 0, len - rotation);
            }
            if (reverse) {
                out = new char[len];
                int i4 = 0;
                while (i4 < len) {
                    int a3 = stateIndexB + 69;
                    stateIndexA = a3 % 128;
                    if (a3 % 2 == 0) {
                        out[i4] = out2[len >> i4 >> 1];
                        i4 += 76;
                    } else {
                        // Reversed order: output i takes the char at len - 1 - i.
                        out[i4] = out2[(len - i4) - 1];
                        i4++;
                    }
                }
            } else {
                out = out2;
            }
            String s = new String(out);
            int a4 = stateIndexA + 109;
            stateIndexB = a4 % 128;
            int i5 = a4 % 2;
            return s;
        }
    }

    /**
     * Wraps a TTInteractionAd.AdInteractionListener. onAdClicked, onAdShow and onAdDismiss are
     * reported first and then passed to the wrapped listener when set.
     */
    class InteractionAdHandler implements TTInteractionAd.AdInteractionListener, ValueSource {
        private static int stateIndexA;
        private static int stateIndexB = 1;
        private TTInteractionAd.AdInteractionListener l;
        private CallSink ctx;
        /**
         * The four keys decodeText hands to PairCipher.decrypt, in the order D, C, A, B.
         */
        private static char keyCharA = 55526;
        private static char keyCharB = 60237;
        private static char keyCharC = 8844;
        private static char keyCharD = 25135;
        private PangleBridge outer = PangleBridge.this;

        InteractionAdHandler(TTInteractionAd.AdInteractionListener l, CallSink ctx) {
            this.l = l;
            this.ctx = ctx;
        }

        @Override // com.bytedance.sdk.openadsdk.TTInteractionAd.AdInteractionListener
        public void onAdClicked() {
            this.outer.forwardEvent(this, this.ctx, decodeText("").intern());
            if ((this.l != null ? 'S' : '2') != '2') {
                int a = stateIndexB + 17;
                stateIndexA = a % 128;
                if (a % 2 != 0) {
                    this.l.onAdClicked();
                    try {
                        Object x = null;
                        int h = x.hashCode();
                    } catch (Throwable th) {
                        throw th;
                    }
                } else {
                    this.l.onAdClicked();
                }
            }
            int a2 = stateIndexA + 27;
            stateIndexB = a2 % 128;
            int i = a2 % 2;
        }

        @Override // com.bytedance.sdk.openadsdk.TTInteractionAd.AdInteractionListener
        public void onAdShow() {
            int a1 = stateIndexB + 39;
            stateIndexA = a1 % 128;
            int i = a1 % 2;
            if ((i == 0 ? (char) 14 : '9') != '9') {
                this.outer.forwardEvent(this, this.ctx, decodeText("").intern());
                if (this.l == null) {
                    return;
                }
            } else {
                this.outer.forwardEvent(this, this.ctx, decodeText("").intern(), new Object[1]);
                if ((this.l != null ? (char) 1 : 0) == 0) {
                    return;
                }
            }
            this.l.onAdShow();
            int a = stateIndexA + 27;
            stateIndexB = a % 128;
            int i2 = a % 2;
        }

        @Override // com.bytedance.sdk.openadsdk.TTInteractionAd.AdInteractionListener
        public void onAdDismiss() {
            int a1 = stateIndexA + 59;
            stateIndexB = a1 % 128;
            int i = a1 % 2;
            this.outer.forwardEvent(this, this.ctx, decodeText("").intern());
            if ((this.l != null ? (char) 1 : 0) == 1) {
                int i2 = stateIndexA + 23;
                stateIndexB = i2 % 128;
                int i3 = i2 % 2;
                this.l.onAdDismiss();
                int a = stateIndexB + 79;
                stateIndexA = a % 128;
                int i4 = a % 2;
            }
        }

        @Override // com.dralatec.traceback.ads.ValueSource
        public final Object getValue() {
            int a1 = stateIndexB + 5;
            stateIndexA = a1 % 128;
            int i = a1 % 2;
            TTInteractionAd.AdInteractionListener adInteractionListener2 = this.l;
            int a = stateIndexA + 9;
            stateIndexB = a % 128;
            int i2 = a % 2;
            return adInteractionListener2;
        }

        /**
         * Uses the same pair scheme as BannerAdHandler.decodeText, with this class's four keys.
         * The first decoded char gives the result's length, and the result starts at index 1. A
         * null text leaves ch2 null, and reading its length then throws NullPointerException.
         */
        private static String decodeText(String text) {
            char[] ch2 = null;
            if ((text != null ? '\f' : (char) 17) != 17) {
                int a1 = stateIndexA + 43;
                stateIndexB = a1 % 128;
                if (a1 % 2 == 0) {
                    ch2 = text.toCharArray();
                    try {
                        Object[] x = null;
                        int x2 = x.length;
                    } catch (Throwable th) {
                        throw th;
                    }
                } else {
                    ch2 = text.toCharArray();
                }
            }
            char[] out = new char[ch2.length];
            char[] buf = new char[2];
            int i = 0;
            while (i < ch2.length) {
                int a = stateIndexB + 21;
                stateIndexA = a % 128;
                int i2 = a % 2;
                buf[0] = ch2[i];
                buf[1] = ch2[i + 1];
                PairCipher.decrypt(buf, keyCharD, keyCharC, keyCharA, keyCharB);
                out[i] = buf[0];
                out[i + 1] = buf[1];
                i += 2;
            }
            // out[0] must be at most out.length - 1, or the String constructor throws.
            return new String(out, 1, out[0]);
        }
    }

    /**
     * Wraps a TTAdNative.InteractionAdListener, the loader-side listener. onError and
     * onInteractionAdLoad are reported first and then passed to the wrapped listener when set.
     */
    class InteractionAdListenerHandler implements TTAdNative.InteractionAdListener, ValueSource {
        private static int stateIndexA = 1;
        private static int stateIndexB;
        private TTAdNative.InteractionAdListener l;
        private CallSink ctx;
        /**
         * Subtracted from every table entry that decodeText reads.
         */
        private static int keyInt = 271;
        private static char[] keyChars = {};
        /**
         * Choose the source decodeText reads. keyFlagB is tested first and selects the bytes of
         * raw; otherwise keyFlagA selects the chars of text, and with both off the codes array is
         * used.
         */
        private static boolean keyFlagA = true;
        private static boolean keyFlagB = true;
        private PangleBridge outer = PangleBridge.this;

        InteractionAdListenerHandler(TTAdNative.InteractionAdListener l, CallSink ctx) {
            this.l = l;
            this.ctx = ctx;
        }

        @Override
        public void onError(int i, String s) {
            int a1 = stateIndexB + 109;
            stateIndexA = a1 % 128;
            if ((a1 % 2 != 0 ? (char) 6 : 'W') != 'W') {
                this.outer.forwardEvent(this, this.ctx, decodeText(null, null, 127, "").intern(), Integer.valueOf(i), s);
                if ((this.l != null ? 'V' : '?') == '?') {
                    return;
                }
            } else {
                String event = decodeText(null, null, 110, "").intern();
                Object[] args = new Object[2];
                args[1] = i;
                args[0] = s;
                this.outer.forwardEvent(this, this.ctx, event, args);
                if ((this.l != null ? '1' : '0') == '0') {
                    return;
                }
            }
            int a = stateIndexA + 83;
            stateIndexB = a % 128;
            int i2 = a % 2;
            if ((i2 == 0 ? 'P' : '-') != '-') {
                this.l.onError(i, s);
            } else {
                this.l.onError(i, s);
                try {
                    Object x = null;
                    int h = x.hashCode();
                } catch (Throwable th) {
                    throw th;
                }
            }
        }

        @Override // com.bytedance.sdk.openadsdk.TTAdNative.InteractionAdListener
        public void onInteractionAdLoad(TTInteractionAd ad) {
            int a1 = stateIndexA + 103;
            stateIndexB = a1 % 128;
            int i = a1 % 2;
            if ((i != 0 ? 16 : 35) != 16) {
                this.outer.forwardEvent(this, this.ctx, decodeText(null, null, 127, "").intern(), ad);
                if ((this.l != null ? 'P' : 'v') == 'v') {
                    return;
                }
            } else {
                String event = decodeText(null, null, 29, "").intern();
                Object[] args = new Object[0];
                args[0] = ad;
                this.outer.forwardEvent(this, this.ctx, event, args);
                if (this.l == null) {
                    return;
                }
            }
            this.l.onInteractionAdLoad(ad);
            int a = stateIndexA + 47;
            stateIndexB = a % 128;
            int i2 = a % 2;
        }

        @Override // com.dralatec.traceback.ads.ValueSource
        public final Object getValue() {
            TTAdNative.InteractionAdListener interactionAdListener;
            int a1 = stateIndexA + 101;
            stateIndexB = a1 % 128;
            int i = a1 % 2;
            if (!(i != 0)) {
                interactionAdListener = this.l;
            } else {
                interactionAdListener = this.l;
                try {
                    int l = 9 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return interactionAdListener;
        }

        /**
         * Maps each input code through this class's keyChars table and subtracts keyInt, reading
         * the input back to front, so output i comes from input length - 1 - i. Bytes have offset
         * added; chars and codes have it subtracted. For example, codes {5, 7} with offset 2 give
         * table[5] - keyInt and then table[3] - keyInt.
         */
        private static String decodeText(String text, int[] codes, int offset, String raw) {
            byte[] bytes = null;
            if (raw != null) {
                int a1 = stateIndexB + 63;
                stateIndexA = a1 % 128;
                int i = a1 % 2;
                try {
                    bytes = raw.getBytes("");
                } catch (UnsupportedEncodingException e) {
                    throw sneakyThrow(e);
                }
            }
            char[] in = text != null ? text.toCharArray() : null;
            char[] table = keyChars;
            int salt = keyInt;
            boolean header = keyFlagB;
            // On this path raw must be non-null, since bytes.length is read directly.
            if (header) {
                int finalLen = bytes.length;
                char[] out = new char[finalLen];
                for (int i2 = 0; i2 < finalLen; i2++) {
                    // Bytes are signed, from -128 to 127, so bytes[...] + offset must still land
                    // inside the table.
                    out[i2] = (char) (table[bytes[(finalLen - 1) - i2] + offset] - salt);
                }
                return new String(out);
            }
            if (keyFlagA) {
                int finalLen2 = in.length;
                char[] out2 = new char[finalLen2];
                int a = stateIndexB + 49;
                stateIndexA = a % 128;
                int i3 = a % 2;
                for (int i4 = 0; i4 < finalLen2; i4++) {
                    out2[i4] = (char) (table[in[(finalLen2 - 1) - i4] - offset] - salt);
                }
                return new String(out2);
            }
            int finalLen3 = codes.length;
            char[] out3 = new char[finalLen3];
            int i6 = 0;
            while (i6 < finalLen3) {
                // On this last path codes must be non-null and each code minus offset must be a
                // valid table index.
                out3[i6] = (char) (table[codes[(finalLen3 - 1) - i6] - offset] - salt);
                i6++;
                int a3 = stateIndexA + 97;
                stateIndexB = a3 % 128;
                int i7 = a3 % 2;
            }
            return new String(out3);
        }
    }

    /**
     * Wraps a TTRewardVideoAd.RewardAdInteractionListener. Six callbacks are each reported first,
     * some with the reward values, and then passed to the wrapped listener when set.
     */
    class RewardAdInteractionHandler implements TTRewardVideoAd.RewardAdInteractionListener, ValueSource {
        private static int stateIndexA = 1;
        private static int stateIndexB;
        private TTRewardVideoAd.RewardAdInteractionListener l;
        private CallSink ctx;
        /**
         * Subtracted from every shifted char in decodeText, so salt - keyInt is the net shift.
         */
        private static int keyInt = 170;
        private PangleBridge outer = PangleBridge.this;

        RewardAdInteractionHandler(TTRewardVideoAd.RewardAdInteractionListener l, CallSink ctx) {
            this.l = l;
            this.ctx = ctx;
        }

        @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
        public void onAdShow() {
            int a1 = stateIndexB + 49;
            stateIndexA = a1 % 128;
            int i = a1 % 2;
            this.outer.forwardEvent(this, this.ctx, decodeText(33, 270, 36, "", true).intern());
            if (this.l != null) {
                int a = stateIndexB + 57;
                stateIndexA = a % 128;
                if (a % 2 == 0) {
                    this.l.onAdShow();
                    try {
                        Object[] x = null;
                        int h = x.length;
                    } catch (Throwable th) {
                        throw th;
                    }
                } else {
                    this.l.onAdShow();
                }
            }
        }

        @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
        public void onAdVideoBarClick() {
            int a1 = stateIndexA + 9;
            stateIndexB = a1 % 128;
            int i = a1 % 2;
            this.outer.forwardEvent(this, this.ctx, decodeText(24, 269, 45, "", true).intern());
            if ((this.l != null ? (char) 1 : 0) == 1) {
                int a = stateIndexB + 21;
                stateIndexA = a % 128;
                if (a % 2 != 0) {
                    this.l.onAdVideoBarClick();
                } else {
                    this.l.onAdVideoBarClick();
                    try {
                        int x = ((Object[]) null).length;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                int i2 = stateIndexB + 39;
                stateIndexA = i2 % 128;
                int i3 = i2 % 2;
            }
        }

        @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
        public void onAdClose() {
            int a1 = stateIndexB + 17;
            stateIndexA = a1 % 128;
            int i = a1 % 2;
            this.outer.forwardEvent(this, this.ctx, decodeText(15, 270, 37, "", true).intern());
            if (this.l != null) {
                int a = stateIndexA + 35;
                stateIndexB = a % 128;
                if (a % 2 != 0) {
                    this.l.onAdClose();
                    try {
                        int c = 16 / 0;
                    } catch (Throwable th) {
                        throw th;
                    }
                } else {
                    this.l.onAdClose();
                }
                int a2 = stateIndexA + 73;
                stateIndexB = a2 % 128;
                int i2 = a2 % 2;
            }
        }

        @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
        public void onVideoComplete() {
            int a1 = stateIndexB + 113;
            stateIndexA = a1 % 128;
            // Breaking out of notify on a null listener skips only the listener call. The counter
            // step after the block still runs.
            notify: {
                if (a1 % 2 == 0) {
                    this.outer.forwardEvent(this, this.ctx, decodeText(4, 28140, 10, "", true).intern(), new Object[1]);
                    if (this.l == null) {
                        break notify;
                    }
                } else {
                    this.outer.forwardEvent(this, this.ctx, decodeText(3, 271, 43, "", true).intern());
                    if (this.l == null) {
                        break notify;
                    }
                }
                this.l.onVideoComplete();
                int a = stateIndexB + 49;
                stateIndexA = a % 128;
                int i = a % 2;
            }
            int a2 = stateIndexB + 125;
            stateIndexA = a2 % 128;
            if (a2 % 2 == 0) {
                try {
                    int y = ((Object[]) null).length;
                    return;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }

        @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
        public void onVideoError() {
            int a1 = stateIndexB + 93;
            stateIndexA = a1 % 128;
            int i = a1 % 2;
            if (i == 0) {
                this.outer.forwardEvent(this, this.ctx, decodeText(84, 27406, 69, "", true).intern(), new Object[1]);
                if (this.l == null) {
                    return;
                }
            } else {
                this.outer.forwardEvent(this, this.ctx, decodeText(27, 271, 40, "", false).intern());
                if ((this.l != null ? 'Z' : 0) == 0) {
                    return;
                }
            }
            this.l.onVideoError();
            int a = stateIndexA + 83;
            stateIndexB = a % 128;
            int i2 = a % 2;
        }

        @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
            int a1 = stateIndexA + 3;
            stateIndexB = a1 % 128;
            int i = a1 % 2;
            this.outer.forwardEvent(this, this.ctx, decodeText(20, 271, 42, "", true).intern(), Boolean.valueOf(rewardVerify), Integer.valueOf(rewardAmount), rewardName);
            if (this.l != null) {
                this.l.onRewardVerify(rewardVerify, rewardAmount, rewardName);
                int a = stateIndexB + 27;
                stateIndexA = a % 128;
                int i2 = a % 2;
            }
        }

        @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
        public void onSkippedVideo() {
            int a1 = stateIndexA + 15;
            stateIndexB = a1 % 128;
            if ((a1 % 2 == 0 ? (char) 24 : '`') != 24) {
                this.outer.forwardEvent(this, this.ctx, decodeText(122, 22977, 98, "", true).intern(), new Object[1]);
                if (this.l == null) {
                    return;
                }
            } else {
                this.outer.forwardEvent(this, this.ctx, decodeText(7, 271, 42, "", false).intern());
                if ((this.l != null ? (char) 25 : 'Y') == 'Y') {
                    return;
                }
            }
            this.l.onSkippedVideo();
            int a = stateIndexA + 23;
            stateIndexB = a % 128;
            int i = a % 2;
        }

        @Override // com.dralatec.traceback.ads.ValueSource
        public final Object getValue() {
            int a1 = stateIndexA + 115;
            stateIndexB = a1 % 128;
            int i = a1 % 2;
            TTRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener2 = this.l;
            int a = stateIndexA + 57;
            stateIndexB = a % 128;
            boolean z = !(a % 2 != 0);
            if (z) {
                return rewardAdInteractionListener2;
            }
            try {
                Object x = null;
                int h = x.hashCode();
                return rewardAdInteractionListener2;
            } catch (Throwable th) {
                throw th;
            }
        }

        /**
         * Each char becomes text[i] + salt - keyInt, mod 65536. The array is then rotated left by
         * rotation when that is positive, and reversed when reverse is set. Unlike the full-screen
         * decoder, the loop has a single formula, so the counters do not affect the result. text
         * needs at least len chars.
         */
        private static String decodeText(int rotation, int salt, int len, String text, boolean reverse) {
            char[] iarr;
            char[] iarr2;
            char[] iarr3 = null;
            int a1 = stateIndexB + 101;
            stateIndexA = a1 % 128;
            int i = a1 % 2;
            if ((i == 0 ? (char) 0 : (char) 2) != 2) {
                try {
                    int h = ((Object[]) null).length;
                    if (text != null) {
                        iarr = text.toCharArray();
                    } else {
                        iarr = iarr3;
                    }
                } catch (Throwable th) {
                    throw th;
                }
            } else if (text != null) {
                iarr = text.toCharArray();
            } else {
                iarr = iarr3;
            }
            char[] arr = iarr;
            char[] buf = new char[len];
            for (int i2 = 0; i2 < len; i2++) {
                int a = stateIndexB + 89;
                stateIndexA = a % 128;
                int i3 = a % 2;
                // With salt 270 and keyInt 170 the net shift is 100, so a char of 5 becomes 105.
                buf[i2] = (char) (arr[i2] + salt);
                buf[i2] = (char) (buf[i2] - keyInt);
            }
            if ((rotation > 0 ? '.' : 'T') != 'T') {
                char[] ipos = new char[len];
                System.arraycopy(buf, 0, ipos, 0, len);
                System.arraycopy(ipos, 0, buf, len - rotation, rotation);
                System.arraycopy(ipos, rotation, buf, 0, len - rotation);
            }
            // Reversal follows rotation, so output i is the rotated char at len - 1 - i.
            if (reverse) {
                iarr2 = new char[len];
                int a2 = stateIndexA + 125;
                stateIndexB = a2 % 128;
                int i4 = a2 % 2;
                for (int i5 = 0; i5 < len; i5++) {
                    int a3 = stateIndexB + 33;
                    stateIndexA = a3 % 128;
                    int i6 = a3 % 2;
                    iarr2[i5] = buf[(len - i5) - 1];
                }
            } else {
                iarr2 = buf;
            }
            return new String(iarr2);
        }
    }

    /**
     * Wraps a TTFullScreenVideoAd.FullScreenVideoAdInteractionListener. Five callbacks are each
     * reported first and then passed to the wrapped listener when one is set.
     */
    class FullScreenVideoInteractionHandler implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener, ValueSource {
        private static int stateIndexA = 1;
        private static int stateIndexB;
        private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener l;
        private CallSink ctx;
        /**
         * Key schedule for BlockCipher.processBlock. decodeText clones it, so every decode starts
         * from the same key even if processBlock writes into its copy.
         */
        private static int[] keyInts = {};
        private PangleBridge outer = PangleBridge.this;

        FullScreenVideoInteractionHandler(TTFullScreenVideoAd.FullScreenVideoAdInteractionListener l, CallSink ctx) {
            this.l = l;
            this.ctx = ctx;
        }

        @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
        public void onAdShow() {
            this.outer.forwardEvent(this, this.ctx, decodeText(new int[0], 45).intern());
            if (this.l != null) {
                int a1 = stateIndexB + 77;
                stateIndexA = a1 % 128;
                if ((a1 % 2 == 0 ? (char) 0 : 1) != 0) {
                    this.l.onAdShow();
                } else {
                    this.l.onAdShow();
                    try {
                        int d = 96 / 0;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
            }
            int a2 = stateIndexB + 89;
            stateIndexA = a2 % 128;
            int i = a2 % 2;
        }

        @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
        public void onAdVideoBarClick() {
            int a1 = stateIndexA + 63;
            stateIndexB = a1 % 128;
            int i = a1 % 2;
            if (i != 0) {
                this.outer.forwardEvent(this, this.ctx, decodeText(new int[0], 1).intern(), new Object[1]);
                if (this.l != null) {
                    this.l.onAdVideoBarClick();
                }
            } else {
                this.outer.forwardEvent(this, this.ctx, decodeText(new int[0], 54).intern());
                if (this.l != null) {
                    this.l.onAdVideoBarClick();
                }
            }
            int a = stateIndexA + 53;
            stateIndexB = a % 128;
            if (a % 2 != 0) {
                try {
                    int x = 15 / 0;
                    return;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }

        @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
        public void onAdClose() {
            this.outer.forwardEvent(this, this.ctx, decodeText(new int[0], 46).intern());
            if (this.l != null) {
                int a = stateIndexB + 55;
                stateIndexA = a % 128;
                int i0 = a % 2;
                this.l.onAdClose();
                int a2 = stateIndexB + 57;
                stateIndexA = a2 % 128;
                int i = a2 % 2;
            }
            int a3 = stateIndexA + 3;
            stateIndexB = a3 % 128;
            if (a3 % 2 != 0) {
                try {
                    Object x = null;
                    int h = x.hashCode();
                    return;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }

        @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
        public void onVideoComplete() {
            int a1 = stateIndexA + 107;
            stateIndexB = a1 % 128;
            int i = a1 % 2;
            this.outer.forwardEvent(this, this.ctx, decodeText(new int[0], 52).intern());
            if ((this.l != null ? '_' : (char) 22) != 22) {
                this.l.onVideoComplete();
            }
            int a = stateIndexA + 115;
            stateIndexB = a % 128;
            if (a % 2 != 0) {
                try {
                    int h = ((Object[]) null).length;
                    return;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }

        @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
        public void onSkippedVideo() {
            int a1 = stateIndexB + 67;
            stateIndexA = a1 % 128;
            if ((a1 % 2 == 0 ? (char) 2 : '/') != '/') {
                this.outer.forwardEvent(this, this.ctx, decodeText(new int[0], 126).intern(), new Object[1]);
                if (this.l != null) {
                    this.l.onSkippedVideo();
                }
            } else {
                this.outer.forwardEvent(this, this.ctx, decodeText(new int[0], 51).intern());
                if (this.l != null) {
                    this.l.onSkippedVideo();
                }
            }
            int i = stateIndexB + 61;
            stateIndexA = i % 128;
            int i2 = i % 2;
        }

        @Override // com.dralatec.traceback.ads.ValueSource
        public final Object getValue() {
            TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoAdInteractionListener;
            int a1 = stateIndexB + 99;
            stateIndexA = a1 % 128;
            if ((a1 % 2 == 0 ? '\"' : '/') == '/') {
                fullScreenVideoAdInteractionListener = this.l;
            } else {
                fullScreenVideoAdInteractionListener = this.l;
                try {
                    int x = 88 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return fullScreenVideoAdInteractionListener;
        }

        /**
         * Treats key as pairs of ints. Each pair is split into four 16-bit chars, high half first,
         * and run through BlockCipher.processBlock with false. The four results go to out at twice
         * the pair index. len then cuts the result; for example, four ints fill eight chars, and
         * len 6 keeps the first six. key needs an even length, and len may not exceed twice that
         * length.
         */
        private static String decodeText(int[] key, int len) {
            char[] combDecKey = new char[4];
            char[] out = new char[key.length << 1];
            // Cloning keeps the static keyInts untouched by processBlock, so every call starts
            // from the same key.
            int[] dKey = (int[]) keyInts.clone();
            for (int n = 0; n < key.length; n += 2) {
                int i = stateIndexA + 85;
                stateIndexB = i % 128;
                int i2 = i % 2;
                // >> 16 gives the high half and the plain cast the low half, so the int 0x00410042
                // gives the chars 0x41 and 0x42.
                combDecKey[0] = (char) (key[n] >> 16);
                combDecKey[1] = (char) key[n];
                combDecKey[2] = (char) (key[n + 1] >> 16);
                combDecKey[3] = (char) key[n + 1];
                BlockCipher.processBlock(combDecKey, dKey, false);
                int pos = n << 1;
                out[pos] = combDecKey[0];
                out[pos + 1] = combDecKey[1];
                out[pos + 2] = combDecKey[2];
                out[pos + 3] = combDecKey[3];
            }
            // Only the first len chars become the string; the rest of out is dropped.
            String s = new String(out, 0, len);
            int a = stateIndexA + 55;
            stateIndexB = a % 128;
            int i3 = a % 2;
            return s;
        }
    }
}
