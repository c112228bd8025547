package com.dralatec.traceback.ads;

import android.view.View;
import android.webkit.WebView;

import com.dralatec.traceback.IWindowViewAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Watches window root views (from {@link FrameViewTracker}) as ads: a root that holds a view of the
 * configured class is reported displayed when it appears and closed when it leaves; its WebViews
 * give the clicks and other events, with the root view as the ad.
 */
final class WindowAdEntry extends AdListenerFanOut<IWindowViewAdListener> implements ViewStateListener {

    private JSONObject config;
    private String viewName;
    private final Map<View, WebViewAdapter> shownRoots = new HashMap<>();

    WindowAdEntry(JSONObject config) {
        update(config);
    }

    // The config key is hidden like the registry's own.
    void update(JSONObject config) {
        this.config = config;
        viewName = config.optString(AdRegistry.decodeString("").intern());
    }

    void addListener(IWindowViewAdListener listener) {
        listeners.add(listener);
        // Registered with the first listener: the tracker tells it at once about the roots already shown.
        if (listeners.size() == 1) {
            FrameViewTracker.getInstance().addListener(this);
        }
    }

    @Override
    public void onViewAttached(View root) {
        List<View> adViews = new ArrayList<>();
        ViewFinder.collectChildViews(root, View.class, viewName, true, false, null, adViews);
        if (adViews.isEmpty() || shownRoots.containsKey(root)) {
            return;
        }
        List<WebView> webViews = new ArrayList<>();
        ViewFinder.collectViews(root, WebView.class, false, false, null, webViews);
        WebViewAdapter adapter = new RootViewWebViewAdapter();
        adapter.setListener(this);
        ActivityAdEntry.initAdapter(adapter, config);
        adapter.setAdUnitId(Integer.toHexString(System.identityHashCode(root)));
        adapter.attachWebViews(webViews);
        shownRoots.put(root, adapter);
        adapter.reportDisplay(new JSONObject(), webViews.isEmpty() ? null : webViews.get(0), root);
    }

    @Override
    public void onViewDetached(View root) {
        WebViewAdapter adapter = shownRoots.remove(root);
        if (adapter != null) {
            adapter.onAdClosed(new JSONObject(), adapter.getWebView(), root);
            adapter.release();
        }
    }
}
