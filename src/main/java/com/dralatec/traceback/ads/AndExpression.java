package com.dralatec.traceback.ads;

/**
 * A logical AND expression over two {@link Node}s.
 * <p>
 * The right node is only resolved when the left one is truthy; the expression
 * evaluates to {@link Boolean#TRUE} only if both are truthy.
 * </p>
 */
public final class AndExpression extends BinaryExpression {
    // Control-flow guard state.
    private static int counter;
    private static int seed2 = 1;
    private static int[] cipherKeys = {};

  public AndExpression(final Node left, final Node right, final Identifier location) {
    super(left, right, location);
  }

  @Override
  public final Result evaluate(final Scope context, final Options options) {
    boolean leftTruthy = getLeft().resolve(context, options).isTruthy();
    boolean result = true;
    if (leftTruthy && getRight().resolve(context, options).isTruthy()) {
      int step = counter + 21;
      seed2 = step % 128;
      int next = counter + 79;
      seed2 = next % 128;
    } else {
      result = false;
    }
    Boolean value = result;
    return new Result(value);
  }

  @Override
  public final String getOperator() {
      int step = seed2 + 11;
      counter = step % 128;
      String operator = decodeSymbol(new int[] {-839003447, 225101230}, 2).intern();
      int next = seed2 + 25;
      counter = next % 128;
      return operator;
  }

    // Deciphers the given blocks and returns the first len characters.
    private static String decodeSymbol(int[] key, int len) {
        int step = counter + 83;
        seed2 = step % 128;
        char[] charKeys = new char[4];
        char[] tmp = new char[key.length << 1];
        int[] actualKeys = (int[]) cipherKeys.clone();
        int next = counter + 27;
        seed2 = next % 128;
        for (int i = 0; i < key.length; i += 2) {
            charKeys[0] = (char) (key[i] >> 16);
            charKeys[1] = (char) key[i];
            int following = i + 1;
            charKeys[2] = (char) (key[following] >> 16);
            charKeys[3] = (char) key[following];
            BlockCipher.processBlock(charKeys, actualKeys, false);
            int position = i << 1;
            tmp[position] = charKeys[0];
            tmp[position + 1] = charKeys[1];
            tmp[position + 2] = charKeys[2];
            tmp[position + 3] = charKeys[3];
        }

        return new String(tmp, 0, len);
    }
}
