package com.dralatec.traceback;

/**
 * Ad classifications reported with ad events; each constant travels as its int value.
 */
public final class Advertising {

    public enum AdType {
        BANNER(1),
        INTERSTITIAL(2),
        REWARDED_VIDEO(3),
        NATIVE(4),
        NATIVE_HTML(5),
        EXTERNAL(6);

        private final int value;

        AdType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * @return the type with this value, or null if there is none.
         */
        public static AdType fromInt(int value) {
            for (AdType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }

    public enum AdvertiserIdType {
        PACKAGE_NAME(1),
        AMAZON_ID(2),
        DOMAIN(3);

        private final int value;

        AdvertiserIdType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * No creative type is named in this SDK; a value is its position.
     */
    public enum CreativeType {
        ;

        public int getValue() {
            return ordinal();
        }
    }

    private Advertising() {
    }
}
