// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk): only the members this project calls.
package com.bytedance.sdk.openadsdk;

/**
 * Holds only nested load-callback interfaces for five ad kinds, each with onError(code, message).
 */
public interface TTAdNative {
    interface InteractionAdListener {
        void onError(int code, String message);
        void onInteractionAdLoad(TTInteractionAd ad);
    }

    interface FullScreenVideoAdListener {
        void onError(int code, String message);
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
        void onFullScreenVideoCached();
    }

    interface RewardVideoAdListener {
        void onError(int code, String message);
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
        void onRewardVideoCached();
    }

    interface SplashAdListener {
        void onError(int code, String message);
        void onTimeout();
        void onSplashAdLoad(TTSplashAd ad);
    }

    interface BannerAdListener {
        void onError(int code, String message);
        void onBannerAdLoad(TTBannerAd ad);
    }
}
