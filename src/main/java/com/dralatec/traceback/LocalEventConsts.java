package com.dralatec.traceback;

import com.dralatec.traceback.ads.AdEventNames;

/**
 * Keys of the connector event data and remote config, and the names of the local events a
 * connector's ad listener can register for.
 */
public abstract class LocalEventConsts {
    public static final String EVENT_KEY_INTEGRATION = "integration";
    public static final String EVENT_KEY_IV = "iv";
    public static final String EVENT_KEY_SIV = "siv";
    public static final String EVENT_KEY_RV = "rv";

    public static final String REMOTE_CONF_REGEX_KEY = "regex";
    public static final String REMOTE_CONF_QUERY_PARAMS_KEY = "query_params";
    public static final String REMOTE_CONF_KEY_KEYS = "keys";

    public static final String EVENT_APP_TO_BACKGROUND = "app_to_background";
    public static final String EVENT_APP_TO_FOREGROUND = "app_to_foreground";
    public static final String EVENT_ACTIVITY_CREATED = "activity_created";
    public static final String EVENT_ACTIVITY_STARTED = "activity_started";
    public static final String EVENT_ACTIVITY_RESUMED = "activity_resumed";
    public static final String EVENT_ACTIVITY_PAUSED = "activity_paused";
    public static final String EVENT_ACTIVITY_STOPPED = "activity_stopped";
    public static final String EVENT_ACTIVITY_SAVE_INSTANCE_STATE = "activity_save_instance_state";
    public static final String EVENT_ACTIVITY_DESTROYED = "activity_destroyed";

    // Sent through sendEvent when an ad's activity resumes or pauses: the ad resumes or pauses.
    public static final String EVENT_ACT_RESUMED = AdEventNames.AD_RESUMED;
    public static final String EVENT_ACT_PAUSED = AdEventNames.AD_PAUSED;
}
