/*
 * Tracks ads shown inside WebViews. On each display it picks a tracker adapter, resets and
 * reconfigures it from Config, collects the ad's WebViews, attaches them to the tracker, and
 * reports the display through the parent's decorate, log and forward path. Trackers are held
 * either one per ad in a weak map or as a single shared instance, as config.perViewTracker
 * chooses, and every helper repeats that same lookup. When no WebView is found yet, or when
 * configured to, a layout listener on the ad's view re-attaches WebViews, reports a close and then
 * an extra display whenever the view's bounds change. Subclasses provide the WebView search, the
 * tracker factory, the delegate listener and the ad's view.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.dralatec.traceback.IAdListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public abstract class AbstractWebAdListener<T> extends AbstractAdListener {
    /**
     * Used when perViewTracker is true; weak keys let an ad and its tracker be dropped once
     * nothing else refers to the ad.
     */
    private Map<T, WebViewAdapter> trackers;
    /**
     * Used when perViewTracker is false; it is created on the first display and then shared by
     * every ad.
     */
    private WebViewAdapter tracker;
    // The layout listener last added for each ad; a new display replaces it. Held weakly, as the listener holds the ad.
    private Map<T, WeakReference<View.OnLayoutChangeListener>> layoutListeners;
    /**
     * A fresh Config has every flag false and a null page name and whitelist, so tracking is
     * inactive and WebViews are skipped until the fields are set.
     */
    Config config;

    public AbstractWebAdListener() {
        trackers = new WeakHashMap<T, WebViewAdapter>();
        layoutListeners = new WeakHashMap<T, WeakReference<View.OnLayoutChangeListener>>();
        config = new Config();
    }

    /**
     * Methods read config fields as they run, so this takes effect on the next call; switching
     * perViewTracker between displays changes which store is searched, and a tracker created under
     * the other mode is not found.
     */
    final void setConfig(Config config) {
        this.config = config;
    }

    // Display events from outside are reported as extra display events.
    @Override
    public void onAdDisplayed(JSONObject event, Object webView, Object ad) {
        // The cast throws ClassCastException for a non-WebView argument; because this override
        // reports an extra display, trackAdDisplay calls super.onAdDisplayed to report a primary
        // display.
        super.onAdDisplayedExtra(event, (WebView)webView, ad);
    }

    /**
     * Starts from an empty event, so it ends up holding only what decorate adds.
     */
    void trackEvent(T ad, String eventType) {
        this.trackAdDisplay(new JSONObject(), ad, eventType);
    }

    final void trackAdDisplay(JSONObject event, T ad, String eventType) {
        WebViewAdapter currentTracker;
        // The tracker is told tracking is active only if enabled is set and pageName is non-null
        // and non-empty; for example, enabled true with pageName "" gives false.
        boolean configured = config.enabled && !(TextUtils.isEmpty(config.pageName));

        if (config.perViewTracker) {
            currentTracker = this.trackers.get(ad);
        }
        else {
            currentTracker = this.tracker;
        }
        // The delegate is set only when a tracker is created, so a later change in what
        // getDelegate returns does not reach an existing tracker.
        if (currentTracker == null) {
            currentTracker = this.createTracker();
            if (config.perViewTracker) {
                this.trackers.put(ad, currentTracker);
            }
            else {
                this.tracker = currentTracker;
            }

            currentTracker.setListener(this.getDelegate());
        }

        // release and then init run on every display, so a reused tracker starts each display with
        // current settings; eventType becomes the ad unit id, and recordPages may replace it with
        // a hash.
        currentTracker.release();
        currentTracker.init(config.pageName, config.hostWhitelist, configured, config.trackClicks, config.debugMode);
        currentTracker.setAdUnitId(eventType);
        // With WebViews turned off, the display is reported with a null view, and neither the
        // WebView search nor a layout listener happens.
        if (!config.webViewEnabled) {
            super.onAdDisplayed(event, null, ad);
            return;
        }

        List<WebView> webViews = new ArrayList();
        this.collectWebViews(ad, webViews);
        // A listener is attached when no WebView exists yet, so one can be picked up after a later
        // layout, or on every display when attachLayoutListener is set.
        if (webViews.size() == 0 || config.attachLayoutListener) {
            View adViewForLayoutListener = this.getViewFor(ad);
            if (adViewForLayoutListener != null) {
                View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
                    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        WebViewAdapter currentTracker;
                        if (config.perViewTracker) {
                            currentTracker = AbstractWebAdListener.this.trackers.get(ad);
                        } else {
                            currentTracker = AbstractWebAdListener.this.tracker;
                        }

                        if (currentTracker == null) {
                            return;
                        }

                        List<WebView> webViews = new ArrayList<WebView>();
                        AbstractWebAdListener.this.collectWebViews(ad, webViews);
                        if (webViews.size() == 0) {
                            return;
                        }

                        // The ANDs give 1 only when all four edges are unchanged; any moved edge,
                        // such as right going from 300 to 320, re-attaches the WebViews, reports a
                        // close and then reports an extra display.
                        if(((((left == oldLeft ? 1 : 0) & ((top == oldTop ? 1 : 0) & (right == oldRight ? 1 : 0))) & (bottom == oldBottom ? 1 : 0)) != 1)) {
                            AbstractWebAdListener.this.recordPages(ad, webViews);
                            AbstractWebAdListener.this.trackAdClosed(ad);
                            AbstractWebAdListener.super.onAdDisplayedExtra(new JSONObject(), webViews.get(0), ad);
                        }
                    }
                };
                // put returns the listener stored before, so it can be removed from the view
                // before the new one is added, which keeps one listener per ad on that view.
                WeakReference<View.OnLayoutChangeListener> previous = this.layoutListeners.put(ad, new WeakReference<>(layoutListener));
                if (previous != null) {
                    adViewForLayoutListener.removeOnLayoutChangeListener(previous.get());
                }
                adViewForLayoutListener.addOnLayoutChangeListener(layoutListener);
            }

            // Without a WebView, the display is still reported with a null view once the listener
            // is in place.
            if (webViews.size() == 0) {
                super.onAdDisplayed(event, null, ad);
                return;
            }
        }

        // Without asyncDisplay, attachment and the report run now; with it, both are posted to the
        // main handler and run later in the same order.
        if (!config.asyncDisplay) {
            this.recordPages(ad, webViews);
            super.onAdDisplayed(event, webViews.get(0), ad);
        }
        else {
            ThreadHelper.getMainHandler().post(new Runnable() {
                public void run() {
                    recordPages(ad, webViews);
                    AbstractWebAdListener.super.onAdDisplayed(event, webViews.get(0), ad);
                }
            });
        }
    }

    /**
     * Needs a tracker for the ad from an earlier trackAdDisplay, or currentTracker is null here;
     * the close goes through the parent's onAdClosed, so it is decorated and logged.
     */
    void trackAdClosed(T ad) {
        WebViewAdapter currentTracker;
        if (config.perViewTracker) {
            currentTracker = this.trackers.get(ad);
        }
        else {
            currentTracker = this.tracker;
        }
        onAdClosed(new JSONObject(), currentTracker.getWebView(), ad);
    }

    /**
     * Needs an existing tracker, and with includeHash a non-empty list; for example, a first
     * WebView with hashCode 255 gives the ad unit id "ff".
     */
    private void recordPages(T ad, List<WebView> webViews) {
        WebViewAdapter currentTracker;
        if (config.perViewTracker) {
            currentTracker = this.trackers.get(ad);
        }
        else {
            currentTracker = this.tracker;
        }
        currentTracker.attachWebViews(webViews);
        if (config.includeHash) {
            if (config.perViewTracker) {
                currentTracker = this.trackers.get(ad);
            }
            else {
                currentTracker = this.tracker;
            }
            currentTracker.setAdUnitId(Integer.toHexString(webViews.get(0).hashCode()));
        }
    }

    /**
     * Must add the ad's WebViews to the list; an empty list means none yet, and the first one
     * added is reported as the display view.
     */
    abstract void collectWebViews(T ad, List<WebView> webViews);

    /**
     * Called once per ad or once overall, depending on perViewTracker.
     */
    abstract WebViewAdapter createTracker();

    abstract IAdListener<WebView, T> getDelegate();

    /**
     * May return null, in which case no layout listener is attached.
     */
    abstract View getViewFor(T ad);

    @Override
    protected final String getTrackingKey(Object ad) {
        WebViewAdapter currentTracker;
        if (config.perViewTracker) {
            currentTracker = this.trackers.get(ad);
        }
        else {
            currentTracker = this.tracker;
        }
        return currentTracker.getTrackingKey(ad);
    }

    /**
     * Each setter returns the same Config so calls can be chained, and trackAdDisplay reads the
     * fields again on every display.
     */
    public class Config {
        private List<String> hostWhitelist;
        private String pageName;
        private boolean perViewTracker;
        boolean attachLayoutListener;
        private boolean trackClicks;
        private boolean enabled;
        private boolean includeHash;
        private boolean webViewEnabled;
        private boolean debugMode;
        private boolean asyncDisplay;
        private AbstractWebAdListener owner;

        public Config(AbstractWebAdListener adListener) {
            this.owner = adListener;
        }

        public final Config setPageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        /**
         * Only the reference is stored, and it is passed to the tracker's init on each later
         * display.
         */
        public final Config setHostWhitelist(List<String> hostWhitelist) {
            this.hostWhitelist = hostWhitelist;
            return this;
        }

        /**
         * When set, the eventType id given at display is replaced, after attachment, by the first
         * WebView's hash in hex.
         */
        public final Config setIncludeHash(boolean includeHash) {
            this.includeHash = includeHash;
            return this;
        }

        public final Config setTrackClicks(boolean trackClicks) {
            this.trackClicks = trackClicks;
            return this;
        }

        public final Config setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public final Config setAttachLayoutListener(boolean attachLayoutListener) {
            this.attachLayoutListener = attachLayoutListener;
            return this;
        }

        public final Config setWebViewEnabled(boolean webViewEnabled) {
            this.webViewEnabled = webViewEnabled;
            return this;
        }

        public final Config setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public final Config setPerViewTracker(boolean perViewTracker) {
            this.perViewTracker = perViewTracker;
            return this;
        }

        /**
         * Moves attachment and the display report onto the main thread via a posted Runnable.
         */
        public final Config setAsyncDisplay(boolean asyncDisplay) {
            this.asyncDisplay = asyncDisplay;
            return this;
        }

        public Config() {
        }
    }
}
