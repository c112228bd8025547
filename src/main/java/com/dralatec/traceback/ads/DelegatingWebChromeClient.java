/*
 * Wraps a WebChromeClient so that a second, observing client sees each overridden browser-chrome
 * callback before the wrapped client handles it. Each callback calls the observer inside a try
 * that catches any Throwable and passes it to Logger. It then forwards the same arguments to the
 * delegate, or to WebChromeClient's default when the delegate is null. Only the delegate's or
 * default's return value reaches the caller. Log messages are rebuilt at run time by decode from a
 * static char table filled once in the class initializer, and callMethod lets a bridge caller
 * fetch either client by name.
 */
package com.dralatec.traceback.ads;

import android.net.Uri;
import android.webkit.WebChromeClient;

import com.dralatec.traceback.WebChromeClientWrapper;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * The class and every override are final, so no subclass can change the observer-then-delegate
 * order of any callback.
 */
public final class DelegatingWebChromeClient extends WebChromeClient implements WebChromeClientWrapper, BridgeInvoker {

	/**
	 * Holds 1058 chars that decode's spans tile without gaps: each offset plus its length is the
	 * next distinct offset, e.g. 0+31=31 and 31+38=69, and the last span, 1038+20, ends exactly at
	 * 1058.
	 */
	private static char[] encodedStrings;
	/**
	 * Mixed into each decoded char as i*stringKey; after the cast to char only the low 16 bits of
	 * that product survive.
	 */
	private static long stringKey;

	/**
	 * May be null, in which case every callback falls back to the superclass default; it is also
	 * what getWrappedWebChromeClient and callMethod hand out.
	 */
	private WebChromeClient delegate;
	/**
	 * Receives each callback first, but its return values are discarded and anything it throws is
	 * caught, so a null observer only produces one logged NullPointerException per callback.
	 */
	private WebChromeClient observer;

