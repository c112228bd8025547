package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import java.io.UnsupportedEncodingException;

/**
 * When {@link android.media.MediaPlayer.OnInfoListener#onInfo(android.media.MediaPlayer, int, int) onInfo} is called,
 * execute {@link com.dralatec.traceback.ads.InfoListenerWrapper.InfoHandler handleInfo}, and then execute the
 * wrapped {@link android.media.MediaPlayer.OnInfoListener OnInfoListener.onInfo}.
 * If the provided {@link android.media.MediaPlayer.OnInfoListener OnInfoListener} is null, then-of course only the
 * {@link  com.dralatec.traceback.ads.InfoListenerWrapper.InfoHandler handleInfo} will be executed.
 */
public final class InfoListenerWrapper extends ValueHolder<MediaPlayer.OnInfoListener> implements MediaPlayer.OnInfoListener {

    private InfoHandler handler;

    /**
     * Implementation of {@link android.media.MediaPlayer.OnInfoListener} wrapper.
     * @param value the {@link android.media.MediaPlayer.OnInfoListener} to invoke
     * @param handler will be invoked before the listener's execution with the same parameters.
     */
    public InfoListenerWrapper(MediaPlayer.OnInfoListener value, InfoHandler handler) {
        super(value);
        this.handler = handler;
    }

    /**
     * Called when {@link android.media.MediaPlayer} onInfo is called.
     * We execute {@link com.dralatec.traceback.ads.InfoListenerWrapper.InfoHandler}'s
     * {@link com.dralatec.traceback.ads.InfoListenerWrapper.InfoHandler#handleInfo(InfoListenerWrapper, android.media.MediaPlayer, int, int)
     * handleInfo} function before calling the inner {@link android.media.MediaPlayer.OnInfoListener}'s
     * (if available) {@link android.media.MediaPlayer.OnInfoListener#onInfo(android.media.MediaPlayer, int, int)
     * onInfo}.
     * @param mediaPlayer the Android SDK passes in the {@link android.media.MediaPlayer} the info is about.
     *                    We pass it on to both the {@link InfoHandler} as well as the inner
     *                    {@link android.media.MediaPlayer.OnInfoListener}.
     * @param what the type of info.
     * @param extra an extra code specific to the info.
     * @return (boolean) the result of the inner {@link android.media.MediaPlayer.OnInfoListener}, or false if the
     * {@link android.media.MediaPlayer.OnInfoListener} is null.
     */
    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        callCounter = (stateIndex + 83) % 128;
        try {
            handler.handleInfo(this, mediaPlayer, what, extra);
        } catch (Throwable t) {
            Logger.logError(decodeString(null, null, 127, "").intern(), decodeString(null, null, 127, "").intern(), t, false);
        }
        if ((getValue() != null ? 'V' : '\u000f') != 'V') {
            return false;
        }
        stateIndex = (callCounter + 87) % 128;
        return getValue().onInfo(mediaPlayer, what, extra);
    }

    private static int callCounter;
    private static int stateIndex = 1;
    private static char[] decodeTable = {};
    private static int stateCounter = 1;
    private static boolean useFirstBranch = true;
    private static boolean useSecondBranch = true;

    // Maps each input value, read back to front, through the lookup table.
    private static String decodeString(String text, int[] codes, int offset, String latinText) {
        int i = stateIndex + 99;
        callCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        byte[] bytes;
        try {
            bytes = latinText != null ? latinText.getBytes("ISO-8859-1") : null;
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
        char[] chars = text != null ? text.toCharArray() : null;
        char[] table = decodeTable;
        int shift = stateCounter;
        if (useSecondBranch) {
            int length = bytes.length;
            char[] result = new char[length];
            for (int j = 0; j < length; j++) {
                stateIndex = (callCounter + 9) % 128;
                result[j] = (char) (table[bytes[length - 1 - j] + offset] - shift);
            }
            return new String(result);
        }
        if (useFirstBranch) {
            int length = chars.length;
            char[] result = new char[length];
            for (int j = 0; j < length; j++) {
                result[j] = (char) (table[chars[length - 1 - j] - offset] - shift);
            }
            return new String(result);
        }
        int length = codes.length;
        char[] result = new char[length];
        stateIndex = (callCounter + 67) % 128;
        for (int j = 0; j < length; j++) {
            result[j] = (char) (table[codes[length - 1 - j] - offset] - shift);
        }
        return new String(result);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface InfoHandler {

        /**
         * The function that we want to run when {@link android.media.MediaPlayer} onInfo is called.
         * @param wrapper is the current {@link com.dralatec.traceback.ads.InfoListenerWrapper} instance that
         *      is being used. This is helpful for when you want to change the
         *      {@link android.media.MediaPlayer.OnInfoListener} that is being invoked as the inner listener.
         * @param mediaPlayer is the {@link android.media.MediaPlayer} in use.
         * @param what is the type of info.
         * @param extra is an extra code specific to the info.
         * @return (boolean) a result for the info event.
         */
        boolean handleInfo(InfoListenerWrapper wrapper, MediaPlayer mediaPlayer, int what, int extra);
    }

}
