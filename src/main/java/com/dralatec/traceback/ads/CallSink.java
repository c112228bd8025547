/*
 * Receives events as an event type together with their call arguments.
 */
package com.dralatec.traceback.ads;

import java.util.List;

public interface CallSink {
    void send(String eventType, List<Object> callArguments);
}
