package com.dralatec.traceback.ads;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.hyprmx.android.BuildConfig;
import com.hyprmx.android.sdk.HyprMXHelper;
import com.hyprmx.android.sdk.activity.HyprMXBaseViewController;
import com.hyprmx.android.sdk.activity.HyprMXMraidViewController;
import com.hyprmx.android.sdk.activity.HyprMXNoOffersActivity;
import com.hyprmx.android.sdk.activity.HyprMXOfferViewerActivity;
import com.hyprmx.android.sdk.activity.HyprMXOfferWebViewController;
import com.hyprmx.android.sdk.activity.HyprMXRequiredInformationActivity;
import com.hyprmx.android.sdk.activity.HyprMXVastViewController;
import com.hyprmx.android.sdk.activity.HyprMXWebTrafficViewController;
import com.hyprmx.android.sdk.activity.HyprMXWebView;
import com.hyprmx.android.sdk.activity.HyprMXWebViewClient;
import com.hyprmx.android.sdk.activity.OfferViewerHandler;
import com.hyprmx.android.sdk.api.data.Ad;
import com.hyprmx.android.sdk.api.data.Offer;
import com.hyprmx.android.sdk.api.data.OfferCacheEntity;
import com.hyprmx.android.sdk.api.data.DralatecBridge;
import com.hyprmx.android.sdk.api.data.WebTrafficObject;
import com.hyprmx.android.sdk.core.DependencyHolder;
import com.hyprmx.android.sdk.core.HyprMXController;
import com.hyprmx.android.sdk.graphics.HyprMXLearnMoreController;
import com.hyprmx.android.sdk.graphics.HyprMXSkipController;
import com.hyprmx.android.sdk.graphics.HyprMXWebViewWithClosableNavBar;
import com.hyprmx.android.sdk.model.PreloadedVastData;
import com.hyprmx.android.sdk.placement.PlacementType;
import com.hyprmx.android.sdk.utility.HyprMXProperties;
import com.dralatec.traceback.IAgent;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class HyprMXBridgeBase extends ScriptBridge {

    HyprMXBridgeBase(String logTag, IAgent agent) {
        super(logTag, agent);
    }

    @Override
    public final String getSdkVersion() {
        try {
            return (String) BuildConfig.class
                    .getDeclaredField(decodeString(0, '\u3404', 12).intern())
                    .get(null);
        } catch (Exception ignore) {
        }

        try {
            return getAgent().getFirstString(BuildConfig.class, decodeString(12, '\u0000', 12).intern());
        } catch (Exception ignore) {
        }

        return null;
    }

    @Override
    Class loadClassFallback(String fullyQualifiedClassName) {
        // The hash picks the candidate, the decoded name confirms it
        switch (fullyQualifiedClassName.hashCode()) {
            case -1345825871:
                if (fullyQualifiedClassName.equals(decodeString(24, '\u9549', 16).intern())) {
                    return HyprMXProperties.class;
                }
                break;
            case -1711062568:
                if (fullyQualifiedClassName.equals(decodeString(40, '\u9e48', 31).intern())) {
                    return HyprMXWebViewWithClosableNavBar.class;
                }
                break;
            case -1056910325:
                if (fullyQualifiedClassName.equals(decodeString(71, '\u0000', 63).intern())) {
                    return HyprMXWebViewWithClosableNavBar.class;
                }
                break;
            case -793729563:
                if (fullyQualifiedClassName.equals(decodeString(134, '\u147a', 22).intern())) {
                    return HyprMXNoOffersActivity.class;
                }
                break;
            case -1783324338:
                if (fullyQualifiedClassName.equals(decodeString(156, '\u0000', 54).intern())) {
                    return HyprMXNoOffersActivity.class;
                }
                break;
            case -48720897:
                if (fullyQualifiedClassName.equals(decodeString(210, '\u8827', 25).intern())) {
                    return HyprMXOfferViewerActivity.class;
                }
                break;
            case -411143178:
                if (fullyQualifiedClassName.equals(decodeString(235, '\u0000', 57).intern())) {
                    return HyprMXOfferViewerActivity.class;
                }
                break;
            case 1056638846:
                if (fullyQualifiedClassName.equals(decodeString(292, '\u0000', 33).intern())) {
                    return HyprMXRequiredInformationActivity.class;
                }
                break;
            case -1625751435:
                if (fullyQualifiedClassName.equals(decodeString(325, '\u0000', 65).intern())) {
                    return HyprMXRequiredInformationActivity.class;
                }
                break;
            case 1564846544:
                if (fullyQualifiedClassName.equals(decodeString(390, '\u0000', 24).intern())) {
                    return HyprMXBaseViewController.class;
                }
                break;
            case -58290677:
                if (fullyQualifiedClassName.equals(decodeString(414, '\uc503', 24).intern())) {
                    return HyprMXVastViewController.class;
                }
                break;
            case -2115661176:
                if (fullyQualifiedClassName.equals(decodeString(438, '\u0000', 30).intern())) {
                    return HyprMXWebTrafficViewController.class;
                }
                break;
            case 1527993897:
                if (fullyQualifiedClassName.equals(decodeString(468, '\u0000', 16).intern())) {
                    return OfferCacheEntity.class;
                }
                break;
            case -1289932600:
                if (fullyQualifiedClassName.equals(decodeString(484, '\u1f7a', 16).intern())) {
                    return WebTrafficObject.class;
                }
                break;
            case 1775126662:
                if (fullyQualifiedClassName.equals(decodeString(500, '\u0000', 13).intern())) {
                    return WebTrafficObject.WebTrafficURL.class;
                }
                break;
            case 1872662391:
                if (fullyQualifiedClassName.equals(decodeString(513, '\u0000', 25).intern())) {
                    return HyprMXLearnMoreController.class;
                }
                break;
            case 902272186:
                if (fullyQualifiedClassName.equals(decodeString(538, '\u0000', 25).intern())) {
                    return HyprMXMraidViewController.class;
                }
                break;
            case -1429076201:
                if (fullyQualifiedClassName.equals(decodeString(563, '\u8e39', 28).intern())) {
                    return HyprMXOfferWebViewController.class;
                }
                break;
            case -1632261541:
                if (fullyQualifiedClassName.equals(decodeString(591, '\u0000', 13).intern())) {
                    return HyprMXWebView.class;
                }
                break;
            case 748493318:
                if (fullyQualifiedClassName.equals(decodeString(604, '\u9cf0', 19).intern())) {
                    return HyprMXWebViewClient.class;
                }
                break;
            case 9755866:
                if (fullyQualifiedClassName.equals(decodeString(623, '\u7784', 27).intern())) {
                    return HyprMXWebViewClient.HyprMXWebViewClientListener.class;
                }
                break;
            case 1575934042:
                if (fullyQualifiedClassName.equals(decodeString(650, '\uc602', 24).intern())) {
                    return OfferViewerHandler.class;
                }
                break;
            case -1102538544:
                if (fullyQualifiedClassName.equals(decodeString(674, '\u2465', 26).intern())) {
                    return OfferViewerHandler.OfferViewerHandlerListener.class;
                }
                break;
            case -684201479:
                if (fullyQualifiedClassName.equals(decodeString(700, '\ud3ac', 20).intern())) {
                    return HyprMXSkipController.class;
                }
                break;
            case -2082076211:
                if (fullyQualifiedClassName.equals(decodeString(720, '\u0000', 28).intern())) {
                    return HyprMXSkipController.Listener.class;
                }
                break;
            case -1983556162:
                if (fullyQualifiedClassName.equals(decodeString(748, '\u7617', 28).intern())) {
                    return ViewerListenerProxy.class;
                }
                break;
            case -1531986516:
                if (fullyQualifiedClassName.equals(decodeString(776, '\u5021', 29).intern())) {
                    return WebViewListenerProxy.class;
                }
                break;
            case 1663517499:
                if (fullyQualifiedClassName.equals(decodeString(805, '\ue591', 30).intern())) {
                    return SkipListenerProxy.class;
                }
                break;
            default:
                break;
        }
        return null;
    }

    @Override
    Map<String, ScriptFunction> createHandlers() {
        Map<String, ScriptFunction> mapOfPublicMethods = new HashMap<>();

        mapOfPublicMethods.put(decodeString(835, '\u0000', 23).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> params, CallSink sink) {
                return ((WebTrafficObject) params.get(0)).urls;
            }
        });

        mapOfPublicMethods.put(decodeString(858, '\u0000', 28).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> params, CallSink sink) {
                return ((OfferCacheEntity) params.get(0)).clickThroughUrl;
            }
        });

        mapOfPublicMethods.put(decodeString(886, '\u9efe', 34).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> params, CallSink sink) {
                return new ViewerListenerProxy((OfferViewerHandler.OfferViewerHandlerListener) params.get(0), sink);
            }
        });

        mapOfPublicMethods.put(decodeString(920, '\u0000', 35).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> params, CallSink sink) {
                return new WebViewListenerProxy((HyprMXWebViewClient.HyprMXWebViewClientListener) params.get(0), sink);
            }
        });

        mapOfPublicMethods.put(decodeString(955, '\ua2dc', 36).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> params, CallSink sink) {
                return new SkipListenerProxy((HyprMXSkipController.Listener) params.get(0), sink);
            }
        });

        return mapOfPublicMethods;
    }


    public static final class AdBridge extends HyprMXBridgeBase {

        public AdBridge(String logTag, IAgent agent) {
            super(logTag, agent);
        }

        @Override
        final Class loadClassFallback(String fullyQualifiedClassName) {
            switch (fullyQualifiedClassName.hashCode()) {
                case 99044255:
                    if (fullyQualifiedClassName.equals(decodeString5(0, '\u0000', 13).intern())) {
                        return PlacementType.class;
                    }
                    break;
                case 2115:
                    if (fullyQualifiedClassName.equals(decodeString5(13, '\u5138', 2).intern())) {
                        return Ad.class;
                    }
                    break;
                case -2060981001:
                    if (fullyQualifiedClassName.equals(decodeString5(15, '\ue8cd', 16).intern())) {
                        return DependencyHolder.class;
                    }
                    break;
                case -352824194:
                    if (fullyQualifiedClassName.equals(decodeString5(31, '\u0000', 17).intern())) {
                        return PreloadedVastData.class;
                    }
                    break;
                default:
                    break;
            }

            return super.loadClassFallback(fullyQualifiedClassName);
        }

        @Override
        final Map<String, ScriptFunction> createHandlers() {
            Map<String, ScriptFunction> mapOfPublicMethods = super.createHandlers();

            mapOfPublicMethods.put(decodeString5(48, '\u0000', 9).intern(), new ScriptFunction() {
                @Override
                public final Object handle(List<Object> params, CallSink sink) {
                    return ((Ad) params.get(0)).type;
                }
            });

            mapOfPublicMethods.put(decodeString5(57, '\u0000', 20).intern(), new ScriptFunction() {
                @Override
                public final Object handle(List<Object> params, CallSink sink) {
                    return parsePlacementType((String) params.get(0));
                }
            });

            mapOfPublicMethods.put(decodeString5(77, '\u0000', 25).intern(), new ScriptFunction() {
                @Override
                public final Object handle(List<Object> params, CallSink sink) {
                    return DralatecBridge.getCampaignId((Ad) params.get(0));
                }
            });

            mapOfPublicMethods.put(decodeString5(102, '\u4f08', 21).intern(), new ScriptFunction() {
                @Override
                public final Object handle(List<Object> params, CallSink sink) {
                    return DralatecBridge.getMarkup((Ad) params.get(0));
                }
            });

            mapOfPublicMethods.put(decodeString5(123, '\u457a', 27).intern(), new ScriptFunction() {
                @Override
                public final Object handle(List<Object> params, CallSink sink) {
                    return DependencyHolder.INSTANCE;
                }
            });

            mapOfPublicMethods.put(decodeString5(150, '\u0000', 16).intern(), new ScriptFunction() {
                @Override
                public final Object handle(List<Object> params, CallSink sink) {
                    return ((DependencyHolder) params.get(0)).getDistributorId();
                }
            });

            mapOfPublicMethods.put(decodeString5(166, '\u352c', 19).intern(), new ScriptFunction() {
                @Override
                public final Object handle(List<Object> params, CallSink sink) {
                    return com.hyprmx.android.sdk.core.DralatecBridge.getControllerInstance();
                }
            });

            mapOfPublicMethods.put(decodeString5(185, '\uea57', 22).intern(), new ScriptFunction() {
                @Override
                public final Object handle(List<Object> params, CallSink sink) {
                    return ((HyprMXController) params.get(0)).getPlacementController();
                }
            });

            mapOfPublicMethods.put(decodeString5(207, '\u0000', 16).intern(), new ScriptFunction() {
                @Override
                public final Object handle(List<Object> params, CallSink sink) {
                    return ((DependencyHolder) params.get(0)).getPreloadedData();
                }
            });

            mapOfPublicMethods.put(decodeString5(223, '\u0000', 13).intern(), new ScriptFunction() {
                @Override
                public final Object handle(List<Object> params, CallSink sink) {
                    return ((PreloadedVastData) params.get(0)).getParameters();
                }
            });

            return mapOfPublicMethods;
        }

        // Maps a placement type name to its enum value, or null when unknown
        private static PlacementType parsePlacementType(String name) {
            switch (name.hashCode()) {
                case 543046670:
                    if (name.equals(decodeString5(236, '\u0000', 8).intern())) {
                        return PlacementType.REWARDED;
                    }
                    break;
                case -1372958932:
                    if (name.equals(decodeString5(244, '\u0000', 12).intern())) {
                        return PlacementType.INTERSTITIAL;
                    }
                    break;
                case -1617199657:
                    if (name.equals(decodeString5(256, '\u2d27', 7).intern())) {
                        return PlacementType.INVALID;
                    }
                    break;
                case -65580248:
                    if (name.equals(decodeString5(263, '\u3070', 15).intern())) {
                        return PlacementType.NOT_INITIALIZED;
                    }
                    break;
                default:
                    break;
            }
            return null;
        }

        private static String decodeString5(int offset, char key, int len) {
            char[] ret = new char[len];
            for (int i = 0; i < len; i++) {
                ret[i] = (char) (stringTable2[offset + i] ^ (i * stringKey2) ^ key);
            }
            return new String(ret);
        }

        private static long stringKey2 = -1738135488804635733L;
        private static char[] stringTable2 = {};

    }


    public static final class OfferBridge extends HyprMXBridgeBase {

        public OfferBridge(String logTag, IAgent agent) {
            super(logTag, agent);
        }

        @Override
        final Class loadClassFallback(String fullyQualifiedClassName) {
            switch (fullyQualifiedClassName.hashCode()) {
                case 1596441900:
                    if (fullyQualifiedClassName.equals(decodeString6(0, '\u4b5a', 12).intern())) {
                        return HyprMXHelper.class;
                    }
                    break;
                case 76098108:
                    if (fullyQualifiedClassName.equals(decodeString6(12, '\uc0a0', 5).intern())) {
                        return Offer.class;
                    }
                    break;
                default:
                    break;
            }

            return super.loadClassFallback(fullyQualifiedClassName);
        }

        @Override
        final Map<String, ScriptFunction> createHandlers() {
            Map<String, ScriptFunction> mapOfPublicMethods = super.createHandlers();

            mapOfPublicMethods.put(decodeString6(17, '\u0000', 12).intern(), new ScriptFunction() {
                @Override
                public final Object handle(List<Object> params, CallSink sink) {
                    return ((Offer) params.get(0)).type;
                }
            });

            mapOfPublicMethods.put(decodeString6(29, '\u7c16', 17).intern(), new ScriptFunction() {
                @Override
                public final Object handle(List<Object> params, CallSink sink) {
                    return ((Offer) params.get(0)).getRewardQuantity();
                }
            });

            mapOfPublicMethods.put(decodeString6(46, '\u0000', 13).intern(), new ScriptFunction() {
                @Override
                public final Object handle(List<Object> params, CallSink sink) {
                    return ((Offer) params.get(0)).getRewardText();
                }
            });

            mapOfPublicMethods.put(decodeString6(59, '\u42f7', 16).intern(), new ScriptFunction() {
                @Override
                public final Object handle(List<Object> params, CallSink sink) {
                    return ((HyprMXHelper) params.get(0)).getDistributorId();
                }
            });

            mapOfPublicMethods.put(decodeString6(75, '\u0000', 13).intern(), new ScriptFunction() {
                @Override
                public final Object handle(List<Object> params, CallSink sink) {
                    return ((HyprMXHelper) params.get(0)).getPropertyId();
                }
            });

            mapOfPublicMethods.put(decodeString6(88, '\u5cb1', 23).intern(), new ScriptFunction() {
                @Override
                public final Object handle(List<Object> params, CallSink sink) {
                    return HyprMXHelper.getInstance();
                }
            });

            return mapOfPublicMethods;
        }

        private static String decodeString6(int offset, char key, int len) {
            char[] ret = new char[len];
            for (int i = 0; i < len; i++) {
                ret[i] = (char) (stringTable[offset + i] ^ (i * stringKey3) ^ key);
            }
            return new String(ret);
        }

        private static long stringKey3 = 1862946036160910798L;
        private static char[] stringTable = {};

    }

    // Decodes a string from the packed table with a position-dependent XOR key
    private static String decodeString(int offset, char key, int len) {
        char[] ret = new char[len];
        for (int i = 0; i < len; i++) {
            ret[i] = (char) (stringTable[offset + i] ^ (i * stringKey) ^ key);
        }
        return new String(ret);
    }

    private static long stringKey = -8740882980581720292L;
    private static char[] stringTable;

    static {
        try {
            stringTable = new char[991];
            ByteBuffer.wrap("".getBytes(""))
                    .asCharBuffer().get(stringTable, 0, 991);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    // Reports each callback to the agent before passing it on to the wrapped listener
    class ViewerListenerProxy
            implements OfferViewerHandler.OfferViewerHandlerListener, ValueSource {

        private CallSink callContext;

        private OfferViewerHandler.OfferViewerHandlerListener listener;

        ViewerListenerProxy(OfferViewerHandler.OfferViewerHandlerListener listener, CallSink callContext) {
            this.listener = listener;
            this.callContext = callContext;
        }

        @Override
        public void onHandleMessageTimeOut() {
            forwardEvent(this, callContext, decodeString(40, 116, 49, "", false).intern());
            if (listener != null) {
                listener.onHandleMessageTimeOut();
            }
        }


        @Override
        public final Object getValue() {
            return listener;
        }

        // Shifts each char, rotates the result left by shift places and optionally reverses it
        private static String decodeString(int shift, int init, int mask, String encString, boolean flag) {
            char[] source = encString != null ? encString.toCharArray() : null;
            char[] array = new char[mask];
            for (int i = 0 ; i < mask ; ++i){
                array[i] = (char) (source[i] + init);
                array[i] -= offsetKey;
            }
            char[] clipped = null;
            if (shift > 0){
                clipped = new char[mask];
                System.arraycopy(array, 0, clipped, 0, mask);
                System.arraycopy(clipped, 0, array, mask - shift, shift);
                System.arraycopy(clipped, shift, array, 0, mask - shift);
            }
            if (flag){
                int left = 0 ;
                int right = 0 ;
                int tmp = 0;
                right = mask;
                while (left < right){
                    tmp = (int)array[left];
                    array[left] = array[right-1];
                    array[right - 1] = (char)tmp;
                    left++;
                    right--;
                }
            }
            return new String(array);
        }

        private static int offsetKey = 16;
    }

    class WebViewListenerProxy
            implements HyprMXWebViewClient.HyprMXWebViewClientListener, ValueSource {

        private CallSink callContext;

        private HyprMXWebViewClient.HyprMXWebViewClientListener listener;

        WebViewListenerProxy(HyprMXWebViewClient.HyprMXWebViewClientListener listener, CallSink callContext) {
            this.listener = listener;
            this.callContext = callContext;
        }

        @Override
        public void onWebViewClientPageFinished(WebView webView, String url) {
            forwardEvent(this, callContext, decodeString((byte) 89, -93, (short) 0, 1902686202, -2056297415).intern(), webView, url);
            if (listener != null) {
                listener.onWebViewClientPageFinished(webView, url);
            }
        }

        @Override
        public void onWebViewClientReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            forwardEvent(this, callContext, decodeString((byte) -59, -93, (short) 0, 1902686257, -2056297415).intern(), webView, errorCode, description, failingUrl);
            if (listener != null) {
                listener.onWebViewClientReceivedError(webView, errorCode, description, failingUrl);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            forwardEvent(this, callContext, decodeString((byte) 111, -93, (short) 0, 1902686313, -2056297415).intern(), view, url);
            if (listener != null) {
                return listener.shouldOverrideUrlLoading(view, url);
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            forwardEvent(this, callContext, decodeString((byte) -107, -93, (short) 0, 1902686365, -2056297415).intern(), view, url, favicon);
            if (listener != null) {
                listener.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public final Object getValue() {
            return listener;
        }

        // Reads the length from the table, then builds each char from the previous one plus a table delta
        private static String decodeString(byte key, int nameIndex, short flag, int time, int rand) {
            StringBuilder result = new StringBuilder();
            boolean shouldString = false;
            int length = nameIndex + offsetKey;
            if (length ==-1){
                shouldString = true;
            }
            if (shouldString){
                if (byteTable != null){
                    length = (byte) (byteTable[keySeed + time] + offsetKey);
                }else{
                    length = (short) (shortTable[keySeed + time] + offsetKey);
                }
            }
            char lastChar = 0;
            if (length <= 0){
                return result.toString();
            }
            int startIdx = time + length - 2 + keySeed;
            if (shouldString){
                startIdx++;
            }
            lastChar = (char)(rand + keyBase);
            result.append(lastChar);
            for (int i = 1; i < length; i++){
                short next;
                if (byteTable != null){
                    next = (byte)(byteTable[startIdx--] + flag);
                }else{
                    next = (short)(shortTable[startIdx--] + flag);
                }
                lastChar += next ^ key;
                result.append(lastChar);
            }
            return result.toString();
        }

        private static int offsetKey = 92;
        private static int keyBase = 2056297487;
        private static int keySeed = -1902686202;
        private static byte[] byteTable = {};
        private static short[] shortTable;
    }

    class SkipListenerProxy
            implements HyprMXSkipController.Listener, ValueSource {

        private CallSink callContext;

        private HyprMXSkipController.Listener listener;

        SkipListenerProxy(HyprMXSkipController.Listener listener, CallSink callContext) {
            this.listener = listener;
            this.callContext = callContext;
        }

        @Override
        public void onSkipOffsetReached() {
            forwardEvent(this, callContext, decodeString((byte) 27, 48, "").intern());
            if (listener != null) {
                listener.onSkipOffsetReached();
            }
        }


        @Override
        public final Object getValue() {
            return listener;
        }

        // Decodes char pairs against a square lookup table, keyed by row and column
        private static String decodeString(byte key, int length, String encString) {
            char[] input = encString != null ? encString.toCharArray() : null;
            char[] _ret = new char[length];
            if (length % 2 != 0){
                length--;
                _ret[length] = (char)(input[length] - key);
            }
            if (length > 1){
                char first,second;
                int firstResult;
                int secondResult;
                for (int i = 0; i < length; i = i + 2){
                    first = input[i];
                    second = input[i+1];
                    if (first != second){
                        int m = IntMath.divide(first, xorKey);
                        int n = IntMath.remainder(first, xorKey);
                        int j = IntMath.divide(second, xorKey);
                        int k = IntMath.remainder(second, xorKey);
                        if (n != k){
                            if (m == j){
                                firstResult = IntMath.previousIndex(n, xorKey);
                                secondResult = IntMath.previousIndex(k, xorKey);
                                firstResult = IntMath.multiplyAdd(m, firstResult, xorKey);
                                secondResult = IntMath.multiplyAdd(j, secondResult, xorKey);
                            }
                            else{
                                firstResult = IntMath.multiplyAdd(m, k, xorKey);
                                secondResult = IntMath.multiplyAdd(j, n, xorKey);
                            }
                        }
                        else{
                            firstResult = IntMath.previousIndex(m, xorKey);
                            secondResult = IntMath.previousIndex(j, xorKey);
                            firstResult = IntMath.multiplyAdd(firstResult, n, xorKey);
                            secondResult = IntMath.multiplyAdd(secondResult, k, xorKey);
                        }
                        _ret[i] = stringTable[firstResult];
                        _ret[i+1] = stringTable[secondResult];
                    }
                    else{
                        _ret[i] = (char)(first - key);
                        _ret[i+1] = (char)(second - key);
                    }
                }
            }
            return new String(_ret);
        }

        private static char[] stringTable = {};
        private static char xorKey = 5;
    }

}
