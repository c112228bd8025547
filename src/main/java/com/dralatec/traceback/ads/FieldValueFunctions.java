/*
 * Finds a field starting from a root object. Arguments are root, an ErrorReportContext and an
 * optional list, and a checker built from the context's options with the scope, context and list
 * decides which fields match. getFieldValue runs the same search and returns the value found, or
 * null.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.ObjectField;
import com.dralatec.traceback.ObjectFieldChecker;

import java.util.List;

public final class FieldValueFunctions extends BaseFunctions {
    public final <T> ObjectField<T> createField(final Scope scope, final Options context, final List<Object> list) {
        final Object root = getArg(list, 0, Object.class);
        final ErrorReportContext errorReportContext = getArg(list, 1, ErrorReportContext.class);
        final List<Object> listArg = getListArg(list, 2);
        // Without an ErrorReportContext no search runs and null is returned. The list still needs
        // at least two elements, since getArg indexes position 1 directly.
        if (errorReportContext != null) {
            return context.getAgent().findField(root, errorReportContext.build(new ObjectFieldChecker() {
                @Override
                public final boolean check(final ObjectField objectField) {
                    return errorReportContext.getOptions().matches(objectField, scope, context, listArg);
                }
            }));
        }
        return null;
    }

    public final Object getFieldValue(final Scope scope, final Options context, final List<Object> list) {
        final ObjectField<Object> field = this.createField(scope, context, list);
        if (field != null) {
            return field.getValue();
        }
        return null;
    }
}
