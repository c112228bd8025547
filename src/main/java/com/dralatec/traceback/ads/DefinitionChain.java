/*
 * Linked list of ServiceConfig definitions running from a section up through its parents, giving
 * inheritance. List getters concatenate child-first, and keyed lookups return the nearest match.
 */
package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.List;

public final class DefinitionChain {
    private ServiceConfig definition;
    private DefinitionChain parent;

    public DefinitionChain(ServiceConfig definition, DefinitionChain parent) {
        this.definition = definition;
        this.parent = parent;
    }

    public final String getName() {
        return definition.getCategory();
    }

    public final DefinitionChain getParent() {
        return parent;
    }

    /**
     * Child tags come before ancestor tags, and duplicates are kept; for example, child [a] over
     * parent [b, c] gives [a, b, c].
     */
    public final List<String> getAllNames() {
        List result = new ArrayList(definition.getTags());
        if (parent != null) {
            result.addAll(parent.getAllNames());
        }
        return result;
    }

    public final List<TraceDescriptor> getAllArguments() {
        List result = new ArrayList(definition.getItems());
        if (parent != null) {
            result.addAll(parent.getAllArguments());
        }
        return result;
    }

    /**
     * Walks toward the root and returns the first non-null entry, so a child overrides its
     * parents. The result is null when no level has the key.
     */
    public final FeatureFlags findProperty(String key) {
        DefinitionChain current = this;
        FeatureFlags result;
        do {
            result = current.definition.getEntries().get(key);
            if (result != null) {
                return result;
            }
            current = current.parent;
        } while (current != null);

        return result;
    }

    /**
     * Uses the same nearest-wins walk as findProperty, over each level's handlers map.
     */
    public final ActionCallback findCondition(String name) {
        DefinitionChain current = this;
        ActionCallback result;
        do {
            result = current.definition.getHandlers().get(name);
            if (result != null) {
                return result;
            }
            current = current.parent;
        } while (current != null);

        return result;
    }

    public DefinitionChain() {
    }
}
