/*
 * Wraps a JsCallback so that results and errors reach it through postOnConnectorThread, each
 * wrapped in its own runnable, instead of by a direct call.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.JsCallback;

final class JsCallbackRelay implements JsCallback {

	@Override
	public final void onResult(String result) {
		this.connector.postOnConnectorThread(new JsResultRunnable(this, result));
	}

	@Override
	public final void onError(String error) {
		this.connector.postOnConnectorThread(new JsErrorRunnable(this, error));
	}

	/**
	 * Read by JsResultRunnable and JsErrorRunnable when they run.
	 */
	final JsCallback listener;
	private AbstractAdConnector connector;

	JsCallbackRelay(AbstractAdConnector connector, JsCallback callback) {
		this.connector = connector;
		this.listener = callback;
	}
}
