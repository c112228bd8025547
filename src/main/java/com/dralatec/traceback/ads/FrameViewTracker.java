/*
 * Keeps a singleton record of the views currently in the window and reports views that appear or
 * disappear to registered listeners. On each frame change it compares the window's views against
 * the views it already knows, then notifies listeners on the main thread. Adding a listener
 * registers the frame callback and replays the views already known. Removing the last listener
 * unregisters that callback.
 */
package com.dralatec.traceback.ads;

import android.view.View;

import androidx.annotation.MainThread;

import com.dralatec.traceback.FrameListener;
import com.dralatec.traceback.SafeRunnable;

import java.util.ArrayList;
import java.util.List;

public final class FrameViewTracker {

  private static FrameViewTracker instance;
  private FrameListener frameListener;
  private List<View> views = new ArrayList<>();
  private List<ViewStateListener> listeners = new ArrayList<>();
  /**
   * Scratch list reused on every frame; it ends up holding known views that are absent from the
   * window this frame.
   */
  private List<View> staleViews = new ArrayList<>();

  public static synchronized FrameViewTracker getInstance() {
    if (instance == null) {
      instance = new FrameViewTracker();
    }
    return instance;
  }

  private FrameViewTracker() {
    frameListener =
        new FrameListener() {
          @Override
          public void onFrameChanged() {
            List<View> currentViews = ViewReflector.getWindowViews();

            // Start from every known view and strike out each one still present. Example: known
            // {A,B}, current {B,C}: B is struck, C is attached, and A is left over and detached.
            staleViews.clear();
            staleViews.addAll(views);

            for (int i = 0; i < currentViews.size(); i++) {
              View view = currentViews.get(i);

              staleViews.remove(view);

              // New view
              if (!views.contains(view)) {
                views.add(view);
                notifyViewAttached(view);
              }
            }

            // Views that left the window
            for (int i = 0; i < staleViews.size(); i++) {
              View view = staleViews.get(i);

              views.remove(view);

              notifyViewDetached(view);
            }
            // Cleared so the scratch list keeps no view references between frames.
            staleViews.clear();
          }
        };
  }

  public final void addListener(final ViewStateListener listener) {
    final FrameViewTracker self = this;

    synchronized (this) {
      listeners.add(listener);
    }
    FrameDispatcher.getInstance().addFrameListener(frameListener);

    // Report about attached views
    ThreadHelper.runOnMainThread(
        new SafeRunnable() {
          @Override
          public void safeRun() {
            // Replays the views already known, so a late listener still learns of views attached
            // before it joined.
            for (View view : self.views) {
              listener.onViewAttached(view);
            }
          }
        });
  }

  public final void removeListener(ViewStateListener listener) {
    synchronized (this) {
      listeners.remove(listener);

      // Frame callbacks stop only once no listeners remain.
      if (listeners.size() == 0) {
        FrameDispatcher.getInstance().removeFrameListener(frameListener);
      }
    }
  }

  @MainThread
  private synchronized void notifyViewAttached(View view) {
    for (ViewStateListener listener : listeners) {
      listener.onViewAttached(view);
    }
  }

  @MainThread
  private synchronized void notifyViewDetached(View view) {
    for (ViewStateListener listener : listeners) {
      listener.onViewDetached(view);
    }
  }
}
