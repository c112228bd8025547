/*
 * Returns the reflected fields to examine for a given object.
 */
package com.dralatec.traceback;

import java.lang.reflect.Field;

public interface FieldGetter {
    Field[] get(Object object);
}
