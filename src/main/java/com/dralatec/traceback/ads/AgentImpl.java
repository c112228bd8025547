/*
 * Connects connectors and bridges to the rest of the SDK by delegating each IAgent call. Scripts
 * and configs come from the AppInfo store under three descriptor kinds. JSON and field work go to
 * JsonUtils and a ReflectionHolder's finder and helper, and touch, frame and foreground state come
 * from their getInstance objects. The constructor starts a dedicated HandlerThread whose handler
 * getConnectorHandler returns, so work posted there runs in order off the main thread. One
 * JsBridge is built lazily on the first createJsContext and shared by all later contexts.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.VideoView;

import com.dralatec.traceback.FieldDefinition;
import com.dralatec.traceback.FieldDefinitionBuilder;
import com.dralatec.traceback.FrameListener;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.JsContext;
import com.dralatec.traceback.ObjectField;
import com.dralatec.traceback.OnValueReceivedListener;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The agent the connector manager hands to every connector and bridge: the connector thread,
 * the stored scripts and configs, JSON, reflection and listener helpers, and error reports.
 */
final class AgentImpl implements IAgent {

    /**
     * Name given to the thread each AgentImpl starts in its constructor.
     */
    static final String THREAD_NAME = "ConnectorThread";
    /**
     * Keys of the getLastTouch object, which also uses EventKeys.timestampKey for the wall time.
     */
    static final String KEY_X = "x";
    static final String KEY_Y = "y";
    static final String KEY_UPTIME = "uptime";

    private ConnectorManager manager;
    private Context context;
    private AppInfo dataStore;
    private Handler connectorHandler;
    private ReflectionHolder reflection = new ReflectionHolder();
    private JsBridge jsBridge;

    AgentImpl(ConnectorManager manager, Context context, AppInfo dataStore) {
        this.manager = manager;
        this.context = context;
        this.dataStore = dataStore;
        // start comes before getLooper, which waits until the new thread has a looper; nothing in
        // this class quits the thread.
        HandlerThread thread = new HandlerThread(THREAD_NAME);
        thread.start();
        this.connectorHandler = new Handler(thread.getLooper());
    }

    @Override
    public final AdEventRouter getAdEventSender() {
        // The router is fetched from the manager on every call, not cached here.
        return manager.getAdEventSender();
    }

    @Override
    public final Handler getConnectorHandler() {
        return connectorHandler;
    }

    @Override
    public final String getWebViewJs(String eTag, String tagsCommaDelimited, OnValueReceivedListener listener) {
        // The three getters differ only in descriptor type, so one eTag and tag list names three
        // separate entries in the store; the listener goes to the store with the request.
        return dataStore.getValue(new NetworkDescriptor.PackedDescriptor(eTag, tagsCommaDelimited), listener);
    }

    @Override
    public final String getUtilsJs(String eTag, String tagsCommaDelimited, OnValueReceivedListener listener) {
        return dataStore.getValue(new NetworkDescriptor.ShortPackedDescriptor(eTag, tagsCommaDelimited), listener);
    }

    @Override
    public final String getConfig(String eTag, String tagsCommaDelimited, OnValueReceivedListener listener) {
        return dataStore.getValue(new NetworkDescriptor.OffsetDescriptor(eTag, tagsCommaDelimited), listener);
    }

    // One hidden web view runs the scripts of every context.
    @Override
    public final synchronized JsContext createJsContext(String script) {
        // The instance lock keeps two first calls from each creating a bridge; after that, every
        // context gets the same one.
        if (jsBridge == null) {
            jsBridge = new JsBridge(context);
        }
        return new JsBridgeContext(jsBridge, script);
    }

    // The server's settings, which every connector's own config is merged into.
    @Override
    public final JSONObject getCommonConfig() {
        // Before SyncManager holds a cache, this returns a new empty object, so callers can merge
        // into it without a null check.
        JsonSettings settings = SyncManager.getInstance().getCache();
        return settings != null ? settings.getJson() : new JSONObject();
    }

    @Override
    public final JSONObject copyJSONObject(JSONObject source) {
        return JsonUtils.copyJson(source);
    }

    @Override
    public final JSONObject copyJSONObject(JSONObject source, boolean strip) {
        return JsonUtils.copyJsonMaybeStrip(source, strip);
    }

    @Override
    public final void copyJSONEntries(JSONObject destination, JSONObject source) {
        JsonUtils.mergeJson(destination, source);
    }

    @Override
    public final String getFirstKey(JSONObject data, JSONArray keys) {
        return JsonUtils.findFirstKey(data, keys);
    }

    @Override
    public final boolean matchesOne(String data, JSONArray regexes) {
        return JsonUtils.matchesAny(data, regexes);
    }

    // The first group of the first regex found in data, or the whole match when it has no group.
    @Override
    public final String getFirstRegexMatch(String data, JSONArray regexes) {
        // Patterns are compiled on every call and tried in array order, and a bad pattern throws
        // PatternSyntaxException. For example, ["id=(\\d+)"] on "a?id=42" gives the group "42",
        // and ["\\d+"] gives "42" as the whole match.
        if (data != null && regexes != null) {
            for (int i = 0; i < regexes.length(); i++) {
                Matcher matcher = Pattern.compile(regexes.optString(i)).matcher(data);
                if (matcher.find()) {
                    return matcher.groupCount() > 0 ? matcher.group(1) : matcher.group();
                }
            }
        }
        return null;
    }

