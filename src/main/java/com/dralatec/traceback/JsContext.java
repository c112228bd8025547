/*
 * Calls a named script function with arguments, answering through a JsCallback.
 */
package com.dralatec.traceback;

public interface JsContext {
    void callFunction(JsCallback callback, String name, Object... args);
}
