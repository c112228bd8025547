/*
 * Wraps a LocalEvent so that its onEvent is posted to the agent's connector handler instead of
 * being called directly.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.LocalEvent;

import org.json.JSONObject;

@SuppressWarnings("all")
final class ConnectorLocalEvent extends LocalEvent {

	@Override
	public final void onEvent(JSONObject data, Object... args) {
		// Copies this wrapper's broadcast receiver onto the wrapped event before posting, so the
		// wrapped event holds it when its onEvent runs.
		this.event.setBroadcastReceiver(this.getBroadcastReceiver());
		this.connector.getAgent().getConnectorHandler().post(new ConnectorEventTask(this, data, args));
	}

	private AbstractAdConnector connector;
	final LocalEvent event;

	ConnectorLocalEvent(AbstractAdConnector connector, LocalEvent event) {
		this.connector = connector;
		this.event = event;
	}
}
