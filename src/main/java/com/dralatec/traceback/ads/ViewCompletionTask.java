/*
 * Task that calls the original completion listener with the MediaPlayer that completed; it reaches
 * that listener through the forwarder and then the ViewCompletionReplacer.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

@SuppressWarnings("all")
final class ViewCompletionTask extends SafeRunnable {

	@Override
	public final void safeRun() {
		this.parent.parent.listener.onCompletion(this.player);
	}

	private ViewCompletionForwarder parent;
	private MediaPlayer player;

	ViewCompletionTask(ViewCompletionForwarder viewCompletionForwarder, MediaPlayer player) {
		this.parent = viewCompletionForwarder;
		this.player = player;
	}
}
