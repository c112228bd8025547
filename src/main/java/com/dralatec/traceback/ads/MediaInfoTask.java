/*
 * Task carrying one info event, made up of the player and its what and extra codes, to the
 * original OnInfoListener kept by the MediaInfoReplacer.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class MediaInfoTask extends SafeRunnable {

	@Override
	public final void safeRun() {
		// The listener's boolean result is discarded, because the forwarder has already returned
		// false.
		this.parent.parent.listener.onInfo(this.player, this.what, this.extra);
	}

	private MediaInfoForwarder parent;
	private MediaPlayer player;
	private int what;
	private int extra;

	MediaInfoTask(MediaInfoForwarder mediaInfoForwarder, MediaPlayer player, int what, int extra) {
		this.parent = mediaInfoForwarder;
		this.player = player;
		this.what = what;
		this.extra = extra;
	}
}
