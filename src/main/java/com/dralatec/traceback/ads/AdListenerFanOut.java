/*
 * Forwards each of the eight IAdListener callbacks it overrides, arguments unchanged, to every
 * entry of the listeners list in list order. The list is package-private and final only as a
 * reference, so subclasses or same-package code fill it.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAdListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends each event of an ad entry's WebView adapters to every listener of the entry.
 */
abstract class AdListenerFanOut<L extends IAdListener<Object, Object>> implements IAdListener<Object, Object> {
    /**
     * Insertion order is call order, and a listener added twice gets each event twice. Changing
     * the list while a loop below runs makes the for-each throw ConcurrentModificationException.
     */
    final List<L> listeners = new ArrayList<>();

    @Override
    public void onAdDisplayed(JSONObject event, Object webView, Object owner) {
        // With an empty list the event is dropped. If one listener throws, the listeners after it
        // do not see the event.
        for (L listener : listeners) {
            listener.onAdDisplayed(event, webView, owner);
        }
    }

    @Override
    public void onAdDisplayedExtra(JSONObject event, Object webView, Object owner) {
        for (L listener : listeners) {
            listener.onAdDisplayedExtra(event, webView, owner);
        }
    }

    @Override
    public void onAdClickedFromJs(JSONObject event, Object webView, Object webViewClient, Object owner) {
        for (L listener : listeners) {
            listener.onAdClickedFromJs(event, webView, webViewClient, owner);
        }
    }

    @Override
    public void onAdClicked(JSONObject event, Object webView, Object webViewClient, Object owner) {
        for (L listener : listeners) {
            listener.onAdClicked(event, webView, webViewClient, owner);
        }
    }

    @Override
    public void onAdClosed(JSONObject event, Object webView, Object owner) {
        for (L listener : listeners) {
            listener.onAdClosed(event, webView, owner);
        }
    }

    @Override
    public void onViewAttached(JSONObject event, Object webView, Object owner) {
        for (L listener : listeners) {
            listener.onViewAttached(event, webView, owner);
        }
    }

    @Override
    public void onWebChromeClientEvent(JSONObject event, Object webView, Object source, Object owner) {
        for (L listener : listeners) {
            listener.onWebChromeClientEvent(event, webView, source, owner);
        }
    }

    @Override
    public void onCustomEvent(JSONObject event, Object webView, Object owner) {
        for (L listener : listeners) {
            listener.onCustomEvent(event, webView, owner);
        }
    }
}
