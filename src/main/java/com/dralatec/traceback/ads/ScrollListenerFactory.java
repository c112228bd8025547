/*
 * Picks and builds a RecyclerView scroll listener for whichever RecyclerView library can be loaded
 * at run time, trying the androidx name before the support-library one. getListenerClass probes
 * class names through ClassLoading.loadClass and returns ScrollListener or LegacyScrollListener,
 * createListener instantiates that class reflectively, and attachListener registers an instance on
 * a RecyclerView through a method looked up by name. Each listener forwards scroll events and
 * dispatched ScrollState values to its own ScrollState.ScrollHandler. Class and method names, plus
 * log text, are rebuilt at run time by private decodeString helpers.
 */
package com.dralatec.traceback.ads;

import android.support.v7.widget.RecyclerView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * ScrollListenerFactory is responsible for constructing
 * the correct scroll listener depending on the RecyclerView
 * library available in the host project.
 */
public final class ScrollListenerFactory {
    /**
     * Common type for both listener variants, so callers of createListener can hold either one
     * without naming a RecyclerView library class.
     */
    public interface ScrollCallback {
        void dispatch(ScrollState state);
    }

    /**
     * androidx.recyclerview.widget.RecyclerView
     *      .OnScrollListener scroll listener implementation
     */
    public static class ScrollListener extends
            androidx.recyclerview.widget.RecyclerView.OnScrollListener
        implements ScrollCallback
    {
        /**
         * Each decode clones this table, so processBlock gets its own copy rather than the shared
         * array.
         */
        private static int[] keyTable = {};

        /**
         * One handler per listener instance, shared by onScrolled and dispatch, so both paths feed
         * the same handler.
         */
        private ScrollState.ScrollHandler handler =
            new ScrollState.ScrollHandler();

        @Override
        public void onScrolled(
            androidx.recyclerview.widget.RecyclerView recyclerView,
            int dx,
            int dy)
        {
            // The superclass runs first, so its behaviour is kept even when the handler throws
            // below.
            super.onScrolled(recyclerView, dx, dy);
            // Any Throwable from the handler, Errors included, is caught and logged here instead
            // of escaping into the RecyclerView's scroll callback; the tag and message are decoded
            // only on this failure path.
            try {
                handler.handle(recyclerView);
            } catch (Throwable e) {
                String tag = decodeString(new int[] {}, 31).intern();
                String message = decodeString(new int[] {}, 19).intern();

                Logger.logError(tag, message, e, false);
            }
        }

        @Override
        public final void dispatch(ScrollState state) {

            // Unlike onScrolled, nothing is caught here, so handler exceptions reach the caller.
            handler.handle(state);
        }

        /**
         * Reads data two ints at a time, splits them into four 16-bit chars, passes those through
         * processBlock and writes them at index 2*i; for i = 2, data[2] and data[3] fill
         * buff[4..7]. data must have an even length and size must not exceed 2 * data.length.
         */
        private static String decodeString(int[] data, int size) {
            char[] block = new char[4];
            char[] buff = new char[data.length << 1];
            int[] key = keyTable.clone();
            int dataLen = data.length;

            for (int i = 0; i < dataLen; i += 2) {
                // Shifting by 16 before the char cast keeps bits 16 to 31, and the plain cast
                // keeps bits 0 to 15.
                block[0] = (char) (data[i] >> 16);
                block[1] = (char) (data[i]);
                block[2] = (char) (data[i + 1] >> 16);
                block[3] = (char) (data[i + 1]);

                BlockCipher.processBlock(block, key, false);

                final int j = i << 1;
                buff[j] = block[0];
                buff[j + 1] = block[1];
                buff[j + 2] = block[2];
                buff[j + 3] = block[3];
            }

            return new String(buff, 0, size);
        }
    }

    /**
     * android.support.v7.widget.RecyclerView
     *      .OnScrollListener scroll listener implementation
     */
    public static class LegacyScrollListener extends
            RecyclerView.OnScrollListener
        implements ScrollCallback
    {
        private static char[] encoded = {};
        /**
         * Multiplied by each char's position in decodeString, so the mask applied changes from one
         * position to the next.
         */
        private static long multiplier = -8231275396795244084L;

        private ScrollState.ScrollHandler handler =
            new ScrollState.ScrollHandler();

        @Override
        public void onScrolled(
            RecyclerView recyclerView,
            int dx,
            int dy)
        {
            super.onScrolled(recyclerView, dx, dy);
            try {
                handler.handle(recyclerView);
            } catch (Throwable e) {
                // Tag and message are adjacent slices of the encoded table: 31 chars from offset
                // 0, then 19 chars from offset 31.
                String tag = decodeString(31, '\u13e0', 0).intern();
                String message = decodeString(19, '\u48b5', 31).intern();

                Logger.logError(tag, message, e, false);
            }
        }

        @Override
        public final void dispatch(ScrollState state) {

            handler.handle(state);
        }

        // XOR-decodes a slice of the encoded table
        private static String decodeString(int length, char key, int offset) {
            char[] chars = new char[length];
            for (int i = 0; i < length; i++) {
                // All operands widen to long, and the casts keep only the low 16 bits. For i = 0
                // the product is zero, so the first char is encoded[offset] ^ key. The caller must
                // keep offset + length within encoded.
                chars[i] = (char) (int) (encoded[offset + i] ^ i * multiplier ^ key);
            }
            return new String(chars);
        }
    }

