// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk): only the members this project calls.
package com.bytedance.sdk.openadsdk;

public interface TTInteractionAd {
    interface AdInteractionListener {
        void onAdClicked();
        void onAdShow();
        void onAdDismiss();
    }
}
