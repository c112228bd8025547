// Stand-in for the InMobi SDK (com.inmobi): only the members this project calls.
package com.inmobi;

public class hw {

    static String e;

    public static String e() {
        return e;
    }
}
