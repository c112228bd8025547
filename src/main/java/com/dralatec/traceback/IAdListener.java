/*
 * Generic ad callbacks, where K is the type of the ad's view and T the type of its owner. Every
 * call gets the event as JSON. The two click calls and the WebChromeClient call also get an
 * untyped extra object.
 */
package com.dralatec.traceback;

import org.json.JSONObject;

public interface IAdListener<K, T> {
    void onAdDisplayed(JSONObject event, K view, T owner);

    void onAdDisplayedExtra(JSONObject event, K view, T owner);

    void onAdClickedFromJs(JSONObject event, K view, Object extra, T owner);

    void onAdClicked(JSONObject event, K view, Object extra, T owner);

    void onAdClosed(JSONObject event, K view, T owner);

    void onViewAttached(JSONObject event, K view, T owner);

    void onWebChromeClientEvent(JSONObject event, K view, Object extra, T owner);

    void onCustomEvent(JSONObject event, K view, T owner);
}
