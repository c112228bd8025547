/*
 * Task that has the agent replace the prepared listener tied to a View with a
 * ViewPreparedForwarder that points back to this object.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;
import android.view.View;

import com.dralatec.traceback.SafeRunnable;

final class ViewPreparedReplacer extends SafeRunnable {

	@Override
	public final void safeRun() {
		ViewPreparedForwarder forwarder = new ViewPreparedForwarder(this);
		this.parent.getAgent().replaceOnMediaPreparedListener(this.view, forwarder);
	}

	final AbstractAdConnector parent;
	/**
	 * The original listener, which ViewPreparedTask reaches through the forwarder.
	 */
	final MediaPlayer.OnPreparedListener listener;
	private View view;

	ViewPreparedReplacer(AbstractAdConnector connector, View view, MediaPlayer.OnPreparedListener listener) {
		this.parent = connector;
		this.view = view;
		this.listener = listener;
	}
}
