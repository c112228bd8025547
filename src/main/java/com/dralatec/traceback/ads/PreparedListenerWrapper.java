package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

/**
 * When {@link android.media.MediaPlayer.OnPreparedListener#onPrepared(android.media.MediaPlayer)
 * onPrepared(MediaPlayer)} is called, execute {@link com.dralatec.traceback.ads.PreparedListenerWrapper.PreparedHandler
 * handlePrepared}, and then execute the wrapped {@link android.media.MediaPlayer.OnPreparedListener
 * OnPreparedListener.onPrepared(MediaPlayer)}. If the provided {@link android.media.MediaPlayer.OnPreparedListener
 * OnPreparedListener} is null, then-of course only the
 * {@link  com.dralatec.traceback.ads.PreparedListenerWrapper.PreparedHandler handlePrepared} will be executed.
 */
public final class PreparedListenerWrapper extends ValueHolder<MediaPlayer.OnPreparedListener> implements MediaPlayer.OnPreparedListener {

    private PreparedHandler handler;

    /**
     * Implementation of {@link android.media.MediaPlayer.OnPreparedListener} wrapper.
     * @param value the {@link android.media.MediaPlayer.OnPreparedListener} to invoke
     * @param handler will be invoked before the listener's execution with the same parameters.
     */
    public PreparedListenerWrapper(MediaPlayer.OnPreparedListener value, PreparedHandler handler) {
        super(value);
        this.handler = handler;
    }

    /**
     * Called when the {@link android.media.MediaPlayer} is prepared.
     * We execute {@link com.dralatec.traceback.ads.PreparedListenerWrapper.PreparedHandler}'s
     * {@link com.dralatec.traceback.ads.PreparedListenerWrapper.PreparedHandler#handlePrepared(PreparedListenerWrapper, android.media.MediaPlayer)
     * handlePrepared} function before calling the inner {@link android.media.MediaPlayer.OnPreparedListener}'s
     * (if available) {@link android.media.MediaPlayer.OnPreparedListener#onPrepared(android.media.MediaPlayer)
     * onPrepared}.
     * @param mediaPlayer the Android SDK passes in the {@link android.media.MediaPlayer} that was prepared.
     *                    We pass it on to both the {@link com.dralatec.traceback.ads.PreparedListenerWrapper.PreparedHandler}
     *                    as well as the inner {@link android.media.MediaPlayer.OnPreparedListener}.
     */
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        callCounter = (stateToggle + 49) % 128;
        try {
            handler.handlePrepared(this, mediaPlayer);
            callCounter = (stateToggle + 27) % 128;
        } catch (Throwable t) {
            Logger.logError(decodeString(new int[0], 34).intern(), decodeString(new int[0], 31).intern(), t, false);
        }
        if (getValue() != null) {
            getValue().onPrepared(mediaPlayer);
            callCounter = (stateToggle + 55) % 128;
        }
    }

    private static int callCounter;
    private static int stateToggle = 1;

    public interface PreparedHandler {

        /**
         * The function that we want to run when {@link android.media.MediaPlayer} is prepared.
         * @param wrapper is the current {@link com.dralatec.traceback.ads.PreparedListenerWrapper} instance that
         *      is being used. This is helpful for when you want to change the
         *      {@link android.media.MediaPlayer.OnPreparedListener} that is being invoked as the inner listener.
         * @param mediaPlayer the {@link android.media.MediaPlayer} instance passed to
         *      {@link com.dralatec.traceback.ads.PreparedListenerWrapper#onPrepared(android.media.MediaPlayer)}.
         */
        void handlePrepared(PreparedListenerWrapper wrapper, MediaPlayer mediaPlayer);
    }

    private static int[] decodeKey = {};

    // Decodes pairs of ints into blocks of four chars and keeps the first length chars.
    private static String decodeString(int[] encoded, int length) {
        callCounter = (stateToggle + 35) % 128;
        char[] block = new char[4];
        char[] result = new char[encoded.length << 1];
        int[] key = decodeKey.clone();
        int index = 0;
        while (true) {
            if (!(index < encoded.length)) {
                String str = new String(result, 0, length);
                int i = stateToggle + 111;
                callCounter = i % 128;
                if (i % 2 == 0) {
                    return str;
                }
                throw null;
            }
            stateToggle = (callCounter + 115) % 128;
            block[0] = (char) (encoded[index] >> 16);
            block[1] = (char) encoded[index];
            block[2] = (char) (encoded[index + 1] >> 16);
            block[3] = (char) encoded[index + 1];
            BlockCipher.processBlock(block, key, false);
            int offset = index << 1;
            result[offset] = block[0];
            result[offset + 1] = block[1];
            result[offset + 2] = block[2];
            result[offset + 3] = block[3];
            index += 2;
        }
    }
}
