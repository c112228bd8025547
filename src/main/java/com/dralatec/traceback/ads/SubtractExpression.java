/*
 * Implements the subtraction operator node. apply subtracts two Numbers using double when either
 * is a Double, long when either is a Long, and int otherwise. getOperator gets its symbol from
 * decodeString, which XORs each char of name with a rolling key. CharMixer.mix updates that key
 * for each position, and the static seed, mask and salt are XORed in as well.
 */
package com.dralatec.traceback.ads;

public final class SubtractExpression extends ArithmeticExpression {

    public SubtractExpression(Node left, Node right, Identifier expectedArgType) {
        super(left, right, expectedArgType);
    }

    private static long seed = 8495185320171750840L;
    private static int stateA = 1;
    private static int stateB = 0;
    private static int mask;
    private static char salt;

    @Override
    public final String getOperator() {
        if ((stateA = (75 + stateB) % 128) % 2 != 0) ;
        String operator = decodeString(655891882, "\uaa1a\u181d\u3927\u5f4c", (char) 19513, "\u5656","\u45b8\u0df3\uf60a\u75e4").intern();
        if ((stateB = (101 + stateA) % 128) % 2 != 0) ;
        return operator;
    }

    // Decodes the obfuscated operator symbol held in name, keyed by data and values.
    private static String decodeString(int offset, String data, char mask, String name, String values) {
        char[] key = null;
        if (values != null) {
            if ((stateB = (15 + stateA) % 128) % 2 != 0) {
                key = values.toCharArray();
                ((SubtractExpression) null).superHashCode();
            } else {
                key = values.toCharArray();
            }
        }
        char[] str = (char[]) (name != null ? name.toCharArray() : name);
        char[] dataChars = null;
        if (data != null) {
            dataChars = data.toCharArray();
            if ((stateB = (73 + stateA) % 128) % 2 != 0) ;
        }
        // The clones let the first-char tweak, the offset addition and the CharMixer.mix updates
        // work on copies, leaving dataChars and key unchanged.
        char[] defaultKey = (char[]) dataChars.clone();
        char[] val = (char[]) key.clone();
        // This mask is the parameter, which hides the static field; the loop below writes
        // SubtractExpression.mask to reach the field.
        defaultKey[0] = (char) (defaultKey[0] ^ mask);
        // offset is added to the third key char, and the char cast cuts the sum to 16 bits.
        val[2] = (char) (val[2] + offset);
        char[] out = new char[str.length];
        for (int i = 0; i < out.length; i++) {
            CharMixer.mix(defaultKey, val, i);
            // The key char used is (i + 3) % 4, so position 0 uses defaultKey[3] and position 1
            // uses defaultKey[0]. The XOR is done in long, and the cast keeps the low 16 bits.
            out[i] = (char) (str[i] ^ defaultKey[(i + 3) % 4] ^ SubtractExpression.seed ^ SubtractExpression.mask ^ salt);
        }
        return new String(out);
    }

    @Override
    public final Number apply(Number n1, Number n2) {
        if ((SubtractExpression.stateB = (115 + SubtractExpression.stateA) % 128) % 2 != 0) {
            boolean isDouble = n1 instanceof Double;
            int unused = 19 / 0;
            if (isDouble) {
                return n1.doubleValue() - n2.doubleValue();
            }
        } else if (n1 instanceof Double) {
            // A Double left operand gives a double difference straight away.
            return n1.doubleValue() - n2.doubleValue();
        }
        // Comparing 6 against 3 only tests whether n2 is a Double; if it is, the last line
        // subtracts as doubles.
        if ((n2 instanceof Double ? 6 : 3) != 6) {
            // Only Double is checked, so a Float falls into the integer paths: Float 2.5 - 1 is
            // computed as 2 - 1 = 1.
            if (!(n1 instanceof Long) && !(n2 instanceof Long)) {
                // Int subtraction wraps on overflow, so Integer.MIN_VALUE - 1 gives
                // Integer.MAX_VALUE.
                return n1.intValue() - n2.intValue();
            }
            // Any Long operand makes the result a long: 5L - 7 gives -2L, boxed as a Long.
            Number result = n1.longValue() - n2.longValue();
            if ((SubtractExpression.stateB = (13 + SubtractExpression.stateA) % 128) % 2 != 0) {
                int unused = 60 / 0;
            }
            return result;
        }
        return n1.doubleValue() - n2.doubleValue();
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
