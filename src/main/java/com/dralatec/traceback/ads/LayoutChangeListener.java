/*
 * View layout-change listener with two modes, chosen by which constructor was used. Built around a
 * ViewAdEntry, it passes each layout change to entry.onLayoutChanged and logs any failure through
 * Logger. Built by ListenerFactory, it packs the listener, the view and the new and old bounds
 * ahead of the configured arguments. It then invokes the callback directly when threaded is true,
 * or otherwise posts a LayoutChangeDispatchTask. Errors on that path go to ErrorLogHelper with the
 * callback's name.
 */
package com.dralatec.traceback.ads;

import android.view.View;

import java.util.List;

final class LayoutChangeListener implements View.OnLayoutChangeListener {
   private static int callCounterC = 1;
   private static int callIndexC;
   private static int[] decodeKeyC = new int[0];
   /**
    * Tables and offsets read only by decodeLiteral.
    */
   private static byte[] byteKeys = {};
   private static short[] shortKeys;
   private static int charBase = 1349862738;
   private static int mixKey = 48;
   private static int xorSeed = -1332508634;
   private List arguments;
   final ActionCallback callback;
   private ListenerFactory factory;
   final Options options;
   final Scope scope;
   private boolean threaded;
   /**
    * Set only by the ViewAdEntry constructor. When it is non-null it handles onLayoutChange
    * completely, and the callback path is never reached.
    */
   private ViewAdEntry entry;

   LayoutChangeListener(
      ListenerFactory factory, List arguments, boolean threaded, ActionCallback callback, Scope scope, Options options
   ) {
      this.factory = factory;
      this.arguments = arguments;
      this.threaded = threaded;
      this.callback = callback;
      this.scope = scope;
      this.options = options;
   }

   /**
    * Entry mode leaves callback, scope, options and arguments null. onLayoutChange therefore
    * checks entry first and returns before any of those fields is used.
    */
   LayoutChangeListener(ViewAdEntry newEntry) {
      entry = newEntry;
      this.callback = null;
      this.scope = null;
      this.options = null;
   }

   @Override
   public final void onLayoutChange(
      View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom
   ) {
      if (entry != null) {
         try {
            entry.onLayoutChanged(view);
         } catch (Throwable e) {
            // Entry mode logs through Logger instead of ErrorLogHelper because options, and so its
            // log tag, is null in this mode.
            Logger.logError(decodeLiteral((byte) 101, -49, (short) -99, -1349862655, 1332508634).intern(), decodeLiteral((byte) 103, -49, (short) -32, -1349862669, 1332508655).intern(), e, false);
         }
         return;
      }
      int next = callCounterC + 7;
      callIndexC = next % 128;
      try {
         // Positions the callback sees: 0 is the listener, 1 the view, 2 to 5 the new left, top,
         // right and bottom, 6 to 9 the old ones, and configured arguments start at index 10.
         Object[] values = new Object[10];
         values[0] = this;
         values[1] = view;
         values[2] = left;
         values[3] = top;
         values[4] = right;
         values[5] = bottom;
         values[6] = oldLeft;
         values[7] = oldTop;
         values[8] = oldRight;
         values[9] = oldBottom;
         List list = ListenerFactory.buildArgs(this.arguments, values);
         // Posting happens inside the try, but the callback's later run on the connector thread
         // does not, so its exceptions are not logged here.
         if (!this.threaded) {
            this.options.runOnConnectorThread(new LayoutChangeDispatchTask(this, list));
            return;
         }

         next = callIndexC + 43;
         callCounterC = next % 128;
         if (next % 2 != 0) {
            this.callback.invoke(this.scope, this.options, list);
            return;
         }

         this.callback.invoke(this.scope, this.options, list);
         // throws a NullPointerException, which is logged below
         int length = ((Object[]) null).length;
         return;
      } catch (Throwable e) {
         ErrorLogHelper.logError(
            this.options.getLogTag(),
            new StringBuilder().append(decodeString(new int[]{}, 39).intern()).append(this.callback.getName()).toString(),
            e
         );
      }
   }

   // Decodes an encoded string literal from the key tables.
   private static String decodeLiteral(byte byteOffset, int literalLen, short keyOffset, int keyLen, int kbIdx) {
      StringBuilder literal = new StringBuilder();
      int length = literalLen + mixKey;
      // a length of -1 means the real length is stored in the key table
      boolean lengthFromTable = length == -1;
      if (lengthFromTable) {
         if (byteKeys == null) {
            length = (short) (shortKeys[xorSeed + kbIdx] + mixKey);
         } else {
            length = (byte) (byteKeys[xorSeed + kbIdx] + mixKey);
         }
      }
      if (length > 0) {
         int k = kbIdx + length - 2 + xorSeed + (lengthFromTable ? 1 : 0);
         char prevChar = (char) (keyLen + charBase);
         literal.append(prevChar);
         for (int i = 1; i < length; i++) {
            short kb;
            if (byteKeys != null) {
               kb = (byte) (byteKeys[k] + keyOffset);
            } else {
               kb = (short) (shortKeys[k] + keyOffset);
            }
            --k;
            prevChar += kb ^ byteOffset;
            literal.append(prevChar);
         }
      }
      return literal.toString();
   }

   /**
    * Same unpacking as the other block decoders: each int pair becomes four chars, is passed to
    * BlockCipher.processBlock with a copy of decodeKeyC, is written at twice the int index, and
    * the first length chars are returned.
    */
   private static String decodeString(int[] data, int length) {
      int next = callIndexC + 81;
      callCounterC = next % 128;
      char[] block;
      char[] result;
      int[] key;
      int index;
      if (next % 2 != 0) {
         block = new char[4];
         result = new char[data.length << 1];
         key = decodeKeyC.clone();
         index = 0;
      } else {
         block = new char[4];
         result = new char[data.length];
         key = decodeKeyC.clone();
         index = 1;
      }

      for (; index < data.length; index += 2) {
         next = callCounterC + 69;
         callIndexC = next % 128;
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
      }

      return new String(result, 0, length);
   }
}
