// Stand-in for Facebook Audience Network (com.facebook.ads): only the members this project calls.
package com.facebook.ads.internal.dynamicloading;

public class DynamicLoaderFactory {

    public static DynamicLoader dynamicLoader;

    public static DynamicLoader getDynamicLoader() {
        return dynamicLoader;
    }
}
