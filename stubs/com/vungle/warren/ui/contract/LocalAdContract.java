// Stand-in for the Vungle SDK (com.vungle.publisher, com.vungle.warren): only the members this project calls.
package com.vungle.warren.ui.contract;

public interface LocalAdContract {

    interface LocalView extends AdContract.AdView {
    }

    interface LocalPresenter extends AdContract.AdvertisementPresenter {

        void onVideoStart(int videoLength, float volume);

        void onProgressUpdate(int progress, float duration);

        void onDownload();

        void onPrivacy();

        boolean onMediaError(String reason);

        void onViewConfigurationChanged();

        void onMraidAction(String action);

        void onMute(boolean muted);
    }
}
