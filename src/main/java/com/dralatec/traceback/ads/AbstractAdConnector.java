/*
 * Bridges an ad-network integration to the agent. Handler setup calls go into an AdRegistry. Named
 * events turn into calls on the agent's ad event sender. Thread helpers and remote-config lookups
 * are also exposed. Local events flow through registeredEvents, a map from event name to
 * LocalEvent that registerForEvent fills and that the activity and view dispatch methods read.
 * View listeners are wrapped so a "before" listener runs on the calling thread and the adapter
 * then runs on the connector thread. Outgoing event data is stamped with the connector's name and
 * versions before being copied and sent.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import com.dralatec.traceback.ActivityAdListener;
import com.dralatec.traceback.CallbackSafeRunnable;
import com.dralatec.traceback.ConnectorEventExpander;
import com.dralatec.traceback.FieldDefinition;
import com.dralatec.traceback.FrameListener;
import com.dralatec.traceback.IActivityAdListener;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.IConnectorAdListener;
import com.dralatec.traceback.IViewAdListener;
import com.dralatec.traceback.IWindowViewAdListener;
import com.dralatec.traceback.JsCallback;
import com.dralatec.traceback.LocalEvent;
import com.dralatec.traceback.LocalEventConsts;
import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.SafeRunnable;
import com.dralatec.traceback.DralatecConnector;
import com.dralatec.traceback.ViewAdListener;
import com.dralatec.traceback.ViewFilter;
import com.dralatec.traceback.WindowViewAdListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor calls setupListeners() and register() only after every field is assigned and the
 * tracker observer is added, so both can use the map, the registry and the sender.
 */
