/*
 * Holds one child node that may be null, and delegates to it. evaluate resolves the child and
 * returns its Result, or an empty Result when there is no child; FlaggedNode builds on this by
 * flagging that Result as returning. toString appends a decoded suffix to the child's text, or
 * returns the suffix alone. For distinct objects, equals requires the exact same class and then
 * compares children, and hashCode is the child's hash or 0. Text comes from decryptString, which
 * maps reversed input codes through charTable.
 */
package com.dralatec.traceback.ads;

public class UnaryNode extends Expression {
    private static int lastIndex = 1;
    private static int nextIndex;
    private static int shift = 75;
    private static char[] charTable = {'\u0086'};
    private static boolean useTable = true;
    private static boolean useSeed = true;
    /**
     * The only per-instance state, and it may be null.
     */
    private Node child;

    public UnaryNode(Node child) {
        this.child = child;
    }

    /**
     * Package-private accessor that lets FlaggedNode.toString test for a child without reaching
     * the private field.
     */
    final Node getChild() {
        int step = nextIndex + 71;
        lastIndex = step % 128;
        Node node;
        if ((step % 2 == 0 ? 66 : 83) != 83) {
            node = this.child;
            try {
                int trap = 19 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            node = this.child;
        }
        return node;
    }

    @Override
    public Result evaluate(Scope ctx, Options options) {
        int step = nextIndex + 29;
        lastIndex = step % 128;
        int parity = step % 2;
        // Without a child, evaluate yields an empty Result rather than failing.
        if ((child != null ? 0 : 1) != 0) {
            Result result = new Result(null);
            int emptyStep = lastIndex + 59;
            nextIndex = emptyStep % 128;
            int emptyParity = emptyStep % 2;
            return result;
        }
        // The Result from child.resolve is handed back unchanged, so a subclass such as
        // FlaggedNode can set flags on it directly.
        Result result = child.resolve(ctx, options);
        int endStep = lastIndex + 125;
        nextIndex = endStep % 128;
        if ((endStep % 2 != 0 ? 55 : 68) != 55) {
            return result;
        }
        try {
            int trap = 76 / 0;
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public String toString() {
        int step = lastIndex + 97;
        nextIndex = step % 128;
        int parity = step % 2;
        int one = 1;
        int none = 0;
        // noChild is a labelled block: a null child breaks out to the code that returns the suffix
        // alone.
        noChild: {
            if (parity != 0) {
                Node node = this.child;
                try {
                    int trap = 58 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (node == null) {
                    break noChild;
                }
            } else if (this.child == null) {
                break noChild;
            }
            // Appending a Node calls its toString, so nested nodes render recursively before the
            // suffix.
            String str = new StringBuilder().append(this.child).append(decryptString(null, null, 127, "").intern()).toString();
            int childStep = lastIndex + 19;
            nextIndex = childStep % 128;
            if ((childStep % 2 == 0 ? 0 : one) != 0) {
                try {
                    int length = ((Object[]) null).length;
                    return str;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return str;
        }
        String str = decryptString(null, null, 127, "").intern();
        int emptyStep = nextIndex + 83;
        lastIndex = emptyStep % 128;
        if ((emptyStep % 2 == 0 ? 1 : none) != 1) {
            return str;
        }
        try {
            int length = ((Object[]) null).length;
            return str;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if ((this == obj ? 87 : 26) != 26) {
            int step = nextIndex + 25;
            lastIndex = step % 128;
            return step % 2 != 0;
        }
        // Only an object of exactly the same class is compared further. A null or a differing
        // class falls through to a false result.
        if (obj != null) {
            int step = nextIndex + 65;
            lastIndex = step % 128;
            int parity = step % 2;
            if ((getClass() != obj.getClass() ? 1 : 0) != 1) {
                UnaryNode other = (UnaryNode) obj;
                // Two null children count as equal; otherwise the non-null child's own equals
                // decides.
                if ((child != null ? 1 : 0) != 0) {
                    return child.equals(other.child);
                }
                return (other.child == null ? 1 : 0) == 1;
            }
        }
        int step = nextIndex + 117;
        lastIndex = step % 128;
        if ((step % 2 == 0 ? 55 : 48) != 55) {
            return false;
        }
        try {
            int length = ((Object[]) null).length;
            return false;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public int hashCode() {
        // Mirrors equals: the hash is the child's hash, or 0 without a child, so nodes with equal
        // children hash alike.
        Node node = this.child;
        int one = 1;
        if ((node != null ? 1 : 0) != 0) {
            int step = lastIndex + 45;
            nextIndex = step % 128;
            int hashCode;
            if ((step % 2 != 0 ? 12 : 42) != 42) {
                hashCode = this.child.hashCode();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                hashCode = this.child.hashCode();
            }
            int endStep = lastIndex + 109;
            nextIndex = endStep % 128;
            if ((endStep % 2 != 0 ? 0 : one) != 0) {
                return hashCode;
            }
            try {
                int length = ((Object[]) null).length;
                return hashCode;
            } catch (Throwable e) {
                throw e;
            }
        }
        return 0;
    }

    /** Maps reversed input codes through {@link #charTable}, shifted by {@code offset} and {@link #shift}. */
    private static String decryptString(String chars, int[] codes, int offset, String latin1) {
        // Picks one of three sources: latin1 bytes when useSeed is set, otherwise chars when
        // useTable is set, otherwise codes. Each path reads its input from the end backwards,
        // looks each code up in charTable at an index shifted by offset, then subtracts shift.
        try {
            Object source = chars;
            // getBytes with a charset name can throw the checked UnsupportedEncodingException,
            // which the outer catch passes on through rethrow.
            byte[] bytes = (byte[]) (latin1 != null ? latin1.getBytes("ISO-8859-1") : latin1);
            if ((chars != null ? 11 : 51) == 11) {
                int step = lastIndex + 113;
                nextIndex = step % 128;
                int parity = step % 2;
                source = chars.toCharArray();
            }
            char[] input = (char[]) source;
            char[] table = charTable;
            int shift = UnaryNode.shift;
            boolean seeded = useSeed;
            int pos = 0;
            // useSeed is tested first, so while it is true the chars and codes paths are never
            // reached.
            if ((seeded ? 1 : 0) != 0) {
                int step = lastIndex + 79;
                nextIndex = step % 128;
                int parity = step % 2;
                int length = bytes.length;
                char[] out = new char[length];
                for (int index = 0; (index < length ? 1 : 0) == 1; index++) {
                    // out[0] comes from the last byte, so the output is the input reversed. Bytes
                    // are signed, and offset is added to them: a byte of -127 with offset 127
                    // reads charTable[0].
                    out[index] = (char) (table[bytes[length - 1 - index] + offset] - shift);
                }
                return new String(out);
            }
            if (useTable) {
                int step = nextIndex + 121;
                lastIndex = step % 128;
                int length;
                char[] out;
                if (step % 2 == 0) {
                    length = input.length;
                    out = new char[length];
                    pos = 1;
                } else {
                    length = input.length;
                    out = new char[length];
                }
                for (; (pos < length ? 50 : 4) != 4; pos++) {
                    // This path and the codes path subtract offset, whereas the byte path adds it.
                    out[pos] = (char) (table[input[length - 1 - pos] - offset] - shift);
                }
                return new String(out);
            }
            int length = codes.length;
            char[] out = new char[length];
            for (; pos < length; pos++) {
                out[pos] = (char) (table[codes[length - 1 - pos] - offset] - shift);
            }
            return new String(out);
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves through rethrow without being wrapped.
            throw rethrow(thrown);
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw rethrow(thrown).
        throw (T) thrown;
    }
}
