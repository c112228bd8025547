package com.dralatec.traceback.ads;

import com.dralatec.traceback.JsCallback;

/**
 * Relays JS results and errors to the wrapped callback through postOnConnectorThread, never
 * calling it directly.
 */
final class JsCallbackRelay implements JsCallback {

	@Override
	public final void onResult(String result) {
		JsCallbackRelay relay = this;
		String str = result;
		// The result string is passed on unchanged, null included.
		this.bridge.postOnConnectorThread(new JsResultRunnable(relay, str));
	}

	@Override
	public final void onError(String error) {
		JsCallbackRelay relay = this;
		String str = error;
		// The error string is passed on unchanged, null included.
		this.bridge.postOnConnectorThread(new JsErrorRunnable(relay, str));
	}

	final JsCallback listener;
	private AbstractAdConnector bridge;

	JsCallbackRelay(AbstractAdConnector connector, JsCallback callback) {
		this.bridge = connector;
		this.listener = callback;
	}
}
