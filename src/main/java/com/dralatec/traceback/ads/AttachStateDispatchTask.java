/*
 * Queued task that runs an attach or detach callback on the connector thread. It passes the
 * listener's scope and options and an argument list that AttachStateListener.dispatch has already
 * built.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

final class AttachStateDispatchTask extends SafeRunnable {
   private AttachStateListener creator;
   private ActionCallback action;
   private List targets;

   AttachStateDispatchTask(AttachStateListener creator, ActionCallback action, List targets) {
      this.creator = creator;
      this.action = action;
      this.targets = targets;
   }

   @Override
   public final void safeRun() {
      this.action.invoke(this.creator.scope, this.creator.options, this.targets);
   }
}
