// Stand-in for the InMobi SDK (com.inmobi): only the members this project calls.
package com.inmobi;

public class hx {

    static String f;

    public static String f() {
        return f;
    }
}
