// Stand-in for the Vungle SDK (com.vungle.publisher, com.vungle.warren): only the members this project calls.
package com.vungle.warren.ui.contract;

import com.vungle.warren.ui.state.OptionsState;

public interface AdContract {

    interface AdView {
    }

    interface AdvertisementPresenter {

        void setEventListener(EventListener eventListener);

        void start();

        void stop(boolean changingConfig, boolean finishing);

        void generateSaveState(OptionsState optionsState);

        void restoreFromSave(OptionsState optionsState);

        void detach(boolean force);

        void attach(AdView adView, OptionsState optionsState);

        boolean handleExit(String str);

        interface EventListener {
        }
    }
}
