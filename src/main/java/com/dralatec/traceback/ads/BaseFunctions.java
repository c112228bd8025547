/*
 * Static helpers shared by function classes that take their arguments as a positional list. getArg
 * reads one element and checks its runtime type. getListArg builds on it to fetch an optional list
 * argument. resolveMethod reads a string argument and passes it to findMethod, which asks the
 * Options context for a registered ActionCallback and throws NoSuchMethodException when none comes
 * back. Subclasses inherit these helpers to unpack their argument lists.
 */
package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.List;

public class BaseFunctions {
    /**
     * Lookup table used by decodeChars: an adjusted source value indexes it, and the entry minus
     * decodeCount gives the output char.
     */
    private static char[] decode = {};
    private static int decodeCount = 134;
    /**
     * These flags pick decodeChars' input: decodeBool2 true reads bytes, otherwise decodeBool1
     * true reads chars and false reads the int codes.
     */
    private static boolean decodeBool1 = true;
    private static boolean decodeBool2 = true;

    @SuppressWarnings("unchecked")
    public static <T> T getArg(final List<Object> list, final int n, final Class<T> clazz) {
        final Object value = list.get(n);
        if (value != null) {
            // A null element skips the check and is returned as null, and an index past the end
            // throws from list.get. The check accepts subclasses, so an Integer passes for
            // Number.class, but a String fails for List.class and throws ClassCastException.
            if (!clazz.isAssignableFrom(value.getClass())) {
                throw new ClassCastException(new StringBuilder()
                        .append(decodeChars(null, null, 127, "").intern())
                        .append(value.getClass().getName())
                        .append(decodeChars(null, null, 127, "").intern())
                        .append(clazz.getName())
                        .toString());
            }
        }
        return (T) value;
    }

    protected static ActionCallback resolveMethod(final Options context, final List<Object> list, final int n) throws NoSuchMethodException {
        return findMethod(context, getArg(list, n, String.class));
    }

    protected static ActionCallback findMethod(final Options context, final String name) throws NoSuchMethodException {
        final ActionCallback handler = context.findHandler(name);
        if (handler != null) {
            return handler;
        }
        throw new NoSuchMethodException(new StringBuilder()
                .append(decodeChars(null, null, 127, "").intern())
                .append(name)
                .append(decodeChars(null, null, 127, "").intern())
                .toString());
    }

    protected static List<Object> getListArg(final List<Object> list, final int n) {
        List<Object> listArg;
        // For a list of size 2, n = 2 gives a new empty list, and so does an element such as a
        // String. A null element falls through to getArg and comes back as null, not as an empty
        // list.
        if (list.size() <= n || !(list.get(n) == null || List.class.isAssignableFrom(list.get(n).getClass()))) {
            listArg = new ArrayList<Object>();
        }
        else {
            listArg = getArg(list, n, List.class);
        }
        return listArg;
    }

    // maps reversed source values through the table, reading bytes, chars or codes depending on the flags
    private static String decodeChars(final String charSource, final int[] codes, final int base, final String byteSource) {
        try {
            final byte[] bytes = byteSource != null ? byteSource.getBytes("") : null;
            final char[] chars = charSource != null ? charSource.toCharArray() : null;
            final char[] table = decode;
            final int offset = decodeCount;
            if (!decodeBool2) {
                if (decodeBool1) {
                    final int length = chars.length;
                    final char[] result = new char[length];
                    for (int i = 0; i < length; i++) {
                        // Output position i reads the input from its end, so the result is the
                        // mapped source in reverse order.
                        result[i] = (char) (table[chars[length - 1 - i] - base] - offset);
                    }
                    return new String(result);
                }
                final int length = codes.length;
                final char[] result = new char[length];
                for (int i = 0; i < length; i++) {
                    result[i] = (char) (table[codes[length - 1 - i] - base] - offset);
                }
                return new String(result);
            }
            // The byte path adds base to each value, where the char and code paths subtract it.
            final int length = bytes.length;
            final char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = (char) (table[bytes[length - 1 - i] + base] - offset);
            }
            return new String(result);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable leaves unchanged while the
        // RuntimeException return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
