/*
 * Logs errors and debug messages through LogUtils and forwards each one to an EventTracker
 * registered with setListener. Messages carry a caller line number read from the current thread's
 * stack trace, and fixed text pieces come from decodeInts. decodeInts runs pairs of ints through
 * BlockCipher with a copy of keyInts. logErrorWithLine, logWithData, logDebug, dispatchLog and
 * logTagged catch Throwable and return, so a failed log call does not reach the caller. The static
 * values tempIndex and counter step mod 128, and their parity chooses between parallel branches.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;
import android.util.Log;

import com.dralatec.traceback.LogUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class Logger {
    /**
     * Stepped together with counter on most calls; every update is reduced mod 128, so the value
     * stays in 0..127.
     */
    private static int tempIndex = 1;

    public static void setListener(EventTracker tracker) {
        // The tracker is held weakly, so it can be collected; after that, get() returns null and
        // forwarding is skipped.
        listener = new WeakReference<EventTracker>(tracker);
        tempIndex = (counter + 9) % 128;
    }

    /**
     * Follows getCause until it reaches a throwable with no cause and returns it, so a throwable
     * without a cause comes back unchanged. aCause must not be null.
     */
    public static Throwable getRootCause(Throwable aCause) {
        while (aCause.getCause() != null) {
            tempIndex = (counter + 37) % 128;
            if (tempIndex % 2 == 0) {
                aCause = aCause.getCause();
                try {
                    Object[] nullArray = null;
                    int length = nullArray.length;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                aCause = aCause.getCause();
            }
            counter = (tempIndex + 39) % 128;
        }
        return aCause;
    }

    /**
     * Delegates with hasMessage false; any Throwable from the delegate is dropped.
     */
    public static void logError(String aTag, String aMessage, Throwable aError, boolean inMethod) {
        tempIndex = (counter + 91) % 128;
        try {
            logErrorWithLine(aTag, aMessage, aError, inMethod, false);
        } catch (Throwable th) {
            return;
        }
        counter = (tempIndex + 57) % 128;
        if (counter % 2 != 0) {
            try {
                Object[] nullArray = null;
                int length = nullArray.length;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public static void logErrorWithLine(String aTag, String aMessage, Throwable aError, boolean inMethod, boolean hasMessage) {
        int lineNumber;
        String methodName;
        tempIndex = (counter + 45) % 128;
        try {
            if (tempIndex % 2 != 0) {
                // The fixed stack index names a frame a set number of calls above this one, so
                // adding or removing a wrapper call changes whose line is reported. An index past
                // the end of the stack throws and ends the call in the catch.
                lineNumber = Thread.currentThread().getStackTrace()[4].getLineNumber();
                if (!inMethod) {
                    // Without inMethod, the caller's line and then the message with its error go
                    // to the error log.
                    LogUtils.LogError(aTag, decodeInts(new int[0], 19).intern() + lineNumber);
                    LogUtils.LogError(aTag, aMessage, aError);
                } else {
                    // With inMethod, the message goes to the extended log, and the error gets its
                    // own entry only when it is non-null.
                    LogUtils.ExtLogError(aTag, aMessage);
                    if (aError != null) {
                        tempIndex = (counter + 23) % 128;
                        LogUtils.LogError(aTag, decodeInts(new int[0], 8).intern(), aError);
                    }
                }
                // This line-tagged text becomes the aData that dispatchLog forwards as the event
                // detail.
                methodName = decodeInts(new int[0], 10).intern() + lineNumber;
            } else {
                lineNumber = Thread.currentThread().getStackTrace()[3].getLineNumber();
                if (!inMethod) {
                    LogUtils.LogError(aTag, decodeInts(new int[0], 19).intern() + lineNumber);
                    LogUtils.LogError(aTag, aMessage, aError);
                } else {
                    LogUtils.ExtLogError(aTag, aMessage);
                    if (aError != null) {
                        tempIndex = (counter + 23) % 128;
                        LogUtils.LogError(aTag, decodeInts(new int[0], 8).intern(), aError);
                    }
                }
                methodName = decodeInts(new int[0], 10).intern() + lineNumber;
            }
        } catch (Throwable th) {
            return;
        }
        try {
            // withLine is false, so dispatchLog forwards the event without writing a second log
            // entry.
            dispatchLog(aTag, aMessage, methodName, lineNumber, aError, null, false, hasMessage);
        } catch (Throwable th) {
        }
    }

    public static void logWithData(String aTag, String aMessage, String aData, Throwable aError, JSONObject aDataObj) {
        tempIndex = (counter + 81) % 128;
        try {
            if (tempIndex % 2 != 0) {
                // The parity branch decides both the stack frame and whether dispatchLog also
                // writes a line-tagged error entry.
                dispatchLog(aTag, aMessage, aData, Thread.currentThread().getStackTrace()[5].getLineNumber(), aError, aDataObj, true, false);
            } else {
                dispatchLog(aTag, aMessage, aData, Thread.currentThread().getStackTrace()[2].getLineNumber(), aError, aDataObj, false, false);
            }
        } catch (Throwable th) {
            return;
        }
        counter = (tempIndex + 9) % 128;
    }

    public static void logDebug(String aTag, String aMessage, String aData, Throwable aError) {
        counter = (tempIndex + 1) % 128;
        try {
            if (counter % 2 == 0) {
                // Parity of the updated counter picks frame 4 with a false last flag, or frame 5
                // with a true one.
                dispatchLog(aTag, aMessage, aData, Thread.currentThread().getStackTrace()[4].getLineNumber(), aError, null, false, false);
            } else {
                dispatchLog(aTag, aMessage, aData, Thread.currentThread().getStackTrace()[5].getLineNumber(), aError, null, false, true);
            }
        } catch (Throwable th) {
        }
    }

    private static void dispatchLog(String aTag, String aMessage, String aData, int lineNumber, Throwable aError, JSONObject aDataObj, boolean withLine, boolean hasListener) {
        String detail;
        try {
            // With withLine, detail becomes aData plus a separator and the line number, and it is
            // logged between two more fixed fragments before being forwarded.
            if (withLine) {
                detail = aData + decodeInts(new int[0], 1).intern() + lineNumber;
                LogUtils.LogError(aTag, aMessage + decodeInts(new int[0], 7).intern() + detail + decodeInts(new int[0], 1).intern(), aError);
                counter = (tempIndex + 111) % 128;
            } else {
                detail = aData;
            }
            // If setListener was never called, listener is null and the catch ends the call; a
            // collected tracker also ends it, with nothing tracked.
            EventTracker eventTracker = listener.get();
            if (eventTracker == null) {
                return;
            }
            // Log.getStackTraceString returns an empty string for a null throwable, so events
            // without an error still reach the tracker.
            eventTracker.trackEvent(aTag, aMessage, detail, Log.getStackTraceString(aError), aDataObj, hasListener);
        } catch (Throwable th) {
            return;
        }
        counter = (tempIndex + 65) % 128;
    }

    public static void logTagged(String aTag, String aMessage, String aDetail, String aValue) {
        String location;
        String prefix;
        String suffix;
        try {
            int lineNumber = Thread.currentThread().getStackTrace()[4].getLineNumber();
            // A null or empty aDetail returns before anything is logged or tracked.
            if (TextUtils.isEmpty(aDetail)) {
                return;
            }
            // location pairs the detail with the caller's line number; it is both logged and
            // passed to the tracker.
            location = aDetail + decodeInts(new int[]{1771094665, 2110913155}, 1).intern() + lineNumber;
            LogUtils.LogError(aTag, decodeInts(new int[]{}, 11).intern() + location + decodeInts(new int[]{}, 13).intern());
            prefix = aMessage;
            // With a null aValue, the second log entry is just aMessage, and the tracker receives
            // null as the value.
            if (aValue != null) {
                suffix = decodeInts(new int[0], 1).intern() + aValue;
            } else {
                suffix = "";
                tempIndex = (counter + 19) % 128;
            }
        } catch (Throwable th) {
            return;
        }
        try {
            LogUtils.LogError(aTag, prefix + suffix);
            EventTracker eventTracker = listener.get();
            if (eventTracker == null) {
                return;
            }
            eventTracker.track(aTag, aMessage, location, aValue);
        } catch (Throwable th) {
            return;
        }
        tempIndex = (counter + 75) % 128;
    }

    // decrypts each pair of ints as a block of four chars
    private static String decodeInts(int[] encoded, int length) {
        counter = (tempIndex + 85) % 128;
        char[] block = new char[4];
        // Each int yields two chars, so the buffer holds twice as many chars as there are ints;
        // encoded must have an even length because the loop reads encoded[pos + 1].
        char[] output = new char[(encoded.length << 1)];
        // The key is cloned for each call, so changes made to key while decrypting do not reach
        // keyInts.
        int[] key = (int[]) keyInts.clone();
        tempIndex = (counter + 61) % 128;
        for (int pos = 0; pos < encoded.length; pos += 2) {
            tempIndex = (counter + 97) % 128;
            // The high 16 bits come first, then the low 16 bits; for example, pos 2 fills
            // output[4] through output[7] from encoded[2] and encoded[3].
            block[0] = (char) (encoded[pos] >> 16);
            block[1] = (char) encoded[pos];
            block[2] = (char) (encoded[pos + 1] >> 16);
            block[3] = (char) encoded[pos + 1];
            BlockCipher.processBlock(block, key, false);
            int out = pos << 1;
            output[out] = block[0];
            output[out + 1] = block[1];
            output[out + 2] = block[2];
            output[out + 3] = block[3];
        }
        // Only the first length chars of the decrypted buffer are returned.
        return new String(output, 0, length);
    }

    private static WeakReference<EventTracker> listener;
    private static int[] keyInts = {};
    private static int counter;
}
