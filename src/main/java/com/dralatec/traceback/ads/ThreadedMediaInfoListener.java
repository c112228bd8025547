/*
 * Hands each MediaPlayer info callback to the wrapped handler on the thread that Options'
 * runOnConnectorThread uses, rather than running it on the calling thread.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class ThreadedMediaInfoListener implements InfoListenerWrapper.InfoHandler {
   private ListenerFactory creator;
   final InfoListenerWrapper.InfoHandler listener;
   private Options options;

   ThreadedMediaInfoListener(ListenerFactory factory, Options options, InfoListenerWrapper.InfoHandler listener) {
      this.creator = factory;
      this.options = options;
      this.listener = listener;
   }

   @Override
   public final boolean handleInfo(InfoListenerWrapper wrapper, MediaPlayer player, int what, int extra) {
      this.options.runOnConnectorThread(new SafeRunnable() {
         @Override
         public final void safeRun() {
            listener.handleInfo(wrapper, player, what, extra);
         }
      });
      // Returns before the wrapped handler runs, so that handler's return value is dropped and the
      // info always counts as unhandled.
      return false;
   }
}
