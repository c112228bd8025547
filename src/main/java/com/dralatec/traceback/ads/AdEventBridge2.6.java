package com.dralatec.traceback.ads;
import com.smaato.soma.interstitial.InterstitialAdListener;
import com.smaato.soma.video.VASTAdListener;

import java.io.UnsupportedEncodingException;

public final class AdEventBridge2 extends ScriptBridge {

    private static int flowCounter = 1;
    private static char[] charTable;
    private static long charKey;

    /**
     * Wraps a {@link VASTAdListener}: every callback is reported through
     * {@link #forwardEvent} before the wrapped listener, if any, is called.
     * The static counters drive control-flow guards; a guarded branch throws
     * when it is taken.
     */
    class VastAdListenerAdapter implements VASTAdListener, ValueSource {

        private static char xorMask = '\u0387';
        private static int flowShadow;
        private static int flowCounter = 1;
        private static int cipherIntKey;
        private static long cipherLongKey;
        private AdEventBridge2 bridge = AdEventBridge2.this;
        private VASTAdListener delegate;
        private CallSink reporter;

        VastAdListenerAdapter(VASTAdListener delegate, CallSink reporter) {
            this.delegate = delegate;
            this.reporter = reporter;
        }

        @Override
        public void onReadyToShow() {
            int step = flowShadow + 41;
            flowCounter = step % 128;
            bridge.forwardEvent(this, reporter,
                    decode(0, "", '\uf503', "", "\0\0\0\0").intern(), new Object[0]);
            if (delegate != null) {
                step = flowCounter + 105;
                flowShadow = step % 128;
                delegate.onReadyToShow();
                if (step % 2 != 0) {
                    // guard: throws when reached
                    int guard = 14 / 0;
                }
            }
            step = flowCounter + 35;
            flowShadow = step % 128;
        }

        @Override
        public void onWillShow() {
            int step = flowCounter + 117;
            flowShadow = step % 128;
            bridge.forwardEvent(this, reporter,
                    decode(-2060964369, "", '\0', "", "\0\0\0\0").intern(), new Object[0]);
            if (delegate != null) {
                delegate.onWillShow();
                step = flowCounter + 57;
                flowShadow = step % 128;
            }
        }

        @Override
        public void onWillOpenLandingPage() {
            bridge.forwardEvent(this, reporter,
                    decode(0, "", '\0', "", "\0\0\0\0").intern(), new Object[0]);
            int step;
            if (delegate != null) {
                step = flowShadow + 27;
                flowCounter = step % 128;
                delegate.onWillOpenLandingPage();
                step = flowShadow + 75;
                flowCounter = step % 128;
            }
            step = flowShadow + 123;
            flowCounter = step % 128;
            if (step % 2 == 0) {
                // guard: throws when reached
                ((VastAdListenerAdapter) null).superHashCode();
            }
        }

        @Override
        public void onWillClose() {
            int step = flowCounter + 99;
            flowShadow = step % 128;
            bridge.forwardEvent(this, reporter,
                    decode(0, "", '\uea19', "", "\0\0\0\0").intern(), new Object[0]);
            if (delegate != null) {
                delegate.onWillClose();
                step = flowCounter + 19;
                flowShadow = step % 128;
            }
            step = flowShadow + 53;
            flowCounter = step % 128;
            if (step % 2 == 0) {
                // guard: throws when reached
                int length = ((Object[]) null).length;
            }
        }

        @Override
        public void onFailedToLoadAd() {
            int step = flowShadow + 71;
            flowCounter = step % 128;
            if (step % 2 != 0) {
                bridge.forwardEvent(this, reporter,
                        decode(401916557, "", '\uec5c', "", "\0\0\0\0").intern(), new Object[0]);
            } else {
                bridge.forwardEvent(this, reporter,
                        decode(401916557, "", '\uec5c', "", "\0\0\0\0").intern(), new Object[1]);
            }
            if (delegate != null) {
                delegate.onFailedToLoadAd();
                step = flowShadow + 67;
                flowCounter = step % 128;
            }
        }

        @Override
        public final Object getValue() {
            int step = flowCounter + 1;
            flowShadow = step % 128;
            if (step % 2 != 0) {
                // guard: throws when reached
                ((VastAdListenerAdapter) null).superHashCode();
            }
            return delegate;
        }

