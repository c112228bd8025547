/*
 * Main-thread task behind AdRegistry's view registration. It builds the same composite key from
 * config as the activity and window paths. It then updates the matching ViewAdEntry in the
 * registry's viewAds map, or creates and stores one. Finally it adds the listener.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IViewAdListener;
import com.dralatec.traceback.SafeRunnable;
import com.dralatec.traceback.ViewFilter;

import org.json.JSONObject;

final class ViewAdRegisterTask extends SafeRunnable {

    private JSONObject config;
    private ViewFilter filter;
    private IViewAdListener listener;

    ViewAdRegisterTask(AdRegistry registry, JSONObject config, ViewFilter viewFilter, IViewAdListener listener) {
        this.registry = registry;
        this.config = config;
        filter = viewFilter;
        this.listener = listener;
    }

    @Override public final void safeRun() {
        String entryKey = new StringBuilder().append(config.optString(AdRegistry.decodeString("").intern())).append(AdRegistry.decodeString("").intern()).append(config.optString(AdRegistry.decodeString("").intern())).append(config.optString(AdRegistry.decodeString("").intern())).append(config.optString(AdRegistry.decodeString("").intern())).toString();
        ViewAdEntry entry = registry.viewAds.get(entryKey);
        if (entry != null) {
            // Passes this call's filter to the existing entry's update; the filter is null when
            // the task comes from the unfiltered path.
            entry.update(config, filter);
        } else {
            entry = new ViewAdEntry(config, filter);
            registry.viewAds.put(entryKey, entry);
        }
        entry.addListener(listener);
    }

    private AdRegistry registry;
}
