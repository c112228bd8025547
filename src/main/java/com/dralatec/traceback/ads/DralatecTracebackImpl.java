/*
 * Implements the SDK entry point as a lazily created singleton that validates startup input,
 * obtains a user id (from the config or from an asynchronous advertising-id lookup), and then
 * hands startup to a background runnable. Nearly every public method first checks the stopped flag
 * and then the initialized flag, and logs and returns instead of acting when the SDK is stopped or
 * not yet started. User-id changes flow through setUserIdInternal, which updates the shared
 * UserState, sends a sync report and optionally restarts connectors. Shutdown is one-way: once
 * stopped is set, nothing in this class resets it. All log and key strings are built at runtime by
 * decode from a character table filled in the static initializer.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dralatec.traceback.AdListener;
import com.dralatec.traceback.Advertising;
import com.dralatec.traceback.ConnectorStatusListener;
import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.DralatecConfig;
import com.dralatec.traceback.DralatecTraceback;
import com.dralatec.traceback.UidReadyCallback;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DralatecTracebackImpl extends DralatecTraceback {

    // Packed character table and key used by decode()
    private static long stringKey;
    /**
     * Holds 1481 packed characters; every decode call reads a slice of it, so offset + length must
     * not exceed 1481 (the largest slice used, offset 1465 with length 16, ends exactly at 1481).
     */
    private static char[] encodedChars;

    static {
        // Runs once at class load, before any decode call, so the table and key are ready for
        // every instance method.
        loadStrings();
    }

    AppInfo dataStore;
    EventDispatcher eventDispatcher;
    KeevaStore keevaStore;
    ConnectorStatusListener connectorStatusListener;
    AdListener adListener;
    DataLoader dataLoader;
    ConnectorManager connectorManager;
    AttributionTracker attributionTracker;

    // INTERNAL
    Context context;
    boolean initialized;
    /**
     * Becomes true only in updateRunState and is never cleared here, so after shutdown every
     * guarded method refuses to act for the life of the process.
     */
    private boolean stopped;
    private boolean advertisingEnabled;
    private boolean testMode;
    private AdEventReporter crossPromotionHandler;
    private MetricEventSender purchaseTracker;
    private ListEventSender tagManager;

    // Identity
    private UserState userState;

    // Geo
    GeoState geoState;

    private static DralatecTracebackImpl instance = null;

    /**
     * Creation happens under the class lock so two threads calling at once cannot build two
     * instances; later calls return the same object.
     */
    public static DralatecTracebackImpl getInstance() {
        synchronized (DralatecTracebackImpl.class) {
            if (instance == null) {
                instance = new DralatecTracebackImpl();
            }
        }
        return instance;
    }

    private DralatecTracebackImpl() {
        this.initialized = false;
        this.userState = new UserState();
        this.stopped = false;
        this.advertisingEnabled = false;
        this.testMode = false;
        this.crossPromotionHandler = null;
        this.purchaseTracker = null;
        this.tagManager = null;
        this.geoState = new GeoState();
    }

    @Override
    public void initialize(Application application, String url) {
        initializeInternal(application, null, url, null);
    }

    @Override
    public void initialize(Application application, String url, DralatecConfig config) {
        initializeInternal(application, null, url, config);
    }

    @Override
    public void initialize(Activity activity, String url) {
        initializeInternal(activity.getApplication(), activity, url, null);
    }

    @Override
    public void initialize(Activity activity, String url, DralatecConfig config) {
        initializeInternal(activity.getApplication(), activity, url, config);
    }

    /**
     * A null config is replaced by a default-built one. needsUserId is true when the config
     * carries no explicit user id, which sends startup down the advertising-id lookup path.
     */
    private void initializeInternal(Application application, Activity activity, String url, @Nullable DralatecConfig config) {
        if (config == null) config = new DralatecConfig.Builder().build();
        String initialUserId = config.getUserId();
        boolean needsUserId = !config.isUserIdSet();
        startSdk(application, activity, url, initialUserId, needsUserId,
                config.isTestMode(), config.isCollectAdvertisingId(),
                config.shouldValidateVersions(), config.shouldSendAttributionData());
    }

    /**
     * May run twice: when needsUserId is true it starts an id lookup and its callback re-enters
     * here with the fetched id and needsUserId false, so the second pass takes the else branch.
     * For example, a config with no user id and advertising-id collection on first fetches the id,
     * and then the second pass posts StartupRunnable with that id as initialUserId.
     */
    private void startSdk(Application application, Activity activity, String url, String initialUserId, boolean needsUserId, boolean testMode, boolean fetchAdvertisingId, boolean validateVersions, boolean sendAttributionData) {
        String logTag = decode('\u363c', 16, 0).intern();

        if (isStopped()) {
            LogUtils.ExtLogError(logTag, decode('\u8bc6', 48, 16).intern());
            return;
        }

        if (initialized) {
            LogUtils.LogDebug(logTag, decode('\0', 39, 64).intern());
            return;
        }

        // Without a user id and without permission to fetch the advertising id, startup has no way
        // to obtain an identity, so it aborts.
        if (needsUserId && !fetchAdvertisingId) {
            LogUtils.ExtLogError(logTag, decode('\u077c', 80, 103).intern());
            return;
        }
        // An explicitly supplied but empty user id is rejected. On the callback pass, an empty
        // fetched id also ends here, because needsUserId is then false.
        if (TextUtils.isEmpty(initialUserId) && !needsUserId) {
            LogUtils.ExtLogError(logTag, decode('\ufe12', 51, 183).intern());
            return;
        }

        // These lifecycle, frame and touch hooks are set up on every pass that gets past
        // validation, including both passes of the lookup path.
        ForegroundTracker.getInstance().initialize(application, activity);
        FrameDispatcher.getInstance().registerLifecycle();
        TouchMonitor.getInstance().startMonitoring();

        if (needsUserId) {
            // Marks the id as pending so other code reading UserState can tell that a lookup is in
            // flight.
            getUserState().setUserIdPending(needsUserId);
            getGAIDWithFallbackAsync(application.getApplicationContext(), new UidReadyCallback() {
                @Override
                public void onUidReady(String gadid) {
                    startSdk(application, activity, url, gadid, false, testMode, fetchAdvertisingId, validateVersions, sendAttributionData);
                }
            });
        } else {
            // Actual startup runs off the calling thread; without a URL nothing is posted and the
            // SDK stays uninitialized.
            if (!TextUtils.isEmpty(url)) {
                ThreadHelper.postToBackground(new StartupRunnable(this, application, testMode, activity, url, fetchAdvertisingId, validateVersions, sendAttributionData, initialUserId));
            } else {
                LogUtils.ExtLogError(logTag, decode('\u5699', 49, 234).intern());
            }
        }
    }

    final synchronized UserState getUserState() {
        return userState;
    }

    @Override
    public synchronized void shutdown() {
       // Passing false makes updateRunState send its closing event before tearing the components
       // down.
       updateRunState(false);
    }

    @Override
    public void setUserConsent(boolean enabled) {
       getUserState().setConsent(enabled);
    }

    @Override
    public void getGAIDWithFallbackAsync(Context context, final UidReadyCallback callback) {
        // Each call starts a new plain thread, so the callback is delivered on that thread, not on
        // the caller's.
        new Thread(new UidFetchRunnable(this, context, callback)).start();
    }

    /**
     * With update false, a closing event is sent first, while eventDispatcher is still running.
     * stopped is then set before the components are shut down, so concurrent guarded calls start
     * refusing work. Any exception is logged instead of being thrown to the caller.
     */
    private synchronized void updateRunState(boolean update) {
        try {
            if (isStopped()) {
                LogUtils.ExtLogError(decode('\u363c', 16, 0).intern(), decode('\u7732', 37, 283).intern());
                return;
            }
            if (initialized) {
                if (!update) {
                    eventDispatcher.sendEvent(decode('\0', 11, 380).intern(), new JSONObject());
                }
                stopped = true;
                BroadcastRegistry.getInstance(context).register();
                connectorManager.shutdown();
                dataLoader.stop();
                eventDispatcher.shutdown();
            } else {
                LogUtils.ExtLogError(decode('\u363c', 16, 0).intern(), decode('\0', 60, 320).intern());
            }
        } catch (Exception e) {
            Logger.logError(decode('\u363c', 16, 0).intern(), decode('\0', 19, 391).intern(), e, true);
        }
    }

    private synchronized boolean isStopped() {
        return stopped;
    }

    @Override
    public void changeUserId(String userId) {
        try {
            if (isValidUserId(userId)) {
                // The comparison runs before the new id is stored, so it sees the previous id; the
                // app-info report is sent only for a real change while the app is in the
                // foreground.
                boolean hasChanged = !userId.equals(getUserState().getUserId());
                boolean isForeground = ForegroundTracker.getInstance().isInForeground();
                if (hasChanged && isForeground) {
                    eventDispatcher.reportAppInfo();
                }
                // hasChanged decides whether connectors restart, and the foreground state decides
                // whether ConnectRunnable sends its report.
                setUserIdInternal(context, userId, hasChanged, true, isForeground);
            }
        } catch (Exception e) {
            Logger.logError(decode('\u363c', 16, 0).intern(), decode('\u13ed', 21, 410).intern() + userId, e, true);
        }
    }

    @Override
    public void addExtraUserId(final String userId) {
        if (isValidUserId(userId)) {
            String baseId = getUserState().getUserId();
            // The lookup key combines the current base id, a fixed separator and the extra id, so
            // the same extra id is tracked separately for each base user.
            final String key = baseId + decode('\ub34f', 16, 1465).intern() + userId;
            // If this has never been seen before, we store in Keeva
            // And send along to the data system
            keevaStore.getStringAsync(key, new KeevaStore.StringCallback() {
                @Override
                public void onStringLoaded(String value) {
                    // A null result means this pair was never stored, so the id is sent once and
                    // then recorded; later calls with the same pair find a value and do nothing.
                    if (value == null) {
                        ExtraUserIdSender.sendValue(userId, eventDispatcher);
                        keevaStore.putStringAsync(key, userId);
                    }
                }
            });
        }
    }

    /**
     * Applies the shared guards in order: stopped, then not initialized, then empty id. Each
     * failure logs a different message and returns false.
     */
    private boolean isValidUserId(String userId) {
        String logTag = decode('\u363c', 16, 0).intern();

        if (isStopped()) {
            LogUtils.ExtLogError(logTag, decode('\0', 52, 431).intern());
            return false;
        }
        if (!initialized) {
            LogUtils.ExtLogError(logTag, decode('\u9778', 65, 483).intern());
            return false;
        }
        if (TextUtils.isEmpty(userId)) {
            LogUtils.ExtLogError(logTag, decode('\uc1c2', 34, 548).intern());
            return false;
        }

        return true;
    }

    /**
     * The new id is stored before it is checked, so the checks below only choose a log message and
     * never block the update or the sync report. The previous id is captured first so
     * ConnectRunnable can receive it.
     */
    final void setUserIdInternal(Context context, String userId, boolean updateConnectors, boolean triggerBaseLayers, boolean sendReport) {
        String old = getUserState().getUserId();

        getUserState().setUserId(userId);

        if (userId == null) {
            LogUtils.ExtLogError(decode('\u363c', 16, 0).intern(), decode('\u8b70', 93, 582).intern());
        } else if (userId.equals(decode('\0', 17, 675).intern())) {
            LogUtils.ExtLogError(decode('\u363c', 16, 0).intern(),
                    decode('\0', 40, 692).intern() + userId + decode('\u59aa', 77, 732).intern());
        } else if (!userId.matches(decode('\0', 15, 809).intern())) {
            LogUtils.ExtLogError(decode('\u363c', 16, 0).intern(),
                    decode('\0', 15, 824).intern() + userId + decode('\ue899', 126, 839).intern());
        } else {
            LogUtils.ExtLogInfo(decode('\u363c', 16, 0).intern(), decode('\0', 24, 965).intern() + userId);
        }

        SyncManager.getInstance().sendReport(context, getUserState());
        if (updateConnectors) {
            // Connectors restart only when the caller asks for it, so an unchanged id does not
            // trigger a reconnect.
            connectorManager.start(context, new ConnectRunnable(this, triggerBaseLayers, old, sendReport));
        }
    }

    /**
     * Test mode can be changed only before initialization; after that the call logs an error and
     * leaves the value unchanged.
     */
    public synchronized final void setTestMode(boolean isTest) {
        String logTag = decode('\u363c', 16, 0).intern();

        if (isStopped()) {
            LogUtils.ExtLogError(logTag, decode('\0', 60, 1108).intern());
            return;
        }

        if (initialized) {
            LogUtils.ExtLogError(logTag, decode('\0', 48, 1168).intern());
        } else {
            testMode = isTest;
        }
    }

    public synchronized final boolean isTestMode() {
        return testMode;
    }

    synchronized void setAdvertisingEnabled(boolean enabled) {
        advertisingEnabled = enabled;
    }

    final synchronized boolean getAdvertisingEnabled() {
        return advertisingEnabled;
    }

    @Override
    public void setAdListener(AdListener adListener) {
        if (!isStopped()) {
            this.adListener = adListener;
        } else {
            LogUtils.ExtLogError(decode('\u363c', 16, 0).intern(), decode('\u87ed', 53, 1253).intern());
        }
    }

    @Override
    public void overrideCountryCode(String countryCode) {
        getUserState().setCountryCode(countryCode);
    }
    
    @Override
    public synchronized void addTags(List<String> tags) {
        if (isStopped()) {
            LogUtils.ExtLogError(decode('\u363c', 16, 0).intern(), decode('\ub0e2', 46, 1306).intern());
            return;
        }
        // Tags are passed on only once the SDK has started; before that, the same message is
        // logged as in the stopped case.
        if (initialized) {
            ListEventSender.sendFilteredList(tags, eventDispatcher);
        } else {
            LogUtils.ExtLogError(decode('\u363c', 16, 0).intern(), decode('\ub0e2', 46, 1306).intern());
        }
    }

    @Override
    public synchronized void removeTags(List<String> tags) {
        if (!isStopped() && initialized) {
            ListEventSender.sendList(tags, eventDispatcher);
        } else {
            LogUtils.ExtLogError(decode('\u363c', 16, 0).intern(), decode('\ue558', 49, 1352).intern());
        }
    }

    @Override
    public void onInAppPurchaseCompleted(String productId, double price, String currency) {
        if (!isStopped() && initialized) {
            MetricEventSender.sendMetric(productId, price, currency, eventDispatcher);
        } else {
            LogUtils.ExtLogError(decode('\u363c', 16, 0).intern(), decode('\0', 64, 1401).intern());
        }
    }

    @Override
    public void onCrossPromotionAdDisplayed(Object id, Advertising.AdType adFormat, String eventExtras) {
        // Each cross-promotion callback is dropped without any log when no handler exists yet.
        AdEventReporter handler = getCrossPromotionHandler();
        if (handler != null) {
            handler.reportDisplayed(id, adFormat, eventExtras);
        }
    }

    @Override
    public void onCrossPromotionAdClicked(Object id, Advertising.AdType adFormat, String eventExtras) {
        AdEventReporter handler = getCrossPromotionHandler();
        if (handler != null) {
            handler.reportClicked(id, adFormat, eventExtras);
        }
    }

    @Override
    public void onCrossPromotionAdClosed(Object id, Advertising.AdType adFormat, String eventExtras) {
        AdEventReporter handler = getCrossPromotionHandler();
        if (handler != null) {
            handler.reportClosed(id, adFormat, eventExtras);
        }
    }
    
    /**
     * The handler is created on first use, once context is non-null, and then reused. It wraps the
     * ad event sender taken from connectorManager at that moment.
     */
    private synchronized AdEventReporter getCrossPromotionHandler() {
        if (crossPromotionHandler == null && context != null) {
            crossPromotionHandler = new AdEventReporter(connectorManager.getAdEventSender());
        }
        return crossPromotionHandler;
    }

    public final void addCrossPromoTag(String tag) {
        geoState.addTag(tag);
    }

    public final void overrideCountryCodeInternal(String countryCode) {
        geoState.setOverride(countryCode);
    }
    
    @Override
    public void setConnectorStatusListener(ConnectorStatusListener listener) {
        connectorStatusListener = listener;
    }

    // Moves a single stored value into a separate store
    void moveStoredValue(Context context) {
        // Moves a single entry: the value is written to the new store before it is removed from
        // the old one, so a failure in between leaves a copy rather than losing it. An empty or
        // missing value means there is nothing to move.
        String value = keevaStore.getString(decode('\uf8e1', 10, 989).intern());
        if (TextUtils.isEmpty(value)) {
            return;
        }
        new KeevaStore(context, decode('\u143b', 25, 999).intern(), decode('\0', 24, 1024).intern())
                .putString(decode('\uf8e1', 10, 989).intern(), value);
        keevaStore.remove(decode('\uf8e1', 10, 989).intern());
    }

    // Moves all matching stored entries into a separate store
    void moveStoredEntries(Context context) {
        // Each entry whose key matches the prefix is copied to the target store under the same key
        // and then removed from the source. An empty result skips creating the target store.
        Map map = keevaStore.queryMap(StoreKeys.forPrefix(decode('\0', 1, 1048).intern()));
        if (!map.isEmpty()) {
            KeevaStore targetStore = new KeevaStore(context, decode('\0', 30, 1049).intern(), decode('\uca3f', 29, 1079).intern());
            Iterator iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                targetStore.putString(key, (String) map.get(key));
                keevaStore.remove(key);
            }
        }
    }

    void registerActionReceiver(Context context) {
        // Registers a receiver for a single action string; the receiver gets this instance so it
        // can call back into the SDK.
        context.registerReceiver(new ActionReceiver(this), new IntentFilter(decode('\0', 37, 1216).intern()));
    }

    // Decodes a string from the packed character table
    static String decode(char key, int length, int offset) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // Each output character is the table character XOR index times stringKey XOR key,
            // narrowed to its low 16 bits by the char cast. At index 0 the middle term is zero, so
            // the first character is simply the table entry XOR key.
            chars[index] = (char) (int) (encodedChars[offset + index] ^ index * stringKey ^ key);
        }
        return new String(chars);
    }

    static void loadStrings() {
        try {
            // The bytes are read two at a time, as big-endian chars, to fill exactly 1481
            // characters.
            char[] chars = new char[1481];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1481);
            encodedChars = chars;
            stringKey = 1013143337459653349L;
        } catch (Throwable thrown) {
            // Any failure while loading the table is rethrown unchanged, so the class fails to
            // initialize instead of leaving the table null.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Generic erasure makes the cast to T unchecked, which lets a checked Throwable escape without
     * being declared. The declared RuntimeException return type lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
