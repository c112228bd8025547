/*
 * Android broadcast receiver that forwards each broadcast to an ActionCallback bound to a Scope
 * and Options. The receiver, context and intent are put ahead of a fixed argument list.
 * ListenerFactory.createBroadcastReceiver builds it. The threaded flag chooses between invoking on
 * the delivering thread and posting an ActionBroadcastDispatchTask to the connector thread.
 */
package com.dralatec.traceback.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

final class ActionBroadcastReceiver extends BroadcastReceiver {
   /**
    * Values appended after receiver, context and intent on every call. ActionBroadcastDispatchTask
    * reads this field, along with the callback, scope and options, directly.
    */
   final List arguments;
   final ActionCallback callback;
   private ListenerFactory factory;
   final Options options;
   final Scope scope;
   private boolean threaded;

   ActionBroadcastReceiver(
      ListenerFactory factory, boolean threaded, ActionCallback callback, Scope scope, Options options, List arguments
   ) {
      this.factory = factory;
      this.threaded = threaded;
      this.callback = callback;
      this.scope = scope;
      this.options = options;
      this.arguments = arguments;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      // When threaded is true the callback runs on the thread that delivered the broadcast.
      // Otherwise onReceive only queues the work and returns at once.
      if (this.threaded) {
         this.callback.invoke(this.scope, this.options, ListenerFactory.buildArgs(this.arguments, new Object[]{this, context, intent}));
         return;
      }
      this.options.runOnConnectorThread(new ActionBroadcastDispatchTask(this, context, intent));
   }
}
