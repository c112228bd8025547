// Stand-in for the Adjust SDK (com.adjust.sdk): only the members this project calls.
package com.adjust.sdk;

public class AdjustInstance {

    private AdjustAttribution attribution;

    public AdjustAttribution getAttribution() {
        return attribution;
    }
}
