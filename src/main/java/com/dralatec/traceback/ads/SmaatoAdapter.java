package com.dralatec.traceback.ads;

import com.smaato.soma.bannerutilities.constant.Values;
import com.dralatec.traceback.IAgent;

/**
 * Adapter class for Smaato ads package.
 */
public final class SmaatoAdapter implements AdapterSpec {

    private static char key;
    private static int value = 247091666;
    private static long seed;
    private static int callCounter = 1;
    private static int sequence;

    /**
     * {@inheritDoc}
     */
    @Override
    public String getNetworkName() {
        int state = callCounter + 113;
        sequence = state % 128;
        String str;
        if ((state % 2 != 0 ? 25 : 51) != 25) {
            str = decode(1583332125, "", '\0', "", "\u0000\u0000\u0000\u0000").intern();
        } else {
            str = decode(1583332125, "", '\0', "", "\u0000\u0000\u0000\u0000").intern();
            try {
                int i = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        int next = callCounter + 103;
        sequence = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            return str;
        }
        try {
            int n = 20 / 0;
            return str;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class getSdkClass() {
        int state = sequence + 81;
        callCounter = state % 128;
        int parity = state % 2;
        Class<Values> sdkClass = Values.class;
        int next = callCounter + 45;
        sequence = next % 128;
        if ((next % 2 != 0 ? 58 : 45) != 58) {
            return sdkClass;
        }
        try {
            int i = ((Object[]) null).length;
            return sdkClass;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public NetworkDescriptor.NameValuePair getConfig() {
        NetworkDescriptor.NameValuePair config = new NetworkDescriptor.NameValuePair(decode(-1998210749, "", '\u9085',
                "", "\u0000\u0000\u0000\u0000").intern(),
                decode(879521646, "", '\u2f61',
                        "", "\u0000\u0000\u0000\u0000").intern());
        int state = callCounter + 17;
        sequence = state % 128;
        if ((state % 2 != 0 ? 0 : 1) != 1) {
            try {
                int i = ((Object[]) null).length;
                return config;
            } catch (Throwable th) {
                throw th;
            }
        }
        return config;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ScriptBridge createAdapter(IAgent agent) {
        ScriptBridge bridge = new SmaatoBridge(decode(0, "", '\u3793', "", "\u0000\u0000\u0000\u0000").intern(), agent);
        int state = sequence + 41;
        callCounter = state % 128;
        if ((state % 2 == 0 ? 62 : 1) != 62) {
            return bridge;
        }
        try {
            ((SmaatoAdapter) null).superHashCode();
            return bridge;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Decodes an obfuscated string constant.
    private static String decode(int min, String state, char mask, String data, String salt) {
        int counter = callCounter + 7;
        sequence = counter % 128;
        int parity = counter % 2;
        char[] saltValue = null;
        if ((salt != null ? 1 : 0) != 0) {
            int next = sequence + 31;
            callCounter = next % 128;
            int nextParity = next % 2;
            saltValue = salt.toCharArray();
        }
        char[] dataValue = data != null ? data.toCharArray() : null;
        char[] stateArray = (state != null ? state.toCharArray() : null).clone();
        char[] saltArray = saltValue.clone();

        stateArray[0] = (char) (mask ^ stateArray[0]);
        saltArray[2] += (char) min;

        int length = dataValue.length;
        char[] ret = new char[length];
        for (int i = 0; i < length; i++) {
            CharMixer.mix(stateArray, saltArray, i);
            ret[i] = (char) (int) (dataValue[i] ^ stateArray[(i + 3) % 4] ^ seed ^ value ^ key);
        }
        return new String(ret);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
