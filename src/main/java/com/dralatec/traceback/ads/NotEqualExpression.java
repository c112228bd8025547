/*
 * Implements not-equal for the comparison base class through two hooks. matchesCompareResult turns
 * a compare result into a verdict that is false only for 0. compareObjects treats two references
 * as different unless they are the same object. getOperator builds its text with a private decoder
 * that walks a small table backwards, forming each char as a running sum. Every method also
 * advances a pair of static counters kept in 0..127.
 */
package com.dralatec.traceback.ads;

/**
 * Comparison expression that holds when its operands differ.
 */
public final class NotEqualExpression extends ComparisonExpression {
    private static int flowState = 0;
    private static int flowCounter = 1;

    public NotEqualExpression(Node left, Node right, Identifier location) {
        super(left, right, location);
    }

    /**
     * Returns false only when test is 0; any other value, negative or positive, gives true. For
     * example, -1 and 5 both give true.
     */
    @Override
    final boolean matchesCompareResult(int test) {
        int step = flowCounter + 3;
        flowState = step % 128;
        if (step % 2 != 0) {
            // Deliberate fault: fails with a NullPointerException
            int trap = ((Object[]) null).length;
            if (test == 0) {
                return false;
            }
        } else if (test == 0) {
            return false;
        }
        int next = flowState + 19;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            return true;
        }
        return true;
    }

    /**
     * This uses reference identity, not equals, so two distinct String objects with the same text
     * count as different, and two nulls count as the same.
     */
    @Override
    final boolean compareObjects(Object left, Object right) {
        int step = flowState + 73;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            // Deliberate fault: fails with a NullPointerException
            int trap = ((Object[]) null).length;
            if (left == right) {
                return false;
            }
        } else if (left == right) {
            return false;
        }
        int next = flowCounter + 17;
        flowState = next % 128;
        if (next % 2 == 0) {
            return true;
        }
        return true;
    }

    /**
     * Both branches decode the same arguments and return the same text; the parity only changes
     * how the counters move.
     */
    @Override
    public final String getOperator() {
        int step = flowCounter + 125;
        flowState = step % 128;
        if (!(step % 2 == 0)) {
            String operator = decodeString((byte) -42, -67, (short) -74, -840374105, -1034220725).intern();
            int next = flowState + 1;
            flowCounter = next % 128;
            if (next % 2 == 0) {
                return operator;
            }
            return operator;
        }
        String operator2 = decodeString((byte) -42, -67, (short) -74, -840374105, -1034220725).intern();
        int next2 = flowState + 1;
        flowCounter = next2 % 128;
        if (next2 % 2 == 0) {
            return operator2;
        }
        return operator2;
    }

    private static byte[] byteTable = {-64, 20};
    private static int lengthBase = 66;
    private static int charBase = 1034220758;
    private static short[] shortTable = null;
    private static int tableOffset = 840374105;

    // Decodes an encoded string constant.
    private static String decodeString(byte xorKey, int lengthSeed, short shift, int start, int first) {
        StringBuilder builder = new StringBuilder();
        // The length is lengthSeed plus lengthBase. Only a sum of exactly -1 makes the length come
        // from the table, at tableOffset + start, and then the walk begins one slot further along.
        int length = lengthSeed + lengthBase;
        boolean lengthInTable = length == -1;
        if (lengthInTable) {
            int step = flowCounter + 9;
            flowState = step % 128;
            byte[] bytes = byteTable;
            if (bytes != null) {
                length = (byte) (bytes[tableOffset + start] + lengthBase);
            } else {
                length = (short) (shortTable[tableOffset + start] + lengthBase);
            }
        }
        // A length of zero or below skips the loop and returns an empty string.
        if (length > 0) {
            int index = start + length - 2 + tableOffset + (lengthInTable ? 1 : 0);
            // The first char is first plus charBase, narrowed to 16 bits.
            char current = (char) (first + charBase);
            builder.append(current);
            int step = flowCounter + 13;
            flowState = step % 128;
            // Each later char is the previous char plus the XOR of xorKey with the table entry
            // plus shift. The index drops by one each step, so the table is read from its high end
            // downward.
            for (int pos = 1; pos < length; pos++) {
                int next = flowCounter + 41;
                flowState = next % 128;
                if (next % 2 != 0) {
                    // Deliberate fault: fails with a NullPointerException
                    ((NotEqualExpression) null).superHashCode();
                }
                short value;
                // byteTable takes precedence, and shortTable is read only when byteTable is null.
                if (byteTable == null) {
                    value = (short) (shortTable[index] + shift);
                } else {
                    value = (byte) (byteTable[index] + shift);
                }
                index--;
                // The compound assignment narrows back to char, so the running sum wraps modulo
                // 65536.
                current += value ^ xorKey;
                builder.append(current);
            }
        }
        return builder.toString();
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
