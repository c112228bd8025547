/*
 * Task that has the agent replace a MediaPlayer's prepared listener with a MediaPreparedForwarder
 * that points back to this object.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class MediaPreparedReplacer extends SafeRunnable {

	@Override
	public final void safeRun() {
		MediaPreparedForwarder forwarder = new MediaPreparedForwarder(this);
		this.parent.getAgent().replaceOnMediaPreparedListener(this.mediaPlayer, forwarder);
	}

	final AbstractAdConnector parent;
	/**
	 * The original listener, which MediaPreparedTask reaches through the forwarder's parent.
	 */
	final MediaPlayer.OnPreparedListener listener;
	private MediaPlayer mediaPlayer;

	MediaPreparedReplacer(AbstractAdConnector connector, MediaPlayer mediaPlayer, MediaPlayer.OnPreparedListener listener) {
		this.parent = connector;
		this.mediaPlayer = mediaPlayer;
		this.listener = listener;
	}
}
