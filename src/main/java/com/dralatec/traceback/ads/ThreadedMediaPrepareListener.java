/*
 * Decorator for a prepared handler. Each prepared event is posted to the connector thread as a
 * SafeRunnable that captures the wrapper and player, and the wrapped handler is called only when
 * that runnable runs.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class ThreadedMediaPrepareListener implements PreparedListenerWrapper.PreparedHandler {
   private ListenerFactory creator;
   final PreparedListenerWrapper.PreparedHandler listener;
   private Options options;

   ThreadedMediaPrepareListener(ListenerFactory factory, Options options, PreparedListenerWrapper.PreparedHandler listener) {
      this.creator = factory;
      this.options = options;
      this.listener = listener;
   }

   @Override
   public final void handlePrepared(PreparedListenerWrapper wrapper, MediaPlayer player) {
      this.options.runOnConnectorThread(new SafeRunnable() {
         @Override
         public final void safeRun() {
            // Runs on the connector thread, after handlePrepared has already returned to its
            // caller.
            listener.handlePrepared(wrapper, player);
         }
      });
   }
}
