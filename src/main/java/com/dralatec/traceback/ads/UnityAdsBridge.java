/*
 * Lets a script-driven agent reach into the Unity Ads SDK and observe it. createHandlers builds a
 * table of named script functions that read or replace the SDK's current web app and registered
 * listener, wrap either one, and turn text names into SDK enum values. The wrappers
 * (ListenerAdapter, ExtendedListenerAdapter, LegacyWebAppWrapper, WebAppWrapper) report each call
 * through forwardEvent with the CallSink they were built with, then delegate to the wrapped
 * object, which getValue hands back. LegacyAdsBridge binds the abstract hooks to the
 * com.unity3d.ads web view classes and MonetizationBridge to the com.unity3d.services ones. Each
 * subclass's loadClassFallback resolves its own class names first and defers to the base table for
 * the rest.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.api.AdUnit;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.ads.placement.Placement;
import com.unity3d.ads.video.VideoPlayerView;
import com.unity3d.services.ads.adunit.AdUnitActivity;
import com.unity3d.services.core.configuration.Configuration;
import com.unity3d.services.core.properties.ClientProperties;
import com.unity3d.services.core.request.WebRequest;
import com.unity3d.services.core.request.WebRequestEvent;
import com.unity3d.services.core.webview.WebView;
import com.unity3d.services.core.webview.WebViewApp;
import com.unity3d.services.core.webview.WebViewEventCategory;
import com.unity3d.services.core.webview.bridge.Invocation;
import com.unity3d.services.core.webview.bridge.NativeCallback;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdListenerAdapter;
import com.unity3d.services.monetization.placementcontent.core.CustomEvent;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unity Ads bridge: wraps the Unity Ads listener and web app so that their calls are reported to the agent.
 */
public abstract class UnityAdsBridge extends ScriptBridge {
    /**
     * Character table and seed read only by this class's decode; the nested classes declare their
     * own pairs, and their own static decode hides this one inside their bodies.
     */
    private static char[] encoded = {};
    private static long seed = -558172174345285001L;

    /**
     * Passes the bridge name and the agent to ScriptBridge unchanged; the subclasses add no state
     * of their own.
     */
    public UnityAdsBridge(String name, IAgent agent) {
        super(name, agent);
    }

    /**
     * Resolves a class name in two steps: a switch on hashCode narrows to one candidate, then an
     * equals check confirms it, and the index found picks the class. A name matching none of the
     * five cases leaves index at -1 and yields null, so a caller has to treat null as "not known
     * here".
     */
    @Override
    public Class loadClassFallback(String s) {
        int index = -1;
        switch (s.hashCode()) {
            case -1543737546:
                // The equals check is needed because different strings can share a hash code;
                // without it a colliding name would wrongly resolve to UnityAds.
                if (s.equals(decode(0, '\u48c8', 16).intern())) {
                    index = 0;
                }
                break;
            case -30759555:
                if (s.equals(decode(16, '\u1be6', 25).intern())) {
                    index = 1;
                }
                break;
            case 1302263990:
                if (s.equals(decode(92, '\ueff0', 26).intern())) {
                    index = 4;
                }
                break;
            case 1363421533:
                if (s.equals(decode(74, '\ud3d3', 18).intern())) {
                    index = 3;
                }
                break;
            case 1658279126:
                if (s.equals(decode(41, '\0', 33).intern())) {
                    index = 2;
                }
                break;
            default:
                break;
        }
        // The second switch keeps name matching apart from class selection, so each name is
        // compared once and its class literal named in one place.
        Class clazzFallback;
        switch (index) {
            case 0:
                clazzFallback = UnityAds.class;
                break;
            case 1:
                clazzFallback = IUnityAdsListener.class;
                break;
            case 2:
                clazzFallback = IUnityAdsExtendedListener.class;
                break;
            case 3:
                clazzFallback = ListenerAdapter.class;
                break;
            case 4:
                clazzFallback = ExtendedListenerAdapter.class;
                break;
            default:
                clazzFallback = null;
                break;
        }
        return clazzFallback;
    }

    /**
     * Reports the SDK version as the part of UnityAds.getVersion() before the first decoded
     * separator; if the SDK returns null, null is passed on rather than split.
     */
    @Override
    public final String getSdkVersion() {
        String version = UnityAds.getVersion();
        String sdkVersion = null;
        if (version != null) {
            // String.split treats its argument as a regular expression. parts[0] always exists: a
            // version with no separator comes back whole, and an empty version gives an empty
            // string.
            String[] parts = version.split(decode(118, '\ue712', 1).intern());
            sdkVersion = parts[0];
        }
        return sdkVersion;
    }

