package com.dralatec.traceback.ads;

public class NetworkDescriptor {

  private static int stateA;
  private static char keyChar = '\u0004';
  private static int stateB = 1;
  private static char[] charTable = {};

  private String first;
  private String second;
  private String third;
  private String fourth;

  NetworkDescriptor(String first, String second, String third, String fourth, byte marker) {
    this(first, second, third, fourth);
  }

  private NetworkDescriptor(String first, String second, String third, String fourth) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  public final String getFirst() {
    int counter = stateA + 71;
    stateB = counter % 128;
    int parity = counter % 2;
    String str = this.first;
    try {
      int guard = stateA + 37;
      stateB = guard % 128;
      if ((guard % 2 == 0 ? '_' : 28) != 28) {
        int length = ((Object[]) null).length;
      }
      return str;
    } catch (Throwable e) {
      throw e;
    }
  }

  public final String getThird() {
    String str;
    int counter = stateB + 59;
    stateA = counter % 128;
    if ((counter % 2 != 0 ? 26 : 15) == 26) {
      str = this.third;
      ((NetworkDescriptor) null).superHashCode();
    } else {
      str = this.third;
    }
    return str;
  }

  public final String join() {
    String text = new StringBuilder().append(decode((byte) 19, 9, "").intern()).append(first).append(decode((byte) 81, 1, "").intern()).append(second).append(decode((byte) 33, 5, "").intern()).append(third).append(decode((byte) 65, 1, "").intern()).append(fourth).toString();
    int counter = stateA + 125;
    stateB = counter % 128;
    int parity = counter % 2;
    return text;
  }

  // Decodes character pairs through the character table.
  private static String decode(byte shift, int length, String source) {
    Object chars = source;
    int counter = stateB + 75;
    stateA = counter % 128;
    int parity = counter % 2;
    int index = 0;
    if (source != null) {
      int guard = stateA + 15;
      stateB = guard % 128;
      if (guard % 2 == 0) {
        chars = source.toCharArray();
        try {
          int probe = 16 / 0;
        } catch (Throwable e) {
          throw e;
        }
      } else {
        chars = source.toCharArray();
      }
    }
    char[] input = (char[]) chars;
    char[] table = charTable;
    char key = keyChar;
    char[] out = new char[length];
    if (length % 2 != 0) {
      length--;
      out[length] = (char) (input[length] - shift);
    }
    if ((length > 1 ? 67 : 22) == 67) {
      int tick = stateA + 75;
      stateB = tick % 128;
      int tickParity = tick % 2;
      for (; index < length; index += 2) {
        char firstChar = input[index];
        int next = index + 1;
        char secondChar = input[next];
        if (firstChar == secondChar) {
          int step = stateB + 21;
          stateA = step % 128;
          int stepParity = step % 2;
          out[index] = (char) (firstChar - shift);
          out[next] = (char) (secondChar - shift);
        } else {
          int firstRow = IntMath.divide(firstChar, key);
          int firstColumn = IntMath.remainder(firstChar, key);
          int secondRow = IntMath.divide(secondChar, key);
          int secondColumn = IntMath.remainder(secondChar, key);
          if ((firstColumn == secondColumn ? 69 : 87) != 69) {
            if (firstRow == secondRow) {
              int firstShifted = IntMath.previousIndex(firstColumn, key);
              int secondShifted = IntMath.previousIndex(secondColumn, key);
              int firstPos = IntMath.multiplyAdd(firstRow, firstShifted, key);
              int secondPos = IntMath.multiplyAdd(secondRow, secondShifted, key);
              out[index] = table[firstPos];
              out[next] = table[secondPos];
            } else {
              int firstPos = IntMath.multiplyAdd(firstRow, secondColumn, key);
              int secondPos = IntMath.multiplyAdd(secondRow, firstColumn, key);
              out[index] = table[firstPos];
              out[next] = table[secondPos];
              int step = stateA + 79;
              stateB = step % 128;
              int stepParity = step % 2;
            }
          } else {
            int firstShifted = IntMath.previousIndex(firstRow, key);
            int secondShifted = IntMath.previousIndex(secondRow, key);
            int firstPos = IntMath.multiplyAdd(firstShifted, firstColumn, key);
            int secondPos = IntMath.multiplyAdd(secondShifted, secondColumn, key);
            out[index] = table[firstPos];
            out[next] = table[secondPos];
          }
        }
      }
    }
    return new String(out);
  }

  public static final class PackedDescriptor extends NetworkDescriptor {
    private static int stateB = 1;
    private static int stateA;
    private static int[] intTable = {};

