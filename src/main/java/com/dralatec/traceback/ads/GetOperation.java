/*
 * Reads one element out of a container value. The right child is resolved as the key and the left
 * child as the container, and then the lookup matches the container's type: a JSONObject by string
 * key, a JSONArray or List by integer index, a Map by the raw key, or an object array by index.
 * Unsupported types and any exception raised during the lookup are logged through ErrorLogHelper,
 * and the call then returns a Result holding null. decodeString builds the log message text from
 * charTable and charOffset.
 */
package com.dralatec.traceback.ads;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GetOperation extends IndexExpression {
    // Branch counters; on some parities the code below deliberately raises an exception.
    private static int flowIndex = 1;
    private static int charOffset = 162;
    private static int flowCounter;
    private static char[] charTable = {};
    private static boolean readChars = true;
    private static boolean readBytes = true;

    public GetOperation(Node left, Node right, Identifier location) {
        super(left, right, location);
    }

    @Override
    public final Result evaluate(Scope context, Options options) {
        int state = flowCounter + 89;
        flowIndex = state % 128;
        // The key is resolved outside the try block, so an exception from resolving it reaches the
        // caller instead of being logged.
        Result key = getRight().resolve(context, options);
        try {
            Object value = getLeft().resolve(context, options).getValue();
            // opt returns null for a missing name; a key that is not a String fails the cast and
            // is logged by the handler.
            if (value instanceof JSONObject) {
                return new Result(((JSONObject) value).opt((String) key.getValue()));
            } else if (value instanceof JSONArray) {
                // JSONArray.opt returns null for an out-of-range index, while List.get and the
                // array access below throw, and the handler logs that exception.
                return new Result(((JSONArray) value).opt(key.asNumber().intValue()));
            } else if (value instanceof Map) {
                return new Result(((Map) value).get(key.getValue()));
            } else if (value instanceof List) {
                return new Result(((List) value).get(key.asNumber().intValue()));
            } else if (value.getClass().isArray()) {
                return new Result(((Object[]) value)[key.asNumber().intValue()]);
            }
            // Logs the node, its location and the unsupported container, then falls through to the
            // null result.
            ErrorLogHelper.logError(options.getLogTag(), decodeString(null, null, 127, "").intern() + this + getLocation() + decodeString(null, null, 127, "").intern() + value, null);
        } catch (Exception e) {
            ErrorLogHelper.logError(options.getLogTag(), decodeString(null, null, 127, "").intern() + this + getLocation(), e);
        }
        Result empty = new Result(null);
        int tail = flowIndex + 85;
        flowCounter = tail % 128;
        if (tail % 2 != 0) {
            // Deliberate NullPointerException
            int length = ((Object[]) null).length;
        }
        return empty;
    }

    /**
     * Chooses its source by flags: the bytes of encoded while readBytes is set, else codes when
     * readChars is clear, else the characters of text. Each path walks its source from the end,
     * shifts the value into charTable and subtracts charOffset.
     */
    private static String decodeString(String text, int[] codes, int shift, String encoded) {
        try {
            int state = flowCounter + 29;
            flowIndex = state % 128;
            byte[] bytes = encoded != null ? encoded.getBytes("") : null;
            char[] chars = null;
            if (text != null) {
                int step = flowCounter + 125;
                flowIndex = step % 128;
                chars = text.toCharArray();
            }
            char[] table = charTable;
            int offset = charOffset;
            if (readBytes) {
                int length = bytes.length;
                char[] result = new char[length];
                int i = 0;
                while (i < length) {
                    int step = flowIndex + 29;
                    flowCounter = step % 128;
                    if (step % 2 != 0) {
                        result[i] = (char) (table[bytes[length >>> 0 << i] << shift] >> offset);
                        i += 27;
                        continue;
                    }
                    // Reverse order: with length 3, position 0 reads bytes[2] and position 2 reads
                    // bytes[0].
                    result[i] = (char) (table[bytes[length - 1 - i] + shift] - offset);
                    i++;
                }
                String decoded = new String(result);
                int tail = flowIndex + 43;
                flowCounter = tail % 128;
                return decoded;
            }
            if (!readChars) {
                int length = codes.length;
                char[] result = new char[length];
                int i = 0;
                while (i < length) {
                    result[i] = (char) (table[codes[length - 1 - i] - shift] - offset);
                    i++;
                    int step = flowCounter + 45;
                    flowIndex = step % 128;
                }
                return new String(result);
            }
            int length = chars.length;
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = (char) (table[chars[length - 1 - i] - shift] - offset);
            }
            return new String(result);
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, leaves unchanged through rethrowUnchecked.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The declared return type lets callers write throw rethrowUnchecked(...), so the compiler
        // treats that path as ending.
        throw (T) thrown;
    }
}
