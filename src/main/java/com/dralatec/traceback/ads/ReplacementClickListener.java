/*
 * Click listener installed in place of the original one; each click is wrapped with its view in a
 * ReplacementClickRunnable and passed to postOnConnectorThread.
 */
package com.dralatec.traceback.ads;

import android.view.View;

final class ReplacementClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		this.parent.parent.postOnConnectorThread(new ReplacementClickRunnable(this, view));
	}

	final ClickListenerReplacer parent;

	ReplacementClickListener(ClickListenerReplacer clickListenerReplacer) {
		this.parent = clickListenerReplacer;
	}
}
