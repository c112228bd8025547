/*
 * Connects ad WebViews to the ad-event listener base class. Each attached WebView gets an observer
 * and an anonymous listener, which turn page changes, URL loads, messages and prompt calls into
 * display, click, custom and log events. Observers are kept per view in a weak map, and the first
 * one attached becomes the primary controller behind getWebView and the client passed with clicks.
 * Script injection is re-run on attach, page changes, layout changes of tracked views and one
 * prompt scheme, and release detaches everything. attachWebView reads the flags set by init, so a
 * view attached before init gets the default false values.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.dralatec.traceback.LogUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WebViewAdapter<T> extends AbstractAdListener implements View.OnLayoutChangeListener {
    /**
     * Together with sXorChar and sXorLong, this is XORed into every character the static decode
     * produces.
     */
    private static int sXorInt;
    private static char sXorChar;
    private static long sXorLong = 8858535414030277188L;
    /**
     * Read only when a view is attached and handed to its observer, so changing it later leaves
     * existing observers as they are.
     */
    private boolean useOnLayout;
    private boolean injectScript;
    private ScriptInjector jsInjector;
    /**
     * When false, onUrlLoading reports no clicks at all.
     */
    boolean allowClicks;
    /**
     * These are URL prefixes; a null or empty list means every loaded URL counts as a click.
     */
    List<String> allowedUrls;
    private String adUnitId;
    /**
     * This is the primary observer: the first one attached since construction or the last release.
     */
    WebViewObserver controller;
    /**
     * The weak keys let a discarded WebView be collected, and the map also blocks a second attach
     * of the same view.
     */
    private Map<WebView, WebViewObserver> controllersByView = new WeakHashMap<>();
    /**
     * Listeners are kept here so that release can detach them from the observers.
     */
    private List<WebViewListener> viewListeners = new ArrayList<>();
    /**
     * Called anew for each reported event, so every event carries data built from the WebView that
     * raised it.
     */
    abstract T createAdData(WebView webView);

    @Override
    public void onAdDisplayed(JSONObject extras, Object view, Object adDataObj) {
        // This goes through reportDisplay so that the in-window flag is added before the base
        // class sees the event.
        T adData = (T) adDataObj;
        reportDisplay(extras, (WebView) view, adData);
    }

    @Override
    public void onAdDisplayedExtra(JSONObject extras, Object view, Object adDataObj) {
        WebView webView = (WebView) view;
        // This changes the caller's extras object itself before it is passed up.
        extras.remove(EncodedStrings.CONFIG_ID);
        super.onAdDisplayedExtra(extras, webView, (T) adDataObj);
    }

    final void init(String script, List<String> allowedUrls, boolean injectScript, boolean trackOnLayout, boolean allowClicks) {
        this.injectScript = injectScript;
        this.useOnLayout = trackOnLayout;
        this.jsInjector = new ScriptInjector(script);
        this.allowClicks = allowClicks;
        this.allowedUrls = allowedUrls;
    }

    public final void release() {
        // Every tracked view loses the layout listener, and each stored listener is removed from
        // that view's observer; after the maps are cleared, getWebView returns null and the views
        // can be attached again.
        for (WebView view : this.controllersByView.keySet()) {
            view.removeOnLayoutChangeListener(this);
            WebViewObserver controller = this.controllersByView.get(view);
            for (WebViewListener listener : this.viewListeners) {
                controller.removeListener(listener);
            }
        }
        this.viewListeners.clear();
        this.controller = null;
        this.controllersByView.clear();
    }

    public final WebView getWebView() {
        // Only the primary observer's view is returned, never views attached after it.
        if (this.controller != null) {
            return this.controller.getWebView();
        }
        return null;
    }

    public final void attachWebView(WebView webView) {
        // Skipping known views keeps a repeat attach from adding a second listener and layout
        // hook.
        if (webView == null || this.controllersByView.containsKey(webView)) {
            return;
        }
        WebViewObserver controller = WebViewObserver.getInstance(webView, decode('\0', 1616872724, "", "", "").intern(), this.useOnLayout);
        // Later views are tracked, but they do not replace the primary controller.
        if (this.controller == null) {
            this.controller = controller;
        }
        this.controllersByView.put(webView, controller);
        WebViewListener webViewListener = new WebViewListener() {
            private final char[] encodedChars = {};
            private final long xorKey = -1631179040034961437L;

            private String decode(int offset, char mask, int length) {
                char[] chars = new char[length];
                for (int i = 0; i < length; i++) {
                    chars[i] = (char) (encodedChars[offset + i] ^ i * xorKey ^ mask);
                }
                return new String(chars);
            }

            @Override
            public void onPageChanged(WebView view) {
                injectIfNeeded(view);
            }

            @Override
            public void onUrlLoading(WebView view, String url, boolean isUserAction) {
                // Example with allowedUrls ["x"]: the URL "xyz" is reported once, on the first
                // matching prefix, while "abc" is ignored.
                if (!WebViewAdapter.this.allowClicks) {
                    return;
                }
                if (WebViewAdapter.this.allowedUrls != null && !WebViewAdapter.this.allowedUrls.isEmpty()) {
                    // only urls starting with an allowed prefix count as clicks
                    for (String allowedUrl : WebViewAdapter.this.allowedUrls) {
                        if (url.startsWith(allowedUrl)) {
                            fireClick(view, url, isUserAction);
                            return;
                        }
                    }
                } else {
                    fireClick(view, url, isUserAction);
                }
            }

            // A JSONException is only logged, and the click is still reported with whatever fields
            // were put before it; CERTAIN is added only for user actions.
            private void fireClick(WebView view, String url, boolean certain) {
                JSONObject extras = new JSONObject();
                try {
                    extras.put(EncodedStrings.URL, url);
                    extras.put(EncodedStrings.VIA, decode(54, '\0', 3).intern());
                    extras.put(EncodedStrings.ORIGINAL_URL, view.getOriginalUrl());
                    if (certain) {
                        extras.put(EncodedStrings.CERTAIN, true);
                    }
                } catch (JSONException e) {
                    LogUtils.LogError(decode(57, '\uf501', 23).intern(), decode(80, '\0', 27).intern() + e.getLocalizedMessage());
                }
                // With no primary controller, a null client is passed.
                WebViewAdapter.this.onAdClicked(extras, view, WebViewAdapter.this.controller != null ? WebViewAdapter.this.controller.getWebViewClient() : null, WebViewAdapter.this.createAdData(view));
            }

            @Override
            public void onMessage(WebView view, String message) {
                try {
                    // The raw message is nested under MSG together with a local-source marker; any
                    // exception is logged and no event is sent.
                    JSONObject messageObject = new JSONObject();
                    messageObject.put(EncodedStrings.FULL_MESSAGE, message);
                    messageObject.put(EncodedStrings.MESSAGE_SOURCE, EncodedStrings.LOCAL_SOURCE);
                    JSONObject extras = new JSONObject();
                    extras.put(EncodedStrings.MSG, messageObject);
                    WebViewAdapter.this.onWebChromeClientEvent(extras, view, this, WebViewAdapter.this.createAdData(view));
                } catch (Exception ex) {
                    Logger.logError(decode(57, '\uf501', 23).intern(), decode(107, '\0', 29).intern(), ex, false);
                }
            }

            @Override
            public void onPrompt(WebView view, String message, String defaultValue) {
                // the prompt value has the form "<scheme>?<params>"; a page's own prompts have none
                int separator = defaultValue != null ? defaultValue.indexOf('?') : -1;
                if (separator < 0) {
                    return;
                }
                // Example: "abc?%7B%7D" splits into the scheme "abc" and the params "%7B%7D".
                String jsScheme = defaultValue.substring(0, separator);
                String params = defaultValue.substring(separator + 1);
                // The five fixed schemes are tested in order, and only the first match acts;
                // unknown schemes do nothing.
                if (jsScheme.equals(decode(0, '\0', 6).intern())) {
                    injectIfNeeded(view);
                    return;
                }
                if (jsScheme.equals(decode(6, '\0', 6).intern())) {
                    JSONObject extras = WebViewAdapter.parseParams(params);
                    WebViewAdapter.this.reportDisplay(extras, view, WebViewAdapter.this.createAdData(view));
                    return;
                }
                if (jsScheme.equals(decode(12, '\u2f26', 6).intern())) {
                    JSONObject extras = WebViewAdapter.parseParams(params);
                    WebViewAdapter.this.onAdClickedFromJs(extras, view, WebViewAdapter.this.controller != null ? WebViewAdapter.this.controller.getWebViewClient() : null, WebViewAdapter.this.createAdData(view));
                    return;
                }
                if (jsScheme.equals(decode(18, '\u1bd9', 6).intern())) {
                    JSONObject extras = WebViewAdapter.parseParams(params);
                    // The config id is stripped here as in onAdDisplayedExtra, so custom events
                    // never carry it.
                    extras.remove(EncodedStrings.CONFIG_ID);
                    WebViewAdapter.this.onCustomEvent(extras, view, WebViewAdapter.this.createAdData(view));
                    return;
                }
                if (jsScheme.equals(decode(24, '\ua237', 6).intern())) {
                    JSONObject extras = WebViewAdapter.parseParams(params);
                    // optString gives an empty string for a missing key, so logging proceeds with
                    // blanks rather than failing.
                    String tag = extras.optString(decode(30, '\0', 6).intern());
                    String level = extras.optString(decode(36, '\0', 6).intern());
                    String logMessage = extras.optString(decode(42, '\0', 6).intern());
                    String exception = extras.optString(decode(48, '\0', 6).intern());
                    Logger.logTagged(tag, level, logMessage, exception);
                }
            }
        };
        // The listener is stored before it is added so that release can find it later.
        this.viewListeners.add(webViewListener);
        controller.addListener(webViewListener);
        // Injecting right away covers a page that has already loaded before attachment.
        injectIfNeeded(webView);
        webView.addOnLayoutChangeListener(this);
    }

    /**
     * Views that are not tracked are ignored, and any Throwable is caught and logged so the layout
     * pass is not disturbed.
     */
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        try {
            if (!(view instanceof WebView)) {
                return;
            }
            WebView webView = (WebView) view;
            if (this.controllersByView.containsKey(webView)) {
                injectIfNeeded(webView);
            }
        } catch (Throwable th) {
            Logger.logError(decode('\0', 404392165, "", "", "").intern(), decode('\0', 1145190445, "", "", "").intern(), th, false);
        }
    }

    /**
     * Each entry goes through attachWebView, so null entries and duplicates are skipped there; a
     * null list does nothing.
     */
    public final void attachWebViews(List<WebView> webViews) {
        if (webViews != null) {
            for (WebView webView : webViews) {
                attachWebView(webView);
            }
        }
    }

    private void injectIfNeeded(WebView webView) {
        WebViewObserver controller = this.controllersByView.get(webView);
        // Injection happens only when enabled by init and when the view's observer reports that it
        // is attached.
        if (!this.injectScript) {
            return;
        }
        if (controller.isAttached()) {
            this.jsInjector.inject(webView);
        }
    }

    private static JSONObject parseParams(String params) {
        try {
            // Only params that begin with a fixed prefix are read; substring(1) drops that first
            // character, and the rest is URL-decoded with a fixed charset.
            if (params.startsWith(decode('\u21de', 1413176963, "", "", "").intern())) {
                String encoded = params.substring(1);
                String decoded = URLDecoder.decode(encoded, decode('\u96cb', 1866531552, "", "", "").intern());
                // Example: the remainder "%7B%22a%22%3A1%7D" decodes to {"a":1}, which then
                // becomes the returned object.
                if (!TextUtils.isEmpty(decoded)) {
                    return new JSONObject(decoded);
                }
            }
        } catch (Exception ex) {
            LogUtils.LogError(decode('\0', 404392165, "", "", "").intern(), decode('\u4e51', 0, "", "", "").intern(), ex);
        }
        // Mismatched, empty or unparsable params all yield an empty object, so callers never
        // receive null.
        return new JSONObject();
    }

    public final void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public final String getTrackingKey(Object adData) {
        return this.adUnitId;
    }

    public final void reportDisplay(JSONObject extras, WebView webView, T adData) {
        if (webView != null) {
            try {
                // A window token exists only while the view is attached to a window, so this
                // records whether the ad can actually be on screen.
                boolean inWindow = webView.getWindowToken() != null;
                extras.put(EncodedStrings.IN_WINDOW, inWindow);
            } catch (JSONException ex) {
                // the window flag is optional, the display is reported without it
            }
        }
        // This calls the base method directly, not this class's override, so display handling does
        // not recurse.
        super.onAdDisplayed(extras, webView, adData);
    }

    /**
     * Key and state are cloned so the argument arrays stay untouched. The first key char is XORed
     * with mask and shift is added to the third state char, and then CharMixer.mix is called with
     * both copies for each index. The result has exactly as many characters as data.
     */
    private static String decode(char mask, int shift, String state, String data, String key) {
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] stateChars = state != null ? state.toCharArray() : null;
        char[] keyClone = keyChars.clone();
        char[] stateClone = stateChars.clone();

        keyClone[0] = (char) (mask ^ keyClone[0]);
        stateClone[2] += (char) shift;

        int length = dataChars.length;
        char[] result = new char[length];

        for (int i = 0; i < length; i++) {
            CharMixer.mix(keyClone, stateClone, i);
            // The key slot cycles 3, 0, 1, 2 as i runs 0, 1, 2, 3.
            result[i] = (char) (dataChars[i] ^ keyClone[(i + 3) % 4] ^ sXorLong ^ sXorInt ^ sXorChar);
        }
        return new String(result);
    }
}
