/*
 * Decorator for a seek-complete handler. Each event is posted to the connector thread as a
 * SafeRunnable that captures the wrapper and player, and the wrapped handler is called when that
 * runnable runs rather than on the caller's thread.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class ThreadedMediaSeekListener implements SeekCompleteListenerWrapper.SeekCompleteHandler {
   private ListenerFactory creator;
   final SeekCompleteListenerWrapper.SeekCompleteHandler listener;
   private Options options;

   ThreadedMediaSeekListener(ListenerFactory factory, Options options, SeekCompleteListenerWrapper.SeekCompleteHandler listener) {
      this.creator = factory;
      this.options = options;
      this.listener = listener;
   }

   @Override
   public final void handleSeekComplete(SeekCompleteListenerWrapper wrapper, MediaPlayer player) {
      this.options.runOnConnectorThread(new SafeRunnable() {
         @Override
         public final void safeRun() {
            // Runs on the connector thread, after handleSeekComplete has already returned to its
            // caller.
            listener.handleSeekComplete(wrapper, player);
         }
      });
   }
}
