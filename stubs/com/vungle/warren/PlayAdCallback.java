// Stand-in for the Vungle SDK (com.vungle.publisher, com.vungle.warren): only the members this project calls.
package com.vungle.warren;

public interface PlayAdCallback {

    void onAdStart(String placementId);

    void onAdEnd(String placementId, boolean completed, boolean clicked);

    void onError(String placementId, Throwable th);
}
