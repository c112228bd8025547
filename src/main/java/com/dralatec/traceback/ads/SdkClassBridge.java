package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Bridge for an SDK that the provider registry finds by one class: scripts reach the SDK's classes by
 * their full names, or that class by its simple name; the version is the class's first static string
 * that reads as a version.
 */
abstract class SdkClassBridge extends ScriptBridge {
    private static final String VERSION_PATTERN = "\\d+(\\.\\d+)+.*";

    private final Class sdkClass;

    SdkClassBridge(String logTag, IAgent agent, Class sdkClass) {
        super(logTag, agent);
        this.sdkClass = sdkClass;
    }

    @Override
    public String getSdkVersion() {
        return getAgent().getFirstString(sdkClass, VERSION_PATTERN);
    }

    @Override
    Class loadClassFallback(String className) {
        if (className.equals(sdkClass.getSimpleName()) || className.equals(sdkClass.getName())) {
            return sdkClass;
        }
        return null;
    }

    @Override
    Map<String, ScriptFunction> createHandlers() {
        return new HashMap<String, ScriptFunction>();
    }
}
