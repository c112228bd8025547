package com.dralatec.traceback;

/**
 * A {@link SafeRunnable} handed to a connector's {@code onCallbackReceived}.
 */
public abstract class CallbackSafeRunnable extends SafeRunnable {
}
