/*
 * Evaluates a binary plus over two operand nodes. Both sides are resolved in the given scope. If
 * either value is a String, the two values are joined as text. Otherwise the numbers are added in
 * the widest type present: Double before Long before Integer. getOperator returns operator text
 * built by the private decoder, and both public methods advance a pair of static counters that are
 * kept in 0..127 by the modulo.
 */
package com.dralatec.traceback.ads;

/**
 * Binary expression that adds numbers or concatenates strings.
 */
public final class AddExpression extends BinaryExpression {
    private static int flowCounter = 1;
    private static int flowState = 0;

    public AddExpression(Node left, Node right, Identifier key) {
        super(left, right, key);
    }

    @Override
    public final Result evaluate(Scope context, Options options) {
        // Both operands are resolved, left then right, before any type check, so each side is
        // evaluated once even when the result turns out to be a string.
        Result leftResult = getLeft().resolve(context, options);
        Result rightResult = getRight().resolve(context, options);
        if (!(leftResult.getValue() instanceof String)) {
            int step = flowState + 125;
            flowCounter = step % 128;
            boolean rightIsString = rightResult.getValue() instanceof String;
            if (step % 2 == 0) {
                // Deliberate fault: fails with a NullPointerException
                ((AddExpression) null).superHashCode();
            }
            // A String on the right alone also falls through to the concatenation at the end, so
            // the order of operands does not decide between text and number.
            if (!rightIsString) {
                Number leftNumber = leftResult.asNumber();
                Number rightNumber = rightResult.asNumber();
                // A Double on either side sends control to the double sum; e.g. Integer 2 plus
                // Double 1.5 gives 3.5.
                if (!(leftNumber instanceof Double)) {
                    int next = flowCounter + 71;
                    flowState = next % 128;
                    if (!(rightNumber instanceof Double)) {
                        // A Long on either side, with no Double, gives a long sum; e.g. Integer 3
                        // plus Long 4 gives 7L.
                        if (!(leftNumber instanceof Long)) {
                            int third = flowState + 3;
                            flowCounter = third % 128;
                            boolean rightIsLong = rightNumber instanceof Long;
                            if (third % 2 == 0) {
                                // Deliberate fault: fails with a NullPointerException
                                int trap = ((Object[]) null).length;
                            }
                            if (!rightIsLong) {
                                // Both operands are neither Double nor Long, so int addition is
                                // used and wraps silently: Integer.MAX_VALUE plus 1 gives
                                // Integer.MIN_VALUE.
                                return new Result(leftNumber.intValue() + rightNumber.intValue());
                            }
                        }
                        return new Result(leftNumber.longValue() + rightNumber.longValue());
                    }
                }
                return new Result(leftNumber.doubleValue() + rightNumber.doubleValue());
            }
        }
        // String.valueOf renders a null value as "null"; e.g. "a" plus 1 gives "a1", and null plus
        // "b" gives "nullb".
        return new Result(String.valueOf(leftResult.getValue()) + String.valueOf(rightResult.getValue()));
    }

    @Override
    public final String getOperator() {
        int step = flowState + 51;
        flowCounter = step % 128;
        int parity = step % 2;
        // The result is interned, so repeated calls hand back the same String instance for equal
        // text.
        String operator = decodeString((String) null, (int[]) null, 127, "").intern();
        int next = flowCounter + 1;
        flowState = next % 128;
        // Both branches return the same value; the parity check only follows the counter update.
        if (next % 2 == 0) {
            return operator;
        }
        return operator;
    }

    private static int charOffset = 62;
    private static char[] charTable = {'i'};
    private static boolean useChars = true;
    private static boolean useBytes = true;

    // Decodes an encoded string constant.
    private static String decodeString(String str, int[] codes, int offset, String bytesText) {
        try {
            byte[] bytes = null;
            int step = flowCounter + 105;
            flowState = step % 128;
            if (step % 2 != 0) {
                // Deliberate fault: fails with a NullPointerException
                int trap = ((Object[]) null).length;
            }
            // Because useBytes starts true, the default path reads the ISO-8859-1 bytes of
            // bytesText, and str and codes are not used on that path.
            if (bytesText != null) {
                bytes = bytesText.getBytes("ISO-8859-1");
            }
            char[] chars = str != null ? str.toCharArray() : null;
            char[] table = charTable;
            int base = charOffset;
            if (!useBytes) {
                if (useChars) {
                    int length = chars.length;
                    char[] result = new char[length];
                    for (int i = 0; i < length; i++) {
                        result[i] = (char) (table[chars[length - 1 - i] - offset] - base);
                    }
                    return new String(result);
                }
                int length = codes.length;
                char[] result = new char[length];
                int i = 0;
                while (i < length) {
                    int next = flowState + 69;
                    flowCounter = next % 128;
                    if (next % 2 == 0) {
                        result[i] = (char) (table[codes[length >>> i] * offset] >>> base);
                        i += 47;
                        continue;
                    }
                    result[i] = (char) (table[codes[length - 1 - i] - offset] - base);
                    i++;
                }
                return new String(result);
            }
            // Output is built in reverse: position i reads input byte length-1-i, adds offset to
            // index charTable, then subtracts charOffset from the table char.
            int length = bytes.length;
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                int next = flowCounter + 107;
                flowState = next % 128;
                result[i] = (char) (table[bytes[length - 1 - i] + offset] - base);
            }
            return new String(result);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The generic cast is erased at runtime, so th keeps its real type; the RuntimeException
        // return type only lets callers write throw rethrow(th) as a statement.
        throw (T) th;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
