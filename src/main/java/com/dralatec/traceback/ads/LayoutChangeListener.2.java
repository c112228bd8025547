package com.dralatec.traceback.ads;

import android.view.View;

final class LayoutChangeListener implements View.OnLayoutChangeListener {
    private static byte[] byteKeys = {};
    private static short[] shortKeys;
    private static int charBase = 1349862738;
    private static int mixKey = 48;
    private static int xorSeed = -1332508634;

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

    private ViewAdEntry entry;

    LayoutChangeListener(ViewAdEntry newEntry) {
        entry = newEntry;
    }

    @Override public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        try {
            entry.onLayoutChanged(view);
        } catch (Throwable e) {
            Logger.logError(decodeLiteral((byte) 101, -49, (short) -99, -1349862655, 1332508634).intern(), decodeLiteral((byte) 103, -49, (short) -32, -1349862669, 1332508655).intern(), e, false);
        }
    }
}