	// Packed table from which all of this class's strings are decoded
	static {
		// getBytes(String) declares UnsupportedEncodingException, and a static initializer cannot
		// throw a checked exception, so it is rethrown unchecked; ISO-8859-1 is a charset every
		// Java platform must support.
		try {
			char[] chars = new char[1058];
			// ISO-8859-1 turns each char into one byte, and asCharBuffer then joins each pair of
			// bytes into one char in ByteBuffer's default big-endian order.
			ByteBuffer.wrap(""
					.getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1058);
			encodedStrings = chars;
			stringKey = 5901358657894444122L;
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Neither argument is checked: a null delegate selects the default behaviour and a null
	 * observer is tolerated by the catch blocks.
	 */
	public DelegatingWebChromeClient(WebChromeClient delegate, WebChromeClient observer) {
		super();
		this.delegate = delegate;
		this.observer = observer;
	}

	@Override
	public final WebChromeClient getWrappedWebChromeClient() {
		return this.delegate;
	}

	// Each callback is first reported to the observing client (failures are only logged),
	// then forwarded to the wrapped client or, if there is none, to the default implementation.
	@Override
	public final void onProgressChanged(android.webkit.WebView webView, int newProgress) {
		// A failure in the observer is swallowed so it cannot stop progress reaching the delegate;
		// a failure in the delegate is not caught and propagates to the WebView's caller.
		try {
			observer.onProgressChanged(webView, newProgress);
		} catch (Throwable e) {
			// Every catch in this class passes the same first argument, decoded from table span
			// 0..30; the second argument here comes from span 31..68.
			Logger.logError(decode(0, '\ube09', 31).intern(), decode(31, '\0', 38).intern(), e, false);
		}

		if(delegate != null) {
			delegate.onProgressChanged(webView, newProgress);
		} else {
			super.onProgressChanged(webView, newProgress);
		}
	}

	@Override
	public final void onReceivedTitle(android.webkit.WebView webView, String title) {
		try {
			observer.onReceivedTitle(webView, title);
		} catch (Throwable e) {
			// Message decoded from span 69..104; the choice between delegate and default below
			// depends only on whether delegate is null.
			Logger.logError(decode(0, '\ube09', 31).intern(), decode(69, '\u6ff7', 36).intern(), e, false);
		}

		if(delegate != null) {
			delegate.onReceivedTitle(webView, title);
		} else {
			super.onReceivedTitle(webView, title);
		}
	}

	@Override
	public final void onReceivedIcon(android.webkit.WebView webView, android.graphics.Bitmap icon) {
		try {
			observer.onReceivedIcon(webView, icon);
		} catch (Throwable e) {
			Logger.logError(decode(0, '\ube09', 31).intern(), decode(105, '\u20f6', 35).intern(), e, false);
		}

		if(delegate != null) {
			delegate.onReceivedIcon(webView, icon);
		} else {
			super.onReceivedIcon(webView, icon);
		}
	}

	@Override
	public final void onReceivedTouchIconUrl(android.webkit.WebView webView, String url, boolean precomposed) {
		try {
			// Both clients get the same url and precomposed flag; the observer cannot alter what
			// the delegate sees.
			observer.onReceivedTouchIconUrl(webView, url, precomposed);
		} catch (Throwable e) {
			Logger.logError(decode(0, '\ube09', 31).intern(), decode(140, '\0', 43).intern(), e, false);
		}

		if(delegate != null) {
			delegate.onReceivedTouchIconUrl(webView, url, precomposed);
		} else {
			super.onReceivedTouchIconUrl(webView, url, precomposed);
		}
	}

	@Override
	public final void onShowCustomView(android.view.View view, android.webkit.WebChromeClient.CustomViewCallback callback) {
		try {
			observer.onShowCustomView(view, callback);
		} catch (Throwable e) {
			Logger.logError(decode(0, '\ube09', 31).intern(), decode(183, '\0', 37).intern(), e, false);
		}

		if(delegate != null) {
			delegate.onShowCustomView(view, callback);
		} else {
			super.onShowCustomView(view, callback);
		}
	}

	@Deprecated
	@Override
	public final void onShowCustomView(android.view.View view, int requestedOrientation, android.webkit.WebChromeClient.CustomViewCallback callback) {
		try {
			// Logs with the span starting at 183, the same message as the two-argument overload,
			// so both onShowCustomView variants report failures identically.
			observer.onShowCustomView(view, requestedOrientation, callback);
		} catch (Throwable e) {
			Logger.logError(decode(0, '\ube09', 31).intern(), decode(183, '\0', 37).intern(), e, false);
		}

		if(delegate != null) {
			delegate.onShowCustomView(view, requestedOrientation, callback);
		} else {
			super.onShowCustomView(view, requestedOrientation, callback);
		}
	}

	@Override
	public final void onHideCustomView() {
		try {
			observer.onHideCustomView();
		} catch (Throwable e) {
			Logger.logError(decode(0, '\ube09', 31).intern(), decode(220, '\u7287', 37).intern(), e, false);
		}

		if(delegate != null) {
			delegate.onHideCustomView();
		} else {
			super.onHideCustomView();
		}
	}

	@Override
	public final boolean onCreateWindow(android.webkit.WebView view, boolean dialog, boolean userGesture, android.os.Message resultMsg) {
		try {
			// The observer's boolean is thrown away; whether the new window is handled is decided
			// only by the delegate or, without one, by the default, which returns false.
			observer.onCreateWindow(view, dialog, userGesture, resultMsg);
		} catch (Throwable e) {
			Logger.logError(decode(0, '\ube09', 31).intern(), decode(257, '\u220c', 35).intern(), e, false);
		}

		if(delegate != null) {
			return delegate.onCreateWindow(view, dialog, userGesture, resultMsg);
		} else {
			return super.onCreateWindow(view, dialog, userGesture, resultMsg);
		}
	}

	@Override
	public final void onRequestFocus(android.webkit.WebView view) {
		try {
			observer.onRequestFocus(view);
		} catch (Throwable e) {
			Logger.logError(decode(0, '\ube09', 31).intern(), decode(292, '\0', 35).intern(), e, false);
		}

		if(delegate != null) {
			delegate.onRequestFocus(view);
		} else {
			super.onRequestFocus(view);
		}
	}

	@Override
	public final void onCloseWindow(android.webkit.WebView view) {
		try {
			observer.onCloseWindow(view);
		} catch (Throwable e) {
			Logger.logError(decode(0, '\ube09', 31).intern(), decode(327, '\0', 34).intern(), e, false);
		}

		if(delegate != null) {
			delegate.onCloseWindow(view);
		} else {
			super.onCloseWindow(view);
		}
	}

	@Override
	public final boolean onJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
		try {
			// Both clients receive the same JsResult instance, and only the delegate's or
			// default's return value tells the WebView whether the alert was handled.
			observer.onJsAlert(view, url, message, result);
		} catch (Throwable e) {
			Logger.logError(decode(0, '\ube09', 31).intern(), decode(361, '\u4e5e', 30).intern(), e, false);
		}

		if(delegate != null) {
			return delegate.onJsAlert(view, url, message, result);
		} else {
			return super.onJsAlert(view, url, message, result);
		}
	}

	@Override
	public final boolean onJsConfirm(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
		try {
			observer.onJsConfirm(view, url, message, result);
		} catch (Throwable e) {
			Logger.logError(decode(0, '\ube09', 31).intern(), decode(391, '\0', 32).intern(), e, false);
		}

		if(delegate != null) {
			return delegate.onJsConfirm(view, url, message, result);
		} else {
			return super.onJsConfirm(view, url, message, result);
		}
	}

	@Override
	public final boolean onJsPrompt(android.webkit.WebView view, String url, String message, String defaultValue, android.webkit.JsPromptResult result) {
		try {
			// As with the other JavaScript dialogs, the observer's answer never reaches the
			// WebView; only the delegate or default decides.
			observer.onJsPrompt(view, url, message, defaultValue, result);
		} catch (Throwable e) {
			Logger.logError(decode(0, '\ube09', 31).intern(), decode(423, '\u718e', 31).intern(), e, false);
		}

		if(delegate != null) {
			return delegate.onJsPrompt(view, url, message, defaultValue, result);
		} else {
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}
	}

	@Override
	public final boolean onJsBeforeUnload(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
		try {
			observer.onJsBeforeUnload(view, url, message, result);
		} catch (Throwable e) {
			Logger.logError(decode(0, '\ube09', 31).intern(), decode(454, '\uf762', 37).intern(), e, false);
		}

		if(delegate != null) {
			return delegate.onJsBeforeUnload(view, url, message, result);
		} else {
			return super.onJsBeforeUnload(view, url, message, result);
		}
	}

	@Deprecated
	@Override
	public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, android.webkit.WebStorage.QuotaUpdater quotaUpdater) {
		try {
			// The same QuotaUpdater is passed to observer and delegate alike.
			observer.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
		} catch (Throwable e) {
			Logger.logError(decode(0, '\ube09', 31).intern(), decode(491, '\u4e33', 44).intern(), e, false);
		}

		if(delegate != null) {
			delegate.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
		} else {
			super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
		}
	}

