/*
 * Keeps three per-object strings and one shared static string, all produced by ﻛ(int, char, int),
 * which turns a slice of the static char table ﻛ into a String using the long ﮐ and a per-call
 * key. The static block fills the table before the first decode, and each new object decodes its
 * three strings from fixed offsets. Setters replace two of them, and ﾒ(String) joins the first
 * stored string, a one-character separator and the caller's value.
 */
package com.dralatec.traceback.i;

public final class z {
    private String ﾒ;
    private String ｋ;
    private String ﾇ;

    private static char[] ﻛ;
    private static long ﮐ;
    private static String ﻐ;
    private static int ﱡ;
    private static int ﱟ = 1;


    static {
        // ﾇ() must run before the decode below, because ﻛ reads both the table and ﮐ, which ﾇ()
        // sets.
        ﾇ();
        ﻐ = ﻛ(15, '\uf9d4', 62).intern();
        int __random = ﱡ + 77;
        ﱟ = __random % 128;
        if (__random % 2 == 0) {
            __random = 89 / 0;
        }
    }

    public static String ﾒ() {
        int __random = ﱟ + 11;
        ﱡ = __random % 128;
        String string = ﻐ;
        if (__random % 2 != 0) {
            ((z) null).superHashCode();
        }
        return string;
    }

    {
        // The slices sit end to end: 24 chars from 0, 22 from 24 and 15 from 46 reach index 60.
        // Index 61 is the separator used by ﾒ(String), and the static string takes 15 chars from
        // 62.
        ﾒ = ﻛ(24, '\0', 0).intern();
        ｋ = ﻛ(22, '\0', 24).intern();
        ﾇ = ﻛ(15, '\0', 46).intern();
    }

    public final String ﾒ(String value) {
        StringBuilder result = new StringBuilder();
        String string;
        if (this.ﾒ != null) {
            int __random = ﱡ + 9;
            ﱟ = __random % 128;
            string = this.ﾒ;
            if (__random % 2 == 0) {
                __random = 2 / 0;
            }
            __random = ﱟ + 63;
            ﱡ = __random % 128;
        } else {
            int __random = ﱡ + 37;
            ﱟ = __random % 128;
            string = "";
        }
        // A null stored string and a null argument both become "", so the result always contains
        // at least the separator.
        result.append(string)
                .append(ﻛ(1, '\0', 61).intern())
                .append((value != null ? 1 : 0) == 1 ? value : "");
        return result.toString();
    }

    public final String ﻐ() {
        int __random = ﱡ + 37;
        ﱟ = __random % 128;
        String string = this.ﾒ;
        if (__random % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        __random = ﱡ + 13;
        ﱟ = __random % 128;
        return string;
    }

    public final String ｋ() {
        int __random = ﱟ + 83;
        ﱡ = __random % 128;
        String string = this.ｋ;
        __random = ﱟ + 73;
        ﱡ = __random % 128;
        if (__random % 2 != 0) {
            ((z) null).superHashCode();
        }
        return string;
    }

    /**
     * Sets the string that ﾒ(String) places first and that ﻐ() returns.
     */
    public final void ｋ(String prefix) {
        int __random = ﱟ + 95;
        ﱡ = __random % 128;
        if (__random % 2 != 0) {
            this.ﾒ = prefix;
            int length = ((Object[]) null).length;
        } else {
            this.ﾒ = prefix;
        }
    }

    public final void ﾇ(String suffix) {
        int __random = ﱟ + 103;
        ﱡ = __random % 128;
        this.ｋ = suffix;
        if (__random % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        __random = ﱡ + 43;
        ﱟ = __random % 128;
    }

    public final String ﻛ() {
        int __random = ﱡ + 93;
        ﱟ = __random % 128;
        String string = this.ﾇ;
        __random = ﱡ + 55;
        ﱟ = __random % 128;
        return string;
    }

    // Decodes a string of the given length starting at the given offset of the character table
    private static String ﻛ(int length, char key, int xor) {
        int __random = ﱡ + 73;
        ﱟ = __random % 128;
        char[] decoded = new char[length];
        for (int x = 0; x < length; ) {
            __random = ﱟ + 63;
            ﱡ = __random % 128;
            if ((__random % 2 != 0 ? 1 : 18) == 18) {
                // The table char is XORed with x times ﮐ, cut to 16 bits, and then with key. At x
                // = 0 the middle term is 0, so with key '\0' the first char is copied as is.
                decoded[x] = (char) (ﻛ[xor + x] ^ x * z.ﮐ ^ key);
                ++x;
            } else {
                decoded[x] = (char) (ﻛ[xor * x] % (x / z.ﮐ) + key);
                x += 59;
            }
        }
        return new String(decoded);
    }

    static void ﾇ() {
        ﻛ = new char[]{

        };
        ﮐ = 7689572978866972956L;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
