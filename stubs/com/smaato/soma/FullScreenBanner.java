// Stand-in for the Smaato SDK (com.smaato.soma): only the members this project calls.
package com.smaato.soma;

public class FullScreenBanner {
    private AlertBannerStateListener alertBannerStateListener;

    public AlertBannerStateListener getAlertBannerStateListener() {
        return alertBannerStateListener;
    }

    public void setAlertBannerStateListener(AlertBannerStateListener alertBannerStateListener) {
        this.alertBannerStateListener = alertBannerStateListener;
    }

    public static class FullScreenView {
    }
}
