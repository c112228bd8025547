/*
 * Public facade of the SDK. getInstance returns whatever DralatecTracebackImpl.getInstance
 * supplies, and every other member is abstract, so the behaviour lives in that implementation.
 * Start-up takes either an Application or an Activity plus a url string, with an optional
 * DralatecConfig.
 */
package com.dralatec.traceback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.dralatec.traceback.ads.DralatecTracebackImpl;

import java.util.List;

/**
 * The SDK's entry point for the app: {@code DralatecTraceback.getInstance().initialize(...)}.
 */
public abstract class DralatecTraceback {

    public static DralatecTraceback getInstance() {
        return DralatecTracebackImpl.getInstance();
    }

    public abstract void initialize(Application application, String url);

    public abstract void initialize(Application application, String url, DralatecConfig config);

    public abstract void initialize(Activity activity, String url);

    public abstract void initialize(Activity activity, String url, DralatecConfig config);

    public abstract void shutdown();

    public abstract void setUserConsent(boolean enabled);

    /**
     * Returns nothing; the id is delivered later through the UidReadyCallback.
     */
    public abstract void getGAIDWithFallbackAsync(Context context, UidReadyCallback callback);

    public abstract void changeUserId(String userId);

    public abstract void addExtraUserId(String userId);

    /**
     * Takes the app's AdListener, whose calls pass a listener id and the Advertising.AdType.
     */
    public abstract void setAdListener(AdListener adListener);

    public abstract void overrideCountryCode(String countryCode);

    /**
     * Tags are added and removed as lists of strings.
     */
    public abstract void addTags(List<String> tags);

    public abstract void removeTags(List<String> tags);

    public abstract void onInAppPurchaseCompleted(String productId, double price, String currency);

    /**
     * Cross-promotion display, click and close share one signature: an id of any type, the
     * Advertising.AdType and the advertiser id string.
     */
    public abstract void onCrossPromotionAdDisplayed(Object id, Advertising.AdType adType, String advertiserId);

    public abstract void onCrossPromotionAdClicked(Object id, Advertising.AdType adType, String advertiserId);

    public abstract void onCrossPromotionAdClosed(Object id, Advertising.AdType adType, String advertiserId);

    /**
     * The listener gets the connector id, its last event or null, and its last error code or 0.
     */
    public abstract void setConnectorStatusListener(ConnectorStatusListener listener);
}
