package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

/**
 * Delivers a queued JS error to the wrapped callback's onError.
 */
final class JsErrorRunnable extends SafeRunnable {

	@Override
	public final void safeRun() {
		String str = this.s;
		this.parent.listener.onError(str);
	}

	private JsCallbackRelay parent;
	private String s;

	JsErrorRunnable(JsCallbackRelay jsCallbackRelay, String s) {
		this.parent = jsCallbackRelay;
		this.s = s;
	}
}
