// Stand-in for the Tapjoy SDK (com.tapjoy): only the members this project calls.
package com.tapjoy;

public interface TJActionRequest {

    String getRequestId();

    String getToken();

    void completed();

    void cancelled();
}