	@Deprecated
	@Override
	public final void onReachedMaxAppCacheSize(long requiredStorage, long quota, android.webkit.WebStorage.QuotaUpdater quotaUpdater) {
		try {
			observer.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
		} catch (Throwable e) {
			Logger.logError(decode(0, '\ube09', 31).intern(), decode(535, '\u12df', 45).intern(), e, false);
		}

		if(delegate != null) {
			delegate.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
		} else {
			super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
		}
	}

	@Override
	public final void onGeolocationPermissionsShowPrompt(String origin, android.webkit.GeolocationPermissions.Callback callback) {
		try {
			// The observer and the delegate receive the same Callback for the same origin.
			observer.onGeolocationPermissionsShowPrompt(origin, callback);
		} catch (Throwable e) {
			Logger.logError(decode(0, '\ube09', 31).intern(), decode(580, '\u8e99', 55).intern(), e, false);
		}

		if(delegate != null) {
			delegate.onGeolocationPermissionsShowPrompt(origin, callback);
		} else {
			super.onGeolocationPermissionsShowPrompt(origin, callback);
		}
	}

	@Override
	public final void onGeolocationPermissionsHidePrompt() {
		try {
			observer.onGeolocationPermissionsHidePrompt();
		} catch (Throwable e) {
			Logger.logError(decode(0, '\ube09', 31).intern(), decode(635, '\u6e54', 55).intern(), e, false);
		}

		if(delegate != null) {
			delegate.onGeolocationPermissionsHidePrompt();
		} else {
			super.onGeolocationPermissionsHidePrompt();
		}
	}

	@Override
	public final void onPermissionRequest(android.webkit.PermissionRequest request) {
		try {
			// The same PermissionRequest object is handed to both clients.
			observer.onPermissionRequest(request);
		} catch (Throwable e) {
			Logger.logError(decode(0, '\ube09', 31).intern(), decode(690, '\0', 40).intern(), e, false);
		}

		if(delegate != null) {
			delegate.onPermissionRequest(request);
		} else {
			super.onPermissionRequest(request);
		}
	}

	@Override
	public final void onPermissionRequestCanceled(android.webkit.PermissionRequest request) {
		try {
			observer.onPermissionRequestCanceled(request);
		} catch (Throwable e) {
			Logger.logError(decode(0, '\ube09', 31).intern(), decode(730, '\0', 48).intern(), e, false);
		}

		if(delegate != null) {
			delegate.onPermissionRequestCanceled(request);
		} else {
			super.onPermissionRequestCanceled(request);
		}
	}

	@Deprecated
	@Override
	public final boolean onJsTimeout() {
		try {
			// The observer's result is ignored; the caller gets the delegate's result, or the
			// default's when there is no delegate.
			observer.onJsTimeout();
		} catch (Throwable e) {
			Logger.logError(decode(0, '\ube09', 31).intern(), decode(778, '\0', 32).intern(), e, false);
		}

		if(delegate != null) {
			return delegate.onJsTimeout();
		} else {
			return super.onJsTimeout();
		}
	}

