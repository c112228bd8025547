package com.dralatec.traceback;

import android.content.BroadcastReceiver;

import org.json.JSONObject;

/**
 * A receiver of local broadcast events; keeps the {@link BroadcastReceiver} it was registered with.
 */
public abstract class LocalEvent {
    private BroadcastReceiver broadcastReceiver;

    public abstract void onEvent(JSONObject data, Object... args);

    public final void setBroadcastReceiver(BroadcastReceiver receiver) {
        this.broadcastReceiver = receiver;
    }

    public final BroadcastReceiver getBroadcastReceiver() {
        return broadcastReceiver;
    }
}
