package com.dralatec.traceback.ads;

import android.net.Uri;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.AdSettings;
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
import java.util.List;
import java.util.Vector;

/**
 * Static pass-through accessors over Smaato SDK objects, plus factories for the listener wrapper
 * inner classes. Every accessor calls straight into its argument, so a null argument throws
 * NullPointerException.
 */
public final class AdEventBridge2 extends ScriptBridge {
    // Control-flow counters updated on every call.
    private static int flowCounter;
    /**
     * Both counters are always reduced with % 128 after each add, so they stay in 0..127. For
     * example, flowState 127 + 49 = 176 becomes 48. flowState starts at 1, so the first
     * getClickUrl call stores 50 in flowCounter and then (50 + 91) % 128 = 13 in flowState.
     */
    private static int flowState = 1;
    private static char[] encodedChars;
    private static long decodeKey;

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
            ((AdEventBridge2) null).superHashCode();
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
                ((AdEventBridge2) null).superHashCode();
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
                ((AdEventBridge2) null).superHashCode();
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
                ((AdEventBridge2) null).superHashCode();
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
                ((AdEventBridge2) null).superHashCode();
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
    static Enum parseVideoState(String s) {
        // s must not be null, since s.hashCode() is called on it. Matching is exact and
        // case-sensitive. Any unmatched name leaves index at -1 and returns null.
        int step = flowState + 23;
        flowCounter = step % 128;
        int parity = step % 2;
        int index = -1;
        int hashCode = s.hashCode();
        int zero = 0;
        // The switch only narrows the choice by hash. Each case still checks equals, because
        // different strings can share a hash code and must not map to a state.
        switch (hashCode) {
            case -2026200673:
                if (s.equals(decodeString15(2078, '\u169b', 7).intern())) {
                    index = 4;
                }
                break;
            case -1941992146:
                if ((s.equals(decodeString15(2065, '\u484d', 6).intern()) ? 1 : zero) != 1) {
                    break;
                }
                index = 2;
                break;
            case -1166336595:
                if (s.equals(decodeString15(2071, '\0', 7).intern())) {
                    int caseStep = flowCounter + 89;
                    flowState = caseStep % 128;
                    int caseParity = caseStep % 2;
                    index = 3;
                }
                break;
            case 66096429:
                if (s.equals(decodeString15(2052, '\u31b7', 5).intern())) {
                    index = 0;
                }
                break;
            case 108966002:
                if ((s.equals(decodeString15(2057, '\ufae0', 8).intern()) ? 45 : 4) != 4) {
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
    static AlertBannerStateListenerWrapper newAlertBannerStateListenerWrapper(AdEventBridge2 owner, AlertBannerStateListener listener, EventContext context) {
        AlertBannerStateListenerWrapper wrapper = owner.new AlertBannerStateListenerWrapper(listener, context);
        int step = flowState + 33;
        flowCounter = step % 128;
        int parity = step % 2;
        return wrapper;
    }

    /**
     * Binds a banner state listener and its event context to owner, in the same way as the alert
     * variant.
     */
    static BannerStateListenerWrapper newBannerStateListenerWrapper(AdEventBridge2 owner, BannerStateListener listener, EventContext context) {
        BannerStateListenerWrapper wrapper = owner.new BannerStateListenerWrapper(listener, context);
        int step = flowCounter + 125;
        flowState = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 1) {
            return wrapper;
        }
        try {
            ((AdEventBridge2) null).superHashCode();
            return wrapper;
        } catch (Throwable error) {
            throw error;
        }
    }

    /**
     * Builds the interstitial listener wrapper bound to owner. The original listener and context
     * are handed to it unchanged.
     */
    static AdEventBridge2.InterstitialAdListenerWrapper newInterstitialAdListenerWrapper(AdEventBridge2 owner, InterstitialAdListener listener, EventContext context) {
        AdEventBridge2.InterstitialAdListenerWrapper wrapper = owner.new InterstitialAdListenerWrapper(listener, context);
        int step = flowState + 15;
        flowCounter = step % 128;
        int parity = step % 2;
        return wrapper;
    }

    /**
     * Use this together with setVastAdListener so the view reports to the wrapper, which holds the
     * original listener.
     */
    static VastAdListenerWrapper newVastAdListenerWrapper(AdEventBridge2 owner, VASTAdListener listener, EventContext context) {
        VastAdListenerWrapper wrapper = owner.new VastAdListenerWrapper(listener, context);
        int step = flowState + 39;
        flowCounter = step % 128;
        int parity = step % 2;
        return wrapper;
    }

    /**
     * Wraps a general ad listener for owner. As with the other factories, owner must not be null.
     */
    static AdListenerWrapper newAdListenerWrapper(AdEventBridge2 owner, AdListenerInterface adListener, EventContext context) {
        AdListenerWrapper wrapper = owner.new AdListenerWrapper(adListener, context);
        int step = flowState + 35;
        flowCounter = step % 128;
        int parity = step % 2;
        return wrapper;
    }

    /**
     * Wraps a rewarded video listener for owner, keeping the supplied context.
     */
    static RewardedVideoListenerWrapper newRewardedVideoListenerWrapper(AdEventBridge2 owner, RewardedVideoListener listener, EventContext context) {
        RewardedVideoListenerWrapper wrapper = owner.new RewardedVideoListenerWrapper(listener, context);
        int step = flowState + 27;
        flowCounter = step % 128;
        int parity = step % 2;
        return wrapper;
    }

    /**
     * Wraps a plain video listener for owner, keeping the supplied context.
     */
    static VideoListenerWrapper newVideoListenerWrapper(AdEventBridge2 owner, VideoListener listener, EventContext context) {
        VideoListenerWrapper wrapper = owner.new VideoListenerWrapper(listener, context);
        int step = flowCounter + 95;
        flowState = step % 128;
        int parity = step % 2;
        return wrapper;
    }

    /**
     * Wraps a VideoInterface rather than a listener. The wrapper receives the video object itself
     * together with the context.
     */
    static VideoInterfaceWrapper newVideoInterfaceWrapper(AdEventBridge2 owner, VideoInterface video, EventContext context) {
        VideoInterfaceWrapper wrapper = owner.new VideoInterfaceWrapper(video, context);
        int step = flowCounter + 41;
        flowState = step % 128;
        int parity = step % 2;
        return wrapper;
    }

    // Decodes a string from the shared character table.
    private static String decodeString15(int start, char key, int n) {
        char[] chars = new char[n];

        int step = flowState + 5;
        flowCounter = step % 128;
        int parity = step % 2;
        int i = 0;
        while (i < n) {
            // The XOR is done in long because decodeKey is long, so i * decodeKey may exceed the
            // char range. Only the low 16 bits survive the cast.
            chars[i] = (char) (int) (encodedChars[start + i] ^ i * decodeKey ^ key);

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
}
