package com.dralatec.traceback.ads;

/**
 * Base class for all nodes in the AST.
 */
public abstract class Node {

    private static char[] decodeTable = {};
    private static long decodeKey = -1954734409610626770L;

    private Identifier location;

    public Node(Identifier location) {
        this.location = location;
    }

    public abstract Result evaluate(Scope context, Options options);

    /**
     * Evaluates the node and keeps evaluating while the result's value is itself a Node.
     */
    public final Result resolve(Scope context, Options options) {
        Node next = this;
        while (true) {
            Result result = next.evaluate(context, options);
            if (result == null) {
                return result;
            }
            if (!(result.getValue() instanceof Node)) {
                return result;
            }
            next = (Node) result.getValue();
        }
    }

    static String joinValues(Object[] args) {
        StringBuilder joined = new StringBuilder();
        boolean first = true;
        for (Object arg : args) {
            if (!first) {
                joined.append(decodeString(0, '\0', 2).intern());
            }

            if (arg instanceof String) {
                joined.append(decodeString(2, '\ue5f1', 1).intern());
                joined.append(arg);
                joined.append(decodeString(2, '\ue5f1', 1).intern());
            } else {
                joined.append(arg);
            }
            first = false;
        }
        return joined.toString();
    }

    /**
     * @return The index of the associated location, or -1 if there is no location.
     */
    public final int getLine() {
        if (location != null) {
            return location.getIndex();
        }
        return -1;
    }

    public final String getLocation() {
        if (location != null) {
            return decodeString(3, '\ue051', 11).intern() + location;
        }
        return "";
    }

    // Decodes a string stored in the obfuscated table.
    private static String decodeString(int offset, char salt, int length) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (decodeTable[offset + i] ^ i * decodeKey ^ salt);
        }
        return new String(chars);
    }
}
