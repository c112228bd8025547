/*
 * Base for numeric ordering comparisons. It passes both operands and the location on to
 * ComparisonExpression and makes compareObjects, the path taken for non-numeric values, always
 * fail. The failure message joins two decoded text parts with the left and right values.
 * decodeString builds each part from a key block that CharMixer mixes at each position, and every
 * call steps the static seed and counter fields.
 */
package com.dralatec.traceback.ads;

/**
 * A comparison expression over two {@link Node}s whose values must be numeric.
 * <p>
 * Comparing values that are not numbers throws a {@link RuntimeException}.
 * </p>
 */
public abstract class OrderingExpression extends ComparisonExpression {
    private static long keyLong;
    // Control-flow guard state.
    private static int seed = 1;
    private static char keyChar;
    private static int counter;
    private static int keyMask = -1220861437;

  public OrderingExpression(final Node left, final Node right, final Identifier location) {
    super(left, right, location);
  }

  @Override
  final boolean compareObjects(final Object left, final Object right) {
      // The message reads: part one, left, part two, right. Each value goes through
      // StringBuilder.append, so a null shows as "null".
      throw new RuntimeException(
              new StringBuilder().append(decodeString(-2003296584, "",
                      '\u402d', "", "\0\0\0\0").intern())
                      .append(left)
                      .append(decodeString(113882585, "",
                              '\ud32b', "", "\0\0\0\0").intern())
                      .append(right).toString());

  }

    // Decodes a string by mixing a working block with the key characters for each position.
    private static String decodeString(int vv, String z, char encValue, String asuz, String ffxz) {
        // The key and text arrays are cloned before they change, so the strings passed in stay
        // untouched. z and ffxz must be non-null for those clones.
        char[] keySource = ffxz != null ? ffxz.toCharArray() : null;
        char[] zChars = asuz != null ? asuz.toCharArray() : null;
        char[] encSource = null;
        if (z != null) {
            int step = seed + 89;
            counter = step % 128;
            encSource = z.toCharArray();
        }
        char[] encChars = encSource.clone();
        char[] xorKey = keySource.clone();
        encChars[0] = (char) (encValue ^ encChars[0]);
        xorKey[2] += (char) vv;

        int length = zChars.length;
        char[] rawChars = new char[length];
        int next = counter + 45;
        seed = next % 128;
        int i = 0;
        while (i < length) {
            int step = seed + 95;
            counter = step % 128;
            if (step % 2 != 0) {
                CharMixer.mix(encChars, xorKey, i);
                rawChars[i] = (char) (int) ((zChars[i] ^ encChars[(i >> 4) / 3] ^ keyLong | keyMask) - keyChar);
                i += 50;
                continue;
            }
            CharMixer.mix(encChars, xorKey, i);
            // Each output char mixes the text char with encChars[(i + 3) % 4], so position 0 reads
            // block entry 3, and with the three static keys.
            rawChars[i] = (char) (int) (zChars[i] ^ encChars[(i + 3) % 4] ^ keyLong ^ keyMask ^ keyChar);
            i++;
        }
        return new String(rawChars);
    }
}
