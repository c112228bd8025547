/*
 * Task that has the agent swap a view's touch listener for a ReplacementTouchListener tied to this
 * object. It keeps the original in listener for ReplacementTouchRunnable to call.
 */
package com.dralatec.traceback.ads;

import android.view.View;

import com.dralatec.traceback.SafeRunnable;

@SuppressWarnings("all")
final class TouchListenerReplacer extends SafeRunnable {

	@Override
	public final void safeRun() {
		ReplacementTouchListener replacementListener = new ReplacementTouchListener(this);
		this.parent.getAgent().replaceOnTouchListener(this.view, replacementListener);
	}

	final AbstractAdConnector parent;
	final View.OnTouchListener listener;
	private View view;

	TouchListenerReplacer(AbstractAdConnector connector, View view, View.OnTouchListener listener) {
		this.parent = connector;
		this.view = view;
		this.listener = listener;
	}
}
