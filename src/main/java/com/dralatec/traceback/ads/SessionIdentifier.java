/*
 * Supplies a session identifier, preferring one stored in the held JSON over a value generated
 * once per instance. The generated value is a decoded prefix joined to a random UUID, with a
 * decoded substring removed from the UUID text. decodeString rebuilds text by XORing each encoded
 * char with key material, and CharMixer.mix receives that material before every char. decodeString
 * also shares the stateIndex/stateCounter statics with getStoredId.
 */
package com.dralatec.traceback.ads;

import java.util.UUID;

public final class SessionIdentifier extends JsonHolder {
    private static char seedChar = '\uaeb8';
    private static long keyMask;
    private static int seedA;
    private static int stateCounter;
    private static int stateIndex = 1;
    private final String sessionId;

    public SessionIdentifier(PayloadParser detailsParser) {
        // The id is fixed in the constructor, so repeated getStoredId calls on one instance fall
        // back to the same value.
        this.sessionId = new StringBuilder().append(decodeString('\u2259', "", "", "\0\0\0\0", 1590291078).intern()).append(UUID.randomUUID().toString().replace(decodeString('\u7186', "", "", "\0\0\0\0", 1325931604).intern(), "")).toString();
        setDetails(detailsParser);
    }

    public final String getStoredId() {
        stateIndex = (stateCounter + 19) % 128;
        // A value stored under the decoded key wins over the generated id.
        String optString = getJson().optString(decodeString('\ua546', "", "", "\0\0\0\0", 1384170693).intern(), this.sessionId);
        stateIndex = (stateCounter + 67) % 128;
        return optString;
    }

    // Decodes the encoded text with a key state that is advanced for every char.
    private static String decodeString(char seed, String keyText, String encoded, String stateText, int stateShift) {
        stateCounter = (stateIndex + 93) % 128;
        char[] stateChars = null;
        if (stateText != null) {
            stateCounter = (stateIndex + 89) % 128;
            stateChars = stateText.toCharArray();
            if (stateCounter % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        }
        char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
        char[] keyChars = null;
        if (keyText != null) {
            stateCounter = (stateIndex + 37) % 128;
            keyChars = keyText.toCharArray();
            if (stateCounter % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        }
        // Cloning lets the mixing steps change the working arrays without altering the arrays
        // built from keyText and stateText.
        char[] keyState = keyChars.clone();
        char[] counterState = stateChars.clone();
        keyState[0] = (char) (seed ^ keyState[0]);
        counterState[2] += (char) stateShift;
        char[] decoded = new char[encodedChars.length];
        for (int index = 0; index < encodedChars.length; index++) {
            CharMixer.mix(keyState, counterState, index);
            // Key slot (index + 3) % 4 is read, so index 0 uses slot 3 and index 1 uses slot 0,
            // and the pattern repeats every four chars.
            decoded[index] = (char) (int) (encodedChars[index] ^ keyState[(index + 3) % 4] ^ keyMask ^ seedA ^ seedChar);
        }
        return new String(decoded);
    }
}
