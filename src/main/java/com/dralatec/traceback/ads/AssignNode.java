/*
 * Evaluates an assignment by resolving the value node against the scope and options, binding the
 * resulting value in the scope under the target's value, and returning that same Result so the
 * assignment also yields its value. Equality and hashing use only target and value, not the
 * identifier.
 */
package com.dralatec.traceback.ads;

/**
 * The node for assignment operations.
 */
final public class AssignNode extends Node {
    private VariableReference target;
    private Node value;

    public AssignNode(VariableReference target, Node value, Identifier identifier) {
        super(identifier);
        this.target = target;
        this.value = value;
    }

    @Override
    public final Result evaluate(Scope context, Options connector) {
        // Resolving before defining means the value expression sees the scope as it stood before
        // this assignment.
        Result actualValue = value.resolve(context, connector);
        context.define(target.getValue(), actualValue.getValue());
        return actualValue;
    }

    @Override
    public final String toString() {
        return target + unscrambleKey("\ud251\ub449\u6ee7\ud271\ubac4\u73a7\u966b").intern() + value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        AssignNode that = (AssignNode) obj;

        // Null-safe field comparison: two null targets count as equal.
        if (target != null ? !target.equals(that.target) : that.target != null) return false;
        if (value != null ? !value.equals(that.value) : that.value != null) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int result = target != null ? target.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    // Decodes an obfuscated string constant; the first four chars are the key.
    private static long key = 8409314347446111920L;
    private static String unscrambleKey(String hex) {
        char[] raw = hex != null ? hex.toCharArray() : null;
        char[] c = StringDecoder.decode(key, raw);
        for (int scr = 4; scr < c.length; scr++) {
            // Each char after the first four is XORed with the key char at index mod 4 and with
            // (index - 4) times key, cut to 16 bits.
            c[scr] = (char) (c[scr] ^ c[scr % 4] ^ (scr - 4) * key);
        }
        return new String(c, 4, c.length - 4);
    }
}
