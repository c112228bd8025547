/*
 * Receives a key with its fresher string value from IAgent's getters.
 */
package com.dralatec.traceback;

public interface OnValueReceivedListener {
    void onValueReceived(String key, String value);
}
