// Stand-in for the legacy Inneractive SDK (com.inneractive.api.ads.sdk): only the members this project calls.
package com.inneractive.api.ads.sdk.data.types;

public enum InneractiveBannerType {
    XHTML_TEXT_AD, XHTML_BANNER_AD, JAVASCRIPT_AD, IFRAME
}
