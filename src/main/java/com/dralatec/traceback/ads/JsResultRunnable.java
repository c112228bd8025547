package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

/**
 * Delivers a queued JS result to the wrapped callback's onResult.
 */
final class JsResultRunnable extends SafeRunnable {

	@Override
	public final void safeRun() {
		String str = this.s;
		this.parent.listener.onResult(str);
	}

	private JsCallbackRelay parent;
	private String s;

	JsResultRunnable(JsCallbackRelay jsCallbackRelay, String s) {
		this.parent = jsCallbackRelay;
		this.s = s;
	}
}
