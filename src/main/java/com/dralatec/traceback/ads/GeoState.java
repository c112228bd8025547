package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Cross-promotion tags and the country code the app set internally; sent with the report.
 */
public final class GeoState {

    private List<String> tags = new ArrayList<>();
    private String override;

    public final synchronized void addTag(String tag) {
        if (!tags.contains(tag)) {
            tags.add(tag);
        }
    }

    public final synchronized List<String> getTags() {
        return new ArrayList<>(tags);
    }

    public final synchronized void setOverride(String countryCode) {
        override = countryCode;
    }

    public final synchronized String getOverride() {
        return override;
    }
}
