/*
 * Background task that requests fullKey with an HTTP GET and saves the result under storeKey. When
 * the loader's storage is disconnected, before the request or after a missing or failed response,
 * it registers a RetryCompletion instead. A 200 response is parsed as JSON. If one field is
 * non-empty, the body is replaced with a key built from three fields and AppInfo.prefix. The body
 * is then checked against a charset, stored with a timestamp, and passed to the listener on the
 * main thread.
 */
package com.dralatec.traceback.ads;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.dralatec.traceback.OnValueReceivedListener;

import java.net.HttpURLConnection;
import java.nio.charset.Charset;

import org.json.JSONObject;

final class FetchTask extends AsyncTask<Object, Object, Object> {

    /**
     * Provides the owning AppInfo, whose loader reports connectivity and whose store receives the
     * result.
     */
    final StoreCallback callback;
    // opCounter stays odd and opIndex even, so the branch taken on an even opCounter never runs.
    private static int opCounter = 1;
    private static int opIndex;
    /**
     * Cloned on each decodeInts call, so BlockCipher works on a private copy of this array.
     */
    private static int[] keyInts = {};

    FetchTask(StoreCallback callback) {
        this.callback = callback;
    }

    @Override
    protected final Object doInBackground(Object... params) {
    	opIndex = (opCounter + 49) % 128;
    	
    	String fullKey = null;
		String storeKey = null;
		OnValueReceivedListener listener = null;
        try {
            // Arguments must arrive as fullKey, storeKey, listener, the order StoreCallback passes
            // them to AdIdUtils.executeTask. A wrong type or count ends in the outer catch.
            fullKey = (String) params[0];
            storeKey = (String) params[1];
            listener = (OnValueReceivedListener) params[2];

            // When disconnected, the request is deferred: RetryCompletion restarts the stale check
            // once the storage calls it back.
            if (!callback.owner.loader.getStorage()
                    .isConnected()) {
            	
                callback.owner.loader.getStorage()
                        .addListener(new RetryCompletion(this, fullKey, storeKey, listener));
                return null;
            }
            try {
                EventRecord response = JsonHttpClient.sendGet(fullKey);
                if (response != null) {
                	
                	opCounter = (opIndex + 77) % 128;
                	
                    if (response.getSource().getType() == HttpURLConnection.HTTP_OK) {
                        String body = JsonHttpClient.extractBody(response);
                        JSONObject json = new JSONObject(body);
                        String appId = json.optString(decodeInts(new int[]{}, 3)
                                .intern());
                        
                        // When the appId field is empty, the body stays as the raw response text
                        // rather than a built key.
                        if (!TextUtils.isEmpty(appId)) {
                        	
                        	String category = json.optString(decodeInts(new int[]{}, 2)
                                    .intern());
                        	String extra = json.optString(decodeInts(new int[]{}, 4)
                                    .intern());
                        	
                            String newKey = AdIdUtils
                                    .buildKey(appId, AppInfo.prefix, category, extra);
                            
                            body = newKey;
                        } else {
                            opCounter = (opIndex + 91) % 128;
                            if (opCounter % 2 == 0) {
                                throw new ArithmeticException();
                            }
                        }
                        
                        // A body the named charset cannot encode is logged together with fullKey
                        // and is neither stored nor delivered.
                        if (!Charset.forName(decodeInts(new int[]{}, 8)
                            		.intern())
                                .newEncoder()
                                .canEncode(body)) {
                        	
                        	Logger.logError(decodeInts(new int[]{}, 15).intern(),
                                    decodeInts(new int[]{}, 22).intern() + fullKey + decodeInts(new int[]{}, 23).intern(),
                                    null, false);
                        	
                            return null;
                        }
                        
                        // An empty body is neither stored nor delivered, so the listener is never
                        // called for it.
                        if (!TextUtils.isEmpty(body)) {
                            callback.owner.store
                                    .putWithTimestamp(storeKey, body);
                            ThreadHelper.postToMainThread(new NotifyListener(this,listener, storeKey, body));
                        }
                        return null;
                    }
                }
                // Reached on a null response or a non-200 status. It retries only when
                // disconnected; while connected, such a response is dropped without logging.
                if (!callback.owner.loader.getStorage()
                        .isConnected()) {
                    callback.owner.loader.getStorage()
                            .addListener(
                                    new RetryCompletion(this,
                                            fullKey, storeKey, listener));
                }
                return null;
            } catch (Exception any) {
                // While connected, a failure is logged with fullKey and not retried. While
                // disconnected, it is treated like a lost connection and queued for retry.
                if (callback.owner.loader.getStorage()
                        .isConnected()) {
                	
                	 Logger.logError(decodeInts(new int[]{}, 15).intern(),
                    		 decodeInts(new int[]{}, 33).intern() + fullKey, any, false);
                
                    return null;
                }
                
                callback.owner.loader.getStorage()
                        .addListener(
                                new RetryCompletion(this,
                                        fullKey, storeKey, listener));
                
                opCounter = (opIndex + 103) % 128;
                return null;
            }
        } catch (Exception any) {
            // Catches failures outside the request itself, such as bad parameter casts, and logs
            // them without fullKey.
            Logger.logError(decodeInts(new int[]{}, 15).intern(),
            		decodeInts(new int[]{}, 33).intern(), any, false);
        }

        return null;
    }
    
    /**
     * Reads data two ints at a time, splitting each int into its high and low 16 bits. For
     * example, {0x00410042, 0x00430044} gives the block 'A','B','C','D' before BlockCipher
     * processes it. data.length must be even, and length cannot exceed twice data.length.
     */
    private static String decodeInts(int[] data, int length) {
			char[] toReturn = new char[4];
			// Each int contributes two chars, so the output has room for data.length * 2
			// characters.
			char[] finalReturn = new char[data.length << 1];
			int[] keyMap = keyInts.clone();
			int index = 0;
			
			while (index < data.length) {

				opIndex = (opCounter + 23) % 128;

				toReturn[0] = (char) (data[index] >> 16);
				toReturn[1] = (char) data[index];
				toReturn[2] = (char) (data[index + 1] >> 16);
				toReturn[3] = (char) data[index + 1];

				BlockCipher.processBlock(toReturn, keyMap, false);
				
				// Two ints yield four chars, so the write offset is the int index doubled.
				int offset = index << 1;
				finalReturn[offset] = toReturn[0];
				finalReturn[offset + 1] = toReturn[1];
				finalReturn[offset + 2] = toReturn[2];
				finalReturn[offset + 3] = toReturn[3];
				index += 2;
				
				opCounter = (opIndex + 5) % 128;
			}
			
			return new String(finalReturn, 0, length);
	}
}
