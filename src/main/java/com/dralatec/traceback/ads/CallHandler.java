/*
 * Handles a call to a named item, given Options, arguments and a Scope.
 */
package com.dralatec.traceback.ads;

import java.util.List;

public interface CallHandler {
    Object invoke(Options connector, String itemName, List<Object> args, Scope context);
}
