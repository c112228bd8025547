/*
 * Implements the less-than operator node. getOperator chooses a shift amount and a length from the
 * parity of a counter update and passes them with a constant to decodeString. decodeString
 * rebuilds chars either one at a time by subtracting sep, or in pairs looked up in table through
 * IntMath. matchesCompareResult accepts negative comparison results, but only when a counter check
 * also passes.
 */
package com.dralatec.traceback.ads;

public final class LessThanExpression extends OrderingExpression {

    public LessThanExpression(Node left, Node right, Identifier location) {
        super(left, right, location);
    }

    @Override
    public final String getOperator() {
        int sep;
        int len;
        // Starting from stateB 0, stateA becomes 19, which is odd, so sep is 6 and len is 1.
        if ((stateA = (19 + stateB) % 128) % 2 == 0) {
            sep = 8;
            len = 0;
        } else {
            sep = 6;
            len = 1;
        }
        return decodeString((byte) sep, len, "B").intern();
    }

    private static int stateA = 1;
    private static int stateB = 0;
    private static char key = 1;
    private static char[] table = { '<' };

    // Decodes the obfuscated operator symbol pair by pair.
    private static String decodeString(byte sep, int len, String str) {
        char chars[] = (char[]) (str != null ? str.toCharArray() : str);
        if (str != null) {
            if ((stateA = (109 + stateB) % 128) % 2 != 0) ;
        }
        char[] tbl = table;
        char m = key;
        char dchars[] = new char[len];
        // For an odd length, the last char is handled on its own. --len runs before chars[len] is
        // read, so both sides use the same final index, and the pair loop then covers an even
        // count.
        if (len % 2 != 0) {
            dchars[--len] = (char) (chars[len] - sep);
        }
        // With len 1, the step above has already made len 0, so the pair loop is skipped.
        if (len > 1) {
            if ((stateA = (81 + stateB) % 128) % 2 != 0) ;
            for (int i = 0; i < len; i += 2) {
                if ((stateB = (3 + stateA) % 128) % 2 == 0) ;
                if (chars[i] == chars[i + 1]) {
                    if ((stateA = (75 + stateB) % 128) % 2 == 0) {
                        dchars[i] = (char) (chars[i] >> sep);
                        dchars[i >>> 0] = (char) (chars[i + 1] << sep);
                    } else {
                        dchars[i] = (char) (chars[i] - sep);
                        dchars[i + 1] = (char) (chars[i + 1] - sep);
                    }
                } else {
                    // Each char of the pair is split by IntMath into two parts against m, and
                    // which parts agree decides the lookup below.
                    int k1 = IntMath.divide(chars[i], m);
                    int k2 = IntMath.remainder(chars[i], m);
                    int l1 = IntMath.divide(chars[i + 1], m);
                    int l2 = IntMath.remainder(chars[i + 1], m);
                    // The index formula depends on which parts match: equal second parts, equal
                    // first parts, or neither. When neither matches, the two chars swap second
                    // parts.
                    if (k2 == l2) {
                        dchars[i] = tbl[IntMath.multiplyAdd(IntMath.previousIndex(k1, m), k2, m)];
                        dchars[i + 1] = tbl[IntMath.multiplyAdd(IntMath.previousIndex(l1, m), l2, m)];
                    } else if (k1 == l1) {
                        if ((stateA = (73 + stateB) % 128) % 2 == 0) ;
                        dchars[i] = tbl[IntMath.multiplyAdd(k1, IntMath.previousIndex(k2, m), m)];
                        dchars[i + 1] = tbl[IntMath.multiplyAdd(l1, IntMath.previousIndex(l2, m), m)];
                    } else {
                        dchars[i] = tbl[IntMath.multiplyAdd(k1, l2, m)];
                        dchars[i + 1] = tbl[IntMath.multiplyAdd(l1, k2, m)];
                    }
                }
            }
        }
        return new String(dchars);
    }

    @Override
    final boolean matchesCompareResult(int result) {
        if ((stateB = (27 + stateA) % 128) % 2 == 0) ;
        boolean matches = false;
        // The result is true only when it is negative and the new stateA, (37 + stateB) % 128, is
        // odd. With stateB at 0 that is 37, which gives true.
        if (result < 0) {
            if ((stateA = (37 + stateB) % 128) % 2 != 0) {
                matches = true;
            }
        }
        return matches;
    }
}
