package com.dralatec.traceback.ads;

import android.view.View;

/**
 * When {@link android.view.View.OnClickListener#onClick(android.view.View) onClick} is called,
 * execute {@link com.dralatec.traceback.ads.ClickListenerWrapper.ClickHandler handleClick}, and then execute the
 * wrapped {@link android.view.View.OnClickListener OnClickListener.onClick}. If the provided
 * {@link android.view.View.OnClickListener OnClickListener} is null, then-of course only
 * the {@link  com.dralatec.traceback.ads.ClickListenerWrapper.ClickHandler handleClick} will be executed.
 */
public final class ClickListenerWrapper extends ValueHolder<View.OnClickListener> implements View.OnClickListener {

    private ClickHandler handler;

    /**
     * Implementation of {@link android.view.View.OnClickListener} wrapper.
     * @param value the {@link android.view.View.OnClickListener} to invoke
     * @param handler will be invoked before the listener's execution with the same parameters.
     */
    public ClickListenerWrapper(View.OnClickListener value, ClickHandler handler) {
        super(value);
        this.handler = handler;
    }

    /**
     * Called when the {@link android.view.View} is clicked.
     * We execute {@link com.dralatec.traceback.ads.ClickListenerWrapper.ClickHandler}'s
     * {@link com.dralatec.traceback.ads.ClickListenerWrapper.ClickHandler#handleClick(ClickListenerWrapper, android.view.View)
     * handleClick} function before calling the inner {@link android.view.View.OnClickListener}'s
     * (if available) {@link android.view.View.OnClickListener#onClick(android.view.View) onClick}.
     * @param view the Android SDK passes in the {@link android.view.View} that was clicked.
     */
    @Override
    public final void onClick(View view) {
        callCounter = (stateIndex + 49) % 128;
        try {
            handler.handleClick(this, view);
            stateIndex = (callCounter + 69) % 128;
        } catch (Throwable t) {
            Logger.logError(decodeString(4, 118, 31, "", false).intern(), decodeString(26, 119, 28, "", true).intern(), t, false);
        }
        if (getValue() != null) {
            stateIndex = (callCounter + 1) % 128;
            getValue().onClick(view);
            callCounter = (stateIndex + 107) % 128;
        }
    }

    private static int callCounter = 0;
    private static int stateIndex = 1;
    private static int decodeOffset = 24;

    // Shifts each char, rotates the result left by rotation chars and optionally reverses it.
    private static String decodeString(int rotation, int shift, int length, String text, boolean reverse) {
        char[] chars = null;
        int i = stateIndex + 31;
        callCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        if (text != null) {
            stateIndex = (callCounter + 121) % 128;
            chars = text.toCharArray();
        }
        char[] decoded = new char[length];
        for (int j = 0; j < length; j++) {
            decoded[j] = (char) (chars[j] + shift);
            decoded[j] -= decodeOffset;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            int tail = length - rotation;
            System.arraycopy(copy, 0, decoded, tail, rotation);
            System.arraycopy(copy, rotation, decoded, 0, tail);
        }
        char[] result;
        if (reverse) {
            result = new char[length];
            int j = 0;
            while (j < length) {
                int k = stateIndex + 37;
                callCounter = k % 128;
                if (k % 2 == 0) {
                    result[j] = decoded[length - j - 1];
                    j++;
                    continue;
                }
                result[j] = decoded[length - j << 1];
                j += 21;
            }
        } else {
            result = decoded;
        }
        return new String(result);
    }

    public interface ClickHandler {

        /**
         * The function that we want to run when the {@link android.view.View} is clicked.
         * @param wrapper is the current {@link com.dralatec.traceback.ads.ClickListenerWrapper} instance that
         *      is being used. This is helpful for when you want to change the
         *      {@link android.view.View.OnClickListener} that is being invoked as the inner listener.
         * @param view is the {@link android.view.View} that was clicked.
         */
        void handleClick(ClickListenerWrapper wrapper, View view);
    }
}
