/*
 * Decorator for a click handler. Each click is posted to the connector thread as a SafeRunnable
 * that captures the wrapper and view, and the wrapped handler is called there instead of on the
 * caller's thread.
 */
package com.dralatec.traceback.ads;

import android.view.View;

import com.dralatec.traceback.SafeRunnable;

final class ThreadedViewClickListener implements ClickListenerWrapper.ClickHandler {
   private ListenerFactory creator;
   final ClickListenerWrapper.ClickHandler listener;
   private Options options;

   ThreadedViewClickListener(ListenerFactory factory, Options options, ClickListenerWrapper.ClickHandler listener) {
      this.creator = factory;
      this.options = options;
      this.listener = listener;
   }

   @Override
   public final void handleClick(ClickListenerWrapper wrapper, View view) {
      this.options.runOnConnectorThread(new SafeRunnable() {
         @Override
         public final void safeRun() {
            // Runs on the connector thread, after handleClick has already returned to the click
            // dispatcher.
            listener.handleClick(wrapper, view);
         }
      });
   }
}
