/*
 * Connects the Presage ad SDK to a script layer built on ScriptBridge. Scripts name SDK classes
 * and functions by string: loadClassFallback turns a name into a class literal, and createHandlers
 * maps function names to small handlers that pick their arguments by position. The two relay
 * classes stand in for the SDK's interstitial and opt-in video callbacks. Each relay reports an
 * event to the script's CallSink before passing it on to the callback it wraps. All names come
 * from the decoder methods at the end, which read shared static tables.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

import io.presage.Presage;
import io.presage.common.AdConfig;
import io.presage.common.PresageSdk;
import io.presage.common.network.models.RewardItem;
import io.presage.interstitial.InterstitialActivity;
import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.PresageInterstitialCallback;
import io.presage.interstitial.optinvideo.PresageOptinVideo;
import io.presage.interstitial.optinvideo.PresageOptinVideoCallback;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PresageBridge extends ScriptBridge {

    public PresageBridge(String logTag, IAgent agent) {
        super(logTag, agent);
    }

    /**
     * Matching is by exact string equality and the first branch that matches wins. A name with no
     * branch yields null, which the caller has to handle. The two Presage InterstitialActivity
     * classes each accept two different names.
     */
    @Override
    /*package*/ final Class loadClassFallback(String className) {
        Class cls;
        if (className.equals(decodeString0(133, '\0', 7).intern())) {
            cls = Presage.class;
        } else if (className.equals(decodeString0(150, '\u296e', 19).intern())) {
            cls = PresageInterstitial.class;
        } else if (className.equals(decodeString0(169, '\u93a7', 27).intern())) {
            cls = PresageInterstitialCallback.class;
        } else if (className.equals(decodeString0(225, '\ub848', 17).intern())) {
            cls = PresageOptinVideo.class;
        } else if (className.equals(decodeString0(242, '\u1ae9', 25).intern())) {
            cls = PresageOptinVideoCallback.class;
        } else if (className.equals(decodeString0(140, '\0', 10).intern())) {
            cls = PresageSdk.class;
        } else if (className.equals(decodeString0(0, '\0', 44).intern())
                || className.equals(decodeString0(44, '\0', 20).intern())) {
            // The fully qualified name is needed because the imported InterstitialActivity and the
            // one in the ui package share a simple name.
            cls = io.presage.interstitial.InterstitialActivity.class;
        } else if (className.equals(decodeString0(64, '\0', 47).intern())
                || className.equals(decodeString0(111, '\u3ae1', 22).intern())) {
            cls = io.presage.interstitial.ui.InterstitialActivity.class;
        } else if (className.equals(decodeString0(196, '\0', 29).intern())) {
            // The relay classes are listed too, so scripts can refer to them by name as well as to
            // the SDK's own types.
            cls = InterstitialCallbackRelay.class;
        } else if (className.equals(decodeString0(267, '\u9b54', 27).intern())) {
            cls = OptinVideoCallbackRelay.class;
        } else if (className.equals(decodeString0(294, '\0', 10).intern())) {
            cls = io.presage.common.network.models.RewardItem.class;
        } else if (className.equals(decodeString0(304, '\u5c7b', 8).intern())) {
            cls = io.presage.common.AdConfig.class;
        } else {
            cls = null;
        }
        return cls;
    }

    /**
     * A new map is built on each call, so callers cannot affect one another's tables. Each handler
     * reads args strictly by position. Too few arguments throws IndexOutOfBoundsException, and an
     * argument of the wrong type throws ClassCastException.
     */
    @Override
    /*package*/ final Map<String, ScriptBridge.ScriptFunction> createHandlers() {
        Map<String, ScriptBridge.ScriptFunction> handlers = new HashMap<>();
        handlers.put(decodeString0(312, '\0', 18).intern(), new ScriptFunction() {
            @Override
            public Object handle(List<Object> args, CallSink caller) {
                // The arguments are ignored. This hands back the SDK's shared instance.
                return Presage.getInstance();
            }
        });
        handlers.put(decodeString0(330, '\udb04', 23).intern(), new ScriptFunction() {
            @Override
            public Object handle(List<Object> args, CallSink caller) {
                // Argument 0 is the ad object and argument 1 is the callback to install on it.
                // Passing a relay here is what routes the ad's events through the script sink.
                PresageInterstitial instance = (PresageInterstitial) args.get(0);
                PresageInterstitialCallback callback = (PresageInterstitialCallback) args.get(1);
                instance.setInterstitialCallback(callback);
                return null;
            }
        });
        handlers.put(decodeString0(353, '\0', 21).intern(), new ScriptFunction() {
            @Override
            public Object handle(List<Object> args, CallSink caller) {
                // This mirrors the interstitial handler above, with the opt-in video types.
                PresageOptinVideo instance = (PresageOptinVideo) args.get(0);
                PresageOptinVideoCallback callback = (PresageOptinVideoCallback) args.get(1);
                instance.setOptinVideoCallback(callback);
                return null;
            }
        });
        handlers.put(decodeString0(374, '\u0347', 26).intern(), new ScriptFunction() {
            @Override
            public Object handle(List<Object> args, CallSink caller) {
                // The wrapped callback may be null. Each relay method checks for null before
                // delegating, so the script then receives the events alone.
                PresageInterstitialCallback inner = (PresageInterstitialCallback) args.get(0);
                // The caller sink of this call is kept for the relay's lifetime. Every later event
                // from this relay goes to that same sink.
                return new InterstitialCallbackRelay(inner, caller);
            }
        });
        handlers.put(decodeString0(400, '\uca89', 24).intern(), new ScriptFunction() {
            @Override
            public Object handle(List<Object> args, CallSink caller) {
                PresageOptinVideoCallback inner = (PresageOptinVideoCallback) args.get(0);
                return new OptinVideoCallbackRelay(inner, caller);
            }
        });
        return handlers;
    }

    /**
     * Takes the full version, splits it on a one-character separator and keeps the first piece. If
     * there is no separator, the whole string is returned unchanged. A null full version gives
     * null rather than an exception.
     */
    @Override
    public final String getSdkVersion() {
        String fullSdkVersion = getFullSdkVersion();
        return fullSdkVersion == null ? null : fullSdkVersion.split(decodeString0(424, '\0', 1).intern())[0];
    }

    @Override
    public final String getFullSdkVersion() {
        // First tries a static no-argument method found by reflection, so its class need not be
        // linked at compile time. Any failure there falls through to the SDK's own version call.
        try {
            Class aClass = Class.forName(decodeString0(425, '\uc259', 47).intern());
            Method method = aClass.getMethod(decodeString0(472, '\0', 1).intern());
            return (String) method.invoke(null);
        } catch (Exception e) {
            try {
                return PresageSdk.getAdsSdkVersion();
            } catch (Throwable t) {
                return null;
            }
        }
    }

    /**
     * Wraps the app's interstitial callback. Every event is forwarded to the sink first and then
     * to the wrapped callback, so the script sees each event before the app does.
     */
    class InterstitialCallbackRelay implements ValueSource, PresageInterstitialCallback {

        /**
         * Keeps the enclosing bridge, through which forwardEvent is reached.
         */
        private PresageBridge outer = PresageBridge.this;
        private PresageInterstitialCallback callback;
        private CallSink sink;

        InterstitialCallbackRelay(PresageInterstitialCallback callback, CallSink sink) {
            this.callback = callback;
            this.sink = sink;
        }

        @Override
        public void onAdAvailable() {
            outer.forwardEvent(this, sink, decodeString3(new int[]{}, 41).intern());
            if (callback != null) callback.onAdAvailable();
        }

        @Override
        public void onAdNotAvailable() {
            outer.forwardEvent(this, sink, decodeString3(new int[]{}, 44).intern());
            if (callback != null) callback.onAdNotAvailable();
        }

        @Override
        public void onAdLoaded() {
            outer.forwardEvent(this, sink, decodeString3(new int[]{}, 38).intern());
            if (callback != null) callback.onAdLoaded();
        }

        @Override
        public void onAdNotLoaded() {
            outer.forwardEvent(this, sink, decodeString3(new int[]{}, 41).intern());
            if (callback != null) callback.onAdNotLoaded();
        }

        @Override
        public void onAdDisplayed() {
            outer.forwardEvent(this, sink, decodeString3(new int[]{}, 41).intern());
            if (callback != null) callback.onAdDisplayed();
        }

        @Override
        public void onAdClosed() {
            outer.forwardEvent(this, sink, decodeString3(new int[]{}, 38).intern());
            if (callback != null) callback.onAdClosed();
        }

        @Override
        public void onAdError(int errorCode) {
            // The error code goes along as an extra argument, so the script receives the same int
            // the SDK reported.
            outer.forwardEvent(this, sink, decodeString3(new int[]{}, 37).intern(), errorCode);
            if (callback != null) callback.onAdError(errorCode);
        }

        /**
         * Exposes the wrapped callback, not the relay itself, as this object's value.
         */
        @Override
        public final Object getValue() {
            return callback;
        }

    }

    /**
     * Does the same for opt-in video callbacks and adds the reward event.
     */
    class OptinVideoCallbackRelay implements ValueSource, PresageOptinVideoCallback {

        private PresageBridge outer = PresageBridge.this;
        private PresageOptinVideoCallback callback;
        private CallSink sink;

        OptinVideoCallbackRelay(PresageOptinVideoCallback callback, CallSink sink) {
            this.callback = callback;
            this.sink = sink;
        }

        @Override
        public void onAdAvailable() {
            outer.forwardEvent(this, sink, decodeString1((byte) 0, -59, (short) -41, 1480221281, -533413717).intern());
            if (callback != null) callback.onAdAvailable();
        }

        @Override
        public void onAdNotAvailable() {
            outer.forwardEvent(this, sink, decodeString1((byte) 0, -59, (short) 85, 1480221320, -533413717).intern());
            if (callback != null) callback.onAdNotAvailable();
        }

        @Override
        public void onAdLoaded() {
            outer.forwardEvent(this, sink, decodeString1((byte) 0, -59, (short) 27, 1480221362, -533413717).intern());
            if (callback != null) callback.onAdLoaded();
        }

        @Override
        public void onAdNotLoaded() {
            outer.forwardEvent(this, sink, decodeString1((byte) 0, -59, (short) -41, 1480221398, -533413717).intern());
            if (callback != null) callback.onAdNotLoaded();
        }

        @Override
        public void onAdDisplayed() {
            outer.forwardEvent(this, sink, decodeString1((byte) 0, -59, (short) 125, 1480221437, -533413717).intern());
            if (callback != null) callback.onAdDisplayed();
        }

        @Override
        public void onAdClosed() {
            outer.forwardEvent(this, sink, decodeString1((byte) 0, -59, (short) 35, 1480221476, -533413717).intern());
            if (callback != null) callback.onAdClosed();
        }

        @Override
        public void onAdError(int errorCode) {
            outer.forwardEvent(this, sink, decodeString1((byte) 0, -59, (short) -128, 1480221512, -533413717).intern(), errorCode);
            if (callback != null) callback.onAdError(errorCode);
        }

        @Override
        public void onAdRewarded(RewardItem rewardItem) {
            // The RewardItem is passed through as is, to both the sink and the wrapped callback.
            outer.forwardEvent(this, sink, decodeString1((byte) 0, -59, (short) -110, 1480221547, -533413717).intern(), rewardItem);
            if (callback != null) callback.onAdRewarded(rewardItem);
        }

        @Override
        public final Object getValue() {
            return callback;
        }

    }

    /**
     * Static tables and biases shared by every call to the decoders below. They are read but never
     * written here.
     */
    private static char[] charTable = {};
    private static long xorKey = -4977254960444910936L;

    private static byte[] byteTable = {};
    private static short[] shortTable;
    private static int lengthBias = 58;
    private static int indexBias = -1480221281;
    private static int charBias = 533413797;

    private static int[] blockKeys = {};

    /**
     * Builds each character as table entry XOR (position times xorKey) XOR key, keeping the low 16
     * bits. At position 0 the product is zero, so the first character depends only on the table
     * entry and key. Reads stay in offset to offset + length - 1.
     */
    private static String decodeString0(int offset, char key, int length) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (int) (charTable[offset + index] ^ index * xorKey ^ key);
        }
        return new String(chars);
    }

    // A length offset that lands on -1 means the length is read from the table.
    private static String decodeString1(byte delta, int lengthOffset, short step, int index, int base) {
        StringBuilder builder = new StringBuilder();
        // All calls here pass -59, and -59 + 58 = -1, so the length is always taken from the
        // table.
        int length = lengthOffset + lengthBias;
        boolean lengthFromTable = length == -1;
        if (lengthFromTable) {
            if (byteTable != null) {
                // The byte table is used whenever it is non-null. The short table is used only
                // when it is null. The cast wraps the sum into that width.
                length = (byte) (byteTable[indexBias + index] + lengthBias);
            } else {
                length = (short) (shortTable[indexBias + index] + lengthBias);
            }
        }
        if (length > 0) {
            // Starts at the entry just below the table index of this string and walks backward one
            // entry per character. The extra 1 allows for the slot that held the length.
            int position = index + length - 2 + indexBias + (lengthFromTable ? 1 : 0);
            // The first character comes from base plus charBias, not from the table.
            char c = (char) (base + charBias);
            builder.append(c);
            for (int n = 1; n < length; n++) {
                short value;
                if (byteTable == null) {
                    value = (short) (shortTable[position] + step);
                } else {
                    value = (byte) (byteTable[position] + step);
                }
                position--;
                // Each later character is the previous one plus the table value XOR delta. This is
                // a running sum, so one wrong table entry shifts every character after it.
                c += value ^ delta;
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Takes the ints two at a time, so data.length must be even. Each pair is split into four
     * 16-bit chars, high half first.
     */
    private static String decodeString3(int[] data, int length) {
        char[] block = new char[4];
        char[] chars = new char[data.length << 1];
        // processBlock works on a copy of the keys. Any change it makes to that array stays off
        // the shared blockKeys and does not leak into the next call.
        int[] keys = (int[]) blockKeys.clone();
        int index = 0;
        while (index < data.length) {
            block[0] = (char) (data[index] >> 16);
            block[1] = (char) data[index];
            block[2] = (char) (data[index + 1] >> 16);
            block[3] = (char) data[index + 1];
            BlockCipher.processBlock(block, keys, false);
            int out = index << 1;
            chars[out] = block[0];
            chars[out + 1] = block[1];
            chars[out + 2] = block[2];
            chars[out + 3] = block[3];
            index += 2;
        }
        // Only the first length characters are kept, which drops any padding in the last block.
        return new String(chars, 0, length);
    }
}
