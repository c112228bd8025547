package com.dralatec.traceback.ads;

import com.dralatec.traceback.IViewAdListener;
import com.dralatec.traceback.SafeRunnable;
import com.dralatec.traceback.ViewFilter;

import org.json.JSONObject;

final class ViewAdRegisterTask extends SafeRunnable {

    private JSONObject config;
    private ViewFilter filter;
    private IViewAdListener listener;

    ViewAdRegisterTask(AdRegistry registry, JSONObject config, ViewFilter viewFilter, IViewAdListener newListener) {
        this.registry = registry;
        this.config = config;
        filter = viewFilter;
        listener = newListener;
    }

    @Override public final void safeRun() {
        String entryKey = new StringBuilder().append(config.optString(AdRegistry.decodeString("").intern())).append(AdRegistry.decodeString("").intern()).append(config.optString(AdRegistry.decodeString("").intern())).append(config.optString(AdRegistry.decodeString("").intern())).append(config.optString(AdRegistry.decodeString("").intern())).toString();
        ViewAdEntry viewAds = registry.viewAds.get(entryKey);
        if (viewAds != null) {
            viewAds.update(config, filter);
        } else {
            viewAds = new ViewAdEntry(config, filter);
            registry.viewAds.put(entryKey, viewAds);
        }
        viewAds.addListener(listener);
    }

    private AdRegistry registry;
}
