/*
 * Completion listener installed in place of the original one. It hands each completion to
 * postOnConnectorThread as a MediaCompletionTask instead of calling the original listener itself.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

final class MediaCompletionForwarder implements MediaPlayer.OnCompletionListener {

	@Override
	public final void onCompletion(MediaPlayer mediaPlayer) {
		this.parent.parent.postOnConnectorThread(new MediaCompletionTask(this, mediaPlayer));
	}

	final MediaCompletionReplacer parent;

	MediaCompletionForwarder(MediaCompletionReplacer mediaCompletionReplacer) {
		this.parent = mediaCompletionReplacer;
	}
}
