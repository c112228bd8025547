/*
 * Wraps a MediaPlayer completion listener, held through ValueHolder, so that a CompletionHandler
 * runs first on each completion; anything the handler throws is logged and swallowed.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

public final class CompletionListenerWrapper extends ValueHolder<MediaPlayer.OnCompletionListener> implements MediaPlayer.OnCompletionListener {

    public interface CompletionHandler {
        void handleCompletion(CompletionListenerWrapper wrapper, MediaPlayer mediaPlayer);
    }

    public CompletionListenerWrapper(
            MediaPlayer.OnCompletionListener delegate,
            CompletionHandler handler) {
        super(delegate);
        this.handler = handler;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        try {
            handler.handleCompletion(this, mp);
        } catch (Throwable t) {
            Logger.logError(s(0, '\u65fd', 36).intern(), s(36, '\0', 33).intern(), t, false);
        }
        // Runs whether or not the handler threw, so the wrapped listener still receives the event;
        // a null delegate is skipped.
        if (getValue() != null) {
            getValue().onCompletion(mp);
        }
    }

    private static char[] encoded = new char[]{};
    private static long mask = 9_033_232_182_163_165_183L;

    // Decodes a string from the encoded table.
    private static String s(int offset, char key, int length) {
        final char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // Each char is XORed with the call's key and with index*mask narrowed to char.
            chars[index] = (char)(encoded[offset + index] ^ index*mask ^ key);
        }
        return new String(chars);
    }

    /**
     * This field is not null-checked; a null handler's exception is caught and logged on each
     * completion.
     */
    private CompletionHandler handler;
}
