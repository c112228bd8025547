/*
 * Gives all nine AppStateListener callbacks empty bodies: two for the app moving between
 * background and foreground, and seven per-activity steps. A subclass overrides only the calls it
 * needs, and every other call returns at once.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.os.Bundle;

/**
 * An {@link AppStateListener} that ignores every callback; subclasses override only the ones
 * they need.
 */
public abstract class ActivityLifecycleBase implements AppStateListener {

    /**
     * Nothing is done here, so a subclass that ignores background moves needs no override.
     */
    @Override
    public void onAppSentToBackground(Activity activity) {
    }

    @Override
    public void onAppReturnedToForeground(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
