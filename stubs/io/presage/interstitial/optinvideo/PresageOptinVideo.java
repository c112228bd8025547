// Stand-in for the Ogury Presage SDK (io.presage): only the members this project calls.
package io.presage.interstitial.optinvideo;

public class PresageOptinVideo {

    private PresageOptinVideoCallback optinVideoCallback;

    public void setOptinVideoCallback(PresageOptinVideoCallback callback) {
        this.optinVideoCallback = callback;
    }
}
