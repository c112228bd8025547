package com.dralatec.traceback.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.dralatec.traceback.IActivityAdListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Watches the activities of one configured class as ads (see {@link AdRegistry}): the display is
 * reported on resume, once per activity instance (kept across configuration changes in the saved
 * state) and again after the app was in the background over it; the close when the activity
 * finishes. Clicks and other events come from the activity's WebViews. Every lifecycle callback
 * runs in its top-level task ActivityAdEntry$N (this class declares no anonymous class of its own),
 * which reads and sets the state through the static accessors below.
 */
final class ActivityAdEntry extends AdListenerFanOut<IActivityAdListener> implements AppStateListener {

    private JSONObject config;
    private String activityName;
    private boolean followLifecycle;
    private ActivityLifecycleBase lifecycleListener;
    private final WebViewAdapter adapter = new ActivityWebViewAdapter();

    // State of the current activity instance.
    private boolean displayed;
    private boolean visible;
    private boolean saveInProgress;
    private boolean resumeHandled;
    private boolean pendingStart;
    private boolean closeReported;

    ActivityAdEntry(JSONObject config) {
        update(config);
        adapter.setListener(this);
        ForegroundTracker.getInstance().addObserver(this);
    }

    // The config keys are hidden like the registry's own.
    void update(JSONObject config) {
        this.config = config;
        activityName = config.optString(AdRegistry.decodeString("").intern());
        followLifecycle = config.optBoolean(AdRegistry.decodeString("").intern(), true);
    }

    void addListener(IActivityAdListener listener) {
        listeners.add(listener);
    }

    void attach(ActivityLifecycleBase lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
    }

    // Sets an entry's WebView adapter up from its config: script, url whitelist, layout and click flags.
    static void initAdapter(WebViewAdapter adapter, JSONObject config) {
        String script = config.optString(AdRegistry.decodeString("").intern());
        List<String> allowedUrls = new ArrayList<>();
        JSONArray urls = config.optJSONArray(AdRegistry.decodeString("").intern());
        for (int i = 0; urls != null && i < urls.length(); i++) {
            allowedUrls.add(urls.optString(i));
        }
        adapter.init(script, allowedUrls, !script.isEmpty(),
                config.optBoolean(AdRegistry.decodeString("").intern()),
                config.optBoolean(AdRegistry.decodeString("").intern()));
    }

    void handleForeground(Activity activity, boolean launchedFromHistory) {
        // A display after the first one, or of an activity brought back from the recent tasks, is a repeat.
        boolean repeat = displayed || launchedFromHistory;
        displayed = true;
        pendingStart = false;
        closeReported = false;
        List<WebView> webViews = new ArrayList<>();
        ViewFinder.collectActivityViews(activity, WebView.class, false, null, webViews);
        adapter.release();
        initAdapter(adapter, config);
        adapter.setAdUnitId(Integer.toHexString(System.identityHashCode(activity)));
        adapter.attachWebViews(webViews);
        WebView webView = webViews.isEmpty() ? null : webViews.get(0);
        if (repeat) {
            adapter.onAdDisplayedExtra(new JSONObject(), webView, activity);
        } else {
            adapter.reportDisplay(new JSONObject(), webView, activity);
        }
    }

    void handleFinishing(Activity activity) {
        closeReported = true;
        displayed = false;
        adapter.onAdClosed(new JSONObject(), adapter.getWebView(), activity);
        adapter.release();
    }

    @Override
    public void onAppReturnedToForeground(Activity activity) {
        new ActivityAdEntry$1(this, activity).run();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        new ActivityAdEntry$2(this, activity).run();
    }

    @Override
    public void onAppSentToBackground(Activity activity) {
        if (displayed && isTrackedActivity(this, activity)) {
            pendingStart = true;
        }
        new ActivityAdEntry$3(this, activity).run();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        new ActivityAdEntry$4(this, activity, savedInstanceState).run();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        new ActivityAdEntry$5(this, activity).run();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        new ActivityAdEntry$7(this, activity).run();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        new ActivityAdEntry$8(this, activity).run();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        new ActivityAdEntry$9(this, activity).run();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        new ActivityAdEntry$10(this, activity, outState).run();
    }

    // Accessors of the ActivityAdEntry$N tasks.

    static boolean isTrackedActivity(ActivityAdEntry entry, Activity activity) {
        return activity.getClass().getName().equals(entry.activityName);
    }

    static ActivityLifecycleBase getLifecycleListener(ActivityAdEntry entry) {
        return entry.lifecycleListener;
    }

    // Whether the display of the current activity instance has been reported.
    static boolean isDisplayed(ActivityAdEntry entry) {
        return entry.displayed;
    }

    // Sets the same flag, restored from the saved state.
    static void setDisplayed(ActivityAdEntry entry, boolean displayed) {
        entry.displayed = displayed;
    }

    static void setVisible(ActivityAdEntry entry, boolean visible) {
        entry.visible = visible;
    }

    static void setSaveInProgress(ActivityAdEntry entry, boolean saveInProgress) {
        entry.saveInProgress = saveInProgress;
    }

    static void setResumeHandled(ActivityAdEntry entry, boolean resumeHandled) {
        entry.resumeHandled = resumeHandled;
    }

    // The app went to the background over the displayed activity: report the display again on resume.
    static boolean hasPendingStart(ActivityAdEntry entry) {
        return entry.pendingStart;
    }

    // Whether the close is reported when the activity finishes.
    static boolean isFinishTracked(ActivityAdEntry entry) {
        return entry.followLifecycle;
    }

    // Whether the close has been reported, so that onStop and onDestroy do not both report it.
    static boolean isCloseReported(ActivityAdEntry entry) {
        return entry.closeReported;
    }

    static void resetState(ActivityAdEntry entry) {
        entry.saveInProgress = false;
        entry.resumeHandled = false;
        entry.pendingStart = false;
        entry.closeReported = false;
    }

    static String getStateKey() {
        return ActivityAdEntry.class.getName();
    }

    static boolean isLaunchedFromHistory(Activity activity) {
        return (activity.getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0;
    }
}
