/*
 * Implements the modulo operator node. apply computes the remainder of two Numbers in the widest
 * type they need: double if a Double is involved, otherwise long if a Long is, otherwise int.
 * getOperator decodes its symbol through decodeString, which follows the same pairwise table
 * scheme as the less-than node. The static counters stateA and stateB are rewritten during calls
 * and steer some of the branch choices.
 */
package com.dralatec.traceback.ads;

public final class ModuloExpression extends ArithmeticExpression {

    public ModuloExpression(Node left, Node right, Identifier location) {
        super(left, right, location);
    }

    private static int stateA = 1;
    private static char key = 1;
    private static int stateB = 0;
    private static char[] charTable = { '%' };

    @Override
    public final String getOperator() {
        if ((stateB = (89 + stateA) % 128) % 2 != 0) ;
        // The length passed is 1, so decodeString takes its odd-length step.
        String operator = decodeString((byte) 25, 1, ">").intern();
        if ((stateA = (113 + stateB) % 128) % 2 == 0) {
            int unused = 42 / 0;
        }
        return operator;
    }

    // Decodes the obfuscated operator symbol pair by pair.
    private static String decodeString(byte separator, int len, String str) {
        if ((ModuloExpression.stateB = (45 + ModuloExpression.stateA) % 128) % 2 != 0) {
            ((ModuloExpression) null).superHashCode();
        }
        char[] chars = null;
        if (str != null) {
            if ((ModuloExpression.stateB = (27 + ModuloExpression.stateA) % 128) % 2 == 0) ;
            chars = str.toCharArray();
        }
        char[] charTable = ModuloExpression.charTable;
        char m = ModuloExpression.key;
        char[] decodedChars = new char[len];
        if (len % 2 != 0) {
            // In the else branch, len is decremented before chars[len] is read, so both sides
            // refer to the last char, which is shifted down by separator.
            if ((ModuloExpression.stateA = (39 + ModuloExpression.stateB) % 128) % 2 == 0) decodedChars[len += 16] = (char) (chars[len] >>> separator); else decodedChars[--len] = (char) (chars[len] - separator);
        }
        if (len > 1) {
            if ((ModuloExpression.stateA = (117 + ModuloExpression.stateB) % 128) % 2 == 0) ;
            for (int i = 0; i < len; i += 2) {
                // Unequal chars are mapped through charTable using their IntMath parts against m;
                // equal chars are only shifted down by separator.
                if (chars[i] != chars[i + 1]) {
                    int k1 = IntMath.divide(chars[i], m);
                    int k2 = IntMath.remainder(chars[i], m);
                    int l1 = IntMath.divide(chars[i + 1], m);
                    int l2 = IntMath.remainder(chars[i + 1], m);
                    // The index formula depends on which parts match: the same second part, the
                    // same first part, or neither. When neither matches, the two chars trade
                    // second parts.
                    if (k2 == l2) {
                        if ((ModuloExpression.stateA = (17 + ModuloExpression.stateB) % 128) % 2 == 0) ;
                        decodedChars[i] = charTable[IntMath.multiplyAdd(IntMath.previousIndex(k1, m), k2, m)];
                        decodedChars[i + 1] = charTable[IntMath.multiplyAdd(IntMath.previousIndex(l1, m), l2, m)];
                    } else if (k1 == l1) {
                        decodedChars[i] = charTable[IntMath.multiplyAdd(k1, IntMath.previousIndex(k2, m), m)];
                        decodedChars[i + 1] = charTable[IntMath.multiplyAdd(l1, IntMath.previousIndex(l2, m), m)];
                    } else {
                        decodedChars[i] = charTable[IntMath.multiplyAdd(k1, l2, m)];
                        decodedChars[i + 1] = charTable[IntMath.multiplyAdd(l1, k2, m)];
                    }
                } else {
                    decodedChars[i] = (char) (chars[i] - separator);
                    decodedChars[i + 1] = (char) (chars[i + 1] - separator);
                }
                if ((ModuloExpression.stateA = (77 + ModuloExpression.stateB) % 128) % 2 == 0) ;
            }
        }
        return new String(decodedChars);
    }

    @Override
    public final Number apply(Number n1, Number n2) {
        if ((stateA = (23 + stateB) % 128) % 2 == 0) {
            boolean isDouble = n1 instanceof Double;
            ((ModuloExpression) null).superHashCode();
            if (isDouble) {
                return n1.doubleValue() % n2.doubleValue();
            }
        } else if (n1 instanceof Double) {
            // A Double left operand is handled at once with Java's floating remainder, whose sign
            // follows the dividend: -7.5 % 2.0 is -1.5, and x % 0.0 is NaN.
            return n1.doubleValue() % n2.doubleValue();
        }
        // Only Double is tested, so other types such as Float fall through to the integer paths
        // and lose their fraction: Float 5.5 % 2 becomes 5 % 2 = 1.
        if (!(n2 instanceof Double)) {
            if (n1 instanceof Long || n2 instanceof Long) {
                // A Long on either side keeps 64-bit range: 10000000000L % 3 is 1.
                return n1.longValue() % n2.longValue();
            }
            // This is plain int remainder, where -7 % 3 is -1 and a zero divisor throws
            // ArithmeticException.
            Number result = n1.intValue() % n2.intValue();
            if ((stateA = (61 + stateB) % 128) % 2 == 0) {
                int unused = ((Object[]) null).length;
            }
            return result;
        }
        // This line is reached only when n2 is a Double, so 7 % 2.5 gives 2.0.
        return n1.doubleValue() % n2.doubleValue();
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
