/*
 * Exposes one method to page JavaScript that passes a callback ID and a result string to
 * ResultReturnTask on the main thread.
 */
package com.dralatec.traceback.ads;

import android.webkit.JavascriptInterface;

final class JsInterface {
    final JsBridge bridge;

    JsInterface(JsBridge bridge) {
        this.bridge = bridge;
    }

    /**
     * WebView calls interface methods on a background thread, hence the hop to the main thread.
     */
    @JavascriptInterface
    public final void returnResultToJava(String callbackID, String result) {
        bridge.runOnMainThread(new ResultReturnTask(this, callbackID, result));
    }


}
