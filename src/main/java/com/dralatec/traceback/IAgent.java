/*
 * Bundles what the SDK gives a connector. Ad events go out through the router. Work can be posted
 * to the connector-thread handler. Scripts and config are fetched by eTag and tags. JSON, regex
 * and query helpers take candidate arrays. Reflection finds objects and fields inside other
 * objects. Listeners on views and media players can be swapped, errors reported, and the current
 * activity, time and last touch read.
 */
package com.dralatec.traceback;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.VideoView;

import com.dralatec.traceback.ads.AdEventRouter;
import com.dralatec.traceback.ads.ObjectFieldSpec;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The services the SDK hands to every connector.
 */
public interface IAgent {
    AdEventRouter getAdEventSender();

    /**
     * Handler of the connector thread, for posting connector work.
     */
    Handler getConnectorHandler();

    // Each returns the value stored now; a fresher value later goes to the listener.
    String getWebViewJs(String eTag, String tagsCommaDelimited, OnValueReceivedListener listener);

    /**
     * Same contract as getWebViewJs: the stored value now, a fresher one later through the
     * listener.
     */
    String getUtilsJs(String eTag, String tagsCommaDelimited, OnValueReceivedListener listener);

    String getConfig(String eTag, String tagsCommaDelimited, OnValueReceivedListener listener);

    JsContext createJsContext(String script);

    JSONObject getCommonConfig();

    /**
     * The two-argument form adds a strip flag.
     */
    JSONObject copyJSONObject(JSONObject source);

    JSONObject copyJSONObject(JSONObject source, boolean strip);

    void copyJSONEntries(JSONObject destination, JSONObject source);

    /**
     * The lookup helpers each take a JSONArray of candidates (keys, regexes or query-param names).
     * IConnectorAdListener offers key-based forms that take the array's name instead.
     */
    String getFirstKey(JSONObject data, JSONArray keys);

    boolean matchesOne(String data, JSONArray regexes);

    String getFirstRegexMatch(String data, JSONArray regexes);

    String getFirstQueryParam(String url, JSONArray params);

    void setupFrameListener(FrameListener listener);

    void removeFrameListener(FrameListener listener);

    MediaPlayer getMediaPlayer(VideoView videoView);

    <T> T getObject(Class type, Object root, FieldDefinition definition, T defaultValue) throws Exception;

    <T> ObjectField<T> findField(Object root, ObjectFieldSpec spec);

    /**
     * Starts a FieldDefinitionBuilder, whose built FieldDefinition is what getObject and getFields
     * take.
     */
    FieldDefinitionBuilder createFieldDefBuilder();

    List<Field> getFields(Class owner, FieldDefinition definition);

    /**
     * Single-type form of getFields, returning one Field for the owner class and wanted type.
     */
    Field getFirstFieldOfType(Class owner, Class type);

    String getFirstString(Class owner, String regex);

    /**
     * The first form carries a connector name and an Exception. The second carries a hash tag, any
     * Throwable and extra JSON data.
     */
    void sendErrorForIntegration(String tag, String message, String connectorName, Exception error);

    void sendErrorForIntegration(String tag, String message, String hashTag, Throwable error, JSONObject data);

    /**
     * Each replace method takes the target and the listener to install, as a view, touch or
     * media-player listener.
     */
    void replaceOnClickListener(View view, View.OnClickListener listener);

    void replaceOnTouchListener(View view, View.OnTouchListener listener);

    void replaceOnMediaCompletionListener(MediaPlayer mediaPlayer, MediaPlayer.OnCompletionListener listener);

    /**
     * Media listeners can be replaced given either the MediaPlayer or a View; the info listener
     * has only the MediaPlayer form.
     */
    void replaceOnMediaCompletionListener(View view, MediaPlayer.OnCompletionListener listener);

    void replaceOnMediaPreparedListener(MediaPlayer mediaPlayer, MediaPlayer.OnPreparedListener listener);

    void replaceOnMediaPreparedListener(View view, MediaPlayer.OnPreparedListener listener);

    void replaceOnMediaInfoListener(MediaPlayer mediaPlayer, MediaPlayer.OnInfoListener listener);

    /**
     * Current time in milliseconds as a long, from the agent.
     */
    long currentTimeInMilis();

    /**
     * Last touch, returned as a JSON object.
     */
    JSONObject getLastTouch();

    Activity getCurrentActivity();
}
