// Stand-in for the Vungle SDK (com.vungle.publisher, com.vungle.warren): only the members this project calls.
package com.vungle.warren.model;

public class Placement {

    private final boolean incentivized;

    public Placement(boolean incentivized) {
        this.incentivized = incentivized;
    }

    public boolean isIncentivized() {
        return incentivized;
    }
}
