package com.dralatec.traceback.ads;

import android.webkit.WebView;

/**
 * Runs the ad script in the page a WebView shows.
 */
final class ScriptInjector {

    private final String script;

    ScriptInjector(String script) {
        this.script = script;
    }

    // Must be called on the main thread, like every WebView method.
    void inject(WebView webView) {
        webView.evaluateJavascript(script, null);
    }
}
