package com.dralatec.traceback.ads;

import com.dralatec.traceback.ObjectField;
import com.dralatec.traceback.ObjectFieldChecker;

import java.util.List;

public final class FieldValueFunctions extends BaseFunctions {
    public final <T> ObjectField<T> createField(final Scope scope, final Options context, final List<Object> list) {
        final Object arg = getArg(list, 0, Object.class);
        final ErrorReportContext errorReportContext = getArg(list, 1, ErrorReportContext.class);
        final List<Object> listArg = getListArg(list, 2);
        if (errorReportContext != null) {
            return context.getAgent().findField(arg, errorReportContext.build(new ObjectFieldChecker() {
                final FieldValueFunctions outer = FieldValueFunctions.this;
                final ErrorReportContext checkerContext = errorReportContext;
                final Scope checkerScope = scope;
                final Options checkerOptions = context;
                final List checkerNames = listArg;

                @Override
                public final boolean check(final ObjectField objectField) {
                    return checkerContext.getOptions().matches(objectField, checkerScope, checkerOptions, checkerNames);
                }
            }));
        }
        return null;
    }

    public final Object getFieldValue(final Scope context2, final Options context, final List<Object> list) {
        final ObjectField<Object> field = this.createField(context2, context, list);
        if (field != null) {
            return field.getValue();
        }
        return null;
    }
}
