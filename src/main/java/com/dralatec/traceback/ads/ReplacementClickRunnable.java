/*
 * Task that calls the original OnClickListener with the view that was clicked; it reaches that
 * listener through the replacement listener and then the ClickListenerReplacer.
 */
package com.dralatec.traceback.ads;

import android.view.View;

import com.dralatec.traceback.SafeRunnable;

final class ReplacementClickRunnable extends SafeRunnable {

	@Override
	public final void safeRun() {
		this.parent.parent.listener.onClick(this.view);
	}

	private ReplacementClickListener parent;
	private View view;

	ReplacementClickRunnable(ReplacementClickListener replacementClickListener, View view) {
		this.parent = replacementClickListener;
		this.view = view;
	}
}
