/*
 * Wraps an ad listener so that each ad event is first given a tracking key and an advertising id,
 * then logged at debug level with an event label, and then passed on. Events go to the listener
 * set through setListener, or to a built-in listener whose methods do nothing when none is set.
 * All eight callbacks follow the same three steps: decorate, log, forward. Subclasses supply the
 * tracking key for an ad through getTrackingKey. The incoming event object is changed in place,
 * and that same object is what the receiving listener gets.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAdListener;
import com.dralatec.traceback.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractAdListener<K, T> implements IAdListener<K, T> {
    /**
     * Receives forwarded events; null until setListener is called, and it may be set back to null.
     */
    private IAdListener<K, T> listener;
    /**
     * Fallback with empty bodies, so forwarding always has a target and the callbacks need no
     * separate null check.
     */
    private IAdListener<K, T> defaultListener;

    public AbstractAdListener() {
        defaultListener = new IAdListener<K, T>() {
            public final void onAdDisplayed(JSONObject event, K view, T ad) {
            }

            public final void onAdDisplayedExtra(JSONObject event, K view, T ad) {
            }

            public final void onAdClickedFromJs(JSONObject event, K view, Object clickedView, T ad) {
            }

            public final void onAdClicked(JSONObject event, K view, Object clickedView, T ad) {
            }

            public final void onAdClosed(JSONObject event, K view, T ad) {
            }

            public final void onViewAttached(JSONObject event, K view, T ad) {
            }

            public final void onWebChromeClientEvent(JSONObject event, K view, Object originalWebView, T ad) {
            }

            public final void onCustomEvent(JSONObject event, K view, T ad) {
            }
        };
    }

    /**
     * Each callback reads the field when it runs, so events after this call go to the new
     * listener.
     */
    public final void setListener(IAdListener<K, T> listener) {
        this.listener = listener;
    }

    /**
     * The forwarding condition reduces to listener != null: the set listener is used when present,
     * and defaultListener otherwise.
     */
    public void onAdDisplayed(JSONObject event, K view, T ad) {
        // decorate returns the same object it was given, so trackedEvent and event refer to one
        // JSONObject.
        JSONObject trackedEvent = decorate(event, ad);
        logEvent(decodeString('\0', 13, 0).intern(), trackedEvent);
        (((int) (!((this.listener != null) ^ true) ? 1 : 0)) != 0 ? this.listener : this.defaultListener).onAdDisplayed(trackedEvent, view, ad);
    }

    public void onAdDisplayedExtra(JSONObject event, K view, T ad) {
        JSONObject trackedEvent = decorate(event, ad);
        logEvent(decodeString('\0', 19, 13).intern(), trackedEvent);
        (((int) (this.listener != null ? 1 : 0)) != 0 ? this.listener : this.defaultListener).onAdDisplayedExtra(trackedEvent, view, ad);
    }

    public void onAdClickedFromJs(JSONObject event, K view, Object clickedView, T ad) {
        JSONObject trackedEvent = decorate(event, ad);
        logEvent(decodeString('\u7b01', 11, 32).intern(), trackedEvent);
        (((int) (!((this.listener != null) ^ true) ? 1 : 0)) != 0 ? this.listener : this.defaultListener).onAdClickedFromJs(trackedEvent, view, clickedView, ad);
    }

    public void onAdClicked(JSONObject event, K view, Object clickedView, T ad) {
        JSONObject trackedEvent = decorate(event, ad);
        logEvent(decodeString('\u5f13', 19, 43).intern(), trackedEvent);
        (((int) (this.listener != null ? 1 : 0)) != 0 ? this.listener : this.defaultListener).onAdClicked(trackedEvent, view, clickedView, ad);
    }

    public void onAdClosed(JSONObject event, K view, T ad) {
        JSONObject trackedEvent = decorate(event, ad);
        logEvent(decodeString('\u4c28', 9, 62).intern(), trackedEvent);
        (((int) (!((this.listener != null) ^ true) ? 1 : 0)) != 0 ? this.listener : this.defaultListener).onAdClosed(trackedEvent, view, ad);
    }

    public void onViewAttached(JSONObject event, K view, T ad) {
        JSONObject trackedEvent = decorate(event, ad);
        logEvent(decodeString('\ubae1', 14, 71).intern(), trackedEvent);
        (((int) (!((this.listener != null) ^ true) ? 1 : 0)) != 0 ? this.listener : this.defaultListener).onViewAttached(trackedEvent, view, ad);
    }

    public void onWebChromeClientEvent(JSONObject event, K view, Object originalWebView, T ad) {
        JSONObject trackedEvent = decorate(event, ad);
        logEvent(decodeString('\0', 10, 85).intern(), trackedEvent);
        (((int) (!((this.listener != null) ^ true) ? 1 : 0)) != 0 ? this.listener : this.defaultListener).onWebChromeClientEvent(trackedEvent, view, originalWebView, ad);
    }

    /**
     * The forwarding condition here is written the other way round, as listener == null choosing
     * defaultListener, but the outcome matches the other callbacks.
     */
    public void onCustomEvent(JSONObject event, K view, T ad) {
        JSONObject trackedEvent = decorate(event, ad);
        logEvent(decodeString('\uccd3', 13, 95).intern(), trackedEvent);
        (((int) (!((this.listener == null) ^ true) ? 1 : 0)) != 0 ? this.defaultListener : this.listener).onCustomEvent(trackedEvent, view, ad);
    }

    /**
     * The message is the concrete subclass name, a short decoded separator and the event label,
     * and the decorated JSON is passed as a third argument under a decoded tag.
     */
    private void logEvent(String eventType, JSONObject trackedEvent) {
        LogUtils.LogDebug(decodeString('\0', 21, 108).intern(), getClass().getName() + decodeString('\0', 3, 129).intern() + eventType, trackedEvent);
    }

    // Adds the tracking key and the advertising id to the event unless it already has them.
    private JSONObject decorate(JSONObject event, T ad) {
        // A JSONException is logged and not rethrown, so the event is still returned and
        // forwarded, possibly without one or both fields.
        try {
            // Values already present are kept, so a caller that set the key or id itself is not
            // overwritten, and decorating the same object again adds nothing.
            if (!event.has(EncodedStrings.decodedString046)) {
                event.put(EncodedStrings.decodedString046, getTrackingKey(ad));
            }

            if (!(event.has(EncodedStrings.decodedString050))) {
                event.put(EncodedStrings.decodedString050, AdIdUtils.getAdvertisingId());
            }
        } catch (JSONException e) {
            LogUtils.LogError(decodeString('\0', 21, 108).intern(), decodeString('\0', 25, 132).intern(), e);
        }
        return event;
    }

    /**
     * Called by decorate for every event, and its result becomes the stored key value.
     */
    protected abstract String getTrackingKey(T t);

    private static long keyMask;
    private static int stateIndex;
    private static int counter = 1;
    private static char[] charTable;

    static {
        AbstractAdListener.counter = 1;
        AbstractAdListener.stateIndex = 0;
        AbstractAdListener.keyMask = -9045731425873619720L;
        AbstractAdListener.charTable = new char[]{};
    }

    // Decodes a string from the character table, starting at the given offset.
    private static String decodeString(char key, int length, int offset) {
        char[] chars;
        int index;
        // Each call advances counter and stateIndex modulo 128, and their parity chooses the
        // starting index here and the branch taken for each character below.
        int state = AbstractAdListener.stateIndex + 29;
        AbstractAdListener.counter = state % 128;
        if (state % 2 == 0) {
            chars = new char[length];
            index = 1;
        }
        else {
            chars = new char[length];
            index = 0;
        }

        while (index < length) {
            int nextState = AbstractAdListener.counter + 113;
            AbstractAdListener.stateIndex = nextState % 128;
            if (nextState % 2 != 0) {
                chars[index] = (char) ((charTable[offset >>> index] ^ (index & AbstractAdListener.keyMask)) / key);
                index += 70;
            }
            else {
                // In this branch each output char is the table char at offset + index, XORed with
                // index times keyMask and with key, and then narrowed to 16 bits.
                chars[index] = (char) (charTable[offset + index] ^ index * AbstractAdListener.keyMask ^ key);
                index++;
            }
        }

        return new String(chars);
    }
}
