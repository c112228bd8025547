/*
 * Info listener installed in place of the original one; it queues each info event as a
 * MediaInfoTask.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

final class MediaInfoForwarder implements MediaPlayer.OnInfoListener {

	@SuppressWarnings("all")
	@Override
	public final boolean onInfo(MediaPlayer mp, int what, int extra) {
		this.parent.parent.postOnConnectorThread(new MediaInfoTask(this, mp, what, extra));
		// Always reports the event as unhandled, because the original listener only runs later,
		// inside its task.
		return false;
	}

	final MediaInfoReplacer parent;

	MediaInfoForwarder(@SuppressWarnings("all") MediaInfoReplacer mediaInfoReplacer) {
		this.parent = mediaInfoReplacer;
	}
}
