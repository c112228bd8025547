/*
 * Task that delivers one completion, with the MediaPlayer that completed, to the original
 * listener; it reaches that listener through the forwarder that created it and then the
 * MediaCompletionReplacer.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

@SuppressWarnings("all")
final class MediaCompletionTask extends SafeRunnable {

	@Override
	public final void safeRun() {
		this.parent.parent.listener.onCompletion(this.player);
	}

	private MediaCompletionForwarder parent;
	private MediaPlayer player;

	MediaCompletionTask(MediaCompletionForwarder mediaCompletionForwarder, MediaPlayer player) {
		this.parent = mediaCompletionForwarder;
		this.player = player;
	}
}
