/*
 * Builds a fixed set of string constants when the class loads, by slicing one shared char buffer
 * and unscrambling each slice. The static initializer first calls loadEncodedChars, which fills
 * encodedChars and sets key, then calls decode once per slice with an offset, a per-slice mask and
 * a length, and interns each result into a public static field. Each decode step also advances the
 * shared seed and lastState counters. Any failure while loading the buffer is rethrown unchanged
 * and stops class initialization.
 */
package com.dralatec.traceback.ads;

import java.nio.ByteBuffer;

public final class EncodedStrings
{
    /**
     * Counter that decode rewrites on every char; it starts at 1 and, after the first step, always
     * stays in 0..127 because it is reduced modulo 128. The decoded chars never read it, so its
     * value does not change any decoded string.
     */
    private static int seed = 1;
    /**
     * Per-class multiplier used in decode. It is only valid after loadEncodedChars has run, which
     * is why that call comes first in the static initializer.
     */
    private static long key;
    /**
     * Backing store for every slice. Slices are laid end to end, so each offset equals the
     * previous offset plus the previous length.
     */
    private static char[] encodedChars;
    /**
     * Companion counter to seed, also kept in 0..127 by the modulo 128. decode writes it before
     * seed on each step, and seed's next value is derived from it.
     */
    private static int lastState;

    /**
     * Each of these fields is assigned exactly once, in the static initializer, and holds an
     * interned string. Code that reads them during class initialization, before their assignment
     * line has run, sees null.
     */
    public static String decodedString001;
    public static String decodedString002;
    public static String decodedString003;
    public static String decodedString004;
    public static String decodedString005;
    public static String decodedString006;
    public static String decodedString007;
    public static String decodedString008;
    public static String decodedString009;
    public static String decodedString010;
    public static String decodedString011;
    public static String decodedString012;
    public static String decodedString013;
    public static String decodedString014;
    public static String decodedString015;
    public static String decodedString016;
    public static String decodedString017;
    public static String decodedString018;
    public static String decodedString019;
    public static String decodedString020;
    public static String decodedString021;
    public static String decodedString022;
    public static String decodedString023;
    public static String decodedString024;
    public static String decodedString025;
    public static String decodedString026;
    public static String decodedString027;
    public static String decodedString028;
    public static String decodedString029;
    public static String decodedString030;
    public static String decodedString031;
    public static String decodedString032;
    public static String decodedString033;
    public static String decodedString034;
    public static String decodedString035;
    public static String decodedString036;
    public static String decodedString037;
    public static String decodedString038;
    public static String decodedString039;
    public static String decodedString040;
    public static String decodedString041;
    public static String decodedString042;
    public static String decodedString043;
    public static String decodedString044;
    public static String decodedString045;
    public static String decodedString046;
    public static String decodedString047;
    public static String decodedString048;
    public static String decodedString049;
    public static String decodedString050;
    public static String decodedString051;
    public static String decodedString052;
    public static String decodedString053;
    public static String decodedString054;
    public static String decodedString055;
    public static String decodedString056;
    public static String decodedString057;
    public static String decodedString058;
    public static String decodedString059;
    public static String decodedString060;
    public static String decodedString061;
    public static String decodedString062;
    public static String decodedString063;
    public static String decodedString064;
    public static String decodedString065;
    public static String decodedString066;
    public static String decodedString067;
    public static String decodedString068;
    public static String decodedString069;
    public static String decodedString070;
    public static String decodedString071;
    public static String decodedString072;
    public static String decodedString073;
    public static String decodedString074;
    public static String decodedString075;
    public static String decodedString076;
    public static String decodedString077;
    public static String decodedString078;
    public static String decodedString079;
    public static String decodedString080;
    public static String decodedString081;
    public static String decodedString082;
    public static String decodedString083;
    public static String decodedString084;
    public static String decodedString085;
    public static String decodedString086;
    public static String decodedString087;
    public static String decodedString088;
    public static String decodedString089;
    public static String decodedString090;
    public static String decodedString091;
    public static String decodedString092;
    public static String decodedString093;
    public static String decodedString094;
    public static String decodedString095;
    public static String decodedString096;
    public static String decodedString097;
    public static String decodedString098;
    public static String decodedString099;
    public static String decodedString100;
    public static String decodedString101;
    public static String decodedString102;
    public static String decodedString103;
    public static String decodedString104;
    public static String decodedString105;
    public static String decodedString106;
    public static String decodedString107;
    public static String decodedString108;
    public static String decodedString109;
    public static String decodedString110;
    public static String decodedString111;
    public static String decodedString112;
    public static String decodedString113;
    public static String decodedString114;
    public static String decodedString115;
    public static String decodedString116;
    public static String CERTAIN;
    public static String CONFIG_ID;
    public static String EXTRA_ARG_PREFIX;
    public static String EXTRA_DATA;
    public static String FULL_MESSAGE;
    public static String IN_WINDOW;
    public static String LOCAL_SOURCE;
    public static String MESSAGE_SOURCE;
    public static String MSG;
    public static String ORIGINAL_URL;
    public static String URL;
    public static String VIA;
    public static String keyCreativeType;
    public static String keyDestUrl;
    public static String keyDestUrls;
    public static String keyEndCardImageUrls;
    public static String keyFinalUrl;
    public static String keyFinalUrls;
    public static String keyIconUrls;
    public static String keyImageUrls;
    public static String keySourceUrls;
    public static String keyVideoUrls;
    public static String storeFlagKey;
    public static String storeIdKey;
    public static String timeKey;

