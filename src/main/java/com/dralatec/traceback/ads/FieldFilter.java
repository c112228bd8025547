/*
 * Decides whether an ObjectField passes. An optional type matcher is checked first, then an
 * optional named ActionCallback found through Options decides the result. Builder configures one
 * instance, and its matcher variants compare either the field's runtime value or its declared
 * type.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.ObjectField;

import java.util.ArrayList;
import java.util.List;

public final class FieldFilter {
    private String fieldName;
    private TypeFilter matcher;

    /**
     * Returns true when neither check applies, or when fieldName names no handler that
     * handlerContext can find.
     */
    public final boolean matches(ObjectField field, Scope context, Options handlerContext, List<Object> args) {
        if (matcher != null && !matcher.matches(field)) {
            return false;
        }

        if (fieldName != null) {
            ActionCallback handler = handlerContext.findHandler(fieldName);
            if (handler != null) {
                // The copy lets the field go first without changing the caller's list, so the
                // handler sees [field, args...].
                List internalArgs = new ArrayList(args);
                internalArgs.add(0, field);
                return handler.invoke(context, handlerContext, internalArgs).asBoolean();
            }
        }

        return true;
    }

    static final class InstanceFilter extends TypeFilter {
        InstanceFilter(Class type) {
            super(type);
        }

        /**
         * Checks the runtime value rather than the declared type, so a null value never matches.
         */
        @Override
        final boolean matches(ObjectField field) {
            return getType().isInstance(field.getValue());
        }
    }

    static final class ExactTypeFilter extends TypeFilter {
        ExactTypeFilter(Class type) {
            super(type);
        }

        /**
         * Compares the declared field type exactly, so a field declared as a subtype fails.
         */
        @Override
        public final boolean matches(ObjectField field) {
            return getType().equals(field.getField().getType());
        }
    }

    static final class AssignableFilter extends TypeFilter {
        AssignableFilter(Class type) {
            super(type);
        }

        /**
         * Passes when the declared type is the given type or a subtype of it; for example, a
         * String field passes for Object.
         */
        @Override
        public final boolean matches(ObjectField field) {
            return getType().isAssignableFrom(field.getField().getType());
        }
    }

    abstract static class TypeFilter {
        private Class type;

        TypeFilter(Class type) {
            this.type = type;
        }

        final Class getType() {
            return type;
        }
        abstract boolean matches(ObjectField field);
    }

    /**
     * Each type method replaces any earlier matcher, so only the last one applies. build returns
     * the same instance the builder keeps changing.
     */
    public static final class Builder {
        private FieldFilter result;

        public final Builder assignableTo(Class type) {
            result.matcher = new AssignableFilter(type);
            return this;
        }

        public final Builder exactType(Class type) {
            result.matcher = new ExactTypeFilter(type);
            return this;
        }

        public final Builder instanceOf(Class type) {
            result.matcher = new InstanceFilter(type);
            return this;
        }

        public final Builder setFieldName(String fieldName) {
            result.fieldName = fieldName;
            return this;
        }

        public final FieldFilter build() {
            return result;
        }

        public Builder() {
            result = new FieldFilter();
        }
    }
}
