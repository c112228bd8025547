/*
 * Implements the activity, window-view and view listener interfaces in one class, so a single
 * instance can be registered for every ad surface of a network. The connector and network name are
 * fixed at construction and shared by all callbacks.
 */
package com.dralatec.traceback.ads;

import android.view.View;

import com.dralatec.traceback.IActivityAdListener;
import com.dralatec.traceback.IViewAdListener;
import com.dralatec.traceback.IWindowViewAdListener;

import org.json.JSONObject;

/**
 * The listener behind the deprecated setup*Listener(s) calls: each ad callback fires the local
 * event the connector registered under the network's name and the callback's name.
 */
final class LegacyAdListener implements IActivityAdListener, IWindowViewAdListener, IViewAdListener {

    /**
     * Receives every forwarded callback; it must be non-null before any callback arrives.
     */
    private AbstractAdConnector connector;
    private String networkName;

    LegacyAdListener(AbstractAdConnector connector, String networkName) {
        this.connector = connector;
        this.networkName = networkName;
    }

    @Override
    public final void onAdDisplayed(JSONObject event, Object view, Object owner) {
        // The view argument is cast to View, so a non-View object throws ClassCastException here,
        // while null passes through.
        connector.dispatchViewEvent(networkName, "onAdDisplayed", event, (View) view, owner);
    }

    @Override
    public final void onAdDisplayedExtra(JSONObject event, Object view, Object owner) {
        connector.dispatchViewEvent(networkName, "onAdDisplayedExtra", event, (View) view, owner);
    }

    @Override
    public final void onAdClickedFromJs(JSONObject event, Object view, Object extra, Object owner) {
        // Callbacks that carry an extra argument pass it between the view and the owner, which
        // selects the longer dispatchViewEvent form.
        connector.dispatchViewEvent(networkName, "onAdClickedFromJs", event, (View) view, extra, owner);
    }

    @Override
    public final void onAdClicked(JSONObject event, Object view, Object extra, Object owner) {
        connector.dispatchViewEvent(networkName, "onAdClicked", event, (View) view, extra, owner);
    }

    @Override
    public final void onAdClosed(JSONObject event, Object view, Object owner) {
        connector.dispatchViewEvent(networkName, "onAdClosed", event, (View) view, owner);
    }

    @Override
    public final void onViewAttached(JSONObject event, Object view, Object owner) {
        connector.dispatchViewEvent(networkName, "onViewAttached", event, (View) view, owner);
    }

    @Override
    public final void onWebChromeClientEvent(JSONObject event, Object view, Object extra, Object owner) {
        connector.dispatchViewEvent(networkName, "onWebChromeClientEvent", event, (View) view, extra, owner);
    }

    @Override
    public final void onCustomEvent(JSONObject event, Object view, Object owner) {
        connector.dispatchViewEvent(networkName, "onCustomEvent", event, (View) view, owner);
    }
}
