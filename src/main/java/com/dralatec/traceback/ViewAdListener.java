/*
 * Stateless adapter for view ads: all eight callbacks are empty, so a subclass overrides only the
 * ones it handles. No method reads its arguments or keeps state, so one instance can serve several
 * view handlers.
 */
package com.dralatec.traceback;

import org.json.JSONObject;

/**
 * An {@link IViewAdListener} that ignores every callback; subclass it to handle only some.
 */
public class ViewAdListener implements IViewAdListener {
    @Override
    public void onAdDisplayed(JSONObject event, Object view, Object owner) {
    }

    @Override
    public void onAdDisplayedExtra(JSONObject event, Object view, Object owner) {
    }

    /**
     * JavaScript clicks and view clicks arrive through separate callbacks. Overriding one leaves
     * the other empty.
     */
    @Override
    public void onAdClickedFromJs(JSONObject event, Object view, Object extra, Object owner) {
    }

    @Override
    public void onAdClicked(JSONObject event, Object view, Object extra, Object owner) {
    }

    @Override
    public void onAdClosed(JSONObject event, Object view, Object owner) {
    }

    @Override
    public void onViewAttached(JSONObject event, Object view, Object owner) {
    }

    @Override
    public void onWebChromeClientEvent(JSONObject event, Object view, Object extra, Object owner) {
    }

    @Override
    public void onCustomEvent(JSONObject event, Object view, Object owner) {
    }
}
