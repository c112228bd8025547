package com.dralatec.traceback.ads;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.dralatec.traceback.IAgent;

public final class AdapterProviders {

    public static final class InneractiveAdapterProvider implements AdapterSpec {
        private static int flowCounter = 1;
        private static char gridKey = '\u0006';
        private static int flowShadow;
        private static char[] alphabet = {};

        @Override
        public final String getNetworkName() {
            int step = flowCounter + 7;
            flowShadow = step % 128;
            int parity = step % 2;
            String name = decode((byte) 102, 55, "").intern();
            int nextStep = flowCounter + 57;
            flowShadow = nextStep % 128;
            int nextParity = nextStep % 2;
            return name;
        }

        @Override
        public final Class getSdkClass() {
            int step = flowCounter + 11;
            flowShadow = step % 128;
            Class<InneractiveAdManager> sdkClass;
            if ((step % 2 != 0 ? 1 : 0) != 0) {
                sdkClass = InneractiveAdManager.class;
                try {
                    int trap = 47 / 0;
                } catch (Throwable error) {
                    throw error;
                }
            } else {
                sdkClass = InneractiveAdManager.class;
            }
            int nextStep = flowShadow + 89;
            flowCounter = nextStep % 128;
            int parity = nextStep % 2;
            return sdkClass;
        }

        @Override
        public final NetworkDescriptor.NameValuePair getConfig() {
            NetworkDescriptor.NameValuePair config = new NetworkDescriptor.NameValuePair(decode((byte) 41, 25, "").intern(), decode((byte) 44, 3, "").intern());
            int step = flowShadow + 27;
            flowCounter = step % 128;
            int parity = step % 2;
            return config;
        }

        @Override
        public final ScriptBridge createAdapter(IAgent agent) {
            InneractiveBridge.FyberMarketplaceBridge adapter = new InneractiveBridge.FyberMarketplaceBridge(decode((byte) 6, 13, "").intern(), agent);
            int step = flowShadow + 15;
            flowCounter = step % 128;
            int parity = step % 2;
            return adapter;
        }

        // Decodes a string by substituting character pairs through a key grid.
        private static String decode(byte shift, int length, String encoded) {
            int step = flowCounter + 49;
            flowShadow = step % 128;
            int parity = step % 2;
            char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            char[] table = alphabet;
            char key = gridKey;
            char[] output = new char[length];
            if (length % 2 != 0) {
                int oddStep = flowCounter + 115;
                flowShadow = oddStep % 128;
                if ((oddStep % 2 != 0 ? 89 : 55) != 55) {
                    length += 48;
                    output[length] = (char) (input[length] - shift);
                } else {
                    length--;
                    output[length] = (char) (input[length] - shift);
                }
            }
            if ((length > 1 ? 26 : 15) != 15) {
                int loopStep = flowCounter + 29;
                flowShadow = loopStep % 128;
                int index;
                if (loopStep % 2 != 0) {
                    index = 1;
                } else {
                    index = 0;
                }
                int innerStep = flowCounter + 63;
                flowShadow = innerStep % 128;
                int innerParity = innerStep % 2;
                for (; (index < length ? 1 : 0) != 0; index += 2) {
                    char first = input[index];
                    int next = index + 1;
                    char second = input[next];
                    if ((first == second ? 1 : 0) != 0) {
                        output[index] = (char) (first - shift);
                        output[next] = (char) (second - shift);
                    } else {
                        int firstRow = IntMath.divide(first, key);
                        int firstColumn = IntMath.remainder(first, key);
                        int secondRow = IntMath.divide(second, key);
                        int secondColumn = IntMath.remainder(second, key);
                        if (firstColumn == secondColumn) {
                            int shiftedFirstRow = IntMath.previousIndex(firstRow, key);
                            int shiftedSecondRow = IntMath.previousIndex(secondRow, key);
                            int firstCell = IntMath.multiplyAdd(shiftedFirstRow, firstColumn, key);
                            int secondCell = IntMath.multiplyAdd(shiftedSecondRow, secondColumn, key);
                            output[index] = table[firstCell];
                            output[next] = table[secondCell];
                        } else if (firstRow == secondRow) {
                            int shiftedFirstColumn = IntMath.previousIndex(firstColumn, key);
                            int shiftedSecondColumn = IntMath.previousIndex(secondColumn, key);
                            int firstCell = IntMath.multiplyAdd(firstRow, shiftedFirstColumn, key);
                            int secondCell = IntMath.multiplyAdd(secondRow, shiftedSecondColumn, key);
                            output[index] = table[firstCell];
                            output[next] = table[secondCell];
                        } else {
                            int firstCell = IntMath.multiplyAdd(firstRow, secondColumn, key);
                            int secondCell = IntMath.multiplyAdd(secondRow, firstColumn, key);
                            output[index] = table[firstCell];
                            output[next] = table[secondCell];
                        }
                    }
                }
            }
            return new String(output);
        }
    }

