// Stand-in for the InMobi SDK (com.inmobi): only the members this project calls.
package com.inmobi.commons.a;

public class a {

    static String d;
    static String e;

    public static String d() {
        return d;
    }

    public static String e() {
        return e;
    }
}
