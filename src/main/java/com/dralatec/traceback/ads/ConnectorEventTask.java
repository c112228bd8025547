/*
 * Task that delivers one event, with its JSON data and argument array, to the LocalEvent wrapped
 * by a ConnectorLocalEvent; that wrapper's onEvent posts it.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import org.json.JSONObject;

final class ConnectorEventTask extends SafeRunnable {

	@Override
	public final void safeRun() {
		this.parent.event.onEvent(this.data, this.args);
	}

	private ConnectorLocalEvent parent;
	private JSONObject data;
	private Object[] args;

	ConnectorEventTask(ConnectorLocalEvent parent, JSONObject data, Object[] args) {
		this.parent = parent;
		this.data = data;
		this.args = args;
	}
}
