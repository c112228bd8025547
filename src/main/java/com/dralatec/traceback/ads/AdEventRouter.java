package com.dralatec.traceback.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.dralatec.traceback.AdListener;
import com.dralatec.traceback.Advertising;
import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.SafeRunnable;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes ad-related telemetry events and manages ad state.
 * Tracks ad lifecycles, deduplicates events, and delegates dispatch to a handler.
 */
public class AdEventRouter extends EventTracker {

    private static char[] encodedChars;
    private static long decodeKey;
    private static final long TIMEOUT_MS;

    static {
        initStrings();
        TIMEOUT_MS = TimeUnit.SECONDS.toMillis(10L);
    }

    private Handler handler;
    private AdListener adListener;
    private CacheManager cacheManager;

    private Map<String, Long> shownTimes;
    private Map<String, Long> lastSeenTimes;
    private Map<String, Integer> impressionCounts;
    private Map<String, Integer> interactionCounts;
    private Map<String, Boolean> clickedFlags;

    private long sessionStart = System.currentTimeMillis();
    private long lastCloseTime = 0;
    private long lastCheckTime;

    /**
     * Initializes the event router with application context and a dispatch handler.
     *
     * @param context Context used to create the cache manager.
     * @param handler Handler on which events are posted for asynchronous dispatch.
     * @param dispatcher Passed on to the superclass.
     */
    public AdEventRouter(Context context, Handler handler, EventDispatcher dispatcher) {
        super(dispatcher);
        shownTimes = new HashMap<>();
        impressionCounts = new HashMap<>();
        lastSeenTimes = new HashMap<>();
        interactionCounts = new HashMap<>();
        clickedFlags = new HashMap<>();

        this.handler = handler;
        
        this.cacheManager = new CacheManager(context);
        
        ForegroundTracker.getInstance().addObserver(new ActivityLifecycleBase() {
            @Override
            public final void onAppSentToBackground(Activity activity) {
                dispatchCachedEvents();
            }

            @Override
            public final void onAppReturnedToForeground(Activity activity) {
                dispatchCachedEvents();
            }
        });
        
    }

    /**
     * Registers a listener for ad lifecycle callbacks.
     *
     * @param listener Listener to receive ad lifecycle notifications.
     */
    public final void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    /**
     * Resets the session start timestamp used for duration metrics.
     */
    public final void resetSessionStart() {
        this.sessionStart = System.currentTimeMillis();
    }

    // ---------- Ad Lifecycle ----------
    /**
     * Processes an ad display event.
     *
     * <p>A repeated display of an ad that is already shown is only recorded, not dispatched:
     * always for full-screen types, and for banner, native, native HTML and external ads when
     * it comes within 250 ms of the previous one.</p>
     *
     * @param displayMetrics JSON payload describing the display event.
     */
    public final void onAdDisplayed(JSONObject displayMetrics) {
        String id = displayMetrics.optString(EventKeys.adIdKey, "");
        boolean manualShow = displayMetrics.optBoolean(EventKeys.isManuallyShown);
        displayMetrics.remove(EventKeys.isManuallyShown);
        displayMetrics.remove(EventKeys.durationKey);
        int typeVal = displayMetrics.optInt(EventKeys.adTypeKey);
        Advertising.AdType type = Advertising.AdType.fromInt(typeVal);
        
        if (type == Advertising.AdType.EXTERNAL) {
            id = id + decode(4, '\0', 0).intern();
            try {
                displayMetrics.put(EventKeys.adIdKey, id);
            } catch (JSONException ignored) {
            }
        }
        
        long now = AdIdUtils.now();
        
        if (!manualShow && shownTimes.containsKey(id)) {
            type = Advertising.AdType.fromInt(typeVal);
            boolean shouldSuppress = type == Advertising.AdType.BANNER || type == Advertising.AdType.NATIVE ||
                                   type == Advertising.AdType.NATIVE_HTML || type == Advertising.AdType.EXTERNAL;
                                       
            if (shouldSuppress) {
                if (now - shownTimes.get(id) <= 250) {
                    shownTimes.put(id, now);
                    return;
                }
            } else {
                shownTimes.put(id, now);
                return;
            }
        }
        
        impressionCounts.put(id, 0);
        lastSeenTimes.put(id, 0L);
        
        type = Advertising.AdType.fromInt(typeVal);
        boolean requiresTiming = type != Advertising.AdType.BANNER && type != Advertising.AdType.NATIVE &&
                               type != Advertising.AdType.NATIVE_HTML && type != Advertising.AdType.EXTERNAL;
                                   
        if (requiresTiming) {
            sessionStart = displayMetrics.optLong(EventKeys.timestampKey, System.currentTimeMillis());
            interactionCounts.put(id, 1);
            clickedFlags.put(id, Boolean.FALSE);
        }
        
        if (!displayMetrics.has(EventKeys.silentKey)) {
            if (adListener != null) {
                adListener.adDisplayed(displayMetrics.optString(EventKeys.listenerIdKey), Advertising.AdType.fromInt(typeVal));
            }
            putAdvertiserId(displayMetrics);
            dispatch(decode(12, '\0', 4).intern(), displayMetrics);
        }
        
        shownTimes.put(id, now);
    }

