package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.util.Log;

import com.dralatec.traceback.LocalEvent;
import com.dralatec.traceback.SafeRunnable;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The SDK core's jobs whose paths meet no hidden string: the key-value store's plain calls, the
 * settings exchange's task queue, the local broadcast bus, the install check and main-thread
 * posting. Everything else of the core decodes a hidden string on its way (see README.md).
 */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Storage: what one KeevaStore writes, another over the same store reads (as after a restart);
    // the prefix pattern StoreKeys builds selects the keys under the prefix, at most the limit.
    @Test
    public void keevaStoreKeepsValuesAndAnswersPrefixQueries() {
        KeevaStore store = new KeevaStore(context, StartupRunnable.STORE, StartupRunnable.STORE);
        store.putString("event_1", "a");
        store.putString("event_2", "b");
        store.putString("other", "c");

        KeevaStore reopened = new KeevaStore(context, StartupRunnable.STORE, StartupRunnable.STORE);
        assertEquals("c", reopened.getString("other"));
        Map<String, String> events = new HashMap<>();
        events.put("event_1", "a");
        events.put("event_2", "b");
        assertEquals(events, reopened.queryMap(StoreKeys.forPrefix("event_")));
        assertEquals(2, reopened.count(StoreKeys.forPrefix("event_")));
        assertEquals(1, reopened.queryMapPaged(StoreKeys.forPrefix("event_"), 1).size());

        reopened.remove("event_1");
        assertNull(store.getString("event_1"));
        assertEquals(Collections.singletonMap("event_2", "b"), store.queryMap(StoreKeys.forPrefix("event_")));
        assertNull(new KeevaStore(context, EventDispatcher.STORE, EventDispatcher.STORE).getString("other"));
    }

    // Settings exchange: a task added before the server's settings are in waits for them. (Their
    // arrival, SyncManager.onSettings, builds a JsonSettings, which decodes a hidden string.)
    @Test
    public void syncManagerHoldsTasksUntilTheSettingsAreIn() throws Exception {
        Field instance = SyncManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        final boolean[] ran = {false};
        SyncManager sync = SyncManager.getInstance();
        sync.addTask(new Task() {
            @Override
            public void execute() {
                ran[0] = true;
            }
        });
        assertFalse(sync.hasSettings());
        assertFalse(ran[0]);
    }

    private static BroadcastReceiver recorder(final String name, final List<String> received) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(name + " " + intent.getAction() + " " + (Looper.myLooper() == Looper.getMainLooper()));
            }
        };
    }

    // Local broadcast bus: an intent reaches, later on the main thread, the receivers of the app
    // registered for its action; none after unregister, and none once the bus is closed.
    @Test
    public void broadcastRegistryDeliversToTheReceiversOfTheAction() {
        List<String> received = new ArrayList<>();
        BroadcastReceiver first = recorder("first", received);
        BroadcastRegistry bus = BroadcastRegistry.getInstance(context);
        bus.register(first, new IntentFilter("shown"));
        bus.register(recorder("second", received), new IntentFilter("closed"));

        BroadcastRegistry.getInstance(new ContextWrapper(context)).send(new Intent("shown"));
        assertTrue(received.isEmpty());
        idleMain();
        assertEquals(Arrays.asList("first shown true"), received);

        bus.unregister(first);
        bus.send(new Intent("shown"));
        bus.register();
        bus.send(new Intent("closed"));
        idleMain();
        assertEquals(1, received.size());
    }

    // Argument hand-over: an argument is kept for as many receivers as its event still has, so an
    // unregistered receiver is no longer counted.
    @Test
    public void broadcastArgumentsAreKeptForTheReceiversStillRegistered() throws Exception {
        LocalEvent kept = new LocalEvent() {
            @Override
            public void onEvent(JSONObject data, Object... args) {
            }
        };
        LocalEvent dropped = new LocalEvent() {
            @Override
            public void onEvent(JSONObject data, Object... args) {
            }
        };
        BroadcastEvents.registerReceiver(context, "rewarded", kept);
        BroadcastEvents.registerReceiver(context, "rewarded", dropped);
        BroadcastEvents.unregisterReceiver(context, dropped);

        // sendBroadcast stores each argument with this count; it stops at a hidden key (README.md).
        Field registrationCounts = BroadcastEvents.class.getDeclaredField("registrationCounts");
        registrationCounts.setAccessible(true);
        assertEquals(1, (int) ((Map<String, Integer>) registrationCounts.get(null)).get("rewarded"));
    }

    // Install check (the advertiser cache re-sends installs through it): installed packages are
    // found with their times, others give 0 and are filtered out; a failing callback is logged.
    @Test
    public void packageQueryAnswersFromThePackageManager() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.advertiser.game";
        info.firstInstallTime = 1000L;
        info.lastUpdateTime = 2000L;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(context.getPackageManager()).installPackage(info);

        PackageQuery query = new PackageQuery(context);
        assertEquals(1000L, query.getFirstInstallTime("com.advertiser.game"));
        assertEquals(2000L, query.getLastUpdateTime("com.advertiser.game"));
        assertEquals(0L, query.getFirstInstallTime("com.not.installed"));
        assertEquals(0L, query.getLastUpdateTime("com.not.installed"));

        final List<String> installed = new ArrayList<>();
        query.filterInstalledPackages(Arrays.asList("com.not.installed", "com.advertiser.game"),
                new PackageQuery.PackageNamesCallback() {
                    @Override
                    public void onPackageNames(List<String> packages) {
                        installed.addAll(packages);
                    }
                });
        assertEquals(Arrays.asList("com.advertiser.game"), installed);

        query.filterInstalledPackages(installed, new PackageQuery.PackageNamesCallback() {
            @Override
            public void onPackageNames(List<String> packages) throws UnsupportedEncodingException {
                throw new UnsupportedEncodingException("x");
            }
        });
        ShadowLog.LogItem last = ShadowLog.getLogsForTag("PackageQuery").get(0);
        assertEquals(Log.ERROR, last.type);
    }

    // Threads: what safeRun throws goes to onThrowableCaught and nothing gets out of run();
    // runOnMainThread runs at once on the main thread and, from another, on the main looper later.
    @Test
    public void safeRunnablesCatchAndMainThreadWorkRunsOnTheMainLooper() throws Exception {
        final List<Object> seen = new ArrayList<>();
        final Exception failure = new Exception("failed");
        new SafeRunnable() {
            @Override
            public void safeRun() throws Exception {
                throw failure;
            }

            @Override
            public void onThrowableCaught(Throwable t) {
                seen.add(t);
                throw new IllegalStateException(t);
            }
        }.run();
        assertEquals(Arrays.<Object>asList(failure), seen);

        final Runnable onMain = new Runnable() {
            @Override
            public void run() {
                seen.add(Looper.myLooper() == Looper.getMainLooper());
            }
        };
        ThreadHelper.runOnMainThread(onMain);
        assertEquals(2, seen.size());
        Thread other = new Thread(new Runnable() {
            @Override
            public void run() {
                ThreadHelper.runOnMainThread(onMain);
            }
        });
        other.start();
        other.join();
        assertEquals(2, seen.size());
        idleMain();
        assertEquals(Arrays.<Object>asList(failure, true, true), seen);
    }

    // Events: two wrappers of one stored event, each read with its own payload object, are equal
    // and hash alike.
    @Test
    public void eventWrappersOfOneRecordIdAreEqualAndHashAlike() {
        EventWrapper first = new EventWrapper(new TraceRecord(new JSONObject(), false, "event-1"));
        EventWrapper second = new EventWrapper(new TraceRecord(new JSONObject(), false, "event-1"));
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());
    }
}
