/*
 * Loads install attribution from the Singular SDK for an AttributionLoader caller. load posts a
 * starter runnable to the main looper. fetchAttribution reads Singular's boolean initialization
 * field by reflection, and once it is true it asks the SDK for data, whose handler converts it and
 * calls postResult. The fields attributionRequested, attributionSent and retryCount are shared
 * with the nested runnables and steer the retry loop.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.Map;

import net.singular.sdk.Singular;

/**
 * Attribution using Singular's sdk.
 */
public final class SingularAttribution implements AttributionLoader {

    // Masks mixed into every character produced by decodeString
    private static long decodeMask = -1197139143594850962L;
    private static int decodeIntMask;
    private static char decodeCharMask;

    /**
     * Supplies the field finder used to locate Singular's initialization flag.
     */
    ReflectionHolder reflector;
    boolean attributionSent = false;
    boolean attributionRequested = false;
    int retryCount = 0;

    public SingularAttribution() {
        this.reflector = new ReflectionHolder();
    }

    @Override
    public final void load(final Context context, final ResultListener callback) {
        new Handler(Looper.getMainLooper()).post(new SingularAttribution$5(this, callback));
    }

    // Requests Singular's attribution data once the SDK reports itself as initialized; false until then
    boolean fetchAttribution(ResultListener callback) {
        try {
            // Looks the boolean field up on the Singular class by its type rather than by name,
            // and passes the remaining arguments to the finder as they stand.
            Field initializedField = reflector.getFinder().findFieldByType(Singular.class, Boolean.TYPE, 0, true, 0, 0, false, 0);
            initializedField.setAccessible(true);
            // Field.get receives the field's name as its target. Java ignores the target for
            // static fields, so this reads the class-wide value only if the field is static.
            boolean isInitialized = (Boolean) initializedField.get(initializedField.getName());
            // Set even when the SDK is not ready yet, so the retry runnable sees a pending request
            // and keeps polling.
            attributionRequested = true;
            if (isInitialized) {
                Singular.getAttributionData(new SingularAttribution$4(this, callback));
            }
            return isInitialized;
        } catch (Throwable e) {
            Logger.logWithData(decodeString(0, "", '\0', "", "").intern(),
                    decodeString(2000186833, "", '\udf89', "", "").intern(),
                    decodeString(0, "", '\0', "", "").intern(), e, null);
            return false;
        }
    }

    void postResult(Map params, ResultListener callback) {
        ThreadHelper.runOnMainThread(new SingularAttribution$1(this, callback, params));
    }

    // Decodes an obfuscated string constant
    static String decodeString(int offset, String key, char keyMask, String data, String seed) {
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] keyChars = key != null ? key.toCharArray() : null;
        // Works on copies so the caller's arrays are left unchanged. The key needs at least one
        // char and the seed at least three, or these index writes fail.
        char[] firstVal = keyChars.clone();
        char[] secondVal = seedChars.clone();
        firstVal[0] ^= keyMask;
        secondVal[2] += (char) offset;
        int length = dataChars.length;
        char[] decodedString = new char[length];
        for (int i = 0; i < length; i++) {
            CharMixer.mix(firstVal, secondVal, i);
            // Each output char is the data char XORed with the slot of the mixed key state chosen
            // by (i + 3) % 4, so firstVal needs four chars. The static masks are folded in too,
            // and the cast keeps the low 16 bits.
            decodedString[i] = (char) (int) (dataChars[i] ^ firstVal[(i + 3) % 4] ^ decodeMask ^ decodeIntMask ^ decodeCharMask);
        }
        return new String(decodedString);
    }
}
