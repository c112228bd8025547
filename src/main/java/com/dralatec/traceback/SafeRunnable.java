package com.dralatec.traceback;

import com.dralatec.traceback.ads.Logger;
import com.dralatec.traceback.ads.PairCipher;

/**
 * A Runnable that catches any throwable the {@link #safeRun()} method
 * throws and hands it to {@link #onThrowableCaught(Throwable)}.
 * <p/>
 * Exceptions from the overriding implementation are not re-thrown
 * to the enclosing thread.
 */
public abstract class SafeRunnable implements Runnable {

    @Override
    public final void run() {
        try {
            safeRun();
        } catch (Throwable t) {
            try {
                onThrowableCaught(t);
            } catch (Throwable ignored) {
            }
        }
    }

    public abstract void safeRun() throws Exception;

    public void onThrowableCaught(Throwable t) {
        Logger.logDebug(decode("").intern(), decode("").intern() + this
                .getClass().getName(), decode("").intern() + this.getClass().getName() + decode("").intern(), t);
        LogUtils.LogError(decode("").intern(), decode("").intern() + this
                .getClass().getName());
        LogUtils.LogError(decode("").intern(), decode("").intern(), t);
    }


    // Decodes an obfuscated string two characters at a time; the first plain character holds the length.
    private static String decode(String s) {
        char[] cyphertext = s.toCharArray();
        char[] plaintext = new char[cyphertext.length];
        char[] c = new char[2];

        for (int i = 0; i < cyphertext.length; i += 2) {
            c[0] = cyphertext[i];
            c[1] = cyphertext[i + 1];

            PairCipher.decrypt(c, keyD, keyB, keyC, keyA);

            plaintext[i] = c[0];
            plaintext[i + 1] = c[1];
        }

        return new String(plaintext, 1, (int) plaintext[0]);
    }

    private static char keyA = '\u8493';
    private static char keyB = '\u7fb2';
    private static char keyC = '\u281f';
    private static char keyD = '\u6ee0';

}
