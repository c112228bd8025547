/*
 * Gives read access to one held value of type T.
 */
package com.dralatec.traceback.ads;

public interface ValueSource<T> {
    T getValue();
}
