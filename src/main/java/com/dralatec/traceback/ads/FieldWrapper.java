package com.dralatec.traceback.ads;

import com.dralatec.traceback.ObjectField;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

/**
 * A value reached by an object graph search: a field of an object, or an element of a collection
 * or map (no field). The parent is the value it was reached from.
 */
final class FieldWrapper<T> implements ObjectField<T> {
    private Field field;
    private Object owner;
    private Object element;
    private ObjectField parent;

    FieldWrapper(Field field, Object owner, ObjectField parent) {
        this.field = field;
        this.owner = owner;
        this.parent = parent;
    }

    FieldWrapper(Collection collection, Object element, ObjectField parent) {
        this.owner = collection;
        this.element = element;
        this.parent = parent;
    }

    FieldWrapper(Map map, Object element, ObjectField parent) {
        this.owner = map;
        this.element = element;
        this.parent = parent;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T getValue() {
        if (field == null) {
            return (T) element;
        }
        try {
            return (T) field.get(owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final Field getField() {
        return field;
    }
}
