// Stand-in for the Ogury Presage SDK (io.presage): only the members this project calls.
package io.presage;

public class Presage {

    private static final Presage instance = new Presage();

    public static Presage getInstance() {
        return instance;
    }
}
