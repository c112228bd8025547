package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.Intent;

import com.dralatec.traceback.SafeRunnable;

final class ActionBroadcastDispatchTask extends SafeRunnable {
   private ActionBroadcastReceiver creator;
   private Context intentCtx;
   private Intent intent;

   ActionBroadcastDispatchTask(ActionBroadcastReceiver creator, Context intentCtx, Intent intent) {
      this.creator = creator;
      this.intentCtx = intentCtx;
      this.intent = intent;
   }

   @Override
   public final void safeRun() {
      ActionBroadcastReceiver receiver = this.creator;
      receiver.callback.invoke(
         this.creator.scope,
         this.creator.options,
         ListenerFactory.buildArgs(this.creator.arguments, new Object[]{receiver, this.intentCtx, this.intent})
      );
   }
}
