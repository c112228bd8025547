/*
 * Runs on the main thread to give the list parsed by FetchEventsRunnable to that runnable's
 * EventsCallback; entries that failed to parse are already left out.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

final class DeliverEventsRunnable extends SafeRunnable {

    private FetchEventsRunnable outer;

    private List<TraceRecord> events;

    DeliverEventsRunnable(FetchEventsRunnable fetchEventsRunnable, List<TraceRecord> traceRecords) {
        super();
        this.outer = fetchEventsRunnable;
        this.events = traceRecords;
    }

    @Override
    public final void safeRun() {
        outer.callback.onEvents(events);
    }

}
