package com.dralatec.traceback.ads;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.dralatec.traceback.IViewAdListener;
import com.dralatec.traceback.ViewFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * Watches the views of one configured class in the activities' layouts as ads (those the
 * {@link ViewFilter} keeps). The content view of each resumed activity gets a
 * {@link LayoutChangeListener}, so the layout is searched again after every layout pass: a new ad
 * view is reported attached, then displayed while it is shown with a size, and closed when it is
 * hidden, removed or its activity is destroyed. The ad view's WebViews give the clicks and other
 * events through a {@link WebViewAdListenerBridge}, with the activity as the ad.
 */
final class ViewAdEntry extends ActivityLifecycleBase {

    private JSONObject config;
    private String viewName;
    private ViewFilter filter;
    private final List<IViewAdListener> listeners = new ArrayList<>();
    // Who hears the adapters' events: every listener, or only new ones while they are told about shown ads.
    private List<IViewAdListener> recipients = listeners;
    private final Map<View, WebViewAdapter> adViews = new WeakHashMap<>();
    private final Set<View> shownViews = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());
    private final Map<View, LayoutChangeListener> watchedContents = new WeakHashMap<>();
    private final WebViewAdListenerBridge bridge = new WebViewAdListenerBridge(this);
    private final ViewAdEntryTask startTask = new ViewAdEntryTask(this);

    ViewAdEntry(JSONObject config, ViewFilter filter) {
        update(config, filter);
        ForegroundTracker.getInstance().addObserver(this);
        ThreadHelper.postToMainThread(startTask);
    }

    // The config key is hidden like the registry's own.
    void update(JSONObject config, ViewFilter filter) {
        this.config = config;
        this.filter = filter;
        viewName = config.optString(AdRegistry.decodeString("").intern());
    }

    // A new listener is first told about the ads already shown (after the pending start), then hears the rest.
    void addListener(IViewAdListener listener) {
        ThreadHelper.postToMainThread(new NotifyListenersTask(startTask, Collections.singletonList(listener)));
    }

    void notifyListeners(List<IViewAdListener> newListeners) {
        recipients = newListeners;
        try {
            for (View view : new ArrayList<>(shownViews)) {
                WebViewAdapter adapter = adViews.get(view);
                adapter.reportDisplay(new JSONObject(), adapter.getWebView(), ViewFinder.getActivity(view));
            }
        } finally {
            recipients = listeners;
        }
        listeners.addAll(newListeners);
    }

    void release() {
        ForegroundTracker.getInstance().removeObserver(this);
        for (Map.Entry<View, LayoutChangeListener> watched : watchedContents.entrySet()) {
            watched.getKey().removeOnLayoutChangeListener(watched.getValue());
        }
        watchedContents.clear();
        for (WebViewAdapter adapter : adViews.values()) {
            adapter.release();
        }
        adViews.clear();
        shownViews.clear();
    }

    void watch(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        if (content != null && !watchedContents.containsKey(content)) {
            LayoutChangeListener layoutListener = new LayoutChangeListener(this);
            content.addOnLayoutChangeListener(layoutListener);
            watchedContents.put(content, layoutListener);
        }
        scan(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        watch(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        LayoutChangeListener layoutListener = watchedContents.remove(content);
        if (layoutListener != null) {
            content.removeOnLayoutChangeListener(layoutListener);
        }
        for (View view : new ArrayList<>(adViews.keySet())) {
            if (ViewFinder.getActivity(view) == activity) {
                setShown(view, activity, false);
                adViews.remove(view).release();
            }
        }
    }

    // From the content view's LayoutChangeListener.
    void onLayoutChanged(View view) {
        Activity activity = ViewFinder.getActivity(view);
        if (activity != null) {
            scan(activity);
        }
    }

    private void scan(Activity activity) {
        List<View> found = new ArrayList<>();
        ViewFinder.collectActivityViewsById(activity, View.class, -1, viewName, false, false, null, found);
        for (View view : found) {
            boolean isNew = !adViews.containsKey(view);
            if (isNew && filter != null && !filter.shouldKeep(view)) {
                continue;
            }
            WebViewAdapter adapter = isNew ? newAdapter(view) : adViews.get(view);
            // WebViews the ad view gets later are attached on a later pass.
            List<WebView> webViews = new ArrayList<>();
            ViewFinder.collectViews(view, WebView.class, false, false, null, webViews);
            adapter.attachWebViews(webViews);
            if (isNew) {
                adViews.put(view, adapter);
                adapter.onViewAttached(new JSONObject(), adapter.getWebView(), activity);
            }
        }
        for (View view : new ArrayList<>(adViews.keySet())) {
            if (ViewFinder.getActivity(view) == activity) {
                boolean inLayout = found.contains(view);
                setShown(view, activity, inLayout && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
                if (!inLayout) {
                    adViews.remove(view).release();
                }
            }
        }
    }

    private WebViewAdapter newAdapter(View adView) {
        WebViewAdapter adapter = new ActivityWebViewAdapter();
        adapter.setListener(bridge);
        ActivityAdEntry.initAdapter(adapter, config);
        adapter.setAdUnitId(Integer.toHexString(System.identityHashCode(adView)));
        return adapter;
    }

    private void setShown(View view, Activity activity, boolean shown) {
        WebViewAdapter adapter = adViews.get(view);
        if (shown && shownViews.add(view)) {
            adapter.reportDisplay(new JSONObject(), adapter.getWebView(), activity);
        } else if (!shown && shownViews.remove(view)) {
            adapter.onAdClosed(new JSONObject(), adapter.getWebView(), activity);
        }
    }

    // Events of the WebView adapters, through the bridge.

    void onAdClicked(JSONObject event, WebView webView, Object webViewClient, Activity activity) {
        for (IViewAdListener listener : recipients) {
            listener.onAdClicked(event, webView, webViewClient, activity);
        }
    }

    void onAdClickedFromJs(JSONObject event, WebView webView, Object webViewClient, Activity activity) {
        for (IViewAdListener listener : recipients) {
            listener.onAdClickedFromJs(event, webView, webViewClient, activity);
        }
    }

    void onAdClosed(JSONObject event, WebView webView, Activity activity) {
        for (IViewAdListener listener : recipients) {
            listener.onAdClosed(event, webView, activity);
        }
    }

    void onAdDisplayed(JSONObject event, WebView webView, Activity activity) {
        for (IViewAdListener listener : recipients) {
            listener.onAdDisplayed(event, webView, activity);
        }
    }

    void onAdDisplayedExtra(JSONObject event, WebView webView, Activity activity) {
        for (IViewAdListener listener : recipients) {
            listener.onAdDisplayedExtra(event, webView, activity);
        }
    }

    void onCustomEvent(JSONObject event, WebView webView, Activity activity) {
        for (IViewAdListener listener : recipients) {
            listener.onCustomEvent(event, webView, activity);
        }
    }

    void onViewAttached(JSONObject event, WebView webView, Activity activity) {
        for (IViewAdListener listener : recipients) {
            listener.onViewAttached(event, webView, activity);
        }
    }

    void onWebChromeClientEvent(JSONObject event, WebView webView, Object source, Activity activity) {
        for (IViewAdListener listener : recipients) {
            listener.onWebChromeClientEvent(event, webView, source, activity);
        }
    }
}
