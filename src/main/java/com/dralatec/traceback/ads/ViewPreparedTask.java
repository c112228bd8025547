/*
 * Task that calls the original OnPreparedListener, held by the ViewPreparedReplacer, with the
 * player that became prepared; it reaches that listener through the forwarder.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

@SuppressWarnings("all")
final class ViewPreparedTask extends SafeRunnable {

	@Override
	public final void safeRun() {
		this.parent.parent.listener.onPrepared(this.player);
	}

	private ViewPreparedForwarder parent;
	private MediaPlayer player;

	ViewPreparedTask(ViewPreparedForwarder viewPreparedForwarder, MediaPlayer player) {
		this.parent = viewPreparedForwarder;
		this.player = player;
	}
}
