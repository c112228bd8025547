// Stand-in for the AdColony SDK (com.adcolony.sdk): only the members this project calls.
package com.adcolony.sdk;

public class AdColonyCustomMessage {

    private final String type;
    private final String message;

    public AdColonyCustomMessage(String type, String message) {
        this.type = type;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }
}