    /**
     * Dispatches an ad request event.
     * @param requestMetrics JSON payload of the request event.
     */
    public final void onAdRequest(JSONObject requestMetrics) {
        dispatch(decode(19, '\0', 16).intern(), requestMetrics);
    }

    /**
     * Handles the start of an ad.
     * @param startMetrics JSON payload of the start event.
     */
    public final void onAdStarted(JSONObject startMetrics) {
        putDuration(startMetrics);
        putAdvertiserId(startMetrics);
        dispatch(decode(12, '\ue29f', 35).intern(), startMetrics);
    }

    /**
     * Shifts the event's timestamp by 5 ms and dispatches it after a 5 ms delay.
     * @param delayedMetrics JSON payload of the event.
     */
    public final void sendDelayed(JSONObject delayedMetrics) {
        putDuration(delayedMetrics);
        putAdvertiserId(delayedMetrics);
        
        try {
            if (delayedMetrics.has(EventKeys.timestampKey)) {
                delayedMetrics.put(EventKeys.timestampKey, delayedMetrics.optLong(EventKeys.timestampKey) + 5);
            }
        } catch (JSONException e) {
            LogUtils.LogError(decode(20, '\0', 69).intern(), decode(23, '\0', 733).intern(), e);
        }
        
        new Handler().postDelayed(new DelayedDispatchTask(this, delayedMetrics), 5);
    }

    /**
     * Dispatches an ad loaded event.
     * @param loadedMetrics JSON payload of the loaded event.
     */
    public final void onAdLoaded(JSONObject loadedMetrics) {
        dispatch(decode(11, '\0', 47).intern(), loadedMetrics);
    }

    /**
     * Dispatches an ad failed event.
     * @param failedMetrics JSON payload of the failed event.
     */
    public final void onAdFailed(JSONObject failedMetrics) {
        putDuration(failedMetrics);
        dispatch(decode(11, '\0', 58).intern(), failedMetrics);
    }

    /**
     * Dispatches an ad opened event.
     * @param openedMetrics JSON payload of the opened event.
     */
    public final void onAdOpened(JSONObject openedMetrics) {
        registerAdvertiser(openedMetrics);
        try {
            Advertising.AdType type = Advertising.AdType.fromInt(openedMetrics.getInt(EventKeys.adTypeKey));
            boolean isLegacy = type == Advertising.AdType.BANNER || type == Advertising.AdType.NATIVE ||
                             type == Advertising.AdType.NATIVE_HTML || type == Advertising.AdType.EXTERNAL;
            
            if (!openedMetrics.has(EventKeys.durationKey) && !isLegacy) {
                long now = openedMetrics.optLong(EventKeys.timestampKey, System.currentTimeMillis());
                openedMetrics.put(EventKeys.durationKey, now - sessionStart);
            }
        } catch (JSONException e) {
            LogUtils.LogError(decode(20, '\0', 69).intern(), decode(50, '\0', 89).intern());
        }
        
        dispatch(decode(11, '\u9436', 139).intern(), openedMetrics);
    }

