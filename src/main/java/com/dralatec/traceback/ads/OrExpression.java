/*
 * A logical-or node. evaluate resolves the left operand first and resolves the right one only when
 * the left is not truthy, because || short-circuits, and the Result holds a plain boolean rather
 * than either operand's value. getOperator decodes its text by passing pairs of ints to
 * BlockCipher as 16-bit halves, then keeps a prefix whose length depends on counter parity.
 */
package com.dralatec.traceback.ads;

/**
 * Binary expression: logical or of both operands.
 */
public final class OrExpression extends BinaryExpression {
    private static int flowCounter = 1;
    private static int flowState = 0;

    public OrExpression(Node left, Node right, Identifier location) {
        super(left, right, location);
    }

    @Override
    public final Result evaluate(Scope context, Options options) {
        return new Result(getLeft().resolve(context, options).isTruthy() || getRight().resolve(context, options).isTruthy());
    }

    @Override
    public final String getOperator() {
        int step = flowState + 55;
        flowCounter = step % 128;
        // Both branches decode the same data, and the parity only chooses whether 4 or 2 chars are
        // kept.
        String operator = (step % 2 == 0
                ? decodeString(new int[]{367064779, -1507126638}, 4)
                : decodeString(new int[]{367064779, -1507126638}, 2)).intern();
        int next = flowCounter + 85;
        flowState = next % 128;
        if (next % 2 != 0) {
            // Deliberate fault: fails with a NullPointerException
            ((OrExpression) null).superHashCode();
        }
        return operator;
    }

    /**
     * Each decode works on its own clone of this array, so changes made to key during a call do
     * not reach the static field.
     */
    private static int[] blockKey = new int[0];

    // Decodes an encoded string constant.
    private static String decodeString(int[] data, int length) {
        char[] block;
        char[] result;
        int[] key;
        int i;
        int step = flowState + 79;
        flowCounter = step % 128;
        // Counter parity sets the block size, the output size and the start index. Odd parity
        // starts at 0 with output twice the data length, and even parity starts at 1 with output
        // equal to the data length.
        if (step % 2 != 0) {
            block = new char[4];
            result = new char[data.length << 1];
            key = blockKey.clone();
            i = 0;
        } else {
            block = new char[5];
            result = new char[data.length];
            key = blockKey.clone();
            i = 1;
        }
        for (; i < data.length; i += 2) {
            // Each int is split into its high 16 bits and then its low 16 bits, so two ints fill
            // one four-char block, which BlockCipher processes in place with the false mode flag.
            block[0] = (char) (data[i] >> 16);
            block[1] = (char) data[i];
            int nextIndex = i + 1;
            block[2] = (char) (data[nextIndex] >> 16);
            block[3] = (char) data[nextIndex];
            BlockCipher.processBlock(block, key, false);
            // Each block is written starting at i << 1; e.g. i = 0 fills chars 0 to 3, and i = 2
            // fills chars 4 to 7.
            int target = i << 1;
            result[target] = block[0];
            result[target + 1] = block[1];
            result[target + 2] = block[2];
            result[target + 3] = block[3];
        }
        // Only the first length chars are kept, and any trailing block chars are dropped.
        String decoded = new String(result, 0, length);
        int next = flowCounter + 75;
        flowState = next % 128;
        if (next % 2 != 0) {
            // Deliberate fault: fails with a NullPointerException
            int trap = ((Object[]) null).length;
        }
        return decoded;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
