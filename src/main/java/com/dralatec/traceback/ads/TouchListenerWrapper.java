package com.dralatec.traceback.ads;

import android.view.MotionEvent;
import android.view.View;

/**
 * When {@link android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent) onTouch} is called,
 * execute {@link com.dralatec.traceback.ads.TouchListenerWrapper.TouchHandler handleTouch}, and then execute the
 * wrapped {@link android.view.View.OnTouchListener OnTouchListener.onTouch}. If the provided
 * {@link android.view.View.OnTouchListener OnTouchListener} is null, then-of course only
 * the {@link  com.dralatec.traceback.ads.TouchListenerWrapper.TouchHandler handleTouch} will be executed.
 */
public final class TouchListenerWrapper extends ValueHolder<View.OnTouchListener> implements View.OnTouchListener {

    private TouchHandler handler;

    /**
     * Implementation of {@link android.view.View.OnTouchListener} wrapper.
     * @param value the {@link android.view.View.OnTouchListener} to invoke
     * @param handler will be invoked before the listener's execution with the same parameters.
     */
    public TouchListenerWrapper(View.OnTouchListener value, TouchHandler handler) {
        super(value);
        this.handler = handler;
    }

    /**
     * Called when the {@link android.view.View} is touched.
     * We execute {@link com.dralatec.traceback.ads.TouchListenerWrapper.TouchHandler}'s
     * {@link com.dralatec.traceback.ads.TouchListenerWrapper.TouchHandler#handleTouch(TouchListenerWrapper, android.view.View, android.view.MotionEvent)
     * handleTouch} function before calling the inner {@link android.view.View.OnTouchListener}'s
     * (if available) {@link android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
     * onTouch}.
     * @param view the Android SDK passes in the {@link android.view.View} that was touched.
     * @param motionEvent the {@link android.view.MotionEvent} of the original onTouch event.
     * @return (boolean) the result of the inner {@link android.view.View.OnTouchListener}, or false if the
     * {@link android.view.View.OnTouchListener} is null.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        callCounter = (stateIndex + 95) % 128;
        try {
            handler.handleTouch(this, view, motionEvent);
            stateIndex = (callCounter + 21) % 128;
        } catch (Throwable t) {
            Logger.logError(decodeString("").intern(), decodeString("").intern(), t, false);
        }
        if (((getValue() != null ? 1 : 0) ^ 1) != 1) {
            return getValue().onTouch(view, motionEvent);
        }
        return false;
    }

    private static int callCounter = 1;
    private static int stateIndex = 0;
    private static long decodeKey = -6153443766838092195L;

    public interface TouchHandler {

        /**
         * The function that we want to run when the {@link android.view.View} is touched.
         * @param wrapper is the current {@link com.dralatec.traceback.ads.TouchListenerWrapper} instance that
         *      is being used. This is helpful for when you want to change the
         *      {@link android.view.View.OnTouchListener} that is being invoked as the inner listener.
         * @param view is the {@link android.view.View} that was touched.
         * @param motionEvent is the {@link android.view.MotionEvent} of the touch.
         * @return (boolean) a result for the touch event.
         */
        boolean handleTouch(TouchListenerWrapper wrapper, View view, MotionEvent motionEvent);
    }

    // XORs each char after the first with its index times the first char and the key.
    private static String decodeString(String str) {
        callCounter = (stateIndex + 105) % 128;
        char[] chars = str != null ? str.toCharArray() : null;
        char first = chars[0];
        char[] result = new char[chars.length - 1];
        callCounter = (stateIndex + 81) % 128;
        for (int i = 1; i < chars.length; i++) {
            callCounter = (stateIndex + 7) % 128;
            result[i - 1] = (char) (int) (chars[i] ^ i * first ^ decodeKey);
        }
        String decoded = new String(result);
        callCounter = (stateIndex + 105) % 128;
        return decoded;
    }
}
