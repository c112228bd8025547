/*
 * Prepared listener installed for a view's media; each prepared callback becomes a
 * ViewPreparedTask handed to postOnConnectorThread.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

final class ViewPreparedForwarder implements MediaPlayer.OnPreparedListener {

	@Override
	public final void onPrepared(MediaPlayer mp) {
		this.parent.parent.postOnConnectorThread(new ViewPreparedTask(this, mp));
	}

	final ViewPreparedReplacer parent;

	ViewPreparedForwarder(ViewPreparedReplacer viewPreparedReplacer) {
		this.parent = viewPreparedReplacer;
	}
}
