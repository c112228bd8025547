package com.dralatec.traceback.ads;
import com.inneractive.api.ads.sdk.InneractiveAdView;
import com.inneractive.api.ads.sdk.InneractiveErrorCode;
import com.inneractive.api.ads.sdk.InneractiveInterstitialAdActivity;
import com.inneractive.api.ads.sdk.InneractiveInterstitialView;
import com.inneractive.api.ads.sdk.InneractiveVideoProgressListener;

public abstract class AdEventBridge extends ScriptBridge {

    public static final class SignedAgentAdapter extends AdEventBridge {
        private static int mStreamAlignment = 1;
        private static int mTokenOffset;
        private static char[] sBlockCipher;
        private static long sCipherKey;

        static void setInterstitialListener(InneractiveInterstitialView view,
                InneractiveInterstitialView.InneractiveInterstitialAdListener listener) {
            int state = mStreamAlignment + 89;
            mTokenOffset = state % 128;
            if ((state % 2 != 0 ? 0 : 1) != 1) {
                view.setInterstitialAdListener(listener);
                try {
                    int trap = 90 / 0;
                } catch (Throwable thrown) {
                    throw thrown;
                }
            } else {
                view.setInterstitialAdListener(listener);
            }
            int next = mStreamAlignment + 59;
            mTokenOffset = next % 128;
            int parity = next % 2;
        }

        static Object getActiveAdListener() {
            int state = mTokenOffset + 41;
            mStreamAlignment = state % 128;
            com.inneractive.api.ads.sdk.k.a activeAdListener;
            if ((state % 2 == 0 ? 1 : 0) != 1) {
                activeAdListener = InneractiveInterstitialAdActivity.getActiveAdListener();
            } else {
                activeAdListener = InneractiveInterstitialAdActivity.getActiveAdListener();
                try {
                    ((SignedAgentAdapter) null).superHashCode();
                } catch (Throwable thrown) {
                    throw thrown;
                }
            }
            return activeAdListener;
        }

        static Object newInterstitialForwarder(SignedAgentAdapter owner,
                InneractiveInterstitialView.InneractiveInterstitialAdListener listener, CallSink sink) {
            InterstitialForwarder forwarder = owner.new InterstitialForwarder(listener, sink);
            int state = mStreamAlignment + 43;
            mTokenOffset = state % 128;
            int parity = state % 2;
            return forwarder;
        }

