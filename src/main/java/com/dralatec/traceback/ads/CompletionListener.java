package com.dralatec.traceback.ads;

/**
 * Used to instrument a callback to be run when another operation is complete.
 */
public interface CompletionListener {

    /**
     * To be called when done.
     */
    public void onComplete();
}