public abstract class AbstractAdConnector extends LocalEventConsts
        implements IConnectorAdListener, AppStateListener {
    // Lookup table for decodeString().
    private static char[] charTable = {};
    /**
     * decodeString multiplies this by each character index and XORs the product into that
     * character.
     */
    private final static long cipherKey = 6858326018285199092L;
    /**
     * Fetched once from the agent in the constructor; sendEvent routes every recognised event name
     * to it.
     */
    private AdEventRouter adEventSender;

    private DralatecConnector connector;
    /**
     * Held only as the result of the agent's copyJSONObject, and handed out through that method
     * again in getCurrentJson.
     */
    private JSONObject currentJson;
    /**
     * One listener per event name: a second registration under the same name replaces the first,
     * because put overwrites.
     */
    Map<String, LocalEvent> registeredEvents;
    /**
     * Holds the activity, window-view and view handlers; the setup and clear methods below only
     * delegate to it.
     */
    private AdRegistry adHandlers;

    /**
     * The connector must be non-null and already have an agent, because the sender is read from it
     * on the next line.
     */
    protected AbstractAdConnector(DralatecConnector connector) {
        this.connector = connector;
        adEventSender = connector.getAgent().getAdEventSender();

        registeredEvents = new HashMap<>();
        adHandlers = new AdRegistry();
        // The tracker keeps a reference to this connector until unregisterFromAllEvents removes
        // it.
        ForegroundTracker.getInstance().addObserver(this);
        setupListeners();
        register();
    }

    @Override
    public DralatecConnector getConnector() {
        return connector;
    }

    @Override
    public Context getContext() {
        return getConnector().getContext();
    }

    @Override
    public IAgent getAgent() {
        return getConnector().getAgent();
    }

    @Override
    public void addEventExpander(ConnectorEventExpander connectorEventExpander) {
        // Goes through the agent each time rather than through the cached adEventSender field.
        getAgent().getAdEventSender().addExpander(connectorEventExpander);
    }

    @Override
    @Deprecated
    public void setupActivityListener(JSONObject entrance) {
        // The network name comes from the entrance JSON. It is wrapped in a LegacyAdListener
        // passed as the "before" listener; the null adapter is replaced by a default in the
        // three-argument overload.
        final String networkName = entrance.optString(decodeString(14, '\0', 0).intern());
        setupActivityAdHandler(entrance, null, new LegacyAdListener(this, networkName));
    }

    @Override
    @Deprecated
    public void removeActivityListener(JSONObject entrance) {
        // The entrance argument is ignored; every activity handler is cleared, not only the one
        // set up for this entrance.
        clearActivityAdHandlers();
    }

    @Override
    @Deprecated
    public void setupWindowViewListener(JSONObject entrance) {
        final String networkName = entrance.optString(decodeString(14, '\0', 0).intern());
        setupWindowViewAdHandler(entrance, null, new LegacyAdListener(this, networkName));
    }

    @Override
    @Deprecated
    public void removeWindowViewListener(JSONObject entrance) {
        // Like the other legacy remove methods, this ignores entrance and clears the whole
        // category.
        clearWindowViewAdHandlers();
    }

    @Override
    @Deprecated
    public void setupViewListeners(JSONObject entrance) {
        setupViewListeners(entrance, null);
    }

    @Override
    @Deprecated
    public void setupViewListeners(JSONObject entrance, ViewFilter viewFilter) {
        final String networkName = entrance.optString(decodeString(14, '\0', 0).intern());
        // A null ViewFilter here is passed on unchanged to the filtered registration path.
        setupViewAdsHandler(entrance, null, new LegacyAdListener(this, networkName), viewFilter);
    }

    @Override
    @Deprecated
    public void removeViewListeners(JSONObject entrance) {
        clearViewAdsHandlers();
    }

    @Override
    public void setupFrameListener(FrameListener listener) {
        getAgent().setupFrameListener(listener);
    }

    @Override
    public void removeFrameListener(FrameListener listener) {
        getAgent().removeFrameListener(listener);
    }

    @Override
    public void setupActivityAdHandler(JSONObject entrance, IActivityAdListener adapter) {
        setupActivityAdHandler(entrance, adapter, null);
    }

    @Override
    public void setupActivityAdHandler(JSONObject entrance, IActivityAdListener adapter,
                                       IActivityAdListener before) {
        // Both listeners are replaced by default no-op-style instances when null, so the pair
        // registered below never holds null.
        if (adapter == null) {
            adapter = new ActivityAdListener();
        }
        if (before == null) {
            before = new ActivityAdListener();
        }
        // The pair is registered together with a ConnectorActivityLifecycle bound to this
        // connector.
        adHandlers.addActivityListener(entrance, new ActivityAdListenerPair(this, before, adapter), new ConnectorActivityLifecycle(this));
    }

    @Override
    public void clearActivityAdHandlers() {
        adHandlers.clearActivityAds();
    }

    @Override
    public void setupWindowViewAdHandler(JSONObject entrance, IWindowViewAdListener adapter) {
        setupWindowViewAdHandler(entrance, adapter, null);
    }

    @Override
    public void setupWindowViewAdHandler(JSONObject entrance, IWindowViewAdListener adapter,
                                         IWindowViewAdListener before) {
        if (adapter == null) {
            adapter = new WindowViewAdListener();
        }
        if (before == null) {
            before = new WindowViewAdListener();
        }
        adHandlers.addWindowListener(entrance, new WindowViewAdListenerPair(this, before, adapter));
    }

    @Override
    public void clearWindowViewAdHandlers() {
        adHandlers.clearWindowAds();
    }

    @Override
    public void setupViewAdsHandler(JSONObject entrance, IViewAdListener adapter) {
        // The cast is needed because a bare null would match both this overload and the ViewFilter
        // overload.
        setupViewAdsHandler(entrance, adapter, (IViewAdListener)null);
    }

    @Override
    public void setupViewAdsHandler(JSONObject entrance, IViewAdListener adapter, IViewAdListener before) {
        // Registered without any filter, unlike the four-argument overload, which passes a
        // ViewFilter to the registry.
        adHandlers.addViewListenerUnfiltered(entrance, wrapViewListeners(adapter, before));
    }

    @Override
    public void setupViewAdsHandler(JSONObject entrance, IViewAdListener adapter, ViewFilter viewFilter) {
        setupViewAdsHandler(entrance, adapter, null, viewFilter);
    }

    @Override
    public void setupViewAdsHandler(JSONObject entrance, IViewAdListener adapter,
                                    IViewAdListener before, ViewFilter viewFilter) {
        adHandlers.addViewListener(entrance, wrapViewListeners(adapter, before), viewFilter);
    }

    @Override
    public void clearViewAdsHandlers() {
        adHandlers.clearViewAds();
    }

    @Override
    public JSONObject getCurrentJson() {
        return getAgent().copyJSONObject(currentJson);
    }

    @Override
    public void setCurrentJson(JSONObject currentJson) {
        // The extra true argument is passed as is to the agent's copy method; getCurrentJson calls
        // the one-argument form.
        this.currentJson = getAgent().copyJSONObject(currentJson, true);
    }

    @Override
    public void sendEvent(String name, JSONObject info) {
        // The parameters are prepared and copied before the name is checked, so even
        // RESET_SESSION_START, which ignores them, builds the copy. For example,
        // sendEvent(AD_LOADED, {"x":1}) sends the three identity keys merged with "x" to
        // onAdLoaded.
        JSONObject copy = getAgent().copyJSONObject(prepareParams(info));
        // name must be non-null, since equals is called on it. A name matching none of the
        // branches below is dropped without any log or error.
        if (name.equals(AdEventNames.RESET_SESSION_START)) {
            adEventSender.resetSessionStart();
        } else if (name.equals(AdEventNames.AD_DISPLAYED)) {
            adEventSender.onAdDisplayed(copy);
        } else if (name.equals(AdEventNames.AD_REQUEST)) {
            adEventSender.onAdRequest(copy);
        } else if (name.equals(AdEventNames.AD_STARTED)) {
            adEventSender.onAdStarted(copy);
        } else if (name.equals(AdEventNames.SEND_DELAYED)) {
            adEventSender.sendDelayed(copy);
        } else if (name.equals(AdEventNames.AD_LOADED)) {
            adEventSender.onAdLoaded(copy);
        } else if (name.equals(AdEventNames.AD_COMPLETED)) {
            adEventSender.onAdCompleted(copy);
        } else if (name.equals(AdEventNames.AD_IMPRESSION)) {
            adEventSender.onAdImpression(copy);
        } else if (name.equals(AdEventNames.AD_REMOVED)) {
            adEventSender.onAdRemoved(copy);
        } else if (name.equals(AdEventNames.AD_FAILED)) {
            adEventSender.onAdFailed(copy);
        } else if (name.equals(AdEventNames.AD_EXTERNAL_CLICKED)) {
            adEventSender.onAdExternalClicked(copy);
        } else if (name.equals(AdEventNames.AD_SKIPPED)) {
            adEventSender.onAdSkipped(copy);
        } else if (name.equals(AdEventNames.AD_OPENED)) {
            adEventSender.onAdOpened(copy);
        } else if (name.equals(AdEventNames.AD_CLOSED)) {
            adEventSender.onAdClosed(copy);
        } else if (name.equals(AdEventNames.AD_REPEATED)) {
            adEventSender.onAdRepeated(copy);
        } else if (name.equals(AdEventNames.AD_ENGAGED)) {
            adEventSender.onAdEngaged(copy);
        } else if (name.equals(AdEventNames.AD_PAUSED)) {
            adEventSender.onAdPaused(copy);
        } else if (name.equals(AdEventNames.AD_STOPPED)) {
            adEventSender.onAdStopped(copy);
        } else if (name.equals(AdEventNames.AD_RESUMED)) {
            adEventSender.onAdResumed(copy);
        } else if (name.equals(AdEventNames.AD_MUTED)) {
            adEventSender.onAdMuted(copy);
        } else if (name.equals(AdEventNames.AD_LOADING)) {
            adEventSender.onAdLoading(copy);
        } else if (name.equals(AdEventNames.AD_REWARD)) {
            adEventSender.onAdReward(copy);
        } else if (name.equals(AdEventNames.AD_PROGRESS)) {
            adEventSender.onAdProgress(copy);
        } else if (name.equals(AdEventNames.AD_ERROR)) {
            adEventSender.onAdError(copy);
        } else if (name.equals(AdEventNames.AD_CACHED)) {
            adEventSender.onAdCached(copy);
        } else if (name.equals(AdEventNames.AD_STALE)) {
            adEventSender.onAdStale(copy);
        } else if (name.equals(AdEventNames.AD_REFRESH)) {
            adEventSender.onAdRefresh(copy);
        } else if (name.equals(AdEventNames.AD_VISIBLE)) {
            adEventSender.onAdVisible(copy);
        } else if (name.equals(AdEventNames.AD_HIDDEN)) {
            adEventSender.onAdHidden(copy);
        } else if (name.equals(AdEventNames.AD_EXPIRED)) {
            adEventSender.onAdExpired(copy);
        }
    }

    /**
     * Builds a fresh object with the integration name, integration version and SDK version, then
     * merges eventJson's entries in afterwards. The order matters for any key the two share.
     */
    protected JSONObject prepareParams(JSONObject eventJson) {
        JSONObject result = new JSONObject();
        try {
            result.put(EVENT_KEY_INTEGRATION, getConnector().getConnectorName());
            result.put(EVENT_KEY_IV, getConnector().getConnectorVersion());
            result.put(EVENT_KEY_SIV, getConnector().getFullSdkVersion());
        } catch (JSONException e) {
            LogUtils.LogError(decodeString(34, '\0', 14).intern(), decodeString(27, (char) 0xf586, 48).intern() + e.getLocalizedMessage());
        }
        getAgent().copyJSONEntries(result, eventJson);
        return result;
    }

    @Override
    public void registerForEvent(String eventName, LocalEvent localEvent) {
        // Stored through the same map as registerForEventOnMainThread, so it replaces any earlier
        // listener for the name. The wrapper moves the call onto the connector thread; it runs
        // inline when the dispatch already happens there.
        registerForEventOnMainThread(eventName, new LocalEvent() {
            @Override
            public void onEvent(final JSONObject sender, final Object... data) {
                runOnConnectorThread(new SafeRunnable() {
                    @Override
                    public void safeRun() {
                        localEvent.onEvent(sender, data);
                    }
                });
            }
        });
    }

    @Override
    public synchronized void registerForEventOnMainThread(String eventName, LocalEvent localEvent) {
        // Stores the listener unwrapped, so it runs on whichever thread calls the dispatch method
        // for this name.
        registeredEvents.put(eventName, localEvent);
    }

    /**
     * After this, dispatchActivityEvent and dispatchViewEvent find no listener, and foreground or
     * background changes stop reaching this connector.
     */
    public synchronized void unregisterFromAllEvents() {
        registeredEvents.clear();
        ForegroundTracker.getInstance().removeObserver(this);
    }

    @Override
    public void onCallbackReceived(final CallbackSafeRunnable callback) {
        // Defaults to the two-hop path through the main thread.
        onCallbackReceived(callback, true);
    }

    @Override
    public void onCallbackReceived(final CallbackSafeRunnable callback, boolean onMainThread) {
        try {
            if (onMainThread) {
                // The callback is first posted to the main thread and only from there posted to
                // the connector thread. It therefore runs after main-thread work already queued.
                postOnMainThread(new SafeRunnable() {
                    @Override
                    public final void safeRun() {
                        AbstractAdConnector.this.postOnConnectorThread(callback);
                    }
                });
            } else {
                postOnConnectorThread(callback);
            }
        } catch (Throwable ignored) {
            // Scheduling failures are swallowed.
        }
    }

    @Override
    public void runOnMainThread(SafeRunnable runnable) {
        ThreadHelper.runOnMainThread(runnable);
    }

    @Override
    public void postOnMainThread(SafeRunnable runnable) {
        ThreadHelper.postToMainThread(runnable);
    }

    @Override
    @Deprecated
    public void postDeplayedOnMainThread(SafeRunnable runnable, long delayMillis) {
        // Same behaviour as postDelayedOnMainThread.
        ThreadHelper.postToMainThreadDelayed(runnable, delayMillis);
    }

    @Override
    public void postDelayedOnMainThread(SafeRunnable runnable, final long delayMillis) {
        ThreadHelper.postToMainThreadDelayed(runnable, delayMillis);
    }

    @Override
    public void runOnConnectorThread(SafeRunnable runnable) {
        // When already on the connector handler's looper the runnable runs synchronously before
        // this returns. From any other thread it is queued and runs later.
        if (Looper.myLooper() == getAgent().getConnectorHandler().getLooper()) {
            runnable.run();
        } else {
            postOnConnectorThread(runnable);
        }
    }

    @Override
    public void postOnConnectorThread(SafeRunnable runnable) {
        getAgent().getConnectorHandler().post(runnable);
    }

    @Override
    public void postDelayedOnConnectorThread(SafeRunnable runnable, long delayMs) {
        getAgent().getConnectorHandler().postDelayed(runnable, delayMs);
    }

    @Override
    public String getWebViewJs() {
        return getConnector().getWebViewJs();
    }

    @Override
    public void callUtilsJsFunction(JsCallback callback, String funcName, Object... args) {
        // The caller's callback is wrapped in a JsCallbackRelay tied to this connector before the
        // connector calls the JS function.
        getConnector().callJsFunction(new JsCallbackRelay(this, callback), funcName, args);
    }

    @Override
    public JSONObject getRemoteConfig() {
        return getConnector().getMergedConfig();
    }

    @Override
    public JSONObject getConfigRegexJson() {
        // Returns an empty object when the key is absent. With org.json, optJSONObject yields null
        // if the key exists but is not an object.
        if(getRemoteConfig().has(REMOTE_CONF_REGEX_KEY))
            return getRemoteConfig().optJSONObject(REMOTE_CONF_REGEX_KEY);
        else return new JSONObject();
    }

    @Override
    public JSONArray getConfigRegexArray(String key) {
        // Each call re-reads the merged remote config twice. As above, a present key whose value
        // is not an array gives null rather than an empty array.
        if(getConfigRegexJson().has(key))
            return getConfigRegexJson().optJSONArray(key);
        else return new JSONArray();
    }

    @Override
    public JSONObject getConfigQueryParamsJson() {
        if(getRemoteConfig().has(REMOTE_CONF_QUERY_PARAMS_KEY))
            return getRemoteConfig().optJSONObject(REMOTE_CONF_QUERY_PARAMS_KEY);
        else return new JSONObject();
    }

    @Override
    public JSONArray getConfigQueryParamArray(String key) {
        if(getConfigQueryParamsJson().has(key))
            return getConfigQueryParamsJson().optJSONArray(key);
        else return new JSONArray();
    }

    @Override
    public JSONObject getConfigKeysJson() {
        if(getRemoteConfig().has(REMOTE_CONF_KEY_KEYS))
            return getRemoteConfig().optJSONObject(REMOTE_CONF_KEY_KEYS);
        else return new JSONObject();
    }

    @Override
    public JSONArray getConfigKeyArray(String key) {
        if(getConfigKeysJson().has(key))
            return getConfigKeysJson().optJSONArray(key);
        else return new JSONArray();
    }

    @Override
    public String getFirstValueForArrayKey(JSONObject data, String key) {
        // The key's config array lists candidate field names. The agent picks one for data, and
        // optString then reads that field's value.
        return data.optString(getAgent().getFirstKey(data, getConfigKeyArray(key)));
    }

    @Override
    public String getFirstMatchForRegexArrayKey(String data, String key) {
        return getAgent().getFirstRegexMatch(data, getConfigRegexArray(key));
    }

    @Override
    public boolean matchesOneFromRegexJson(String data, String key) {
        // Unlike the other lookups, this reads the array directly, so a missing key passes null to
        // the agent rather than an empty array.
        return getAgent().matchesOne(data, getConfigRegexJson().optJSONArray(key));
    }

    @Override
    public String getFirstQueryParamForArrayKey(String url, String key) {
        // Candidate parameter names come from the query-params section of the remote config under
        // key.
        return getAgent().getFirstQueryParam(url, getConfigQueryParamArray(key));
    }

    // Each replacement listener runs the given one later on the connector thread; the agent installs it.
    @Override
    public void replaceOnClickListener(View view, View.OnClickListener listener) {
        runOnMainThread(new ClickListenerReplacer(this, view, listener));
    }

    @Override
    public void replaceOnTouchListener(View view, View.OnTouchListener listener) {
        runOnMainThread(new TouchListenerReplacer(this, view, listener));
    }

    @Override
    @Deprecated
    public void replaceOnMediaCompletionListener(View view, MediaPlayer.OnCompletionListener listener) {
        // Deprecated View-based variant; the MediaPlayer overload below takes the player directly.
        runOnMainThread(new ViewCompletionReplacer(this, view, listener));
    }

    @Override
    public void replaceOnMediaCompletionListener(final MediaPlayer mediaPlayer, MediaPlayer.OnCompletionListener listener) {
        runOnMainThread(new MediaCompletionReplacer(this, mediaPlayer, listener));
    }

    @Override
    @Deprecated
    public void replaceOnMediaPreparedListener(View view, MediaPlayer.OnPreparedListener listener) {
        runOnMainThread(new ViewPreparedReplacer(this, view, listener));
    }

    @Override
    public void replaceOnMediaPreparedListener(final MediaPlayer mediaPlayer, MediaPlayer.OnPreparedListener listener) {
        runOnMainThread(new MediaPreparedReplacer(this, mediaPlayer, listener));
    }

    @Override
    public void replaceOnMediaInfoListener(final MediaPlayer mediaPlayer, MediaPlayer.OnInfoListener listener) {
        runOnMainThread(new MediaInfoReplacer(this, mediaPlayer, listener));
    }

    @Override
    public MediaPlayer getMediaPlayer(VideoView videoView) {
        return getAgent().getMediaPlayer(videoView);
    }

    @Override
    public <T> T getObject(Class tClass, FieldDefinition definition) {
        // The Object cast picks the (Class, FieldDefinition, T) overload with a null default
        // value.
        return (T) getObject(tClass, definition, (Object) null);
    }

    @Override
    public <T> T getObject(Class tClass, FieldDefinition definition, T defaultValue) {
        // A null rootValue is passed, so the lookup starts from no root object.
        return getObject(tClass, null, definition, defaultValue);
    }

    @Override
    public <T> T getObject(Class tClass, Object rootValue, FieldDefinition fieldDefinition) {
        return getObject(tClass, rootValue, fieldDefinition, null);
    }

    @Override
    public <T> T getObject(Class tClass, Object rootValue, FieldDefinition fieldDefinition, T defaultValue) {
        Object result;
        try {
            // Any exception from the agent's lookup is reported as an integration error with the
            // type being searched, the class and the connector's display name. The default is then
            // returned instead. The shorter overloads pass null as that default.
            result = getAgent().getObject(tClass, rootValue, fieldDefinition, defaultValue);
        } catch (Exception e) {
            getAgent().sendErrorForIntegration(decodeString(34, '\0', 14).intern(), decodeString(14, (char) 0x81b9, 75).intern() + fieldDefinition.getTypeToFind() +  decodeString(11, '\0', 89).intern() + tClass + decodeString(6, (char) 0xd234, 100).intern(), getConnector().getConnectorDisplayName(), e);
            return defaultValue;
        }
        // Unchecked cast: a result of the wrong type surfaces only where the caller uses it.
        return (T) result;
    }

    // Calls "before" directly, then hands "adapter" to the connector thread.
    private IViewAdListener wrapViewListeners(IViewAdListener adapter, IViewAdListener before) {
        // Null listeners are replaced by default ViewAdListener instances so the wrapper can call
        // both without null checks.
        if (adapter == null) {
            adapter = new ViewAdListener();
        }
        if (before == null) {
            before = new ViewAdListener();
        }
        // Copied into final locals so the anonymous listener below can capture them.
        final IViewAdListener beforeListener = before;
        final IViewAdListener adapterListener = adapter;
        IViewAdListener result = new IViewAdListener() {
            @Override
            public final void onAdClicked(JSONObject eventJson, Object viewObject, Object extra, Object activityObject) {
                // The incoming objects are cast without checks; a non-View or non-Activity
                // argument throws ClassCastException before either listener runs.
                View view = (View) viewObject;
                Activity activity = (Activity) activityObject;
                // "before" runs to completion on the calling thread before the adapter is
                // scheduled, so it sees the event first.
                beforeListener.onAdClicked(eventJson, view, extra, activity);
                // A fresh relay is created per event only to serve as the outer instance of the
                // connector-thread task.
                AdClickedRelay<?, ?> relay = new AdClickedRelay<>();
                runOnConnectorThread(new AdClickedRelayTask(relay, adapterListener, eventJson, view, extra, activity));
            }

            @Override
            public final void onAdClickedFromJs(JSONObject eventJson, Object viewObject, Object extra, Object activityObject) {
                View view = (View) viewObject;
                Activity activity = (Activity) activityObject;
                beforeListener.onAdClickedFromJs(eventJson, view, extra, activity);
                AdClickedFromJsRelay<?, ?> relay = new AdClickedFromJsRelay<>();
                runOnConnectorThread(new AdClickedFromJsRelayTask(relay, adapterListener, eventJson, view, extra, activity));
            }

            @Override
            public final void onAdClosed(JSONObject eventJson, Object viewObject, Object activityObject) {
                View view = (View) viewObject;
                Activity activity = (Activity) activityObject;
                beforeListener.onAdClosed(eventJson, view, activity);
                AdClosedRelay<?, ?> relay = new AdClosedRelay<>();
                runOnConnectorThread(new AdClosedRelayTask(relay, adapterListener, eventJson, view, activity));
            }

            @Override
            public final void onAdDisplayed(JSONObject eventJson, Object viewObject, Object activityObject) {
                View view = (View) viewObject;
                Activity activity = (Activity) activityObject;
                beforeListener.onAdDisplayed(eventJson, view, activity);
                AdDisplayedRelay<?, ?> relay = new AdDisplayedRelay<>();
                runOnConnectorThread(new AdDisplayedRelayTask(relay, adapterListener, eventJson, view, activity));
            }

            @Override
            public final void onAdDisplayedExtra(JSONObject eventJson, Object viewObject, Object activityObject) {
                View view = (View) viewObject;
                Activity activity = (Activity) activityObject;
                beforeListener.onAdDisplayedExtra(eventJson, view, activity);
                AdDisplayedExtraRelay<?, ?> relay = new AdDisplayedExtraRelay<>();
                runOnConnectorThread(new AdDisplayedExtraRelayTask(relay, adapterListener, eventJson, view, activity));
            }

            @Override
            public final void onCustomEvent(JSONObject eventJson, Object viewObject, Object activityObject) {
                View view = (View) viewObject;
                Activity activity = (Activity) activityObject;
                beforeListener.onCustomEvent(eventJson, view, activity);
                CustomEventRelay<?, ?> relay = new CustomEventRelay<>();
                runOnConnectorThread(new CustomEventRelayTask(relay, adapterListener, eventJson, view, activity));
            }

            @Override
            public final void onViewAttached(JSONObject eventJson, Object viewObject, Object activityObject) {
                View view = (View) viewObject;
                Activity activity = (Activity) activityObject;
                beforeListener.onViewAttached(eventJson, view, activity);
                ViewAttachedRelay<?, ?> relay = new ViewAttachedRelay<>();
                runOnConnectorThread(new ViewAttachedRelayTask(relay, adapterListener, eventJson, view, activity));
            }

            @Override
            public final void onWebChromeClientEvent(JSONObject eventJson, Object viewObject, Object extra, Object activityObject) {
                View view = (View) viewObject;
                Activity activity = (Activity) activityObject;
                beforeListener.onWebChromeClientEvent(eventJson, view, extra, activity);
                WebChromeClientEventRelay<?, ?> relay = new WebChromeClientEventRelay<>();
                runOnConnectorThread(new WebChromeClientEventRelayTask(relay, adapterListener, eventJson, view, extra, activity));
            }
        };
        return result;
    }

    // Outer instances for the connector-thread tasks created in wrapViewListeners().
    final class CustomEventRelay<K, T> {
        /**
         * Each relay only records the connector that created it.
         */
        final AbstractAdConnector parent = AbstractAdConnector.this;

        CustomEventRelay() {}
    }

    final class WebChromeClientEventRelay<K, T> {
        final AbstractAdConnector parent = AbstractAdConnector.this;

        WebChromeClientEventRelay() {}
    }

    final class ViewAttachedRelay<K, T> {
        final AbstractAdConnector parent = AbstractAdConnector.this;

        ViewAttachedRelay() {}
    }

    final class AdClosedRelay<K, T> {
        final AbstractAdConnector parent = AbstractAdConnector.this;

        AdClosedRelay() {}
    }

    final class AdClickedFromJsRelay<K, T> {
        final AbstractAdConnector parent = AbstractAdConnector.this;

        AdClickedFromJsRelay() {}
    }

    final class AdClickedRelay<K, T> {
        final AbstractAdConnector parent = AbstractAdConnector.this;

        AdClickedRelay() {}
    }

    final class AdDisplayedExtraRelay<K, T> {
        final AbstractAdConnector parent = AbstractAdConnector.this;

        AdDisplayedExtraRelay() {}
    }

    final class AdDisplayedRelay<K, T> {
        final AbstractAdConnector parent = AbstractAdConnector.this;

        AdDisplayedRelay() {}
    }

    private void dispatchActivityEvent(String name, Activity activity, Bundle extras) {
        // Does nothing when no listener is registered under the name.
        LocalEvent event = registeredEvents.get(name);
        if (event == null) {
            return;
        }
        // The listener receives a new, empty JSONObject as sender, then the activity and the
        // extras bundle, which is null for most callbacks.
        event.onEvent(new JSONObject(), activity, extras);
    }

    @Override
    public void onAppSentToBackground(Activity activity) {
        // App-state changes from ForegroundTracker go through the same map as the activity
        // lifecycle callbacks.
        dispatchActivityEvent(EVENT_APP_TO_BACKGROUND, activity, null);
    }

    @Override
    public void onAppReturnedToForeground(Activity activity) {
        dispatchActivityEvent(EVENT_APP_TO_FOREGROUND, activity, null);
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The saved-state bundle is passed as the extras argument.
        dispatchActivityEvent(EVENT_ACTIVITY_CREATED, activity, savedInstanceState);
    }

    @Override public void onActivityStarted(Activity activity) {
        dispatchActivityEvent(EVENT_ACTIVITY_STARTED, activity, null);
    }

    @Override public void onActivityResumed(Activity activity) {
        dispatchActivityEvent(EVENT_ACTIVITY_RESUMED, activity, null);
    }

    @Override public void onActivityPaused(Activity activity) {
        dispatchActivityEvent(EVENT_ACTIVITY_PAUSED, activity, null);
    }

    @Override public void onActivityStopped(Activity activity) {
        dispatchActivityEvent(EVENT_ACTIVITY_STOPPED, activity, null);
    }

    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // The outgoing state bundle is handed to the listener, which can therefore write into it.
        dispatchActivityEvent(EVENT_ACTIVITY_SAVE_INSTANCE_STATE, activity, outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        dispatchActivityEvent(EVENT_ACTIVITY_DESTROYED, activity, null);
    }

    /**
     * Adds the same three identity keys as prepareParams, plus the activity's class name. activity
     * must be non-null, since getClass is called on it.
     */
    final JSONObject activityEventData(Activity activity) {
        JSONObject result = new JSONObject();
        try {
            result.put(EVENT_KEY_INTEGRATION, getConnector().getConnectorName());
            result.put(EVENT_KEY_IV, getConnector().getConnectorVersion());
            result.put(EVENT_KEY_SIV, getConnector().getFullSdkVersion());
            result.put(decodeString(7, '\0', 107).intern(), activity.getClass().getName());
        } catch (JSONException e) {
            // On a JSON failure the error is logged and the partly filled object is still
            // returned.
            LogUtils.LogError(decodeString(34, '\0', 14).intern(), decodeString(30, '\0', 122).intern());
        }
        return result;
    }

    // Fires the local event registered under prefix + separator + name, if any.
    void dispatchViewEvent(String prefix, String name, JSONObject eventJson, View view, Object extra) {
        // The lookup key is the prefix, a one-character separator and the name joined together.
        // Nothing happens when no listener is registered under it.
        LocalEvent event = registeredEvents.get(prefix + decodeString(1, '\0', 106).intern() + name);
        if (event != null) {
            event.onEvent(eventJson, view, extra);
        }
    }

    /**
     * Same lookup as the overload above, but a second extra argument is passed on to the listener.
     */
    void dispatchViewEvent(String prefix, String name, JSONObject eventJson, View view, Object extra,
                           Object secondExtra) {
        LocalEvent event = registeredEvents.get(prefix + decodeString(1, '\0', 106).intern() + name);
        if (event != null) {
            event.onEvent(eventJson, view, extra, secondExtra);
        }
    }

    /**
     * Reads length entries of charTable starting at index seq; seq 14 with length 34 reads entries
     * 14 through 47. Each entry is XORed with index times cipherKey and with mask, and the cast
     * keeps only the low 16 bits. seq plus length must not exceed the table size, or the array
     * access throws.
     */
    private static String decodeString(int length, char mask, int seq) {
        char[] buffer = new char[length];
        for (int i = 0; i < length; i++)
            buffer[i] = (char) (charTable[i + seq] ^ i * cipherKey ^ mask);
        return new String(buffer);
    }
}
