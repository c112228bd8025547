package com.dralatec.traceback.ads;

import com.dralatec.traceback.ConnectorStatusListener;

import java.util.Map;

/**
 * The status of one connector: its last event and its last error code (0 while there is none).
 * Each change is written to the manager's state store, which goes out with the report, and is
 * passed to the app's ConnectorStatusListener.
 */
public final class ConnectorState {

    public enum ConnectorEvent {
        READY,
        INITIALIZE
    }

    public static final class ErrorCode {
        public static final int INIT_ERROR = 1;
        public static final int VERSION_MISMATCH = 2;
        public static final int AGENT_VERSION_MISMATCH = 3;
        public static final int UNEXPECTED_ERROR = 4;
        public static final int UNSUPPORTED = 5;
        public static final int FAILED = 6;
    }

    private final String id;
    private final Map<String, Integer> store;
    private ConnectorEvent event;
    private int code;

    ConnectorState(String id, Map<String, Integer> store) {
        this.id = id;
        this.store = store;
    }

    final synchronized void setCode(int code) {
        this.code = code;
        report();
    }

    final synchronized void onEvent(ConnectorEvent event) {
        this.event = event;
        report();
    }

    final void onError(int code) {
        setCode(code);
    }

    private void report() {
        store.put(id, code);
        ConnectorStatusListener listener = DralatecTracebackImpl.getInstance().connectorStatusListener;
        if (listener != null) {
            listener.onConnectorStatusChanged(id, event != null ? event.name() : null, code);
        }
    }
}
