/*
 * Wraps one fixed value as a ValueSource and returns it on each request.
 */
package com.dralatec.traceback.ads;

public class ValueHolder<T> implements ValueSource<T> {
    /**
     * Set only by the constructor; no method replaces it.
     */
    private T mValue;

    public ValueHolder(T value) {
        this.mValue = value;
    }

    @Override
    public final T getValue() {
        return this.mValue;
    }
}
