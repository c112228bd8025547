// Stand-in for the HyprMX SDK (com.hyprmx.android): only the members this project calls.
package com.hyprmx.android;

public class BuildConfig {

    public static String VERSION_NAME;
}
