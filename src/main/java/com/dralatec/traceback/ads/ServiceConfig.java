/*
 * Loads one section of a connector from JSON through the opt getters, so missing keys give an
 * empty string, false or empty collections instead of exceptions. Section, variable, event and
 * function names are interned through StringPool. Each function text is tokenized and parsed into
 * an ActionCallback. A text that fails to parse is logged under the connector name and skipped,
 * while the other functions still load. The getters return the internal collections themselves, so
 * changes made through them alter this config.
 */
package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One listener section of a connector definition: its parent section (label), whether it is only
 * a base for others (enabled), its declared variables (tags), listener arguments (items), event
 * bindings (entries) and script functions (handlers, each written {@code (a, b) { ... }}).
 */
public final class ServiceConfig {
    private String category;
    private String label;
    private boolean enabled;
    private List<String> tags = new ArrayList<String>();
    private List<TraceDescriptor> items = new ArrayList<TraceDescriptor>();
    private Map<String, FeatureFlags> entries = new HashMap<String, FeatureFlags>();
    private Map<String, ActionCallback> handlers = new HashMap<String, ActionCallback>();

    public ServiceConfig(String connectorName, String sectionName, JSONObject json) {
        category = StringPool.intern(sectionName);
        label = json.optString("label");
        enabled = json.optBoolean("enabled");
        JSONArray names = json.optJSONArray("tags");
        // The null check runs on each pass, so a missing array leaves the list empty.
        for (int i = 0; names != null && i < names.length(); i++) {
            tags.add(StringPool.intern(names.optString(i)));
        }
        JSONArray arguments = json.optJSONArray("items");
        for (int i = 0; arguments != null && i < arguments.length(); i++) {
            items.add(new TraceDescriptor(arguments.optJSONObject(i)));
        }
        JSONObject bindings = json.optJSONObject("entries");
        // A missing object gives a null iterator, and the loop body never runs.
        for (Iterator<String> it = bindings != null ? bindings.keys() : null; it != null && it.hasNext(); ) {
            String event = it.next();
            entries.put(StringPool.intern(event), new FeatureFlags(bindings.optJSONObject(event)));
        }
        JSONObject functions = json.optJSONObject("handlers");
        for (Iterator<String> it = functions != null ? functions.keys() : null; it != null && it.hasNext(); ) {
            String name = it.next();
            String text = functions.optString(name);
            try {
                handlers.put(StringPool.intern(name), new ScriptParser(connectorName, text)
                        .parseFunction(name, Tokenizer.parse(connectorName, text, text)));
            } catch (Throwable e) {
                // Catching Throwable keeps one malformed function from stopping the rest of the
                // section.
                ErrorLogHelper.logError(connectorName, name, e);
            }
        }
    }

    public final String getCategory() {
        return category;
    }

    public final String getLabel() {
        return label;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final Collection<String> getTags() {
        return tags;
    }

    public final Collection<TraceDescriptor> getItems() {
        return items;
    }

    public final Map<String, FeatureFlags> getEntries() {
        return entries;
    }

    public final Map<String, ActionCallback> getHandlers() {
        return handlers;
    }
}
