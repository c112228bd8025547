// Stand-in for the Smaato SDK (com.smaato.soma): only the members this project calls.
package com.smaato.soma.internal.vast;

import java.util.Vector;

public class CompanionAd {
    private String companionClickThrough;
    private String staticResource;
    private Vector events;
    private String htmlResource;

    public String getCompanionClickThrough() {
        return companionClickThrough;
    }

    public String getStaticResource() {
        return staticResource;
    }

    public Vector getEvents() {
        return events;
    }

    public String getHTMLResource() {
        return htmlResource;
    }
}
