package com.dralatec.traceback.ads;

import com.applovin.adview.AdViewController;
import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialActivity;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.impl.adview.AdViewControllerImpl;
import com.applovin.impl.adview.AppLovinOrientationAwareInterstitialActivity;
import com.applovin.impl.adview.AppLovinVideoView;
import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdType;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinWebViewActivity;
import com.dralatec.traceback.IAgent;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppLovinBridge extends ScriptBridge
{
    private static int stateSeed;
    private static int stateIndex = 1;
    private static char[] encodedChars;
    private static long xorKey;

    static
    {
        try
        {
            char[] chars = new char[994];
            ByteBuffer.wrap(""
                    .getBytes("")).asCharBuffer().get(chars, 0, 994);
            encodedChars = chars;
            xorKey = -6253199273830326125L;
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    public AppLovinBridge(String name, IAgent agent)
    {
        super(name, agent);
    }

    // Maps a lookup key to the AppLovin or forwarder class it stands for.
    @Override
    public final Class loadClassFallback(String className)
    {
        int next = stateIndex + 83;
        stateSeed = next % 128;
        int index = 2;

        switch (className.hashCode())
        {
            case -1556091712:
                if (className.equals(decode(448, '\0', 44).intern()))
                {
                    index = 21;
                    break;
                }
                index = -1;
                break;
            case -1532243455:
                if (className.equals(decode(603, '\0', 29).intern()))
                {
                    next = stateSeed + 15;
                    stateIndex = next % 128;
                    index = next % 2 == 0 ? 40 : 26;
                    break;
                }
                index = -1;
                break;
            case -1471968876:
                if (className.equals(decode(519, '\u7219', 25).intern()))
                {
                    index = 23;
                    break;
                }
                index = -1;
                break;
            case -1467734148:
                if (className.equals(decode(164, '\uf7f4', 25).intern()))
                {
                    index = 8;
                    break;
                }
                index = -1;
                break;
            case -1375681914:
                if (className.equals(decode(304, '\0', 22).intern()))
                {
                    index = 14;
                    break;
                }
                index = -1;
                break;
            case -1229948432:
                if (className.equals(decode(213, '\0', 31).intern()))
                {
                    next = stateIndex + 83;
                    stateSeed = next % 128;
                    index = 10;
                    break;
                }
                index = -1;
                break;
            case -1109694355:
                if (className.equals(decode(272, '\0', 32).intern()))
                {
                    index = 13;
                    break;
                }
                index = -1;
                break;
            case -922738309:
                if (className.equals(decode(35, '\ude5c', 34).intern()))
                {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case -812800838:
                if (className.equals(decode(11, '\0', 10).intern()))
                {
                    next = stateIndex + 87;
                    stateSeed = next % 128;
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case -781635730:
                if (className.equals(decode(113, '\u471d', 28).intern()))
                {
                    next = stateSeed + 21;
                    stateIndex = next % 128;
                    index = 6;
                    break;
                }
                index = -1;
                break;
            case -294317262:
                if (className.equals(decode(85, '\ua1e9', 28).intern()))
                {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case -265039036:
                if (className.equals(decode(69, '\0', 16).intern()))
                {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case -249228082:
                if (className.equals(decode(492, '\u80ca', 27).intern()))
                {
                    index = 22;
                    break;
                }
                index = -1;
                break;
            case 9498927:
                if (className.equals(decode(370, '\0', 27).intern()))
                {
                    index = 17;
                    break;
                }
                index = -1;
                break;
            case 378248395:
                if (className.equals(decode(577, '\ufbcc', 26).intern()))
                {
                    index = 25;
                    break;
                }
                index = -1;
                break;
            case 501916098:
                if (className.equals(decode(544, '\u05b4', 33).intern()))
                {
                    next = stateIndex + 73;
                    stateSeed = next % 128;
                    if (next % 2 != 0)
                    {
                        index = 5;
                        break;
                    }
                    index = 24;
                    break;
                }
                index = -1;
                break;
            case 572995203:
                if (className.equals(decode(0, '\u04a6', 11).intern()))
                {
                    next = stateIndex + 33;
                    stateSeed = next % 128;
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case 1003087195:
                if (className.equals(decode(349, '\0', 21).intern()))
                {
                    next = stateSeed + 61;
                    stateIndex = next % 128;
                    if (next % 2 == 0)
                    {
                        index = 6;
                        break;
                    }
                    index = 16;
                    break;
                }
                index = -1;
                break;
            case 1072916356:
                if (className.equals(decode(414, '\u72cf', 20).intern()))
                {
                    next = stateIndex + 11;
                    stateSeed = next % 128;
                    index = 19;
                    break;
                }
                index = -1;
                break;
            case 1278030609:
                if (className.equals(decode(326, '\0', 23).intern()))
                {
                    index = 15;
                    break;
                }
                index = -1;
                break;
            case 1337781577:
                if (className.equals(decode(397, '\u323f', 17).intern()))
                {
                    index = 18;
                    break;
                }
                index = -1;
                break;
            case 1342402498:
                if (className.equals(decode(141, '\u8bde', 23).intern()))
                {
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case 1383609003:
                if (className.equals(decode(434, '\u6d78', 14).intern()))
                {
                    index = 20;
                    break;
                }
                index = -1;
                break;
            case 1384123355:
                if (className.equals(decode(244, '\0', 14).intern()))
                {
                    index = 11;
                    break;
                }
                index = -1;
                break;
            case 1384168212:
                if (className.equals(decode(258, '\0', 14).intern()))
                {
                    next = stateSeed + 17;
                    stateIndex = next % 128;
                    index = 12;
                    break;
                }
                index = -1;
                break;
            case 1384212095:
                // a match keeps the initial index 2
                if (className.equals(decode(21, '\0', 14).intern()))
                {
                    break;
                }
                index = -1;
                break;
            case 1724415069:
                if (className.equals(decode(189, '\ub280', 24).intern()))
                {
                    index = 9;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }

        switch (index)
        {
            case 0:
                return AppLovinSdk.class;
            case 1:
                return AppLovinAd.class;
            case 2:
            case 3:
                return AppLovinAdView.class;
            case 4:
                return AdViewController.class;
            case 5:
                return AppLovinInterstitialActivity.class;
            case 6:
                return AppLovinInterstitialAdDialog.class;
            case 7:
                return AppLovinAdClickListener.class;
            case 8:
                return AppLovinAdDisplayListener.class;
            case 9:
                return AppLovinAdRewardListener.class;
            case 10:
                return AppLovinAdVideoPlaybackListener.class;
            case 11:
                return AppLovinAdSize.class;
            case 12:
                return AppLovinAdType.class;
            case 13:
                return AppLovinIncentivizedInterstitial.class;
            case 14:
                return AppLovinInterstitialAd.class;
            case 15:
                return AppLovinWebViewActivity.class;
            case 16:
                return AppLovinAdServiceImpl.class;
            case 17:
                return AppLovinAdViewEventListener.class;
            case 18:
                return AppLovinVideoView.class;
            case 19:
                return AdViewControllerImpl.class;
            case 20:
                return AppLovinAdBase.class;
            case 21:
                return AppLovinOrientationAwareInterstitialActivity.class;
            case 22:
                return AdDisplayForwarder.class;
            case 23:
                return AdClickForwarder.class;
            case 24:
                return VideoPlaybackForwarder.class;
            case 25:
                return RewardForwarder.class;
            case 26:
                return AdViewEventForwarder.class;
            default:
                return null;
        }
    }

    // Reads the SDK version from a static field, falling back to the agent's string lookup.
    @Override
    public final String getSdkVersion()
    {
        int next = stateIndex + 119;
        stateSeed = next % 128;
        String fallback = null;
        String version;
        try
        {
            version = (String) AppLovinSdk.class.getDeclaredField(decode(632, '\0', 7).intern()).get(null);
        }
        catch (Exception e)
        {
            try
            {
                fallback = getAgent().getFirstString(AppLovinSdk.class, decode(639, '\0', 12).intern());
            }
            catch (Exception ignored) {}
            return fallback;
        }
        next = stateIndex + 111;
        stateSeed = next % 128;
        return version;
    }

    @Override
    final Map<String, ScriptBridge.ScriptFunction> createHandlers()
    {
        Map<String, ScriptBridge.ScriptFunction> handlers = new HashMap<>();
        final AppLovinBridge bridge = this;
        handlers.put(decode(651, '\0', 31).intern(), new ScriptBridge.ScriptFunction()
        {
            @Override
            public final Object handle(List<Object> args, CallSink sink)
            {
                return createClickForwarder(bridge, (AppLovinAdClickListener) args.get(0), sink);
            }
        });
        handlers.put(decode(682, '\u43a6', 18).intern(), new ScriptBridge.ScriptFunction()
        {
            @Override
            public final Object handle(List<Object> args, CallSink sink)
            {
                setClickListener((AppLovinInterstitialAdDialog) args.get(0), (AdClickForwarder) args.get(1));
                return null;
            }
        });
        handlers.put(decode(700, '\ue389', 39).intern(), new ScriptBridge.ScriptFunction()
        {
            @Override
            public final Object handle(List<Object> args, CallSink sink)
            {
                return createVideoForwarder(bridge, (AppLovinAdVideoPlaybackListener) args.get(0), sink);
            }
        });
        handlers.put(decode(739, '\uedcc', 26).intern(), new ScriptBridge.ScriptFunction()
        {
            @Override
            public final Object handle(List<Object> args, CallSink sink)
            {
                setVideoListener((AppLovinInterstitialAdDialog) args.get(0), (VideoPlaybackForwarder) args.get(1));
                return null;
            }
        });
        handlers.put(decode(765, '\0', 33).intern(), new ScriptBridge.ScriptFunction()
        {
            @Override
            public final Object handle(List<Object> args, CallSink sink)
            {
                return createDisplayForwarder(bridge, (AppLovinAdDisplayListener) args.get(0), sink);
            }
        });
        handlers.put(decode(798, '\u17c5', 20).intern(), new ScriptBridge.ScriptFunction()
        {
            @Override
            public final Object handle(List<Object> args, CallSink sink)
            {
                setDisplayListener((AdViewController) args.get(0), (AdDisplayForwarder) args.get(1));
                return null;
            }
        });
        handlers.put(decode(818, '\uae01', 32).intern(), new ScriptBridge.ScriptFunction()
        {
            @Override
            public final Object handle(List<Object> args, CallSink sink)
            {
                return createRewardForwarder(bridge, (AppLovinAdRewardListener) args.get(0), sink);
            }
        });
        handlers.put(decode(850, '\0', 21).intern(), new ScriptBridge.ScriptFunction()
        {
            @Override
            public final Object handle(List<Object> args, CallSink sink)
            {
                return createWebViewForwarder(bridge, (AppLovinWebViewActivity.EventListener) args.get(0), sink);
            }
        });
        handlers.put(decode(871, '\uc673', 35).intern(), new ScriptBridge.ScriptFunction()
        {
            @Override
            public final Object handle(List<Object> args, CallSink sink)
            {
                return createAdViewForwarder(bridge, (AppLovinAdViewEventListener) args.get(0), sink);
            }
        });
        handlers.put(decode(906, '\0', 19).intern(), new ScriptBridge.ScriptFunction()
        {
            @Override
            public final Object handle(List<Object> args, CallSink sink)
            {
                return getAdViewController((AppLovinAdView) args.get(0));
            }
        });
        handlers.put(decode(925, '\ua676', 13).intern(), new ScriptBridge.ScriptFunction()
        {
            @Override
            public final Object handle(List<Object> args, CallSink sink)
            {
                return getAdIdNumber((AppLovinAd) args.get(0));
            }
        });
        handlers.put(decode(938, '\u3dbb', 7).intern(), new ScriptBridge.ScriptFunction()
        {
            @Override
            public final Object handle(List<Object> args, CallSink sink)
            {
                return getAdSize((AppLovinAd) args.get(0));
            }
        });
        handlers.put(decode(945, '\0', 7).intern(), new ScriptBridge.ScriptFunction()
        {
            @Override
            public final Object handle(List<Object> args, CallSink sink)
            {
                return getAdType((AppLovinAd) args.get(0));
            }
        });
        handlers.put(decode(952, '\ued66', 9).intern(), new ScriptBridge.ScriptFunction()
        {
            @Override
            public final Object handle(List<Object> args, CallSink sink)
            {
                return getZoneId((AppLovinAd) args.get(0));
            }
        });
        handlers.put(decode(961, '\ubf9b', 9).intern(), new ScriptBridge.ScriptFunction()
        {
            @Override
            public final Object handle(List<Object> args, CallSink sink)
            {
                return isVideoAd((AppLovinAd) args.get(0));
            }
        });
        handlers.put(decode(970, '\u72f5', 8).intern(), new ScriptBridge.ScriptFunction()
        {
            @Override
            public final Object handle(List<Object> args, CallSink sink)
            {
                return isBannerSize((AppLovinAd) args.get(0));
            }
        });
        handlers.put(decode(978, '\ubfb7', 16).intern(), new ScriptBridge.ScriptFunction()
        {
            @Override
            public final Object handle(List<Object> args, CallSink sink)
            {
                return isIncentivizedAd((AppLovinAd) args.get(0));
            }
        });
        int next = stateSeed + 69;
        stateIndex = next % 128;
        return handlers;
    }

    static boolean isIncentivizedAd(AppLovinAd ad)
    {
        int next = stateIndex + 69;
        stateSeed = next % 128;
        if (ad != null)
        {
            next = stateIndex + 39;
            stateSeed = next % 128;
            if (ad.getType().equals(AppLovinAdType.INCENTIVIZED))
            {
                next = stateIndex + 7;
                stateSeed = next % 128;
                return true;
            }
        }
        return false;
    }

    static AdClickForwarder createClickForwarder(AppLovinBridge bridge, AppLovinAdClickListener listener, CallSink sink)
    {
        AdClickForwarder forwarder = bridge.new AdClickForwarder(listener, sink);
        int next = stateIndex + 11;
        stateSeed = next % 128;
        return forwarder;
    }

    static void setClickListener(AppLovinInterstitialAdDialog dialog, AdClickForwarder forwarder)
    {
        int next = stateIndex + 119;
        stateSeed = next % 128;
        dialog.setAdClickListener(forwarder);
        next = stateIndex + 77;
        stateSeed = next % 128;
        if (next % 2 != 0)
        {
            ((AppLovinBridge) null).superHashCode();
        }
    }

    static VideoPlaybackForwarder createVideoForwarder(AppLovinBridge bridge, AppLovinAdVideoPlaybackListener listener, CallSink sink)
    {
        VideoPlaybackForwarder forwarder = bridge.new VideoPlaybackForwarder(listener, sink);
        int next = stateIndex + 41;
        stateSeed = next % 128;
        return forwarder;
    }

    static void setVideoListener(AppLovinInterstitialAdDialog dialog, VideoPlaybackForwarder forwarder)
    {
        int next = stateIndex + 61;
        stateSeed = next % 128;
        dialog.setAdVideoPlaybackListener(forwarder);
        next = stateSeed + 15;
        stateIndex = next % 128;
    }

    static AdDisplayForwarder createDisplayForwarder(AppLovinBridge bridge, AppLovinAdDisplayListener listener, CallSink sink)
    {
        AdDisplayForwarder forwarder = bridge.new AdDisplayForwarder(listener, sink);
        int next = stateSeed + 33;
        stateIndex = next % 128;
        if (next % 2 == 0)
        {
            int trap = 34 / 0;
        }
        return forwarder;
    }

    static void setDisplayListener(AdViewController controller, AdDisplayForwarder forwarder)
    {
        int next = stateSeed + 81;
        stateIndex = next % 128;
        controller.setAdDisplayListener(forwarder);
        next = stateIndex + 37;
        stateSeed = next % 128;
        if (next % 2 == 0)
        {
            return;
        }
        int trap = 69 / 0;
    }

    static RewardForwarder createRewardForwarder(AppLovinBridge bridge, AppLovinAdRewardListener listener, CallSink sink)
    {
        RewardForwarder forwarder = bridge.new RewardForwarder(listener, sink);
        int next = stateIndex + 67;
        stateSeed = next % 128;
        if (next % 2 == 0)
        {
            return forwarder;
        }
        int trap = 30 / 0;
        return forwarder;
    }

    static WebViewEventForwarder createWebViewForwarder(AppLovinBridge bridge, AppLovinWebViewActivity.EventListener listener, CallSink sink)
    {
        WebViewEventForwarder forwarder = bridge.new WebViewEventForwarder(listener, sink);
        int next = stateSeed + 39;
        stateIndex = next % 128;
        return forwarder;
    }

    static AdViewEventForwarder createAdViewForwarder(AppLovinBridge bridge, AppLovinAdViewEventListener listener, CallSink sink)
    {
        AdViewEventForwarder forwarder = bridge.new AdViewEventForwarder(listener, sink);
        int next = stateSeed + 85;
        stateIndex = next % 128;
        return forwarder;
    }

    static AdViewController getAdViewController(AppLovinAdView view)
    {
        int next = stateSeed + 55;
        stateIndex = next % 128;
        AdViewController adViewController = view.getAdViewController();
        next = stateIndex + 125;
        stateSeed = next % 128;
        return adViewController;
    }

    static long getAdIdNumber(AppLovinAd ad)
    {
        int next = stateIndex + 69;
        stateSeed = next % 128;
        long adIdNumber = ad.getAdIdNumber();
        next = stateIndex + 93;
        stateSeed = next % 128;
        if (next % 2 != 0)
        {
            ((AppLovinBridge) null).superHashCode();
        }
        return adIdNumber;
    }

    static AppLovinAdSize getAdSize(AppLovinAd ad)
    {
        int next = stateSeed + 27;
        stateIndex = next % 128;
        AppLovinAdSize size = ad.getSize();
        if (next % 2 == 0)
        {
            int length = ((Object[]) null).length;
        }
        next = stateIndex + 111;
        stateSeed = next % 128;
        return size;
    }

    static AppLovinAdType getAdType(AppLovinAd ad)
    {
        int next = stateIndex + 57;
        stateSeed = next % 128;
        AppLovinAdType type = ad.getType();
        if (next % 2 != 0)
        {
            int length = ((Object[]) null).length;
        }
        next = stateSeed + 39;
        stateIndex = next % 128;
        return type;
    }

    static String getZoneId(AppLovinAd ad)
    {
        int next = stateIndex + 95;
        stateSeed = next % 128;
        String zoneId = ad.getZoneId();
        if (next % 2 != 0)
        {
            int trap = 50 / 0;
        }
        return zoneId;
    }

    static boolean isVideoAd(AppLovinAd ad)
    {
        int next = stateIndex + 87;
        stateSeed = next % 128;
        boolean videoAd = ad.isVideoAd();
        if (next % 2 != 0)
        {
            int length = ((Object[]) null).length;
        }
        next = stateIndex + 7;
        stateSeed = next % 128;
        if (next % 2 == 0)
        {
            return videoAd;
        }
        int length = ((Object[]) null).length;
        return videoAd;
    }

    // True for banner, leader and MREC sized ads.
    static boolean isBannerSize(AppLovinAd ad)
    {
        if (ad != null)
        {
            int next = stateIndex + 57;
            stateSeed = next % 128;
            if (next % 2 != 0)
            {
                AppLovinAdSize size = ad.getSize();
                int length = ((Object[]) null).length;
                if (size == AppLovinAdSize.BANNER)
                {
                    return true;
                }
            }
            else if (ad.getSize() == AppLovinAdSize.BANNER)
            {
                return true;
            }
            if (ad.getSize() != AppLovinAdSize.LEADER)
            {
                next = stateIndex + 87;
                stateSeed = next % 128;
                if (next % 2 != 0)
                {
                    AppLovinAdSize size = ad.getSize();
                    int trap = 19 / 0;
                    if (size != AppLovinAdSize.MREC)
                    {
                        return false;
                    }
                }
                else if (ad.getSize() != AppLovinAdSize.MREC)
                {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    // Decodes a string from the embedded character table.
    private static String decode(int offset, char key, int length)
    {
        int next = stateSeed + 97;
        stateIndex = next % 128;
        char[] chars = new char[length];
        int index = next % 2 == 0 ? 1 : 0;
        for (; index < length; index++)
        {
            next = stateIndex + 5;
            stateSeed = next % 128;
            chars[index] = (char) (encodedChars[offset + index] ^ index * xorKey ^ key);
        }
        return new String(chars);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    class AdViewEventForwarder implements AppLovinAdViewEventListener, ValueSource
    {
        private static int stateIndex = 1;
        private static int stateSeed;
        private static char gridKey = '\u0006';
        private static char[] alphabet = {};
        private AppLovinBridge outerBridge = AppLovinBridge.this;
        private AppLovinAdViewEventListener delegate;
        private CallSink callContext;

        AdViewEventForwarder(AppLovinAdViewEventListener listener, CallSink sink)
        {
            this.delegate = listener;
            this.callContext = sink;
        }

        @Override
        public void adOpenedFullscreen(AppLovinAd ad, AppLovinAdView view)
        {
            outerBridge.forwardEvent(this, callContext,
                    decodePairs((byte) 120, 46,
                    "")
                    .intern(), ad, view);
            if (delegate != null)
            {
                int next = stateSeed + 27;
                stateIndex = next % 128;
                delegate.adOpenedFullscreen(ad, view);
                if (next % 2 == 0)
                {
                    int length = ((Object[]) null).length;
                }
            }
            int next = stateIndex + 3;
            stateSeed = next % 128;
        }

        @Override
        public void adClosedFullscreen(AppLovinAd ad, AppLovinAdView view)
        {
            outerBridge.forwardEvent(this, callContext,
                    decodePairs((byte) 45, 46,
                    "")
                    .intern(), ad, view);
            if (delegate != null)
            {
                int next = stateSeed + 1;
                stateIndex = next % 128;
                delegate.adClosedFullscreen(ad, view);
                if (next % 2 == 0)
                {
                    ((AdViewEventForwarder) null).superHashCode();
                }
            }
            int next = stateIndex + 51;
            stateSeed = next % 128;
        }

        @Override
        public void adLeftApplication(AppLovinAd ad, AppLovinAdView view)
        {
            outerBridge.forwardEvent(this, callContext,
                    decodePairs((byte) 8, 45,
                    "")
                    .intern(), ad, view);
            if (delegate != null)
            {
                int next = stateSeed + 53;
                stateIndex = next % 128;
                delegate.adLeftApplication(ad, view);
                next = stateSeed + 9;
                stateIndex = next % 128;
            }
        }

        @Override
        public void adFailedToDisplay(AppLovinAd ad, AppLovinAdView view, AppLovinAdViewDisplayErrorCode code)
        {
            int next = stateIndex + 19;
            stateSeed = next % 128;
            if (next % 2 != 0)
            {
                outerBridge.forwardEvent(this, callContext,
                        decodePairs((byte) 61, 66,
                        "")
                        .intern(), ad, view, code, null);
                if (delegate == null)
                {
                    return;
                }
            }
            else
            {
                outerBridge.forwardEvent(this, callContext,
                        decodePairs((byte) 36, 45,
                        "")
                        .intern(), ad, view, code);
                if (delegate == null)
                {
                    return;
                }
            }
            delegate.adFailedToDisplay(ad, view, code);
            next = stateSeed + 49;
            stateIndex = next % 128;
        }

        @Override
        public final Object getValue()
        {
            int next = stateIndex + 9;
            stateSeed = next % 128;
            AppLovinAdViewEventListener listener = this.delegate;
            if (next % 2 != 0)
            {
                int length = ((Object[]) null).length;
            }
            return listener;
        }

        // Decodes character pairs against a keyed character grid.
        private static String decodePairs(byte shift, int length, String encoded)
        {
            char[] input = encoded != null ? encoded.toCharArray() : null;
            char[] table = alphabet;
            char key = gridKey;
            char[] output = new char[length];
            if (length % 2 != 0)
            {
                length--;
                output[length] = (char) (input[length] - shift);
            }
            if (length > 1)
            {
                int next = stateSeed + 71;
                stateIndex = next % 128;
                int index = next % 2 == 0 ? 1 : 0;
                for (; index < length; index += 2)
                {
                    char first = input[index];
                    int pairIndex = index + 1;
                    char second = input[pairIndex];
                    if (first == second)
                    {
                        next = stateIndex + 23;
                        stateSeed = next % 128;
                        output[index] = (char) (first - shift);
                        output[pairIndex] = (char) (second - shift);
                    }
                    else
                    {
                        int firstRow = IntMath.divide(first, key);
                        int firstColumn = IntMath.remainder(first, key);
                        int secondRow = IntMath.divide(second, key);
                        int secondColumn = IntMath.remainder(second, key);
                        if (firstColumn != secondColumn)
                        {
                            if (firstRow == secondRow)
                            {
                                int firstShifted = IntMath.previousIndex(firstColumn, key);
                                int secondShifted = IntMath.previousIndex(secondColumn, key);
                                output[index] = table[IntMath.multiplyAdd(firstRow, firstShifted, key)];
                                output[pairIndex] = table[IntMath.multiplyAdd(secondRow, secondShifted, key)];
                            }
                            else
                            {
                                output[index] = table[IntMath.multiplyAdd(firstRow, secondColumn, key)];
                                output[pairIndex] = table[IntMath.multiplyAdd(secondRow, firstColumn, key)];
                            }
                        }
                        else
                        {
                            next = stateIndex + 11;
                            stateSeed = next % 128;
                            int firstShifted = IntMath.previousIndex(firstRow, key);
                            int secondShifted = IntMath.previousIndex(secondRow, key);
                            output[index] = table[IntMath.multiplyAdd(firstShifted, firstColumn, key)];
                            output[pairIndex] = table[IntMath.multiplyAdd(secondShifted, secondColumn, key)];
                        }
                    }
                }
            }
            return new String(output);
        }

        private int superHashCode()
        {
            return super.hashCode();
        }
    }

    final class WebViewEventForwarder implements AppLovinWebViewActivity.EventListener, ValueSource
    {
        private static int stateIndex = 1;
        private static int stateSeed;
        private static char[] encodedChars = {};
        private static long xorKey = -3217605599174790827L;
        private AppLovinBridge outerBridge = AppLovinBridge.this;
        private AppLovinWebViewActivity.EventListener delegate;
        private CallSink callContext;

        WebViewEventForwarder(AppLovinWebViewActivity.EventListener listener, CallSink sink)
        {
            this.delegate = listener;
            this.callContext = sink;
        }

        @Override
        public final void onReceivedEvent(String event)
        {
            int next = stateSeed + 27;
            stateIndex = next % 128;
            if (next % 2 == 0)
            {
                outerBridge.forwardEvent(this, callContext, decodeXor(1, '\0', 28).intern(), event);
                if (delegate != null)
                {
                    delegate.onReceivedEvent(event);
                }
            }
            else
            {
                outerBridge.forwardEvent(this, callContext, decodeXor(0, '\0', 29).intern(), event);
                if (delegate != null)
                {
                    delegate.onReceivedEvent(event);
                }
            }
            next = stateSeed + 123;
            stateIndex = next % 128;
        }

        @Override
        public final Object getValue()
        {
            int next = stateIndex + 73;
            stateSeed = next % 128;
            AppLovinWebViewActivity.EventListener listener = delegate;
            next = stateIndex + 67;
            stateSeed = next % 128;
            if (next % 2 != 0)
            {
                int length = ((Object[]) null).length;
            }
            return listener;
        }

        private static String decodeXor(int offset, char key, int length)
        {
            int next = stateSeed + 41;
            stateIndex = next % 128;
            char[] chars = new char[length];
            int index = next % 2 == 0 ? 1 : 0;
            while (index < length)
            {
                chars[index] = (char) (encodedChars[offset + index] ^ index * xorKey ^ key);
                index++;
            }
            String result = new String(chars);
            next = stateSeed + 67;
            stateIndex = next % 128;
            if (next % 2 == 0)
            {
                ((WebViewEventForwarder) null).superHashCode();
            }
            return result;
        }

        private int superHashCode()
        {
            return super.hashCode();
        }
    }

    class RewardForwarder implements AppLovinAdRewardListener, ValueSource
    {
        private static int stateSeed;
        private static int stateIndex = 1;
        private static int keyOffset = 293;
        private static char[] charTable = {};
        private static boolean useCharInput = true;
        private static boolean useByteInput = true;
        private AppLovinBridge outerBridge = AppLovinBridge.this;
        private AppLovinAdRewardListener delegate;
        private CallSink callContext;

        RewardForwarder(AppLovinAdRewardListener listener, CallSink sink)
        {
            this.delegate = listener;
            this.callContext = sink;
        }

        @Override
        public void userRewardVerified(AppLovinAd ad, Map props)
        {
            int next = stateIndex + 85;
            stateSeed = next % 128;
            if (next % 2 != 0)
            {
                outerBridge.forwardEvent(this, callContext,
                        decodeTable(null, null, 39,
                        "")
                        .intern(), props, ad);
            }
            else
            {
                outerBridge.forwardEvent(this, callContext,
                        decodeTable(null, null, 127,
                        "")
                        .intern(), ad, props);
            }
            if (delegate != null)
            {
                delegate.userRewardVerified(ad, props);
                next = stateIndex + 95;
                stateSeed = next % 128;
            }
            next = stateSeed + 41;
            stateIndex = next % 128;
            if (next % 2 == 0)
            {
                ((RewardForwarder) null).superHashCode();
            }
        }

        @Override
        public void userOverQuota(AppLovinAd ad, Map props)
        {
            int next = stateIndex + 9;
            stateSeed = next % 128;
            if (next % 2 != 0)
            {
                outerBridge.forwardEvent(this, callContext,
                        decodeTable(null, null, 98,
                        "")
                        .intern(), props, ad);
            }
            else
            {
                outerBridge.forwardEvent(this, callContext,
                        decodeTable(null, null, 127,
                        "")
                        .intern(), ad, props);
            }
            if (delegate == null)
            {
                return;
            }
            delegate.userOverQuota(ad, props);
            next = stateSeed + 125;
            stateIndex = next % 128;
        }

        @Override
        public void userRewardRejected(AppLovinAd ad, Map props)
        {
            int next = stateIndex + 25;
            stateSeed = next % 128;
            outerBridge.forwardEvent(this, callContext,
                    decodeTable(null, null, 127,
                    "")
                    .intern(), ad, props);
            if (delegate != null)
            {
                next = stateSeed + 47;
                stateIndex = next % 128;
                delegate.userRewardRejected(ad, props);
                if (next % 2 == 0)
                {
                    ((RewardForwarder) null).superHashCode();
                }
            }
        }

        @Override
        public void validationRequestFailed(AppLovinAd ad, int code)
        {
            int next = stateIndex + 57;
            stateSeed = next % 128;
            if (next % 2 == 0)
            {
                outerBridge.forwardEvent(this, callContext,
                        decodeTable(null, null, 127,
                        "")
                        .intern(), ad, Integer.valueOf(code));
                if (delegate == null)
                {
                    next = stateSeed + 75;
                    stateIndex = next % 128;
                    return;
                }
            }
            else
            {
                outerBridge.forwardEvent(this, callContext,
                        decodeTable(null, null, 9,
                        "")
                        .intern(), Integer.valueOf(code), null, null);
                if (delegate == null)
                {
                    next = stateSeed + 75;
                    stateIndex = next % 128;
                    return;
                }
            }
            delegate.validationRequestFailed(ad, code);
            next = stateSeed + 37;
            stateIndex = next % 128;
            next = stateSeed + 75;
            stateIndex = next % 128;
        }

        @Override
        public void userDeclinedToViewAd(AppLovinAd ad)
        {
            int next = stateIndex + 115;
            stateSeed = next % 128;
            outerBridge.forwardEvent(this, callContext,
                    decodeTable(null, null, 127,
                    "")
                    .intern(), ad);
            if (delegate != null)
            {
                delegate.userDeclinedToViewAd(ad);
                next = stateSeed + 119;
                stateIndex = next % 128;
            }
        }

        @Override
        public final Object getValue()
        {
            int next = stateIndex + 25;
            stateSeed = next % 128;
            AppLovinAdRewardListener listener = this.delegate;
            next = stateSeed + 79;
            stateIndex = next % 128;
            if (next % 2 != 0)
            {
                return listener;
            }
            int length = ((Object[]) null).length;
            return listener;
        }

        // Decodes reversed indices into the character table.
        private static String decodeTable(String chars, int[] indices, int shift, String bytes)
        {
            byte[] byteInput;
            try
            {
                byteInput = bytes != null ? bytes.getBytes("") : null;
            }
            catch (UnsupportedEncodingException thrown)
            {
                throw rethrow(thrown);
            }
            int next;
            char[] charInput = null;
            if (chars != null)
            {
                next = stateSeed + 97;
                stateIndex = next % 128;
                charInput = chars.toCharArray();
                if (next % 2 == 0)
                {
                    int trap = 12 / 0;
                }
            }
            char[] table = charTable;
            int offset = keyOffset;
            if (!useByteInput)
            {
                if (useCharInput)
                {
                    next = stateSeed + 37;
                    stateIndex = next % 128;
                    int length = charInput.length;
                    char[] output = new char[length];
                    int index = 0;
                    while (index < length)
                    {
                        next = stateSeed + 107;
                        stateIndex = next % 128;
                        if (next % 2 == 0)
                        {
                            output[index] = (char) (table[charInput[length % 1 >>> index] + shift] + offset);
                            index += 116;
                            continue;
                        }
                        output[index] = (char) (table[charInput[length - 1 - index] - shift] - offset);
                        index++;
                    }
                    return new String(output);
                }
                int length = indices.length;
                char[] output = new char[length];
                for (int index = 0; index < length; index++)
                {
                    output[index] = (char) (table[indices[length - 1 - index] - shift] - offset);
                }
                return new String(output);
            }
            int length = byteInput.length;
            char[] output = new char[length];
            next = stateSeed + 111;
            stateIndex = next % 128;
            for (int index = 0; index < length; index++)
            {
                output[index] = (char) (table[byteInput[length - 1 - index] + shift] - offset);
            }
            return new String(output);
        }

        private int superHashCode()
        {
            return super.hashCode();
        }
    }

    class VideoPlaybackForwarder implements AppLovinAdVideoPlaybackListener, ValueSource
    {
        private static int stateIndex = 1;
        private static long xorKey = 2315529432878490028L;
        private static int stateSeed;
        private AppLovinBridge outerBridge = AppLovinBridge.this;
        private AppLovinAdVideoPlaybackListener delegate;
        private CallSink callContext;

        VideoPlaybackForwarder(AppLovinAdVideoPlaybackListener listener, CallSink sink)
        {
            this.delegate = listener;
            this.callContext = sink;
        }

        @Override
        public void videoPlaybackBegan(AppLovinAd ad)
        {
            outerBridge.forwardEvent(this, callContext,
                    decodeSeeded("")
                    .intern(), ad);
            if (delegate != null)
            {
                int next = stateSeed + 53;
                stateIndex = next % 128;
                delegate.videoPlaybackBegan(ad);
                if (next % 2 == 0)
                {
                    ((VideoPlaybackForwarder) null).superHashCode();
                }
            }
            int next = stateSeed + 95;
            stateIndex = next % 128;
        }

        @Override
        public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched)
        {
            int next = stateSeed + 25;
            stateIndex = next % 128;
            outerBridge.forwardEvent(this, callContext,
                    decodeSeeded("")
                    .intern(), ad, percentViewed, fullyWatched);
            if (delegate != null)
            {
                delegate.videoPlaybackEnded(ad, percentViewed, fullyWatched);
            }
            next = stateIndex + 75;
            stateSeed = next % 128;
            if (next % 2 != 0)
            {
                int trap = 36 / 0;
            }
        }

        @Override
        public final Object getValue()
        {
            int next = stateSeed + 97;
            stateIndex = next % 128;
            AppLovinAdVideoPlaybackListener listener = delegate;
            next = stateIndex + 15;
            stateSeed = next % 128;
            return listener;
        }

        // The first character seeds the XOR applied to the rest.
        private static String decodeSeeded(String encoded)
        {
            int next = stateSeed + 55;
            stateIndex = next % 128;
            char[] input = null;
            if (encoded != null)
            {
                next = stateIndex + 119;
                stateSeed = next % 128;
                input = encoded.toCharArray();
                if (next % 2 != 0)
                {
                    int length = ((Object[]) null).length;
                }
            }
            char seed = input[0];
            int length = input.length;
            int index = 1;
            char[] output = new char[length - 1];
            while (index < input.length)
            {
                next = stateIndex + 123;
                stateSeed = next % 128;
                if (next % 2 != 0)
                {
                    output[index >>> 1] = (char) (input[index] & index / seed | xorKey);
                    index += 97;
                    continue;
                }
                output[index - 1] = (char) (input[index] ^ index * seed ^ xorKey);
                index++;
            }
            return new String(output);
        }

        private int superHashCode()
        {
            return super.hashCode();
        }
    }

    class AdClickForwarder implements AppLovinAdClickListener, ValueSource
    {
        private static char xorChar;
        private static int stateIndex = 1;
        private static int stateSeed;
        private static long xorKey;
        private static int xorInt = 2137741884;
        private AppLovinBridge outerBridge = AppLovinBridge.this;
        private AppLovinAdClickListener delegate;
        private CallSink callContext;

        AdClickForwarder(AppLovinAdClickListener listener, CallSink sink)
        {
            this.delegate = listener;
            this.callContext = sink;
        }

        @Override
        public void adClicked(AppLovinAd ad)
        {
            int next = stateIndex + 93;
            stateSeed = next % 128;
            outerBridge.forwardEvent(this, callContext,
                    decodeStream(756530604, "", '\0',
                    "",
                    "").intern(), ad);
            if (delegate != null)
            {
                next = stateSeed + 61;
                stateIndex = next % 128;
                delegate.adClicked(ad);
                next = stateSeed + 119;
                stateIndex = next % 128;
            }
        }

        @Override
        public final Object getValue()
        {
            int next = stateSeed + 75;
            stateIndex = next % 128;
            AppLovinAdClickListener listener = delegate;
            next = stateSeed + 57;
            stateIndex = next % 128;
            return listener;
        }

        // Stream decoder: the key state is advanced for every output character.
        private static String decodeStream(int keyAdjust, String stateText, char stateMask, String encoded, String keyText)
        {
            int next = stateIndex + 33;
            stateSeed = next % 128;
            char[] keyChars = null;
            if (keyText != null)
            {
                keyChars = keyText.toCharArray();
                next = stateSeed + 87;
                stateIndex = next % 128;
            }
            char[] input = null;
            if (encoded != null)
            {
                next = stateIndex + 47;
                stateSeed = next % 128;
                input = encoded.toCharArray();
                if (next % 2 != 0)
                {
                    int length = ((Object[]) null).length;
                }
            }
            char[] state = (stateText != null ? stateText.toCharArray() : null).clone();
            char[] key = keyChars.clone();
            int index = 0;
            state[0] = (char) (stateMask ^ state[0]);
            key[2] += (char) keyAdjust;
            int length = input.length;
            char[] output = new char[length];
            while (index < length)
            {
                next = stateIndex + 39;
                stateSeed = next % 128;
                if (next % 2 != 0)
                {
                    CharMixer.mix(state, key, index);
                    output[index] = (char) (((input[index] | state[(index - 5) % 4]) / xorKey + xorInt) * xorChar);
                    index += 34;
                    continue;
                }
                CharMixer.mix(state, key, index);
                output[index] = (char) (input[index] ^ state[(index + 3) % 4] ^ xorKey ^ xorInt ^ xorChar);
                index++;
            }
            return new String(output);
        }
    }

    class AdDisplayForwarder implements AppLovinAdDisplayListener, ValueSource
    {
        private static int stateIndex = 1;
        private static long xorKey = -2223991790482976094L;
        private static int stateSeed;
        private AppLovinBridge outerBridge = AppLovinBridge.this;
        private AppLovinAdDisplayListener delegate;
        private CallSink callContext;

        AdDisplayForwarder(AppLovinAdDisplayListener adDisplayListener, CallSink callSink)
        {
            this.delegate = adDisplayListener;
            this.callContext = callSink;
        }

        @Override
        public void adDisplayed(AppLovinAd ad)
        {
            int next = stateSeed + 21;
            stateIndex = next % 128;
            outerBridge.forwardEvent(this, callContext,
                    decodeBlock("")
                    .intern(), ad);
            if (delegate != null)
            {
                delegate.adDisplayed(ad);
                next = stateSeed + 63;
                stateIndex = next % 128;
            }
        }

        @Override
        public void adHidden(AppLovinAd ad)
        {
            int next = stateSeed + 15;
            stateIndex = next % 128;
            if (next % 2 == 0)
            {
                String name = decodeBlock("")
                        .intern();
                Object[] args = new Object[1];
                args[1] = ad;
                outerBridge.forwardEvent(this, callContext, name, args);
                if (delegate == null)
                {
                    return;
                }
            }
            else
            {
                outerBridge.forwardEvent(this, callContext,
                        decodeBlock("")
                        .intern(), ad);
                if (delegate == null)
                {
                    return;
                }
            }
            delegate.adHidden(ad);
            next = stateIndex + 121;
            stateSeed = next % 128;
        }

        @Override
        public final Object getValue()
        {
            int next = stateIndex + 93;
            stateSeed = next % 128;
            AppLovinAdDisplayListener listener = delegate;
            if (next % 2 != 0)
            {
                ((AdDisplayForwarder) null).superHashCode();
            }
            return listener;
        }

        // Skips a four-character header after decoding.
        private static String decodeBlock(String encoded)
        {
            int next = stateIndex + 91;
            stateSeed = next % 128;
            char[] input = encoded != null ? encoded.toCharArray() : null;
            char[] chars = StringDecoder.decode(xorKey, input);
            int index = 4;
            while (index < chars.length)
            {
                next = stateSeed + 91;
                stateIndex = next % 128;
                if (next % 2 == 0)
                {
                    int step = index % 5;
                    chars[index] = (char) ((chars[index] ^ chars[index >> 2]) * (step % xorKey));
                    index += 71;
                    continue;
                }
                chars[index] = (char) (chars[index] ^ chars[index % 4] ^ (index - 4) * xorKey);
                index++;
            }
            String result = new String(chars, 4, chars.length - 4);
            next = stateIndex + 75;
            stateSeed = next % 128;
            return result;
        }

        private int superHashCode()
        {
            return super.hashCode();
        }
    }

    private int superHashCode()
    {
        return super.hashCode();
    }
}
