package com.dralatec.traceback.ads;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A script function of a definition section: its parameter names and its body.
 */
public final class ActionCallback {
    private String name;
    private List<String> parameters;
    private Expression body;

    ActionCallback(String name, List<String> parameters, Expression body) {
        this.name = StringPool.intern(name);
        this.parameters = parameters;
        this.body = body;
    }

    public final String getName() {
        return name;
    }

    /**
     * Binds the arguments to the parameters by position (missing ones are null) in a new owner
     * scope under the given one and runs the body there.
     */
    public final Result invoke(Scope scope, Options options, List<Object> args) {
        Map<String, Object> variables = new HashMap<String, Object>();
        for (int i = 0; i < parameters.size(); i++) {
            variables.put(parameters.get(i), i < args.size() ? args.get(i) : null);
        }
        return body.evaluate(new Scope(variables, scope, true), options);
    }
}
