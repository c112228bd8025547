/*
 * Contract of a connector's ad listener. It reaches its connector, context and agent, and has
 * setupListeners, register and destroy for its life cycle. Ads are watched by attaching
 * IActivityAdListener, IWindowViewAdListener or IViewAdListener handlers, each described by a JSON
 * entrance, optionally with a second "before" handler and a ViewFilter; the older listener setup
 * and removal methods are deprecated. Detected events leave through sendEvent. Config lookups go
 * by key into the remote config's sections.
 */
package com.dralatec.traceback;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What a connector's ad listener can do: watch activities, windows and views for ads, send ad
 * events, run code on the main and connector threads and read the connector's remote config.
 */
public interface IConnectorAdListener {
    DralatecConnector getConnector();

    Context getContext();

    IAgent getAgent();

    void setupListeners();

    void register();

    void destroy();

    /**
     * The expander is given an event name and its data and returns JSON for that event.
     */
    void addEventExpander(ConnectorEventExpander connectorEventExpander);

    @Deprecated
    void setupActivityListener(JSONObject entrance);

    @Deprecated
    void removeActivityListener(JSONObject entrance);

    @Deprecated
    void setupWindowViewListener(JSONObject entrance);

    @Deprecated
    void removeWindowViewListener(JSONObject entrance);

    @Deprecated
    void setupViewListeners(JSONObject entrance);

    @Deprecated
    void setupViewListeners(JSONObject entrance, ViewFilter viewFilter);

    @Deprecated
    void removeViewListeners(JSONObject entrance);

    void setupFrameListener(FrameListener listener);

    void removeFrameListener(FrameListener listener);

    void setupActivityAdHandler(JSONObject entrance, IActivityAdListener adapter);

    /**
     * The overloads with a "before" argument take a second listener of the same type beside the
     * adapter.
     */
    void setupActivityAdHandler(JSONObject entrance, IActivityAdListener adapter, IActivityAdListener before);

    /**
     * Each clear method drops the handlers of one kind: activity, window view or view.
     */
    void clearActivityAdHandlers();

    void setupWindowViewAdHandler(JSONObject entrance, IWindowViewAdListener adapter);

    void setupWindowViewAdHandler(JSONObject entrance, IWindowViewAdListener adapter, IWindowViewAdListener before);

    void clearWindowViewAdHandlers();

    void setupViewAdsHandler(JSONObject entrance, IViewAdListener adapter);

    void setupViewAdsHandler(JSONObject entrance, IViewAdListener adapter, IViewAdListener before);

    /**
     * The ViewFilter's shouldKeep decides for each View whether it is kept.
     */
    void setupViewAdsHandler(JSONObject entrance, IViewAdListener adapter, ViewFilter viewFilter);

    void setupViewAdsHandler(JSONObject entrance, IViewAdListener adapter, IViewAdListener before, ViewFilter viewFilter);

    void clearViewAdsHandlers();

    /**
     * The current JSON can be read and replaced as a whole through this getter and setCurrentJson.
     */
    JSONObject getCurrentJson();

    void setCurrentJson(JSONObject currentJson);

    void sendEvent(String name, JSONObject info);

    /**
     * LocalEvent stores the BroadcastReceiver it is registered with. Event names such as the
     * activity lifecycle ones are in LocalEventConsts. The MainThread form names the main thread
     * for delivery.
     */
    void registerForEvent(String eventName, LocalEvent localEvent);

    void registerForEventOnMainThread(String eventName, LocalEvent localEvent);

    void onCallbackReceived(CallbackSafeRunnable callback);

    /**
     * The boolean chooses the main thread; the one-argument form leaves the choice open.
     */
    void onCallbackReceived(CallbackSafeRunnable callback, boolean onMainThread);

    /**
     * Run and post forms exist for the main and the connector thread, all taking SafeRunnable. Its
     * run catches any throwable from safeRun and passes it to onThrowableCaught, so a failing task
     * does not propagate to the thread.
     */
    void runOnMainThread(SafeRunnable runnable);

    void postOnMainThread(SafeRunnable runnable);

    /**
     * Deprecated; postDelayedOnMainThread takes the same runnable and delay.
     */
    @Deprecated
    void postDeplayedOnMainThread(SafeRunnable runnable, long delayMillis);

    void postDelayedOnMainThread(SafeRunnable runnable, long delayMillis);

    void runOnConnectorThread(SafeRunnable runnable);

    void postOnConnectorThread(SafeRunnable runnable);

    /**
     * The delay is given in milliseconds, as in postDelayedOnMainThread.
     */
    void postDelayedOnConnectorThread(SafeRunnable runnable, long delayMs);

    String getWebViewJs();

    /**
     * Calls a named utilities-script function with any arguments, answering through JsCallback's
     * onResult or onError string.
     */
    void callUtilsJsFunction(JsCallback callback, String funcName, Object... args);

    /**
     * Whole remote config; the getters below read its regex, query-param and key sections as
     * objects or as one array by key.
     */
    JSONObject getRemoteConfig();

    JSONObject getConfigRegexJson();

    JSONArray getConfigRegexArray(String key);

    JSONObject getConfigQueryParamsJson();

    JSONArray getConfigQueryParamArray(String key);

    JSONObject getConfigKeysJson();

    JSONArray getConfigKeyArray(String key);

    /**
     * These take a config key naming an array, where IAgent's matching helpers take the JSONArray
     * itself.
     */
    String getFirstValueForArrayKey(JSONObject data, String key);

    String getFirstMatchForRegexArrayKey(String data, String key);

    boolean matchesOneFromRegexJson(String data, String key);

    String getFirstQueryParamForArrayKey(String url, String key);

    void replaceOnClickListener(View view, View.OnClickListener listener);

    void replaceOnTouchListener(View view, View.OnTouchListener listener);

    /**
     * Deprecated View forms; the MediaPlayer forms below replace them.
     */
    @Deprecated
    void replaceOnMediaCompletionListener(View view, MediaPlayer.OnCompletionListener listener);

    void replaceOnMediaCompletionListener(MediaPlayer mediaPlayer, MediaPlayer.OnCompletionListener listener);

    @Deprecated
    void replaceOnMediaPreparedListener(View view, MediaPlayer.OnPreparedListener listener);

    void replaceOnMediaPreparedListener(MediaPlayer mediaPlayer, MediaPlayer.OnPreparedListener listener);

    void replaceOnMediaInfoListener(MediaPlayer mediaPlayer, MediaPlayer.OnInfoListener listener);

    /**
     * Returns the MediaPlayer behind a VideoView, as IAgent's method of the same name does.
     */
    MediaPlayer getMediaPlayer(VideoView videoView);

    <T> T getObject(Class tClass, FieldDefinition definition);

    <T> T getObject(Class tClass, FieldDefinition definition, T defaultValue);

    <T> T getObject(Class tClass, Object rootValue, FieldDefinition fieldDefinition);

    <T> T getObject(Class tClass, Object rootValue, FieldDefinition fieldDefinition, T defaultValue);
}
