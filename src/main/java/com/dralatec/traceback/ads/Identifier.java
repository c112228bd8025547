package com.dralatec.traceback.ads;

/**
 * Name and index pair; only created while test mode is on.
 */
final public class Identifier {
    private String name;
    private int index;

    /**
     * Returns null whenever test mode is off, so every caller and node constructor must accept a
     * null identifier.
     */
    public static Identifier create(String name, int index) {
        if (DralatecTracebackImpl.getInstance().isTestMode()) {
            return new Identifier(name, index);
        } else {
            return null;
        }
    }

    private Identifier(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public final int getIndex() {
        return index;
    }

    @Override
    public final String toString() {
        return name + unscramble("\u16f7\uaa1f").intern() + index;
    }

    private static final long seed = -2906899695404139310L;

    // Decodes an obfuscated string constant; the first char is the per-string key.
    private static String unscramble(String s) {
        char[] c = s != null ? s.toCharArray() : null;
        // Throws on null or empty input; the first char is only a key and produces no output.
        char first = c[0];
        char[] d = new char[c.length - 1];
        for (int i = 1; i < c.length; i++) {
            // The char cast keeps only the low 16 bits of this long result.
            d[i - 1] = (char) (c[i] ^ i * first ^ seed);
        }
        return new String(d);
    }
}
