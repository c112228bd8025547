/*
 * Evaluates a continue statement to a Result marked to continue the enclosing loop, and renders
 * itself as text that decodeString builds from a constant; the static counters are shared by all
 * three methods.
 */
package com.dralatec.traceback.ads;

/**
 * The continue statement: it evaluates to a continuing result.
 */
public final class ContinueStatement extends Expression {
    private static int flowState = 0;
    private static long xorKey = 2772352819288188190L;
    private static int flowCounter = 1;

    @Override
    public final Result evaluate(Scope context, Options options) {
        // The result carries no value; continueLoop is what marks it as a continue.
        Result result = new Result(null);
        result.continueLoop();
        int step = flowCounter + 15;
        flowState = step % 128;
        int parity = step % 2;
        return result;
    }

    @Override
    public final String toString() {
        int step = flowState + 91;
        flowCounter = step % 128;
        String text;
        if (step % 2 == 0) {
            text = decodeString("").intern();
            // Deliberate fault: fails with an ArithmeticException
            int trap = 0 / 0;
        } else {
            text = decodeString("").intern();
        }
        return text;
    }

    // Decodes an encoded string constant.
    private static String decodeString(String str) {
        char[] chars = null;
        if (str != null) {
            chars = str.toCharArray();
            int step = flowState + 123;
            flowCounter = step % 128;
            int parity = step % 2;
        }
        // StringDecoder first turns the chars into a buffer with xorKey; the loop then XORs each
        // char from index 4 on with one of the first four chars, cycling through them, and with a
        // term that grows with the position, and those four leading chars are left out of the
        // returned string.
        char[] decoded = StringDecoder.decode(xorKey, chars);
        for (int i = 4; i < decoded.length; i++) {
            int next = flowCounter + 121;
            flowState = next % 128;
            int parity = next % 2;
            decoded[i] = (char) (decoded[i] ^ decoded[i % 4] ^ ((i - 4) * xorKey));
        }
        return new String(decoded, 4, decoded.length - 4);
    }
}
