/*
 * A logical negation node. evaluate resolves the single operand and wraps the opposite of its
 * truthiness in a new Result. toString puts operator text in front of the operand's own text, and
 * that operator text is decoded by PairCipher using four static key chars.
 */
package com.dralatec.traceback.ads;

public final class NotExpression extends Node {
    private static int flowState = 0;
    private static char firstKey = '\ued29';
    private static int flowCounter = 1;
    private static char thirdKey = '\u4f13';
    private static char fourthKey = '\u49dc';
    private static char secondKey = '\u0ed5';
    private Node operand;

    public NotExpression(Node operand, Identifier location) {
        super(location);
        this.operand = operand;
    }

    @Override
    public final Result evaluate(Scope context, Options options) {
        return new Result(!this.operand.resolve(context, options).isTruthy());
    }

    @Override
    public final String toString() {
        // The operand is appended through StringBuilder, so its toString supplies the rest of the
        // text.
        String text = new StringBuilder().append(decodeString("").intern()).append(this.operand).toString();
        int step = flowCounter + 111;
        flowState = step % 128;
        return text;
    }

    // Decodes an encoded string constant.
    private static String decodeString(String str) {
        char[] chars = null;
        if (str != null) {
            chars = str.toCharArray();
            int step = flowCounter + 55;
            flowState = step % 128;
        }
        char[] decoded = new char[chars.length];
        char[] pair = new char[2];
        int step = flowState + 77;
        flowCounter = step % 128;
        // The input is consumed two chars at a time, so its length must be even; an odd length
        // would read past the end at i + 1.
        for (int i = 0; i < chars.length; i += 2) {
            int next = flowState + 5;
            flowCounter = next % 128;
            pair[0] = chars[i];
            pair[1] = chars[i + 1];
            PairCipher.decrypt(pair, firstKey, secondKey, thirdKey, fourthKey);
            decoded[i] = pair[0];
            decoded[i + 1] = pair[1];
        }
        // The first decoded char gives the length of the text, and the text starts at index 1. For
        // example, if decoded[0] is 2, chars 1 and 2 are returned.
        String result = new String(decoded, 1, decoded[0]);
        int last = flowState + 23;
        flowCounter = last % 128;
        if (last % 2 == 0) {
            // Deliberate fault: fails with a NullPointerException
            ((NotExpression) null).superHashCode();
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
