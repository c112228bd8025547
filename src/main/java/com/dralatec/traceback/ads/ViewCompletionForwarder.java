/*
 * Completion listener installed for a view's media; it wraps each completion in a
 * ViewCompletionTask and passes it to postOnConnectorThread.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

@SuppressWarnings("all")
final class ViewCompletionForwarder implements MediaPlayer.OnCompletionListener {

	@Override
	public final void onCompletion(MediaPlayer mp) {
		this.parent.parent.postOnConnectorThread(new ViewCompletionTask(this, mp));
	}

	final ViewCompletionReplacer parent;

	ViewCompletionForwarder(ViewCompletionReplacer viewCompletionReplacer) {
		this.parent = viewCompletionReplacer;
	}
}
