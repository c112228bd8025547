package com.dralatec.traceback.ads;

/**
 * Builds the query patterns of the Keeva store.
 */
public final class StoreKeys {

    // A key prefix followed by the wildcard matches every key that starts with the prefix.
    public static String forPrefix(String prefix) {
        return prefix + "*";
    }
}
