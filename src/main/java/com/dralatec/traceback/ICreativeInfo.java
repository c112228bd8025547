/*
 * Collects an ad creative's URLs in seven kinds: source, destination, final, image, end-card
 * image, icon and video. Each kind can be added one at a time or as a list. Together with a
 * creative type, toJSONObject renders the whole as JSON for the ad's events.
 */
package com.dralatec.traceback;

import java.util.List;

import org.json.JSONObject;

/**
 * The URLs and type of an ad's creative, reported with the ad's events.
 */
public interface ICreativeInfo {
    void addSourceUrl(String sourceUrl);

    void addSourceUrlList(List<String> sourceUrls);

    void addDestUrl(String destUrl);

    void addDestUrlList(List<String> destUrls);

    void addFinalUrl(String finalUrl);

    void addFinalUrlList(List<String> finalUrls);

    void addImageUrl(String imageUrl);

    void addImageUrlList(List<String> imageUrls);

    void addEndCardImageUrl(String endCardImageUrl);

    void addEndCardImageUrlList(List<String> endCardImageUrls);

    void addIconUrl(String iconUrl);

    void addIconUrlList(List<String> iconUrls);

    void addVideoUrl(String videoUrl);

    void addVideoUrlList(List<String> videoUrls);

    void setCreativeType(Advertising.CreativeType creativeType);

    JSONObject toJSONObject();
}
