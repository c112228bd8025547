/*
 * Fluent builder of FieldDefinition search criteria. Every setter and reset returns the builder
 * itself so calls can chain, and build yields the finished definition.
 */
package com.dralatec.traceback;

import com.dralatec.traceback.ads.BridgeInvoker;

public interface FieldDefinitionBuilder extends BridgeInvoker {
    FieldDefinitionBuilder setTypeToFind(Class type);

    FieldDefinitionBuilder skipFields(int count);

    FieldDefinitionBuilder searchForExactType(boolean exact);

    FieldDefinitionBuilder searchInSuperclass(boolean search);

    /**
     * Also caps how many superclass levels the search climbs.
     */
    FieldDefinitionBuilder searchInSuperclass(boolean search, int superLevelLimit);

    FieldDefinitionBuilder addTypeToIgnore(Class type);

    FieldDefinitionBuilder addModifiersToInclude(int modifiers);

    FieldDefinitionBuilder addModifiersToExclude(int modifiers);

    FieldDefinitionBuilder reset();

    FieldDefinition build();
}
