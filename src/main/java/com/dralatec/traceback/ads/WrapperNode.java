/*
 * A node that holds one inner node and delegates to it. evaluate returns the inner node's resolved
 * Result unchanged, and equals and hashCode depend only on the inner node. toString places the
 * inner node's text between two pieces decoded by decryptText. That method steps a four-char state
 * through CharMixer.mix and XORs it with the static seeds.
 */
package com.dralatec.traceback.ads;

public final class WrapperNode extends Node {
    // Counters that drive the opaque branch predicates.
    private static int branchState = 1;
    private static long seedLong;
    private static int seedInt = -918263062;
    private static int branchCounter;
    private static char seedChar;
    /**
     * Set only by the constructor and never reassigned. equals and hashCode both treat a null
     * value explicitly.
     */
    private Node inner;

    public WrapperNode(Node node, Identifier identifier) {
        super(identifier);
        this.inner = node;
    }

    /**
     * Scope and options are passed straight through to inner.resolve, and no extra wrapping is
     * added to the Result.
     */
    @Override
    public final Result evaluate(Scope scope, Options options) {
        int i = branchState + 93;
        branchCounter = i % 128;
        int i1 = i % 2;
        Result resolve = this.inner.resolve(scope, options);
        int i2 = branchCounter + 93;
        branchState = i2 % 128;
        if (!(i2 % 2 == 0)) {
            return resolve;
        }
        Object obj = null;
        obj.hashCode();
        return resolve;
    }

    @Override
    public final String toString() {
        // StringBuilder.append(Object) uses String.valueOf, so a null inner appears as the text
        // "null" between the two pieces.
        String str = new StringBuilder().append(decryptText(1931761411, "", '\u2d14', "", "\0\0\0\0").intern()).append(this.inner).append(decryptText(1541194553, "", '\uba4c', "", "\0\0\0\0").intern()).toString();
        int i = branchState + 43;
        branchCounter = i % 128;
        if (i % 2 == 0) {
            return str;
        }
        ((WrapperNode) null).superHashCode();
        return str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            int i = branchState + 101;
            branchCounter = i % 128;
            boolean z = i % 2 == 0;
            int i1 = branchState + 45;
            branchCounter = i1 % 128;
            int i2 = i1 % 2;
            return z;
        }
        // Equality requires the exact same runtime class, then compares the inner nodes.
        if (obj != null) {
            int i = branchState + 31;
            branchCounter = i % 128;
            if (i % 2 != 0) {
                Class<?> cls = getClass();
                Class<?> otherCls = obj.getClass();
                int length = ((Object[]) null).length;
                if (cls != otherCls) {
                    return false;
                }
            } else if (getClass() != obj.getClass()) {
                return false;
            }
            WrapperNode wrapperNode = (WrapperNode) obj;
            Node node = this.inner;
            if (node != null) {
                // Delegates to the inner node's equals, so two wrappers are equal exactly when
                // their inner nodes are.
                return node.equals(wrapperNode.inner);
            }
            // Both inner nodes null counts as equal. If only this one is null, control falls
            // through to return false.
            if (wrapperNode.inner == null) {
                int i1 = branchCounter + 93;
                branchState = i1 % 128;
                int i2 = i1 % 2;
                int i3 = branchState + 27;
                branchCounter = i3 % 128;
                if (i3 % 2 != 0) {
                    int i4 = 5 / 0;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the inner node's hash, or 0 for a null inner, which keeps it consistent with equals.
     */
    @Override
    public final int hashCode() {
        int i = branchCounter + 111;
        branchState = i % 128;
        int i1 = i % 2;
        if (!(this.inner != null)) {
            return 0;
        }
        int i2 = branchCounter + 73;
        branchState = i2 % 128;
        int hashCode;
        if (i2 % 2 != 0) {
            hashCode = this.inner.hashCode();
        } else {
            hashCode = this.inner.hashCode();
            ((WrapperNode) null).superHashCode();
        }
        return hashCode;
    }

    // Decodes an obfuscated string constant.
    private static String decryptText(int i, String str, char c, String str2, String str3) {
        int i1 = 0;
        char[] keyChars = str3 != null ? str3.toCharArray() : null;
        char[] textChars = str2 != null ? str2.toCharArray() : null;
        char[] seedChars = str != null ? str.toCharArray() : null;
        // The working arrays are cloned, so mixing does not alter the arrays built from the
        // arguments.
        char[] state = seedChars.clone();
        char[] keyState = keyChars.clone();
        // Seeds the state with c in slot 0 and adds i to key slot 2, so different constant ids
        // yield different streams from the same strings.
        state[0] = (char) (c ^ state[0]);
        keyState[2] += (char) i;
        int length = textChars.length;
        char[] result = new char[length];
        int i2 = branchCounter + 11;
        branchState = i2 % 128;
        while (i1 < length) {
            int i3 = branchCounter + 63;
            branchState = i3 % 128;
            int i4 = i3 % 2;
            // Mixing is keyed by position, so each output char depends on its index as well as on
            // the earlier mixing steps.
            CharMixer.mix(state, keyState, i1);
            // Uses state slot (i1 + 3) % 4, so position 0 reads slot 3 and position 1 reads slot
            // 0. The XOR is done as a long, and the cast keeps only the low 16 bits.
            result[i1] = (char) (int) (textChars[i1] ^ state[(i1 + 3) % 4] ^ seedLong ^ seedInt ^ seedChar);
            i1++;
            int i5 = branchState + 89;
            branchCounter = i5 % 128;
            int i6 = i5 % 2;
        }
        return new String(result);
    }

    /**
     * Gives Node's hashCode rather than the inner-based hash above.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