        static Object newVideoProgressForwarder(SignedAgentAdapter owner,
                InneractiveVideoProgressListener listener, CallSink sink) {
            VideoProgressForwarder forwarder = owner.new VideoProgressForwarder(listener, sink);
            int state = mTokenOffset + 41;
            mStreamAlignment = state % 128;
            if ((state % 2 == 0 ? 77 : 60) != 77) {
                return forwarder;
            }
            try {
                ((SignedAgentAdapter) null).superHashCode();
                return forwarder;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }

        // Decodes a run of characters from the shared cipher table.
        private static String decodeRange(int start, char key, int length) {
            int state = mStreamAlignment + 25;
            mTokenOffset = state % 128;
            int parity = state % 2;
            int index = 0;
            char[] decoded = new char[length];
            while ((index < length ? 32 : 60) != 60) {
                int step = mTokenOffset + 37;
                mStreamAlignment = step % 128;
                if (step % 2 == 0) {
                    decoded[index] = (char) (int) (sBlockCipher[start << index] % (index + sCipherKey) / key);
                    index += 89;
                    continue;
                }
                decoded[index] = (char) (int) (sBlockCipher[start + index] ^ index * sCipherKey ^ key);
                index++;
            }
            return new String(decoded);
        }

        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        final class VideoProgressForwarder implements InneractiveVideoProgressListener, ValueSource {
            private InneractiveVideoProgressListener mConfigKey;
            private SignedAgentAdapter mOwner = SignedAgentAdapter.this;
            private CallSink mSink;
            private static int mStreamAlignment = 1;
            private static long Id = -507715634178550011L;
            private static int mTokenOffset;

            VideoProgressForwarder(InneractiveVideoProgressListener listener, CallSink sink) {
                mConfigKey = listener;
                mSink = sink;
            }

            @Override
            public final void onProgressVideoInSeconds(int streamTag, int tagStride) {
                int state = mStreamAlignment + 17;
                mTokenOffset = state % 128;
                int parity = state % 2;
                mOwner.forwardEvent(this, mSink, decodeString("").intern(),
                        Integer.valueOf(streamTag), Integer.valueOf(tagStride));

                if ((mConfigKey != null ? 63 : 30) == 63) {
                    mConfigKey.onProgressVideoInSeconds(streamTag, tagStride);
                }

                int next = mTokenOffset + 73;
                mStreamAlignment = next % 128;
                if ((next % 2 == 0 ? 86 : 73) != 73) {
                    try {
                        int trap = 68 / 0;
                        return;
                    } catch (Throwable thrown) {
                        throw thrown;
                    }
                }
            }

            @Override
            public final Object getValue() {
                int state;
                InneractiveVideoProgressListener overlayMap;
                state = (mStreamAlignment + 111);
                mTokenOffset = state % 128;

                if ((state % 2 != 0 ? 1 : 0) != 0) {
                    overlayMap = mConfigKey;
                    try {
                        ((VideoProgressForwarder) null).superHashCode();
                    } catch (Throwable thrown) {
                        throw thrown;
                    }
                } else {
                    overlayMap = mConfigKey;
                }

                return overlayMap;
            }

            // Decodes a string whose first character is the key for the rest.
            private static String decodeString(String s) {
                Object source = s;
                int state = mStreamAlignment + 103;
                mTokenOffset = state % 128;
                if (state % 2 != 0) {
                    int present;
                    try {
                        int trap = 57 / 0;
                        present = s != null ? 1 : 0;
                    } catch (Throwable thrown) {
                        throw thrown;
                    }
                    if (present == 1) {
                        source = s.toCharArray();
                    }
                } else if (s != null) {
                    source = s.toCharArray();
                }
                char[] encoded = (char[]) source;
                char key = encoded[0];
                char[] decoded = new char[encoded.length - 1];
                int index = 1;
                while (index < encoded.length) {
                    int step = mTokenOffset + 5;
                    mStreamAlignment = step % 128;
                    if ((step % 2 == 0 ? 0 : 1) != 1) {
                        decoded[index * 0] = (char) (int) ((encoded[index] | index >>> key) - Id);
                        index += 9;
                        continue;
                    }
                    decoded[index - 1] = (char) (int) (encoded[index] ^ index * key ^ Id);
                    index++;
                }
                return new String(decoded);
            }

            private int superHashCode() {
                return super.hashCode();
            }
        }

        class InterstitialForwarder implements InneractiveInterstitialView.InneractiveInterstitialAdListener, ValueSource {
            private InneractiveInterstitialView.InneractiveInterstitialAdListener mConfigKey;
            private static int[] mRequestIdentifier = {};
            private CallSink mSink;
            private static int mTokenOffset = 1;
            private SignedAgentAdapter mOwner = SignedAgentAdapter.this;
            private static int mStreamAlignment;

            @Override
            public void inneractiveInterstitialDismissed(InneractiveInterstitialView overlayMap) {
                int state;
                InneractiveInterstitialView.InneractiveInterstitialAdListener reportPayload;

                state = (mStreamAlignment + 5);
                mTokenOffset = state % 128;

                state %= 2;
                mOwner.forwardEvent(this, mSink, hashText(new int[] {}, 66).intern(), overlayMap);

                reportPayload = mConfigKey;

                if ((reportPayload != null ? 91 : 24) == 91) {
                    reportPayload.inneractiveInterstitialDismissed(overlayMap);
                }

                state = (mTokenOffset + 107);
                mStreamAlignment = state % 128;

                state %= 2;
            }

            @Override
            public final Object getValue() {
                int state;
                InneractiveInterstitialView.InneractiveInterstitialAdListener overlayMap;

                state = (mTokenOffset + 93);
                mStreamAlignment = state %= 128;
                state %= 2;

                overlayMap = mConfigKey;

                state = (mTokenOffset + 125);
                mStreamAlignment = state % 128;

                state %= 2;
                return overlayMap;
            }

            // Decodes packed character blocks into a string of the given length.
            private static String hashText(int[] encoded, int length) {
                int state = mTokenOffset + 93;
                mStreamAlignment = state % 128;
                int parity = state % 2;
                char[] block = new char[4];
                char[] decoded = new char[encoded.length << 1];
                int[] key = (int[]) mRequestIdentifier.clone();
                for (int index = 0; (index < encoded.length ? 1 : 0) != 0; index += 2) {
                    int step = mTokenOffset + 83;
                    mStreamAlignment = step % 128;
                    int stepParity = step % 2;
                    block[0] = (char) (encoded[index] >> 16);
                    block[1] = (char) encoded[index];
                    int next = index + 1;
                    block[2] = (char) (encoded[next] >> 16);
                    block[3] = (char) encoded[next];
                    CharBlockCipher.processBlock(block, key, false);
                    int offset = index << 1;
                    decoded[offset] = block[0];
                    decoded[offset + 1] = block[1];
                    decoded[offset + 2] = block[2];
                    decoded[offset + 3] = block[3];
                }
                return new String(decoded, 0, length);
            }

            @Override
            public void inneractiveInterstitialFailed(
                    InneractiveInterstitialView overlayMap, InneractiveErrorCode hashSnippet) {
                mOwner.forwardEvent(this, mSink, hashText(new int[] {}, 63).intern(), overlayMap,
                        hashSnippet);

                if ((mConfigKey != null ? 1 : 0) == 1) {
                    int state = mStreamAlignment + 9;
                    mTokenOffset = state % 128;

                    if (state % 2 == 0) {
                        mConfigKey.inneractiveInterstitialFailed(overlayMap, hashSnippet);
                        try {
                            ((InterstitialForwarder) null).superHashCode();
                        } catch (Throwable thrown) {
                            throw thrown;
                        }
                    } else {
                        mConfigKey.inneractiveInterstitialFailed(overlayMap, hashSnippet);
                    }

                    int next = mStreamAlignment + 23;
                    mTokenOffset = next % 128;

                    if (next % 2 == 0) {}
                }

                int last = mStreamAlignment + 119;
                mTokenOffset = last % 128;

                if ((last % 2 == 0 ? 60 : 85) != 60) {
                    return;
                }
                try {
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable thrown) {
                    throw thrown;
                }
            }

            @Override
            public void inneractiveInterstitialClicked(InneractiveInterstitialView reportPayload) {
                mOwner.forwardEvent(this, mSink, hashText(new int[] {}, 64).intern(), reportPayload);

                if ((mConfigKey != null ? 39 : 43) != 43) {
                    int state = mTokenOffset + 115;
                    mStreamAlignment = state % 128;
                    int parity = state % 2;
                    mConfigKey.inneractiveInterstitialClicked(reportPayload);
                    int next = mTokenOffset + 99;
                    mStreamAlignment = next % 128;
                    int nextParity = next % 2;
                }
            }

            @Override
            public void inneractiveInternalBrowserDismissed(InneractiveAdView reportPayload) {
                int state = mTokenOffset + 115;
                mStreamAlignment = state % 128;
                int parity = state % 2;

                if ((parity != 0 ? 0 : 1) != 0) {
                    mOwner.forwardEvent(this, mSink, hashText(new int[] {}, 69).intern(), reportPayload);

                    if ((mConfigKey == null ? 1 : 0) == 1) {
                        return;
                    }
                } else {
                    mOwner.forwardEvent(this, mSink, hashText(new int[] {}, 11).intern(), reportPayload);

                    if (mConfigKey == null) {
                        return;
                    }
                }

                mConfigKey.inneractiveInternalBrowserDismissed(reportPayload);
                int next = mStreamAlignment + 27;
                mTokenOffset = next % 128;
                int nextParity = next % 2;
            }

            @Override
            public void inneractiveInterstitialVideoCompleted(
                    InneractiveInterstitialView reportPayload) {
                int state = mTokenOffset + 109;
                mStreamAlignment = state % 128;
                int parity = state % 2;

                forward: {
                    if (parity != 0) {
                        mOwner.forwardEvent(this, mSink, hashText(new int[] {}, 31).intern(), reportPayload);

                        if ((mConfigKey != null ? 93 : 97) != 93) {
                            break forward;
                        }
                    } else {
                        mOwner.forwardEvent(this, mSink, hashText(new int[] {}, 71).intern(), reportPayload);

                        if ((mConfigKey == null ? 0 : 1) == 0) {
                            break forward;
                        }
                    }

                    int step = mStreamAlignment + 11;
                    mTokenOffset = step % 128;

                    if ((step % 2 != 0 ? 76 : 36) != 76) {
                        mConfigKey.inneractiveInterstitialVideoCompleted(reportPayload);
                        try {
                            int trap = 23 / 0;
                        } catch (Throwable thrown) {
                            throw thrown;
                        }
                    } else {
                        mConfigKey.inneractiveInterstitialVideoCompleted(reportPayload);
                    }
                }

                int last = mTokenOffset + 125;
                mStreamAlignment = last % 128;

                if ((last % 2 != 0 ? 6 : 48) != 48) {
                    try {
                        int length = ((Object[]) null).length;
                        return;
                    } catch (Throwable thrown) {
                        throw thrown;
                    }
                }
            }

            InterstitialForwarder(InneractiveInterstitialView.InneractiveInterstitialAdListener overlayMap,
                                  CallSink hashMap) {
                mConfigKey = overlayMap;
                mSink = hashMap;
            }

            @Override
            public void inneractiveInterstitialLoaded(InneractiveInterstitialView overlayMap) {
                int state = mStreamAlignment + 121;
                mTokenOffset = state % 128;
                int parity = state % 2;

                if ((parity == 0 ? 0 : 1) != 0) {
                    mOwner.forwardEvent(this, mSink, hashText(new int[] {}, 63).intern(),
                            overlayMap);

                    if (mConfigKey != null) {
                        mConfigKey.inneractiveInterstitialLoaded(overlayMap);
                    }

                } else {
                    SignedAgentAdapter owner = mOwner;
                    CallSink sink = mSink;
                    String event = hashText(new int[] {}, 124).intern();
                    Object[] args = new Object[1];
                    args[1] = overlayMap;
                    owner.forwardEvent(this, sink, event, args);

                    if ((mConfigKey != null ? 1 : 0) != 0) {
                        mConfigKey.inneractiveInterstitialLoaded(overlayMap);
                    }
                }

                int next = mStreamAlignment + 75;
                mTokenOffset = next % 128;
                int nextParity = next % 2;
            }

            @Override
            public void inneractiveInterstitialShown(InneractiveInterstitialView overlayMap) {
                int state = mTokenOffset + 63;
                mStreamAlignment = state % 128;
                int parity = state % 2;

                if ((parity != 0 ? 1 : 0) != 1) {
                    mOwner.forwardEvent(this, mSink, hashText(new int[] {}, 62).intern(), overlayMap);

                    if ((mConfigKey != null ? 0 : 1) != 0) {
                        return;
                    }
                } else {
                    SignedAgentAdapter owner = mOwner;
                    CallSink sink = mSink;
                    String event = hashText(new int[] {}, 40).intern();
                    Object[] args = new Object[0];
                    args[0] = overlayMap;
                    owner.forwardEvent(this, sink, event, args);

                    if ((mConfigKey == null ? 0 : 1) == 0) {
                        return;
                    }
                }

                int step = mStreamAlignment + 107;
                mTokenOffset = step % 128;
                int stepParity = step % 2;
                mConfigKey.inneractiveInterstitialShown(overlayMap);
                int next = mStreamAlignment + 53;
                mTokenOffset = next % 128;
                int nextParity = next % 2;
            }

            @Override
            public void inneractiveAdWillOpenExternalApp(InneractiveAdView reportPayload) {
                int state = mTokenOffset + 87;
                mStreamAlignment = state % 128;
                int parity = state % 2;
                mOwner.forwardEvent(this, mSink, hashText(new int[] {}, 66).intern(), reportPayload);

                if ((mConfigKey != null ? 98 : 65) != 65) {
                    int step = mStreamAlignment + 35;
                    mTokenOffset = step % 128;
                    int stepParity = step % 2;
                    mConfigKey.inneractiveAdWillOpenExternalApp(reportPayload);
                }
            }

            private int superHashCode() {
                return super.hashCode();
            }
        }

        private int superHashCode() {
            return super.hashCode();
        }
    } // end class SignedAgentAdapter
}
