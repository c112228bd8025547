/*
 * Keeps three maps of ad entries (activity, window and view), each keyed by a string built from
 * fields of a JSON config. A repeat registration with the same key updates the existing entry and
 * adds another listener to it. Every add and clear call hands its work to
 * ThreadHelper.runOnMainThread, so the maps are changed only inside those posted tasks and in the
 * order they were posted. View registration is delegated to ViewAdRegisterTask, which reads and
 * writes the package-visible viewAds map directly. Clearing empties a map first, then detaches
 * each removed entry from the tracker or resource it held.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IActivityAdListener;
import com.dralatec.traceback.IViewAdListener;
import com.dralatec.traceback.IWindowViewAdListener;
import com.dralatec.traceback.SafeRunnable;
import com.dralatec.traceback.ViewFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class AdRegistry {

    /**
     * Activity entries by composite key; only the posted tasks in this class change this map.
     */
    private Map<String, ActivityAdEntry> activityAds = new HashMap<>();

    /**
     * config supplies both the key and the entry's settings; lifecycleListener is attached to the
     * entry on every call, whether the entry is new or existing.
     */
    public final void addActivityListener(final JSONObject config, final IActivityAdListener listener, final ActivityLifecycleBase lifecycleListener) {
        ThreadHelper.runOnMainThread(new SafeRunnable() {
            @Override public final void safeRun() {
                // The key is four optString values from config, with a decoded literal between the
                // first and second; optString does not throw on a missing field, so any config
                // yields a key.
                String entryKey = new StringBuilder().append(config.optString(decodeString("").intern())).append(decodeString("").intern()).append(config.optString(decodeString("").intern())).append(config.optString(decodeString("").intern())).append(config.optString(decodeString("").intern())).toString();
                ActivityAdEntry existing = activityAds.get(entryKey);
                // An existing key means a repeat registration: refresh its config instead of
                // replacing the entry, so listeners added earlier stay with it.
                if (existing != null) {
                    existing.update(config);
                } else {
                    existing = new ActivityAdEntry(config);
                    activityAds.put(entryKey, existing);
                }
                // Runs in both branches, so each call adds one listener to the entry for that key.
                existing.addListener(listener);
                existing.attach(lifecycleListener);
            }
        });
    }

    public final void clearActivityAds() {
        ThreadHelper.runOnMainThread(new SafeRunnable() {
            @Override public final void safeRun() {
                // Copy the values before clearing, because clear would empty the live values view
                // that the loop iterates.
                List<ActivityAdEntry> entries = new ArrayList<>(activityAds.values());
                activityAds.clear();
                for (ActivityAdEntry entry : entries) {
                    // Each dropped entry is removed as an observer from the ForegroundTracker
                    // singleton.
                    ForegroundTracker.getInstance().removeObserver(entry);
                }
            }
        });
    }

    private Map<String, WindowAdEntry> windowAds = new HashMap<>();

    public final void addWindowListener(final JSONObject config, final IWindowViewAdListener listener) {
        ThreadHelper.runOnMainThread(new SafeRunnable() {
            @Override public final void safeRun() {
                String key = new StringBuilder().append(config.optString(decodeString("").intern())).append(decodeString("").intern()).append(config.optString(decodeString("").intern())).append(config.optString(decodeString("").intern())).append(config.optString(decodeString("").intern())).toString();
                WindowAdEntry entry = windowAds.get(key);
                if (entry != null) {
                    entry.update(config);
                } else {
                    entry = new WindowAdEntry(config);
                    windowAds.put(key, entry);
                }
                // Unlike the activity path, no lifecycle listener is attached here; on clear,
                // window entries are removed from FrameViewTracker instead.
                entry.addListener(listener);
            }
        });
    }

    public final void clearWindowAds() {
        ThreadHelper.runOnMainThread(new SafeRunnable() {
            @Override public final void safeRun() {
                List<WindowAdEntry> entries = new ArrayList<>(windowAds.values());
                windowAds.clear();
                for (WindowAdEntry entry : entries) {
                    FrameViewTracker.getInstance().removeListener(entry);
                }
            }
        });
    }

    /**
     * Package-visible so ViewAdRegisterTask can look up and store entries from its own posted run.
     */
    Map<String, ViewAdEntry> viewAds = new HashMap<>();

    public final void addViewListener(JSONObject config, IViewAdListener listener, ViewFilter filter) {
        ThreadHelper.runOnMainThread(new ViewAdRegisterTask(this, config, filter, listener));
    }

    public final void clearViewAds() {
        ThreadHelper.runOnMainThread(new SafeRunnable() {
            @Override public final void safeRun() {
                List<ViewAdEntry> adEntries = new ArrayList<>(viewAds.values());
                viewAds.clear();
                for (ViewAdEntry entry : adEntries) {
                    // View entries are released rather than unregistered from a tracker.
                    entry.release();
                }
            }
        });
    }

    public final void addViewListenerUnfiltered(JSONObject config, IViewAdListener listener) {
        // Same path as addViewListener with a null filter; if the key already exists, update also
        // receives that null filter.
        ThreadHelper.runOnMainThread(new ViewAdRegisterTask(this, config, null, listener));
    }

    // Decodes an encoded string literal: the first char is the key for the rest.
    static String decodeString(String encoded) {
        char[] chars;
        if (encoded != null) {
            chars = encoded.toCharArray();
        } else {
            chars = null;
        }
        char initialKey = chars[0];
        // The output is one char shorter than the input because the first char is used only as the
        // key.
        char[] decoded = new char[chars.length - 1];
        for (int i = 1; i < chars.length; i++) {
            // Each char after the first is XORed with its index times the key char and with a
            // fixed long constant; the char cast keeps the low 16 bits, so only those bits of the
            // constant affect the result.
            decoded[i - 1] = (char) (((chars[i]) ^ (i * initialKey) ^ 6276038457969495875L));
        }
        String parsedOut = new String(decoded);
        return parsedOut;
    }
}
