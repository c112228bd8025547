/*
 * Mirrors the activity listener pair for ads whose owner is a plain View instead of an Activity.
 * Each callback casts its arguments to WebView and View, then calls the primary
 * IWindowViewAdListener directly. It then builds an inner relay of the AbstractAdConnector, and
 * the relay's parent passes the secondary listener's call to runOnConnectorThread. Because the
 * primary call comes first, an exception from it means the secondary never gets the event. The
 * fields are set once in the constructor and used by every callback.
 */
package com.dralatec.traceback.ads;

import android.view.View;
import android.webkit.WebView;

import com.dralatec.traceback.IWindowViewAdListener;

import org.json.JSONObject;

/**
 * Lets two window-view listeners be registered as one.
 */
final class WindowViewAdListenerPair implements IWindowViewAdListener {

	@Override
	public final void onAdClosed(JSONObject json, Object webView, Object view) {
		// These casts are unchecked, so a wrong argument type throws ClassCastException before any
		// listener runs.
		WebView adWebView = (WebView) webView;
		View rootView = (View) view;
		this.primaryListener.onAdClosed(json, adWebView, rootView);
		AbstractAdConnector.AdClosedRelay<WebView, View> relay = this.bridge.new AdClosedRelay<>();
		relay.parent.runOnConnectorThread(new AdClosedRelayTask(relay, this.secondaryListener, json, adWebView, rootView));
	}

	/**
	 * Outer instance for every relay created here, and so the route to runOnConnectorThread.
	 */
	private AbstractAdConnector bridge;
	/**
	 * Called synchronously, on whatever thread delivered the event.
	 */
	private IWindowViewAdListener primaryListener;
	/**
	 * Reached only through the relay tasks.
	 */
	private IWindowViewAdListener secondaryListener;

	WindowViewAdListenerPair(AbstractAdConnector abstractAdConnector, IWindowViewAdListener primary, IWindowViewAdListener secondary) {
		this.bridge = abstractAdConnector;
		this.primaryListener = primary;
		this.secondaryListener = secondary;
	}

	@Override
	public final void onAdDisplayed(JSONObject json, Object webView, Object view) {
		WebView adWebView = (WebView) webView;
		View rootView = (View) view;
		this.primaryListener.onAdDisplayed(json, adWebView, rootView);
		AbstractAdConnector.AdDisplayedRelay<WebView, View> relay = this.bridge.new AdDisplayedRelay<WebView, View>();
		relay.parent.runOnConnectorThread(new AdDisplayedRelayTask(relay, this.secondaryListener, json, adWebView, rootView));
	}

	/**
	 * The data argument is forwarded as it is, without a cast, to both listeners.
	 */
	@Override
	public final void onAdClickedFromJs(JSONObject json, Object webView, Object data, Object view) {
		WebView adWebView = (WebView) webView;
		View rootView = (View) view;
		this.primaryListener.onAdClickedFromJs(json, adWebView, data, rootView);
		AbstractAdConnector.AdClickedFromJsRelay<WebView, View> relay = this.bridge.new AdClickedFromJsRelay<WebView, View>();
		relay.parent.runOnConnectorThread(new AdClickedFromJsRelayTask(relay, this.secondaryListener, json, adWebView, data, rootView));
	}

	@Override
	public final void onAdClicked(JSONObject json, Object webView, Object data, Object view) {
		WebView adWebView = (WebView) webView;
		View rootView = (View) view;
		this.primaryListener.onAdClicked(json, adWebView, data, rootView);
		AbstractAdConnector.AdClickedRelay<WebView, View> relay = this.bridge.new AdClickedRelay<WebView, View>();
		relay.parent.runOnConnectorThread(new AdClickedRelayTask(relay, this.secondaryListener, json, adWebView, data, rootView));
	}

	@Override
	public final void onWebChromeClientEvent(JSONObject json, Object webView, Object data, Object view) {
		WebView adWebView = (WebView) webView;
		View rootView = (View) view;
		this.primaryListener.onWebChromeClientEvent(json, adWebView, data, rootView);
		AbstractAdConnector.WebChromeClientEventRelay<WebView, View> relay = this.bridge.new WebChromeClientEventRelay<WebView, View>();
		relay.parent.runOnConnectorThread(new WebChromeClientEventRelayTask(relay, this.secondaryListener, json, adWebView, data, rootView));
	}

	@Override
	public final void onAdDisplayedExtra(JSONObject json, Object webView, Object view) {
		WebView adWebView = (WebView) webView;
		View rootView = (View) view;
		this.primaryListener.onAdDisplayedExtra(json, adWebView, rootView);
		AbstractAdConnector.AdDisplayedExtraRelay<WebView, View> relay = this.bridge.new AdDisplayedExtraRelay<WebView, View>();
		relay.parent.runOnConnectorThread(new AdDisplayedExtraRelayTask(relay, this.secondaryListener, json, adWebView, rootView));
	}

	/**
	 * Same order as the other callbacks: primary first, then the relayed secondary.
	 */
	@Override
	public final void onViewAttached(JSONObject json, Object webView, Object view) {
		WebView adWebView = (WebView) webView;
		View rootView = (View) view;
		this.primaryListener.onViewAttached(json, adWebView, rootView);
		AbstractAdConnector.ViewAttachedRelay<WebView, View> relay = this.bridge.new ViewAttachedRelay<WebView, View>();
		relay.parent.runOnConnectorThread(new ViewAttachedRelayTask(relay, this.secondaryListener, json, adWebView, rootView));
	}

	@Override
	public final void onCustomEvent(JSONObject json, Object webView, Object view) {
		WebView adWebView = (WebView) webView;
		View rootView = (View) view;
		this.primaryListener.onCustomEvent(json, adWebView, rootView);
		AbstractAdConnector.CustomEventRelay<WebView, View> relay = this.bridge.new CustomEventRelay<WebView, View>();
		relay.parent.runOnConnectorThread(new CustomEventRelayTask(relay, this.secondaryListener, json, adWebView, rootView));
	}

}
