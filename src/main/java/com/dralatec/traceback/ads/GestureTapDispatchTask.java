/*
 * Queued task that runs a GestureTapListener's callback on the connector thread, using the
 * listener's scope and options and the argument list built when the tap arrived.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

final class GestureTapDispatchTask extends SafeRunnable {
   private GestureTapListener creator;
   private List targets;

   GestureTapDispatchTask(GestureTapListener creator, List targets) {
      this.creator = creator;
      this.targets = targets;
   }

   @Override
   public final void safeRun() {
      this.creator.callback.invoke(this.creator.scope, this.creator.options, this.targets);
   }
}
