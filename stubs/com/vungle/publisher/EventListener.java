// Stand-in for the Vungle SDK (com.vungle.publisher, com.vungle.warren): only the members this project calls.
package com.vungle.publisher;

public interface EventListener {

    void onAdEnd(boolean completed, boolean clicked);

    void onAdStart();

    void onAdUnavailable(String reason);

    void onAdPlayableChanged(boolean playable);

    void onVideoView(boolean completed, int watchedMillis, int videoMillis);
}
