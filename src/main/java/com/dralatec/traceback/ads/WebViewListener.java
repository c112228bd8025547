package com.dralatec.traceback.ads;

import android.webkit.WebView;

/**
 * Events of one WebView, passed on by its {@link WebViewObserver}.
 */
interface WebViewListener {

    // A page has finished loading.
    void onPageChanged(WebView webView);

    // The WebView moved from a loaded page to another url.
    void onUrlLoading(WebView webView, String url, boolean isUserAction);

    // A console message of the page.
    void onMessage(WebView webView, String message);

    // A JavaScript prompt() of the page.
    void onPrompt(WebView webView, String message, String defaultValue);
}
