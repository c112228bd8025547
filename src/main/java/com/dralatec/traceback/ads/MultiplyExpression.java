/*
 * Multiplies two numbers for the arithmetic expression base class and picks the result type from
 * the operands: double if either is a Double, else long if either is a Long, else int. getOperator
 * supplies operator text through a private decoder that runs CharMixer over a seed and a key
 * schedule. Both methods advance a pair of static counters kept in 0..127.
 */
package com.dralatec.traceback.ads;

/**
 * Arithmetic expression that multiplies its operands.
 */
public final class MultiplyExpression extends ArithmeticExpression {
    private static int flowCounter = 1;
    private static int flowState = 0;

    public MultiplyExpression(Node left, Node right, Identifier location) {
        super(left, right, location);
    }

    @Override
    public final Number apply(Number left, Number right) {
        int step = flowCounter + 43;
        flowState = step % 128;
        if (step % 2 != 0) {
            // Deliberate fault: fails with an ArithmeticException
            int trap = 6 / 0;
        }
        // A Double on either side skips straight to the double product; e.g. Integer 2 times
        // Double 0.5 gives 1.0.
        if (!(left instanceof Double)) {
            int next = flowCounter + 3;
            flowState = next % 128;
            if (!(right instanceof Double)) {
                // If either operand is a Long, long multiplication is used; e.g. Integer 6 times
                // Long 7 gives 42L.
                if (!(left instanceof Long) && !(right instanceof Long)) {
                    // int multiplication wraps silently: 65536 times 65536 gives 0.
                    return left.intValue() * right.intValue();
                }
                return left.longValue() * right.longValue();
            }
        }
        Double product = left.doubleValue() * right.doubleValue();
        int last = flowCounter + 41;
        flowState = last % 128;
        if (last % 2 != 0) {
            // Deliberate fault: fails with a NullPointerException
            ((MultiplyExpression) null).superHashCode();
        }
        return product;
    }

    private static char xorChar;

    @Override
    public final String getOperator() {
        int step = flowCounter + 39;
        flowState = step % 128;
        // The decoded text is interned, so equal operator strings share one instance.
        String operator = decodeString(1659153595, "", '\ubc3f', "", "").intern();
        if (step % 2 != 0) {
            // Deliberate fault: fails with a NullPointerException
            ((MultiplyExpression) null).superHashCode();
        }
        int next = flowState + 119;
        flowCounter = next % 128;
        return operator;
    }

    private static long xorLong = 2486706201875424183L;
    private static int xorInt = 0;

    // Decodes an encoded string constant.
    private static String decodeString(int seedShift, String seed, char seedMask, String data, String schedule) {
        char[] scheduleChars = null;
        int step = flowState + 29;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            // Deliberate fault: fails with a NullPointerException
            int trap = ((Object[]) null).length;
        }
        if (schedule != null) {
            scheduleChars = schedule.toCharArray();
        }
        char[] dataChars = null;
        if (data != null) {
            dataChars = data.toCharArray();
            int next = flowCounter + 13;
            flowState = next % 128;
        }
        // The seed chars become the mutable state and the schedule chars become the keys. state
        // must hold at least four chars and keys at least three, for the indexing below.
        char[] state = (seed != null ? seed.toCharArray() : null).clone();
        char[] keys = scheduleChars.clone();
        // Before mixing starts, the first state char is XORed with seedMask, and the third key is
        // raised by seedShift, wrapping within 16 bits.
        state[0] = (char) (seedMask ^ state[0]);
        keys[2] += (char) seedShift;
        int length = dataChars.length;
        char[] result = new char[length];
        // For each index, CharMixer.mix first updates state. The data char is then XORed with
        // state[(i+3)%4] and with the static XOR values, and the cast keeps the low 16 bits. For
        // example, i = 0 reads state[3].
        for (int i = 0; i < length; i++) {
            CharMixer.mix(state, keys, i);
            result[i] = (char) (dataChars[i] ^ state[(i + 3) % 4] ^ xorLong ^ xorInt ^ xorChar);
        }
        return new String(result);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