    /**
     * Loads the first available of two candidate classes.
     *
     * @return loaded class
     */
    public static Class findClass() {
        Class recyclerViewClass =
            ClassLoading.loadClass(decodeString(new int[] {}, 41).intern(), false);
        // The second name is tried only when the first fails to load; if neither loads, the second
        // lookup's result is returned.
        boolean androidX = recyclerViewClass != null;
        if (!androidX) {
            recyclerViewClass =
                ClassLoading.loadClass(decodeString(new int[] {}, 38).intern(), false);
        }
        return recyclerViewClass;
    }

    /**
     * Attaches OnScrollListener implementation to the RecyclerView
     * by reflectively invoking a method on it.
     *
     * @param recyclerView RecyclerView to attach the listener to
     * @param listener instance of RecyclerView.OnScrollListener to set
     */
    public static void attachListener(
        Object recyclerView,
        Object listener)
    {
        try {
            String methodName = decodeString(new int[] {}, 19);
            // The method is looked up by decoded name on the view's class, matched against the
            // listener as the single argument.
            Method addOnScrollListener = ClassLoading.findMethod(
                recyclerView,
                methodName.intern(),
                Arrays.asList(listener)
            );
            // IllegalAccessException and InvocationTargetException are swallowed, so a failed
            // attach leaves the view without the listener and gives no signal.
            addOnScrollListener.invoke(recyclerView, listener);
        } catch (IllegalAccessException | InvocationTargetException ignored) {
        }
    }

    /**
     * Finds and returns best available implementation of
     * ScrollListener based on project dependencies
     *
     * @return class of matching ScrollListener implementation
     */
    public static Class getListenerClass() {
        String className = decodeString(new int[] {}, 41).intern();
        boolean androidX = ClassLoading.loadClass(
            className,
            false
        ) != null;
        if (!androidX) {
            className = decodeString(new int[] {}, 38).intern();
            boolean androidSupport = ClassLoading.loadClass(
                className,
                false
            ) != null;
            // Null when neither library loads; createListener passes that on as a null listener.
            if (!androidSupport) return null;
            return LegacyScrollListener.class;
        }

        return ScrollListener.class;
    }

    /**
     * Returns the first of two candidate classes that can be loaded.
     *
     * @return loaded class or null
     */
    public static Class getFallbackClass() {
        // Same first-then-second lookup as findClass, but with different class names.
        String primary = decodeString(new int[] {}, 58).intern();

        Class primaryClass =
            ClassLoading.loadClass(primary, false);
        if (primaryClass != null) {

            return primaryClass;
        }

        String fallback = decodeString(new int[] {}, 55).intern();

        return ClassLoading.loadClass(fallback, false);
    }

    /**
     * Attempt to create an instance of ScrollListener
     *
     * @return instance of ScrollListener or null
     */
    public static ScrollCallback createListener() {
        Class listenerClass = getListenerClass();
        if (listenerClass == null) {
            return null;
        }
        try {
            // newInstance needs an accessible no-arg constructor, which both listener classes get
            // implicitly; access or instantiation failures yield null.
            return (ScrollCallback)
                listenerClass.newInstance();
        } catch (IllegalAccessException | InstantiationException ignored) {
            return null;
        }
    }

    private static int[] keyTable = {};

    /**
     * Does the same as ScrollListener.decodeString, but i advances by two (the loop's ++i plus the
     * one at the end), and idx, the write position, grows by four per pair, so it equals 2*i at
     * the top of each pass.
     */
    private static String decodeString(int[] data, int size) {
        char[] block = new char[4];
        char[] buff = new char[data.length << 1];
        int[] key = keyTable.clone();
        int dataLen = data.length;

        for (int i = 0, idx = 0; i < dataLen; ++i) {
            block[0] = (char) (data[i] >> 16);
            block[1] = (char) (data[i]);
            block[2] = (char) (data[i + 1] >> 16);
            block[3] = (char) (data[i + 1]);

            BlockCipher.processBlock(block, key, false);

            final int j = idx;
            buff[j] = block[0];
            buff[j + 1] = block[1];
            buff[j + 2] = block[2];
            buff[j + 3] = block[3];
            idx += 4;
            ++i;
        }

        return new String(buff, 0, size);
    }
}
