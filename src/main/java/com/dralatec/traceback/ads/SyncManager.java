/*
 * Holds one shared set of server settings per process. sendReport builds a JSON report from user,
 * attribution and geo state and posts it through the DataLoader to the url given to init.
 * onSettings then takes the answer, saving it to the KeevaStore, or on failure falls back to the
 * stored copy or an empty object. Until onSettings runs, addTask queues work; onSettings publishes
 * the new cache and session, sets settingsReceived and runs the queue. The getters read the
 * settings with defaults, so they also answer before any settings exist.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.res.Configuration;

import com.dralatec.traceback.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The settings exchange with the server: sends the report, keeps the settings it answers (or the
 * last stored ones when it does not) and runs the tasks that wait for them.
 */
public final class SyncManager {

    static final String TAG = "SyncManager";
    static final String KEY_SETTINGS = "settings";
    static final String KEY_COUNTRY = "country";
    static final String KEY_COUNTRY_OVERRIDE = "country_override";
    static final String KEY_TAGS = "tags";
    static final String KEY_TEST_MODE = "test_mode";
    static final String KEY_CACHE_TIMEOUT = "cache_timeout";
    static final String KEY_AUTO_REPORT = "auto_report";
    static final String KEY_LOGGING = "logging";
    static final String KEY_SAMPLING = "error_sampling";

    /**
     * Created lazily by getInstance, which synchronizes on the class so only one instance is ever
     * made.
     */
    private static SyncManager instance;

    /**
     * Guarded by this; emptied each time onSettings runs, after which addTask runs tasks at once.
     */
    private List<Task> tasks = new ArrayList<>();
    private JsonSettings cache;
    private SessionIdentifier session;
    private boolean settingsReceived = false;
    private String url;
    private DataLoader loader;
    private boolean testMode;

    public static synchronized SyncManager getInstance() {
        if (instance == null) {
            instance = new SyncManager();
        }
        return instance;
    }

    /**
     * Must run before sendReport, which uses loader and url without checking them.
     */
    final synchronized void init(String url, DataLoader loader, boolean testMode) {
        this.url = url;
        this.loader = loader;
        this.testMode = testMode;
    }

    // Runs the task once the settings are in, at once if they are.
    public final void addTask(Task task) {
        // The check and the add share the lock that onSettings holds while copying and clearing
        // the queue, so a task is either in that copy or sees settingsReceived true; none is lost.
        // execute runs outside the lock, so a task may call back into this object.
        synchronized (this) {
            if (!settingsReceived) {
                tasks.add(task);
                return;
            }
        }
        task.execute();
    }

    // True once the settings are in.
    public final synchronized boolean hasSettings() {
        return settingsReceived;
    }

    public final synchronized JsonSettings getCache() {
        return cache;
    }

    public final synchronized String getSessionId() {
        return session != null ? session.getStoredId() : null;
    }

    /**
     * With no cache yet, the empty object makes every getter fall back to its default.
     */
    private synchronized JSONObject settings() {
        return cache != null ? cache.getJson() : new JSONObject();
    }

    // How long a stored value stays fresh, in ms.
    public final long getCacheTimeout() {
        // Default one day, 86,400,000 ms.
        return settings().optLong(KEY_CACHE_TIMEOUT, TimeUnit.DAYS.toMillis(1));
    }

    public final List<String> getPendingKeys() {
        JsonSettings settings = getCache();
        // A new empty list when no settings are in, so callers can iterate without a null check.
        return settings != null ? settings.getStringArray() : new ArrayList<String>();
    }

    // Stale stored values are fetched anew.
    public final boolean isAutoReport() {
        return settings().optBoolean(KEY_AUTO_REPORT, true);
    }

    // Every error is reported, also when it was reported before.
    public final boolean isLoggingEnabled() {
        return settings().optBoolean(KEY_LOGGING, false);
    }

    public final boolean isTestMode() {
        // Test mode comes on from either init or the server's settings; neither can turn off the
        // other.
        return testMode || settings().optBoolean(KEY_TEST_MODE, false);
    }

    // Percentage of the errors that are reported.
    public final double getErrorSamplingPercent() {
        // The default of 100.0 means every error is reported.
        return settings().optDouble(KEY_SAMPLING, 100.0d);
    }

    public final void sendReport(Context context, UserState userState) {
        DralatecTracebackImpl impl = DralatecTracebackImpl.getInstance();
        // The size bits rise with screen size, so large (3) and xlarge (4) count as tablet, while
        // normal (2) and small (1) do not.
        boolean isTablet = (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        JSONObject report = ParamsBuilder.buildParams(userState.getUserId(), impl.attributionTracker,
                impl.connectorManager, new PackageQuery(context), context, isTablet, userState);
        AppDetails.addAppInfo(context, report);
        // A JSONException here skips the remaining keys, but the report is still sent.
        try {
            report.put(KEY_COUNTRY, userState.getCountryCode());
            report.put(KEY_COUNTRY_OVERRIDE, impl.geoState.getOverride());
            report.put(KEY_TAGS, new JSONArray(impl.geoState.getTags()));
            report.put(KEY_TEST_MODE, isTestMode());
        } catch (JSONException e) {
            LogUtils.LogError(TAG, "Report not built", e);
        }
        final KeevaStore store = impl.keevaStore;
        String target;
        // Reading url under the lock pairs with the synchronized init, so the value set by a call
        // to init is visible here.
        synchronized (this) {
            target = url;
        }
        loader.fetch(target, report, new EventListener() {
            @Override
            public void onEvent(EventRecord event, String message) {
                LogUtils.LogError(TAG, message);
                // A failed request takes the same path as an empty answer: the stored settings are
                // used.
                onSettings(store, null);
            }

            @Override
            public void onEvent(EventRecord event) {
                JSONObject answer = null;
                try {
                    // A non-success event leaves answer null, so the stored settings are used.
                    if (EventDispatcher.isSuccess(event)) {
                        answer = event.getDataJson();
                    }
                } catch (JSONException e) {
                    LogUtils.LogError(TAG, "Settings not read", e);
                }
                onSettings(store, answer);
            }
        });
    }

    // Takes the answer, or the stored settings when there is none, and runs the waiting tasks.
    final void onSettings(KeevaStore store, JSONObject answer) {
        JSONObject json = answer;
        if (json != null) {
            // Saved without waiting, for a later run whose request fails.
            store.putStringAsync(KEY_SETTINGS, json.toString());
        } else {
            try {
                String stored = store.getString(KEY_SETTINGS);
                json = stored != null ? new JSONObject(stored) : new JSONObject();
            } catch (JSONException e) {
                // Unparsable stored settings count as none.
                json = new JSONObject();
            }
        }
        // One parser serves both readers of the same json.
        PayloadParser parser = new PayloadParser();
        JsonSettings settings = new JsonSettings(parser);
        settings.setJson(json);
        SessionIdentifier identifier = new SessionIdentifier(parser);
        identifier.setJson(json);
        List<Task> waiting;
        // cache, session and the flag are set under one lock, so a reader that sees
        // settingsReceived also sees the new cache.
        synchronized (this) {
            cache = settings;
            session = identifier;
            settingsReceived = true;
            // Copying, then clearing, lets the tasks run after the lock is released; each queued
            // task runs once.
            waiting = new ArrayList<>(tasks);
            tasks.clear();
        }
        for (Task task : waiting) {
            task.execute();
        }
    }
}