    public PackedDescriptor(String first, String third) {
      super(first, decodeInts(new int[]{}, 4).intern(), third, decodeInts(new int[]{}, 8).intern(), (byte) 0);
    }

    // Unpacks the ints into characters and runs them through the block cipher.
    private static String decodeInts(int[] packed, int length) {
      int counter = stateB + 123;
      stateA = counter % 128;
      char[] block;
      char[] out;
      int[] key;
      int index;
      if (counter % 2 == 0) {
        block = new char[4];
        out = new char[(packed.length << 1)];
        key = (int[]) intTable.clone();
        index = 0;
      } else {
        block = new char[3];
        out = new char[(packed.length + 1)];
        key = (int[]) intTable.clone();
        index = 1;
      }
      while (index < packed.length) {
        block[0] = (char) (packed[index] >> 16);
        block[1] = (char) packed[index];
        int next = index + 1;
        block[2] = (char) (packed[next] >> 16);
        block[3] = (char) packed[next];
        BlockCipher.processBlock(block, key, false);
        int pos = index << 1;
        out[pos] = block[0];
        out[pos + 1] = block[1];
        out[pos + 2] = block[2];
        out[pos + 3] = block[3];
        index += 2;
      }
      String str = new String(out, 0, length);
      try {
        int guard = stateB + 21;
        stateA = guard % 128;
        if ((guard % 2 != 0 ? 'A' : 8) != 8) {
          int probe = ((Object[]) null).length;
        }
        return str;
      } catch (Throwable e) {
        throw e;
      }
    }
  }

  public static final class OffsetDescriptor extends NetworkDescriptor {
    private static int stateA;
    private static int stateB = 1;
    private static short[] shortTable;
    private static byte[] byteTable = {};
    private static int charOffset = -1550841770;
    private static int sizeOffset = 111;
    private static int baseOffset = 2128406784;

    public OffsetDescriptor(String first, String third) {
      super(first, decodeChars((byte) -101, -112, (short) 0, -2128406784, 1550841869).intern(), third, decodeChars((byte) 94, -112, (short) 0, -2128406780, 1550841876).intern(), (byte) 0);
    }

    // Builds the string by walking the byte (or short) table backwards from the offset.
    private static String decodeChars(byte mask, int lengthSeed, short adjust, int offset, int seed) {
      StringBuilder builder = new StringBuilder();
      int count = lengthSeed + sizeOffset;
      int extra = 0;
      int produced = 1;
      int fromTable;
      if ((count == -1 ? 25 : 15) != 25) {
        fromTable = 0;
      } else {
        int counter = stateA + 107;
        stateB = counter % 128;
        int parity = counter % 2;
        int guard = stateA + 93;
        stateB = guard % 128;
        int guardParity = guard % 2;
        fromTable = 1;
      }
      if (fromTable != 0) {
        byte[] bytes = byteTable;
        if (bytes != null) {
          int counter = stateB + 45;
          stateA = counter % 128;
          count = (byte) ((counter % 2 != 0 ? bytes[offset << baseOffset] : bytes[baseOffset + offset]) + sizeOffset);
        } else {
          count = (short) (shortTable[baseOffset + offset] + sizeOffset);
        }
      }
      if (count > 0) {
        int start = offset + count - 2 + baseOffset;
        if (fromTable != 0) {
          int counter = stateB + 5;
          stateA = counter % 128;
          int parity = counter % 2;
          extra = 1;
        }
        int position = start + extra;
        char current = (char) (seed + charOffset);
        builder.append(current);
        while (produced < count) {
          int tick = stateA + 87;
          stateB = tick % 128;
          int nextPosition;
          short delta;
          if (tick % 2 == 0) {
            byte[] bytes = byteTable;
            try {
              int probe = ((Object[]) null).length;
            } catch (Throwable e) {
              throw e;
            }
            if (bytes == null) {
              short[] shorts = shortTable;
              nextPosition = position - 1;
              delta = (short) (shorts[position] + adjust);
            } else {
              byte[] table = byteTable;
              nextPosition = position - 1;
              delta = (byte) (table[position] + adjust);
            }
          } else if (byteTable == null) {
            short[] shorts = shortTable;
            nextPosition = position - 1;
            delta = (short) (shorts[position] + adjust);
          } else {
            byte[] table = byteTable;
            nextPosition = position - 1;
            delta = (byte) (table[position] + adjust);
          }
          current += delta ^ mask;
          position = nextPosition;
          builder.append(current);
          produced++;
          int step = stateB + 79;
          stateA = step % 128;
          int stepParity = step % 2;
        }
      }
      return builder.toString();
    }
  }

