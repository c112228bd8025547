package com.dralatec.traceback.ads;

/**
 * The user's state: user id, country code and the permissions the app gave.
 */
public final class SecureSettings {

    private String name;
    private String tag;
    // The user id is still to come from the advertising id
    private boolean pending = false;
    // The user's consent
    private boolean enabled = true;
    // The advertising id may be collected
    private boolean visible = true;
    // Attribution data may be sent
    private boolean ready = true;

    public final synchronized String getName() {
        return name;
    }

    public final synchronized void setName(String userId) {
        name = userId;
    }

    public final synchronized String getTag() {
        return tag;
    }

    public final synchronized void setTag(String countryCode) {
        tag = countryCode;
    }

    public final synchronized boolean isPending() {
        return pending;
    }

    public final synchronized void setPending(boolean pending) {
        this.pending = pending;
    }

    public final synchronized void setEnabled(boolean consent) {
        enabled = consent;
    }

    public final synchronized boolean isActive() {
        return enabled;
    }

    public final synchronized void setVisible(boolean collectAdvertisingId) {
        visible = collectAdvertisingId;
    }

    public final synchronized boolean isVisible() {
        return visible;
    }

    public final synchronized void setReady(boolean sendAttributionData) {
        ready = sendAttributionData;
    }

    public final synchronized boolean isReady() {
        return ready;
    }
}
