/*
 * Runs one load on an AsyncTask background thread, given the listener and the provider as
 * parameters. If the storage is connected, it calls the provider and posts a FailureRunnable for a
 * null record. Otherwise it logs the body and posts a SuccessRunnable, or, when an exception is
 * thrown, posts an error message. All results go to the main thread through ThreadHelper. If the
 * storage is not connected, it registers a ResumeCallback, which later calls loader.execute to
 * start a fresh task.
 */
package com.dralatec.traceback.ads;

import android.os.AsyncTask;

import com.dralatec.traceback.LogUtils;

/**
 * Background AsyncTask for {@code DataLoader}
 */
final class LoadTask extends AsyncTask<Object, Object, Object> {
    final DataLoader loader;

    /**
     * XORed into every char; only its low 16 bits survive the cast to char.
     */
    private static long serialSeed = 7818264042025508539L;

    /**
     * Constructor for task
     */
    LoadTask(DataLoader loader) {
        this.loader = loader;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Object doInBackground(Object ... param) {
        // Expects the listener at index 0 and the provider at index 1.
        final EventListener callback = (EventListener) param[0];
        DataLoader.Provider provider = (DataLoader.Provider) param[1];

        if (loader.getStorage().isConnected()) {
            try {
                EventRecord eventRecord = provider.provide();
                if (eventRecord == null) {
                    ThreadHelper.runOnMainThread(new FailureRunnable(this, eventRecord, callback));

                    return null;
                }

                String body = JsonHttpClient.extractBody(eventRecord);
                LogUtils.LogDebug(DataLoader.logTag, decode("").intern() + body);
                ThreadHelper.runOnMainThread(new SuccessRunnable(this, callback, eventRecord));
            } catch (Exception e) {
                final String message = decode("").intern() + e.getLocalizedMessage();
                ThreadHelper.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onEvent(null, message);
                    }
                });
            }
        } else {
            // Nothing is loaded now; the callback only hears back once the resume runs.
            loader.getStorage().addListener(new ResumeCallback(this, callback, provider));
        }

        return null;
    }

    // The first char is the key; each following char is XORed with its index times the key and the seed.
    private static String decode(String text) {
        Object value = text;
        if (text != null) {
            value = text.toCharArray();
        }
        char[] c = (char[]) value;
        char xorInit = c[0];
        char[] decoded = new char[c.length - 1];
        for (int seedLocal = 1; seedLocal < c.length; seedLocal++) {
            // Needs at least one char for the key; c[1] becomes c[1] ^ (1*c[0]) ^ seed, truncated
            // to 16 bits.
            decoded[seedLocal - 1] = (char) (int) (c[seedLocal] ^ seedLocal * xorInit ^ serialSeed);
        }
        return new String(decoded);
    }
}
