/*
 * View attach-state listener that keeps separate callbacks for attaching and detaching. Both
 * events go through dispatch. dispatch builds an argument list of this listener and the view
 * followed by the configured arguments. It then either invokes the callback at once, when threaded
 * is true, or posts an AttachStateDispatchTask to the connector thread. Exceptions from building
 * the list, posting or a direct invoke are caught and logged with the callback's name, so they do
 * not reach the view's attach or detach dispatch.
 */
package com.dralatec.traceback.ads;

import android.view.View;

import java.util.List;

final class AttachStateListener implements View.OnAttachStateChangeListener {
   private static int callCounterB;
   private static int callIndexB = 1;
   private static int[] decodeKeyB = new int[0];
   private List arguments;
   /**
    * Run from onViewAttachedToWindow; detachCallback is its counterpart, run from
    * onViewDetachedFromWindow.
    */
   private ActionCallback attachCallback;
   private ListenerFactory factory;
   private ActionCallback detachCallback;
   /**
    * Package-visible because AttachStateDispatchTask reads scope and options when it runs a
    * deferred callback.
    */
   final Scope scope;
   /**
    * True runs callbacks on the thread that reported the attach change; false defers them to the
    * connector thread.
    */
   private boolean threaded;
   final Options options;

   AttachStateListener(
      ListenerFactory factory,
      ActionCallback attachCallback,
      ActionCallback detachCallback,
      List arguments,
      boolean threaded,
      Scope scope,
      Options options
   ) {
      this.factory = factory;
      this.attachCallback = attachCallback;
      this.detachCallback = detachCallback;
      this.arguments = arguments;
      this.threaded = threaded;
      this.scope = scope;
      this.options = options;
   }

   @Override
   public final void onViewAttachedToWindow(View view) {
      int next = callIndexB + 29;
      callCounterB = next % 128;
      if (next % 2 != 0) {
         dispatch(this.attachCallback, view);
         // throws an ArithmeticException on this parity
         int quotient = 92 / 0;
      } else {
         dispatch(this.attachCallback, view);
      }
   }

   @Override
   public final void onViewDetachedFromWindow(View view) {
      int next = callIndexB + 101;
      callCounterB = next % 128;
      dispatch(this.detachCallback, view);
      next = callIndexB + 19;
      callCounterB = next % 128;
      if (next % 2 != 0) {
         // throws a NullPointerException on this parity
         ((AttachStateListener) null).superHashCode();
      }
   }

   /** Runs the callback directly or on the connector thread, logging any failure. */
   private void dispatch(ActionCallback callback, View view) {
      int next = callIndexB + 119;
      callCounterB = next % 128;
      try {
         // The callback sees the listener at index 0, the view at index 1 and the configured
         // arguments from index 2 onward.
         List list = ListenerFactory.buildArgs(this.arguments, new Object[]{this, view});
         if (!this.threaded) {
            // Only the posting happens inside this try, so an exception the callback throws later
            // on the connector thread is not caught or logged here.
            this.options.runOnConnectorThread(new AttachStateDispatchTask(this, callback, list));
            return;
         }

         next = callIndexB + 111;
         callCounterB = next % 128;
         callback.invoke(this.scope, this.options, list);
      } catch (Throwable e) {
         ErrorLogHelper.logError(
            this.options.getLogTag(),
            new StringBuilder().append(decodeString(new int[]{}, 44).intern()).append(callback.getName()).toString(),
            e
         );
         return;
      }

      next = callIndexB + 53;
      callCounterB = next % 128;
      if (next % 2 != 0) {
         // throws a NullPointerException on this parity
         ((AttachStateListener) null).superHashCode();
      }
   }

   /**
    * Unpacks each pair of ints into four chars, taking the high then the low 16 bits of each int.
    * It passes them to BlockCipher.processBlock with the flag false and a copy of decodeKeyB, so
    * the static table itself is never handed over. It writes the four chars at twice the int index
    * and returns the first length chars.
    */
   private static String decodeString(int[] data, int length) {
      int next = callCounterB + 73;
      callIndexB = next % 128;
      char[] block;
      char[] result;
      int[] key;
      int index;
      if (next % 2 != 0) {
         block = new char[4];
         result = new char[data.length << 1];
         key = decodeKeyB.clone();
         index = 0;
      } else {
         block = new char[2];
         result = new char[data.length];
         key = decodeKeyB.clone();
         index = 1;
      }

      while (index < data.length) {
         block[0] = (char) (data[index] >> 16);
         block[1] = (char) data[index];
         block[2] = (char) (data[index + 1] >> 16);
         block[3] = (char) data[index + 1];
         BlockCipher.processBlock(block, key, false);
         int offset = index << 1;
         result[offset] = block[0];
         result[offset + 1] = block[1];
         result[offset + 2] = block[2];
         result[offset + 3] = block[3];
         index += 2;
         next = callIndexB + 87;
         callCounterB = next % 128;
      }

      return new String(result, 0, length);
   }

   private int superHashCode() {
      return super.hashCode();
   }
}
