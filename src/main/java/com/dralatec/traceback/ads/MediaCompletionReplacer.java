/*
 * Task that, through the agent, swaps a MediaPlayer's completion listener for a
 * MediaCompletionForwarder bound to this object.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class MediaCompletionReplacer extends SafeRunnable {

	@Override
	public final void safeRun() {
		MediaCompletionForwarder forwarder = new MediaCompletionForwarder(this);
		this.parent.getAgent().replaceOnMediaCompletionListener(this.mediaPlayer, forwarder);
	}

	final AbstractAdConnector parent;
	/**
	 * The original listener, which MediaCompletionTask reaches through the forwarder's parent when
	 * a completion is delivered.
	 */
	final MediaPlayer.OnCompletionListener listener;
	private MediaPlayer mediaPlayer;

	MediaCompletionReplacer(AbstractAdConnector connector, MediaPlayer mediaPlayer, MediaPlayer.OnCompletionListener listener) {
		this.parent = connector;
		this.mediaPlayer = mediaPlayer;
		this.listener = listener;
	}
}
