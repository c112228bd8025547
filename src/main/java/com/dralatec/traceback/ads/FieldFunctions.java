/*
 * Exposes the agent's field-definition builder, reached through the Options context, as a static
 * function.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.FieldDefinitionBuilder;

public final class FieldFunctions extends BaseFunctions {
    public static FieldDefinitionBuilder createFieldDefBuilder2(final Options context) {
        return context.getAgent().createFieldDefBuilder();
    }
}
