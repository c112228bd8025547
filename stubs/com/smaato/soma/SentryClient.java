// Stand-in for the Smaato SDK (com.smaato.soma): only the members this project calls.
package com.smaato.soma;

public class SentryClient {
    private static final SentryClient instance = new SentryClient();

    public String publisherId;

    public static SentryClient getInstance() {
        return instance;
    }
}
