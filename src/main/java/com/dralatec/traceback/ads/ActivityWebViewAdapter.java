/*
 * Uses the Activity that ViewFinder finds for a WebView as that WebView's ad data.
 */
package com.dralatec.traceback.ads;

import android.webkit.WebView;

final class ActivityWebViewAdapter extends WebViewAdapter {
    @Override final Object createAdData(WebView webView) {
        return ViewFinder.getActivity(webView);
    }
}
