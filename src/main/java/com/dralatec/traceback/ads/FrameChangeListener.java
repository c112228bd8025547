/*
 * FrameListener that calls its callback with the stored scope and settings on every frame change.
 * Before the call it inserts this listener at the head of the params list, and after the call it
 * removes it, so one list object is reused for every frame.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.FrameListener;

import java.util.List;

final class FrameChangeListener implements FrameListener {
   private ActionCallback callback;
   private ListenerFactory factory;
   private List params;
   private Scope scope;
   private Options settings;

   FrameChangeListener(ListenerFactory factory, List params, ActionCallback callback, Scope scope, Options settings) {
      this.factory = factory;
      this.params = params;
      this.callback = callback;
      this.scope = scope;
      this.settings = settings;
   }

   @Override
   public final void onFrameChanged() {
      // params is changed in place, so it must be a mutable list. It also must not be used by
      // other code while a call is in progress, because it briefly holds one extra element.
      this.params.add(0, this);
      this.callback.invoke(this.scope, this.settings, this.params);
      this.params.remove(0);
   }
}
