// Stand-in for Dralatec's Keeva key-value store library (com.dralatec.keeva): only the members this project calls.
package com.dralatec.keeva;

public final class KeevaConfig {
    public static boolean logDebug;

    private KeevaConfig() {
    }
}
