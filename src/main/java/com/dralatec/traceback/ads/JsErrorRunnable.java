/*
 * Task that hands one stored error string to onError of the JsCallback wrapped by its
 * JsCallbackRelay.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class JsErrorRunnable extends SafeRunnable {

	@Override
	public final void safeRun() {
		this.parent.listener.onError(this.error);
	}

	private JsCallbackRelay parent;
	private String error;

	JsErrorRunnable(JsCallbackRelay relay, String error) {
		this.parent = relay;
		this.error = error;
	}
}
