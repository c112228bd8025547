/*
 * Task that, through the agent, replaces a MediaPlayer's info listener with a MediaInfoForwarder
 * bound to this object.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class MediaInfoReplacer extends SafeRunnable {

	@Override
	public final void safeRun() {
		MediaInfoForwarder forwarder = new MediaInfoForwarder(this);
		this.parent.getAgent().replaceOnMediaInfoListener(this.mediaPlayer, forwarder);
	}

	final AbstractAdConnector parent;
	/**
	 * The original listener, called later by MediaInfoTask with the same what and extra codes.
	 */
	final MediaPlayer.OnInfoListener listener;
	private MediaPlayer mediaPlayer;

	MediaInfoReplacer(AbstractAdConnector connector, MediaPlayer mediaPlayer, MediaPlayer.OnInfoListener listener) {
		this.parent = connector;
		this.mediaPlayer = mediaPlayer;
		this.listener = listener;
	}
}
