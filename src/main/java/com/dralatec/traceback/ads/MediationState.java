/*
 * Holds one tracking context: an ObjectFieldSpec, a fresh FieldTracker, a set of plain objects, a
 * typed item set, and an enabled flag that enable() turns on while returning the same instance.
 * Two nested AdapterSpec implementations target two distinct AppLovinSdk classes. The first, bound
 * to the class from the upsight mediation package, returns null for both its config pair and its
 * bridge. The second, bound to com.applovin.sdk.AppLovinSdk, builds an AppLovinBridge. Each
 * adapter's private static decoder builds its strings and advances that adapter's static counters
 * modulo 128.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.upsight.mediation.al.sdk.AppLovinSdk;

import java.util.HashSet;
import java.util.Set;

public final class MediationState<T> {
    /**
     * Only the one-argument constructor sets config, and that same constructor creates store and
     * both sets fresh for each instance.
     */
    private ObjectFieldSpec config;
    private FieldTracker store;
    private Set<Object> objects;
    private Set<T> items;
    /**
     * Starts false; no shown member sets it back to false once enable() has run.
     */
    private boolean enabled;

    /**
     * Leaves every reference null, so the getters return null and addItem throws
     * NullPointerException on such an instance.
     */
    public MediationState() {
    }

    public MediationState(ObjectFieldSpec config) {
        this.config = config;
        this.store = new FieldTracker();
        this.objects = new HashSet<Object>();
        this.items = new HashSet<T>();
    }

    public final ObjectFieldSpec getConfig() {
        return config;
    }

    public final FieldTracker getStore() {
        return store;
    }

    public final Set<Object> getObjects() {
        // Returns the live set rather than a copy, so a caller's changes show up in this state.
        return objects;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * The raw return type lets calls chain, as in new MediationState(spec).enable().
     */
    public final MediationState enable() {
        enabled = true;
        return this;
    }

    public final void addItem(T item) {
        // HashSet keeps one copy per equals-equal item, so adding a duplicate changes nothing.
        items.add(item);
    }

    public final Set<T> getItems() {
        return items;
    }

    public static final class AppLovinAdapter implements AdapterSpec {
        // Counters that only steer the decoy branches.
        private static int seed = 1;
        /**
         * decode subtracts this from every char on its normal path.
         */
        private static int keyOffset = 5;
        private static int state;

        @Override
        public final String getNetworkName() {
            int step = seed + 27;
            state = step % 128;
            int stepParity = step % 2;
            // Rotation 17, offset 102, length 40, reversed; encoded must hold at least 40 chars.
            String name = decode(17, 102, 40,
                    "",
                    true).intern();
            int exitStep = seed + 113;
            state = exitStep % 128;
            int exitParity = exitStep % 2;
            return name;
        }

        @Override
        public final Class getSdkClass() {
            int step = seed + 21;
            state = step % 128;
            int stepParity = step % 2;
            // Returns the AppLovinSdk imported from the upsight mediation package, whereas
            // AppLovinLegacyAdapter returns com.applovin.sdk.AppLovinSdk.
            Class<AppLovinSdk> sdkClass = AppLovinSdk.class;
            int exitStep = state + 19;
            seed = exitStep % 128;
            int exitParity = exitStep % 2;
            return sdkClass;
        }

        @Override
        public final NetworkDescriptor.NameValuePair getConfig() {
            int step = state + 113;
            seed = step % 128;
            int stepParity = step % 2;
            int exitStep = seed + 67;
            state = exitStep % 128;
            if ((exitStep % 2 != 0 ? 24 : 32) != 32) {
                try {
                    int trap = 84 / 0;
                    return null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // The only value this method returns is null, so callers get no config pair from this
            // adapter.
            return null;
        }

        @Override
        public final ScriptBridge createAdapter(IAgent agent) {
            int step = state + 21;
            seed = step % 128;
            if ((step % 2 == 0 ? 0 : 1) != 1) {
                try {
                    int trap = 92 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int exitStep = state + 121;
            seed = exitStep % 128;
            if ((exitStep % 2 == 0 ? 87 : 79) != 87) {
                // Like getConfig, the only value this method returns is null.
                return null;
            }
            try {
                int length = ((Object[]) null).length;
                return null;
            } catch (Throwable e) {
                throw e;
            }
        }

        // Decodes an obfuscated string constant: shift, optional rotation, optional reversal.
        private static String decode(int rotation, int offset, int length, String encoded, boolean reverse) {
            // A null encoded stays null through the cast to char[], so any length above zero then
            // fails at chars[index].
            Object source = encoded;
            int step = state + 35;
            seed = step % 128;
            if (step % 2 == 0) {
                try {
                    ((AppLovinAdapter) null).baseHashCode();
                } catch (Throwable e) {
                    throw e;
                }
                if (encoded != null) {
                    source = encoded.toCharArray();
                }
            } else if (encoded != null) {
                source = encoded.toCharArray();
            }
            char[] chars = (char[]) source;
            char[] decoded = new char[length];
            int index = 0;
            while (index < length) {
                int loopStep = seed + 7;
                state = loopStep % 128;
                if (loopStep % 2 != 0) {
                    decoded[index] = (char) (offset >>> chars[index]);
                    decoded[index] *= keyOffset;
                    index += 125;
                    continue;
                }
                // Each char becomes chars[index] + offset - keyOffset; with 97 and offset 102 that
                // is 199 - 5 = 194.
                decoded[index] = (char) (chars[index] + offset);
                decoded[index] -= keyOffset;
                index++;
            }
            // Left rotation: with rotation 17 and length 40, tail is 23, so chars 17..39 move to
            // the front and chars 0..16 go to the end.
            if ((rotation > 0 ? 95 : 38) == 95) {
                int rotateStep = seed + 61;
                state = rotateStep % 128;
                int rotateParity = rotateStep % 2;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                int tail = length - rotation;
                System.arraycopy(copy, 0, decoded, tail, rotation);
                System.arraycopy(copy, rotation, decoded, 0, tail);
            }
            char[] result;
            if ((reverse ? 1 : 0) != 1) {
                result = decoded;
            } else {
                int reverseStep = state + 9;
                seed = reverseStep % 128;
                int reverseParity = reverseStep % 2;
                result = new char[length];
                for (int i = 0; (i < length ? 0 : 1) != 1; i++) {
                    // Mirror mapping: result[0] takes decoded[length - 1], and so on down to
                    // result[length - 1] taking decoded[0].
                    result[i] = decoded[length - i - 1];
                }
            }
            return new String(result);
        }

        private int baseHashCode() {
            return super.hashCode();
        }
    }

    public static final class AppLovinLegacyAdapter implements AdapterSpec {
        // Counters that only steer the decoy branches.
        private static int state;
        private static int seed = 1;
        /**
         * Mixed into every char from position 4 on, both by the StringDecoder.decode call and by
         * the loop that follows it.
         */
        private static long key = -2687079742874926283L;

        @Override
        public final String getNetworkName() {
            int step = seed + 125;
            state = step % 128;
            int stepParity = step % 2;
            String name = decode("")
                    .intern();
            int exitStep = seed + 51;
            state = exitStep % 128;
            if ((exitStep % 2 != 0 ? 55 : 6) != 6) {
                try {
                    int trap = 42 / 0;
                    return name;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return name;
        }

        @Override
        public final Class getSdkClass() {
            int step = seed + 107;
            state = step % 128;
            // Fully qualified because this file imports a different AppLovinSdk from the upsight
            // mediation package.
            Class<com.applovin.sdk.AppLovinSdk> sdkClass;
            if ((step % 2 != 0 ? 0 : 1) != 0) {
                sdkClass = com.applovin.sdk.AppLovinSdk.class;
            } else {
                sdkClass = com.applovin.sdk.AppLovinSdk.class;
                try {
                    ((AppLovinLegacyAdapter) null).baseHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            }
            return sdkClass;
        }

        @Override
        public final NetworkDescriptor.NameValuePair getConfig() {
            NetworkDescriptor.NameValuePair pair = new NetworkDescriptor.NameValuePair(decode("")
                    .intern(), decode("").intern());
            int step = seed + 25;
            state = step % 128;
            int stepParity = step % 2;
            return pair;
        }

        @Override
        public final ScriptBridge createAdapter(IAgent agent) {
            AppLovinBridge bridge = new AppLovinBridge(decode("").intern(),
                    agent);
            int step = seed + 109;
            state = step % 128;
            int stepParity = step % 2;
            return bridge;
        }

        // Decodes an obfuscated string constant; the first four chars act as the rolling key.
        private static String decode(String encoded) {
            Object source = encoded;
            if ((encoded != null ? 19 : 0) == 19) {
                int step = seed + 61;
                state = step % 128;
                if ((step % 2 != 0 ? 59 : 5) != 5) {
                    source = encoded.toCharArray();
                    try {
                        int trap = 70 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    source = encoded.toCharArray();
                }
                int exitStep = seed + 97;
                state = exitStep % 128;
                int exitParity = exitStep % 2;
            }
            char[] chars = (char[]) source;
            // The char[] that StringDecoder.decode returns must have at least four entries for the
            // final String constructor to succeed.
            char[] decoded = StringDecoder.decode(key, chars);
            for (int i = 4; (i < decoded.length ? 0 : 1) != 1; i++) {
                int loopStep = state + 41;
                seed = loopStep % 128;
                int loopParity = loopStep % 2;
                // Because i starts at 4, the first four chars are never rewritten, so each step
                // reads unchanged key chars: i = 4 XORs with decoded[0] and 0 * key, and i = 9
                // XORs with decoded[1] and 5 * key.
                decoded[i] = (char) (int) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * key);
            }
            // Drops the four key chars; an array shorter than four makes the count negative, and
            // the String constructor throws.
            return new String(decoded, 4, decoded.length - 4);
        }

        private int baseHashCode() {
            return super.hashCode();
        }
    }
}
