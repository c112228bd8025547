package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

/**
 * Installs a MediaCompletionForwarder on the player, which forwards completion to the original
 * listener later.
 */
final class MediaCompletionReplacer extends SafeRunnable {

	@Override
	public final void safeRun() {
		MediaPlayer mp = this.mp;
		// The forwarder keeps this replacer so it can reach the original listener and the
		// connector.
		MediaCompletionForwarder forwarder = new MediaCompletionForwarder(this);
		this.parent.getAgent().replaceOnMediaCompletionListener(mp, forwarder);
	}

	final AbstractAdConnector parent;
	final MediaPlayer.OnCompletionListener listener;
	private MediaPlayer mp;

	MediaCompletionReplacer(AbstractAdConnector connector, MediaPlayer mediaPlayer, MediaPlayer.OnCompletionListener listener) {
		this.parent = connector;
		this.mp = mediaPlayer;
		this.listener = listener;
	}
}
