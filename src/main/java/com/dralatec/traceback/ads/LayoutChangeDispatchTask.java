/*
 * Queued task that runs a LayoutChangeListener's callback on the connector thread, using the
 * listener's scope and options and the argument list built at the time of the layout change.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

final class LayoutChangeDispatchTask extends SafeRunnable {
   private LayoutChangeListener creator;
   private List targets;

   LayoutChangeDispatchTask(LayoutChangeListener creator, List targets) {
      this.creator = creator;
      this.targets = targets;
   }

   @Override
   public final void safeRun() {
      this.creator.callback.invoke(this.creator.scope, this.creator.options, this.targets);
   }
}
