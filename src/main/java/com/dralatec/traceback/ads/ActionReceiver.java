package com.dralatec.traceback.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Takes the internal settings sent with the SDK's action, a country code and a cross-promotion
 * tag, and sends the report again with them.
 */
final class ActionReceiver extends BroadcastReceiver {

    static final String EXTRA_COUNTRY = "country";
    static final String EXTRA_TAG = "tag";

    private DralatecTracebackImpl impl;

    ActionReceiver(DralatecTracebackImpl impl) {
        this.impl = impl;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String country = intent.getStringExtra(EXTRA_COUNTRY);
        if (country != null) {
            impl.overrideCountryCodeInternal(country);
        }
        String tag = intent.getStringExtra(EXTRA_TAG);
        if (tag != null) {
            impl.addCrossPromoTag(tag);
        }
        SyncManager.getInstance().sendReport(impl.context, impl.getUserState());
    }
}
