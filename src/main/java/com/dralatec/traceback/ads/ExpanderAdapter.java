/*
 * Adapts a handler resolved by ContextAccess.addEventExpander to the ConnectorEventExpander
 * interface. Each getDataToExpand call invokes the handler with the captured scope and context and
 * the list [name, data], then casts the result's value to JSONObject, so any other value type
 * throws ClassCastException.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.ConnectorEventExpander;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

final class ExpanderAdapter implements ConnectorEventExpander {
    private ActionCallback handler;
    private Options context;
    private Scope target;
    private ContextAccess owner;

    ExpanderAdapter(final ContextAccess owner, final ActionCallback handler, final Scope target, final Options context) {
        this.owner = owner;
        this.handler = handler;
        this.target = target;
        this.context = context;
    }

    @Override
    public final JSONObject getDataToExpand(final String name, final JSONObject data) {
        final List<Object> args = Arrays.asList(new Object[]{name, data});
        return (JSONObject) (handler.invoke(target, context, args)).getValue();
    }
}
