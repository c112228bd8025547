/*
 * Runs as a task that installs a ReplacementClickListener on the view through the agent. It keeps
 * the original listener so that the replacement can later forward clicks to it.
 */
package com.dralatec.traceback.ads;

import android.view.View;

import com.dralatec.traceback.SafeRunnable;

@SuppressWarnings("all")
final class ClickListenerReplacer extends SafeRunnable {

	@Override
	public final void safeRun() {
		ReplacementClickListener replacementListener = new ReplacementClickListener(this);
		this.parent.getAgent().replaceOnClickListener(this.view, replacementListener);
	}

	/**
	 * Read by ReplacementClickListener to reach postOnConnectorThread.
	 */
	final AbstractAdConnector parent;
	final View.OnClickListener listener;
	private View view;

	ClickListenerReplacer(AbstractAdConnector connector, View view, View.OnClickListener listener) {
		this.parent = connector;
		this.view = view;
		this.listener = listener;
	}
}