    // The value of the first of the named query parameters the url has.
    @Override
    public final String getFirstQueryParam(String url, JSONArray params) {
        if (url != null && params != null) {
            Uri uri = Uri.parse(url);
            if (uri.isHierarchical()) {
                for (int i = 0; i < params.length(); i++) {
                    String value = uri.getQueryParameter(params.optString(i));
                    if (value != null) {
                        return value;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final void setupFrameListener(FrameListener listener) {
        // Frame listeners go to the FrameDispatcher instance, not to this agent.
        FrameDispatcher.getInstance().addFrameListener(listener);
    }

    @Override
    public final void removeFrameListener(FrameListener listener) {
        FrameDispatcher.getInstance().removeFrameListener(listener);
    }

    @Override
    public final MediaPlayer getMediaPlayer(VideoView videoView) {
        return ViewReflector.getVideoPlayer(videoView);
    }

    // The value of the first field of type that the definition matches, read from root (null
    // for a static field), or defaultValue when there is no such field or it holds null.
    @Override
    public final <T> T getObject(Class type, Object root, FieldDefinition definition, T defaultValue) throws Exception {
        // The field is looked up on each call, and failures from field.get propagate to the
        // caller.
        Field field = reflection.getFinder().findFieldByDefinition(type, definition);
        if (field == null) {
            return defaultValue;
        }
        Object value = field.get(root);
        // The cast is unchecked, so a value of another type fails with ClassCastException only
        // where the caller uses it as T.
        return value != null ? (T) value : defaultValue;
    }

    @Override
    public final <T> ObjectField<T> findField(Object root, ObjectFieldSpec spec) {
        return reflection.getHelper().find(root, spec);
    }

    @Override
    public final FieldDefinitionBuilder createFieldDefBuilder() {
        return FieldFinder.newDefinitionBuilder();
    }

    @Override
    public final List<Field> getFields(Class owner, FieldDefinition definition) {
        return reflection.getFinder().findAllFields(owner, definition);
    }

    // The first static field of owner of that type.
    @Override
    public final Field getFirstFieldOfType(Class owner, Class type) {
        return reflection.getFinder().findFieldByType(owner, type, Modifier.STATIC, false, 0, 0, false, 0);
    }

    // The value of the first static String field of owner that matches regex.
    @Override
    public final String getFirstString(Class owner, String regex) {
        return FieldFinder.findStaticStringField(owner, regex);
    }

    @Override
    public final void sendErrorForIntegration(String tag, String message, String connectorName, Exception error) {
        // Sends null as the extra data; connectorName fills the slot the other overload calls
        // hashTag.
        Logger.logWithData(tag, message, connectorName, error, null);
    }

    @Override
    public final void sendErrorForIntegration(String tag, String message, String hashTag, Throwable error, JSONObject data) {
        Logger.logWithData(tag, message, hashTag, error, data);
    }

    // The replace methods run on the main thread (the connector's replacers post them there).
    @Override
    public final void replaceOnClickListener(View view, View.OnClickListener listener) {
        // A view holds one click listener, so the old one is dropped unless the new listener calls
        // it; the same goes for the touch listener below.
        view.setOnClickListener(listener);
    }

    @Override
    public final void replaceOnTouchListener(View view, View.OnTouchListener listener) {
        view.setOnTouchListener(listener);
    }

    @Override
    public final void replaceOnMediaCompletionListener(MediaPlayer mediaPlayer, MediaPlayer.OnCompletionListener listener) {
        // A null player is ignored, so callers need not check what getMediaPlayer returned.
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(listener);
        }
    }

    @Override
    public final void replaceOnMediaCompletionListener(View view, MediaPlayer.OnCompletionListener listener) {
        // Only a VideoView has a player to reach; any other view, or a VideoView whose player
        // comes back null, is skipped without error.
        if (!(view instanceof VideoView)) {
            return;
        }
        MediaPlayer mediaPlayer = getMediaPlayer((VideoView) view);
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(listener);
        }
    }

    @Override
    public final void replaceOnMediaPreparedListener(MediaPlayer mediaPlayer, MediaPlayer.OnPreparedListener listener) {
        if (mediaPlayer != null) {
            mediaPlayer.setOnPreparedListener(listener);
        }
    }

    @Override
    public final void replaceOnMediaPreparedListener(View view, MediaPlayer.OnPreparedListener listener) {
        // Same VideoView-only rule as the completion overload.
        if (!(view instanceof VideoView)) {
            return;
        }
        MediaPlayer mediaPlayer = getMediaPlayer((VideoView) view);
        if (mediaPlayer != null) {
            mediaPlayer.setOnPreparedListener(listener);
        }
    }

    @Override
    public final void replaceOnMediaInfoListener(MediaPlayer mediaPlayer, MediaPlayer.OnInfoListener listener) {
        if (mediaPlayer != null) {
            // There is no View overload for the info listener, so callers must already hold the
            // MediaPlayer.
            mediaPlayer.setOnInfoListener(listener);
        }
    }

    @Override
    public final long currentTimeInMilis() {
        // Wall-clock time from AdIdUtils.now, which uses System.currentTimeMillis.
        return AdIdUtils.now();
    }

    // The last touch: screen position, wall time and uptime (all -1 before the first touch).
    @Override
    public final JSONObject getLastTouch() {
        ProviderGroup touch = TouchMonitor.getInstance().getLastTouch();
        Map<String, Object> json = new HashMap<String, Object>();
        // ProviderGroup's getters carry the touch fields: getCount gives x, getIndex gives y,
        // getStartMillis gives the wall time and getEndMillis gives the uptime.
        json.put(KEY_X, touch.getCount());
        json.put(KEY_Y, touch.getIndex());
        json.put(EventKeys.timestampKey, touch.getStartMillis());
        json.put(KEY_UPTIME, touch.getEndMillis());
        // A new JSONObject is built on each call, so callers may change it freely.
        return new JSONObject(json);
    }

    @Override
    public final Activity getCurrentActivity() {
        return ForegroundTracker.getInstance().getCurrentActivity();
    }
}
