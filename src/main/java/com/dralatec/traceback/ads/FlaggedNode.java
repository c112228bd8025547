/*
 * Wraps one child node and marks its evaluation result as returning. evaluate lets
 * UnaryNode.evaluate resolve the child, or produce an empty Result when there is none, and then
 * sets the returning flag on that Result. LoopNode.evaluate hands such a result straight back to
 * its caller. toString uses one decoded prefix before the parent's text when a child exists, and a
 * different decoded string alone otherwise. Both strings come from decodeString, which rebuilds
 * text from a start character plus running deltas.
 */
package com.dralatec.traceback.ads;

public final class FlaggedNode extends UnaryNode {
    private static int lastIndex = 1;
    private static int nextIndex;
    /**
     * Table-lookup parameters for decodeString: mask is added to first to form the first
     * character, shiftBase is added to lengthSeed and to table entries to give lengths, and offset
     * is added to index to find a table position.
     */
    private static short[] shortTable;
    private static byte[] byteTable = {};
    private static int mask = -497040699;
    private static int shiftBase = 58;
    private static int offset = 1049294664;

    public FlaggedNode(Node node) {
        super(node);
    }

    @Override
    public final Result evaluate(Scope ctx, Options options) {
        int step = lastIndex + 85;
        nextIndex = step % 128;
        int parity = step % 2;
        Result result = super.evaluate(ctx, options);
        // The flag is set on the very Result the child produced, so an enclosing LoopNode stops
        // and returns it instead of resolving its body.
        result.setReturning(true);
        int endStep = lastIndex + 43;
        nextIndex = endStep % 128;
        if ((endStep % 2 != 0 ? 0 : 1) != 1) {
            try {
                ((FlaggedNode) null).superHashCode();
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    @Override
    public final String toString() {
        int step = lastIndex + 121;
        nextIndex = step % 128;
        int parity = step % 2;
        // getChild is used because UnaryNode keeps the field private. With a child, the prefix is
        // followed by UnaryNode.toString, which already appends the child's own text.
        if (getChild() != null) {
            return new StringBuilder().append(decodeString((byte) 0, -59, (short) -87, -1049294664, 497040813).intern())
                    .append(super.toString()).toString();
        }
        String text = decodeString((byte) 0, -59, (short) -31, -1049294657, 497040813).intern();
        int endStep = nextIndex + 95;
        lastIndex = endStep % 128;
        int endParity = endStep % 2;
        return text;
    }

    /** Builds a string from a start character followed by running deltas read backwards from the tables. */
    private static String decodeString(byte xorKey, int lengthSeed, short delta, int index, int first) {
        StringBuilder builder = new StringBuilder();
        // In both calls here -59 + 58 gives -1. That sentinel makes the length come from a table
        // entry rather than from lengthSeed.
        int length = lengthSeed + shiftBase;
        int skip = 0;
        int pos = 1;
        int fromTable;
        if (length == -1) {
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if ((fromTable != 0 ? 1 : 0) != 0) {
            int step = lastIndex + 91;
            nextIndex = step % 128;
            if ((step % 2 != 0 ? 23 : 4) != 4) {
                byte[] bytes = byteTable;
                try {
                    ((FlaggedNode) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
                // A null byteTable selects shortTable. The entry at offset + index, plus
                // shiftBase, becomes the length, narrowed to the table's element type.
                if (bytes == null) {
                    length = (short) (shortTable[offset + index] + shiftBase);
                } else {
                    length = (byte) (byteTable[offset + index] + shiftBase);
                }
            } else if ((byteTable != null ? 56 : 67) == 67) {
                length = (short) (shortTable[offset + index] + shiftBase);
            } else {
                length = (byte) (byteTable[offset + index] + shiftBase);
            }
        }
        // A length of zero or less yields an empty string.
        if ((length > 0 ? 83 : 27) == 83) {
            // The run of entries is read downwards from its last slot. Only length - 1 entries are
            // needed, because the first character comes from first and not from a table.
            int start = index + length - 2 + offset;
            if (fromTable != 0) {
                int step = nextIndex + 1;
                lastIndex = step % 128;
                int parity = step % 2;
                // When the length itself came from a table, that entry sits just before the run,
                // so the cursor starts one slot higher.
                skip = 1;
            }
            int cursor = start + skip;
            char c = (char) (first + mask);
            builder.append(c);
            for (; pos < length; pos++) {
                int nextCursor;
                short value;
                if (byteTable != null) {
                    int step = lastIndex + 43;
                    nextIndex = step % 128;
                    int parity = step % 2;
                    byte[] bytes = byteTable;
                    nextCursor = cursor - 1;
                    value = (byte) (bytes[cursor] + delta);
                } else {
                    short[] shorts = shortTable;
                    nextCursor = cursor - 1;
                    value = (short) (shorts[cursor] + delta);
                }
                // Each entry is a difference from the previous character. For example, previous
                // 'a' (97), entry 1, delta 0 and xorKey 0 give 'b' (98).
                c += value ^ xorKey;
                cursor = nextCursor;
                builder.append(c);
            }
        }
        return builder.toString();
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
