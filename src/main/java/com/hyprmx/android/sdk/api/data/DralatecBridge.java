/*
 * Reads an Ad's campaignId and markup fields directly for code outside this package.
 */
package com.hyprmx.android.sdk.api.data;

public final class DralatecBridge {

    public static Object getCampaignId(Ad ad) {
        return ad.campaignId;
    }

    public static Object getMarkup(Ad ad) {
        return ad.markup;
    }
}
