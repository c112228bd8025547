/*
 * Returns the locally stored value for a screen name built from a descriptor, and starts an
 * asynchronous staleness check that can refresh that value over the network. The constructor opens
 * a KeevaStore and registers a task with the SyncManager singleton. When SyncManager runs that
 * task, it drains pendingTasks. fetchAndStore runs the stale check at once when SyncManager
 * already has settings; otherwise it queues the check in pendingTasks until that drain. Both
 * getValue overloads return null unless the descriptor's first and third parts are non-empty, and
 * otherwise return what the store holds before the check finishes.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.text.TextUtils;

import com.dralatec.traceback.OnValueReceivedListener;
import com.dralatec.traceback.SafeRunnable;

import java.util.ArrayList;
import java.util.List;

public final class AppInfo {

    // callCounter stays odd and stateIndex even, so the branches taken on an even callCounter never run.
    static int callCounter = 1;
    /**
     * Read by decodeString as a per-position mask; it must be set by initStatics before any
     * decodeString call.
     */
    private static long seedValue;
    /**
     * Source characters for decodeString, indexed from its offset argument.
     */
    private static char[] keyChars;
    static int stateIndex;
    /**
     * Shared with StoreCallback, FetchTask and RetryCompletion through their owner reference,
     * which is how fetched values reach this store.
     */
    KeevaStore store;
    DataLoader loader;
    static String prefix;

    /**
     * Becomes the leading part of every fullKey that fetchAndStore builds.
     */
    private String baseKey;

    /**
     * Written only by StoreCallback, together with checked, so the first stale result recorded for
     * this instance decides every later fetch.
     */
    boolean stale = false;
    boolean checked = false;
    /**
     * Guarded by this object's lock, both when fetchAndStore adds to it and when the registered
     * task drains it.
     */
    private List<Runnable> pendingTasks = new ArrayList<>();

    public AppInfo(Context context, DataLoader loader, String baseKey) {
        // The two store arguments are decoded from adjacent ranges of keyChars: 24 characters at
        // offset 0, then 17 at offset 24.
        this.store = new KeevaStore(context, decodeString(0, '\0', 24).intern(), decodeString(24, '\0', 17).intern());
        this.loader = loader;
        this.baseKey = baseKey;

        SyncManager.getInstance().addTask(new Task() {
            @Override
            public final void execute() {
                List<Runnable> runnables;
                synchronized (AppInfo.this) {
                    // Copies and clears the list under the lock, then runs the copies outside it,
                    // so a slow stale check does not block fetchAndStore. Tasks queued after the
                    // clear wait for a later drain.
                    runnables = new ArrayList<>(pendingTasks);
                    pendingTasks.clear();
                }
                for (Runnable runnable : runnables) {
                    runnable.run();
                }
            }
        });
    }
    
    private synchronized String getBaseKey(){
    	callCounter = (stateIndex + 3) % 128;
    	if (callCounter % 2 == 0) {
    		throw new NullPointerException();
    	}
    	return baseKey;
    }

    /**
     * Wraps category and appId in a PackedDescriptor and then applies the same emptiness checks as
     * the other overload.
     */
    public final String getValue(String category, String appId, OnValueReceivedListener listener) {
        NetworkDescriptor descriptor = new NetworkDescriptor.PackedDescriptor(category, appId);
        
        String retVal;
        if (!TextUtils.isEmpty(descriptor.getFirst())) {
        	stateIndex = (callCounter + 121) % 128;
        	
        	if (!TextUtils.isEmpty(descriptor.getThird())) {
        		retVal = fetchAndStore(descriptor.join(), listener);
        		
        		callCounter = (stateIndex + 3) % 128;
        		if (callCounter % 2 == 0) {
        			throw new ArithmeticException();
        		}
        		return retVal;
        	}
        }

        return null;
    }

    /**
     * Returns null when the descriptor's first or third part is empty; otherwise it returns the
     * stored value for the joined descriptor.
     */
    public final String getValue(NetworkDescriptor descriptor, OnValueReceivedListener listener) {
    	String retVal = null;
    	
    	callCounter = (stateIndex + 47) % 128;
        
        if (TextUtils.isEmpty(descriptor.getFirst()) == false) {
        	
        	stateIndex = (callCounter + 27) % 128;
        	
        	if (TextUtils.isEmpty(descriptor.getThird()) == false) retVal = fetchAndStore(descriptor.join(), listener);

        }

        return retVal;
    }

    private String fetchAndStore(final String screenName, final OnValueReceivedListener listener) {
        // fullKey is the base key, a one-character separator, and the screen name. storeKey is the
        // screen name with every occurrence of that separator replaced by another single
        // character.
        final String fullKey = getBaseKey() + decodeString(41, '\0', 1).intern() + screenName;
        final String storeKey = screenName.replace(decodeString(41, '\0', 1).intern(), decodeString(42, '\u032f', 1).intern());

        boolean check = false;

        // Makes the choice under the lock so that a queued check lands in pendingTasks under the
        // same lock the drain task uses.
        synchronized (this) {
            if (SyncManager.getInstance().hasSettings()) check = true;
            else {
                pendingTasks.add(new SafeRunnable() {
                    @Override
                    public final void safeRun() {
                        store.checkStaleAsync(storeKey, SyncManager.getInstance().getCacheTimeout(), new StoreCallback(AppInfo.this,fullKey,storeKey,listener));
                    }
                });
            }
        }

        // The immediate check runs outside the lock. Its StoreCallback may start a FetchTask that
        // writes storeKey later.
        if (check) {
            this.store.checkStaleAsync(storeKey, SyncManager.getInstance().getCacheTimeout(), new StoreCallback(this,fullKey, storeKey, listener));
        }

        // Returns whatever is stored now, for example a value written by an earlier refresh. A
        // refresh triggered by this call is only seen on a later call or through the listener.
        return this.store.getString(storeKey);
    }
    
    static void initStatics() {
		keyChars = new char[]{};
		seedValue = 5318429223405952138L;
	}
    
    static {
    	// Must run before the decodeString call below, because decodeString reads keyChars and
    	// seedValue.
    	initStatics();
    	// FetchTask passes prefix to AdIdUtils.buildKey when it builds a replacement value.
    	prefix = decodeString(43, '\u35cb', 70).intern();
    	stateIndex = (callCounter + 95) % 128;
    }

    /**
     * Builds length characters, each from keyChars[index + i] XOR (i * seedValue) XOR xorByte,
     * truncated to a char. At i = 0 the middle term is 0, so the first character is
     * keyChars[index] XOR xorByte.
     */
    private static String decodeString(int index, char xorByte, int length) {
        char[] result = new char[length];
        int i;
        
        callCounter = (stateIndex + 57) % 128;
        // Decrypt each character in keyChars based off the seedValue.
        // Make sure to XOR with the default byte.
        for (i = 0; i < length; ) {
        	
        	callCounter = (stateIndex + 99) % 128;
        	boolean cond = callCounter % 2 == 0;
        	
            if ( ((cond ? 18 : 77)) != 77 ) {
            	
            	result[i] = (char) ((keyChars[index >>> i] ^ i / seedValue) + xorByte);
               i = i + 86;
               continue;
            }
            result[i] = (char) (keyChars[index + i] ^ ((i * seedValue)) ^ xorByte);
            i++;
        }
        return new String(result);
    }
}
