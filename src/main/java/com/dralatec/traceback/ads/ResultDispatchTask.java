/*
 * Hands the parameters, together with the AppsFlyer UID read from the context, to the result
 * listener, then marks the owner as registered so DelayedStartTask stops retrying. A private
 * decoder rebuilds strings from a small char table.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.SafeRunnable;

import java.io.UnsupportedEncodingException;
import java.util.Map;

final class ResultDispatchTask extends SafeRunnable {

    private AppsFlyerAttribution owner;

    private ResultListener callback;
    private Map params;
    private Context context;

    ResultDispatchTask(AppsFlyerAttribution owner, ResultListener callback,
                              Map params, Context context) {
        this.owner = owner;
        this.callback = callback;
        this.params = params;
        this.context = context;
    }

    @Override
    public final void safeRun() throws Exception {
        String decoded = decryptString(false, "", new int[]{}).intern();
        callback.onResult(decoded, params,
                AppsFlyerAttribution.getAppsFlyerUid(context));

        // This is set only after onResult returns, so if the callback throws, registered stays
        // false and later DelayedStartTask runs may dispatch again.
        owner.registered = true;
    }


    /**
     * indices is read as start, length, offset and rotation, so it must hold at least four values
     * and start plus length must fit inside encodedTable.
     */
    private static String decryptString(boolean someGuard, String encSrc, int[] indices) throws UnsupportedEncodingException {
        // A null encSrc skips the bit-mixing step. Otherwise each char becomes one byte, and the
        // array needs at least length bytes.
        byte[] guardArr = (encSrc == null) ? null : encSrc.getBytes("ISO-8859-1");
        int start = indices[0];
        int leftShift = indices[1];
        int noiseCount = indices[2];
        int rotateRight = indices[3];
        char[] workingArr = encodedTable;
        char[] resultBuf = new char[leftShift];
        // The window is copied, so the later steps never modify the static table.
        System.arraycopy(workingArr, start, resultBuf, 0, leftShift);
        if (guardArr != null) {
            char[] guardBuf = new char[leftShift];
            char prev = 0;
            for (int i = 0; i < leftShift; i++) {
                if (guardArr[i] == 1) {
                    // Each output is twice the input plus its bit minus the previous output:
                    // inputs 3 and 4 with bits 1 and 0 give 7, then 1.
                    guardBuf[i]  = (char) ((resultBuf[i] << 1) + 1 - prev);
                } else {
                    guardBuf[i]  = (char) ((resultBuf[i] << 1) - prev);
                }
                prev = guardBuf[i];
            }
            resultBuf = guardBuf;
        }
        if (rotateRight > 0) {
            char[] rotBufA;
            rotBufA = new char[leftShift];
            System.arraycopy(resultBuf, 0, rotBufA, 0, leftShift);
            // The first rotateRight chars move to the end: with length 5 and rotateRight 2, abcde
            // becomes cdeab.
            int rightSideStart = leftShift - rotateRight;
            System.arraycopy(rotBufA, 0, resultBuf, rightSideStart, rotateRight);
            System.arraycopy(rotBufA, rotateRight, resultBuf, 0, rightSideStart);
        }
        char[] resBuf = resultBuf;
        if (someGuard) {
            char[] tmpBuf = new char[leftShift];
            for (int i = 0; i < leftShift; i++) {
                tmpBuf[i] = resultBuf[leftShift - i- 1];
            }
            resBuf = tmpBuf;
        }
        if (noiseCount > 0) {
            for (int idx = 0; idx < leftShift; idx++) {
                // Every char is lowered by the same offset, applied after any reversal.
                resBuf[idx] -= (char)indices[2];
            }
        }
        return new String(resBuf);
    }

    private static char[] encodedTable = {'\u008c', '\u011a'};
}
