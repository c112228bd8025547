/*
 * Builds the callback-driven listeners used by this package. Each public create method reads a
 * list of action arguments and resolves an ActionCallback from it with resolveMethod. It takes a
 * list of extra values with getListArg, optionally reads a Boolean flag, and returns the listener
 * as an Object, or null after logging any exception. For the media, touch and click handlers, a
 * missing or false flag wraps the handler in a Threaded decorator that posts to the connector
 * thread. The receiver, attach-state, layout and gesture listeners keep the flag themselves.
 * buildArgs is the shared step that puts each event's own values ahead of the extra values.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ListenerFactory extends BaseFunctions {
   static int callIndex = 1;
   static int callCounter;
   private static char keyChar = 0;
   private static int keyInt = 0;
   private static long keyLong = -2738114667045427446L;

   /**
    * Element 0 selects the callback, element 1 is the extra-argument list, and an optional element
    * 2 is a Boolean. With fewer than three elements threaded is false, so each broadcast is posted
    * to the connector thread.
    */
   public final Object createBroadcastReceiver(Options options, List<Object> actionArgs, Scope scope) {
      try {
         ActionCallback callback = resolveMethod(options, actionArgs, 0);
         List arguments = getListArg(actionArgs, 1);
         boolean threaded;
         if (actionArgs.size() > 2 && getArg(actionArgs, 2, Boolean.class).booleanValue()) {
            int next = callCounter + 107;
            callIndex = next % 128;
            threaded = true;
         } else {
            int next = callCounter + 107;
            callIndex = next % 128;
            threaded = false;
         }

         return new ActionBroadcastReceiver(this, threaded, callback, scope, options, arguments);
      } catch (Exception e) {
         ErrorLogHelper.logError(
            options.getLogTag(), decodeString(0, "", '\ucc6a', "", "").intern(), e
         );
         return null;
      }
   }

   /**
    * The handler calls the callback with itself, the wrapper and the player ahead of the extra
    * values; inside the anonymous class this is the handler, not the factory.
    */
   public final Object createMediaSeekListener(Options options, List<Object> actionArgs, Scope scope) {
      SeekCompleteListenerWrapper.SeekCompleteHandler listener;
      try {
         ActionCallback callback = resolveMethod(options, actionArgs, 0);
         List arguments = getListArg(actionArgs, 1);
         listener = new SeekCompleteListenerWrapper.SeekCompleteHandler() {
            @Override
            public final void handleSeekComplete(SeekCompleteListenerWrapper wrapper, MediaPlayer player) {
               callback.invoke(scope, options, buildArgs(arguments, new Object[]{this, wrapper, player}));
            }
         };
         // Example: with exactly two action arguments the size test short-circuits, getArg is
         // never asked for index 2, and the handler is wrapped so it runs on the connector thread.
         // Only a third element equal to Boolean true keeps it direct.
         if (actionArgs.size() <= 2 || !getArg(actionArgs, 2, Boolean.class).booleanValue()) {
            listener = new ThreadedMediaSeekListener(this, options, listener);
         }
      } catch (Exception e) {
         ErrorLogHelper.logError(
            options.getLogTag(), decodeString(0, "", '\0', "", "").intern(), e
         );
         return null;
      }

      int next = callIndex + 9;
      callCounter = next % 128;
      if (next % 2 != 0) {
         // throws a NullPointerException on this parity
         ((ListenerFactory) null).superHashCode();
      }
      return listener;
   }

   /** Builds a new list holding the given leading values followed by the entries of {@code list}. */
   static List buildArgs(List list, Object[] leading) {
      // Arrays.asList returns a fixed-size view, so it is copied into an ArrayList before addAll.
      // The caller's list is only read. Example: leading values listener and view with list [a, b]
      // give [listener, view, a, b].
      List result = new ArrayList<>(Arrays.asList(leading));
      result.addAll(list);
      int next = callCounter + 123;
      callIndex = next % 128;
      if (next % 2 == 0) {
         // throws a NullPointerException on this parity
         int length = ((Object[]) null).length;
      }
      return result;
   }

   /**
    * Copies seed and key into char arrays. It XORs the first seed char with mask and adds shift to
    * the third key char. Then, for each data char, it advances the state with CharMixer.mix and
    * XORs the data char with state[(index + 3) % 4] and the keyLong, keyInt and keyChar fields.
    */
   private static String decodeString(int shift, String seed, char mask, String data, String key) {
      int next = callCounter + 73;
      callIndex = next % 128;
      if (next % 2 == 0) {
         // throws a NullPointerException on this parity
         int length = ((Object[]) null).length;
      }

      char[] keyChars = null;
      if (key != null) {
         keyChars = key.toCharArray();
         int step = callCounter + 13;
         callIndex = step % 128;
      }

      char[] dataChars = data != null ? data.toCharArray() : null;
      char[] state = (seed != null ? seed.toCharArray() : null).clone();
      char[] keyState = keyChars.clone();
      state[0] = (char) (mask ^ state[0]);
      keyState[2] += (char) shift;
      int length = dataChars.length;
      char[] decoded = new char[length];
      int step = callIndex + 107;
      callCounter = step % 128;
      for (int index = 0; index < length; index++) {
         CharMixer.mix(state, keyState, index);
         decoded[index] = (char) (int) (dataChars[index] ^ state[(index + 3) % 4] ^ keyLong ^ keyInt ^ keyChar);
      }

      String result = new String(decoded);
      step = callCounter + 81;
      callIndex = step % 128;
      return result;
   }

   /**
    * Element 0 is the attach callback, element 1 the detach callback, element 2 the extra
    * arguments, and an optional element 3 the threaded flag. With three or fewer elements threaded
    * stays false and both callbacks are posted to the connector thread.
    */
   public final Object createAttachStateListener(Options options, List<Object> actionArgs, Scope scope) {
      AttachStateListener listener;
      try {
         ActionCallback onAttachCallback = resolveMethod(options, actionArgs, 0);
         ActionCallback onDetachCallback = resolveMethod(options, actionArgs, 1);
         List arguments = getListArg(actionArgs, 2);
         boolean threaded = false;
         if (actionArgs.size() > 3) {
            int next = callCounter + 105;
            callIndex = next % 128;
            threaded = getArg(actionArgs, 3, Boolean.class).booleanValue();
         }

         if (!threaded) {
            int next = callCounter + 109;
            callIndex = next % 128;
         }

         listener = new AttachStateListener(
            this, onAttachCallback, onDetachCallback, arguments, threaded, scope, options
         );
      } catch (Exception e) {
         ErrorLogHelper.logError(
            options.getLogTag(), decodeString(0, "", '\u5160', "", "").intern(), e
         );
         return null;
      }

      int next = callCounter + 15;
      callIndex = next % 128;
      return listener;
   }

   /**
    * The info handler passes itself, the wrapper, the player and the what and extra codes, boxed
    * as Integers, ahead of the extra values. It returns the callback's result through asBoolean
    * unless it is wrapped, as it is when element 2 is missing or false.
    */
   public final Object createMediaErrorListener(Options options, List<Object> actionArgs, Scope scope) {
      InfoListenerWrapper.InfoHandler listener;
      try {
         ActionCallback callback = resolveMethod(options, actionArgs, 0);
         List arguments = getListArg(actionArgs, 1);
         listener = new InfoListenerWrapper.InfoHandler() {
            @Override
            public final boolean handleInfo(InfoListenerWrapper wrapper, MediaPlayer player, int what, int extra) {
               return callback.invoke(scope, options, buildArgs(arguments, new Object[]{this, wrapper, player, what, extra})).asBoolean();
            }
         };
         if (actionArgs.size() <= 2 || !getArg(actionArgs, 2, Boolean.class).booleanValue()) {
            listener = new ThreadedMediaInfoListener(this, options, listener);
         }
      } catch (Exception e) {
         ErrorLogHelper.logError(
            options.getLogTag(), decodeString(0, "", '\u96da', "", "").intern(), e
         );
         return null;
      }

      int next = callCounter + 121;
      callIndex = next % 128;
      if (next % 2 == 0) {
         // throws a NullPointerException on this parity
         ((ListenerFactory) null).superHashCode();
      }
      return listener;
   }

   /**
    * The touch handler passes itself, the wrapper, the view and the MotionEvent ahead of the extra
    * values and returns the callback's result. When it is wrapped in ThreadedTouchListener it
    * returns false instead.
    */
   public final Object createTouchListener(Options options, List<Object> actionArgs, Scope scope) {
      TouchListenerWrapper.TouchHandler listener;
      try {
         ActionCallback callback = resolveMethod(options, actionArgs, 0);
         List arguments = getListArg(actionArgs, 1);
         listener = new TouchListenerWrapper.TouchHandler() {
            @Override
            public final boolean handleTouch(TouchListenerWrapper wrapper, View view, MotionEvent event) {
               return callback.invoke(scope, options, buildArgs(arguments, new Object[]{this, wrapper, view, event})).asBoolean();
            }
         };
         if (actionArgs.size() <= 2 || !getArg(actionArgs, 2, Boolean.class).booleanValue()) {
            listener = new ThreadedTouchListener(this, options, listener);
         }
      } catch (Exception e) {
         ErrorLogHelper.logError(
            options.getLogTag(), decodeString(0, "", '\0', "", "").intern(), e
         );
         return null;
      }

      int next = callIndex + 91;
      callCounter = next % 128;
      return listener;
   }

   /**
    * The prepared handler passes itself, the wrapper and the player ahead of the extra values. It
    * is wrapped in ThreadedMediaPrepareListener unless element 2 is Boolean true.
    */
   public final Object createMediaPrepareListener(Options options, List<Object> actionArgs, Scope scope) {
      PreparedListenerWrapper.PreparedHandler listener;
      try {
         ActionCallback callback = resolveMethod(options, actionArgs, 0);
         List arguments = getListArg(actionArgs, 1);
         listener = new PreparedListenerWrapper.PreparedHandler() {
            @Override
            public final void handlePrepared(PreparedListenerWrapper wrapper, MediaPlayer player) {
               callback.invoke(scope, options, buildArgs(arguments, new Object[]{this, wrapper, player}));
            }
         };
         if (actionArgs.size() <= 2 || !getArg(actionArgs, 2, Boolean.class).booleanValue()) {
            listener = new ThreadedMediaPrepareListener(this, options, listener);
         }
      } catch (Exception e) {
         ErrorLogHelper.logError(
            options.getLogTag(), decodeString(0, "", '\u5764', "", "").intern(), e
         );
         return null;
      }

      int next = callCounter + 123;
      callIndex = next % 128;
      return listener;
   }

   /**
    * The completion handler passes itself, the wrapper and the player ahead of the extra values.
    * It is wrapped in ThreadedMediaCompletionListener unless element 2 is Boolean true.
    */
   public final Object createMediaCompletionListener(Options options, List<Object> actionArgs, Scope scope) {
      CompletionListenerWrapper.CompletionHandler listener;
      try {
         ActionCallback callback = resolveMethod(options, actionArgs, 0);
         List arguments = getListArg(actionArgs, 1);
         listener = new CompletionListenerWrapper.CompletionHandler() {
            @Override
            public final void handleCompletion(CompletionListenerWrapper wrapper, MediaPlayer player) {
               callback.invoke(scope, options, buildArgs(arguments, new Object[]{this, wrapper, player}));
            }
         };
         if (actionArgs.size() <= 2 || !getArg(actionArgs, 2, Boolean.class).booleanValue()) {
            listener = new ThreadedMediaCompletionListener(this, options, listener);
         }
      } catch (Exception e) {
         ErrorLogHelper.logError(
            options.getLogTag(), decodeString(0, "", '\0', "", "").intern(), e
         );
         return null;
      }

      int next = callIndex + 73;
      callCounter = next % 128;
      return listener;
   }

   /**
    * Element 0 selects the callback and element 1 holds the extra values. threaded starts false
    * and can change only when more than two action arguments are present.
    */
   public final Object createLayoutChangeListener(Options options, List<Object> actionArgs, Scope scope) {
      int next = callIndex + 75;
      callCounter = next % 128;
      LayoutChangeListener listener;
      try {
         ActionCallback callback = resolveMethod(options, actionArgs, 0);
         List arguments = getListArg(actionArgs, 1);
         boolean threaded = false;
         if (actionArgs.size() > 2) {
            next = callIndex + 49;
            callCounter = next % 128;
            // the flag index depends on the counter's parity
            boolean flag = next % 2 != 0
               ? getArg(actionArgs, 3, Boolean.class).booleanValue()
               : getArg(actionArgs, 2, Boolean.class).booleanValue();
            if (flag) {
               next = callCounter + 73;
               callIndex = next % 128;
               threaded = next % 2 != 0;
            }
         }

         listener = new LayoutChangeListener(this, arguments, threaded, callback, scope, options);
      } catch (Exception e) {
         ErrorLogHelper.logError(
            options.getLogTag(), decodeString(-1514205018, "", '\0', "", "").intern(), e
         );
         return null;
      }

      next = callCounter + 1;
      callIndex = next % 128;
      return listener;
   }

   /**
    * The click handler passes itself, the wrapper and the view ahead of the extra values. It is
    * wrapped in ThreadedViewClickListener unless element 2 is Boolean true.
    */
   public final Object createClickListener(Options options, List<Object> actionArgs, Scope scope) {
      ClickListenerWrapper.ClickHandler listener;
      try {
         ActionCallback callback = resolveMethod(options, actionArgs, 0);
         List arguments = getListArg(actionArgs, 1);
         listener = new ClickListenerWrapper.ClickHandler() {
            @Override
            public final void handleClick(ClickListenerWrapper wrapper, View view) {
               callback.invoke(scope, options, buildArgs(arguments, new Object[]{this, wrapper, view}));
            }
         };
         if (actionArgs.size() <= 2 || !getArg(actionArgs, 2, Boolean.class).booleanValue()) {
            listener = new ThreadedViewClickListener(this, options, listener);
         }
      } catch (Exception e) {
         ErrorLogHelper.logError(
            options.getLogTag(), decodeString(0, "", '\0', "", "").intern(), e
         );
         return null;
      }

      int next = callCounter + 13;
      callIndex = next % 128;
      if (next % 2 == 0) {
         // throws a NullPointerException on this parity
         ((ListenerFactory) null).superHashCode();
      }
      return listener;
   }

   /**
    * Element 0 selects the callback and element 1 holds the extra values. The threaded flag
    * decides whether confirmed taps are handled directly or posted.
    */
   public final Object createGestureTapListener(Options options, List<Object> actionArgs, Scope scope) {
      int next = callCounter + 49;
      callIndex = next % 128;
      GestureTapListener listener;
      try {
         ActionCallback callback = resolveMethod(options, actionArgs, 0);
         List arguments = getListArg(actionArgs, 1);
         boolean threaded;
         if (next % 2 != 0) {
            threaded = actionArgs.size() > 2 && getArg(actionArgs, 2, Boolean.class).booleanValue();
         } else {
            threaded = actionArgs.size() > 4 && getArg(actionArgs, 2, Boolean.class).booleanValue();
         }

         listener = new GestureTapListener(this, arguments, threaded, callback, scope, options);
      } catch (Exception e) {
         ErrorLogHelper.logError(
            options.getLogTag(), decodeString(0, "", '\0', "", "").intern(), e
         );
         return null;
      }

      next = callIndex + 103;
      callCounter = next % 128;
      if (next % 2 != 0) {
         // throws a NullPointerException on this parity
         ((ListenerFactory) null).superHashCode();
      }
      return listener;
   }

   /**
    * Unlike the other factory methods this one neither catches nor logs, so a failed lookup
    * reaches the caller as NoSuchMethodException, and it has no threaded option. Java evaluates
    * the arguments left to right, so getListArg runs before resolveMethod.
    */
   public final Object createFrameListener(Options options, List<Object> actionArgs, Scope scope) throws NoSuchMethodException {
      return new FrameChangeListener(this, getListArg(actionArgs, 1), resolveMethod(options, actionArgs, 0), scope, options);
   }

   private int superHashCode() {
      return super.hashCode();
   }
}