    /**
     * Each handler reads its arguments by position from args. An empty list makes args.get(0)
     * throw IndexOutOfBoundsException, and an argument of the wrong type makes the cast throw
     * ClassCastException; neither is caught here. A fresh map is built on every call.
     */
    @Override
    final Map<String, ScriptFunction> createHandlers() {
        final Map<String, ScriptFunction> map = new HashMap<>();
        // The anonymous handlers call through this captured reference, so the abstract hooks
        // dispatch to whichever subclass built the map and the adapters are bound to that same
        // bridge.
        final UnityAdsBridge bridge = this;

        // Returns whatever the subclass reports as the SDK's current web app, typed as Object so
        // this table need not name either SDK package.
        map.put(decode(119, '\0', 20).intern(), new ScriptFunction() {

            @Override
            public final Object handle(List<Object> args, CallSink context) {
                return bridge.getCurrentApp();
            }
        });
        // Wraps the app passed in, using the CallSink of this call, so every later call on the
        // wrapper is reported through that sink. Together with the handlers for the current app
        // and for setting it, a script can fetch the app, wrap it and install the wrapper.
        map.put(decode(139, '\0', 18).intern(), new ScriptFunction() {

            @Override
            public final Object handle(List<Object> args, CallSink context) {
                Object app = args.get(0);
                return bridge.wrapApp(app, context);
            }
        });
        // Installs the argument as the SDK's current app; returns null because the handler has no
        // result.
        map.put(decode(157, '\uc806', 20).intern(), new ScriptFunction() {

            @Override
            public final Object handle(List<Object> args, CallSink context) {
                Object app = args.get(0);
                bridge.setCurrentApp(app);

                return null;
            }
        });
        // Returns the game id from the subclass, read from the client properties of its SDK
        // package.
        map.put(decode(177, '\0', 9).intern(), new ScriptFunction() {

            @Override
            public final Object handle(List<Object> args, CallSink context) {
                return bridge.getGameId();
            }
        });

        // Returns the listener currently registered with UnityAds, so a script can wrap it before
        // replacing it.
        map.put(decode(186, '\u1fdf', 19).intern(), new ScriptFunction() {

            @Override
            public final Object handle(List<Object> args, CallSink context) {
                return UnityAds.getListener();
            }
        });
        // bridge.new is required because ListenerAdapter is an inner class: each adapter holds its
        // outer bridge and reports events through it.
        map.put(decode(205, '\0', 24).intern(), new ScriptFunction() {

            @Override
            public final Object handle(List<Object> args, CallSink context) {
                IUnityAdsListener listener = (IUnityAdsListener) args.get(0);
                return bridge.new ListenerAdapter(listener, context);
            }
        });
        // Accepts any IUnityAdsListener, not only an extended one; the adapter forwards the
        // extended callbacks only when the wrapped listener implements IUnityAdsExtendedListener.
        map.put(decode(229, '\0', 32).intern(), new ScriptFunction() {

            @Override
            public final Object handle(List<Object> args, CallSink context) {
                IUnityAdsListener listener = (IUnityAdsListener) args.get(0);
                return bridge.new ExtendedListenerAdapter(listener, context);
            }
        });
        // Replaces the listener registered with UnityAds, so an adapter built by the handlers
        // above can be put in front of the original.
        map.put(decode(261, '\0', 19).intern(), new ScriptFunction() {

            @Override
            public final Object handle(List<Object> args, CallSink context) {
                IUnityAdsListener listener = (IUnityAdsListener) args.get(0);
                UnityAds.setListener(listener);

                return null;
            }
        });

        // Turns a category name into the subclass's WebViewEventCategory constant; an unknown name
        // yields null.
        map.put(decode(280, '\u3128', 23).intern(), new ScriptFunction() {

            @Override
            public final Object handle(List<Object> args, CallSink context) {
                String s = (String) args.get(0);
                return bridge.parseEventCategory(s);
            }
        });
        // Turns a request event name into the subclass's WebRequestEvent constant; only two names
        // are recognised, and any other yields null.
        map.put(decode(303, '\ue0fb', 18).intern(), new ScriptFunction() {

            @Override
            public final Object handle(List<Object> args, CallSink context) {
                String s = (String) args.get(0);
                return bridge.parseRequestEvent(s);
            }
        });

        return map;
    }

