package com.dralatec.traceback.ads;

import android.view.View;
import android.webkit.WebView;

final class RootViewWebViewAdapter extends WebViewAdapter {
    @Override final Object createAdData(WebView view) {
        View parent = view;
        // walk up to the topmost View in the hierarchy
        while (parent.getParent() instanceof View) {
            parent = (View) parent.getParent();
        }
        return parent;
    }
}
