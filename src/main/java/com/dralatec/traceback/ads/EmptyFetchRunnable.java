/*
 * Posted from FetchEventsRunnable's throwable handler, it gives the callback a new empty list so
 * the caller still gets a reply when the fetch fails.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.ArrayList;

final class EmptyFetchRunnable extends SafeRunnable {
    
    private FetchEventsRunnable outer;

    EmptyFetchRunnable(FetchEventsRunnable outer) {
        super();
        this.outer = outer;
    }

    @Override
    public final void safeRun() {
        outer.callback.onEvents(new ArrayList<TraceRecord>());
    }
}
