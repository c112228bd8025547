/*
 * Implements the equality operator node. getOperator builds its symbol by passing a constant to
 * decodeChars, compareObjects matches only when both operands are the same reference, and
 * matchesCompareResult accepts only a zero comparison result. The static counters stateA and
 * stateB are updated by every method except the constructor and sneakyThrow, each one from the
 * other, so their values depend on which calls ran before.
 */
package com.dralatec.traceback.ads;

import java.io.UnsupportedEncodingException;

public final class EqualExpression extends ComparisonExpression {

    public EqualExpression(Node left, Node right, Identifier location) {
        super(left, right, location);
    }

    /**
     * Static, so every instance shares them; each update adds a constant to the other counter and
     * takes the result modulo 128, keeping both counters between 0 and 127.
     */
    private static int stateA = 1;
    private static int stateB = 0;

    @Override
    public final String getOperator() {
        // With the starting counters, stateB becomes (103 + 1) % 128 = 104. That is even, so value
        // is 127; an odd result would pick 54.
        int value = (stateB = (103 + stateA) % 128) % 2 != 0 ? 54 : 127;
        String operator = decodeChars(null, null, value, "\u0081\u0081").intern();
        if ((stateA = (55 + stateB) % 128) % 2 != 0) ;
        return operator;
    }

    private static int base = 48;
    private static char[] table = { 'm' };
    private static boolean reverseBytes = true;
    private static boolean forwardChars = true;

    // Decodes the obfuscated operator symbol from the key bytes, the chars or the ints.
    private static String decodeChars(String str, int[] bytes, int value, String key) {
        // The key is read as ISO-8859-1 bytes, and Java bytes are signed, so any byte above 127
        // enters the index sum below as a negative number.
        byte[] keyBytes;
        try {
            keyBytes = (byte[]) (key != null ? key.getBytes("ISO-8859-1") : key);
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support ISO-8859-1, so this catch is not expected to run;
            // sneakyThrow passes the checked exception on without declaring it.
            throw EqualExpression.<RuntimeException>sneakyThrow(e);
        }
        char[] strChars = (char[]) (str != null ? str.toCharArray() : str);
        char[] tbl = table;
        int m = base;
        String decoded = null;
        // reverseBytes and forwardChars are private and never reassigned in this class, so only
        // this first branch runs.
        if (reverseBytes) {
            if ((stateA = (31 + stateB) % 128) % 2 == 0) ;
            int len = keyBytes.length;
            char dchars[] = new char[len];
            if ((stateB = (111 + stateA) % 128) % 2 == 0) ;
            for (int i = 0; i < len; i = i + 1) {
                // The key is read from its last byte to its first, so the output comes out in
                // reverse key order. Each byte plus value selects a table entry, and base is
                // subtracted from that entry.
                dchars[i] = (char) (tbl[keyBytes[len + (-1 - i)] + value] - m);
            }
            decoded = new String(dchars);
        } else if (forwardChars) {
            int len = strChars.length;
            char dchars[] = new char[len];
            int i = (stateB = (57 + stateA) % 128) % 2 != 0 ? 1 : 0;
            while (i < len) {
                if ((stateB = (19 + stateA) % 128) % 2 != 0) {
                    dchars[i] = (char) (tbl[strChars[len * 0 / i] / value] % m);
                    i += 37;
                } else {
                    dchars[i] = (char) (tbl[strChars[len + (-1 - i)] - value] - m);
                    i++;
                }
            }
            decoded = new String(dchars);
        } else {
            int len = bytes.length;
            char dchars[] = new char[len];
            for (int i = 0; i < len; i++) {
                dchars[i] = (char) (tbl[bytes[len + (-1 - i)] - value] - m);
            }
            decoded = new String(dchars);
        }
        return decoded;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so the cast to T does not check the type and the original exception
        // propagates unchanged.
        throw (T) thrown;
    }

    @Override
    final boolean compareObjects(Object left, Object right) {
        if ((stateB = (121 + stateA) % 128) % 2 != 0) ;
        // This tests reference identity, not equals(): two distinct but equal objects give false,
        // and two nulls give true.
        if (left == right) {
            if ((stateA = (23 + stateB) % 128) % 2 != 0) ;
            return true;
        }
        if ((stateB = (77 + stateA) % 128) % 2 != 0) ;
        return false;
    }

    @Override
    final boolean matchesCompareResult(int result) {
        if ((stateA = (93 + stateB) % 128) % 2 != 0) ;
        if (result == 0) {
            if ((stateB = (67 + stateA) % 128) % 2 != 0) ;
            return true;
        }
        return false;
    }
}
