/*
 * Task that calls the original OnPreparedListener with the player that became prepared; the
 * listener is held by the MediaPreparedReplacer behind the forwarder.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

@SuppressWarnings("all")
final class MediaPreparedTask extends SafeRunnable {

	@Override
	public final void safeRun() {
		this.parent.parent.listener.onPrepared(this.player);
	}

	private MediaPreparedForwarder parent;
	private MediaPlayer player;

	MediaPreparedTask(MediaPreparedForwarder mediaPreparedForwarder, MediaPlayer player) {
		this.parent = mediaPreparedForwarder;
		this.player = player;
	}
}
