package com.dralatec.traceback.ads;

import com.dralatec.traceback.LocalEventConsts;

/**
 * Keys of the ad event JSON: those AdEventRouter reads and adds, and those AdEventReporter
 * writes for the router to read.
 */
final class EventKeys {
    static final String adIdKey = "ad_id";
    static final String adTypeKey = "ad_type";
    static final String durationKey = "duration";
    static final String timestampKey = "timestamp";
    static final String isManuallyShown = "is_manually_shown";
    static final String silentKey = "silent";
    static final String listenerIdKey = "listener_id";
    static final String isRepeatKey = "is_repeat";
    static final String isImplicitlyTracked = "is_implicitly_tracked";
    static final String targetUrlKey = "target_url";
    static final String targetPackageKey = "target_package";
    // The advertiser's id and what kind of id it is (an Advertising.AdvertiserIdType value).
    static final String advertiserIdKey = "advertiser_id";
    static final String advertiserIdTypeKey = "advertiser_id_type";
    // Set when the advertiser was stored in the install cache.
    static final String adJsonKey = "ad_json";
    static final String domainKey = "domain";
    static final String adUriKey = "ad_uri";

    static final String AD_OBJECT_ID = adIdKey;
    static final String AD_TYPE = adTypeKey;
    // The integration that reported the event, as connectors add it.
    static final String EVENT_TAG = LocalEventConsts.EVENT_KEY_INTEGRATION;
    static final String ADVERTISER_ID = advertiserIdKey;
    static final String ADVERTISER_ID_TYPE = advertiserIdTypeKey;
}
