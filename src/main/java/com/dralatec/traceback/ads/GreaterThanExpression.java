/*
 * Provides the greater-than test for OrderingExpression. matchesCompareResult turns an integer
 * comparison result into a boolean, and getOperator builds the operator text from the static table
 * through decodeSymbol. counter3 and seed4 are static, shared across instances and kept within
 * 0..127 by the modulo.
 */
package com.dralatec.traceback.ads;

/**
 * A comparison expression over two {@link Node}s that is true when the left
 * value is greater than the right one.
 */
public final class GreaterThanExpression extends OrderingExpression {
    // Control-flow guard state.
    private static int counter3;
    private static int seed4 = 1;
    private static char[] table = {'\u1db8'};
    private static long key4 = 1235063698750393402L;

    public GreaterThanExpression(final Node left, final Node right, final Identifier location) {
        super(left, right, location);
    }

    @Override
    final boolean matchesCompareResult(final int result) {
        // Only a strictly positive result counts, so 1 returns true while 0 (equal values) or -1
        // returns false.
        if (result <= 0) {
            return false;
        }
        int step = counter3 + 113;
        seed4 = step % 128;
        int next = counter3 + 87;
        seed4 = next % 128;
        return true;
    }

    @Override
    public final String getOperator() {
        int step = counter3 + 1;
        seed4 = step % 128;
        String operator = decodeSymbol(0, '\u1d86', 1).intern();
        int next = counter3 + 7;
        seed4 = next % 128;
        if (next % 2 == 0) {
            int trap = 55 / 0;
        }
        return operator;
    }

    // Decodes len characters of the table starting at startIndex.
    private static String decodeSymbol(int startIndex, char mask, int len) {
        // Each output character is table[startIndex + index] XORed with index times key4 and with
        // mask, then truncated to 16 bits. startIndex plus len must stay within table, or the loop
        // throws ArrayIndexOutOfBoundsException.
        int step = counter3 + 93;
        seed4 = step % 128;
        int index = 0;
        char[] chars = new char[len];
        if (step % 2 == 0) {
            index = 1;
        }
        for (; index < len; index++) {
            chars[index] = (char) (int) (table[startIndex + index] ^ index * key4 ^ mask);
        }
        String result = new String(chars);
        int next = counter3 + 113;
        seed4 = next % 128;
        if (next % 2 == 0) {
            ((GreaterThanExpression) null).superHashCode();
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
