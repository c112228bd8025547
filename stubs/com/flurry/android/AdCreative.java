// Stand-in for the Flurry SDK (com.flurry.android): only the members this project calls.
package com.flurry.android;

public class AdCreative {

    private final String format;

    public AdCreative(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }
}