    /**
     * Runs once, under the JVM's class initialization lock, so the shared counters are not touched
     * concurrently here. decode is private and is only called from this block. If any step throws,
     * the class fails to initialize and later uses of it fail too.
     */
    static
    {
        // Must come before any decode call, because decode reads both encodedChars and key.
        loadEncodedChars();
        // Worked example of the slice layout: 0 + 47 = 47 is the next offset, 47 + 48 = 95 the one
        // after. The final slice at 1760 with length 7 ends at 1767, the exact size of the buffer.
        decodedString001 = decode(0, '\0', 47).intern();
        decodedString002 = decode(47, '\0', 48).intern();
        decodedString003 = decode(95, '\0', 48).intern();
        decodedString004 = decode(143, '\0', 48).intern();
        // A nonzero mask is XOR-ed into every char of the slice. With '\0' only the
        // index-times-key term changes the char, and the char at index 0 comes out unchanged.
        decodedString005 = decode(191, '\u43ed', 48).intern();
        decodedString006 = decode(239, '\0', 50).intern();
        decodedString007 = decode(289, '\0', 58).intern();
        decodedString008 = decode(347, '\u411e', 44).intern();
        decodedString009 = decode(391, '\u8642', 49).intern();
        decodedString010 = decode(440, '\u9e97', 43).intern();
        decodedString011 = decode(483, '\0', 42).intern();
        decodedString012 = decode(525, '\u2021', 41).intern();
        decodedString013 = decode(566, '\u1f95', 48).intern();
        decodedString014 = decode(614, '\u3751', 48).intern();
        decodedString015 = decode(662, '\u860c', 48).intern();
        decodedString016 = decode(710, '\0', 13).intern();
        decodedString017 = decode(723, '\u6593', 8).intern();
        decodedString018 = decode(731, '\ud122', 10).intern();
        decodedString019 = decode(741, '\0', 8).intern();
        decodedString020 = decode(749, '\0', 11).intern();
        decodedString021 = decode(760, '\u6bea', 4).intern();
        decodedString022 = decode(764, '\0', 4).intern();
        decodedString023 = decode(768, '\0', 4).intern();
        decodedString024 = decode(772, '\ubfd9', 2).intern();
        decodedString025 = decode(774, '\0', 2).intern();
        decodedString026 = decode(776, '\uca8e', 3).intern();
        decodedString027 = decode(779, '\0', 13).intern();
        decodedString028 = decode(792, '\u4b06', 13).intern();
        decodedString029 = decode(805, '\0', 9).intern();
        decodedString030 = decode(814, '\u5311', 8).intern();
        decodedString031 = decode(822, '\u1d8c', 7).intern();
        decodedString032 = decode(829, '\u8931', 8).intern();
        decodedString033 = decode(837, '\0', 8).intern();
        decodedString034 = decode(845, '\0', 9).intern();
        decodedString035 = decode(854, '\u4b10', 6).intern();
        decodedString036 = decode(860, '\uc377', 7).intern();
        decodedString037 = decode(867, '\0', 6).intern();
        decodedString038 = decode(873, '\uba9a', 7).intern();
        decodedString039 = decode(880, '\uf4e6', 6).intern();
        decodedString040 = decode(886, '\ub144', 7).intern();
        decodedString041 = decode(893, '\u7af0', 6).intern();
        decodedString042 = decode(899, '\0', 7).intern();
        decodedString043 = decode(906, '\u3f4e', 6).intern();
        decodedString044 = decode(912, '\ue148', 6).intern();
        decodedString045 = decode(918, '\ua7b8', 6).intern();
        decodedString046 = decode(924, '\ue049', 6).intern();
        decodedString047 = decode(930, '\u8e79', 14).intern();
        decodedString048 = decode(944, '\uec24', 14).intern();
        decodedString049 = decode(958, '\0', 11).intern();
        decodedString050 = decode(969, '\0', 2).intern();
        decodedString051 = decode(971, '\u4a19', 6).intern();
        decodedString052 = decode(977, '\0', 6).intern();
        decodedString053 = decode(983, '\0', 8).intern();
        decodedString054 = decode(991, '\uc307', 6).intern();
        decodedString055 = decode(997, '\0', 6).intern();
        decodedString056 = decode(1003, '\uc0e6', 5).intern();
        decodedString057 = decode(1008, '\u8cfd', 5).intern();
        decodedString058 = decode(1013, '\u1973', 5).intern();
        decodedString059 = decode(1018, '\0', 5).intern();
        decodedString060 = decode(1023, '\uc1ee', 9).intern();
        decodedString061 = decode(1032, '\u1413', 7).intern();
        decodedString062 = decode(1039, '\0', 6).intern();
        decodedString063 = decode(1045, '\u5f05', 4).intern();
        decodedString064 = decode(1049, '\u0f5b', 4).intern();
        decodedString065 = decode(1053, '\0', 10).intern();
        decodedString066 = decode(1063, '\0', 5).intern();
        decodedString067 = decode(1068, '\0', 7).intern();
        decodedString068 = decode(1075, '\u9442', 7).intern();
        decodedString069 = decode(1082, '\0', 3).intern();
        decodedString070 = decode(1085, '\0', 5).intern();
        decodedString071 = decode(1090, '\u3ccc', 17).intern();
        decodedString072 = decode(1107, '\0', 23).intern();
        decodedString073 = decode(1130, '\0', 17).intern();
        decodedString074 = decode(1147, '\u45c0', 23).intern();
        decodedString075 = decode(1170, '\uec7e', 22).intern();
        decodedString076 = decode(1192, '\0', 14).intern();
        decodedString077 = decode(1206, '\0', 15).intern();
        decodedString078 = decode(1221, '\0', 18).intern();
        decodedString079 = decode(1239, '\u46e4', 17).intern();
        decodedString080 = decode(1256, '\u5930', 16).intern();
        decodedString081 = decode(1272, '\u6c55', 14).intern();
        decode(1286, '\u5ade', 13).intern();
        decodedString082 = decode(1299, '\u4f5f', 16).intern();
        decodedString083 = decode(1315, '\u4b46', 14).intern();
        decodedString084 = decode(1329, '\0', 16).intern();
        decodedString085 = decode(1345, '\0', 16).intern();
        decode(1361, '\u8066', 18).intern();
        decode(1379, '\0', 18).intern();
        decodedString086 = decode(1397, '\u990e', 18).intern();
        decodedString087 = decode(1415, '\ub1fb', 18).intern();
        decodedString088 = decode(1433, '\0', 20).intern();
        decodedString089 = decode(1453, '\u1289', 16).intern();
        decodedString090 = decode(1469, '\0', 21).intern();
        decodedString091 = decode(1490, '\0', 18).intern();
        // Same offset and length as decodedString088, so it decodes to the same text. After intern
        // both fields refer to the same String instance, and == between them is true.
        decodedString092 = decode(1433, '\0', 20).intern();
        decodedString093 = decode(1508, '\0', 22).intern();
        decodedString094 = decode(1530, '\u58be', 20).intern();
        decodedString095 = decode(1550, '\u2f90', 19).intern();
        decodedString096 = decode(1569, '\uaab1', 10).intern();
        decodedString097 = decode(1579, '\u6d80', 11).intern();
        decodedString098 = decode(1590, '\u2fad', 11).intern();
        decodedString099 = decode(1601, '\0', 11).intern();
        decodedString100 = decode(1612, '\u7194', 11).intern();
        decodedString101 = decode(1623, '\0', 13).intern();
        decodedString102 = decode(1636, '\0', 14).intern();
        decodedString103 = decode(1650, '\0', 5).intern();
        decodedString104 = decode(1655, '\ub5e7', 12).intern();
        decodedString105 = decode(1667, '\0', 3).intern();
        decodedString106 = decode(1670, '\uc56d', 8).intern();
        decodedString107 = decode(1678, '\u6e05', 19).intern();
        decodedString108 = decode(1697, '\0', 9).intern();
        decodedString109 = decode(1706, '\0', 20).intern();
        decodedString110 = decode(1726, '\u9462', 4).intern();
        decodedString111 = decode(1730, '\u20bd', 5).intern();
        decodedString112 = decode(1735, '\0', 4).intern();
        decodedString113 = decode(1739, '\0', 5).intern();
        decodedString114 = decode(1744, '\0', 12).intern();
        decodedString115 = decode(1756, '\0', 4).intern();
        decodedString116 = decode(1760, '\0', 7).intern();
        int i = seed + 77;
        lastState = i % 128;
        int parity = i % 2;
    }

