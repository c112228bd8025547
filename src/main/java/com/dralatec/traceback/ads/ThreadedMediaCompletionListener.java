/*
 * Decorator for a completion handler. Each completion event is moved onto the connector thread:
 * the wrapper and player are captured in a SafeRunnable, and the wrapped handler is called when
 * that runnable runs. handleCompletion itself returns right after posting.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class ThreadedMediaCompletionListener implements CompletionListenerWrapper.CompletionHandler {
   private ListenerFactory creator;
   final CompletionListenerWrapper.CompletionHandler listener;
   private Options options;

   ThreadedMediaCompletionListener(ListenerFactory factory, Options options, CompletionListenerWrapper.CompletionHandler listener) {
      this.creator = factory;
      this.options = options;
      this.listener = listener;
   }

   @Override
   public final void handleCompletion(CompletionListenerWrapper wrapper, MediaPlayer player) {
      this.options.runOnConnectorThread(new SafeRunnable() {
         @Override
         public final void safeRun() {
            // Runs on the connector thread, after handleCompletion has already returned to the
            // media player's caller.
            listener.handleCompletion(wrapper, player);
         }
      });
   }
}
