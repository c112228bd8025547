/*
 * Holds one FieldFinder and one ObjectFieldFinder, created with the holder and returned as the
 * same instances on every get.
 */
package com.dralatec.traceback.ads;

public final class ReflectionHolder {

    private FieldFinder finder = new FieldFinder();
    private ObjectFieldFinder objectFieldFinder = new ObjectFieldFinder();

    public final FieldFinder getFinder() {
        return finder;
    }

    public final ObjectFieldFinder getHelper() {
        return objectFieldFinder;
    }
}
