/*
 * Hands an Adjust attribution result to a ResultListener when SafeRunnable invokes safeRun. It
 * passes three things: a decoded source label, the string fields that
 * AdjustTracker.collectStringFields reads from the attribution, and the identifier from
 * AdjustTracker.getAdid.
 */
package com.dralatec.traceback.ads;

import com.adjust.sdk.AdjustAttribution;
import com.dralatec.traceback.SafeRunnable;

final class AttributionReporter extends SafeRunnable {

    private ResultListener listener;
    private AdjustAttribution attribution;

    AttributionReporter(final ResultListener listener, final AdjustAttribution attribution) {
        this.listener = listener;
        this.attribution = attribution;
    }

    @Override
    public final void safeRun() throws Exception {
        listener.onResult(decodeString("").intern(), AdjustTracker.collectStringFields(attribution), AdjustTracker.getAdid());
    }

    /**
     * StringDecoder.decode first transforms the characters with xorKey. Each character from index
     * 4 on is then XORed with one of the first four characters, cycling by i % 4, and with (i - 4)
     * times xorKey. The four leading characters are left out of the returned string.
     */
    private static String decodeString(String encoded) {
        char[] encodedChars = encoded != null ? encoded.toCharArray() : null;

        char[] chars = StringDecoder.decode(xorKey, encodedChars);
        for (int i = 4; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ chars[i % 4] ^ (i - 4) * xorKey);
        }

        return new String(chars, 4, chars.length - 4);
    }

    private static long xorKey = -4520902538177449231L;

}
