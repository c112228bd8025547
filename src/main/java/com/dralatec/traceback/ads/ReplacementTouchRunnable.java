/*
 * Task that passes one queued touch to the original OnTouchListener kept by the
 * TouchListenerReplacer, then recycles the event.
 */
package com.dralatec.traceback.ads;

import android.view.MotionEvent;
import android.view.View;

import com.dralatec.traceback.SafeRunnable;

@SuppressWarnings("all")
final class ReplacementTouchRunnable extends SafeRunnable {

	@Override
	public final void safeRun() {
		try {
			// The listener's boolean result is ignored, because the replacement listener has
			// already returned false.
			this.parent.parent.listener.onTouch(this.view, this.motionEvent);
		} finally {
			// The event is the copy that MotionEvent.obtain made in ReplacementTouchListener, so
			// this task owns it, and the finally block recycles it even when onTouch throws.
			this.motionEvent.recycle();
		}
	}

	private ReplacementTouchListener parent;
	private View view;
	private MotionEvent motionEvent;

	ReplacementTouchRunnable(ReplacementTouchListener replacementTouchListener, View view, MotionEvent motionEvent) {
		this.parent = replacementTouchListener;
		this.view = view;
		this.motionEvent = motionEvent;
	}
}
