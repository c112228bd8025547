/*
 * Decorator for a touch handler that moves each touch onto the connector thread. It makes its own
 * copy of the MotionEvent, posts a SafeRunnable that calls the wrapped handler with that copy, and
 * returns false straight away, because the handler's real result is not known until later.
 */
package com.dralatec.traceback.ads;

import android.view.MotionEvent;
import android.view.View;

import com.dralatec.traceback.SafeRunnable;

final class ThreadedTouchListener implements TouchListenerWrapper.TouchHandler {
   private ListenerFactory creator;
   final TouchListenerWrapper.TouchHandler listener;
   private Options options;

   ThreadedTouchListener(ListenerFactory factory, Options options, TouchListenerWrapper.TouchHandler listener) {
      this.creator = factory;
      this.options = options;
      this.listener = listener;
   }

   @Override
   public final boolean handleTouch(TouchListenerWrapper wrapper, View view, MotionEvent event) {
      // The framework may recycle the original event once dispatch returns. The deferred handler
      // therefore gets its own copy, which the runnable recycles in the finally block even if the
      // handler throws.
      final MotionEvent copy = MotionEvent.obtain(event);
      this.options.runOnConnectorThread(new SafeRunnable() {
         @Override
         public final void safeRun() {
            try {
               listener.handleTouch(wrapper, view, copy);
            } finally {
               copy.recycle();
            }
         }
      });
      // The touch is always reported as not consumed, so later listeners and the view still
      // receive it.
      return false;
   }
}
