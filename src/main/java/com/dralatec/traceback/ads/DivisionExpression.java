/*
 * Implements division for the expression tree. ArithmeticExpression resolves both operand nodes to
 * Numbers and passes them to apply, which picks the result type from the operand types, while
 * getOperator builds the operator text through decodeSymbol. counter9 and seed3 are static, shared
 * by every instance, rewritten on each call and kept within 0..127 by the modulo.
 */
package com.dralatec.traceback.ads;

/**
 * An arithmetic division of two {@link Node}s.
 * <p>
 * Doubles are divided as doubles, otherwise longs as longs, otherwise ints as ints.
 * </p>
 */
public final class DivisionExpression extends ArithmeticExpression {
    private static long key = -8923000991520533403L;
    // Control-flow guard state.
    private static int counter9;
    private static int seed3 = 1;

    public DivisionExpression(final Node left, final Node right, final Identifier location) {
        super(left, right, location);
    }

    @Override
    public final Number apply(final Number left, final Number right) {
        int step = seed3 + 53;
        counter9 = step % 128;
        // Double takes precedence over Long, and Long over any other Number: Integers 7 and 2 give
        // 3, 7L and 2 give 3L, and 7.0 and 2 give 3.5.
        if (!(left instanceof Double) && !(right instanceof Double)) {
            if (!(left instanceof Long) && !(right instanceof Long)) {
                // Int or long division by zero throws ArithmeticException, while the double branch
                // yields Infinity or NaN instead.
                Integer quotient = left.intValue() / right.intValue();
                int next = counter9 + 75;
                seed3 = next % 128;
                if (next % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
                return quotient;
            }
            return left.longValue() / right.longValue();
        }
        return left.doubleValue() / right.doubleValue();
    }

    @Override
    public final String getOperator() {
        int step = counter9 + 99;
        seed3 = step % 128;
        String operator = decodeSymbol("").intern();
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return operator;
    }

    // Decodes a string whose first character is the per-position multiplier.
    private static String decodeSymbol(String encoded) {
        // The result is one character shorter than the input, because each character after the
        // first is XORed with its position times the first character and with key, then truncated
        // to 16 bits.
        int step = seed3 + 19;
        counter9 = step % 128;
        char[] chars = null;
        if (encoded != null) {
            int next = seed3 + 79;
            counter9 = next % 128;
            chars = encoded.toCharArray();
        }
        char multiplier = chars[0];
        char[] decoded = new char[chars.length - 1];
        for (int i = 1; i < chars.length; i++) {
            decoded[i - 1] = (char) (int) (chars[i] ^ i * multiplier ^ key);
        }
        return new String(decoded);
    }
}