    /**
     * Handles an ad impression event.
     *
     * <p>An impression that comes with the same last touch as the previous one for the ad is
     * treated as a repeat: it is not counted, and it is dispatched only when it carries a
     * target URL. Other impressions increase the ad's display count.</p>
     *
     * @param impressionMetrics JSON payload of the impression event.
     */
    public final void onAdImpression(JSONObject impressionMetrics) {
        JSONObject copy = JsonUtils.copyJson(impressionMetrics);
        String id = impressionMetrics.optString(EventKeys.adIdKey, "");
        boolean isRepeat = impressionMetrics.optBoolean(EventKeys.isRepeatKey);
        Advertising.AdType type = Advertising.AdType.fromInt(impressionMetrics.optInt(EventKeys.adTypeKey));
        boolean requiresTiming = impressionMetrics.has(EventKeys.adTypeKey) && type != Advertising.AdType.BANNER &&
                type != Advertising.AdType.NATIVE && type != Advertising.AdType.NATIVE_HTML && type != Advertising.AdType.EXTERNAL;

        // The display goes first, as it restarts the ad's counts and session start.
        if (impressionMetrics.optBoolean(EventKeys.isImplicitlyTracked) && requiresTiming && !shownTimes.containsKey(id)) {
            onAdDisplayed(copy);
        }
        
        if (!isRepeat) {
            Long lastSeen = lastSeenTimes.get(id);
            long lastTouchStart = TouchMonitor.getInstance().getLastTouch().getStartMillis();
            if (lastSeen != null && lastTouchStart == lastSeen.longValue()) {
                isRepeat = true;
            }
            lastSeenTimes.put(id, lastTouchStart);
        }
        
        if (!isRepeat) {
            Integer count = impressionCounts.get(id);
            impressionCounts.put(id, (count == null ? 0 : count) + 1);
        }
        
        putAdvertiserId(impressionMetrics);
        registerAdvertiser(impressionMetrics);
        
        try {
            if (!impressionMetrics.has(EventKeys.durationKey) && requiresTiming) {
                long now = impressionMetrics.optLong(EventKeys.timestampKey, System.currentTimeMillis());
                impressionMetrics.put(EventKeys.durationKey, now - sessionStart);
            }
            
            if (!isRepeat && impressionCounts.get(id) > 1) {
                impressionMetrics.put(decode(8, '\0', 150).intern(), impressionCounts.get(id));
            }
        } catch (JSONException e) {
            LogUtils.LogError(decode(20, '\0', 69).intern(), decode(49, '\u347e', 158).intern());
        }
        
        if (isRepeat) {
            if (impressionMetrics.has(EventKeys.targetUrlKey)) {
                dispatch(decode(11, '\u9436', 139).intern(), impressionMetrics);
            }
        } else {
            dispatch(decode(10, '\0', 207).intern(), impressionMetrics);
        }
    }

    /**
     * Dispatches an ad removed event.
     * @param removedMetrics JSON payload of the removed event.
     */
    public final void onAdRemoved(JSONObject removedMetrics) {
        removedMetrics.remove(decode(9, '\u8a3a', 217).intern());
        dispatch(decode(13, '\u2aa1', 226).intern(), removedMetrics);
    }

