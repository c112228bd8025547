/*
 * Captures one onAdClickedFromJs call, with its event JSON, view, extra and owner, so it can run
 * later through SafeRunnable.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAdListener;
import com.dralatec.traceback.SafeRunnable;

import org.json.JSONObject;

/**
 * Calls onAdClickedFromJs on the listener a connector's relay hands to the connector thread.
 */
final class AdClickedFromJsRelayTask extends SafeRunnable {

	@Override
	public final void safeRun() {
		// extra fills the listener's third parameter, the one AdListenerFanOut names
		// webViewClient.
		this.listener.onAdClickedFromJs(this.json, this.view, this.extra, this.owner);
	}

	private AbstractAdConnector.AdClickedFromJsRelay<?, ?> parent;
	private IAdListener<Object, Object> listener;
	private JSONObject json;
	private Object view;
	private Object extra;
	private Object owner;

	/**
	 * Arguments are kept by reference, so the listener sees any changes made to the same
	 * JSONObject before the task runs.
	 */
	AdClickedFromJsRelayTask(AbstractAdConnector.AdClickedFromJsRelay<?, ?> relay, IAdListener<Object, Object> listener, JSONObject json, Object view, Object extra, Object owner) {
		this.parent = relay;
		this.listener = listener;
		this.json = json;
		this.view = view;
		this.extra = extra;
		this.owner = owner;
	}
}
