/*
 * Adapts the untyped IWebViewAdListener callbacks to a ViewAdEntry by casting the view argument to
 * WebView and the origin argument to Activity. The advertisement info and any key are forwarded
 * unchanged. Each of the eight callbacks maps to the entry method of the same name, so the entry
 * works with typed arguments. A non-null argument of another type throws ClassCastException at the
 * cast, before the entry is called, while null passes through the casts.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.webkit.WebView;

import com.dralatec.traceback.IWebViewAdListener;

import org.json.JSONObject;

final class WebViewAdListenerBridge implements IWebViewAdListener {
    /**
     * Target of every forwarded callback; set once in the constructor.
     */
    private ViewAdEntry entry;

    WebViewAdListenerBridge(ViewAdEntry viewAdEntry) {
        entry = viewAdEntry;
    }

    /**
     * Click and chrome-client callbacks also carry a key, which is forwarded as an Object without
     * a cast.
     */
    @Override public final void onAdClicked(JSONObject advertisementInfo, Object view, Object key, Object originClass) {
        entry.onAdClicked(advertisementInfo, (WebView) view, key, (Activity) originClass);
    }

    @Override public final void onAdClickedFromJs(JSONObject advertisementInfo, Object view, Object key, Object originClass) {
        entry.onAdClickedFromJs(advertisementInfo, (WebView) view, key, (Activity) originClass);
    }

    @Override public final void onAdClosed(JSONObject advertisementInfo, Object view, Object originClass) {
        entry.onAdClosed(advertisementInfo, (WebView) view, (Activity) originClass);
    }

    @Override public final void onAdDisplayed(JSONObject advertisementInfo, Object view, Object originClass) {
        entry.onAdDisplayed(advertisementInfo, (WebView) view, (Activity) originClass);
    }

    @Override public final void onAdDisplayedExtra(JSONObject advertisementInfo, Object view, Object originClass) {
        entry.onAdDisplayedExtra(advertisementInfo, (WebView) view, (Activity) originClass);
    }

    @Override public final void onCustomEvent(JSONObject advertisementInfo, Object view, Object originClass) {
        entry.onCustomEvent(advertisementInfo, (WebView) view, (Activity) originClass);
    }

    @Override public final void onViewAttached(JSONObject advertisementInfo, Object view, Object originClass) {
        entry.onViewAttached(advertisementInfo, (WebView) view, (Activity) originClass);
    }

    @Override public final void onWebChromeClientEvent(JSONObject advertisementInfo, Object view, Object key, Object originClass) {
        entry.onWebChromeClientEvent(advertisementInfo, (WebView) view, key, (Activity) originClass);
    }
}
