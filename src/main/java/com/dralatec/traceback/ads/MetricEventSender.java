/*
 * Sends one metric as an event: a JSONObject holding the name, the numeric value and the detail
 * under three decoded keys, dispatched under a decoded event name. A JSONException from building
 * it is logged rather than thrown, and then nothing is sent. decode rebuilds each key from
 * byteTable or shortTable, starting from firstChar plus charBase and deriving each later char from
 * the previous one and a table entry.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class MetricEventSender {
    // Counters driving the obfuscated control flow
    private static int stepCount = 1;
    private static int stepParity = 0;
    private static byte[] byteTable = {};
    private static short[] shortTable;
    /**
     * charBase is added to firstChar, lengthBias to length and indexBase to index inside decode.
     */
    private static int charBase = 1838505812;
    private static int lengthBias = 32;
    /**
     * For example, index 2035831284 plus this base gives table position 0.
     */
    private static int indexBase = -2035831284;

    public static void sendMetric(String name, double value, String detail, EventDispatcher eventDispatcher) {
        JSONObject json = new JSONObject();
        try {
            json.put(decode((byte) (-72), -33, (short) 0, 2035831284, -1838505707).intern(), name);
            // org.json throws JSONException for a NaN or infinite double, so such a value lands in
            // the catch below.
            json.put(decode((byte) 113, -33, (short) 0, 2035831288, -1838505700).intern(), value);
            json.put(decode((byte) (-127), -33, (short) 0, 2035831293, -1838505713).intern(), detail);
            // Dispatch happens only after all three puts succeed, so no partial metric is ever
            // sent.
            eventDispatcher.sendEvent(decode((byte) 108, -33, (short) 0, 2035831297, -1838505707).intern(), json);
            stepCount = (stepParity + 19) % 128;
            if (!(stepCount % 2 == 0)) {
                return;
            }
            Object[] objArr = null;
            int length = objArr.length;
        } catch (JSONException e) {
            LogUtils.LogError(decode((byte) (-105), -33, (short) 0, 2035831310, -1838505729).intern(), decode((byte) 123, -33, (short) 0, 2035831332, -1838505743).intern(), e);
        }
    }

    // Rebuilds a string from the lookup tables; the length may itself come from the table
    private static String decode(byte mask, int length, short shift, int index, int firstChar) {
        StringBuilder sb = new StringBuilder();
        // Every call here passes length -33, so count is -33 + 32 = -1, which switches to reading
        // the length from the table.
        int count = length + lengthBias;
        int fromTable;
        if (count == -1) {
            stepCount = (stepParity + 17) % 128;
            int i8 = stepCount % 2;
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if (fromTable != 0) {
            if (byteTable == null) {
                // The table entry at the base index plus lengthBias becomes the length, truncated
                // by the short or byte cast.
                count = (short) (shortTable[indexBase + index] + lengthBias);
            } else {
                count = (byte) (byteTable[indexBase + index] + lengthBias);
            }
        }
        if (count > 0) {
            // With fromTable 1, position starts at the last entry of the span after the length
            // entry, e.g. base 0 and count 4 give 3, and the usual step of position - 1 walks back
            // through entries 2 and 1.
            int position = index + count - 2 + indexBase + fromTable;
            char c = (char) (firstChar + charBase);
            sb.append(c);
            for (int i = 1; i < count; i++) {
                stepParity = (stepCount + 49) % 128;
                int i13 = stepParity % 2;
                int next;
                int code;
                if (byteTable != null) {
                    stepParity = (stepCount + 111) % 128;
                    if (stepParity % 2 == 0) {
                        next = position - 1;
                        // Each char is the previous char plus the table entry shifted, cut to a
                        // byte, and XORed with mask, then cut to 16 bits when cast to char.
                        code = c + ((byte) (byteTable[position] + shift) ^ mask);
                    } else {
                        next = position + 110;
                        code = c * ((byte) (byteTable[position] + shift) & mask);
                    }
                } else {
                    next = position - 1;
                    // With only shortTable present the same rule applies using 16-bit entries.
                    code = c + ((short) (shortTable[position] + shift) ^ mask);
                }
                c = (char) code;
                position = next;
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
