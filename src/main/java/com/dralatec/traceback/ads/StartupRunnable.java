/*
 * Runs SDK startup as a SafeRunnable. The constructor only captures its arguments, and safeRun
 * fills the shared impl object's fields in dependency order. Each component is built from the
 * context and the ones made before it, and the user id is set last.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.dralatec.traceback.SafeRunnable;

/**
 * Starts the SDK on the background thread: reads the advertising id when asked, creates the
 * stores, the loader, the value service, the event pipeline, the attribution tracker and the
 * connectors, then sets the user id, which sends the report and starts the connectors.
 */
final class StartupRunnable extends SafeRunnable {

    /**
     * Passed as both name arguments when the KeevaStore is created.
     */
    static final String STORE = "dralatec_store";

    private DralatecTracebackImpl impl;
    private Application application;
    private boolean testMode;
    private Activity activity;
    private String url;
    private boolean fetchAdId;
    private boolean validateVersions;
    private boolean sendAttribution;
    private String userId;

    StartupRunnable(DralatecTracebackImpl impl, Application application, boolean testMode, Activity activity, String url,
            boolean fetchAdId, boolean validateVersions, boolean sendAttribution, String userId) {
        this.impl = impl;
        this.application = application;
        this.testMode = testMode;
        this.activity = activity;
        this.url = url;
        this.fetchAdId = fetchAdId;
        this.validateVersions = validateVersions;
        this.sendAttribution = sendAttribution;
        this.userId = userId;
    }

    @Override
    public final void safeRun() {
        Context context = application.getApplicationContext();
        // When testMode is false, setTestMode is not called, so impl keeps whatever mode it
        // already had.
        if (testMode) {
            impl.setTestMode(true);
        }
        impl.context = context;
        // Advertising counts as enabled only when a non-empty id comes back. When fetchAdId is
        // false, the enabled state is left untouched.
        if (fetchAdId) {
            impl.setAdvertisingEnabled(!TextUtils.isEmpty(AdIdUtils.getAdvertisingId(context)));
        }
        impl.keevaStore = new KeevaStore(context, STORE, STORE);
        impl.moveStoredValue(context);
        impl.moveStoredEntries(context);
        impl.dataLoader = new DataLoader(context);
        // Reads impl.isTestMode(), so it must run after the test-mode step above.
        SyncManager.getInstance().init(url, impl.dataLoader, impl.isTestMode());
        impl.dataStore = new AppInfo(context, impl.dataLoader, url);
        impl.eventDispatcher = new EventDispatcher(context, impl.dataLoader, url, impl.getUserState());
        // The event dispatcher must exist before this step, because the attribution tracker and
        // the connector manager both take it.
        impl.attributionTracker = AttributionTrackerFactory.create(context, impl.eventDispatcher);
        impl.getUserState().setCollectAdvertisingId(fetchAdId);
        impl.getUserState().setSendAttributionData(sendAttribution);
        impl.connectorManager = new ConnectorManager(context, impl.eventDispatcher, impl.dataStore, validateVersions);
        AdEventRouter router = impl.connectorManager.getAdEventSender();
        router.setAdListener(impl.adListener);
        Logger.setListener(router);
        impl.registerActionReceiver(context);
        // Marked initialized only after every component is assigned, and before attribution starts
        // and the user id is set.
        impl.initialized = true;
        if (sendAttribution) {
            impl.attributionTracker.start(context);
        }
        // Treated as foreground when an activity was supplied, even if the tracker reports
        // otherwise.
        boolean inForeground = activity != null || ForegroundTracker.getInstance().isInForeground();
        impl.setUserIdInternal(context, userId, true, false, inForeground);
    }
}
