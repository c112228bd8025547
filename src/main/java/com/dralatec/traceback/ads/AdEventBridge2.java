package com.dralatec.traceback.ads;

import java.nio.ByteBuffer;

public final class AdEventBridge2 extends ScriptBridge {
    private static int flowCounter;
    private static int flowSeed = 1;
    private static char[] charTable;
    private static long decodeKey;

    static {
        final char[] charTable;
        decodeKey = 1238884853671474867L;
        try {
            // Unpacks the character table from its ISO-8859-1 byte form
            final byte[] chars = "".getBytes("ISO-8859-1");
            charTable = new char[2085];
            ByteBuffer.wrap(chars).asCharBuffer().get(charTable, 0, charTable.length);
            AdEventBridge2.charTable = charTable;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

}
