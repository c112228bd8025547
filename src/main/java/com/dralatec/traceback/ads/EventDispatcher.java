/*
 * Stores each event as stamped JSON through a DataSyncer and uploads the stored events in batches
 * to url plus the settings' endpoint. Nothing is sent until SyncManager has settings; then flush
 * runs from a self-rescheduling timer, when the app goes to the background, and again after each
 * full batch. The flushing flag, guarded by this object's lock, keeps one batch in flight and is
 * cleared when a batch is empty, cannot be built or gets a response. Events leave the store only
 * after a success response, so a failed batch stays stored for a later flush.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.SafeRunnable;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The event pipeline: stamps each event and stores it; once the server settings are in, uploads
 * the stored events in batches, time-corrected and in order, and removes those the server took.
 */
public final class EventDispatcher {

    static final String TAG = "EventDispatcher";
    static final String STORE = "dralatec_events";
    static final String STORE_PREFIX = "event_";
    static final String EVENT_APP_INFO = "app_info";
    static final String KEY_NAME = "name";
    static final String KEY_USER_ID = "uid";
    static final String KEY_DATA = "data";
    static final String KEY_SESSION = "session";
    static final String KEY_EVENTS = "events";
    static final String KEY_TAG = "tag";
    static final String KEY_MESSAGE = "message";
    static final String KEY_LOCATION = "location";
    static final String KEY_STACK = "stack";

    private Context context;
    private DataLoader loader;
    private String url;
    private UserState userState;
    private DataSyncer syncer;
    private ClockSync clockSync;
    private boolean flushing = false;
    private boolean stopped = false;

    // Sends what is stored when the app leaves the foreground, reports the app when it returns.
    private ActivityLifecycleBase foregroundObserver = new ActivityLifecycleBase() {
        @Override
        public final void onAppSentToBackground(Activity activity) {
            flush();
        }

        @Override
        public final void onAppReturnedToForeground(Activity activity) {
            reportAppInfo();
        }
    };

    // Sends what is stored, then again after the interval the settings give.
    private SafeRunnable flushTimer = new SafeRunnable() {
        @Override
        public final void safeRun() {
            // Once shutdown has set stopped, the timer neither flushes nor posts itself again.
            if (isStopped()) {
                return;
            }
            flush();
            // The delay is read from the current settings on each run, so a changed
            // getFetchTimeout takes effect from the next round.
            ThreadHelper.postToBackgroundDelayed(this, SyncManager.getInstance().getCache().getFetchTimeout());
        }
    };

    public EventDispatcher(Context context, DataLoader loader, String url, UserState userState) {
        this.context = context;
        this.loader = loader;
        this.url = url;
        this.userState = userState;
        this.syncer = new DataSyncer(TAG, STORE_PREFIX, new KeevaStore(context, STORE, STORE));
        // Events of this process get this run's time offsets
        this.clockSync = new ClockSync(context, Process.myPid());
        ForegroundTracker.getInstance().addObserver(foregroundObserver);
        SyncManager.getInstance().addTask(new Task() {
            @Override
            public final void execute() {
                flushTimer.run();
            }
        });
    }

    public static JSONObject buildPayload(String event, String name, String group, String value, JSONObject extras) {
        // Entries of extras come first; the four keys put next replace any of the same name, and
        // on a JSONException the payload is logged and returned with whatever was put before the
        // failure.
        JSONObject payload = JsonUtils.copyJson(extras);
        try {
            payload.put(KEY_TAG, event);
            payload.put(KEY_MESSAGE, name);
            payload.put(KEY_LOCATION, group);
            payload.put(KEY_STACK, value);
        } catch (JSONException e) {
            LogUtils.LogError(TAG, "Error report not built", e);
        }
        return payload;
    }

    static boolean isSuccess(EventRecord event) {
        // Any code below 400 counts as success, so 200 or 304 remove the batch from the store
        // while 400 or 500 keep it.
        return event.getSource().getType() < HttpURLConnection.HTTP_BAD_REQUEST;
    }

    public final void sendEvent(String name, JSONObject data) {
        dispatchEvent(name, data, new JSONObject());
    }

