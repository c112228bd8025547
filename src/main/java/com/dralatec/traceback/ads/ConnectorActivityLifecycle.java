/*
 * Turns activity resume and pause callbacks into connector events, each carrying the data that
 * activityEventData builds from the activity; other lifecycle callbacks are left to
 * ActivityLifecycleBase.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;

@SuppressWarnings("all")
final class ConnectorActivityLifecycle extends ActivityLifecycleBase {

	@Override
	public final void onActivityResumed(Activity activity) {
		this.connector.sendEvent(this.connector.EVENT_ACT_RESUMED, this.connector.activityEventData(activity));
	}

	@Override
	public final void onActivityPaused(Activity activity) {
		this.connector.sendEvent(this.connector.EVENT_ACT_PAUSED, this.connector.activityEventData(activity));
	}

	private AbstractAdConnector connector;

	ConnectorActivityLifecycle(AbstractAdConnector connector) {
		this.connector = connector;
	}
}
