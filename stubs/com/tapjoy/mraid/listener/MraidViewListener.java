// Stand-in for the Tapjoy SDK (com.tapjoy): only the members this project calls.
package com.tapjoy.mraid.listener;

import android.graphics.Bitmap;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;

public interface MraidViewListener {

    boolean onReady();

    boolean onClose();

    boolean onResize();

    boolean onExpand();

    boolean onExpandClose();

    boolean onResizeClose();

    boolean onEventFired();

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    boolean shouldOverrideUrlLoading(WebView view, String url);

    boolean onConsoleMessage(ConsoleMessage consoleMessage);
}
