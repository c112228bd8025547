/*
 * Reports a failed load to the listener on the main thread. It passes the response, which may be
 * null, and a decoded message with the status code appended.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class FailureRunnable extends SafeRunnable {

    private LoadTask loadTask;

    private static int[] xorKey = {};
    private EventRecord response;
    private EventListener callback;

    /**
     * Constructor of runnable
     */
    FailureRunnable(LoadTask loadTask, EventRecord response, EventListener callback) {
        this.loadTask = loadTask;
        this.response = response;
        this.callback = callback;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void safeRun() throws Exception {
        // Stays -1 when the response is null, as when LoadTask's provider returns nothing.
        int statusCode = -1;
        if (response != null) {
            statusCode = response.getSource().getType();
        }
        callback.onEvent(response, decode(new int[]{}, 69).intern() + statusCode);
    }

    // Deciphers two ints (four chars) per block and keeps the first {@code length} chars.
    private static String decode(int[] data, int length) {
        char[] tmp = new char[4];
        char[] char1 = new char[data.length << 1];
        // A clone is passed, so processBlock never receives the shared static key array.
        int[] key1 = xorKey.clone();

        // Each int holds two chars, high 16 bits first; data.length must be even, and i=2 fills
        // char1[4] to char1[7].
        for (int i = 0; i < data.length; i += 2) {
            tmp[0] = (char) (data[i] >> 16);
            tmp[1] = (char) (data[i]);
            tmp[2] = (char) (data[i + 1] >> 16);
            tmp[3] = (char) (data[i + 1]);

            BlockCipher.processBlock(tmp, key1, false);

            char1[(i << 1)] = tmp[0];
            char1[(i << 1) + 1] = tmp[1];
            char1[(i << 1) + 2] = tmp[2];
            char1[(i << 1) + 3] = tmp[3];
        }

        return new String(char1, 0, length);
    }
}
