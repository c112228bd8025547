/*
 * Carries one custom event from a connector's relay to the connector thread and, when run, hands
 * its JSON, view and owner to the listener's onCustomEvent.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAdListener;
import com.dralatec.traceback.SafeRunnable;

import org.json.JSONObject;

/**
 * Calls onCustomEvent on the listener a connector's relay hands to the connector thread.
 */
final class CustomEventRelayTask extends SafeRunnable {

	@Override
	public final void safeRun() {
		this.listener.onCustomEvent(this.json, this.view, this.owner);
	}

	private AbstractAdConnector.CustomEventRelay<?, ?> parent;
	/**
	 * Typed with Object so one task type can relay events of any ad and view types the relay's
	 * wildcards allow.
	 */
	private IAdListener<Object, Object> listener;
	private JSONObject json;
	private Object view;
	private Object owner;

	CustomEventRelayTask(AbstractAdConnector.CustomEventRelay<?, ?> relay, IAdListener<Object, Object> listener, JSONObject json, Object view, Object owner) {
		this.parent = relay;
		this.listener = listener;
		this.json = json;
		this.view = view;
		this.owner = owner;
	}
}
