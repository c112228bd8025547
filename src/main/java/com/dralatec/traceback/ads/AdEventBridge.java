package com.dralatec.traceback.ads;
import com.dralatec.traceback.IAgent;

abstract public class AdEventBridge extends ScriptBridge {

    /**
     * Package-private constructor, so only classes in this package can subclass this bridge.
     */
    AdEventBridge(String version, IAgent agent) {
        super(version, agent);
    }

    public static final class NamedAgentAdapter extends AdEventBridge {

        private static char[] alphabet;
        private static int stateIndex;
        private static int stateCounter = 1;
        private static long decodeSeed;

    }
}
