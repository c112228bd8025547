// Stand-in for the HyprMX SDK (com.hyprmx.android): only the members this project calls.
package com.hyprmx.android.sdk.core;

public class HyprMXController {

    static HyprMXController instance;
    private Object placementController;

    public Object getPlacementController() {
        return placementController;
    }
}
