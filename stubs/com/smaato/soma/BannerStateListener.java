// Stand-in for the Smaato SDK (com.smaato.soma): only the members this project calls.
package com.smaato.soma;

public interface BannerStateListener {
    void onWillOpenLandingPage(BaseView baseView);
    void onWillCloseLandingPage(BaseView baseView);
}
