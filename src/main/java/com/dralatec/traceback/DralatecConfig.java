/*
 * Immutable start-up options. The nested Builder chains its setters, and build copies each value
 * into a final field. Test mode defaults to off. Advertising-id collection, version validation and
 * attribution sending default to on. The user id defaults to null.
 */
package com.dralatec.traceback;

/**
 * Start-up options for {@link DralatecTraceback#initialize}. Without a user id the SDK uses the
 * advertising id, which it then must be allowed to collect.
 */
public final class DralatecConfig {
    /**
     * Null unless setUserId was given a value; isUserIdSet checks only this.
     */
    private final String userId;
    private final boolean testMode;
    private final boolean collectAdvertisingId;
    private final boolean validateVersions;
    private final boolean sendAttributionData;

    private DralatecConfig(Builder builder) {
        this.userId = builder.userId;
        this.testMode = builder.testMode;
        this.collectAdvertisingId = builder.collectAdvertisingId;
        this.validateVersions = builder.validateVersions;
        this.sendAttributionData = builder.sendAttributionData;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Only null counts as unset, so an empty string is reported as a set id.
     */
    public boolean isUserIdSet() {
        return userId != null;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public boolean isCollectAdvertisingId() {
        return collectAdvertisingId;
    }

    public boolean shouldValidateVersions() {
        return validateVersions;
    }

    public boolean shouldSendAttributionData() {
        return sendAttributionData;
    }

    /**
     * One builder can produce several configs. Each build copies the values held at that moment,
     * so later setter calls leave configs already built unchanged.
     */
    public static final class Builder {
        private String userId;
        private boolean testMode = false;
        private boolean collectAdvertisingId = true;
        private boolean validateVersions = true;
        private boolean sendAttributionData = true;

        /**
         * Passing null clears an id set earlier, which makes isUserIdSet false on the next build.
         */
        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setTestMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        public Builder setCollectAdvertisingId(boolean collect) {
            this.collectAdvertisingId = collect;
            return this;
        }

        public Builder setValidateVersions(boolean validate) {
            this.validateVersions = validate;
            return this;
        }

        public Builder setSendAttributionData(boolean send) {
            this.sendAttributionData = send;
            return this;
        }

        public DralatecConfig build() {
            return new DralatecConfig(this);
        }
    }
}
