package com.dralatec.traceback.ads;

import android.os.Build;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches one WebView for its {@link WebViewListener}s. It puts a {@link DelegatingWebChromeClient}
 * around the WebView's own chrome client (which can be read from API 26 on), so that it sees the
 * page's prompts, console messages and load progress first while the app's client keeps working.
 * There is one observer per WebView and name.
 */
final class WebViewObserver extends WebChromeClient implements View.OnLayoutChangeListener {

    private static final Map<WebView, Map<String, WebViewObserver>> observers = new WeakHashMap<>();

    private final WeakReference<WebView> webView;
    private final List<WebViewListener> listeners = new CopyOnWriteArrayList<>();
    private DelegatingWebChromeClient client;
    private String lastUrl;
    private boolean pageLoaded;

    private WebViewObserver(WebView webView) {
        this.webView = new WeakReference<>(webView);
        lastUrl = webView.getUrl();
        pageLoaded = lastUrl != null && webView.getProgress() == 100;
    }

    /**
     * The chrome client is put in place at once; with useOnLayout also on each layout of the WebView,
     * so that it is put back if the app has set another one since.
     */
    static synchronized WebViewObserver getInstance(WebView webView, String name, boolean useOnLayout) {
        Map<String, WebViewObserver> named = observers.get(webView);
        if (named == null) {
            named = new HashMap<>();
            observers.put(webView, named);
        }
        WebViewObserver observer = named.get(name);
        if (observer == null) {
            observer = new WebViewObserver(webView);
            named.put(name, observer);
            observer.attach();
            if (useOnLayout) {
                webView.addOnLayoutChangeListener(observer);
            }
        }
        return observer;
    }

    private void attach() {
        WebView view = webView.get();
        if (view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        WebChromeClient current = view.getWebChromeClient();
        if (client == null || current != client) {
            client = new DelegatingWebChromeClient(current, this);
            view.setWebChromeClient(client);
        }
    }

    // True while the observer's chrome client is the WebView's one, so that the page's prompts reach it.
    boolean isAttached() {
        WebView view = webView.get();
        return client != null && view != null && view.getWebChromeClient() == client;
    }

    WebView getWebView() {
        return webView.get();
    }

    Object getWebViewClient() {
        WebView view = webView.get();
        if (view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        }
        return view.getWebViewClient();
    }

    void addListener(WebViewListener listener) {
        listeners.add(listener);
    }

    void removeListener(WebViewListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        attach();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        String url = view.getUrl();
        if (url != null && !url.equals(lastUrl)) {
            // Leaving a loaded page; a tap on a link or image leaves a hit-test result behind.
            boolean leavesLoadedPage = pageLoaded;
            lastUrl = url;
            pageLoaded = false;
            if (leavesLoadedPage) {
                WebView.HitTestResult hit = view.getHitTestResult();
                boolean isUserAction = hit != null && hit.getType() != WebView.HitTestResult.UNKNOWN_TYPE;
                for (WebViewListener listener : listeners) {
                    listener.onUrlLoading(view, url, isUserAction);
                }
            }
        }
        if (newProgress == 100 && !pageLoaded) {
            pageLoaded = true;
            for (WebViewListener listener : listeners) {
                listener.onPageChanged(view);
            }
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        for (WebViewListener listener : listeners) {
            listener.onPrompt(view, message, defaultValue);
        }
        return false;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        WebView view = webView.get();
        for (WebViewListener listener : listeners) {
            listener.onMessage(view, consoleMessage.message());
        }
        return false;
    }
}
