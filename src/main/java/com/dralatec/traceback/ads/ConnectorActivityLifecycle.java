package com.dralatec.traceback.ads;

import android.app.Activity;

/**
 * Turns activity resume and pause callbacks into connector events carrying data built from that
 * activity.
 */
@SuppressWarnings("all")
final class ConnectorActivityLifecycle extends ActivityLifecycleBase {

	@Override
	public final void onActivityResumed(Activity activity) {
		AbstractAdConnector localBridge = this.bridge;
		// The event data is built on the lifecycle callback's thread, before sendEvent gets it.
		localBridge.sendEvent(localBridge.EVENT_ACT_RESUMED, this.bridge.activityEventData(activity));
	}

	@Override
	public final void onActivityPaused(Activity activity) {
		AbstractAdConnector localBridge = this.bridge;
		localBridge.sendEvent(localBridge.EVENT_ACT_PAUSED, this.bridge.activityEventData(activity));
	}

	private AbstractAdConnector bridge;

	/**
	 * The connector must be non-null; both callbacks dereference it.
	 */
	ConnectorActivityLifecycle(AbstractAdConnector abstractAdConnector) {
		this.bridge = abstractAdConnector;
	}
}
