package com.dralatec.traceback.ads;

import android.view.View;
import android.webkit.WebView;

import com.dralatec.traceback.IAdListener;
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
final class WindowAdEntry implements ViewStateListener, IAdListener<Object, Object> {

    private JSONObject config;
    private String viewName;
    private final List<IWindowViewAdListener> listeners = new ArrayList<>();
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
        WebViewAdapter adapter = new RootViewFinder();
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

    // Events of the WebView adapters go to every listener.

    @Override
    public void onAdDisplayed(JSONObject event, Object webView, Object root) {
        for (IWindowViewAdListener listener : listeners) {
            listener.onAdDisplayed(event, webView, root);
        }
    }

    @Override
    public void onAdDisplayedExtra(JSONObject event, Object webView, Object root) {
        for (IWindowViewAdListener listener : listeners) {
            listener.onAdDisplayedExtra(event, webView, root);
        }
    }

    @Override
    public void onAdClickedFromJs(JSONObject event, Object webView, Object webViewClient, Object root) {
        for (IWindowViewAdListener listener : listeners) {
            listener.onAdClickedFromJs(event, webView, webViewClient, root);
        }
    }

    @Override
    public void onAdClicked(JSONObject event, Object webView, Object webViewClient, Object root) {
        for (IWindowViewAdListener listener : listeners) {
            listener.onAdClicked(event, webView, webViewClient, root);
        }
    }

    @Override
    public void onAdClosed(JSONObject event, Object webView, Object root) {
        for (IWindowViewAdListener listener : listeners) {
            listener.onAdClosed(event, webView, root);
        }
    }

    @Override
    public void onViewAttached(JSONObject event, Object webView, Object root) {
        for (IWindowViewAdListener listener : listeners) {
            listener.onViewAttached(event, webView, root);
        }
    }

    @Override
    public void onWebChromeClientEvent(JSONObject event, Object webView, Object source, Object root) {
        for (IWindowViewAdListener listener : listeners) {
            listener.onWebChromeClientEvent(event, webView, source, root);
        }
    }

    @Override
    public void onCustomEvent(JSONObject event, Object webView, Object root) {
        for (IWindowViewAdListener listener : listeners) {
            listener.onCustomEvent(event, webView, root);
        }
    }
}
