package com.dralatec.traceback.ads;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.dralatec.traceback.CallbackSafeRunnable;
import com.dralatec.traceback.ConnectorAdListener;
import com.dralatec.traceback.IActivityAdListener;
import com.dralatec.traceback.IViewAdListener;
import com.dralatec.traceback.IWindowViewAdListener;
import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.SafeRunnable;
import com.dralatec.traceback.DralatecConnector;
import com.dralatec.traceback.ViewFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public final class AdEventConnector extends ConnectorAdListener implements Options {

    private static char[] encodedChars = {};
    private static long cipherKey = -2177568383732690601L;

    private FunctionDispatcher delegate;
    private CallSink callbackListener;
    Scope dataStore;
    private DefinitionChain settings;
    private ScriptBridge loader;
    private ActivityLifecycleBase foregroundObserver = null;

    protected AdEventConnector(DralatecConnector connector, FunctionDispatcher delegate,
                               ScriptBridge loader, DefinitionChain settings,
                               Scope parentDataStore) {
        super(connector);

        this.settings = settings;
        this.dataStore = new Scope(new HashMap<String, Object>(), parentDataStore, true);
        this.dataStore.declareKeys(this.settings.getAllNames());
        this.dataStore.define(decode(0, '\u74a5', 12).intern(), loader);

        this.delegate = delegate;
        this.loader = loader;

        this.callbackListener = new CallSink() {

            @Override
            public void send(final String callbackName, final List<Object> parameters) {
                dispatchEvent(callbackName, true, false, parameters);

                onCallbackReceived(new CallbackSafeRunnable() {

                    @Override
                    public void safeRun() {
                        dispatchEvent(callbackName, false, false, parameters);
                    }

                }, false);

                onCallbackReceived(new CallbackSafeRunnable() {

                    @Override
                    public void safeRun() {
                        dispatchEvent(callbackName, false, true, parameters);
                    }

                }, true);

            }

        };

        dispatchEvent(decode(12, '\u47df', 27).intern(), false, false, new ArrayList<>());
    }

    public final DefinitionChain getSettings() {
        return settings;
    }

    public final ScriptBridge getLoader() {
        return loader;
    }

    public final FunctionDispatcher getDelegate() {
        return delegate;
    }

    public final CallSink getCallbackListener() {
        return callbackListener;
    }

    public final String getLogTag() {
        return getConnector().getConnectorDisplayName()
                + decode(39, '\u1a37', 1).intern()
                + settings.getName();
    }

    public final ActionCallback findHandler(final String action) {
        return (action != null) ? settings.findCondition(action) : null;
    }

    @Override
    public final void setupListeners() {
        postOnConnectorThread(new SafeRunnable() {

            @Override
            public void safeRun() {

                for (TraceDescriptor argument : getSettings().getAllArguments()) {
                    String label = argument.getLabel();
                    int handlerType = -1;
                    // Match the label by hash first, then by its full text
                    switch (label.hashCode()) {
                        case -1825565413:
                            if (label.equals(decode(106, '\u5577', 17).intern())) {
                                handlerType = 3;
                            }
                            break;
                        case -1655966961:
                            if (label.equals(decode(88, '\u3a3d', 8).intern())) {
                                handlerType = 0;
                            }
                            break;
                        case -787751952:
                            if (label.equals(decode(100, '\0', 6).intern())) {
                                handlerType = 2;
                            }
                            break;
                        case 3619493:
                            if (label.equals(decode(96, '\u4cbb', 4).intern())) {
                                handlerType = 1;
                            }
                            break;
                        default:
                            break;
                    }

                    switch (handlerType) {
                        case 0: {
                            JSONObject payload = injectWebViewJs(argument.getPayload());
                            if (payload != null) {
                                AdEventConnector.this.setupActivityAdHandler(payload,
                                        new ActivityAdEventListener(AdEventConnector.this, false),
                                        new ActivityAdEventListener(AdEventConnector.this, true));
                            }
                            break;
                        }
                        case 1: {
                            JSONObject payload = injectWebViewJs(argument.getPayload());
                            if (payload != null) {
                                String source = argument.getSource();
                                ViewAdEventListener reliableListener =
                                        new ViewAdEventListener(AdEventConnector.this, true);
                                ViewAdEventListener listener =
                                        new ViewAdEventListener(AdEventConnector.this, false);
                                if (!TextUtils.isEmpty(source)) {
                                    final ActionCallback filterHandler = findHandler(source);
                                    if (filterHandler != null) {
                                        AdEventConnector.this.setupViewAdsHandler(payload, listener,
                                                reliableListener, new ViewFilter() {

                                                    @Override
                                                    public boolean shouldKeep(View view) {
                                                        return filterHandler.invoke(dataStore,
                                                                AdEventConnector.this,
                                                                Collections.singletonList(view)).asBoolean();
                                                    }

                                                });
                                    } else {
                                        ErrorLogHelper.logError(getLogTag(),
                                                decode(123, '\ue461', 22).intern() + source
                                                        + decode(145, '\0', 10).intern(), null);
                                    }
                                } else {
                                    AdEventConnector.this.setupViewAdsHandler(payload, listener,
                                            reliableListener);
                                }
                            }
                            break;
                        }
                        case 2: {
                            JSONObject payload = injectWebViewJs(argument.getPayload());
                            if (payload != null) {
                                AdEventConnector.this.setupWindowViewAdHandler(payload,
                                        new WindowViewAdEventListener(AdEventConnector.this, false),
                                        new WindowViewAdEventListener(AdEventConnector.this, true));
                            }
                            break;
                        }
                        case 3: {
                            if (foregroundObserver == null) {
                                List<String> trackedActivities = resolveClassNames(argument.getTags());
                                foregroundObserver = new ForegroundObserver(AdEventConnector.this,
                                        trackedActivities);
                                ForegroundTracker.getInstance().addObserver(foregroundObserver);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            }

        });
    }

    @Override
    public final JSONObject prepareParams(JSONObject attributes) {
        JSONObject data = super.prepareParams(attributes);
        try {
            data.put(EVENT_KEY_RV, data.remove(EVENT_KEY_IV));
        } catch (JSONException exception) {
            LogUtils.LogError(decode(40, '\u2d02', 23).intern(), decode(63, '\u8f2f', 25).intern(), exception);
        }

        return data;
    }

    @Override
    public final void register() {
    }

    @Override
    public final void destroy() {
        clearActivityAdHandlers();
        clearViewAdsHandlers();
        clearWindowViewAdHandlers();

        if (foregroundObserver != null) {
            ForegroundTracker.getInstance().removeObserver(foregroundObserver);
            foregroundObserver = null;
        }
    }

    private JSONObject injectWebViewJs(JSONObject attributes) {
        String scriptPrefix = attributes.optString(decode(155, '\u6c2b', 8).intern());
        attributes.remove(decode(155, '\u6c2b', 8).intern());
        if (attributes.optBoolean(decode(163, '\0', 8).intern()) && !TextUtils.isEmpty(getWebViewJs())) {
            attributes.remove(decode(163, '\0', 8).intern());
            try {
                attributes.put(decode(171, '\u7d1f', 10).intern(), scriptPrefix + getWebViewJs());
            } catch (JSONException ignore) {
                //Ignore exception
            }
        }

        for (Iterator<String> it = attributes.keys(); it.hasNext(); ) {
            if (!processParam(attributes, it.next())) {
                return null;
            }
        }

        return attributes;
    }

    private boolean processParam(JSONObject attributes, String key) {
        String value = attributes.optString(key);

        if (value.endsWith(decode(223, '\0', 6).intern())) {
            String className = resolveClassName(value);
            if (className == null) {
                ErrorLogHelper.logInfo(getLogTag(),
                        decode(181, '\uf255', 6).intern() + value +
                                decode(187, '\ua2e4', 36).intern());
                return false;
            } else {
                try {
                    attributes.put(key, className);
                } catch (JSONException ignore) {
                    //Ignore exception
                }
            }
        }

        return true;
    }

    private List<String> resolveClassNames(List<String> names) {
        List<String> result = new ArrayList<>();

        for (String name : names) {
            if (name.endsWith(decode(223, '\0', 6).intern())) {
                String className = resolveClassName(name);
                if (className != null){
                    result.add(className);
                }
            } else {
                result.add(name);
            }
        }

        return result;
    }

    private String resolveClassName(String name) {
        Class clazz = loader.findClass(AdIdUtils
                .toClassName(name, decode(223, '\0', 6).intern()));

        if (clazz == null) {
            return null;
        } else {
            return clazz.getName();
        }
    }

    final void dispatchEvent(final String callbackName, final boolean isReliable, final boolean isPersistent,
                             final List<Object> parameters) {

        try {

            FeatureFlags binding = settings.findProperty(callbackName);

            if (binding == null) {
                return;
            }

            ActionCallback handler = settings.findCondition(binding.getLabel());


            if (handler == null) {
                ErrorLogHelper.logError(getLogTag(), decode(123, '\ue461', 22).intern() + binding.getLabel()
                        + decode(145, '\0', 10).intern(), null);
                return;
            }

            if (isReliable != binding.isEnabled()) {
                return;
            }

            if (isPersistent != binding.isVisible()) {
                return;
            }

            if (DralatecTracebackImpl.getInstance().isTestMode()) {
                ErrorLogHelper.logInfo(getLogTag(), callbackName);
            }

            handler.invoke(dataStore, this, parameters);

        } catch (Throwable e) {

            ErrorLogHelper.logError(getLogTag(), decode(229, '\u9560', 21).intern() + callbackName,
                    e);

        }

    }

    // Decodes an entry of the encoded string table
    private static String decode(int offset, char mask, int length) {
        char[] result = new char[length];
        for (int index = 0; index < length; index++) {
            result[index] = (char) (int) (encodedChars[offset + index] ^ index * cipherKey ^ mask);
        }
        return new String(result);
    }

    private static final class ActivityAdEventListener implements IActivityAdListener {

        private static char gridWidth = '\u0006';
        private static char[] alphabet = {};

        private final AdEventConnector connector;
        private final boolean isReliable;

        ActivityAdEventListener(AdEventConnector connector, boolean isReliable) {
            this.connector = connector;
            this.isReliable = isReliable;
        }

        @Override
        public final void onAdClicked(JSONObject adRecord, Object webView, Object extra, Object activity) {
            forwardEvent(decode((byte) 73, 9, "").intern(), adRecord, (WebView) webView, extra,
                    (Activity) activity);
        }

        @Override
        public final void onAdClickedFromJs(JSONObject adRecord, Object webView, Object extra, Object activity) {
            forwardEvent(decode((byte) 48, 15, "").intern(), adRecord, (WebView) webView, extra,
                    (Activity) activity);
        }

        @Override
        public final void onAdClosed(JSONObject adRecord, Object webView, Object activity) {
            forwardEvent(decode((byte) 84, 8, "").intern(), adRecord, (WebView) webView, null,
                    (Activity) activity);
        }

        @Override
        public final void onAdDisplayed(JSONObject adRecord, Object webView, Object activity) {
            forwardEvent(decode((byte) 88, 11, "").intern(), adRecord, (WebView) webView, null,
                    (Activity) activity);
        }

        @Override
        public final void onAdDisplayedExtra(JSONObject adRecord, Object webView, Object activity) {
            forwardEvent(decode((byte) 51, 16, "").intern(), adRecord, (WebView) webView, null,
                    (Activity) activity);
        }

        @Override
        public final void onCustomEvent(JSONObject adRecord, Object webView, Object activity) {
            forwardEvent(decode((byte) 39, 11, "").intern(), adRecord, (WebView) webView, null,
                    (Activity) activity);
        }

        @Override
        public final void onViewAttached(JSONObject adRecord, Object webView, Object activity) {
            forwardEvent(decode((byte) 63, 12, "").intern(), adRecord, (WebView) webView, null,
                    (Activity) activity);
        }

        @Override
        public final void onWebChromeClientEvent(JSONObject adRecord, Object webView, Object extra,
                                                 Object activity) {
            forwardEvent(decode((byte) 51, 20, "").intern(), adRecord, (WebView) webView, extra,
                    (Activity) activity);
        }

        private void forwardEvent(String event, JSONObject adRecord, WebView webView, Object extra,
                                  Activity activity) {
            connector.dispatchEvent(decode((byte) 89, 19, "").intern() + event,
                    isReliable, false, Arrays.asList(adRecord, webView, extra, activity));
        }

        // Decodes character pairs through a square character grid
        private static String decode(byte offset, int length, String encoded) {
            char[] source = encoded != null ? encoded.toCharArray() : null;
            char[] table = alphabet;
            char width = gridWidth;
            char[] result = new char[length];
            if (length % 2 != 0) {
                length--;
                result[length] = (char) (source[length] - offset);
            }
            if (length > 1) {
                for (int index = 0; index < length; index += 2) {
                    char first = source[index];
                    int nextIndex = index + 1;
                    char second = source[nextIndex];
                    if (first == second) {
                        result[index] = (char) (first - offset);
                        result[nextIndex] = (char) (second - offset);
                    } else {
                        int firstRow = IntMath.divide(first, width);
                        int firstColumn = IntMath.remainder(first, width);
                        int secondRow = IntMath.divide(second, width);
                        int secondColumn = IntMath.remainder(second, width);
                        if (firstColumn == secondColumn) {
                            int shiftedFirstRow = IntMath.previousIndex(firstRow, width);
                            int shiftedSecondRow = IntMath.previousIndex(secondRow, width);
                            result[index] = table[IntMath.multiplyAdd(shiftedFirstRow, firstColumn, width)];
                            result[nextIndex] = table[IntMath.multiplyAdd(shiftedSecondRow, secondColumn, width)];
                        } else if (firstRow == secondRow) {
                            int shiftedFirstColumn = IntMath.previousIndex(firstColumn, width);
                            int shiftedSecondColumn = IntMath.previousIndex(secondColumn, width);
                            result[index] = table[IntMath.multiplyAdd(firstRow, shiftedFirstColumn, width)];
                            result[nextIndex] = table[IntMath.multiplyAdd(secondRow, shiftedSecondColumn, width)];
                        } else {
                            result[index] = table[IntMath.multiplyAdd(firstRow, secondColumn, width)];
                            result[nextIndex] = table[IntMath.multiplyAdd(secondRow, firstColumn, width)];
                        }
                    }
                }
            }
            return new String(result);
        }
    }

    private static final class ViewAdEventListener implements IViewAdListener {

        private static short[] encodedShorts;
        private static byte[] encodedBytes = {};
        private static int charBase = -1214845289;
        private static int lengthBase = 12;
        private static int indexBase = 1254672597;

        private final AdEventConnector connector;
        private final boolean isReliable;

        ViewAdEventListener(AdEventConnector connector, boolean isReliable) {
            this.connector = connector;
            this.isReliable = isReliable;
        }

        @Override
        public final void onAdClicked(JSONObject adRecord, Object view, Object extra, Object activity) {
            forwardEvent(decode((byte) 0, -13, (short) 82, -1254672570, 1214845386).intern(), adRecord,
                    (View) view, extra, (Activity) activity);
        }

        @Override
        public final void onAdClickedFromJs(JSONObject adRecord, Object view, Object extra, Object activity) {
            forwardEvent(decode((byte) 0, -13, (short) 52, -1254672561, 1214845386).intern(), adRecord,
                    (View) view, extra, (Activity) activity);
        }

        @Override
        public final void onAdClosed(JSONObject adRecord, Object view, Object activity) {
            forwardEvent(decode((byte) 0, -13, (short) 78, -1254672546, 1214845386).intern(), adRecord,
                    (View) view, null, (Activity) activity);
        }

        @Override
        public final void onAdDisplayed(JSONObject adRecord, Object view, Object activity) {
            forwardEvent(decode((byte) 0, -13, (short) 1, -1254672597, 1214845386).intern(), adRecord,
                    (View) view, null, (Activity) activity);
        }

        @Override
        public final void onAdDisplayedExtra(JSONObject adRecord, Object view, Object activity) {
            forwardEvent(decode((byte) 0, -13, (short) 120, -1254672586, 1214845386).intern(), adRecord,
                    (View) view, null, (Activity) activity);
        }

        @Override
        public final void onCustomEvent(JSONObject adRecord, Object view, Object activity) {
            forwardEvent(decode((byte) 0, -13, (short) 14, -1254672506, 1214845388).intern(), adRecord,
                    (View) view, null, (Activity) activity);
        }

        @Override
        public final void onViewAttached(JSONObject adRecord, Object view, Object activity) {
            forwardEvent(decode((byte) 0, -13, (short) -15, -1254672538, 1214845407).intern(), adRecord,
                    (View) view, null, (Activity) activity);
        }

        @Override
        public final void onWebChromeClientEvent(JSONObject adRecord, Object view, Object extra,
                                                 Object activity) {
            forwardEvent(decode((byte) 0, -13, (short) -5, -1254672526, 1214845408).intern(), adRecord,
                    (View) view, extra, (Activity) activity);
        }

        private void forwardEvent(String event, JSONObject adRecord, View view, Object extra,
                                  Activity activity) {
            connector.dispatchEvent(
                    decode((byte) 0, -13, (short) 73, -1254672495, 1214845375).intern() + event,
                    isReliable, false, Arrays.asList(adRecord, view, extra, activity));
        }

        // Decodes a run of table entries, walking backwards from the end of the entry
        private static String decode(byte mask, int lengthOffset, short shift, int index, int firstChar) {
            StringBuilder builder = new StringBuilder();
            int length = lengthOffset + lengthBase;
            boolean lengthFromTable = length == -1;
            if (lengthFromTable) {
                if (encodedBytes == null) {
                    length = (short) (encodedShorts[indexBase + index] + lengthBase);
                } else {
                    length = (byte) (encodedBytes[indexBase + index] + lengthBase);
                }
            }
            if (length > 0) {
                int position = index + length - 2 + indexBase + (lengthFromTable ? 1 : 0);
                char current = (char) (firstChar + charBase);
                builder.append(current);
                for (int count = 1; count < length; count++) {
                    short delta;
                    if (encodedBytes != null) {
                        delta = (byte) (encodedBytes[position] + shift);
                    } else {
                        delta = (short) (encodedShorts[position] + shift);
                    }
                    current += delta ^ mask;
                    position--;
                    builder.append(current);
                }
            }
            return builder.toString();
        }
    }

    private static final class WindowViewAdEventListener implements IWindowViewAdListener {

        private static char[] encodedChars = {};

        private final AdEventConnector connector;
        private final boolean isReliable;

        WindowViewAdEventListener(AdEventConnector connector, boolean isReliable) {
            this.connector = connector;
            this.isReliable = isReliable;
        }

        @Override
        public final void onAdClicked(JSONObject adRecord, Object webView, Object extra, Object view) {
            forwardEvent(decode(false, "", new int[]{}).intern(), adRecord, (WebView) webView, extra,
                    (View) view);
        }

        @Override
        public final void onAdClickedFromJs(JSONObject adRecord, Object webView, Object extra, Object view) {
            forwardEvent(decode(false, "", new int[]{}).intern(), adRecord, (WebView) webView, extra,
                    (View) view);
        }

        @Override
        public final void onAdClosed(JSONObject adRecord, Object webView, Object view) {
            forwardEvent(decode(true, "", new int[]{}).intern(), adRecord, (WebView) webView, null,
                    (View) view);
        }

        @Override
        public final void onAdDisplayed(JSONObject adRecord, Object webView, Object view) {
            forwardEvent(decode(true, "", new int[]{}).intern(), adRecord, (WebView) webView, null,
                    (View) view);
        }

        @Override
        public final void onAdDisplayedExtra(JSONObject adRecord, Object webView, Object view) {
            forwardEvent(decode(true, "", new int[]{}).intern(), adRecord, (WebView) webView, null,
                    (View) view);
        }

        @Override
        public final void onCustomEvent(JSONObject adRecord, Object webView, Object view) {
            forwardEvent(decode(true, null, new int[]{}).intern(), adRecord, (WebView) webView, null,
                    (View) view);
        }

        @Override
        public final void onViewAttached(JSONObject adRecord, Object webView, Object view) {
            forwardEvent(decode(false, "", new int[]{}).intern(), adRecord, (WebView) webView, null,
                    (View) view);
        }

        @Override
        public final void onWebChromeClientEvent(JSONObject adRecord, Object webView, Object extra,
                                                 Object view) {
            forwardEvent(decode(true, null, new int[]{}).intern(), adRecord, (WebView) webView, extra,
                    (View) view);
        }

        private void forwardEvent(String event, JSONObject adRecord, WebView webView, Object extra,
                                  View view) {
            connector.dispatchEvent(decode(true, "", new int[]{}).intern() + event,
                    isReliable, false, Arrays.asList(adRecord, webView, extra, view));
        }

        // Decodes a slice of the table: low bits, rotation, optional reversal and a shift
        private static String decode(boolean reverse, String lowBits, int[] params) {
            try {
                byte[] bits = lowBits != null ? lowBits.getBytes("") : null;
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] chars = new char[length];
                System.arraycopy(encodedChars, start, chars, 0, length);
                char[] decoded;
                if (bits != null) {
                    decoded = new char[length];
                    char previous = '\0';
                    for (int index = 0; index < length; index++) {
                        if (bits[index] != 1) {
                            decoded[index] = (char) ((chars[index] << 1) - previous);
                        } else {
                            decoded[index] = (char) ((chars[index] << 1) + 1 - previous);
                        }
                        previous = decoded[index];
                    }
                } else {
                    decoded = chars;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(decoded, 0, copy, 0, length);
                    int tail = length - rotation;
                    System.arraycopy(copy, 0, decoded, tail, rotation);
                    System.arraycopy(copy, rotation, decoded, 0, tail);
                }
                char[] result;
                if (reverse) {
                    result = new char[length];
                    for (int index = 0; index < length; index++) {
                        result[index] = decoded[length - index - 1];
                    }
                } else {
                    result = decoded;
                }
                if (shift > 0) {
                    for (int index = 0; index < length; index++) {
                        result[index] -= params[2];
                    }
                }
                return new String(result);
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    private static final class ForegroundObserver extends ActivityLifecycleBase {

        private static char[] encodedChars = {};
        private static long cipherKey = 4225614066151841171L;

        private final AdEventConnector connector;
        private final List<String> trackedActivities;

        ForegroundObserver(AdEventConnector connector, List<String> trackedActivities) {
            this.connector = connector;
            this.trackedActivities = trackedActivities;
        }

        @Override
        public final void onAppSentToBackground(Activity activity) {
            final String event = decode(0, '\u64c9', 21).intern();
            final List<Object> data = Collections.<Object>singletonList(activity);
            dispatchEvent(event, true, data);
            connector.runOnConnectorThread(new SafeRunnable() {

                @Override
                public void safeRun() {
                    dispatchEvent(event, false, data);
                }
            });
        }

        @Override
        public final void onAppReturnedToForeground(Activity activity) {
            final String event = decode(21, '\u2017', 25).intern();
            final List<Object> data = Collections.<Object>singletonList(activity);
            dispatchEvent(event, true, data);
            connector.runOnConnectorThread(new SafeRunnable() {

                @Override
                public void safeRun() {
                    dispatchEvent(event, false, data);
                }
            });
        }

        @Override
        public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (isTracked(activity)) {
                final String event = decode(46, '\ua0ce', 17).intern();
                final List<Object> data = Arrays.<Object>asList(activity, savedInstanceState);
                dispatchEvent(event, true, data);
                connector.runOnConnectorThread(new SafeRunnable() {

                    @Override
                    public void safeRun() {
                        dispatchEvent(event, false, data);
                    }
                });
            }
        }

        @Override
        public final void onActivityStarted(Activity activity) {
            if (!isTracked(activity)) {
                return;
            }
            final String event = decode(63, '\0', 17).intern();
            final List<Object> data = Collections.<Object>singletonList(activity);
            dispatchEvent(event, true, data);
            connector.runOnConnectorThread(new SafeRunnable() {

                @Override
                public void safeRun() {
                    dispatchEvent(event, false, data);
                }
            });
        }

        @Override
        public final void onActivityResumed(Activity activity) {
            if (isTracked(activity)) {
                final String event = decode(80, '\u8e25', 17).intern();
                final List<Object> data = Collections.<Object>singletonList(activity);
                dispatchEvent(event, true, data);
                connector.runOnConnectorThread(new SafeRunnable() {

                    @Override
                    public void safeRun() {
                        dispatchEvent(event, false, data);
                    }
                });
            }
        }

        @Override
        public final void onActivityPaused(Activity activity) {
            if (!isTracked(activity)) {
                return;
            }
            final String event = decode(97, '\0', 16).intern();
            final List<Object> data = Collections.<Object>singletonList(activity);
            dispatchEvent(event, true, data);
            connector.runOnConnectorThread(new SafeRunnable() {

                @Override
                public void safeRun() {
                    dispatchEvent(event, false, data);
                }
            });
        }

        @Override
        public final void onActivityStopped(Activity activity) {
            if (isTracked(activity)) {
                final String event = decode(113, '\ua7ff', 17).intern();
                final List<Object> data = Collections.<Object>singletonList(activity);
                dispatchEvent(event, true, data);
                connector.runOnConnectorThread(new SafeRunnable() {

                    @Override
                    public void safeRun() {
                        dispatchEvent(event, false, data);
                    }
                });
            }
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            if (!isTracked(activity)) {
                return;
            }
            final String event = decode(130, '\0', 27).intern();
            final List<Object> data = Arrays.<Object>asList(activity, outState);
            dispatchEvent(event, true, data);
            connector.runOnConnectorThread(new SafeRunnable() {

                @Override
                public void safeRun() {
                    dispatchEvent(event, false, data);
                }
            });
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
            if (isTracked(activity)) {
                final String event = decode(157, '\0', 19).intern();
                final List<Object> data = Collections.<Object>singletonList(activity);
                dispatchEvent(event, true, data);
                connector.runOnConnectorThread(new SafeRunnable() {

                    @Override
                    public void safeRun() {
                        dispatchEvent(event, false, data);
                    }
                });
            }
        }

        private void dispatchEvent(String event, boolean isReliable, List<Object> data) {
            connector.dispatchEvent(decode(176, '\0', 18).intern() + event, isReliable, false, data);
        }

        // An empty list tracks every activity
        private boolean isTracked(Activity activity) {
            return trackedActivities.isEmpty()
                    || trackedActivities.contains(activity.getClass().getName());
        }

        // Decodes an entry of the encoded string table
        private static String decode(int offset, char mask, int length) {
            char[] result = new char[length];
            for (int index = 0; index < length; index++) {
                result[index] = (char) (int) (encodedChars[offset + index] ^ index * cipherKey ^ mask);
            }
            return new String(result);
        }
    }

}
