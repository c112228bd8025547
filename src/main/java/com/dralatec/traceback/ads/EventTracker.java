/*
 * Records tracking events and passes them to an EventDispatcher. trackEvent builds a key from
 * group and name, drops repeats unless forced or logging is enabled, samples by a percentage from
 * SyncManager, runs the payload through every registered expander and sends it. dispatchEvent
 * takes a JSON object that is already built, lets the expanders add to it, moves three fields into
 * a separate inner object and hands both to the dispatcher. Sent keys and expanders belong to each
 * instance, while the index, counter and key fields are static and shared by every instance and by
 * decrypt.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.ConnectorEventExpander;
import com.dralatec.traceback.LogUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Event tracker for the connector SDK. Expands events, deduplicates them,
 * samples them and hands them to the dispatcher.
 */
public class EventTracker {

    /**
     * Set once in the constructor and used by both dispatchEvent and trackEvent.
     */
    private EventDispatcher dispatcher;

    /**
     * Keys of events already tracked; nothing in this class removes entries, and the set also
     * serves as the lock that keeps the check-then-add in trackEvent atomic.
     */
    private Set<String> sentKeys = new HashSet<String>();
    /**
     * A set, so registering the same expander twice keeps one entry; iteration order is not
     * defined.
     */
    private Set<ConnectorEventExpander> expanders = new HashSet<ConnectorEventExpander>();
    private static int index = 1;
    private static int counter = 0;
    /**
     * Subtracted from every char in decrypt after the shift is added.
     */
    private static int key = 123;
    
    public EventTracker(EventDispatcher eventDispatcher) {
        this.dispatcher = eventDispatcher;
    }

    final void dispatchEvent(String eventName, JSONObject data) {
        // Expansion runs first, so fields that expanders add can also be moved into the inner
        // object below.
        expandData(eventName, data);

        JSONObject inner = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key instead of failing, so a field
            // absent from data stays absent from inner; a JSONException stops the moves early, and
            // whatever was moved so far is still dispatched.
            inner.put(EncodedStrings.decodedString018, data.remove(EncodedStrings.decodedString018));
            inner.put(EncodedStrings.decodedString017, data.remove(EncodedStrings.decodedString017));
            inner.put(EncodedStrings.decodedString019, data.remove(EncodedStrings.decodedString019));
        } catch (JSONException e) {
            dispatcher.dispatchEvent(eventName, data, inner);
            return;
        }

        int i = index + 41;
        counter = i % 128;
        if (i % 2 != 0) {
        }

        dispatcher.dispatchEvent(eventName, data, inner);
    }

    private void expandData(String eventName, JSONObject data) {
        // Iterates a copy, so an expander that registers another expander during the call cannot
        // break the running iteration.
        Iterator it = new HashSet(expanders).iterator();
        while (it.hasNext()) {
            int i = counter + 97;
            index = i % 128;
            if (i % 2 == 0) {
                JSONObject dataToExpand = ((ConnectorEventExpander) it.next()).getDataToExpand(eventName, data);
                int i1 = 61 / 0;
            } else {
                JSONObject expansion = ((ConnectorEventExpander) it.next()).getDataToExpand(eventName, data);
                // A null result means this expander adds nothing; otherwise its fields are merged
                // with data through JsonUtils.mergeJson.
                if (expansion != null) {
                    JsonUtils.mergeJson(data, expansion);
                    int i2 = index + 93;
                    counter = i2 % 128;
                    if (i2 % 2 != 0) {
                    }
                }
            }
        }
    }

    /**
     * Extras are always null here; whether force is true depends on the parity of the shared index
     * field, not on the arguments.
     */
    public final void track(String event, String name, String group, String value) {
        int i = index + 51;
        counter = i % 128;
        if (i % 2 != 0) {
            trackEvent(event, name, group, value, null, true);
        } else {
            trackEvent(event, name, group, value, null, false);
        }

        int i2 = counter + 45;
        index = i2 % 128;
        int i3 = i2 % 2;
    }

    public final void trackEvent(String event, String name, String group, String value, JSONObject extras, boolean force) {
        synchronized (sentKeys) {
            // The key uses only group and name, so a repeat with a different event or value still
            // counts as a duplicate.
            String sentKey = group + decrypt(1, 181, 1, "", true).intern() + name;
            if (!sentKeys.contains(sentKey) || force || SyncManager.getInstance().isLoggingEnabled()) {
                // The key is recorded even for forced sends, so a forced call suppresses later
                // unforced calls with the same group and name.
                sentKeys.add(sentKey);
            } else {
                return;
            }
        }

        // Math.random()*100 lies in [0,100), so a percent of 25 passes about a quarter of events,
        // 0 or less passes none and 100 or more passes all; test mode always passes. The key is
        // already stored, so a dropped event is not retried on the next identical call.
        if (Math.random() * 100.0d < (!SyncManager.getInstance().isTestMode() ? SyncManager.getInstance().getErrorSamplingPercent() : 100.0d)) {
            JSONObject payload = EventDispatcher.buildPayload(event, name, group, value, extras);
            // Expanders receive the same event name that is used for sending.
            expandData(decrypt(6, 232, 8, "", true).intern(), payload);
            dispatcher.sendEvent(decrypt(6, 232, 8, "", true).intern(), payload);
            return;
        }

        // Reached only when sampling drops the event, which is then logged at debug level instead
        // of sent.
        LogUtils.LogDebug(decrypt(18, 212, 18, "", true).intern(), decrypt(24, 218, 49, "", true).intern());
    }

    /**
     * Expanders added here apply to later dispatchEvent and trackEvent calls; an expansion already
     * in progress keeps iterating its own copy.
     */
    public final void addExpander(ConnectorEventExpander expander) {
        int i = index + 57;
        counter = i % 128;
        int i2 = i % 2;
        expanders.add(expander);

        int i3 = index + 109;
        counter = i3 % 128;
        if (i3 % 2 != 0) {
            ((EventTracker) null).superHashCode();
        }
    }

    // Shifts, rotates and optionally reverses the chars of source.
    private static String decrypt(int rotation, int shift, int length, String source, boolean reverse) {
        int i4 = counter + 73;
        index = i4 % 128;
        int i5 = i4 % 2;
        char[] sourceChars = source != null ? source.toCharArray() : null;
        char[] chars = new char[length];
        // Each char becomes source char plus shift minus key, wrapping modulo 65536; for example
        // 'A' (65) with shift 181 and key 123 gives 65 + 181 - 123 = 123. Source must hold at
        // least length chars.
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (sourceChars[i] + shift);
            chars[i] = (char) (chars[i] - key);
        }
        // Rotates left by rotation places: the first rotation chars move to the end, so abcd with
        // rotation 1 becomes bcda. A rotation larger than length makes arraycopy throw.
        if (rotation > 0) {
            int i6 = counter + 13;
            index = i6 % 128;
            int i7 = i6 % 2;
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            System.arraycopy(copy, 0, chars, length - rotation, rotation);
            System.arraycopy(copy, rotation, chars, 0, length - rotation);
        }
        // Reversal runs after rotation, so bcda becomes adcb.
        if (reverse) {
            char[] reversed = new char[length];
            int i8 = counter + 25;
            index = i8 % 128;
            int i9 = i8 % 2;
            for (int i = 0; i < length; i++) {
                reversed[i] = chars[(length - i) - 1];
            }
            chars = reversed;
        }
        return new String(chars);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
