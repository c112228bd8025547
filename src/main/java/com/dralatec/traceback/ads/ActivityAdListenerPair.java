package com.dralatec.traceback.ads;

import android.app.Activity;
import android.webkit.WebView;

import com.dralatec.traceback.IActivityAdListener;

import org.json.JSONObject;

/**
 * Sends each ad callback to two listeners: the primary at once on the calling thread, then the
 * secondary through a relay task handed to runOnConnectorThread. Casts are to WebView and
 * Activity.
 */
final class ActivityAdListenerPair implements IActivityAdListener {

	@Override
	public final void onAdClosed(JSONObject json, Object webView, Object activity) {
		// The casts run before either listener, so a webView or activity of the wrong type throws
		// ClassCastException and neither listener hears the event. Null passes both casts.
		WebView localWebView = (WebView) webView;
		Activity localActivity = (Activity) activity;
		// The primary is called first. If it throws, the secondary's task is never scheduled.
		this.primaryListener.onAdClosed(json, localWebView, localActivity);
		// A new relay object is made on every callback; none is kept between calls.
		AbstractAdConnector.AdClosedRelay<WebView, Activity> relay = this.bridge.new AdClosedRelay<>();
		IActivityAdListener localListener = this.secondaryListener;
		// runOnConnectorThread is used here, not the postOnConnectorThread that the
		// single-listener forwarders use.
		relay.parent.runOnConnectorThread(new AdClosedRelayTask(relay, localListener, json, localWebView, localActivity));
	}

	private AbstractAdConnector bridge;
	private IActivityAdListener primaryListener;
	private IActivityAdListener secondaryListener;

	/**
	 * Both listeners must be non-null: the primary is called directly, and the secondary is handed
	 * to every relay task.
	 */
	ActivityAdListenerPair(AbstractAdConnector abstractAdConnector, IActivityAdListener primary, IActivityAdListener secondary) {
		this.bridge = abstractAdConnector;
		this.primaryListener = primary;
		this.secondaryListener = secondary;
	}

	@Override
	public final void onAdDisplayed(JSONObject json, Object webView, Object activity) {
		WebView localWebView = (WebView) webView;
		Activity localActivity = (Activity) activity;
		this.primaryListener.onAdDisplayed(json, localWebView, localActivity);
		AbstractAdConnector.AdDisplayedRelay<WebView, Activity> relay = this.bridge.new AdDisplayedRelay<WebView, Activity>();
		IActivityAdListener localListener = this.secondaryListener;
		relay.parent.runOnConnectorThread(new AdDisplayedRelayTask(relay, localListener, json, localWebView, localActivity));
	}

	@Override
	public final void onAdClickedFromJs(JSONObject json, Object webView, Object data, Object activity) {
		WebView localWebView = (WebView) webView;
		Activity localActivity = (Activity) activity;
		// The click data goes to both listeners uncast, as received.
		this.primaryListener.onAdClickedFromJs(json, localWebView, data, localActivity);
		AbstractAdConnector.AdClickedFromJsRelay<WebView, Activity> relay = this.bridge.new AdClickedFromJsRelay<WebView, Activity>();
		IActivityAdListener localListener = this.secondaryListener;
		relay.parent.runOnConnectorThread(new AdClickedFromJsRelayTask(relay, localListener, json, localWebView, data, localActivity));
	}

	@Override
	public final void onAdClicked(JSONObject json, Object webView, Object data, Object activity) {
		WebView localWebView = (WebView) webView;
		Activity localActivity = (Activity) activity;
		this.primaryListener.onAdClicked(json, localWebView, data, localActivity);
		AbstractAdConnector.AdClickedRelay<WebView, Activity> relay = this.bridge.new AdClickedRelay<WebView, Activity>();
		IActivityAdListener localListener = this.secondaryListener;
		relay.parent.runOnConnectorThread(new AdClickedRelayTask(relay, localListener, json, localWebView, data, localActivity));
	}

	@Override
	public final void onWebChromeClientEvent(JSONObject json, Object webView, Object data, Object activity) {
		WebView localWebView = (WebView) webView;
		Activity localActivity = (Activity) activity;
		this.primaryListener.onWebChromeClientEvent(json, localWebView, data, localActivity);
		AbstractAdConnector.WebChromeClientEventRelay<WebView, Activity> relay = this.bridge.new WebChromeClientEventRelay<WebView, Activity>();
		IActivityAdListener localListener = this.secondaryListener;
		relay.parent.runOnConnectorThread(new WebChromeClientEventRelayTask(relay, localListener, json, localWebView, data, localActivity));
	}

	@Override
	public final void onAdDisplayedExtra(JSONObject json, Object webView, Object activity) {
		WebView localWebView = (WebView) webView;
		Activity localActivity = (Activity) activity;
		this.primaryListener.onAdDisplayedExtra(json, localWebView, localActivity);
		AbstractAdConnector.AdDisplayedExtraRelay<WebView, Activity> relay = this.bridge.new AdDisplayedExtraRelay<WebView, Activity>();
		IActivityAdListener localListener = this.secondaryListener;
		relay.parent.runOnConnectorThread(new AdDisplayedExtraRelayTask(relay, localListener, json, localWebView, localActivity));
	}

	@Override
	public final void onViewAttached(JSONObject json, Object webView, Object activity) {
		WebView localWebView = (WebView) webView;
		Activity localActivity = (Activity) activity;
		this.primaryListener.onViewAttached(json, localWebView, localActivity);
		AbstractAdConnector.ViewAttachedRelay<WebView, Activity> relay = this.bridge.new ViewAttachedRelay<WebView, Activity>();
		IActivityAdListener localListener = this.secondaryListener;
		relay.parent.runOnConnectorThread(new ViewAttachedRelayTask(relay, localListener, json, localWebView, localActivity));
	}

	@Override
	public final void onCustomEvent(JSONObject json, Object webView, Object activity) {
		WebView localWebView = (WebView) webView;
		Activity localActivity = (Activity) activity;
		this.primaryListener.onCustomEvent(json, localWebView, localActivity);
		AbstractAdConnector.CustomEventRelay<WebView, Activity> relay = this.bridge.new CustomEventRelay<WebView, Activity>();
		IActivityAdListener localListener = this.secondaryListener;
		relay.parent.runOnConnectorThread(new CustomEventRelayTask(relay, localListener, json, localWebView, localActivity));
	}
}
