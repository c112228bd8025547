package com.dralatec.traceback.ads;
import com.smaato.soma.AlertBannerStateListener;
import com.smaato.soma.BannerStateListener;
import com.smaato.soma.BaseView;

/**
 * <p>
 * Wraps Smaato SDK listeners, reports each of their events and then forwards it
 * to the wrapped listener.
 * </p>
 */
public final class AdEventBridge2 extends ScriptBridge {
    private static char[] charTable;

    class BannerStateAdapter implements BannerStateListener, ProxyListener {
        private static int stateCounter = 1;
        private static int offset = 136;
        private static int stateIndex;
        private AdEventBridge2 bridge = AdEventBridge2.this;
        private BannerStateListener listener;
        private AdRequest target;

        BannerStateAdapter(BannerStateListener listener, AdRequest request) {
            this.listener = listener;
            this.target = request;
        }

        @Override
        public void onWillOpenLandingPage(BaseView baseView) {
            int i = stateCounter + 105;
            stateIndex = i % 128;
            if (i % 2 != 0) {
                String event = decodeString(83, 0x5f4e, 32,
                        "",
                        false).intern();
                Object[] args = new Object[0];
                args[0] = baseView;
                bridge.forwardEvent(this, target, event, args);
                if (listener == null) {
                    return;
                }
            } else {
                bridge.forwardEvent(this, target,
                        decodeString(40, 0xec, 41,
                        "",
                        false).intern(), baseView);
                if (listener == null) {
                    return;
                }
            }
            listener.onWillOpenLandingPage(baseView);
            int i3 = stateCounter + 27;
            stateIndex = i3 % 128;
        }

        @Override
        public void onWillCloseLandingPage(BaseView baseView) {
            bridge.forwardEvent(this, target,
                    decodeString(32, 0xec, 42,
                    "",
                    true).intern(), baseView);
            if (listener != null) {
                int i = stateCounter + 27;
                stateIndex = i % 128;
                if (i % 2 != 0) {
                    listener.onWillCloseLandingPage(baseView);
                    try {
                        ((BannerStateAdapter) null).superHashCode();
                    } catch (Throwable e1) {
                        throw e1;
                    }
                } else {
                    listener.onWillCloseLandingPage(baseView);
                }
            }
            int i = stateCounter + 109;
            stateIndex = i % 128;
        }

        @Override
        public final Object getValue() {
            int i = stateCounter + 41;
            stateIndex = i % 128;
            BannerStateListener current = listener;
            int i2 = stateIndex + 33;
            stateCounter = i2 % 128;
            return current;
        }

        private static String decodeString(int rotation, int base, int length, String encoded, boolean reverse) {
            char[] input = null;
            int i3 = stateIndex + 115;
            stateCounter = i3 % 128;
            if (i3 % 2 == 0) {
                try {
                    int trap = 40 / 0;
                } catch (Throwable e1) {
                    throw e1;
                }
                if (encoded != null) {
                    input = encoded.toCharArray();
                }
            } else if (encoded != null) {
                input = encoded.toCharArray();
            }
            char[] tmpDecoded = new char[length];
            int i = 0;
            while (i < length) {
                int i7 = stateIndex + 85;
                stateCounter = i7 % 128;
                if (i7 % 2 == 0) {
                    tmpDecoded[i] = (char) (base >> input[i]);
                    tmpDecoded[i] -= offset;
                    i += 118;
                    continue;
                }
                tmpDecoded[i] = (char) (input[i] + base);
                tmpDecoded[i] -= offset;
                i++;
            }
            // rotate left by "rotation" characters
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(tmpDecoded, 0, copy, 0, length);
                int tail = length - rotation;
                System.arraycopy(copy, 0, tmpDecoded, tail, rotation);
                System.arraycopy(copy, rotation, tmpDecoded, 0, tail);
            }
            char[] decoded;
            if (!reverse) {
                decoded = tmpDecoded;
            } else {
                int i7 = stateIndex + 39;
                stateCounter = i7 % 128;
                decoded = new char[length];
                for (int j = 0; j < length; j++) {
                    int i9 = stateCounter + 97;
                    stateIndex = i9 % 128;
                    decoded[j] = tmpDecoded[length - j - 1];
                }
            }
            return new String(decoded);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }


    class AlertBannerAdapter implements AlertBannerStateListener, ProxyListener {
        private static int stateCounter = 1;
        private static int stateIndex;
        private static long key = 3838056678007897070L;
        private AdEventBridge2 bridge = AdEventBridge2.this;
        private AlertBannerStateListener listener;
        private AdRequest target;

        AlertBannerAdapter(AlertBannerStateListener listener, AdRequest request) {
            this.listener = listener;
            this.target = request;
        }

        @Override
        public void onWillLeaveActivity() {
            int i = stateIndex + 125;
            stateCounter = i % 128;
            bridge.forwardEvent(this, target,
                    decryptString("")
                    .intern(), new Object[0]);
            if (listener != null) {
                listener.onWillLeaveActivity();
                int i2 = stateIndex + 119;
                stateCounter = i2 % 128;
            }
        }

        @Override
        public void onWillCancelAlert() {
            int i = stateCounter + 63;
            stateIndex = i % 128;
            bridge.forwardEvent(this, target,
                    decryptString("")
                    .intern(), new Object[0]);
            if (listener != null) {
                int i2 = stateCounter + 35;
                stateIndex = i2 % 128;
                listener.onWillCancelAlert();
            }
        }

        @Override
        public void onWillShowBanner() {
            bridge.forwardEvent(this, target,
                    decryptString("")
                    .intern(), new Object[0]);
            if (listener != null) {
                int i = stateCounter + 53;
                stateIndex = i % 128;
                if (i % 2 != 0) {
                    listener.onWillShowBanner();
                    try {
                        ((AlertBannerAdapter) null).superHashCode();
                    } catch (Throwable e1) {
                        throw e1;
                    }
                } else {
                    listener.onWillShowBanner();
                }
            }
            int i = stateIndex + 119;
            stateCounter = i % 128;
            if (i % 2 == 0) {
                try {
                    int trap = 13 / 0;
                    return;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
        }

        @Override
        public final Object getValue() {
            int i = stateCounter + 47;
            stateIndex = i % 128;
            AlertBannerStateListener current = listener;
            int i2 = stateIndex + 33;
            stateCounter = i2 % 128;
            if (i2 % 2 != 0) {
                return current;
            }
            try {
                ((AlertBannerAdapter) null).superHashCode();
                return current;
            } catch (Throwable e1) {
                throw e1;
            }
        }

        private static String decryptString(String string) {
            char[] input = null;
            int i = stateCounter + 23;
            stateIndex = i % 128;
            if (string != null) {
                int i2 = stateIndex + 23;
                stateCounter = i2 % 128;
                if (i2 % 2 == 0) {
                    input = string.toCharArray();
                    try {
                        int trap = 57 / 0;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                } else {
                    input = string.toCharArray();
                }
            }
            char[] decoded = StringDecoder.decodeChars(key, input);
            // the first four characters are the key for the rest
            for (int j = 4; j < decoded.length; ++j) {
                decoded[j] = (char) (decoded[j] ^ decoded[j % 4] ^ (j - 4) * key);
            }
            return new String(decoded, 4, decoded.length - 4);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