    /**
     * Dispatches an ad completed event.
     * @param completedMetrics JSON payload of the completed event.
     */
    public final void onAdCompleted(JSONObject completedMetrics) {
        try {
            Advertising.AdType type = Advertising.AdType.fromInt(completedMetrics.getInt(EventKeys.adTypeKey));
            boolean isLegacy = type == Advertising.AdType.BANNER || type == Advertising.AdType.NATIVE ||
                              type == Advertising.AdType.NATIVE_HTML || type == Advertising.AdType.EXTERNAL;
                              
            if (!completedMetrics.has(EventKeys.durationKey) && !isLegacy) {
                long now = completedMetrics.optLong(EventKeys.timestampKey, System.currentTimeMillis());
                completedMetrics.put(EventKeys.durationKey, now - sessionStart);
            }
        } catch (JSONException e) {
            LogUtils.LogError(decode(20, '\0', 69).intern(), decode(51, '\0', 239).intern());
        }
        
        dispatch(decode(12, '\0', 290).intern(), completedMetrics);
    }

    /**
     * Dispatches an external click event.
     * @param externalClickMetrics JSON payload of the external click event.
     */
    public final void onAdExternalClicked(JSONObject externalClickMetrics) {
        try {
            Advertising.AdType type = Advertising.AdType.fromInt(externalClickMetrics.getInt(EventKeys.adTypeKey));
            boolean isLegacy = type == Advertising.AdType.BANNER || type == Advertising.AdType.NATIVE ||
                              type == Advertising.AdType.NATIVE_HTML || type == Advertising.AdType.EXTERNAL;
                              
            if (!externalClickMetrics.has(EventKeys.durationKey) && !isLegacy) {
                long now = externalClickMetrics.optLong(EventKeys.timestampKey, System.currentTimeMillis());
                externalClickMetrics.put(EventKeys.durationKey, now - sessionStart);
            }
        } catch (JSONException e) {
            LogUtils.LogError(decode(20, '\0', 69).intern(), decode(50, '\uf1a0', 302).intern());
        }
        
        dispatch(decode(11, '\0', 352).intern(), externalClickMetrics);
    }

    /**
     * Dispatches an ad skipped event.
     * @param skippedMetrics JSON payload of the skipped event.
     */
    public final void onAdSkipped(JSONObject skippedMetrics) {
        try {
            Advertising.AdType type = Advertising.AdType.fromInt(skippedMetrics.getInt(EventKeys.adTypeKey));
            boolean isLegacy = type == Advertising.AdType.BANNER || type == Advertising.AdType.NATIVE ||
                              type == Advertising.AdType.NATIVE_HTML || type == Advertising.AdType.EXTERNAL;
                              
            if (!skippedMetrics.has(EventKeys.durationKey) && !isLegacy) {
                long now = skippedMetrics.optLong(EventKeys.timestampKey, System.currentTimeMillis());
                skippedMetrics.put(EventKeys.durationKey, now - sessionStart);
            }
        } catch (JSONException e) {
            LogUtils.LogError(decode(20, '\0', 69).intern(), decode(48, '\0', 363).intern());
        }
        
        dispatch(decode(9, '\ubf24', 411).intern(), skippedMetrics);
    }

