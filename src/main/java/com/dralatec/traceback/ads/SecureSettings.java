package com.dralatec.traceback.ads;

/**
 * The user's state: user id, country code and the permissions the app gave.
 */
public final class SecureSettings {

    private String userId;
    private String countryCode;
    // The user id is still to come from the advertising id
    private boolean userIdPending = false;
    // The user's consent
    private boolean consent = true;
    // The advertising id may be collected
    private boolean collectAdvertisingId = true;
    // Attribution data may be sent
    private boolean sendAttributionData = true;

    public final synchronized String getName() {
        return userId;
    }

    public final synchronized void setName(String userId) {
        this.userId = userId;
    }

    public final synchronized String getTag() {
        return countryCode;
    }

    public final synchronized void setTag(String countryCode) {
        this.countryCode = countryCode;
    }

    public final synchronized boolean isPending() {
        return userIdPending;
    }

    public final synchronized void setPending(boolean pending) {
        this.userIdPending = pending;
    }

    public final synchronized void setEnabled(boolean consent) {
        this.consent = consent;
    }

    public final synchronized boolean isActive() {
        return consent;
    }

    public final synchronized void setVisible(boolean collectAdvertisingId) {
        this.collectAdvertisingId = collectAdvertisingId;
    }

    public final synchronized boolean isVisible() {
        return collectAdvertisingId;
    }

    public final synchronized void setReady(boolean sendAttributionData) {
        this.sendAttributionData = sendAttributionData;
    }

    public final synchronized boolean isReady() {
        return sendAttributionData;
    }
}
