/*
 * Routes Runnables either onto the main thread's Looper or onto one background HandlerThread that
 * is started lazily, through static Handlers shared by every caller. Main-thread work goes through
 * mainHandler, which is built when the class loads. Background work goes through
 * getBackgroundHandler, which creates its thread and Handler on first use. That thread is named
 * with a string that decode unpacks using the key table set in the static initialiser. Every
 * method also steps the shared counters as it runs.
 */
package com.dralatec.traceback.ads;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.dralatec.traceback.SafeRunnable;

public final class ThreadHelper {

    /**
     * Null until the first background post; after that it holds the one Handler bound to the
     * thread started in getBackgroundHandler, and it is reused for the rest of the process.
     */
    private static Handler backgroundHandler;
    /**
     * Bound to the main Looper at class load, so it can be created from any thread, and every post
     * through it runs on the UI thread in post order.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    // Counters stepped on every call; their parity guards the trap branches below
    private static int oddCounter = 1, evenCounter = 0;

    public static Handler getMainHandler() {
        oddCounter = (evenCounter + 73) % 128;
        Handler h = mainHandler;
        int step = evenCounter + 83;
        oddCounter = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
        }
        return h;
    }

    public static void runOnMainThread(Runnable r) {
        // On the main thread already, the Runnable runs at once and synchronously, before this
        // method returns; from any other thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evenCounter = (oddCounter + 87) % 128;
            r.run();
            oddCounter = (evenCounter + 47) % 128;
            return;
        }
        mainHandler.post(r);
    }

    public static void postToMainThread(Runnable r) {
        evenCounter = (oddCounter + 115) % 128;
        mainHandler.post(r);
        oddCounter = (evenCounter + 95) % 128;
    }

    /**
     * Unlike the other post methods this takes a SafeRunnable; the task runs on the main thread
     * once delayMs has passed.
     */
    public static void postToMainThreadDelayed(SafeRunnable r, long delayMs) {
        int step = oddCounter + 95;
        evenCounter = step % 128;
        mainHandler.postDelayed(r, delayMs);
        if (step % 2 != 0) {
            int trap = 71 / 0;
        }
        int nextStep = evenCounter + 91;
        oddCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    public static void postToBackground(Runnable r) {
        int step = evenCounter + 27;
        oddCounter = step % 128;
        getBackgroundHandler().post(r);
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    public static void postToBackgroundDelayed(Runnable r, long delayMs) {
        oddCounter = (evenCounter + 39) % 128;
        getBackgroundHandler().postDelayed(r, delayMs);
        int step = evenCounter + 39;
        oddCounter = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
        }
    }

    /**
     * Synchronized on the class, so two threads calling at once cannot both see null and start two
     * HandlerThreads.
     */
    private static synchronized Handler getBackgroundHandler() {
        oddCounter = (evenCounter + 25) % 128;
        if (backgroundHandler == null) {
            HandlerThread thread = new HandlerThread(decode(new int[]{1846191639, 1057260316, -499526582, -257635907, -110569800, -2066263276}, 10).intern());
            // The thread must be started before getLooper, which waits until the started thread
            // has prepared its Looper.
            thread.start();
            backgroundHandler = new Handler(thread.getLooper());
        }
        Handler h = backgroundHandler;
        int step = evenCounter + 97;
        oddCounter = step % 128;
        if (step % 2 == 0) {
            int i = 34 / 0;
        }
        return h;
    }

    // Decrypts packed chars two ints (four chars) at a time and keeps the first length chars
    private static String decode(int[] data, int length) {
        oddCounter = (evenCounter + 35) % 128;
        char[] block = new char[4];
        char[] out = new char[data.length << 1];
        // Works on a copy, so whatever processBlock does to the key array leaves keyTable as
        // initialised for the next decode.
        int[] key = keyTable.clone();
        oddCounter = (evenCounter + 77) % 128;
        for (int i = 0; i < data.length; i += 2) {
            evenCounter = (oddCounter + 53) % 128;
            // Each int carries two chars: the high 16 bits give the first and the low 16 bits the
            // second, so a pair of ints fills the four-char block.
            block[0] = (char) (data[i] >> 16);
            block[1] = (char) data[i];
            int next = i + 1;
            block[2] = (char) (data[next] >> 16);
            block[3] = (char) data[next];
            BlockCipher.processBlock(block, key, false);
            // The output position is twice the int index, so the pair starting at i=2 writes chars
            // 4 to 7.
            int pos = i << 1;
            out[pos] = block[0];
            out[pos + 1] = block[1];
            out[pos + 2] = block[2];
            out[pos + 3] = block[3];
        }
        // The output holds two chars per int, so six ints give twelve chars and a length of 10
        // keeps the first ten. data must hold an even count of ints, and length may not exceed
        // twice data.length, or the array access here or in the loop throws.
        String s = new String(out, 0, length);
        int step = oddCounter + 107;
        evenCounter = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
        }
        return s;
    }

    private static int[] keyTable;

    static {
        // Runs at class initialisation, so keyTable is set before any method can reach decode.
        initKeyTable();
        int step = oddCounter + 109;
        evenCounter = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    static void initKeyTable() {
        keyTable = new int[]{-1176244412, 881922486, 1085986014, -1989409954, 1275291613, 566162734, -1778492633, 774793868, -1503573059, 2105755955, 321518386, -618051401, 77694760, 973898515, -1205885455, 290734947, -627898708, 1268627298};
    }
}
