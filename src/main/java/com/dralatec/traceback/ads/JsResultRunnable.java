/*
 * Task that passes one stored result string to onResult of the JsCallback wrapped by the
 * JsCallbackRelay that created it.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class JsResultRunnable extends SafeRunnable {

	@Override
	public final void safeRun() {
		this.parent.listener.onResult(this.result);
	}

	private JsCallbackRelay parent;
	private String result;

	JsResultRunnable(JsCallbackRelay relay, String result) {
		this.parent = relay;
		this.result = result;
	}
}