    // Decodes `length` chars starting at `offset`, XOR-ing each with its index times the key and the mask.
    private static String decode(int offset, char mask, int length)
    {
        // A length of 0 gives an empty array, the loop body never runs, and the result is an empty
        // string.
        char[] chars = new char[length];
        int index = 0;
        // The ternary yields 2 exactly when index < length, so this is an ordinary bounded loop
        // over every position in the slice.
        while ((index < length ? 2 : 21) == 2)
        {
            // Worked example from the initial seed of 1: step is 100, so lastState becomes 100;
            // nextStep is then 157, so seed becomes 29.
            int step = seed + 99;
            lastState = step % 128;
            int stepParity = step % 2;
            // The encoded char and the mask are widened to long and XOR-ed with index * key. The
            // (int) cast then keeps the low 32 bits and the (char) cast keeps the low 16. Only the
            // low 16 bits of index * key therefore matter, and those depend only on index times
            // the low 16 bits of key, modulo 65536. At index 0 the product is 0, so the result is
            // just encoded char XOR mask. Reading past the end of encodedChars throws
            // ArrayIndexOutOfBoundsException.
            chars[index] = (char) (int) (encodedChars[offset + index] ^ index * key ^ mask);
            index++;
            // Derived from the lastState written two lines above, so the order of these updates
            // decides the sequence seed follows across calls.
            int nextStep = lastState + 57;
            seed = nextStep % 128;
            int nextParity = nextStep % 2;
        }
        // Builds a new string from the filled array. The static initializer then interns it, so
        // equal contents share one instance.
        return new String(chars);
    }

    /**
     * Package-private and not guarded against repeat calls. A second call replaces encodedChars
     * and key with the same values.
     */
    static void loadEncodedChars()
    {
        try
        {
            // 1767 is the sum of all slice lengths, so every offset plus length used by the static
            // initializer fits inside this array.
            char[] chars = new char[1767];
            // getBytes with ISO-8859-1 turns each source char into one byte. asCharBuffer then
            // joins every two consecutive bytes into one char, high byte first under ByteBuffer's
            // default big-endian order. get fills all 1767 slots or throws
            // BufferUnderflowException without a partial result.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1767);
            // Published only after the copy succeeds, so a failure above leaves encodedChars
            // unassigned.
            encodedChars = chars;
            // Set after the buffer so that both fields are assigned together on the success path.
            key = -831711704997658912L;
        }
        catch (Throwable thrown)
        {
            // rethrow never returns normally. Writing throw here tells the compiler that this path
            // ends, and lets the checked UnsupportedEncodingException that getBytes declares pass
            // through without being wrapped or declared.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // Because of erasure the cast to T is not checked at run time, so the original throwable
        // is thrown as is. At the call site T is inferred as an unchecked type, so callers need no
        // throws clause.
        throw (T) thrown;
    }
}