    public static final class InneractiveLegacyProvider implements AdapterSpec {
        private static int flowCounter;
        private static int flowShadow = 1;
        private static long longKey;
        private static int intKey;
        private static char charKey = '\u57a9';

        @Override
        public final String getNetworkName() {
            int step = flowCounter + 25;
            flowShadow = step % 128;
            return ((step % 2 == 0 ? 1 : 0) != 0
                    ? decode(1, "", '\0', "", "")
                    : decode(0, "", '\0', "", "")).intern();
        }

        @Override
        public final Class getSdkClass() {
            int step = flowCounter + 17;
            flowShadow = step % 128;
            int parity = step % 2;
            Class<com.inneractive.api.ads.sdk.InneractiveAdManager> sdkClass = com.inneractive.api.ads.sdk.InneractiveAdManager.class;
            int nextStep = flowShadow + 65;
            flowCounter = nextStep % 128;
            if ((nextStep % 2 != 0 ? 49 : 4) != 4) {
                try {
                    ((InneractiveLegacyProvider) null).superHashCode();
                    return sdkClass;
                } catch (Throwable error) {
                    throw error;
                }
            }
            return sdkClass;
        }

        @Override
        public final NetworkDescriptor.NameValuePair getConfig() {
            NetworkDescriptor.NameValuePair config = new NetworkDescriptor.NameValuePair(decode(-1593048567, "", '\0', "", "").intern(),
                    decode(-995150510, "", '\u57fd', "", "").intern());
            int step = flowShadow + 11;
            flowCounter = step % 128;
            int parity = step % 2;
            return config;
        }

        @Override
        public final ScriptBridge createAdapter(IAgent agent) {
            InneractiveBridge.InneractiveLegacyBridge adapter = new InneractiveBridge.InneractiveLegacyBridge(decode(-614211611, "", '\u5dc0', "", "").intern(), agent);
            int step = flowShadow + 121;
            flowCounter = step % 128;
            int parity = step % 2;
            return adapter;
        }

        // Decodes a string with a key stream derived from the seed and key characters.
        private static String decode(int offset, String seed, char mask, String payload, String keyText) {
            Object keyChars = keyText;
            Object dataChars = payload;
            Object seedChars = seed;
            if (keyText != null) {
                int keyStep = flowCounter + 19;
                flowShadow = keyStep % 128;
                int keyParity = keyStep % 2;
                keyChars = keyText.toCharArray();
            }
            char[] keyArray = (char[]) keyChars;
            int index = 0;
            char[] data = (char[]) ((payload != null ? 0 : 1) == 0 ? payload.toCharArray() : dataChars);
            char[] state = (char[]) ((char[]) ((seed != null ? 90 : 30) != 30 ? seed.toCharArray() : seedChars)).clone();
            char[] counter = (char[]) keyArray.clone();
            state[0] = (char) (mask ^ state[0]);
            counter[2] += (char) offset;
            int length = data.length;
            char[] output = new char[length];
            while (index < length) {
                int loopStep = flowShadow + 65;
                flowCounter = loopStep % 128;
                if (loopStep % 2 != 0) {
                    CharMixer.mix(state, counter, index);
                    output[index] = (char) (int) ((data[index] | state[index * 2 - 5]) * longKey * intKey / charKey);
                    index += 29;
                    continue;
                }
                CharMixer.mix(state, counter, index);
                output[index] = (char) (int) (data[index] ^ state[(index + 3) % 4] ^ longKey ^ intKey ^ charKey);
                index++;
            }
            String result = new String(output);
            int endStep = flowCounter + 7;
            flowShadow = endStep % 128;
            int endParity = endStep % 2;
            return result;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }
}
