package com.dralatec.traceback.ads;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that queues the original listener's call and never reports the touch as consumed.
 */
final class ReplacementTouchListener implements View.OnTouchListener {

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		// A copy, because the framework recycles its event once this call returns.
		MotionEvent eventCopy = MotionEvent.obtain(motionEvent);
		this.parent.parent.postOnConnectorThread(new ReplacementTouchRunnable(this, view, eventCopy));
		// Always false, whatever the original listener would return, because that listener has not
		// run yet.
		return false;
	}

	final TouchListenerReplacer parent;

	ReplacementTouchListener(TouchListenerReplacer touchListenerReplacer) {
		this.parent = touchListenerReplacer;
	}
}
