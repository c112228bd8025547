// Stand-in for the Fyber Marketplace SDK (com.fyber.inneractive.sdk): only the members this project calls.
package com.fyber.inneractive.sdk.external;

public interface VideoContentListener extends InneractiveContentController.EventsListener {
    void onProgress(int totalSeconds, int position);

    void onCompleted();

    void onPlayerError();
}
