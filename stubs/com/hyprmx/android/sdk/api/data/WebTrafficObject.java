// Stand-in for the HyprMX SDK (com.hyprmx.android): only the members this project calls.
package com.hyprmx.android.sdk.api.data;

import java.util.List;

public class WebTrafficObject {

    public List<WebTrafficURL> urls;

    public static class WebTrafficURL {
    }
}
