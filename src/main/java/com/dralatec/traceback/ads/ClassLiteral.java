/*
 * A node that evaluates to the class named by its key, looked up through the options' loader;
 * equality and hashing use only the key. Static counters are updated mod 128 in each method, and
 * their parity picks branches. decryptText builds the second argument of the class-name
 * conversion.
 */
package com.dralatec.traceback.ads;

public final class ClassLiteral extends Node {
    // Counters that drive the opaque branch predicates.
    private static int branchState = 1;
    private static int seedInt;
    private static int branchCounter;
    private static long seedLong;
    private static char seedChar = '\u1788';
    private String key;

    public ClassLiteral(String key, Identifier identifier) {
        super(identifier);
        // The key is pooled through StringPool.
        this.key = StringPool.intern(key);
    }

    @Override
    public final Result evaluate(Scope context, Options options) {
        // The key and a decoded string go through AdIdUtils.toClassName, and whatever findClass
        // returns is wrapped; the counter update after this does not change the result.
        Result result = new Result(options.getLoader().findClass(AdIdUtils.toClassName(this.key, decryptText(0, "", '\u55d0', "", "\0\0\0\0").intern())));
        int i = branchCounter + 107;
        branchState = i % 128;
        int i2 = i % 2;
        return result;
    }

    @Override
    public final String toString() {
        int i = branchCounter + 109;
        branchState = i % 128;
        String str;
        if (i % 2 == 0) {
            str = this.key;
            ((ClassLiteral) null).superHashCode();
        } else {
            str = this.key;
        }
        int i2 = branchState + 109;
        branchCounter = i2 % 128;
        int i3 = i2 % 2;
        return str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            int i = branchState + 17;
            branchCounter = i % 128;
            int i2 = i % 2;
            return true;
        }
        // getClass equality rather than instanceof is used, and two non-null keys are compared
        // with String.equals.
        if (obj != null && getClass() == obj.getClass()) {
            ClassLiteral keyReferenceNode = (ClassLiteral) obj;
            if (this.key != null) {
                int i = branchState + 13;
                branchCounter = i % 128;
                if (i % 2 != 0) {
                    boolean equals = this.key.equals(keyReferenceNode.key);
                    int length = ((Object[]) null).length;
                    return equals;
                }
                return this.key.equals(keyReferenceNode.key);
            }
            if (keyReferenceNode.key == null) {
                int i = branchCounter + 21;
                branchState = i % 128;
                return i % 2 != 0;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = branchState + 31;
        branchCounter = i % 128;
        if (i % 2 != 0) {
            String str = this.key;
            ((ClassLiteral) null).superHashCode();
            if (str == null) {
                return 0;
            }
        } else if (this.key == null) {
            return 0;
        }
        // A null key hashes to 0, and otherwise the key's own hash is used, matching equals for
        // non-null keys.
        int hashCode = this.key.hashCode();
        int i2 = branchState + 3;
        branchCounter = i2 % 128;
        if (i2 % 2 != 0) {
            ((ClassLiteral) null).superHashCode();
        }
        return hashCode;
    }

    // Decodes an obfuscated string constant.
    private static String decryptText(int i, String str, char c, String str2, String str3) {
        char[] keyChars = null;
        if (str3 != null) {
            int i2 = branchState + 59;
            branchCounter = i2 % 128;
            int i3 = i2 % 2;
            keyChars = str3.toCharArray();
        }
        char[] textChars = null;
        if (str2 != null) {
            int i2 = branchCounter + 5;
            branchState = i2 % 128;
            textChars = str2.toCharArray();
            if (i2 % 2 == 0) {
                ((ClassLiteral) null).superHashCode();
            }
        }
        char[] seedChars = null;
        if (str != null) {
            int i2 = branchCounter + 35;
            branchState = i2 % 128;
            seedChars = str.toCharArray();
            if (i2 % 2 == 0) {
                ((ClassLiteral) null).superHashCode();
            }
        }
        char[] state = seedChars.clone();
        char[] keyState = keyChars.clone();
        state[0] = (char) (c ^ state[0]);
        keyState[2] += (char) i;
        int length = textChars.length;
        char[] result = new char[length];
        for (int i2 = 0; i2 < length; i2++) {
            CharMixer.mix(state, keyState, i2);
            // The long XOR is cut to its low 16 bits. Since mix leaves state unchanged, the
            // per-char mask repeats every four positions.
            result[i2] = (char) (int) (textChars[i2] ^ state[(i2 + 3) % 4] ^ seedLong ^ seedInt ^ seedChar);
        }
        return new String(result);
    }

    /**
     * Reaches the parent's hashCode, bypassing the key-based override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
