/*
 * Tracks whether the device has an active network by handling a broadcast that the constructor
 * registers for. When a matching broadcast has a boolean extra set to true, the flag is marked
 * disconnected. Otherwise the receiver asks ConnectivityManager for the active network and
 * notifies completion listeners when it is connected. The flag and the listener set are guarded by
 * the receiver's monitor, and notifications iterate over a copy of the set. Strings are built at
 * runtime by decode from the table and key that initCipher sets.
 */
package com.dralatec.traceback.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dralatec.traceback.LogUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Detects whenever network became available or unavailable.
 */
public final class NetworkReceiver extends BroadcastReceiver {

    /**
     * These are set by initCipher and read by decode.
     */
    private static long cipherKey;
    private static char[] cipherData;
    private static String TAG;

    static {
        // This must run before the TAG line, because decode reads both cipher fields.
        initCipher();
        TAG = decode(187, '\0', 27).intern();
    }

    private Context context;
    /**
     * The flag stays false until the first broadcast is handled.
     */
    private boolean connected = false;
    private Set<CompletionListener> listeners = new HashSet<CompletionListener>();

    /**
     * Constructor.
     * @param context Context whose application context is used
     */
    public NetworkReceiver(Context context) {
        // unregister must use this same context, since it is the one that registered the receiver.
        this.context = context.getApplicationContext();

        LogUtils.LogDebug(TAG, decode(0, '\0', 30).intern());
        IntentFilter filter = new IntentFilter();
        filter.addAction(decode(30, '\u2477', 36).intern());
        // The receiver is live as soon as it is built, so callers must call unregister when they
        // are done with it.
        this.context.registerReceiver(this, filter);
    }

    /**
     * Unregisters the receiver.
     */
    public final void unregister() {
        context.unregisterReceiver(NetworkReceiver.this);
    }

    /**
     * Adds completion listener.
     * @param listener Listener to add
     */
    public final synchronized void addListener(CompletionListener listener) {
        listeners.add(listener);
    }

    /**
     * Removes completion listener.
     * @param listener Listener to remove
     */
    public final synchronized void removeListener(CompletionListener listener) {
        listeners.remove(listener);
    }

    /**
     * The copy is taken under the lock and iterated outside it, so a listener can add or remove
     * listeners from onComplete without a ConcurrentModificationException.
     */
    private synchronized Set<CompletionListener> copyListeners() {
        return new HashSet<CompletionListener>(listeners);
    }

    private void notifyListenersConnected() {
        for (CompletionListener listener : copyListeners()) {
            listener.onComplete();
        }
    }

    private void notifyListenersDisconnected() {
        for (CompletionListener listener : copyListeners()) {
            // nothing to be done here
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            // These decode arguments match the filter action in the constructor. A null action
            // throws here, and the catch below logs it.
            if (intent.getAction().equals(decode(30, '\u2477', 36).intern())) {

                LogUtils.LogDebug(TAG, decode(66, '\u477e', 27).intern());
                // The default is false, so a missing extra falls through to the
                // ConnectivityManager query.
                if (intent.getBooleanExtra(decode(93, '\0', 14).intern(), false)) {
                    LogUtils.LogDebug(TAG, decode(107, '\u7f56', 31).intern());
                    for (CompletionListener listener : copyListeners()) {
                        // nothing to be done here
                    }

                    // This returns before the ConnectivityManager query and without calling
                    // onComplete.
                    setConnected(false);
                    return;
                }

                // Get the network info
                ConnectivityManager connectivityManager = (ConnectivityManager)
                        this.context.getSystemService(decode(175, '\0', 12).intern());
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();

                // A null active network counts as disconnected.
                boolean isConnected = info != null && info.isConnected();

                if (isConnected) {
                    LogUtils.LogDebug(TAG, decode(156, '\uf105', 8).intern() + info.getTypeName()
                            + decode(164, '\ue4d7', 11).intern());
                }

                // The flag is set before listeners are notified, so a listener that calls
                // isConnected sees the new value.
                if (!isConnected) {
                    setConnected(false);
                    notifyListenersDisconnected();
                } else {
                    setConnected(true);
                    // onComplete fires on every broadcast that finds a connection, not only on a
                    // change, so two connected broadcasts in a row notify twice.
                    notifyListenersConnected();
                }
            }
        } catch (Exception e) {
            // Any exception is logged instead of thrown, and the flag keeps its previous value if
            // the failure comes before setConnected.
            Logger.logError(TAG, decode(138, '\0', 18).intern(), e, false);
        }
    }

    /**
     * Returns whether device is connected or not.
     * @return Whether device is connected or not
     */
    public final synchronized boolean isConnected() {
        // The synchronized read pairs with setConnected, so a value written on the broadcast
        // thread is seen by callers on other threads.
        return connected;
    }

    private synchronized void setConnected(boolean connected) {
        this.connected = connected;
    }

    // Decodes an obfuscated string from the packed character table.
    private static String decode(int offset, char key, int length) {
        // Each output char is the table char at offset+i XORed with i*cipherKey and key, then
        // narrowed to 16 bits, so offset+length must not exceed the table length.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (int) (cipherData[offset + i] ^ i * cipherKey ^ key);
        }
        return new String(chars);
    }

    /**
     * This must run before any decode call.
     */
    static void initCipher() {
        cipherData = new char[]{};
        cipherKey = 7783625208047176847L;
    }
}
