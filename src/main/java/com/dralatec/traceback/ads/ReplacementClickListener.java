package com.dralatec.traceback.ads;

import android.view.View;

/**
 * Click listener that queues the original listener's call instead of running it at once.
 */
final class ReplacementClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		ClickListenerReplacer replacer = this.parent;
		ReplacementClickListener listener = this;
		// The original onClick runs later, through postOnConnectorThread, not inside this
		// callback.
		replacer.parent.postOnConnectorThread(new ReplacementClickRunnable(listener, view));
	}

	final ClickListenerReplacer parent;

	ReplacementClickListener(ClickListenerReplacer clickListenerReplacer) {
		this.parent = clickListenerReplacer;
	}
}
