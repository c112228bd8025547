/*
 * Defines the event names as compile-time String constants, each value being the lower-case form
 * of its constant's name; for example, AD_EXTERNAL_CLICKED is "ad_external_clicked". Java copies
 * such constants into the classes that use them, so changing a value means rebuilding those
 * callers.
 */
package com.dralatec.traceback.ads;

/**
 * Names of the ad events a connector or a connector script passes to sendEvent; each one is
 * routed to the AdEventRouter method of the same name.
 */
public final class AdEventNames {
    /**
     * RESET_SESSION_START and SEND_DELAYED are the only names here without the ad_ prefix.
     */
    public static final String RESET_SESSION_START = "reset_session_start";
    public static final String AD_DISPLAYED = "ad_displayed";
    public static final String AD_REQUEST = "ad_request";
    public static final String AD_STARTED = "ad_started";
    public static final String SEND_DELAYED = "send_delayed";
    public static final String AD_LOADED = "ad_loaded";
    public static final String AD_COMPLETED = "ad_completed";
    public static final String AD_IMPRESSION = "ad_impression";
    public static final String AD_REMOVED = "ad_removed";
    /**
     * AD_FAILED and AD_ERROR are separate names, so they reach separate router methods.
     */
    public static final String AD_FAILED = "ad_failed";
    public static final String AD_EXTERNAL_CLICKED = "ad_external_clicked";
    public static final String AD_SKIPPED = "ad_skipped";
    public static final String AD_OPENED = "ad_opened";
    public static final String AD_CLOSED = "ad_closed";
    public static final String AD_REPEATED = "ad_repeated";
    public static final String AD_ENGAGED = "ad_engaged";
    public static final String AD_PAUSED = "ad_paused";
    public static final String AD_STOPPED = "ad_stopped";
    public static final String AD_RESUMED = "ad_resumed";
    public static final String AD_MUTED = "ad_muted";
    public static final String AD_LOADING = "ad_loading";
    public static final String AD_REWARD = "ad_reward";
    public static final String AD_PROGRESS = "ad_progress";
    public static final String AD_ERROR = "ad_error";
    public static final String AD_CACHED = "ad_cached";
    public static final String AD_STALE = "ad_stale";
    public static final String AD_REFRESH = "ad_refresh";
    public static final String AD_VISIBLE = "ad_visible";
    public static final String AD_HIDDEN = "ad_hidden";
    public static final String AD_EXPIRED = "ad_expired";
}
