package com.dralatec.traceback.ads;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener;
import com.fyber.inneractive.sdk.external.VideoContentListener;
import com.fyber.inneractive.sdk.ui.IArichMediaVideoView;

import java.io.UnsupportedEncodingException;

public abstract class AdEventBridge extends ScriptBridge {

    /** Adapter for the Inneractive fullscreen and video callback interfaces. */
    public static final class PaidAgentAdapter extends AdEventBridge {

        /** Observes a fullscreen (interstitial) ad's lifecycle. */
        class PaidFullscreenEvents implements InneractiveFullscreenAdEventsListener, ValueSource {
            // Counters stepped on every call to pick branches.
            private static int flowCounter = 1;
            private static int flowToggle;
            private static short[] cipherShorts;
            private static byte[] cipherBytes = {};
            private static int charBase = 1939778039;
            private static int lengthBase = 68;
            private static int indexBase = -1268464514;
            private PaidAgentAdapter host;
            private InneractiveFullscreenAdEventsListener original;
            private CallSink callSink;

            PaidFullscreenEvents(InneractiveFullscreenAdEventsListener originalListener, CallSink sink) {
                host = PaidAgentAdapter.this;
                callSink = sink;
                original = originalListener;
            }

            /**
             * The ad was clicked.
             *
             * @param adSpot the fullscreen ad spot that triggered the callback
             */
            @Override
            public void onAdClicked(InneractiveAdSpot adSpot) {
                host.forwardEvent(this, callSink, decodeString((byte) 0, -19, (short) -105, 1268464565, -1939777966).intern(), new Object[]{adSpot});
                int i = 1;
                if ((original != null ? 56 : 34) != 34) {
                    int i1 = flowToggle + 97;
                    flowCounter = i1 % 128;
                    if ((i1 % 2 != 0 ? 0 : i) != 0) {
                        original.onAdClicked(adSpot);
                        try {
                            int length = ((Object[]) null).length;
                        } catch (Throwable throwable) {
                            throw throwable;
                        }
                    } else {
                        original.onAdClicked(adSpot);
                    }
                }
                int i1 = flowToggle + 73;
                flowCounter = i1 % 128;
                int i2 = i1 % 2;
            }

            /**
             * The ad appeared on screen.
             *
             * @param adSpot the fullscreen ad spot that triggered the callback
             */
            @Override
            public void onAdImpression(InneractiveAdSpot adSpot) {
                int i = flowCounter + 63;
                flowToggle = i % 128;
                if (i % 2 != 0) {
                    host.forwardEvent(this, callSink, decodeString((byte) 1, 123, (short) 77, 1268464514, -1939777966).intern(), new Object[]{adSpot});
                    if ((original != null ? 86 : 73) != 86) {
                        return;
                    }
                } else {
                    host.forwardEvent(this, callSink, decodeString((byte) 0, -16, (short) -20, 1268464514, -1939777966).intern(), new Object[]{adSpot});
                    if ((original != null ? 93 : 76) != 93) {
                        return;
                    }
                }
                int i1 = flowToggle + 19;
                flowCounter = i1 % 128;
                if (i1 % 2 == 0) {
                    original.onAdImpression(adSpot);
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
                } else {
                    original.onAdImpression(adSpot);
                }
            }

            /**
             * The ad was dismissed.
             *
             * @param adSpot the fullscreen ad spot that triggered the callback
             */
            @Override
            public void onAdDismissed(InneractiveAdSpot adSpot) {
                host.forwardEvent(this, callSink, decodeString((byte) 0, -17, (short) 111, 1268464678, -1939777966).intern(), new Object[]{adSpot});
                if ((original != null ? 68 : 2) == 68) {
                    int i = flowCounter + 65;
                    flowToggle = i % 128;
                    int i2 = i % 2;
                    original.onAdDismissed(adSpot);
                    int i3 = flowToggle + 105;
                    flowCounter = i3 % 128;
                    if (i3 % 2 == 0) {
                    }
                }
            }

            /**
             * The internal browser is about to close.
             *
             * @param adSpot the fullscreen ad spot that triggered the callback
             */
            @Override
            public void onAdWillCloseInternalBrowser(InneractiveAdSpot adSpot) {
                int i = flowToggle + 81;
                flowCounter = i % 128;
                int i2 = i % 2;
                host.forwardEvent(this, callSink, decodeString((byte) 0, -2, (short) -106, 1268464613, -1939777966).intern(), new Object[]{adSpot});
                if ((original != null ? 25 : 85) == 25) {
                    original.onAdWillCloseInternalBrowser(adSpot);
                }
                int i3 = flowToggle + 111;
                flowCounter = i3 % 128;
                int i4 = i3 % 2;
            }

