package com.dralatec.traceback.ads;

import android.webkit.WebView;

final class DirectViewFinder extends WebViewAdapter {
    @Override final Object createAdData(WebView webView) {
        return ViewFinder.getActivity(webView);
    }
}
