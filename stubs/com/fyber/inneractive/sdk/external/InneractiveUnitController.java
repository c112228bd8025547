// Stand-in for the Fyber Marketplace SDK (com.fyber.inneractive.sdk): only the members this project calls.
package com.fyber.inneractive.sdk.external;

public class InneractiveUnitController {

    private InneractiveContentController selectedContentController;

    public InneractiveContentController getSelectedContentController() {
        return selectedContentController;
    }

    public interface EventsListener {
    }

    public static class EventsListenerAdapter {
    }
}
