/*
 * Deferred part of ActionBroadcastReceiver. It holds one broadcast's receiver, context and intent.
 * When the connector thread runs it, the receiver's callback is invoked with the receiver's scope
 * and options, and with an argument list of receiver, context and intent followed by the
 * receiver's configured arguments.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.Intent;

import com.dralatec.traceback.SafeRunnable;

final class ActionBroadcastDispatchTask extends SafeRunnable {
   private ActionBroadcastReceiver receiver;
   private Context context;
   private Intent intent;

   ActionBroadcastDispatchTask(ActionBroadcastReceiver receiver, Context context, Intent intent) {
      this.receiver = receiver;
      this.context = context;
      this.intent = intent;
   }

   @Override
   public final void safeRun() {
      this.receiver.callback.invoke(
         this.receiver.scope,
         this.receiver.options,
         ListenerFactory.buildArgs(this.receiver.arguments, new Object[]{this.receiver, this.context, this.intent})
      );
   }
}