    /**
     * Resolves the advertiser package of the event and marks the event as cached
     * when the cache already knows it, or stores it in the cache otherwise.
     * @param registryMetrics JSON payload of the event.
     */
    private void registerAdvertiser(JSONObject registryMetrics) {
        if (registryMetrics.has(EventKeys.targetUrlKey) && !registryMetrics.has(EventKeys.targetPackageKey)) {
            try {
                String packageName = AdIdUtils.getPackageName(registryMetrics.optString(EventKeys.targetUrlKey));
                registryMetrics.put(EventKeys.targetPackageKey, packageName);
            } catch (JSONException e) {
                LogUtils.LogError(decode(20, '\0', 69).intern(), decode(35, '\0', 420).intern() + e.getLocalizedMessage());
            }
        }
        
        String advertiserId = registryMetrics.optString(EventKeys.targetPackageKey);
        if (TextUtils.isEmpty(advertiserId) && registryMetrics.optInt(EventKeys.advertiserIdTypeKey, -1) == Advertising.AdvertiserIdType.PACKAGE_NAME.getValue()) {
            advertiserId = registryMetrics.optString(EventKeys.advertiserIdKey);
        }
        
        if (!TextUtils.isEmpty(advertiserId) && cacheManager.getExpiryStore().contains(advertiserId)) {
            try {
                registryMetrics.put(decode(9, '\0', 455).intern(), true);
            } catch (JSONException e) {
                LogUtils.LogError(decode(20, '\0', 69).intern(), decode(38, '\u0d92', 464).intern() + e.getLocalizedMessage());
            }
        } else if (!TextUtils.isEmpty(advertiserId)) {
            cacheManager.store(advertiserId, registryMetrics.optLong(EventKeys.timestampKey, System.currentTimeMillis()), registryMetrics);
            try {
                registryMetrics.put(EventKeys.adJsonKey, true);
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * Adds the advertiser id and its type (package name, Amazon id or domain) to the payload.
     * @param interactionMetrics JSON payload of the event.
     */
    private static void putAdvertiserId(JSONObject interactionMetrics) {
        if (!interactionMetrics.has(EventKeys.advertiserIdKey)) {
            try {
                String domain = interactionMetrics.optString(EventKeys.domainKey);
                
                if (TextUtils.isEmpty(domain)) {
                    domain = interactionMetrics.optString(EventKeys.adUriKey);
                }
                
                String packageName = AdIdUtils.getPackageName(domain);
                if (TextUtils.isEmpty(packageName)) {
                   
                    String amazonId = AdIdUtils.getAmazonId(domain);
                    if (!TextUtils.isEmpty(amazonId)) {
                        interactionMetrics.put(EventKeys.advertiserIdKey, amazonId);
                        interactionMetrics.put(EventKeys.advertiserIdTypeKey, Advertising.AdvertiserIdType.AMAZON_ID.getValue());
                    } else {
                        String webDomain = AdIdUtils.getDomain(domain);
                        if (!TextUtils.isEmpty(webDomain)) {
                            interactionMetrics.put(EventKeys.advertiserIdKey, webDomain);
                            interactionMetrics.put(EventKeys.advertiserIdTypeKey, Advertising.AdvertiserIdType.DOMAIN.getValue());
                        }
                    }
                } else {
                    interactionMetrics.put(EventKeys.advertiserIdKey, packageName);
                    interactionMetrics.put(EventKeys.advertiserIdTypeKey, Advertising.AdvertiserIdType.PACKAGE_NAME.getValue());
                }
            } catch (JSONException e) {
                LogUtils.LogError(decode(20, '\0', 69).intern(), decode(33, '\0', 502).intern(), e);
            }
        }
    }

    /**
     * Dispatches an ad closed event. An implicitly tracked close of an ad that was not
     * shown, more than 2 seconds after the last close, first reports a display.
     * @param closedMetrics JSON payload of the closed event.
     */
    public final void onAdClosed(JSONObject closedMetrics) {
        String id = closedMetrics.optString(EventKeys.adIdKey, "");
        if (Advertising.AdType.fromInt(closedMetrics.optInt(EventKeys.adTypeKey)) == Advertising.AdType.EXTERNAL) {
            // external ads are recorded as shown under their suffixed id, see onAdDisplayed
            id = id + decode(4, '\0', 0).intern();
        }
        boolean reportDisplayFirst = false;
        
        boolean implicitlyTracked = closedMetrics.optBoolean(EventKeys.isImplicitlyTracked);
        
        if (implicitlyTracked && !shownTimes.containsKey(id)) {
            long now = closedMetrics.optLong(EventKeys.timestampKey, System.currentTimeMillis());
            if (now - lastCloseTime > 2000) {
                reportDisplayFirst = true;
            }
        }
        
        if (reportDisplayFirst) {
            JSONObject copy = JsonUtils.copyJson(closedMetrics);
            onAdDisplayed(copy);
        }
        
        putDuration(closedMetrics);
        putAdvertiserId(closedMetrics);
        
        if (adListener != null) {
            adListener.adClosed(closedMetrics.optString(EventKeys.listenerIdKey),
                    Advertising.AdType.fromInt(closedMetrics.optInt(EventKeys.adTypeKey)));
        }
        dispatch(decode(9, '\u82c6', 535).intern(), closedMetrics);
        
        shownTimes.remove(id);
        lastCloseTime = closedMetrics.optLong(EventKeys.timestampKey, System.currentTimeMillis());
    }

    /**
     * Marks the ad as clicked, counts the interaction and dispatches it.
     * @param interactionMetrics JSON payload of the interaction event.
     */
    public final void onAdRepeated(JSONObject interactionMetrics) {
        String id = interactionMetrics.optString(EventKeys.adIdKey, "");
        clickedFlags.put(id, Boolean.TRUE);
        
        Integer count = interactionCounts.get(id);
        interactionCounts.put(id, (count == null ? 0 : count) + 1);
        
        int interactionCount = 0;
        Integer storedCount = interactionCounts.get(id);
        if (storedCount != null) {
            interactionCount = storedCount.intValue();
        }
        
        if (interactionCount > 1) {
            putInteractionCount(interactionMetrics);
        }
        
        putDuration(interactionMetrics);
        dispatch(decode(13, '\uf3fe', 544).intern(), interactionMetrics);
    }

    /**
     * Dispatches an engagement event, adding the interaction count when it is above one.
     *
     * @param interactionMetrics JSON payload of the interaction event.
     */
    public final void onAdEngaged(JSONObject interactionMetrics) {
        String id = interactionMetrics.optString(EventKeys.adIdKey, "");
        Integer storedCount = interactionCounts.get(id);
        int count = storedCount != null ? storedCount.intValue() : 0;
        
        if (count > 1) {
            putInteractionCount(interactionMetrics);
        }
        
        putDuration(interactionMetrics);
        dispatch(decode(13, '\ua579', 557).intern(), interactionMetrics);
    }

    /**
     * Dispatches a click event; the interaction is counted unless the ad was already marked as clicked.
     *
     * @param clickMetrics JSON payload of the click event.
     */
    public final void onAdStopped(JSONObject clickMetrics) {
        String id = clickMetrics.optString(EventKeys.adIdKey, "");
        boolean isAlreadyClicked = (clickedFlags.get(id) != null && clickedFlags.get(id)) ? true : false;
        
        if (!isAlreadyClicked) {
            Integer storedCount = interactionCounts.get(id);
            int currentCount = (storedCount == null ? 0 : storedCount.intValue());
            interactionCounts.put(id, currentCount + 1);
        }
        
        Integer finalizedCount = interactionCounts.get(id);
        int interactionCount = (finalizedCount == null ? 0 : finalizedCount.intValue());
        
        if (interactionCount > 1) {
            putInteractionCount(clickMetrics);
        }
        
        putDuration(clickMetrics);
        putAdvertiserId(clickMetrics);
        dispatch(decode(15, '\0', 570).intern(), clickMetrics);
    }

    /**
     * Dispatches an ad paused event.
     *
     * @param pausedMetrics JSON payload of the event.
     */
    public final void onAdPaused(JSONObject pausedMetrics) {
        putDuration(pausedMetrics);
        dispatch(decode(11, '\0', 585).intern(), pausedMetrics);
    }

    /**
     * Dispatches an ad resumed event.
     *
     * @param resumedMetrics JSON payload of the event.
     */
    public final void onAdResumed(JSONObject resumedMetrics) {
        dispatch(decode(12, '\0', 596).intern(), resumedMetrics);
    }

    /**
     * Dispatches an ad muted event.
     *
     * @param mutedMetrics JSON payload of the event.
     */
    public final void onAdMuted(JSONObject mutedMetrics) {
        dispatch(decode(9, '\0', 608).intern(), mutedMetrics);
    }

    /**
     * Dispatches an ad loading event.
     *
     * @param loadingMetrics JSON payload of the event.
     */
    public final void onAdLoading(JSONObject loadingMetrics) {
        dispatch(decode(13, '\u35cb', 617).intern(), loadingMetrics);
    }

    /**
     * Dispatches a reward event after registering its advertiser.
     *
     * @param rewardMetrics JSON payload of the event.
     */
    public final void onAdReward(JSONObject rewardMetrics) {
        registerAdvertiser(rewardMetrics);
        dispatch(decode(11, '\0', 630).intern(), rewardMetrics);
    }

    /**
     * Dispatches an ad progress event.
     *
     * @param progressMetrics JSON payload of the event.
     */
    public final void onAdProgress(JSONObject progressMetrics) {
        dispatch(decode(10, '\0', 641).intern(), progressMetrics);
    }

    /**
     * Dispatches an ad error event.
     *
     * @param errorMetrics JSON payload of the event.
     */
    public final void onAdError(JSONObject errorMetrics) {
        dispatch(decode(11, '\u6e98', 651).intern(), errorMetrics);
    }

    /**
     * Dispatches an ad cached event.
     *
     * @param cachedMetrics JSON payload of the event.
     */
    public final void onAdCached(JSONObject cachedMetrics) {
        dispatch(decode(11, '\0', 662).intern(), cachedMetrics);
    }

    /**
     * Dispatches an ad stale event.
     *
     * @param staleMetrics JSON payload of the event.
     */
    public final void onAdStale(JSONObject staleMetrics) {
        dispatch(decode(11, '\0', 673).intern(), staleMetrics);
    }

    /**
     * Dispatches an ad refresh event.
     *
     * @param refreshMetrics JSON payload of the event.
     */
    public final void onAdRefresh(JSONObject refreshMetrics) {
        dispatch(decode(10, '\udb3c', 684).intern(), refreshMetrics);
    }

    /**
     * Dispatches an ad visible event.
     *
     * @param visibleMetrics JSON payload of the event.
     */
    public final void onAdVisible(JSONObject visibleMetrics) {
        dispatch(decode(11, '\ucd96', 694).intern(), visibleMetrics);
    }

    /**
     * Dispatches an ad hidden event.
     *
     * @param hiddenMetrics JSON payload of the event.
     */
    public final void onAdHidden(JSONObject hiddenMetrics) {
        dispatch(decode(15, '\0', 705).intern(), hiddenMetrics);
    }

    /**
     * Dispatches an ad expired event.
     *
     * @param expiredMetrics JSON payload of the event.
     */
    public final void onAdExpired(JSONObject expiredMetrics) {
        dispatch(decode(13, '\0', 720).intern(), expiredMetrics);
    }

    /**
     * Adds the ad's interaction count to the payload.
     *
     * @param interactionMetrics JSON payload of the event.
     */
    private void putInteractionCount(JSONObject interactionMetrics) {
        try {
            String id = interactionMetrics.optString(EventKeys.adIdKey, "");
            String key = decode(7, '\0', 756).intern();
            Integer storedCount = interactionCounts.get(id);
            int count = storedCount != null ? storedCount.intValue() : 0;
            
            interactionMetrics.put(key, count);
        } catch (JSONException e) {
            LogUtils.LogError(decode(20, '\0', 69).intern(), decode(30, '\u18b4', 763).intern() + e.getLocalizedMessage());
        }
    }

    /**
     * Adds the time since the session start to the payload of full-screen ad types,
     * unless a duration is already present.
     *
     * @param durationMetrics JSON payload of the event.
     */
    private void putDuration(JSONObject durationMetrics) {
        try {
            if (!durationMetrics.has(EventKeys.durationKey)) {
                Advertising.AdType type = Advertising.AdType.fromInt(durationMetrics.getInt(EventKeys.adTypeKey));
                boolean isLegacy = (type == Advertising.AdType.BANNER) || (type == Advertising.AdType.NATIVE) ||
                                 (type == Advertising.AdType.NATIVE_HTML) || (type == Advertising.AdType.EXTERNAL);
                                 
                if (!isLegacy) {
                    long now = durationMetrics.optLong(EventKeys.timestampKey, System.currentTimeMillis());
                    durationMetrics.put(EventKeys.durationKey, now - sessionStart);
                }
            }
        } catch (JSONException e) {
            LogUtils.LogError(decode(20, '\0', 69).intern(), decode(13, '\ub9c6', 793).intern() + EventKeys.durationKey
                    + decode(10, '\ueea8', 806).intern() + e.getLocalizedMessage());
        }
    }

    /**
     * Cleans up the payload and posts the event to the handler.
     *
     * @param eventName Event name.
     * @param dispatchMetrics JSON payload of the event.
     */
    public final void dispatch(String eventName, JSONObject dispatchMetrics) {
        dispatchCachedEvents();
        
        if (dispatchMetrics.optString(EventKeys.adIdKey, "").equals("")) {
            dispatchMetrics.remove(EventKeys.adIdKey);
        }
        dispatchMetrics.optBoolean(EventKeys.isImplicitlyTracked, false);
        dispatchMetrics.remove(EventKeys.isImplicitlyTracked);
        
        Runnable postTask = new SafeRunnable() {
            @Override
            public final void safeRun() {
                dispatchEvent(eventName, dispatchMetrics);
            }
        };
        handler.post(postTask);
    }

    /**
     * At most once per timeout, dispatches the events held by the cache.
     */
    private void dispatchCachedEvents() {
        long now = System.currentTimeMillis();
        long timeoutSinceLastCheck = now - lastCheckTime;
        
        if (timeoutSinceLastCheck > TIMEOUT_MS) {
            lastCheckTime = System.currentTimeMillis();
            
            cacheManager.loadAll(new CacheManager.LoadCallback() {
                private final byte[] encodedBytes = {};
                private short[] encodedShorts;
                private final int charBase = 968009276;
                private final int lengthOffset = 26;
                private final int indexBase = 2099969889;

                @Override
                public final void onLoaded(Map<String, JSONObject> cachedEvents) {
                    for (JSONObject cachedEvent : cachedEvents.values()) {
                        AdEventRouter.this.dispatch(decodeEntry((short) -17, -27, -2099969889, -968009179, (byte) 127).intern(),
                                cachedEvent);
                    }
                }

                // Decodes an entry of this callback's packed string table
                private String decodeEntry(short shift, int length, int index, int firstChar, byte mask) {
                    StringBuilder builder = new StringBuilder();
                    int count = length + lengthOffset;
                    boolean lengthFromTable = count == -1;
                    if (lengthFromTable) {
                        if (encodedBytes != null) {
                            count = (byte) (encodedBytes[indexBase + index] + lengthOffset);
                        } else {
                            count = (short) (encodedShorts[indexBase + index] + lengthOffset);
                        }
                    }
                    if (count > 0) {
                        int position = index + count - 2 + indexBase + (lengthFromTable ? 1 : 0);
                        char c = (char) (firstChar + charBase);
                        builder.append(c);
                        for (int n = 1; n < count; n++) {
                            if (encodedBytes != null) {
                                c += (byte) (encodedBytes[position] + shift) ^ mask;
                            } else {
                                c += (short) (encodedShorts[position] + shift) ^ mask;
                            }
                            position--;
                            builder.append(c);
                        }
                    }
                    return builder.toString();
                }
            });
        }
    }

    // Decodes an entry of the packed string table
    private static String decode(int length, char key, int offset) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (encodedChars[offset + index] ^ index * decodeKey ^ key);
        }
        return new String(chars);
    }

    static void initStrings() {
        try {
            char[] chars = new char[816];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 816);
            encodedChars = chars;
            decodeKey = -3725425103854291553L;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
