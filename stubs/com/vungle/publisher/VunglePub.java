// Stand-in for the Vungle SDK (com.vungle.publisher, com.vungle.warren): only the members this project calls.
package com.vungle.publisher;

public class VunglePub {

    public static String VERSION;
    private static final VunglePub instance = new VunglePub();

    public static VunglePub getInstance() {
        return instance;
    }

    public void addEventListeners(EventListener... listeners) {
    }
}
