// Stand-in for Unity Services / Monetization 3.x (com.unity3d.services): only the members this project calls.
package com.unity3d.services.core.webview;

import com.unity3d.services.core.configuration.Configuration;
import com.unity3d.services.core.webview.bridge.Invocation;
import com.unity3d.services.core.webview.bridge.NativeCallback;

import java.lang.reflect.Method;

/**
 * Declares every instance method abstract, so the stub holds no web-app state, events or
 * callbacks; in Unity Services, WebViewApp is a concrete class that implements these methods
 * itself.
 */
public abstract class WebViewApp {

    private static WebViewApp currentApp;

    public static WebViewApp getCurrentApp() {
        return currentApp;
    }

    public static void setCurrentApp(WebViewApp app) {
        currentApp = app;
    }

    public abstract void setWebAppLoaded(boolean loaded);

    public abstract boolean isWebAppLoaded();

    public abstract void setWebAppInitialized(boolean initialized);

    public abstract boolean isWebAppInitialized();

    public abstract WebView getWebView();

    public abstract void setWebView(WebView webView);

    public abstract Configuration getConfiguration();

    public abstract void setConfiguration(Configuration configuration);

    public abstract boolean sendEvent(Enum category, Enum event, Object... params);

    public abstract boolean invokeMethod(String className, String methodName, Method method, Object... params);

    public abstract boolean invokeCallback(Invocation invocation);

    public abstract void addCallback(NativeCallback callback);

    public abstract void removeCallback(NativeCallback callback);

    public abstract NativeCallback getCallback(String callbackId);
}
