/*
 * Keeps one registry per application context in a static map. Each receiver maps to the filters it
 * registered, and send matches by action only. Matches are gathered under the instance lock, and
 * the onReceive calls are then posted to the main thread outside it.
 */
package com.dralatec.traceback.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Local broadcast bus of one application: intents sent here reach only the receivers registered
 * here, on the main thread.
 */
public final class BroadcastRegistry {

    /**
     * Guarded by synchronizing on the map itself; entries are never removed.
     */
    private static Map<Context, BroadcastRegistry> instances = new HashMap<>();

    private Context context;
    /**
     * Bound to the main looper, so receivers run on the main thread whatever thread calls send.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Map<BroadcastReceiver, List<IntentFilter>> receivers = new HashMap<>();

    private BroadcastRegistry(Context context) {
        this.context = context;
    }

    public static BroadcastRegistry getInstance(Context context) {
        // Keyed by the application context, so every context of one app shares a registry.
        Context appContext = context.getApplicationContext();
        synchronized (instances) {
            BroadcastRegistry registry = instances.get(appContext);
            if (registry == null) {
                registry = new BroadcastRegistry(appContext);
                instances.put(appContext, registry);
            }
            return registry;
        }
    }

    /**
     * Filters accumulate, and a duplicate filter is simply appended.
     */
    public final synchronized void register(BroadcastReceiver receiver, IntentFilter filter) {
        List<IntentFilter> filters = receivers.get(receiver);
        if (filters == null) {
            filters = new ArrayList<>();
            receivers.put(receiver, filters);
        }
        filters.add(filter);
    }

    // Returns the filters the receiver was registered with, or null.
    public final synchronized List<IntentFilter> unregister(BroadcastReceiver receiver) {
        return receivers.remove(receiver);
    }

    // Closes the bus on shutdown: every receiver is dropped.
    public final synchronized void register() {
        receivers.clear();
    }

    // Posts the intent to every receiver with a filter for its action.
    public final void send(final Intent intent) {
        // Receivers matched here are still posted even if they are unregistered before the post
        // runs. Categories and data are ignored, and IntentFilter.hasAction is false for a null
        // action, so an intent without an action reaches no one.
        List<BroadcastReceiver> matching = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<BroadcastReceiver, List<IntentFilter>> entry : receivers.entrySet()) {
                for (IntentFilter filter : entry.getValue()) {
                    if (filter.hasAction(intent.getAction())) {
                        matching.add(entry.getKey());
                        // Stopping at the first matching filter means a receiver gets one delivery
                        // per send.
                        break;
                    }
                }
            }
        }
        for (final BroadcastReceiver receiver : matching) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    receiver.onReceive(context, intent);
                }
            });
        }
    }
}
