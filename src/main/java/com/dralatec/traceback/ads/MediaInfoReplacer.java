package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

/**
 * Installs a MediaInfoForwarder on the player, which forwards info events to the original listener
 * later.
 */
final class MediaInfoReplacer extends SafeRunnable {

	@Override
	public final void safeRun() {
		MediaPlayer localMediaPlayer = this.mp;
		// The forwarder keeps this replacer so it can reach the original listener and the
		// connector.
		MediaInfoForwarder forwarder = new MediaInfoForwarder(this);
		this.parent.getAgent().replaceOnMediaInfoListener(localMediaPlayer, forwarder);
	}

	final AbstractAdConnector parent;
	final MediaPlayer.OnInfoListener listener;
	private MediaPlayer mp;

	MediaInfoReplacer(AbstractAdConnector connector, MediaPlayer mediaPlayer, MediaPlayer.OnInfoListener listener) {
		this.parent = connector;
		this.mp = mediaPlayer;
		this.listener = listener;
	}
}
