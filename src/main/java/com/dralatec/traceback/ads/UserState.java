package com.dralatec.traceback.ads;

/**
 * The user's state: user id, country code and the permissions the app gave.
 */
public final class UserState {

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

    public final synchronized String getUserId() {
        return userId;
    }

    public final synchronized void setUserId(String userId) {
        this.userId = userId;
    }

    public final synchronized String getCountryCode() {
        return countryCode;
    }

    public final synchronized void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public final synchronized boolean isUserIdPending() {
        return userIdPending;
    }

    public final synchronized void setUserIdPending(boolean pending) {
        this.userIdPending = pending;
    }

    public final synchronized void setConsent(boolean consent) {
        this.consent = consent;
    }

    public final synchronized boolean hasConsent() {
        return consent;
    }

    public final synchronized void setCollectAdvertisingId(boolean collectAdvertisingId) {
        this.collectAdvertisingId = collectAdvertisingId;
    }

    public final synchronized boolean isCollectAdvertisingId() {
        return collectAdvertisingId;
    }

    public final synchronized void setSendAttributionData(boolean sendAttributionData) {
        this.sendAttributionData = sendAttributionData;
    }

    public final synchronized boolean isSendAttributionData() {
        return sendAttributionData;
    }
}