	@Deprecated
	@Override
	public final void onConsoleMessage(String message, int lineNumber, String sourceID) {
		try {
			observer.onConsoleMessage(message, lineNumber, sourceID);
		} catch (Throwable e) {
			Logger.logError(decode(0, '\ube09', 31).intern(), decode(810, '\u8f83', 37).intern(), e, false);
		}

		if(delegate != null) {
			delegate.onConsoleMessage(message, lineNumber, sourceID);
		} else {
			super.onConsoleMessage(message, lineNumber, sourceID);
		}
	}

	@Override
	public final boolean onConsoleMessage(android.webkit.ConsoleMessage consoleMessage) {
		try {
			observer.onConsoleMessage(consoleMessage);
		} catch (Throwable e) {
			// Shares the span at 810 with the deprecated three-argument overload, so both
			// console-message callbacks log the same text.
			Logger.logError(decode(0, '\ube09', 31).intern(), decode(810, '\u8f83', 37).intern(), e, false);
		}

		if(delegate != null) {
			return delegate.onConsoleMessage(consoleMessage);
		} else {
			return super.onConsoleMessage(consoleMessage);
		}
	}

	@Override
	public final android.graphics.Bitmap getDefaultVideoPoster() {
		try {
			// Whatever poster the observer builds is discarded; the Bitmap returned comes only
			// from the delegate or, without one, from the default.
			observer.getDefaultVideoPoster();
		} catch (Throwable e) {
			Logger.logError(decode(0, '\ube09', 31).intern(), decode(847, '\u8fe8', 42).intern(), e, false);
		}

		if(delegate != null) {
			return delegate.getDefaultVideoPoster();
		} else {
			return super.getDefaultVideoPoster();
		}
	}

	@Override
	public final android.view.View getVideoLoadingProgressView() {
		try {
			// As with the poster, the observer's View is discarded and only the delegate's or
			// default's is shown.
			observer.getVideoLoadingProgressView();
		} catch (Throwable e) {
			Logger.logError(decode(0, '\ube09', 31).intern(), decode(889, '\ub1a1', 48).intern(), e, false);
		}

		if(delegate != null) {
			return delegate.getVideoLoadingProgressView();
		} else {
			return super.getVideoLoadingProgressView();
		}
	}

	@Override
	public final void getVisitedHistory(android.webkit.ValueCallback<String[]> callback) {
		try {
			observer.getVisitedHistory(callback);
		} catch (Throwable e) {
			Logger.logError(decode(0, '\ube09', 31).intern(), decode(937, '\0', 38).intern(), e, false);
		}

		if(delegate != null) {
			delegate.getVisitedHistory(callback);
		} else {
			super.getVisitedHistory(callback);
		}
	}

	@Override
	public final boolean onShowFileChooser(android.webkit.WebView webView, android.webkit.ValueCallback<Uri[]> filePathCallback, android.webkit.WebChromeClient.FileChooserParams fileChooserParams) {
		try {
			// Both clients receive the same filePathCallback and fileChooserParams.
			observer.onShowFileChooser(webView, filePathCallback, fileChooserParams);
		} catch (Throwable e) {
			Logger.logError(decode(0, '\ube09', 31).intern(), decode(975, '\0', 38).intern(), e, false);
		}

		if(delegate != null) {
			return delegate.onShowFileChooser(webView, filePathCallback, fileChooserParams);
		} else {
			return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
		}
	}

	@Override
	public final Object callMethod(String methodName, List<Object> args, CallSink callSink, Scope scope) {
		// methodName must be non-null because equals is called on it; it is compared with the name
		// decoded from span 1013..1037.
		if (methodName.equals(decode(1013, '\0', 25).intern())) {
			return this.getWrappedWebChromeClient();
		}
		// The second recognised name comes from span 1038..1057, the last span of the table.
		if (methodName.equals(decode(1038, '\0', 20).intern())) {
			return this.observer;
		}
		// Any name other than the two decoded ones yields null.
		return null;
	}

	// Decodes a string of the given length starting at offset in the packed table
	private static String decode(int offset, char key, int length) {
		// A length of zero gives an empty string; offset+length must not exceed 1058, or the table
		// read throws ArrayIndexOutOfBoundsException.
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			// Since * binds tighter than ^, this computes (encodedStrings[offset+i] ^
			// (i*stringKey)) ^ key in long arithmetic and keeps the low 16 bits. For i=0 the
			// product is 0, so the first char is encodedStrings[offset] ^ key, and with key '\0'
			// it is the table char unchanged. From i=1 onward the low bits of i*stringKey also
			// flip bits.
			chars[i] = (char) (int) (encodedStrings[offset + i] ^ i * stringKey ^ key);
		}
		return new String(chars);
	}

}
