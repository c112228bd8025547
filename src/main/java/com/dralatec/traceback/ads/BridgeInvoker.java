/*
 * Invokes a named method with arguments, a CallSink and a Scope.
 */
package com.dralatec.traceback.ads;

import java.util.List;

public interface BridgeInvoker {
    Object callMethod(String method, List<Object> args, CallSink sink, Scope context);
}
