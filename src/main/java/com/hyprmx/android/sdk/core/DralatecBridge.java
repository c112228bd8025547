/*
 * Hands out HyprMXController's static instance field to code in other packages.
 */
package com.hyprmx.android.sdk.core;

public final class DralatecBridge {

    public static HyprMXController getControllerInstance() {
        return HyprMXController.instance;
    }
}
