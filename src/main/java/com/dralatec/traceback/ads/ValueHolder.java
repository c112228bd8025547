package com.dralatec.traceback.ads;

public class ValueHolder<T> implements ValueSource<T> {
    private T mValue;

    public ValueHolder(T t) {
        this.mValue = t;
    }

    @Override
    public final T getValue() {
        return this.mValue;
    }
}
