package com.dralatec.traceback;

import java.lang.reflect.Field;

/**
 * A value found in an object graph, with the field that holds it.
 */
public interface ObjectField<T> {
    T getValue();

    Field getField();
}
