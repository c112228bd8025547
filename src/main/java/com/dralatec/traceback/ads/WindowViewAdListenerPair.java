package com.dralatec.traceback.ads;

import android.view.View;
import android.webkit.WebView;

import com.dralatec.traceback.IWindowViewAdListener;

import org.json.JSONObject;

/**
 * Sends each ad callback to two listeners: the primary at once on the calling thread, then the
 * secondary through a relay task handed to runOnConnectorThread. Casts are to WebView and View.
 */
final class WindowViewAdListenerPair implements IWindowViewAdListener {

	@Override
	public final void onAdClosed(JSONObject json, Object webView, Object view) {
		// Both casts run before either listener, so a wrong type throws ClassCastException and
		// neither listener sees the event. Null passes both casts.
		WebView localWebView = (WebView) webView;
		View localView = (View) view;
		// The primary is called first. If it throws, the secondary's task is never scheduled.
		this.primaryListener.onAdClosed(json, localWebView, localView);
		// A new relay object is made on every callback, with View as its second type argument in
		// place of Activity.
		AbstractAdConnector.AdClosedRelay<WebView, View> relay = this.bridge.new AdClosedRelay<>();
		IWindowViewAdListener localListener = this.secondaryListener;
		// runOnConnectorThread is used here, not the postOnConnectorThread that the
		// single-listener forwarders use.
		relay.parent.runOnConnectorThread(new AdClosedRelayTask(relay, localListener, json, localWebView, localView));
	}

	private AbstractAdConnector bridge;
	private IWindowViewAdListener primaryListener;
	private IWindowViewAdListener secondaryListener;

	/**
	 * Both listeners must be non-null: the primary is called directly, and the secondary is handed
	 * to every relay task.
	 */
	WindowViewAdListenerPair(AbstractAdConnector abstractAdConnector, IWindowViewAdListener primary, IWindowViewAdListener secondary) {
		this.bridge = abstractAdConnector;
		this.primaryListener = primary;
		this.secondaryListener = secondary;
	}

	@Override
	public final void onAdDisplayed(JSONObject json, Object webView, Object view) {
		WebView localWebView = (WebView) webView;
		View localView = (View) view;
		this.primaryListener.onAdDisplayed(json, localWebView, localView);
		AbstractAdConnector.AdDisplayedRelay<WebView, View> relay = this.bridge.new AdDisplayedRelay<WebView, View>();
		IWindowViewAdListener localListener = this.secondaryListener;
		relay.parent.runOnConnectorThread(new AdDisplayedRelayTask(relay, localListener, json, localWebView, localView));
	}

	@Override
	public final void onAdClickedFromJs(JSONObject json, Object webView, Object data, Object view) {
		WebView localWebView = (WebView) webView;
		View localView = (View) view;
		// The click data goes to both listeners uncast, as received.
		this.primaryListener.onAdClickedFromJs(json, localWebView, data, localView);
		AbstractAdConnector.AdClickedFromJsRelay<WebView, View> relay = this.bridge.new AdClickedFromJsRelay<WebView, View>();
		IWindowViewAdListener localListener = this.secondaryListener;
		relay.parent.runOnConnectorThread(new AdClickedFromJsRelayTask(relay, localListener, json, localWebView, data, localView));
	}

	@Override
	public final void onAdClicked(JSONObject json, Object webView, Object data, Object view) {
		WebView localWebView = (WebView) webView;
		View localView = (View) view;
		this.primaryListener.onAdClicked(json, localWebView, data, localView);
		AbstractAdConnector.AdClickedRelay<WebView, View> relay = this.bridge.new AdClickedRelay<WebView, View>();
		IWindowViewAdListener localListener = this.secondaryListener;
		relay.parent.runOnConnectorThread(new AdClickedRelayTask(relay, localListener, json, localWebView, data, localView));
	}

	@Override
	public final void onWebChromeClientEvent(JSONObject json, Object webView, Object data, Object view) {
		WebView localWebView = (WebView) webView;
		View localView = (View) view;
		this.primaryListener.onWebChromeClientEvent(json, localWebView, data, localView);
		AbstractAdConnector.WebChromeClientEventRelay<WebView, View> relay = this.bridge.new WebChromeClientEventRelay<WebView, View>();
		IWindowViewAdListener localListener = this.secondaryListener;
		relay.parent.runOnConnectorThread(new WebChromeClientEventRelayTask(relay, localListener, json, localWebView, data, localView));
	}

	@Override
	public final void onAdDisplayedExtra(JSONObject json, Object webView, Object view) {
		WebView localWebView = (WebView) webView;
		View localView = (View) view;
		this.primaryListener.onAdDisplayedExtra(json, localWebView, localView);
		AbstractAdConnector.AdDisplayedExtraRelay<WebView, View> relay = this.bridge.new AdDisplayedExtraRelay<WebView, View>();
		IWindowViewAdListener localListener = this.secondaryListener;
		relay.parent.runOnConnectorThread(new AdDisplayedExtraRelayTask(relay, localListener, json, localWebView, localView));
	}

	@Override
	public final void onViewAttached(JSONObject json, Object webView, Object view) {
		WebView localWebView = (WebView) webView;
		View localView = (View) view;
		this.primaryListener.onViewAttached(json, localWebView, localView);
		AbstractAdConnector.ViewAttachedRelay<WebView, View> relay = this.bridge.new ViewAttachedRelay<WebView, View>();
		IWindowViewAdListener localListener = this.secondaryListener;
		relay.parent.runOnConnectorThread(new ViewAttachedRelayTask(relay, localListener, json, localWebView, localView));
	}

	@Override
	public final void onCustomEvent(JSONObject json, Object webView, Object view) {
		WebView localWebView = (WebView) webView;
		View localView = (View) view;
		this.primaryListener.onCustomEvent(json, localWebView, localView);
		AbstractAdConnector.CustomEventRelay<WebView, View> relay = this.bridge.new CustomEventRelay<WebView, View>();
		IWindowViewAdListener localListener = this.secondaryListener;
		relay.parent.runOnConnectorThread(new CustomEventRelayTask(relay, localListener, json, localWebView, localView));
	}

}
