/*
 * Exposes the WebChromeClient that a wrapping client holds inside it.
 */
package com.dralatec.traceback;

import android.webkit.WebChromeClient;

public interface WebChromeClientWrapper {
    WebChromeClient getWrappedWebChromeClient();
}
