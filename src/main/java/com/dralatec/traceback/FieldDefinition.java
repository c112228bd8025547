package com.dralatec.traceback;

import com.dralatec.traceback.ads.BridgeInvoker;

import java.util.List;

/**
 * What a field search looks for; built with a {@link FieldDefinitionBuilder}.
 */
public interface FieldDefinition extends BridgeInvoker {
    Class getTypeToFind();

    int getSkipFields();

    boolean shouldSearchForExactType();

    int getModifiersToInclude();

    int getModifiersToExclude();

    boolean shouldSearchInSuperclass();

    int getSuperLevelLimit();

    List<Class> getTypesToIgnore();
}