            /**
             * The ad is about to leave the app.
             *
             * @param adSpot the fullscreen ad spot that triggered the callback
             */
            @Override
            public void onAdWillOpenExternalApp(InneractiveAdSpot adSpot) {
                int i = flowToggle + 15;
                flowCounter = i % 128;
                int i2 = i % 2;
                host.forwardEvent(this, callSink, decodeString((byte) 0, -7, (short) -105, 1268464728, -1939777966).intern(), new Object[]{adSpot});
                if ((original != null ? 1 : 0) == 1) {
                    int i3 = flowToggle + 101;
                    flowCounter = i3 % 128;
                    int i4 = i3 % 2;
                    original.onAdWillOpenExternalApp(adSpot);
                }
            }

            @Override
            public final Object getValue() {
                int i = flowCounter + 75;
                flowToggle = i % 128;
                int i2 = i % 2;
                InneractiveFullscreenAdEventsListener inneractiveFullscreenAdEventsListener = this.original;
                int i3 = flowCounter + 21;
                flowToggle = i3 % 128;
                int i4 = i3 % 2;
                return inneractiveFullscreenAdEventsListener;
            }

            private static String decodeString(byte mask, int lengthOffset, short delta, int indexOffset, int firstChar) {
                StringBuilder builder = new StringBuilder();
                int length = lengthOffset + lengthBase;
                int lengthFromTable;
                if (length == -1) {
                    int i5 = flowCounter + 91;
                    flowToggle = i5 % 128;
                    int i6 = i5 % 2;
                    lengthFromTable = 1;
                } else {
                    lengthFromTable = 0;
                }
                if ((lengthFromTable != 0 ? 1 : 0) != 0) {
                    int i5 = flowCounter + 113;
                    flowToggle = i5 % 128;
                    int i6 = i5 % 2;
                    byte[] bytes = cipherBytes;
                    if (bytes != null) {
                        length = (byte) (bytes[indexBase + indexOffset] + lengthBase);
                    } else {
                        length = (short) (cipherShorts[indexBase + indexOffset] + lengthBase);
                    }
                }
                if ((length > 0 ? 43 : 12) != 12) {
                    int i5 = flowCounter + 29;
                    flowToggle = i5 % 128;
                    int i6 = i5 % 2;
                    int startIndex = indexOffset + length - 2 + indexBase;
                    int extra;
                    if (lengthFromTable != 0) {
                        int i9 = flowToggle + 99;
                        flowCounter = i9 % 128;
                        if (i9 % 2 == 0) {
                        }
                        extra = 1;
                    } else {
                        extra = 0;
                    }
                    int index = startIndex + extra;
                    char current = (char) (firstChar + charBase);
                    builder.append(current);
                    for (int position = 1; position < length; position++) {
                        int i11 = flowCounter + 97;
                        flowToggle = i11 % 128;
                        int i12 = i11 % 2;
                        int nextIndex;
                        short step;
                        int nextChar;
                        if ((cipherBytes != null ? 0 : 1) != 0) {
                            short[] shorts = cipherShorts;
                            nextIndex = index - 1;
                            step = (short) (shorts[index] + delta);
                            nextChar = current + (step ^ mask);
                        } else {
                            int i15 = flowCounter + 9;
                            flowToggle = i15 % 128;
                            if (i15 % 2 != 0) {
                                byte[] bytes = cipherBytes;
                                nextIndex = index + 6;
                                nextChar = current * ((byte) (bytes[index] - delta) & mask);
                            } else {
                                byte[] bytes = cipherBytes;
                                nextIndex = index - 1;
                                step = (byte) (bytes[index] + delta);
                                nextChar = current + (step ^ mask);
                            }
                        }
                        current = (char) nextChar;
                        index = nextIndex;
                        builder.append(current);
                    }
                }
                return builder.toString();
            }
        }

        /** Observes the video view's playback callbacks. */
        class PaidVideoEvents implements IArichMediaVideoView.BaseVideoViewListener, ValueSource {
            // Counters stepped on every call to pick branches.
            private static int flowCounter = 1;
            private static int flowToggle;
            private static int[] cipherKey = {};
            private PaidAgentAdapter host;
            private IArichMediaVideoView.BaseVideoViewListener original;
            private CallSink callSink;

            PaidVideoEvents(IArichMediaVideoView.BaseVideoViewListener baseVideoViewListener, CallSink sink) {
                host = PaidAgentAdapter.this;
                callSink = sink;
                original = baseVideoViewListener;
            }

