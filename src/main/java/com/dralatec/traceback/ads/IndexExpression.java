/*
 * Keeps the two operand nodes of a node and gives them value equality, a 31-based hash and a text
 * form that joins them with two strings from decodeString. Most methods also step the static
 * cursor and counter fields, which every instance shares, and some branches throw when a stepped
 * sum has a given parity, so an outcome can depend on earlier calls on any instance. decodeString
 * builds text from a slice of lookupTable through key bits, rotation, reversal and a shift, in
 * that order.
 */
package com.dralatec.traceback.ads;

import java.io.UnsupportedEncodingException;

public abstract class IndexExpression extends Node {
    // Control-flow guard state; a guard throws when its counter has an unexpected parity.
    private static int counter;
    /**
     * Both stay in 0..127, because each is only ever assigned a non-negative sum modulo 128; from
     * cursor 1, getRight sets counter to 1 + 7 = 8 and then cursor to 8 + 109 = 117.
     */
    private static int cursor = 1;
    private static char[] lookupTable = {'\u0084', '.'};
    private Node left;

    private Node right;

    IndexExpression(Node left, Node right, Identifier location) {
        super(location);
        this.left = left;
        this.right = right;
    }

    final Node getLeft() {
        // An even cursor makes step odd, and the call through a null reference then throws
        // NullPointerException; from cursor 1 the step is 16, so left is returned.
        int step = cursor + 15;
        counter = step % 128;
        Node result = left;
        if (step % 2 != 0) {
            ((IndexExpression) null).superHashCode();
        }
        return result;
    }

    final Node getRight() {
        int step = cursor + 7;
        counter = step % 128;
        Node result = right;
        if (step % 2 != 0) {
            int trap = 58 / 0;
        }
        int next = counter + 109;
        cursor = next % 128;
        return result;
    }

    @Override
    public String toString() {
        // Calls toString on both operands directly, so a null operand throws NullPointerException
        // here, although equals and hashCode accept nulls.
        String result = new StringBuilder()
                .append(left.toString())
                .append(decodeString(true, null, new int[] {}).intern())
                .append(right.toString())
                .append(decodeString(true, "", new int[] {}).intern())
                .toString();
        int step = counter + 29;
        cursor = step % 128;
        if (step % 2 == 0) {
            ((IndexExpression) null).superHashCode();
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass() is used instead of instanceof, so instances of two different subclasses are
        // unequal even when their operands are equal.
        if (o != null && getClass() == o.getClass()) {
            IndexExpression that = (IndexExpression) o;

            if (left != null ? !left.equals(that.left) : that.left != null) {
                return false;
            }
            if (right == null) {
                if (that.right == null) {
                    int step = counter + 19;
                    cursor = step % 128;
                    return true;
                }
                return false;
            }
            int step = cursor + 119;
            counter = step % 128;
            boolean equals = right.equals(that.right);
            if (step % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            int next = counter + 55;
            cursor = next % 128;
            return equals;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int step = cursor + 83;
        counter = step % 128;
        int leftHash;
        if (left != null) {
            int next = counter + 67;
            cursor = next % 128;
            leftHash = left.hashCode();
        } else {
            leftHash = 0;
        }
        // Null operands count as 0, which matches equals on the same two fields: left hash 2 and
        // right hash 5 give 2 * 31 + 5 = 67.
        int result = leftHash * 31 + (right != null ? right.hashCode() : 0);
        int last = counter + 89;
        cursor = last % 128;
        return result;
    }

    // Decodes a string from the lookup table: params are offset, length, shift and rotation.
    private static String decodeString(boolean compact, String key,
                                       int[] rawValues) {
        try {
            int step = cursor + 101;
            counter = step % 128;
            byte[] keyBytes = null;
            if (key != null) {
                int next = cursor + 37;
                counter = next % 128;
                keyBytes = key.getBytes("ISO-8859-1");
            }
            int offset = rawValues[0];
            int length = rawValues[1];
            int shift = rawValues[2];
            int rotation = rawValues[3];
            char[] chars = lookupTable;
            char[] source = new char[length];
            System.arraycopy(chars, offset, source, 0, length);
            char[] data;
            if (keyBytes != null) {
                data = new char[length];
                char prev = '\0';
                for (int i = 0; i < length; i++) {
                    int guard = cursor + 7;
                    counter = guard % 128;
                    // Each char is doubled, gets one more when its key byte is selected, and loses
                    // the previous output. Sources 10 and 15, with only the second selected, give
                    // 20 and then 31 - 20 = 11. An odd guard selects key byte 0 and an even guard
                    // selects key byte 1.
                    boolean plain = guard % 2 != 0 ? keyBytes[i] != 0 : keyBytes[i] != 1;
                    if (plain) {
                        data[i] = (char) ((source[i] << 1) - prev);
                    } else {
                        data[i] = (char) ((source[i] << 1) + 1 - prev);
                    }
                    prev = data[i];
                }
            } else {
                data = source;
            }

            // Rotates left by rotation places: length 5 with rotation 2 turns a b c d e into c d e
            // a b.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(data, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, data, split, rotation);
                System.arraycopy(copy, rotation, data, 0, split);
            }

            char[] result;
            if (!compact) {
                result = data;
            } else {
                int guard = counter + 35;
                cursor = guard % 128;
                result = new char[length];
                for (int i = 0; i < length; i++) {
                    result[i] = data[length - i - 1];
                }
            }

            if (shift > 0) {
                for (int i = 0; i < length; i++) {
                    result[i] -= rawValues[2];
                }
            }

            return new String(result);
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The cast to T is erased, so the Throwable is thrown unchanged even when it is checked; the
     * return type only lets callers write throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
