// Stand-in for the Tapjoy SDK (com.tapjoy): only the members this project calls.
package com.tapjoy;

public interface TJVideoListener {

    void onVideoStart();

    void onVideoError(int code);

    void onVideoComplete();
}