  public static final class NameValuePair extends NetworkDescriptor {
    private static int stateA = 1;
    private static char keyChar = '\u0003';
    private static int stateB;
    private static char[] charTable = {};

    public NameValuePair(String first, String third) {
      super(first, decodeString((byte) 43, 2, "").intern(), third, decodeString((byte) 30, 6, "").intern(), (byte) 0);
    }

    // Decodes character pairs through the character table.
    private static String decodeString(byte shift, int length, String source) {
      char[] input;
      if (source != null) {
        input = source.toCharArray();
      } else {
        input = null;
      }
      char[] table = charTable;
      char key = keyChar;
      char[] out = new char[length];
      if (length % 2 != 0) {
        length--;
        out[length] = (char) (input[length] - shift);
      }
      if (length > 1) {
        for (int index = 0; index < length; index += 2) {
          int counter = stateB + 11;
          stateA = counter % 128;
          int parity = counter % 2;
          char firstChar = input[index];
          int next = index + 1;
          char secondChar = input[next];
          if (firstChar == secondChar) {
            int guard = stateA + 25;
            stateB = guard % 128;
            if (guard % 2 != 0) {
              out[index] = (char) (firstChar * shift);
              out[index / 0] = (char) (secondChar >>> shift);
            } else {
              out[index] = (char) (firstChar - shift);
              out[next] = (char) (secondChar - shift);
            }
          } else {
            int firstRow = IntMath.divide(firstChar, key);
            int firstColumn = IntMath.remainder(firstChar, key);
            int secondRow = IntMath.divide(secondChar, key);
            int secondColumn = IntMath.remainder(secondChar, key);
            if (firstColumn == secondColumn) {
              int step = stateB + 35;
              stateA = step % 128;
              int stepParity = step % 2;
              int firstShifted = IntMath.previousIndex(firstRow, key);
              int secondShifted = IntMath.previousIndex(secondRow, key);
              int firstPos = IntMath.multiplyAdd(firstShifted, firstColumn, key);
              int secondPos = IntMath.multiplyAdd(secondShifted, secondColumn, key);
              out[index] = table[firstPos];
              out[next] = table[secondPos];
            } else if (firstRow == secondRow) {
              int step = stateB + 79;
              stateA = step % 128;
              int stepParity = step % 2;
              int firstShifted = IntMath.previousIndex(firstColumn, key);
              int secondShifted = IntMath.previousIndex(secondColumn, key);
              int firstPos = IntMath.multiplyAdd(firstRow, firstShifted, key);
              int secondPos = IntMath.multiplyAdd(secondRow, secondShifted, key);
              out[index] = table[firstPos];
              out[next] = table[secondPos];
            } else {
              int firstPos = IntMath.multiplyAdd(firstRow, secondColumn, key);
              int secondPos = IntMath.multiplyAdd(secondRow, firstColumn, key);
              out[index] = table[firstPos];
              out[next] = table[secondPos];
            }
          }
        }
      }
      return new String(out);
    }
  }

  public static final class ShortPackedDescriptor extends NetworkDescriptor {
    private static int stateA;
    private static int stateB = 1;
    private static int[] intTable = {};

    public ShortPackedDescriptor(String first, String third) {
      super(first, unpackInts(new int[]{}, 2).intern(), third, unpackInts(new int[]{}, 6).intern(), (byte) 0);
    }

    // Unpacks the ints into characters and runs them through the block cipher.
    private static String unpackInts(int[] packed, int length) {
      char[] block;
      char[] out;
      Object keyCopy;
      int counter = stateB + 83;
      stateA = counter % 128;
      if (counter % 2 == 0) {
        block = new char[4];
        out = new char[(packed.length << 1)];
        keyCopy = intTable.clone();
      } else {
        block = new char[2];
        out = new char[(packed.length >>> 0)];
        keyCopy = intTable.clone();
      }
      int[] key = (int[]) keyCopy;
      for (int index = 0; index < packed.length; index += 2) {
        int guard = stateA + 65;
        stateB = guard % 128;
        int parity = guard % 2;
        block[0] = (char) (packed[index] >> 16);
        block[1] = (char) packed[index];
        int next = index + 1;
        block[2] = (char) (packed[next] >> 16);
        block[3] = (char) packed[next];
        BlockCipher.processBlock(block, key, false);
        int pos = index << 1;
        out[pos] = block[0];
        out[pos + 1] = block[1];
        out[pos + 2] = block[2];
        out[pos + 3] = block[3];
      }
      return new String(out, 0, length);
    }
  }

  private int superHashCode() {
    return super.hashCode();
  }
}
