package com.dralatec.traceback.ads;
import com.smaato.soma.VideoInterface;
import com.smaato.soma.VideoListener;
import com.smaato.soma.exception.StartingVideoFailed;

import java.io.UnsupportedEncodingException;

/**
 * Wraps objects of the smaato library so that their calls are reported before being passed on.
 */
public final class AdEventBridge2 extends ScriptBridge {
    private static char[] charTable;

// ------------------------------ Inner Classes --------------------------------------------------

    /**
     * Reports calls made on a VideoInterface and passes them on to the wrapped one.
     */
    final class VideoInterfaceAdapter implements VideoInterface, ProxyListener {

        private static int index = 1;
        private static int seed;
        private static long xorKey = 7593022247371906069L;
        private AdEventBridge2 bridge = AdEventBridge2.this;
        private VideoInterface wrapped;
        private CallSink callback;

        VideoInterfaceAdapter(VideoInterface wrapped, CallSink callback) {
            this.wrapped = wrapped;
            this.callback = callback;
        }

        /**
         * starts the playback of the video
         */
        @Override
        public final void start() {
            int f = seed + 99;
            index = f % 128;
            if (f % 2 != 0) {
            }
            bridge.forwardEvent(this, callback, decode("").intern(), new Object[0]);
            if (this.wrapped != null) {
                int k = seed + 35;
                index = k % 128;
                if (k % 2 != 0) {
                    this.wrapped.start();
                } else {
                    this.wrapped.start();
                    Object[] objArr = null;
                    int length = objArr.length;
                }
            }
        }

        /**
         * stops the playback.
         */
        @Override
        public final void stop() {
            int i = index + 117;
            seed = i % 128;
            if (i % 2 != 0) {
                bridge.forwardEvent(this, callback, decode("").intern(), new Object[1]);
                if (this.wrapped == null) {
                    return;
                }
            } else {
                bridge.forwardEvent(this, callback, decode("").intern(), new Object[0]);
                if (this.wrapped == null) {
                    return;
                }
            }
            this.wrapped.stop();
            int i2 = index + 3;
            seed = i2 % 128;
            if (i2 % 2 != 0) {
            }
        }

        /**
         * pauses the playback of the video.
         */
        @Override
        public final void pause() {
            int f = seed + 13;
            index = f % 128;
            if (f % 2 != 0) {
            }
            bridge.forwardEvent(this, callback, decode("").intern(), new Object[0]);
            if (this.wrapped == null) {
                return;
            }
            this.wrapped.pause();
            int f2 = index + 63;
            seed = f2 % 128;
        }

        /**
         * Retrieves the current state of the VideoView
         *
         * @return the current state of the VideoView
         */
        @Override
        public final VideoState getState() {
            int i = index + 67;
            seed = i % 128;
            int i2 = i % 2;
            bridge.forwardEvent(this, callback, decode("").intern(), new Object[0]);
            if (this.wrapped == null) {
                int i3 = index + 119;
                seed = i3 % 128;
                int i4 = i3 % 2;
                return null;
            }
            return this.wrapped.getState();
        }

        @Override
        public final Object getValue() {
            int g = seed + 99;
            index = g % 128;
            VideoInterface videoInterface = this.wrapped;
            if (g % 2 == 0) {
                int zero = 29 / 0;
            }
            int g2 = index + 101;
            seed = g2 % 128;
            if (g2 % 2 != 0) {
                Object[] objArr = null;
                int length = objArr.length;
            }
            return videoInterface;
        }

        /**
         * Decodes an obfuscated string literal.
         */
        private static String decode(String encoded) {
            Object source = encoded;
            int i = seed + 85;
            index = i % 128;
            if (i % 2 == 0) {
                int zero = 64 / 0;
                if (encoded != null) {
                    source = encoded.toCharArray();
                }
            } else if (encoded != null) {
                source = encoded.toCharArray();
            }
            char[] chars = (char[]) source;
            char first = chars[0];
            char[] result = new char[chars.length - 1];
            int pos = 1;
            while (pos < chars.length) {
                int step = index + 25;
                seed = step % 128;
                if (step % 2 == 0) {
                    result[pos - 1] = (char) (chars[pos] ^ pos * first ^ xorKey);
                    pos++;
                    continue;
                }
                result[pos + 1] = (char) ((chars[pos] | pos + first) * xorKey);
                pos += 87;
            }
            return new String(result);
        }
    }

