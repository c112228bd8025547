// Stand-in for the Smaato SDK (com.smaato.soma): only the members this project calls.
package com.smaato.soma;

public class BaseView {
    private AdSettings adSettings;
    private BannerStateListener bannerStateListener;

    public BannerStateListener getBannerStateListener() {
        return bannerStateListener;
    }

    public void setBannerStateListener(BannerStateListener bannerStateListener) {
        this.bannerStateListener = bannerStateListener;
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }
}
