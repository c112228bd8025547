package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

/**
 * When {@link android.media.MediaPlayer.OnSeekCompleteListener#onSeekComplete(android.media.MediaPlayer) onSeekComplete}
 * is called, execute {@link com.dralatec.traceback.ads.SeekCompleteListenerWrapper.SeekCompleteHandler handleSeekComplete}, and
 * then execute the wrapped {@link android.media.MediaPlayer.OnSeekCompleteListener OnSeekCompleteListener
 * .onSeekComplete(MediaPlayer)}. If the provided {@link android.media.MediaPlayer.OnSeekCompleteListener
 * OnSeekCompleteListener} is null, then-of course only the
 * {@link  com.dralatec.traceback.ads.SeekCompleteListenerWrapper.SeekCompleteHandler handleSeekComplete}
 * will be executed.
 */
public final class SeekCompleteListenerWrapper extends ValueHolder<MediaPlayer.OnSeekCompleteListener>
        implements MediaPlayer.OnSeekCompleteListener {

    private SeekCompleteHandler handler;

    /**
     * Implementation of {@link android.media.MediaPlayer.OnSeekCompleteListener} wrapper.
     * @param value the {@link android.media.MediaPlayer.OnSeekCompleteListener} to invoke
     * @param handler will be invoked before the listener's execution with the same parameters.
     */
    public SeekCompleteListenerWrapper(MediaPlayer.OnSeekCompleteListener value, SeekCompleteHandler handler) {
        super(value);
        this.handler = handler;
    }

    /**
     * Called when {@link android.media.MediaPlayer} onSeekComplete is called.
     * We execute {@link com.dralatec.traceback.ads.SeekCompleteListenerWrapper.SeekCompleteHandler}'s
     * {@link com.dralatec.traceback.ads.SeekCompleteListenerWrapper.SeekCompleteHandler#handleSeekComplete(SeekCompleteListenerWrapper, android.media.MediaPlayer)
     * handleSeekComplete} function before calling the inner {@link android.media.MediaPlayer.OnSeekCompleteListener}'s
     * (if available) {@link android.media.MediaPlayer.OnSeekCompleteListener#onSeekComplete(android.media.MediaPlayer)
     * onSeekComplete}.
     * @param mediaPlayer the Android SDK passes in the {@link android.media.MediaPlayer} that completed the seek.
     *                    We pass it on to both the {@link SeekCompleteHandler} as well as the inner
     *                    {@link android.media.MediaPlayer.OnSeekCompleteListener}.
     */
    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        try {
            handler.handleSeekComplete(this, mediaPlayer);
            callCounter = (stateIndex + 43) % 128;
        } catch (Throwable t) {
            Logger.logError(decodeString("").intern(), decodeString("").intern(), t, false);
        }
        if (getValue() != null) {
            stateIndex = (callCounter + 87) % 128;
            getValue().onSeekComplete(mediaPlayer);
        }
    }

    private static int callCounter;
    private static int stateIndex = 1;

    public interface SeekCompleteHandler {

        /**
         * The function that we want to run when {@link android.media.MediaPlayer} onSeekComplete is called.
         * @param wrapper is the current {@link com.dralatec.traceback.ads.SeekCompleteListenerWrapper} instance that
         *      is being used. This is helpful for when you want to change the
         *      {@link android.media.MediaPlayer.OnSeekCompleteListener} that is being invoked as the inner listener.
         * @param mediaPlayer the {@link android.media.MediaPlayer} instance passed to
         *      {@link com.dralatec.traceback.ads.SeekCompleteListenerWrapper#onSeekComplete(android.media.MediaPlayer)}.
         */
        void handleSeekComplete(SeekCompleteListenerWrapper wrapper, MediaPlayer mediaPlayer);
    }

    private static long decodeKey = 8766733586220011582L;

    // Decodes the chars with the key; the first four decoded chars are not part of the result.
    private static String decodeString(String str) {
        int i = stateIndex + 81;
        callCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        char[] chars = null;
        if (str != null) {
            int j = stateIndex + 53;
            callCounter = j % 128;
            chars = str.toCharArray();
            if (j % 2 != 0) {
                throw null;
            }
        }
        char[] decoded = StringDecoder.decode(decodeKey, chars);
        int index = 4;
        while (index < decoded.length) {
            int k = callCounter + 61;
            stateIndex = k % 128;
            if (k % 2 == 0) {
                decoded[index] = (char) (int) ((decoded[index] ^ decoded[index + 2]) / (index * 3 * decodeKey));
                index += 27;
                continue;
            }
            decoded[index] = (char) (int) (decoded[index] ^ decoded[index % 4] ^ (index - 4) * decodeKey);
            index++;
        }
        return new String(decoded, 4, decoded.length - 4);
    }
}
