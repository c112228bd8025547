/*
 * Captures one onAdClicked call, with its event JSON, view, extra and owner, to be run later
 * through SafeRunnable.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAdListener;
import com.dralatec.traceback.SafeRunnable;

import org.json.JSONObject;

/**
 * Calls onAdClicked on the listener a connector's relay hands to the connector thread.
 */
final class AdClickedRelayTask extends SafeRunnable {

	@Override
	public final void safeRun() {
		// As in the JS-click task, extra arrives in the listener's webViewClient-position
		// argument.
		this.listener.onAdClicked(this.json, this.view, this.extra, this.owner);
	}

	private AbstractAdConnector.AdClickedRelay<?, ?> parent;
	private IAdListener<Object, Object> listener;
	private JSONObject json;
	private Object view;
	private Object extra;
	private Object owner;

	/**
	 * Nothing is copied, so the listener sees the objects as they are when the task runs.
	 */
	AdClickedRelayTask(AbstractAdConnector.AdClickedRelay<?, ?> relay, IAdListener<Object, Object> listener, JSONObject json, Object view, Object extra, Object owner) {
		this.parent = relay;
		this.listener = listener;
		this.json = json;
		this.view = view;
		this.extra = extra;
		this.owner = owner;
	}
}