    // Decodes an obfuscated string from the encoded table.
    private static String decode(int offset, char key, int length) {
        // Each output char is the table char XORed with i * seed and with key. The product is a
        // long, so the XOR is done in long and the cast keeps only its low 16 bits. At i = 0 the
        // seed term is zero, so the first char is just encoded[offset] ^ key. Reads
        // encoded[offset] through encoded[offset + length - 1]; an index past the table's end
        // throws ArrayIndexOutOfBoundsException.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (encoded[offset + i] ^ i * seed ^ key);
        }
        return new String(chars);
    }

    /**
     * Must return null for an unrecognised name; the handler passes the result straight to the
     * script.
     */
    public abstract Enum parseRequestEvent(String s);

    public abstract Enum parseEventCategory(String s);

    /**
     * Returns Object so the shared handler code does not depend on which SDK package's WebViewApp
     * the subclass uses.
     */
    public abstract Object getCurrentApp();

    /**
     * The subclass casts app to its own WebViewApp type, so an app from the other package fails
     * with ClassCastException.
     */
    public abstract Object wrapApp(Object app, CallSink context);

    /**
     * Takes Object for the same reason as getCurrentApp; the subclass casts before installing.
     */
    public abstract void setCurrentApp(Object app);

    /**
     * Read from the ClientProperties class of the subclass's SDK package.
     */
    public abstract String getGameId();

    /**
     * Binds the hooks to the com.unity3d.ads.webview, request and properties classes, and adds
     * their names plus AdUnit, Placement and VideoPlayerView to class lookup.
     */
    public static final class LegacyAdsBridge extends UnityAdsBridge {
        /**
         * Hides the outer table and seed; calls to decode inside this class reach the nested
         * decode, which reads these values.
         */
        private static char[] encoded = {};
        private static long seed = -545834298007049291L;

        public LegacyAdsBridge(String name, IAgent agent) {
            super(name, agent);
        }

        /**
         * Checks ten names of its own with the same hash-then-equals pattern; a name that matches
         * none goes on to the base table.
         */
        @Override
        public final Class loadClassFallback(String s) {
            int index = -1;
            switch (s.hashCode()) {
                case -1965392927:
                    if (s.equals(decode(90, '\u73d6', 15).intern())) {
                        index = 7;
                    }
                    break;
                case -1406842887:
                    if (s.equals(decode(105, '\0', 7).intern())) {
                        index = 8;
                    }
                    break;
                case -1347165098:
                    if (s.equals(decode(18, '\uad89', 12).intern())) {
                        index = 1;
                    }
                    break;
                case -498060603:
                    if (s.equals(decode(71, '\0', 9).intern())) {
                        index = 5;
                    }
                    break;
                case -327500225:
                    if (s.equals(decode(45, '\u30b2', 20).intern())) {
                        index = 3;
                    }
                    break;
                case -324012869:
                    if (s.equals(decode(80, '\0', 10).intern())) {
                        index = 6;
                    }
                    break;
                case 252148886:
                    if (s.equals(decode(112, '\ua091', 14).intern())) {
                        index = 9;
                    }
                    break;
                case 626721475:
                    if (s.equals(decode(0, '\uceb4', 18).intern())) {
                        index = 0;
                    }
                    break;
                case 1246120607:
                    if (s.equals(decode(30, '\uef2f', 15).intern())) {
                        index = 2;
                    }
                    break;
                case 1955888231:
                    if (s.equals(decode(65, '\uae20', 6).intern())) {
                        index = 4;
                    }
                    break;
                default:
                    break;
            }
            Class clazzFallback;
            switch (index) {
                case 0:
                    clazzFallback = com.unity3d.ads.webview.WebViewApp.class;
                    break;
                case 1:
                    clazzFallback = LegacyWebAppWrapper.class;
                    break;
                case 2:
                    clazzFallback = com.unity3d.ads.request.WebRequestEvent.class;
                    break;
                case 3:
                    clazzFallback = com.unity3d.ads.webview.WebViewEventCategory.class;
                    break;
                case 4:
                    clazzFallback = AdUnit.class;
                    break;
                case 5:
                    clazzFallback = Placement.class;
                    break;
                case 6:
                    clazzFallback = com.unity3d.ads.request.WebRequest.class;
                    break;
                case 7:
                    clazzFallback = VideoPlayerView.class;
                    break;
                case 8:
                    clazzFallback = com.unity3d.ads.webview.WebView.class;
                    break;
                case 9:
                    clazzFallback = com.unity3d.ads.adunit.AdUnitActivity.class;
                    break;
                default:
                    // Deferring to super keeps UnityAds, the listener interfaces and the adapter
                    // classes resolvable through this subclass as well.
                    clazzFallback = super.loadClassFallback(s);
                    break;
            }
            return clazzFallback;
        }

        /**
         * Reads the static current app of the com.unity3d.ads WebViewApp.
         */
        @Override
        public final Object getCurrentApp() {
            return com.unity3d.ads.webview.WebViewApp.getCurrentApp();
        }

        /**
         * The cast accepts null, which yields a wrapper that reports calls but returns defaults
         * because it has nothing to delegate to.
         */
        @Override
        public final Object wrapApp(Object app, CallSink context) {
            return new LegacyWebAppWrapper((com.unity3d.ads.webview.WebViewApp) app, context);
        }

        /**
         * A wrapper from wrapApp can be installed here, since LegacyWebAppWrapper is a
         * com.unity3d.ads WebViewApp.
         */
        @Override
        public final void setCurrentApp(Object app) {
            com.unity3d.ads.webview.WebViewApp.setCurrentApp((com.unity3d.ads.webview.WebViewApp) app);
        }

        /**
         * The game id comes from the com.unity3d.ads properties class, not the services one.
         */
        @Override
        public final String getGameId() {
            return com.unity3d.ads.properties.ClientProperties.getGameId();
        }

        /**
         * Nine category names, each confirmed with equals after its hash case matches; unmatched
         * names leave enumValue null.
         */
        @Override
        public final Enum parseEventCategory(String s) {
            Enum enumValue = null;
            switch (s.hashCode()) {
                case -1810696374:
                    if (s.equals(decode(190, '\0', 9).intern())) {
                        enumValue = com.unity3d.ads.webview.WebViewEventCategory.LIFECYCLE;
                    }
                    break;
                case -1166291365:
                    if (s.equals(decode(174, '\0', 7).intern())) {
                        enumValue = com.unity3d.ads.webview.WebViewEventCategory.STORAGE;
                    }
                    break;
                case -276710660:
                    if (s.equals(decode(132, '\u666c', 11).intern())) {
                        enumValue = com.unity3d.ads.webview.WebViewEventCategory.VIDEOPLAYER;
                    }
                    break;
                case -54373961:
                    if (s.equals(decode(162, '\u3fb8', 12).intern())) {
                        enumValue = com.unity3d.ads.webview.WebViewEventCategory.CONNECTIVITY;
                    }
                    break;
                case 63879010:
                    if (s.equals(decode(157, '\u5458', 5).intern())) {
                        enumValue = com.unity3d.ads.webview.WebViewEventCategory.CACHE;
                    }
                    break;
                case 1167718561:
                    if (s.equals(decode(181, '\ub584', 9).intern())) {
                        enumValue = com.unity3d.ads.webview.WebViewEventCategory.BROADCAST;
                    }
                    break;
                case 1813675631:
                    if (s.equals(decode(143, '\uf735', 7).intern())) {
                        enumValue = com.unity3d.ads.webview.WebViewEventCategory.REQUEST;
                    }
                    break;
                case 1815350732:
                    if (s.equals(decode(150, '\0', 7).intern())) {
                        enumValue = com.unity3d.ads.webview.WebViewEventCategory.RESOLVE;
                    }
                    break;
                case 1926303783:
                    if (s.equals(decode(126, '\ufcf6', 6).intern())) {
                        enumValue = com.unity3d.ads.webview.WebViewEventCategory.ADUNIT;
                    }
                    break;
                default:
                    break;
            }
            return enumValue;
        }

        /**
         * With two names an if/else chain replaces the switch. A string whose hash matches but
         * whose text differs still yields null because of the equals check.
         */
        @Override
        public final Enum parseRequestEvent(String s) {
            Enum enumValue = null;
            int hashCode = s.hashCode();
            if (hashCode == 183181625) {
                if (s.equals(decode(199, '\u7e47', 8).intern())) {
                    enumValue = com.unity3d.ads.request.WebRequestEvent.COMPLETE;
                }
            } else if (hashCode == 2066319421 && s.equals(decode(207, '\u01fd', 6).intern())) {
                enumValue = com.unity3d.ads.request.WebRequestEvent.FAILED;
            }
            return enumValue;
        }

        // Decodes an obfuscated string from the encoded table.
        private static String decode(int offset, char key, int length) {
            char[] chars = new char[length];
            for (int i = 0; i < length; i++) {
                chars[i] = (char) (encoded[offset + i] ^ i * seed ^ key);
            }
            return new String(chars);
        }

        /**
         * Extends the SDK's WebViewApp so it can be installed as the current app. Every override
         * reports the call first and then delegates to the wrapped app. A null app makes getters
         * return null, boolean methods return false and setters do nothing.
         */
        class LegacyWebAppWrapper extends com.unity3d.ads.webview.WebViewApp implements ValueSource {
            /**
             * Own table and seed, read by this wrapper's decode for the reported method names.
             */
            private static char[] encoded = {};
            private static long seed = -1501422256941775517L;

            /**
             * The outer bridge, captured so forwardEvent runs on the bridge that built this
             * wrapper.
             */
            private LegacyAdsBridge service;
            /**
             * The SDK app all calls go to; it may be null, which the null checks in every override
             * allow for.
             */
            private com.unity3d.ads.webview.WebViewApp app;
            /**
             * Sink given to wrapApp; every report from this wrapper goes to it.
             */
            private CallSink context;

            /**
             * Binds the wrapper to its enclosing bridge and stores the delegate and sink; later
             * overrides read these three fields only.
             */
            LegacyWebAppWrapper(com.unity3d.ads.webview.WebViewApp app, CallSink context) {
                this.service = LegacyAdsBridge.this;
                this.app = app;
                this.context = context;
            }

            @Override
            public void setWebAppLoaded(boolean value) {
                // Reporting comes before the null check and the delegation, so the call is
                // recorded even when there is no app or the delegate throws.
                this.service.forwardEvent(this, this.context, decode(0, '\0', 26).intern(), value);

                if (this.app == null) {
                    return;
                }
                this.app.setWebAppLoaded(value);
            }

            @Override
            public boolean isWebAppLoaded() {

                // Getters report with no extra arguments; only the call itself is recorded, not
                // the value returned.
                this.service.forwardEvent(this, this.context, decode(26, '\u6de3', 25).intern());

                if (this.app == null) {
                    return false;
                }

                // The delegate's answer is returned as is; the wrapper keeps no loaded flag of its
                // own.
                return this.app.isWebAppLoaded();
            }

            @Override
            public void setWebAppInitialized(boolean value) {
                this.service.forwardEvent(this, this.context, decode(51, '\uf647', 31).intern(), value);

                if (this.app == null) {
                    return;
                }
                this.app.setWebAppInitialized(value);
            }

            @Override
            public boolean isWebAppInitialized() {

                this.service.forwardEvent(this, this.context, decode(82, '\u10dd', 30).intern());

                if (this.app == null) {
                    return false;
                }

                return this.app.isWebAppInitialized();
            }

            @Override
            public com.unity3d.ads.webview.WebView getWebView() {

                this.service.forwardEvent(this, this.context, decode(112, '\ub04f', 21).intern());

                if (this.app == null) {
                    return null;
                }

                return this.app.getWebView();
            }

            @Override
            public void setWebView(com.unity3d.ads.webview.WebView value) {
                // The new web view is passed to the reporter along with the call before the
                // delegate stores it.
                this.service.forwardEvent(this, this.context, decode(133, '\0', 21).intern(), value);

                if (this.app == null) {
                    return;
                }
                this.app.setWebView(value);
            }

            @Override
            public com.unity3d.ads.configuration.Configuration getConfiguration() {

                this.service.forwardEvent(this, this.context, decode(154, '\0', 27).intern());

                if (this.app == null) {
                    return null;
                }

                return this.app.getConfiguration();
            }

            @Override
            public void setConfiguration(com.unity3d.ads.configuration.Configuration value) {
                // The configuration is reported as well, so the agent sees each value passed in.
                this.service.forwardEvent(this, this.context, decode(181, '\uf153', 27).intern(), value);

                if (this.app == null) {
                    return;
                }
                this.app.setConfiguration(value);
            }

            @Override
            public boolean sendEvent(Enum category, Enum event, Object... params) {

                // The varargs array is handed to the reporter as one List. Arrays.asList gives a
                // fixed-size view backed by params, not a copy, so the same array then goes to the
                // delegate.
                this.service.forwardEvent(this, this.context, decode(208, '\u1364', 20).intern(), category, event, Arrays.asList(params));

                if (this.app == null) {
                    return false;
                }

                return this.app.sendEvent(category, event, params);
            }

            @Override
            public boolean invokeMethod(String className, String methodName, Method method, Object... params) {
                // className, methodName and the reflective Method are all reported before the
                // delegate performs the invocation.
                this.service.forwardEvent(this, this.context, decode(228, '\uebd7', 23).intern(), className, methodName, method, Arrays.asList(params));

                if (this.app == null) {
                    return false;
                }

                return this.app.invokeMethod(className, methodName, method, params);
            }

            @Override
            public boolean invokeCallback(com.unity3d.ads.webview.bridge.Invocation invocation) {
                // Invocations are reported one per call; the delegate's result is what the SDK
                // sees.
                this.service.forwardEvent(this, this.context, decode(251, '\0', 25).intern(), invocation);

                if (this.app == null) {
                    return false;
                }

                return this.app.invokeCallback(invocation);
            }

            @Override
            public void addCallback(com.unity3d.ads.webview.bridge.NativeCallback callback) {
                // Callback registration goes to the delegate, so callbacks are kept by the wrapped
                // app, not by this wrapper.
                this.service.forwardEvent(this, this.context, decode(276, '\ub167', 22).intern(), callback);

                if (this.app == null) {
                    return;
                }
                this.app.addCallback(callback);
            }

            @Override
            public void removeCallback(com.unity3d.ads.webview.bridge.NativeCallback callback) {
                this.service.forwardEvent(this, this.context, decode(298, '\0', 25).intern(), callback);

                if (this.app == null) {
                    return;
                }
                this.app.removeCallback(callback);
            }

            @Override
            public com.unity3d.ads.webview.bridge.NativeCallback getCallback(String callbackId) {
                // The id looked up is reported; the callback found, or null, comes from the
                // delegate.
                this.service.forwardEvent(this, this.context, decode(323, '\0', 22).intern(), callbackId);

                if (this.app == null) {
                    return null;
                }

                return this.app.getCallback(callbackId);
            }

            /**
             * Hands the wrapped app back to the agent so it can reach the original object behind
             * the wrapper.
             */
            @Override
            public final Object getValue() {
                return this.app;
            }

            // Decodes an obfuscated string from the encoded table.
            private static String decode(int offset, char key, int length) {
                // Same XOR scheme as the bridge's decode, using this wrapper's table and seed.
                char[] chars = new char[length];
                for (int i = 0; i < length; i++) {
                    chars[i] = (char) (encoded[offset + i] ^ i * seed ^ key);
                }
                return new String(chars);
            }

        }

    }

    /**
     * Binds the hooks to the com.unity3d.services web view, request and properties classes, and
     * adds UnityMonetization, ShowAdListenerAdapter and CustomEvent to class lookup.
     */
    public static final class MonetizationBridge extends UnityAdsBridge {
        /**
         * Hides the outer table and seed within this class and its members.
         */
        private static char[] encoded = {};
        private static long seed = -2129562556763432451L;

        public MonetizationBridge(String name, IAgent agent) {
            super(name, agent);
        }

        /**
         * Ten names of its own, several sharing hash cases with LegacyAdsBridge but resolving to
         * the services classes; unmatched names defer to the base table.
         */
        @Override
        public final Class loadClassFallback(String s) {
            int index = -1;
            switch (s.hashCode()) {
                case -1797664962:
                    if (s.equals(decode(65, '\u923a', 17).intern())) {
                        index = 4;
                    }
                    break;
                case -1406842887:
                    if (s.equals(decode(114, '\0', 7).intern())) {
                        index = 7;
                    }
                    break;
                case -1347165098:
                    if (s.equals(decode(18, '\u602b', 12).intern())) {
                        index = 1;
                    }
                    break;
                case -598903877:
                    if (s.equals(decode(82, '\0', 21).intern())) {
                        index = 5;
                    }
                    break;
                case -327500225:
                    if (s.equals(decode(45, '\0', 20).intern())) {
                        index = 3;
                    }
                    break;
                case -324012869:
                    if (s.equals(decode(121, '\uedb5', 10).intern())) {
                        index = 8;
                    }
                    break;
                case -133620343:
                    if (s.equals(decode(103, '\0', 11).intern())) {
                        index = 6;
                    }
                    break;
                case 252148886:
                    if (s.equals(decode(131, '\0', 14).intern())) {
                        index = 9;
                    }
                    break;
                case 626721475:
                    if (s.equals(decode(0, '\u3465', 18).intern())) {
                        index = 0;
                    }
                    break;
                case 1246120607:
                    if (s.equals(decode(30, '\ue2b3', 15).intern())) {
                        index = 2;
                    }
                    break;
                default:
                    break;
            }
            Class clazzFallback;
            switch (index) {
                case 0:
                    clazzFallback = WebViewApp.class;
                    break;
                case 1:
                    clazzFallback = WebAppWrapper.class;
                    break;
                case 2:
                    clazzFallback = WebRequestEvent.class;
                    break;
                case 3:
                    clazzFallback = WebViewEventCategory.class;
                    break;
                case 4:
                    clazzFallback = UnityMonetization.class;
                    break;
                case 5:
                    clazzFallback = ShowAdListenerAdapter.class;
                    break;
                case 6:
                    clazzFallback = CustomEvent.class;
                    break;
                case 7:
                    clazzFallback = WebView.class;
                    break;
                case 8:
                    clazzFallback = WebRequest.class;
                    break;
                case 9:
                    clazzFallback = AdUnitActivity.class;
                    break;
                default:
                    // Falling back to super keeps the listener adapter classes resolvable here as
                    // well.
                    clazzFallback = super.loadClassFallback(s);
                    break;
            }
            return clazzFallback;
        }

        @Override
        public final Object getCurrentApp() {
            // Reads the static current app of the services WebViewApp.
            return WebViewApp.getCurrentApp();
        }

        @Override
        public final Object wrapApp(Object app, CallSink context) {
            // Only a services WebViewApp or null passes the cast; null gives a wrapper that
            // returns defaults.
            return new WebAppWrapper((WebViewApp) app, context);
        }

        @Override
        public final void setCurrentApp(Object app) {
            // A WebAppWrapper from wrapApp is a services WebViewApp and can be installed here.
            WebViewApp.setCurrentApp((WebViewApp) app);
        }

        @Override
        public final String getGameId() {
            // The game id comes from the services ClientProperties.
            return ClientProperties.getGameId();
        }

        /**
         * Same nine categories as the legacy subclass, mapped to the services
         * WebViewEventCategory.
         */
        @Override
        public final Enum parseEventCategory(String s) {
            Enum enumValue = null;
            switch (s.hashCode()) {
                case -1810696374:
                    if (s.equals(decode(209, '\0', 9).intern())) {
                        enumValue = WebViewEventCategory.LIFECYCLE;
                    }
                    break;
                case -1166291365:
                    if (s.equals(decode(193, '\u893e', 7).intern())) {
                        enumValue = WebViewEventCategory.STORAGE;
                    }
                    break;
                case -276710660:
                    if (s.equals(decode(151, '\u6716', 11).intern())) {
                        enumValue = WebViewEventCategory.VIDEOPLAYER;
                    }
                    break;
                case -54373961:
                    if (s.equals(decode(181, '\0', 12).intern())) {
                        enumValue = WebViewEventCategory.CONNECTIVITY;
                    }
                    break;
                case 63879010:
                    if (s.equals(decode(176, '\u0b60', 5).intern())) {
                        enumValue = WebViewEventCategory.CACHE;
                    }
                    break;
                case 1167718561:
                    if (s.equals(decode(200, '\0', 9).intern())) {
                        enumValue = WebViewEventCategory.BROADCAST;
                    }
                    break;
                case 1813675631:
                    if (s.equals(decode(162, '\udb95', 7).intern())) {
                        enumValue = WebViewEventCategory.REQUEST;
                    }
                    break;
                case 1815350732:
                    if (s.equals(decode(169, '\ud9a7', 7).intern())) {
                        enumValue = WebViewEventCategory.RESOLVE;
                    }
                    break;
                case 1926303783:
                    if (s.equals(decode(145, '\0', 6).intern())) {
                        enumValue = WebViewEventCategory.ADUNIT;
                    }
                    break;
                default:
                    break;
            }
            return enumValue;
        }

        /**
         * Two names only; matching follows the same hash-then-equals checks as the legacy version.
         */
        @Override
        public final Enum parseRequestEvent(String s) {
            Enum enumValue = null;
            int hashCode = s.hashCode();
            if (hashCode == 183181625) {
                if (s.equals(decode(218, '\0', 8).intern())) {
                    enumValue = WebRequestEvent.COMPLETE;
                }
            } else if (hashCode == 2066319421 && s.equals(decode(226, '\u7e80', 6).intern())) {
                enumValue = WebRequestEvent.FAILED;
            }
            return enumValue;
        }

        // Decodes an obfuscated string from the encoded table.
        private static String decode(int offset, char key, int length) {
            // Same XOR scheme with this subclass's table and seed; only the low 16 bits of each
            // long result are kept.
            char[] chars = new char[length];
            for (int i = 0; i < length; i++) {
                chars[i] = (char) (encoded[offset + i] ^ i * seed ^ key);
            }
            return new String(chars);
        }

        /**
         * Mirrors LegacyWebAppWrapper for the services WebViewApp. Each override reports, then
         * delegates, and returns null, false or nothing when the wrapped app is null.
         */
        class WebAppWrapper extends WebViewApp implements ValueSource {
            private static char[] encoded = {};
            private static long seed = -2039907326049015411L;

            /**
             * Outer MonetizationBridge, the reporter for every call on this wrapper.
             */
            private MonetizationBridge service;
            /**
             * Delegate target; may be null.
             */
            private WebViewApp app;
            private CallSink context;

            WebAppWrapper(WebViewApp app, CallSink context) {
                this.service = MonetizationBridge.this;
                this.app = app;
                this.context = context;
            }

            @Override
            public void setWebAppLoaded(boolean value) {
                // Reporting before the null check means the call is recorded even with no app to
                // delegate to.
                this.service.forwardEvent(this, this.context, decode(0, '\ue782', 26).intern(), value);

                if (this.app == null) {
                    return;
                }
                this.app.setWebAppLoaded(value);
            }

            @Override
            public boolean isWebAppLoaded() {

                this.service.forwardEvent(this, this.context, decode(26, '\u828b', 25).intern());

                if (this.app == null) {
                    return false;
                }

                return this.app.isWebAppLoaded();
            }

            @Override
            public void setWebAppInitialized(boolean value) {
                this.service.forwardEvent(this, this.context, decode(51, '\uf515', 31).intern(), value);

                if (this.app == null) {
                    return;
                }
                this.app.setWebAppInitialized(value);
            }

            @Override
            public boolean isWebAppInitialized() {

                this.service.forwardEvent(this, this.context, decode(82, '\0', 30).intern());

                if (this.app == null) {
                    return false;
                }

                return this.app.isWebAppInitialized();
            }

            @Override
            public WebView getWebView() {

                this.service.forwardEvent(this, this.context, decode(112, '\0', 21).intern());

                if (this.app == null) {
                    return null;
                }

                return this.app.getWebView();
            }

            @Override
            public void setWebView(WebView value) {
                this.service.forwardEvent(this, this.context, decode(133, '\0', 21).intern(), value);

                if (this.app == null) {
                    return;
                }
                this.app.setWebView(value);
            }

            @Override
            public Configuration getConfiguration() {

                this.service.forwardEvent(this, this.context, decode(154, '\0', 27).intern());

                if (this.app == null) {
                    return null;
                }

                return this.app.getConfiguration();
            }

            @Override
            public void setConfiguration(Configuration value) {
                this.service.forwardEvent(this, this.context, decode(181, '\0', 27).intern(), value);

                if (this.app == null) {
                    return;
                }
                this.app.setConfiguration(value);
            }

            @Override
            public boolean sendEvent(Enum category, Enum event, Object... params) {

                // The varargs go to the reporter as one fixed-size List view over params; the same
                // array then goes to the delegate.
                this.service.forwardEvent(this, this.context, decode(208, '\0', 20).intern(), category, event, Arrays.asList(params));

                if (this.app == null) {
                    return false;
                }

                return this.app.sendEvent(category, event, params);
            }

            @Override
            public boolean invokeMethod(String className, String methodName, Method method, Object... params) {
                // Reports the target names and the reflective Method before delegating the
                // invocation.
                this.service.forwardEvent(this, this.context, decode(228, '\0', 23).intern(), className, methodName, method, Arrays.asList(params));

                if (this.app == null) {
                    return false;
                }

                return this.app.invokeMethod(className, methodName, method, params);
            }

            @Override
            public boolean invokeCallback(Invocation invocation) {
                this.service.forwardEvent(this, this.context, decode(251, '\uac99', 25).intern(), invocation);

                if (this.app == null) {
                    return false;
                }

                return this.app.invokeCallback(invocation);
            }

            @Override
            public void addCallback(NativeCallback callback) {
                // Registration lands in the wrapped app; this wrapper stores no callbacks.
                this.service.forwardEvent(this, this.context, decode(276, '\0', 22).intern(), callback);

                if (this.app == null) {
                    return;
                }
                this.app.addCallback(callback);
            }

            @Override
            public void removeCallback(NativeCallback callback) {
                this.service.forwardEvent(this, this.context, decode(298, '\0', 25).intern(), callback);

                if (this.app == null) {
                    return;
                }
                this.app.removeCallback(callback);
            }

            @Override
            public NativeCallback getCallback(String callbackId) {
                this.service.forwardEvent(this, this.context, decode(323, '\0', 22).intern(), callbackId);

                if (this.app == null) {
                    return null;
                }

                return this.app.getCallback(callbackId);
            }

            /**
             * Returns the wrapped services app so the agent can unwrap it.
             */
            @Override
            public final Object getValue() {
                return this.app;
            }

            // Decodes an obfuscated string from the encoded table.
            private static String decode(int offset, char key, int length) {
                // Same XOR scheme as the other decode methods, with this wrapper's table and seed.
                char[] chars = new char[length];
                for (int i = 0; i < length; i++) {
                    chars[i] = (char) (encoded[offset + i] ^ i * seed ^ key);
                }
                return new String(chars);
            }

        }

    }

    /**
     * Stands in for a Unity Ads listener: each callback is reported through the bridge with its
     * arguments, then passed on to the wrapped listener if one exists. The four key fields feed
     * the pair decryption in decode.
     */
    public class ListenerAdapter implements IUnityAdsListener, ValueSource {
        private static char key1 = '\uc271';
        private static char key2 = '\u5607';
        private static char key3 = '\ud86c';
        private static char key4 = '\ua8ec';

        /**
         * Outer bridge captured by the constructor; private, so the subclass keeps its own
         * reference.
         */
        private UnityAdsBridge service;
        /**
         * Package-private so ExtendedListenerAdapter can test and call the wrapped listener
         * directly.
         */
        IUnityAdsListener listener;
        CallSink context;

        ListenerAdapter(IUnityAdsListener listener, CallSink context) {
            this.service = UnityAdsBridge.this;
            this.listener = listener;
            this.context = context;
        }

        @Override
        public void onUnityAdsReady(String placementId) {
            // Reporting comes before the null check, so with no listener the event is still
            // recorded and simply not passed on.
            this.service.forwardEvent(this, this.context, decode("").intern(), placementId);

            if (this.listener != null) {
                this.listener.onUnityAdsReady(placementId);
            }
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            this.service.forwardEvent(this, this.context, decode("").intern(), placementId);

            if (this.listener != null) {
                this.listener.onUnityAdsStart(placementId);
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            // Both the error enum and the message go to the reporter, in the order the SDK passed
            // them.
            this.service.forwardEvent(this, this.context, decode("").intern(), error, message);

            if (this.listener != null) {
                this.listener.onUnityAdsError(error, message);
            }
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
            // The placement id and finish state are reported together before the wrapped listener
            // sees them.
            this.service.forwardEvent(this, this.context, decode("").intern(), placementId, state);

            if (this.listener != null) {
                this.listener.onUnityAdsFinish(placementId, state);
            }
        }

        /**
         * Returns the wrapped listener, which may be null, so the agent can recover the original.
         */
        @Override
        public final Object getValue() {
            return this.listener;
        }

        // Decodes an obfuscated string two chars at a time; the first decoded char holds the text length.
        private static String decode(String s) {
            // Input is taken two chars at a time, so its length must be even; an odd length makes
            // chars[next] throw at the last pair.
            char[] chars = s != null ? s.toCharArray() : null;
            char[] decoded = new char[chars.length];
            char[] pair = new char[2];
            for (int i = 0; i < chars.length; i += 2) {
                pair[0] = chars[i];
                int next = i + 1;
                pair[1] = chars[next];
                // PairCipher.decrypt works in place on the two-char buffer, and the results are
                // copied out before the next pair overwrites it.
                PairCipher.decrypt(pair, key1, key2, key3, key4);
                decoded[i] = pair[0];
                decoded[next] = pair[1];
            }
            // The first decoded char is read as a count; the text is the next length chars, so the
            // count must not exceed the decoded length minus one or the String constructor throws.
            char length = decoded[0];
            return new String(decoded, 1, length);
        }

    }

    /**
     * Adds the extended callbacks on top of ListenerAdapter; the basic callbacks are inherited
     * unchanged.
     */
    public class ExtendedListenerAdapter extends ListenerAdapter implements IUnityAdsExtendedListener {
        private static long seed = -2680292701406436639L;
        /**
         * Masks XORed into every char decoded by this class; no code shown here assigns them.
         */
        private static int intMask;
        private static char charMask;

        /**
         * Kept separately because the parent's service field is private and not visible here; both
         * refer to the same outer bridge.
         */
        private UnityAdsBridge service;

        ExtendedListenerAdapter(IUnityAdsListener listener, CallSink context) {
            super(listener, context);

            this.service = UnityAdsBridge.this;
        }

        @Override
        public void onUnityAdsClick(String placementId) {
            // The first argument is the shift added to the third state char before decoding, so
            // each call site yields different text from the same tables.
            this.service.forwardEvent(this, this.context,
                    decode(771875035, "", '\u8149',
                    "",
                    "").intern(), placementId);

            // The constructor accepts a plain listener, so this test decides whether the click is
            // passed on; a plain or null listener only gets the report.
            if (this.listener instanceof IUnityAdsExtendedListener) {
                ((IUnityAdsExtendedListener) this.listener).onUnityAdsClick(placementId);
            }
        }

        @Override
        public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {
            // Both the old and the new placement states are reported with the placement id.
            this.service.forwardEvent(this, this.context,
                    decode(-161851421, "", '\uc36c',
                    "",
                    "").intern(), placementId, oldState, newState);

            // As with clicks, only an extended listener receives the state change; the report is
            // sent regardless.
            if (this.listener instanceof IUnityAdsExtendedListener) {
                ((IUnityAdsExtendedListener) this.listener).onUnityAdsPlacementStateChanged(placementId, oldState, newState);
            }
        }

        // Decodes an obfuscated string by advancing a key/state pair for every char.
        private static String decode(int shift, String key, char keyChar, String data, String state) {
            char[] stateChars = state != null ? state.toCharArray() : null;
            char[] dataChars = data != null ? data.toCharArray() : null;
            char[] keyChars = key != null ? key.toCharArray() : null;
            // Key and state are cloned so that neither the XOR below nor CharMixer.mix changes the
            // caller's arrays; repeated calls with the same arguments give the same text.
            char[] keyCopy = keyChars.clone();
            char[] stateCopy = stateChars.clone();
            // Only the first key char is changed by keyChar; the other key chars enter unchanged.
            keyCopy[0] = (char) (keyChar ^ keyCopy[0]);
            // The cast keeps the low 16 bits of shift, and the compound addition wraps within
            // char: a shift of 65537 adds 1.
            stateCopy[2] += (char) shift;
            int length = dataChars.length;
            char[] decoded = new char[length];
            for (int i = 0; i < length; i++) {
                // CharMixer.mix advances key and state before each char, so each output depends on
                // every earlier step and the chars cannot be decoded out of order.
                CharMixer.mix(keyCopy, stateCopy, i);
                // The key index cycles through 3, 0, 1, 2 as i goes 0, 1, 2, 3, so the key needs
                // at least four chars. seed is a long, so the result is computed in long and only
                // its low 16 bits survive the cast.
                decoded[i] = (char) (dataChars[i] ^ keyCopy[(i + 3) % 4] ^ seed ^ intMask ^ charMask);
            }
            return new String(decoded);
        }

    }

}
