/*
 * Describes the MoPub hookup through AdapterSpec: a name, the MoPub entry class, a configuration
 * pair and a bridge for an agent. Its strings come from decode, which XORs each input char with
 * one char of a four-char key. The key is scrambled by CharMixer.mix at every index, and the
 * static values are mixed in as well. Each caller passes its own key char and seed offset, so each
 * string is decoded under a different key state.
 */
package com.dralatec.traceback.ads;

import com.mopub.common.MoPub;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.ads.NetworkDescriptor.NameValuePair;

/**
 * Hookup implementation for mopub.
 */
public final class MoPubNetwork implements AdapterSpec {
    // Values mixed into every decoded character.
    private static int xorInt = -1268054052;
    // Branch counters driving the obfuscated control flow.
    private static int branchState = 1;
    private static int branchToggle;
    private static char xorChar;
    private static long xorLong;

    @Override
    public String getNetworkName() {
        int step = branchState + 113;
        branchToggle = step % 128;
        // Seed offset 0 and key char 0 leave the first key char and the seed unchanged before
        // mixing starts.
        String name = decode(0, "", '\000', "", "\000\000\000\000").intern();
        int nextStep = branchToggle + 63;
        branchState = nextStep % 128;
        return name;
    }

    @Override
    public Class getSdkClass() {
        int step = branchToggle + 121;
        branchState = step % 128;
        Class<MoPub> sdkClass = MoPub.class;
        int nextStep = branchToggle + 99;
        branchState = nextStep % 128;
        return sdkClass;
    }

    @Override
    public NameValuePair getConfig() {
        NameValuePair config = new NameValuePair(decode(0, "", '\u411d', "", "\000\000\000\000").intern(),
                decode(785797267, "", '\ua6d5', "", "\000\000\000\000").intern());
        int step = branchToggle + 101;
        branchState = step % 128;
        if (step % 2 != 0) {
            return config;
        }
        int trap = ((Object[]) null).length;
        return config;
    }

    @Override
    public ScriptBridge createAdapter(IAgent agent) {
        String logTag = decode(1805241687, "", '\ueba0', "", "\000\000\000\000").intern();
        ScriptBridge adapter = new MoPubBridge(logTag, agent);
        int step = branchState + 67;
        branchToggle = step % 128;
        return adapter;
    }

    /**
     * Decodes the input by XOR with a rolling four-char key derived from
     * the key string and the seed.
     */
    private static String decode(int seedOffset, String keyString, char keyXor, String input, String seedString)
    {
        // The seed string must have at least three chars, since seedCopy[2] is written below.
        char[] seed = seedString != null ? seedString.toCharArray() : null;
        char[] inputChars = null;
        if (input != null)
        {
            int step = branchToggle + 61;
            branchState = step % 128;
            if (step % 2 == 0) {
                inputChars = input.toCharArray();
                int trap = ((Object[]) null).length;
            } else {
                inputChars = input.toCharArray();
            }
        }
        char[] keyChars = null;
        if (keyString != null)
        {
            keyChars = keyString.toCharArray();
            int step = branchToggle + 103;
            branchState = step % 128;
        }
        // Both arrays are cloned, so the mixing below never alters the caller's strings.
        char[] key = keyChars.clone();
        char[] seedCopy = seed.clone();
        // The caller's keyXor alters only the first key char.
        key[0] = (char) (keyXor ^ key[0]);
        // The seed offset is added to the third seed char, truncated to 16 bits; 785797267 adds
        // its low 16 bits.
        seedCopy[2] += (char) seedOffset;
        int length = inputChars.length;
        char[] output = new char[length];
        for (int j = 0; j < length; j++)
        {
            int step = branchState + 119;
            branchToggle = step % 128;
            // The key is mixed again before each char, using the index, so the same input char
            // gives different output at different positions.
            CharMixer.mix(key, seedCopy, j);
            // Index j uses key slot (j+3)%4: index 0 reads key[3] and index 1 reads key[0].
            // Because xorLong widens the expression to long, the cast keeps only the low 16 bits.
            output[j] = (char) (int) (inputChars[j] ^ key[(j + 3) % 4] ^ xorLong ^ xorInt ^ xorChar);
        }
        return new String(output);
    }
}
