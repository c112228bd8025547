/*
 * Static accessors that pass through the Options context or its agent and connector to reach the
 * context object, current time, last touch, current activity and SDK version strings.
 * addEventExpander is the only instance method. It turns a handler name in the argument list into
 * an ExpanderAdapter and registers it with the context. decodeString assembles strings from slices
 * of a shared char table.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;

import com.dralatec.traceback.i.CreativeInfo;

import java.util.List;

import org.json.JSONObject;

public final class ContextAccess extends BaseFunctions {
    /**
     * Source chars for decodeString, which copies a slice into a new array before changing
     * anything, so the table itself is never modified.
     */
    private static char[] decodeTable = {};

    public static Object getConnector(final Options context) {
        return context.getConnector();
    }

    public static Object getContext(final Options context) {
        return context.getContext();
    }

    public static long getCurrentTimeInMillis(final Options context) {
        return context.getAgent().currentTimeInMilis();
    }

    public static JSONObject getLastTouch2(final Options context) {
        return context.getAgent().getLastTouch();
    }

    public static Activity getCurrentActivity2(final Options context) {
        return context.getAgent().getCurrentActivity();
    }

    public static CreativeInfo createCreativeInfo() {
        return new CreativeInfo();
    }

    /**
     * Argument 0 must be the name of a handler registered in the context, or NoSuchMethodException
     * is thrown. The adapter keeps this scope and context for later calls, and null is returned as
     * the function result.
     */
    public final Object addEventExpander(final Options context, final List<Object> list, final Scope scope) throws NoSuchMethodException {
        context.addEventExpander(new ExpanderAdapter(this, resolveMethod(context, list, 0), scope, context));
        return null;
    }

    public static String getSdkVersion2(final Options context) {
        return context.getConnector().getSdkVersion();
    }

    public static String getFullSdkVersion2(final Options context) {
        return context.getConnector().getFullSdkVersion();
    }

    public static String decodeLiteral() {
        return decodeString(true, "", new int[]{}).intern();
    }

    // coords: start in the table, length, value subtracted from each char, rotation
    private static String decodeString(boolean reverse, String dataString, int[] coords) {
        try {
            byte[] decodeInput = null;
            if (dataString != null) {
                decodeInput = dataString.getBytes("ISO-8859-1");
            }
            // coords must hold at least four entries, and start plus length must lie inside
            // decodeTable.
            int startPos = coords[0];
            int dataLen = coords[1];
            int secondCharOffset = coords[2];
            int shift = coords[3];
            char[] charArray2 = new char[dataLen];
            System.arraycopy(decodeTable, startPos, charArray2, 0, dataLen);
            char[] chars;
            // Each input byte acts as a flag: the output char is the table char doubled, plus one
            // when the byte is 1, minus the previous output char. Table values 50 and 60 with
            // flags 0 and 1 give 100, then 120 + 1 - 100 = 21.
            if (decodeInput != null) {
                chars = new char[dataLen];
                char prevChar = '\0';
                for (int i = 0; i < dataLen; i++) {
                    if (decodeInput[i] != 1) {
                        chars[i] = (char) ((charArray2[i] << 1) - prevChar);
                    } else {
                        chars[i] = (char) ((charArray2[i] << 1) + 1 - prevChar);
                    }
                    prevChar = chars[i];
                }
            } else {
                chars = charArray2;
            }
            // This rotates left by shift: with length 5 and shift 2, ABCDE becomes CDEAB, because
            // copy[0..2) moves to the end and copy[2..5) moves to the front.
            if (shift > 0) {
                char[] copy = new char[dataLen];
                System.arraycopy(chars, 0, copy, 0, dataLen);
                int offset = dataLen - shift;
                System.arraycopy(copy, 0, chars, offset, shift);
                System.arraycopy(copy, shift, chars, 0, offset);
            }
            char[] result;
            if (reverse) {
                result = new char[dataLen];
                for (int i = 0; i < dataLen; i++) {
                    result[i] = chars[dataLen - i - 1];
                }
            } else {
                result = chars;
            }
            // The same amount is subtracted from every char, so applying it after the rotation and
            // reversal gives the same chars as applying it before.
            if (secondCharOffset > 0) {
                for (int i = 0; i < dataLen; i++) {
                    result[i] -= coords[2];
                }
            }
            return new String(result);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
