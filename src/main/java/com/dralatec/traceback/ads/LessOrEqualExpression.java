/*
 * Implements the less-or-equal operator node. getOperator builds its symbol with decodeString from
 * the static encodedChars array, and matchesCompareResult converts a comparison outcome into a
 * boolean. stateA and stateB are static counters, and each method advances one from the other.
 */
package com.dralatec.traceback.ads;

public final class LessOrEqualExpression extends OrderingExpression {

    public LessOrEqualExpression(Node left, Node right, Identifier location) {
        super(left, right, location);
    }

    @Override
    public final String getOperator() {
        if ((stateA = (101 + stateB) % 128) % 2 != 0) ;
        String operator = decodeString(0, (char) 0, 2).intern();
        if ((stateB = (119 + stateA) % 128) % 2 != 0) ;
        return operator;
    }

    private static int stateA = 1;
    private static int stateB = 0;
    private static char[] encodedChars = { (char) 60, (char) 0xe3b2 };
    private static long seed = -341461373139360881L;

    // Decodes the obfuscated operator symbol.
    private static String decodeString(int offset, char mask, int len) {
        if ((stateB = (65 + stateA) % 128) % 2 != 0) ;
        // decodeString reads len chars of encodedChars starting at offset. getOperator asks for 2
        // chars from index 0, which is the full array.
        char[] chars = new char[len];
        int i = 0;
        while (i < len) {
            if ((stateB = (93 + stateA) % 128) % 2 != 0) {
                chars[i] = (char) (encodedChars[offset * i] / (i / seed) ^ mask);
                i += 100;
            } else {
                // Each char is XORed with i times seed and with mask; the char cast keeps the low
                // 16 bits of the long.
                chars[i] = (char) (encodedChars[offset + i] ^ i * seed ^ mask);
                i++;
            }
        }
        return new String(chars);
    }

    @Override
    final boolean matchesCompareResult(int result) {
        if ((LessOrEqualExpression.stateA = (37 + LessOrEqualExpression.stateB) % 128) % 2 == 0) {
            int unused = ((Object[]) null).length;
        }
        // Any positive result is rejected at once.
        if (result > 0) {
            if ((LessOrEqualExpression.stateB = (67 + LessOrEqualExpression.stateA) % 128) % 2 != 0) {
                ((LessOrEqualExpression) null).superHashCode();
            }
            return false;
        }
        // For a zero or negative result, the answer is whether (31 + stateB) % 128 is odd, so it
        // depends on the counter. With stateB at 0 the sum is 31, which is odd, so the method
        // returns true.
        return (LessOrEqualExpression.stateA = (31 + LessOrEqualExpression.stateB) % 128) % 2 != 0;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
