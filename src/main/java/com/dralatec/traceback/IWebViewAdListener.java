/*
 * Ad callbacks for WebView ads, with the view and owner typed as Object.
 */
package com.dralatec.traceback;

public interface IWebViewAdListener extends IAdListener<Object, Object> {
}
