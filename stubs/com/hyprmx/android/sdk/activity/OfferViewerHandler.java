// Stand-in for the HyprMX SDK (com.hyprmx.android): only the members this project calls.
package com.hyprmx.android.sdk.activity;

public class OfferViewerHandler {

    public interface OfferViewerHandlerListener {

        void onHandleMessageTimeOut();
    }
}