    // Stores the event with the entries of inner at its top level.
    public final void dispatchEvent(String name, JSONObject data, JSONObject inner) {
        JSONObject event = JsonUtils.copyJson(inner);
        try {
            event.put(KEY_NAME, name);
            // One timestamp feeds both stamps, so the clock offset and the wrapper's time describe
            // the same instant.
            long now = System.currentTimeMillis();
            clockSync.stamp(event, now);
            EventWrapper.stamp(event, now, Process.myPid());
            event.put(KEY_USER_ID, userState.getUserId());
            event.put(KEY_DATA, data);
        } catch (JSONException e) {
            LogUtils.LogError(TAG, "Event not built: " + name, e);
            // A failed build is logged and the event is dropped without being stored.
            return;
        }
        syncer.saveEvent(DataSyncer.fromJson(event), null);
    }

    public final void reportAppInfo() {
        JSONObject info = new JSONObject();
        AppDetails.addAppInfo(context, info);
        sendEvent(EVENT_APP_INFO, info);
    }

    public final synchronized void shutdown() {
        stopped = true;
        ForegroundTracker.getInstance().removeObserver(foregroundObserver);
    }

    private synchronized boolean isStopped() {
        return stopped;
    }

    // Uploads one batch of the stored events, and the next one if the batch was full.
    final void flush() {
        synchronized (this) {
            // Checking and setting flushing under the lock lets only one caller start a batch; a
            // concurrent or timer call returns at once, as do calls after shutdown or before
            // settings arrive.
            if (flushing || stopped || !SyncManager.getInstance().hasSettings()) {
                return;
            }
            flushing = true;
        }
        // The settings are read once, so this batch's size, truncation and endpoint all come from
        // the same object even if new settings arrive during the upload.
        final JsonSettings settings = SyncManager.getInstance().getCache();
        syncer.fetchEvents(settings.getBatchSize(), new DataSyncer.EventsCallback() {
            @Override
            public void onEvents(List<TraceRecord> list) {
                upload(list, settings);
            }
        });
    }

    private synchronized void flushDone() {
        flushing = false;
    }

    private void upload(final List<TraceRecord> records, final JsonSettings settings) {
        // An empty store ends the flush here; without flushDone no later flush could start.
        if (records.isEmpty()) {
            flushDone();
            return;
        }
        List<EventWrapper> events = new ArrayList<>();
        for (TraceRecord record : records) {
            // Server time in each stored payload is merged into clockSync before the record is
            // wrapped and truncated according to the settings.
            clockSync.mergeServerTime(record.getPayload());
            EventWrapper event = new EventWrapper(record);
            event.truncate(settings.getPort());
            events.add(event);
        }
        // Events go out in EventWrapper's natural order, not in the order the store returned them.
        Collections.sort(events);
        JSONArray array = new JSONArray();
        for (EventWrapper event : events) {
            array.put(event.getJson());
        }
        JSONObject batch = new JSONObject();
        try {
            batch.put(KEY_SESSION, SyncManager.getInstance().getSessionId());
            batch.put(KEY_EVENTS, array);
        } catch (JSONException e) {
            LogUtils.LogError(TAG, "Batch not built", e);
            flushDone();
            return;
        }
        loader.fetch(url + settings.getDefaultEndpoint(), batch, new EventListener() {
            @Override
            public void onEvent(EventRecord event, String message) {
                LogUtils.LogError(TAG, message);
                flushDone();
            }

            @Override
            public void onEvent(EventRecord event) {
                if (!isSuccess(event)) {
                    // A status of 400 or more takes the failure path: the source's name is logged,
                    // flushing is cleared and the records stay stored.
                    onEvent(event, event.getSource().getName());
                    return;
                }
                for (TraceRecord record : records) {
                    syncer.removeEvent(record);
                }
                flushDone();
                // A full batch suggests more events are stored, so the next one is fetched at
                // once; with a batch size of 50, 50 records trigger another flush while 49 end it.
                if (records.size() >= settings.getBatchSize()) {
                    flush();
                }
            }
        });
    }
}