        private static String decode(int stateDelta, String keyText, char keyMask,
                                     String dataText, String stateText) {
            int step = flowCounter + 55;
            flowShadow = step % 128;
            if (step % 2 != 0) {
                // guard: throws when reached
                int guard = 97 / 0;
            }
            char[] stateSource = null;
            if (stateText != null) {
                stateSource = stateText.toCharArray();
                step = flowShadow + 121;
                flowCounter = step % 128;
            }
            char[] data = null;
            if (dataText != null) {
                step = flowShadow + 25;
                flowCounter = step % 128;
                data = dataText.toCharArray();
            }
            char[] keySource = null;
            if (keyText != null) {
                step = flowShadow + 101;
                flowCounter = step % 128;
                keySource = keyText.toCharArray();
            }
            char[] key = keySource.clone();
            char[] state = stateSource.clone();
            key[0] = (char) (keyMask ^ key[0]);
            state[2] += (char) stateDelta;
            int length = data.length;
            char[] out = new char[length];
            step = flowCounter + 79;
            flowShadow = step % 128;
            for (int index = 0; index < length; index++) {
                CharCipher.mix(key, state, index);
                out[index] = (char) (data[index] ^ key[(index + 3) % 4]
                        ^ cipherLongKey ^ cipherIntKey ^ xorMask);
            }
            return new String(out);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Wraps an {@link InterstitialAdListener}: every callback is reported
     * through {@link #forwardEvent} before the wrapped listener, if any, is
     * called. The static counters drive control-flow guards; a guarded branch
     * throws when it is taken.
     */
    class AdEventListener implements InterstitialAdListener, ValueSource {

        private static int flowCounter = 1;
        private static int flowShadow;
        private static char[] cipherChars = {};
        private AdEventBridge2 bridge = AdEventBridge2.this;
        private InterstitialAdListener delegate;
        private CallSink reporter;

        AdEventListener(InterstitialAdListener delegate, CallSink reporter) {
            this.delegate = delegate;
            this.reporter = reporter;
        }

        @Override
        public void onReadyToShow() {
            int step = flowShadow + 107;
            flowCounter = step % 128;
            bridge.forwardEvent(this, reporter,
                    decode(false, "", new int[]{}).intern(), new Object[0]);
            if (delegate != null) {
                step = flowShadow + 47;
                flowCounter = step % 128;
                delegate.onReadyToShow();
            }
            step = flowShadow + 39;
            flowCounter = step % 128;
        }

        @Override
        public void onWillShow() {
            int step = flowShadow + 107;
            flowCounter = step % 128;
            bridge.forwardEvent(this, reporter,
                    decode(step % 2 == 0, "", new int[]{}).intern(), new Object[0]);
            if (delegate != null) {
                delegate.onWillShow();
            }
            step = flowShadow + 49;
            flowCounter = step % 128;
        }

        @Override
        public void onWillOpenLandingPage() {
            int step = flowCounter + 35;
            flowShadow = step % 128;
            bridge.forwardEvent(this, reporter,
                    decode(true, "", new int[]{}).intern(), new Object[0]);
            if (delegate != null) {
                delegate.onWillOpenLandingPage();
            }
            step = flowShadow + 9;
            flowCounter = step % 128;
        }

        @Override
        public void onWillClose() {
            int step = flowShadow + 57;
            flowCounter = step % 128;
            bridge.forwardEvent(this, reporter,
                    decode(false, "", new int[]{}).intern(), new Object[0]);
            if (delegate != null) {
                delegate.onWillClose();
                step = flowShadow + 115;
                flowCounter = step % 128;
            }
        }

        @Override
        public void onFailedToLoadAd() {
            int step = flowCounter + 57;
            flowShadow = step % 128;
            bridge.forwardEvent(this, reporter,
                    decode(step % 2 == 0, "", new int[]{}).intern(), new Object[0]);
            if (delegate == null) {
                return;
            }
            delegate.onFailedToLoadAd();
            step = flowShadow + 113;
            flowCounter = step % 128;
        }

        @Override
        public final Object getValue() {
            int step = flowCounter + 123;
            flowShadow = step % 128;
            if (step % 2 != 0) {
                // guard: throws when reached
                ((AdEventListener) null).superHashCode();
            }
            return delegate;
        }

        private static String decode(boolean reverse, String flagText, int[] params) {
            int step = flowShadow + 11;
            flowCounter = step % 128;
            byte[] flags = null;
            if (flagText != null) {
                step = flowCounter + 97;
                flowShadow = step % 128;
                try {
                    flags = flagText.getBytes("");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
                if (step % 2 != 0) {
                    // guard: throws when reached
                    int guard = 59 / 0;
                }
            }
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = new char[length];
            System.arraycopy(cipherChars, offset, source, 0, length);
            char[] decoded;
            if (flags != null) {
                decoded = new char[length];
                char previous = '\0';
                for (int index = 0; index < length; index++) {
                    if (flags[index] == 1) {
                        step = flowCounter + 91;
                        flowShadow = step % 128;
                        decoded[index] = (char) ((source[index] << 1) + 1 - previous);
                    } else {
                        decoded[index] = (char) ((source[index] << 1) - previous);
                    }
                    previous = decoded[index];
                }
            } else {
                decoded = source;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, decoded, split, rotation);
                System.arraycopy(copy, rotation, decoded, 0, split);
                step = flowCounter + 123;
                flowShadow = step % 128;
            }
            char[] result;
            if (reverse) {
                step = flowShadow + 91;
                flowCounter = step % 128;
                result = new char[length];
                for (int index = 0; index < length; index++) {
                    result[index] = decoded[length - index - 1];
                }
            } else {
                result = decoded;
            }
            if (shift > 0) {
                step = flowShadow + 79;
                flowCounter = step % 128;
                step = flowCounter + 27;
                flowShadow = step % 128;
                int index = 0;
                while (index < length) {
                    step = flowShadow + 17;
                    flowCounter = step % 128;
                    if (step % 2 != 0) {
                        result[index] -= shift;
                        index++;
                        continue;
                    }
                    result[index] <<= params[4];
                    index += 97;
                }
            }
            return new String(result);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

}
