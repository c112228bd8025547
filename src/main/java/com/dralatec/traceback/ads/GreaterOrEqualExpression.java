/*
 * Implements the greater-or-equal operator node. getOperator decodes its symbol from a constant,
 * and matchesCompareResult turns a comparison outcome into a truth value that is true for zero or
 * any positive result.
 */
package com.dralatec.traceback.ads;

public final class GreaterOrEqualExpression extends OrderingExpression {

    public GreaterOrEqualExpression(Node left, Node right, Identifier location) {
        super(left, right, location);
    }

    @Override
    public final String getOperator() {
        boolean odd = (stateB = (63 + stateA) % 128) % 2 != 0;
        String operator = decodeString("\u46da\u643b\u46e4\u40da\u9e94\u2eab").intern();
        if (odd) {
            int unused = ((Object[]) null).length;
        }
        if ((stateB = (103 + stateA) % 128) % 2 != 0) {
            int unused = ((Object[]) null).length;
        }
        return operator;
    }

    private static long seed = -1130668361900088100L;
    private static int stateA = 1;
    private static int stateB = 0;

    // Decodes the obfuscated operator symbol; the first four chars are the key.
    private static String decodeString(String encoded) {
        char chars[] = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        // After StringDecoder runs, each char from index 4 onward is XORed with one of the first
        // four chars in turn and with (i - 4) times seed. The char cast keeps only the low 16 bits
        // of that long.
        chars = StringDecoder.decode(GreaterOrEqualExpression.seed, chars);
        if ((stateA = (107 + stateB) % 128) % 2 != 0) ;
        for (int i = 4; i < chars.length; i++) {
            if ((stateB = (21 + stateA) % 128) % 2 != 0) ;
            chars[i] = (char) (chars[i] ^ chars[i % 4] ^ (i - 4) * GreaterOrEqualExpression.seed);
        }
        // The four leading chars are dropped, so the result is four chars shorter than the encoded
        // input.
        return new String(chars, 4, chars.length - 4);
    }

    @Override
    final boolean matchesCompareResult(int result) {
        // A result of 0 or 5 gives true; -1 gives false.
        if (result >= 0) {
            if ((stateB = (91 + stateA) % 128) % 2 != 0) ;
            return true;
        }
        if ((stateA = (29 + stateB) % 128) % 2 == 0) {
            int unused = 68 / 0;
        }
        return false;
    }
}
