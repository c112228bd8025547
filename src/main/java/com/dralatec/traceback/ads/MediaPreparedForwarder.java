/*
 * Prepared listener put in place of the original one; each prepared callback is wrapped in a
 * MediaPreparedTask and passed to postOnConnectorThread.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

final class MediaPreparedForwarder implements MediaPlayer.OnPreparedListener {

	@Override
	public final void onPrepared(MediaPlayer mp) {
		this.parent.parent.postOnConnectorThread(new MediaPreparedTask(this, mp));
	}

	final MediaPreparedReplacer parent;

	MediaPreparedForwarder(MediaPreparedReplacer mediaPreparedReplacer) {
		this.parent = mediaPreparedReplacer;
	}
}
