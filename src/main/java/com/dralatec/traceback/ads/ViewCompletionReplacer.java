/*
 * Task that asks the agent to replace the completion listener tied to a View, not a MediaPlayer,
 * with a ViewCompletionForwarder bound to this object.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;
import android.view.View;

import com.dralatec.traceback.SafeRunnable;

final class ViewCompletionReplacer extends SafeRunnable {

	@Override
	public final void safeRun() {
		ViewCompletionForwarder forwarder = new ViewCompletionForwarder(this);
		this.parent.getAgent().replaceOnMediaCompletionListener(this.view, forwarder);
	}

	final AbstractAdConnector parent;
	/**
	 * The original listener, called later by ViewCompletionTask.
	 */
	final MediaPlayer.OnCompletionListener listener;
	private View view;

	ViewCompletionReplacer(AbstractAdConnector connector, View view, MediaPlayer.OnCompletionListener listener) {
		this.parent = connector;
		this.view = view;
		this.listener = listener;
	}
}
