/*
 * Gesture listener that reacts only to confirmed single taps. It sends each tap to an
 * ActionCallback with this listener and the MotionEvent ahead of the configured arguments. With
 * threaded set it invokes the callback directly; otherwise it posts a GestureTapDispatchTask.
 */
package com.dralatec.traceback.ads;

import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.List;

final class GestureTapListener extends GestureDetector.SimpleOnGestureListener {
   private List arguments;
   final ActionCallback callback;
   private ListenerFactory factory;
   final Options options;
   final Scope scope;
   private boolean threaded;

   GestureTapListener(
      ListenerFactory factory, List arguments, boolean threaded, ActionCallback callback, Scope scope, Options options
   ) {
      this.factory = factory;
      this.arguments = arguments;
      this.threaded = threaded;
      this.callback = callback;
      this.scope = scope;
      this.options = options;
   }

   @Override
   public final boolean onSingleTapConfirmed(MotionEvent event) {
      List list = ListenerFactory.buildArgs(this.arguments, new Object[]{this, event});
      // The direct path returns the callback's result through asBoolean. The posted path returns
      // false, so the detector treats the tap as not consumed.
      if (this.threaded) {
         return this.callback.invoke(this.scope, this.options, list).asBoolean();
      } else {
         this.options.runOnConnectorThread(new GestureTapDispatchTask(this, list));
         return false;
      }
   }
}
