package com.dralatec.traceback.ads;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * A script scope: its own variables and the scope it is nested in. Owner scopes (rules, data
 * store, function call) take the variables a script assigns without declaring them.
 */
public final class Scope {
    private Map<String, Object> variables;
    private Scope parent;
    private boolean owner;

    public Scope(Scope parent) {
        this(new HashMap<String, Object>(), parent, false);
    }

    public Scope(Map<String, Object> variables, Scope parent) {
        this(variables, parent, false);
    }

    public Scope(Map<String, Object> variables, Scope parent, boolean owner) {
        this.variables = variables != null ? variables : new HashMap<String, Object>();
        this.parent = parent;
        this.owner = owner;
    }

    public final void declareKeys(List<String> keys) {
        if (keys != null) {
            for (String key : keys) {
                if (!variables.containsKey(key)) {
                    variables.put(key, null);
                }
            }
        }
    }

    /**
     * Sets the variable in the scope that holds it; a new variable goes to the nearest owner scope.
     */
    public final void define(String name, Object value) {
        Scope target = null;
        for (Scope scope = this; scope != null; scope = scope.parent) {
            if (scope.variables.containsKey(name)) {
                scope.variables.put(name, value);
                return;
            }
            if (target == null && scope.owner) {
                target = scope;
            }
        }
        (target != null ? target : this).variables.put(name, value);
    }

    public final Object lookup(String name) {
        for (Scope scope = this; scope != null; scope = scope.parent) {
            if (scope.variables.containsKey(name)) {
                return scope.variables.get(name);
            }
        }
        throw new NoSuchElementException(name);
    }
}
