/*
 * Fans each ad callback out to two IActivityAdListener instances. The primary listener is called
 * directly, with the arguments narrowed to WebView and Activity. The secondary listener is reached
 * through a relay task: the task is built from an inner relay class of the AbstractAdConnector and
 * handed to runOnConnectorThread. Every method follows that same order, so the primary always sees
 * an event before the secondary's task is submitted, and an exception from the primary stops the
 * secondary from being scheduled. The connector and both listeners are fixed at construction and
 * shared by all callbacks.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.webkit.WebView;

import com.dralatec.traceback.IActivityAdListener;

import org.json.JSONObject;

/**
 * Puts two listeners behind the single IActivityAdListener interface that the caller registers.
 */
final class ActivityAdListenerPair implements IActivityAdListener {

	@Override
	public final void onAdClosed(JSONObject json, Object view, Object owner) {
		// The Object parameters are cast without checks, so a view that is not a WebView, or an
		// owner that is not an Activity, throws ClassCastException before either listener is
		// called.
		WebView webView = (WebView) view;
		Activity activity = (Activity) owner;
		this.primaryListener.onAdClosed(json, webView, activity);
		// The relay is an inner instance bound to this connector, and its parent is what submits
		// the secondary listener's task.
		AbstractAdConnector.AdClosedRelay<WebView, Activity> relay = this.connector.new AdClosedRelay<>();
		relay.parent.runOnConnectorThread(new AdClosedRelayTask(relay, this.secondaryListener, json, webView, activity));
	}

	/**
	 * Supplies the relay classes and the runOnConnectorThread call that the secondary listener's
	 * tasks go through.
	 */
	private AbstractAdConnector connector;
	/**
	 * Receives each event synchronously, on the thread that delivered it.
	 */
	private IActivityAdListener primaryListener;
	/**
	 * Only reached through relay tasks and never called directly here.
	 */
	private IActivityAdListener secondaryListener;

	/**
	 * All three references are stored as given, and none is checked for null.
	 */
	ActivityAdListenerPair(AbstractAdConnector connector, IActivityAdListener primary, IActivityAdListener secondary) {
		this.connector = connector;
		this.primaryListener = primary;
		this.secondaryListener = secondary;
	}

	/**
	 * Same order as onAdClosed: cast, direct primary call, then the relayed secondary call.
	 */
	@Override
	public final void onAdDisplayed(JSONObject json, Object view, Object owner) {
		WebView webView = (WebView) view;
		Activity activity = (Activity) owner;
		this.primaryListener.onAdDisplayed(json, webView, activity);
		AbstractAdConnector.AdDisplayedRelay<WebView, Activity> relay = this.connector.new AdDisplayedRelay<WebView, Activity>();
		relay.parent.runOnConnectorThread(new AdDisplayedRelayTask(relay, this.secondaryListener, json, webView, activity));
	}

	/**
	 * The extra data argument passes through uncast to both listeners.
	 */
	@Override
	public final void onAdClickedFromJs(JSONObject json, Object view, Object data, Object owner) {
		WebView webView = (WebView) view;
		Activity activity = (Activity) owner;
		this.primaryListener.onAdClickedFromJs(json, webView, data, activity);
		AbstractAdConnector.AdClickedFromJsRelay<WebView, Activity> relay = this.connector.new AdClickedFromJsRelay<WebView, Activity>();
		relay.parent.runOnConnectorThread(new AdClickedFromJsRelayTask(relay, this.secondaryListener, json, webView, data, activity));
	}

	@Override
	public final void onAdClicked(JSONObject json, Object view, Object data, Object owner) {
		WebView webView = (WebView) view;
		Activity activity = (Activity) owner;
		this.primaryListener.onAdClicked(json, webView, data, activity);
		AbstractAdConnector.AdClickedRelay<WebView, Activity> relay = this.connector.new AdClickedRelay<WebView, Activity>();
		relay.parent.runOnConnectorThread(new AdClickedRelayTask(relay, this.secondaryListener, json, webView, data, activity));
	}

	/**
	 * Follows the same cast-and-relay order, forwarding data unchanged.
	 */
	@Override
	public final void onWebChromeClientEvent(JSONObject json, Object view, Object data, Object owner) {
		WebView webView = (WebView) view;
		Activity activity = (Activity) owner;
		this.primaryListener.onWebChromeClientEvent(json, webView, data, activity);
		AbstractAdConnector.WebChromeClientEventRelay<WebView, Activity> relay = this.connector.new WebChromeClientEventRelay<WebView, Activity>();
		relay.parent.runOnConnectorThread(new WebChromeClientEventRelayTask(relay, this.secondaryListener, json, webView, data, activity));
	}

	@Override
	public final void onAdDisplayedExtra(JSONObject json, Object view, Object owner) {
		WebView webView = (WebView) view;
		Activity activity = (Activity) owner;
		this.primaryListener.onAdDisplayedExtra(json, webView, activity);
		AbstractAdConnector.AdDisplayedExtraRelay<WebView, Activity> relay = this.connector.new AdDisplayedExtraRelay<WebView, Activity>();
		relay.parent.runOnConnectorThread(new AdDisplayedExtraRelayTask(relay, this.secondaryListener, json, webView, activity));
	}

	@Override
	public final void onViewAttached(JSONObject json, Object view, Object owner) {
		WebView webView = (WebView) view;
		Activity activity = (Activity) owner;
		this.primaryListener.onViewAttached(json, webView, activity);
		AbstractAdConnector.ViewAttachedRelay<WebView, Activity> relay = this.connector.new ViewAttachedRelay<WebView, Activity>();
		relay.parent.runOnConnectorThread(new ViewAttachedRelayTask(relay, this.secondaryListener, json, webView, activity));
	}

	@Override
	public final void onCustomEvent(JSONObject json, Object view, Object owner) {
		WebView webView = (WebView) view;
		Activity activity = (Activity) owner;
		this.primaryListener.onCustomEvent(json, webView, activity);
		AbstractAdConnector.CustomEventRelay<WebView, Activity> relay = this.connector.new CustomEventRelay<WebView, Activity>();
		relay.parent.runOnConnectorThread(new CustomEventRelayTask(relay, this.secondaryListener, json, webView, activity));
	}
}
