package com.dralatec.traceback.ads;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The field path of an object graph search: one list of fields followed from an object per hop,
 * a new list after each step into a collection or map.
 */
public final class FieldTracker {
    private List<List<Field>> stack = new ArrayList<List<Field>>();

    public FieldTracker() {
        push();
    }

    public final List<List<Field>> getStack() {
        return stack;
    }

    public final void addField(Field field) {
        stack.get(stack.size() - 1).add(field);
    }

    public final void removeField(Field field) {
        List<Field> fields = stack.get(stack.size() - 1);
        fields.remove(fields.lastIndexOf(field));
    }

    public final void push() {
        stack.add(new ArrayList<Field>());
    }

    public final void pop() {
        stack.remove(stack.size() - 1);
    }
}
