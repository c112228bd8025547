/*
 * Sends a list of strings as one event through an EventDispatcher, as a JSONArray stored under a
 * single key of a JSONObject. sendList forwards any non-empty list. sendFilteredList first drops,
 * and logs, entries longer than a length limit. Both catch any Exception raised in their body and
 * log it through Logger with the list appended instead of passing it on. Keys and log texts come
 * from decode, which maps input bytes, chars or codes through charTable; the static step counters
 * are shared by all methods and rewritten by most calls.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ListEventSender {
    // Counters driving the obfuscated control flow
    private static int stepCount = 1;
    private static int stepParity = 0;
    /**
     * Subtracted from every charTable entry that decode reads.
     */
    private static int charShift = 231;
    private static char[] charTable = {};
    /**
     * decode checks useBytes first, then useChars, and uses the int codes only when both are
     * false.
     */
    private static boolean useChars = true;
    private static boolean useBytes = true;

    public static void sendList(List<String> list, EventDispatcher eventDispatcher) {
        int i;
        // With stepCount 1 this gives 42, which is even, so i becomes 67 and the key is decoded
        // with offset 127; an odd value gives 77 and offset 15.
        stepParity = (stepCount + 41) % 128;
        if (!(stepParity % 2 != 0)) {
            i = (char) 67;
        } else {
            i = (char) 77;
        }
        try {
            String key;
            if (i != 77) {
                key = decode(null, null, 127, "").intern();
                if (!(list != null)) {
                    return;
                }
            } else {
                key = decode(null, null, 15, "").intern();
                if (!(list != null)) {
                    return;
                }
            }
            // An empty list sends nothing, just as a null list returns before this point.
            if (!(list.size() <= 0)) {
                stepCount = (stepParity + 109) % 128;
                int i2 = stepCount % 2;
                eventDispatcher.sendEvent(key, buildJsonArray(list));
                stepCount = (stepParity + 39) % 128;
                int i3 = stepCount % 2;
            }
        } catch (Exception e) {
            // The list is concatenated into the message, so a null list prints as "null".
            Logger.logError(decode(null, null, 127, "").intern(), decode(null, null, 127, "").intern() + list, e, true);
        }
    }

    public static void sendFilteredList(List<String> list, EventDispatcher eventDispatcher) {
        try {
            List<String> accepted = new ArrayList<>();
            // A null list throws here, and the catch below logs the resulting exception.
            Iterator<String> it = list.iterator();
            while (true) {
                if ((it.hasNext() ? ':' : 'D') == 'D') {
                    break;
                }
                stepCount = (stepParity + 123) % 128;
                int i = stepCount % 2;
                String next = it.next();
                // The limit depends on the counter: an even stepCount allows 41 chars and an odd
                // one 50, e.g. stepParity 0 gives stepCount 123, so a 45-char entry is kept, while
                // an even count would drop it.
                if ((next.length() > (i == 0 ? 41 : 50))) {
                    String tag = decode(null, null, 127, "").intern();
                    // A rejected entry is logged between two decoded texts and left out of
                    // accepted.
                    LogUtils.ExtLogError(tag, decode(null, null, 127, "").intern() + next + decode(null, null, 127, "").intern());
                } else {
                    accepted.add(next);
                }
            }
            String key = decode(null, null, 127, "").intern();
            // If every entry was rejected, no event is sent.
            if (accepted.size() > 0) {
                stepCount = (stepParity + 103) % 128;
                int i2 = stepCount % 2;
                eventDispatcher.sendEvent(key, buildJsonArray(accepted));
            }
        } catch (Exception e) {
            Logger.logError(decode(null, null, 127, "").intern(), decode(null, null, 127, "").intern() + list, e, true);
        }
    }

    /**
     * Returns an empty JSONObject for a null or empty list; otherwise the JSONArray is stored
     * under one decoded key, and if that put fails the error is logged and the object is returned
     * without the array.
     */
    private static JSONObject buildJsonArray(List<String> list) {
        JSONObject json = new JSONObject();
        if ((list != null ? '\r' : 'Q') != 'Q') {
            stepParity = (stepCount + 105) % 128;
            int i = stepParity % 2;
            if ((list.size() == 0 ? (char) 1 : (char) 0) == 0) {
                JSONArray array = new JSONArray();
                // Items are added in list order, so the event keeps the caller's order.
                for (String item : list) {
                    array.put(item);
                }
                try {
                    json.put(decode(null, null, 127, "").intern(), array);
                } catch (JSONException e) {
                    LogUtils.ExtLogError(decode(null, null, 127, "").intern(), decode(null, null, 127, "").intern() + e.getLocalizedMessage());
                    return json;
                }
                stepParity = (stepCount + 5) % 128;
                int i2 = stepParity % 2;
                return json;
            }
        }
        stepCount = (stepParity + 107) % 128;
        int i3 = stepCount % 2;
        return json;
    }

    // Maps the reversed input through the char table, taking bytes, chars or codes as input
    private static String decode(String text, int[] codes, int offset, String encoded) {
        // Output is reversed: char i comes from input element length-1-i, looked up in charTable
        // at element + offset for bytes or element - offset for chars and codes, then reduced by
        // charShift; e.g. bytes b0, b1, b2 yield table[b2+offset], table[b1+offset] and
        // table[b0+offset], each minus charShift.
        try {
            byte[] bytes = null;
            if (encoded != null) {
                stepParity = (stepCount + 99) % 128;
                int i5 = stepParity % 2;
                bytes = encoded.getBytes("");
            }
            char[] chars = text != null ? text.toCharArray() : null;
            char[] table = charTable;
            int shift = charShift;
            if (useBytes) {
                stepParity = (stepCount + 113) % 128;
                int i8 = stepParity % 2;
                int length = bytes.length;
                char[] decoded = new char[length];
                for (int i = 0; i < length; i++) {
                    stepParity = (stepCount + 113) % 128;
                    int i9 = stepParity % 2;
                    // Java bytes are signed, so with offset 127 a byte of -1 reads table[126] and
                    // the index runs from -1 to 254.
                    decoded[i] = (char) (table[bytes[length - 1 - i] + offset] - shift);
                }
                String result = new String(decoded);
                stepCount = (stepParity + 43) % 128;
                if (stepCount % 2 == 0) {
                    Object[] objArr = null;
                    int length2 = objArr.length;
                }
                return result;
            }
            if (useChars) {
                int length = chars.length;
                char[] decoded = new char[length];
                for (int i = 0; i < length; i++) {
                    decoded[i] = (char) (table[chars[length - 1 - i] - offset] - shift);
                }
                return new String(decoded);
            }
            int length = codes.length;
            char[] decoded = new char[length];
            for (int i = 0; i < length; i++) {
                stepCount = (stepParity + 13) % 128;
                int i13 = stepCount % 2;
                decoded[i] = (char) (table[codes[length - 1 - i] - offset] - shift);
            }
            return new String(decoded);
        } catch (Throwable thrown) {
            // Any Throwable, including the checked exception getBytes can throw, is passed on
            // unwrapped and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