    /**
     * Reports calls made on a VideoListener and passes them on to the wrapped one.
     */
    class VideoListenerAdapter implements VideoListener, ProxyListener {

        private static int index = 1;
        private static int seed;
        private static char[] charTable = {};
        private AdEventBridge2 bridge = AdEventBridge2.this;
        private VideoListener listener;
        private CallSink callback;

        VideoListenerAdapter(VideoListener listener, CallSink callback) {
            this.listener = listener;
            this.callback = callback;
        }

        /**
         * Called when the video is prepared.
         *
         * @param video the new VideoView
         */
        @Override
        public void onVideoPrepared(VideoInterface video) throws StartingVideoFailed {
            int k = index + 125;
            seed = k % 128;
            if (k % 2 != 0) {
                String eventName = decode(false, "", new int[]{}).intern();
                Object[] args = new Object[0];
                args[0] = video;
                bridge.forwardEvent(this, callback, eventName, args);
                if (listener != null) {
                    listener.onVideoPrepared(video);
                }
            } else {
                bridge.forwardEvent(this, callback, decode(false, "", new int[]{}).intern(), video);
                if (listener != null) {
                    listener.onVideoPrepared(video);
                }
            }
            int k2 = index + 11;
            seed = k2 % 128;
            if (k2 % 2 != 0) {
            }
        }

        /**
         * Called when the video playback is finished.
         */
        @Override
        public void onVideoFinished(VideoInterface video) {
            int i = seed + 7;
            index = i % 128;
            if (i % 2 == 0) {
                String eventName = decode(true, "", new int[]{}).intern();
                Object[] args = new Object[0];
                args[0] = video;
                bridge.forwardEvent(this, callback, eventName, args);
                if (listener == null) {
                    return;
                }
            } else {
                bridge.forwardEvent(this, callback, decode(false, "", new int[]{}).intern(), video);
                if (listener == null) {
                    return;
                }
            }
            int k = index + 33;
            seed = k % 128;
            listener.onVideoFinished(video);
            int g = seed + 93;
            index = g % 128;
            if (g % 2 == 0) {
            }
        }

        @Override
        public final Object getValue() {
            int i = index + 7;
            seed = i % 128;
            int i2 = i % 2;
            VideoListener videoListener = this.listener;
            int i3 = seed + 111;
            index = i3 % 128;
            if (i3 % 2 == 0) {
            }
            return videoListener;
        }

        /**
         * Decodes an obfuscated string literal.
         */
        private static String decode(boolean reverse, String encoded, int[] params) {
            Object source = encoded;
            if (encoded != null) {
                int i2 = seed + 63;
                index = i2 % 128;
                try {
                    source = encoded.getBytes("");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
                int i4 = seed + 17;
                index = i4 % 128;
            }
            byte[] bits = (byte[]) source;
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = VideoListenerAdapter.charTable;
            char[] chars = new char[length];
            System.arraycopy(table, offset, chars, 0, length);
            char[] decoded;
            if (bits != null) {
                int i6 = index + 61;
                seed = i6 % 128;
                decoded = new char[length];
                char previous = '\0';
                for (int pos = 0; pos < length; pos++) {
                    if (bits[pos] == 1) {
                        decoded[pos] = (char) ((chars[pos] << 1) + 1 - previous);
                    } else {
                        decoded[pos] = (char) ((chars[pos] << 1) - previous);
                    }
                    previous = decoded[pos];
                }
                int i8 = seed + 105;
                index = i8 % 128;
            } else {
                decoded = chars;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, decoded, split, rotation);
                System.arraycopy(copy, rotation, decoded, 0, split);
            }
            char[] output;
            if (reverse) {
                output = new char[length];
                int i6 = seed + 9;
                index = i6 % 128;
                for (int pos = 0; pos < length; pos++) {
                    output[pos] = decoded[length - pos - 1];
                }
            } else {
                output = decoded;
            }
            if (shift > 0) {
                for (int pos = 0; pos < length; pos++) {
                    output[pos] -= params[2];
                }
            }
            return new String(output);
        }
    }
}
