/*
 * Turns ad lifecycle callbacks into JSON payloads and hands them to the AdEventRouter given at
 * construction. baseEvent records a hex hash of the ad object, the ad type's numeric value and a
 * tag string from decode. buildEvent extends a fresh base payload with the advertiser id and its
 * id type. A displayed ad produces two calls, the base payload to onAdDisplayed and then the full
 * payload to sendDelayed; clicks go to onAdImpression and closes to onAdClosed. stepCount and
 * stepParity are static, so every instance shares them, and each method rewrites them, so the
 * branch a call takes depends on earlier calls.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.Advertising;
import com.dralatec.traceback.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdEventReporter {
    /**
     * XORed into every decoded char together with the char's position times the key char, see
     * decode.
     */
    private static long decodeKey = -3226061883640696694L;
    /**
     * Receives every payload; set once in the constructor and never reassigned.
     */
    private final AdEventRouter client;
    // Counters driving the obfuscated control flow
    private static int stepCount = 1;
    private static int stepParity = 0;

    public AdEventReporter(AdEventRouter traceBackClient) {
        this.client = traceBackClient;
    }

    public void reportDisplayed(Object advertisingObject, Advertising.AdType adType, String advertiserId) {
        // With stepCount 1 this gives (1 + 53) % 128 = 54, which is even, so i is '(' and the call
        // skips the if and runs the two calls after it.
        stepParity = (stepCount + 53) % 128;
        int i = (stepParity % 2 != 0 ? 'G' : '(');
        if (i != '(') {
            this.client.onAdDisplayed(baseEvent(advertisingObject, adType));
            try {
                this.client.sendDelayed(buildEvent(advertisingObject, adType, advertiserId));
                Object[] objArr = null;
                int length = objArr.length;
                return;
            } catch (Throwable th) {
                throw th;
            }
        }
        // The base payload goes out before the full one, and each comes from its own baseEvent
        // call, so the two calls never share a JSONObject.
        this.client.onAdDisplayed(baseEvent(advertisingObject, adType));
        this.client.sendDelayed(buildEvent(advertisingObject, adType, advertiserId));
    }

    public void reportClicked(Object advertisingObject, Advertising.AdType adType, String advertiserId) {
        // With stepCount 1 this gives 114, which is even, so i is 'A' and the else branch sends a
        // single onAdImpression.
        stepParity = (stepCount + 113) % 128;
        int i = (stepParity % 2 != 0 ? ':' : 'A');
        if (i != 'A') {
            this.client.onAdImpression(buildEvent(advertisingObject, adType, advertiserId));
            try {
                Object[] objArr = null;
                int length = objArr.length;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            this.client.onAdImpression(buildEvent(advertisingObject, adType, advertiserId));
        }
        // Stores a new stepCount for later calls to read, e.g. stepParity 114 gives (114 + 49) %
        // 128 = 35.
        stepCount = (stepParity + 49) % 128;
        int i3 = stepCount % 2;
    }

    public void reportClosed(Object advertisingObject, Advertising.AdType adType, String advertiserId) {
        stepCount = (stepParity + 91) % 128;
        int i = stepCount % 2;
        // Sends exactly one onAdClosed per call whatever the counters hold; the counter updates
        // around it do not change this.
        this.client.onAdClosed(buildEvent(advertisingObject, adType, advertiserId));
        stepParity = (stepCount + 29) % 128;
        int i2 = stepParity % 2;
    }

    /**
     * Only JSONException is caught, so a null advertisingObject fails at hashCode and the
     * exception reaches the caller; after a JSONException the partly filled object is still
     * returned.
     */
    private static JSONObject baseEvent(Object advertisingObject, Advertising.AdType adType) {
        JSONObject json = new JSONObject();
        try {
            // The identity is the hash in hex, e.g. a hash of 255 becomes "ff", so two objects
            // with equal hashCode get the same id.
            json.put(EventKeys.AD_OBJECT_ID, Integer.toHexString(advertisingObject.hashCode()));
            Integer adTypeValue = null;
            if (adType == null) {
                stepCount = (stepParity + 85) % 128;
            } else {
                stepParity = (stepCount + 123) % 128;
                adTypeValue = adType.getValue();
                if (stepParity % 2 != 0) {
                    Object[] objArr = null;
                    int length = objArr.length;
                }
            }
            // adTypeValue stays null when adType is null, and org.json removes a key put with a
            // null value, so the payload then has no AD_TYPE entry.
            json.put(EventKeys.AD_TYPE, adTypeValue);
            json.put(EventKeys.EVENT_TAG, decode("").intern());
        } catch (JSONException e) {
            LogUtils.LogError(decode("").intern(), decode("").intern(), e);
        }
        return json;
    }

    private static JSONObject buildEvent(Object advertisingObject, Advertising.AdType adType, String advertiserId) {
        stepCount = (stepParity + 111) % 128;
        int i = stepCount % 2;
        // Builds on a new base payload each time, so callers can change the result without
        // touching other events.
        JSONObject baseEvent = baseEvent(advertisingObject, adType);
        try {
            baseEvent.put(EventKeys.ADVERTISER_ID, advertiserId);
            // The id type is always the package-name value, whatever advertiserId holds; a null
            // advertiserId leaves the ADVERTISER_ID key out.
            baseEvent.put(EventKeys.ADVERTISER_ID_TYPE, Advertising.AdvertiserIdType.PACKAGE_NAME.getValue());
            if (i == 0) {
                Object[] objArr = null;
                int length = objArr.length;
            }
        } catch (JSONException e) {
            LogUtils.LogError(decode("").intern(), decode("").intern(), e);
        }
        stepCount = (stepParity + 65) % 128;
        if (stepCount % 2 == 0) {
            Object[] objArr2 = null;
            int length2 = objArr2.length;
        }
        return baseEvent;
    }

    // The first char of the encoded string is the XOR key for the remaining chars
    private static String decode(String encoded) {
        // encoded must be non-null with at least one char: char 0 is the key c, and each later
        // char i becomes chars[i] XOR (i * c XOR decodeKey), so the result is one char shorter
        // than the input.
        int i2 = stepCount + 85;
        stepParity = i2 % 128;
        int i3 = i2 % 2;
        int i = 1;
        char[] chars = null;
        if (encoded != null) {
            chars = encoded.toCharArray();
            int i4 = stepCount + 81;
            stepParity = i4 % 128;
            int i5 = i4 % 2;
        }
        char c = chars[0];
        char[] decoded = new char[chars.length - 1];
        while (i < chars.length) {
            int i5 = stepCount + 11;
            stepParity = i5 % 128;
            int i6 = i5 % 2;
            // The XOR is computed as a long and the char cast keeps only its low 16 bits.
            decoded[i - 1] = (char) (chars[i] ^ ((i * c) ^ decodeKey));
            i++;
        }
        return new String(decoded);
    }
}