            /**
             * The video finished playing.
             *
             * @param visibleFlag the flag passed by the callback
             */
            @Override
            public void onVideoCompleted(boolean visibleFlag) {
                int i = flowCounter + 47;
                flowToggle = i % 128;
                int i1 = i % 2;
                int i2 = 0;
                if ((i1 != 0 ? 0 : 1) != 1) {
                    PaidAgentAdapter adapter = host;
                    CallSink sink = callSink;
                    String eventName = decodeString(new int[]{}, 47)
                            .intern();
                    Object[] args = new Object[0];
                    args[1] = visibleFlag;
                    adapter.forwardEvent(this, sink, eventName, args);
                    if ((original != null ? 1 : i2) == 1) {
                        original.onVideoCompleted(visibleFlag);
                    }
                } else {
                    host.forwardEvent(this, callSink, decodeString(new int[]{}, 38).intern(), new Object[]{Boolean.valueOf(visibleFlag)});
                    if ((original != null ? 24 : 46) == 24) {
                        original.onVideoCompleted(visibleFlag);
                    }
                }
                int i3 = flowCounter + 53;
                flowToggle = i3 % 128;
                int i4 = i3 % 2;
            }

            /**
             * Playback failed.
             *
             * @param shouldIgnore the flag passed by the callback
             */
            @Override
            public void onVideoError(boolean shouldIgnore) {
                int i = flowCounter + 53;
                flowToggle = i % 128;
                int i2 = i % 2;
                host.forwardEvent(this, callSink, decodeString(new int[]{}, 34).intern(), new Object[]{Boolean.valueOf(shouldIgnore)});
                if ((original != null ? 1 : 0) == 1) {
                    int i3 = flowCounter + 31;
                    flowToggle = i3 % 128;
                    int i4 = i3 % 2;
                    original.onVideoError(shouldIgnore);
                }
                int i3 = flowToggle + 49;
                flowCounter = i3 % 128;
                if ((i3 % 2 == 0 ? 33 : 66) != 66) {
                    try {
                        int length = ((Object[]) null).length;
                        return;
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
                }
            }

            @Override
            public final Object getValue() {
                int i = flowToggle + 13;
                flowCounter = i % 128;
                int i1 = i % 2;
                int i2 = 1;
                IArichMediaVideoView.BaseVideoViewListener baseVideoViewListener;
                if ((i1 == 0 ? 1 : 0) != 0) {
                    baseVideoViewListener = this.original;
                    try {
                        int i3 = 33 / 0;
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
                } else {
                    baseVideoViewListener = this.original;
                }
                int i3 = flowToggle + 125;
                flowCounter = i3 % 128;
                if ((i3 % 2 == 0 ? 0 : i2) != 0) {
                    return baseVideoViewListener;
                }
                try {
                    int length = ((Object[]) null).length;
                    return baseVideoViewListener;
                } catch (Throwable throwable) {
                    throw throwable;
                }
            }

            private static String decodeString(int[] data, int length) {
                int i1 = flowCounter + 3;
                flowToggle = i1 % 128;
                char[] block;
                char[] result;
                int[] key;
                int index;
                if ((i1 % 2 != 0 ? 62 : 0) != 62) {
                    block = new char[4];
                    result = new char[data.length << 1];
                    key = cipherKey.clone();
                    index = 0;
                } else {
                    block = new char[4];
                    result = new char[data.length % 0];
                    key = cipherKey.clone();
                    index = 1;
                }
                for (; (index < data.length ? 0 : 1) != 1; index += 2) {
                    int i3 = flowToggle + 31;
                    flowCounter = i3 % 128;
                    int i4 = i3 % 2;
                    block[0] = (char) (data[index] >> 16);
                    block[1] = (char) data[index];
                    int next = index + 1;
                    block[2] = (char) (data[next] >> 16);
                    block[3] = (char) data[next];
                    NativeCrypto.intern(block, key, false);
                    int offset = index << 1;
                    result[offset] = block[0];
                    result[offset + 1] = block[1];
                    result[offset + 2] = block[2];
                    result[offset + 3] = block[3];
                }
                return new String(result, 0, length);
            }
        }

        /** Observes the video content's playback callbacks. */
        class PaidVideoContentEvents implements VideoContentListener, ValueSource {
            // Counters stepped on every call to pick branches.
            private static int flowCounter = 1;
            private static int flowToggle;
            private static int charOffset = 252;
            private static char[] charTable = {};
            private static boolean decodeFromChars = true;
            private static boolean decodeFromBytes = true;
            private PaidAgentAdapter host;
            private VideoContentListener original;
            private CallSink callSink;

            PaidVideoContentEvents(VideoContentListener originalListener, CallSink sink) {
                host = PaidAgentAdapter.this;
                original = originalListener;
                callSink = sink;
            }

            @Override
            public void onProgress(int firstValue, int secondValue) {
                int i2 = flowCounter + 23;
                flowToggle = i2 % 128;
                forward: {
                    if ((i2 % 2 != 0 ? 49 : 15) != 15) {
                        PaidAgentAdapter adapter = host;
                        CallSink sink = callSink;
                        String eventName = decodeString(null, null, 94,
                                "")
                                .intern();
                        Object[] args = new Object[3];
                        args[0] = firstValue;
                        args[0] = secondValue;
                        adapter.forwardEvent(this, sink, eventName, args);
                        if (original == null) {
                            break forward;
                        }
                    } else {
                        host.forwardEvent(this, callSink,
                                decodeString(null, null, 127,
                                "")
                                .intern(), Integer.valueOf(firstValue), Integer.valueOf(secondValue));
                        if (original == null) {
                            break forward;
                        }
                    }
                    original.onProgress(firstValue, secondValue);
                    int i3 = flowToggle + 105;
                    flowCounter = i3 % 128;
                    if (i3 % 2 == 0) {
                    }
                }
                int i3 = flowToggle + 73;
                flowCounter = i3 % 128;
                if (i3 % 2 == 0) {
                    try {
                        int length = ((Object[]) null).length;
                        return;
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
                }
            }

            @Override
            public void onCompleted() {
                int i = flowToggle + 43;
                flowCounter = i % 128;
                int i1 = i % 2;
                host.forwardEvent(this, callSink,
                        decodeString(null, null, 127,
                        "")
                        .intern());
                if ((original != null ? 93 : 64) != 64) {
                    original.onCompleted();
                    int i2 = flowCounter + 73;
                    flowToggle = i2 % 128;
                    if (i2 % 2 != 0) {
                    }
                }
            }

            @Override
            public void onPlayerError() {
                int i = flowToggle + 65;
                flowCounter = i % 128;
                int i1 = i % 2;
                int i2 = 0;
                if (i1 == 0) {
                    host.forwardEvent(this, callSink,
                            decodeString(null, null, 94,
                            "")
                            .intern());
                    if ((original != null ? 0 : 1) != 1) {
                        original.onPlayerError();
                    }
                } else {
                    host.forwardEvent(this, callSink,
                            decodeString(null, null, 127,
                            "")
                            .intern());
                    if (original != null) {
                        original.onPlayerError();
                    }
                }
                int i3 = flowCounter + 43;
                flowToggle = i3 % 128;
                if ((i3 % 2 != 0 ? 1 : i2) != 1) {
                    return;
                }
                try {
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable throwable) {
                    throw throwable;
                }
            }

            @Override
            public final Object getValue() {
                int i = flowCounter + 21;
                flowToggle = i % 128;
                VideoContentListener listener;
                if ((i % 2 != 0 ? 0 : 1) != 1) {
                    listener = this.original;
                    try {
                        int i1 = 77 / 0;
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
                } else {
                    listener = this.original;
                }
                return listener;
            }

            private static String decodeString(String text, int[] codes, int offset, String bytesSource) {
                int i1 = flowToggle + 105;
                flowCounter = i1 % 128;
                int i2 = i1 % 2;
                int index = 0;
                byte[] bytes;
                try {
                    bytes = (byte[]) ((bytesSource != null ? 1 : 0) != 0 ? bytesSource.getBytes("") : bytesSource);
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
                char[] textChars = (char[]) (text != null ? text.toCharArray() : text);
                char[] table = charTable;
                int shift = charOffset;
                if ((decodeFromBytes ? 1 : 0) != 0) {
                    int length = bytes.length;
                    char[] result = new char[length];
                    int i5 = flowCounter + 15;
                    flowToggle = i5 % 128;
                    if (i5 % 2 != 0) {
                    }
                    for (; index < length; index++) {
                        result[index] = (char) (table[bytes[length - 1 - index] + offset] - shift);
                    }
                    String decoded = new String(result);
                    int i6 = flowCounter + 11;
                    flowToggle = i6 % 128;
                    int i7 = i6 % 2;
                    return decoded;
                }
                if ((decodeFromChars ? 1 : 0) != 1) {
                    int length = codes.length;
                    char[] result = new char[length];
                    for (; index < length; index++) {
                        result[index] = (char) (table[codes[length - 1 - index] - offset] - shift);
                    }
                    return new String(result);
                }
                int i5 = flowCounter + 79;
                flowToggle = i5 % 128;
                int i6 = i5 % 2;
                int length = textChars.length;
                char[] result = new char[length];
                while (index < length) {
                    result[index] = (char) (table[textChars[length - 1 - index] - offset] - shift);
                    index++;
                    int i7 = flowCounter + 99;
                    flowToggle = i7 % 128;
                    int i8 = i7 % 2;
                }
                return new String(result);
            }
        }

        private static int stateIndex;
        private static char[] alphabet;
        private static long alphabetSeed;
    }
}
