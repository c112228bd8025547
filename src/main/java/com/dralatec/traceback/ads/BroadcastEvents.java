package com.dralatec.traceback.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dralatec.traceback.LocalEvent;
import com.dralatec.traceback.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class encapsulates the functionality of sending local broadcast events.
 */
public class BroadcastEvents {

    // Map of argument key -> argument object.
    private static Map<String, Object> argumentStore = new HashMap<String, Object>();

    /**
     * Sends a local broadcast event to downstream recipients.
     *
     * @param context   non-null Android context object. Used to get the {@link BroadcastRegistry}
     * @param eventName non-null custom event name. Must match the event name that a {@link LocalEvent#onEvent(org.json.JSONObject, Object...)}
     *                  event listener was registered to. See {@link #registerReceiver(android.content.Context, String, LocalEvent)}
     * @param data      non-null {@link JSONObject} that holds the raw data to be sent alongside the event.
     *                  Set to an empty {@link JSONObject} if no data needs to be transmitted.
     * @param args      variable argument number which can hold ANY object.
     */
    public static void sendBroadcast(Context context, String eventName, JSONObject data,
                                     Object... args) {
        Intent intent = new Intent(eventName).putExtra(EncodedStrings.EXTRA_DATA, data.toString());
        if (args != null) {
            for (int index = 0; index < args.length; index++) {
                intent.putExtra(EncodedStrings.EXTRA_ARG_PREFIX + index, storeArgument(args[index], eventName));
            }
        }

        BroadcastRegistry.getInstance(context).send(intent);
    }

    // Map of event name + separator + argument key -> receivers still to be served.
    private static Map<String, Integer> pendingKeys = new HashMap<String, Integer>();

    // Counts the number of registration per event. Used to fill countdown timers correctly.
    private static Map<String, Integer> registrationCounts = new HashMap<String, Integer>();

    private static synchronized String storeArgument(Object arg, String event) {
        String key = UUID.randomUUID().toString();

        argumentStore.put(key, arg);
        pendingKeys.put(event + decode(0, '\0', 1).intern() + key,
                registrationCounts.get(event));

        return key;
    }

    private static synchronized Object loadArgument(String key) {
        return key != null ? argumentStore.get(key) : null;
    }

    /**
     * Registers a local broadcast event listener for the specified event name.
     *
     * @param context   non-null Android context object. Used to get the {@link BroadcastRegistry}
     * @param eventName non-null custom event name. Must match the event name that a {@link LocalEvent#onEvent(org.json.JSONObject, Object...)}
     *                  event listener was registered to. See {@link #registerReceiver(android.content.Context, String, LocalEvent)}
     * @param event     event listener that inherits from {@link LocalEvent}.
     */
    public static void registerReceiver(Context context, final String eventName,
                                        final LocalEvent event) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            // Encoded text of this receiver's log messages.
            private final char[] localChars = {};
            private final long localKeyMask = -7695806610571023767L;

            @Override
            public final void onReceive(Context context, final Intent intent) {
                String sep = decode(84, '\0', 1).intern();
                String tag = decode(0, '\u5720', 32).intern();

                LogUtils.LogDebug(tag, decode(32, '\0', 15).intern()
                        + intent.getAction() + decode(47, '\u5dfc', 13).intern() + intent.getExtras());

                JSONObject data = new JSONObject();
                List<String> argKeys = new ArrayList<String>();
                List<Object> args = new ArrayList<Object>();
                try {
                    String raw = intent.getStringExtra(EncodedStrings.EXTRA_DATA);
                    if (raw != null) {
                        data = new JSONObject(raw);
                    }

                    int index = 0;
                    while (true) {
                        String argKey = intent.getStringExtra(EncodedStrings.EXTRA_ARG_PREFIX
                                + index);
                        if (argKey == null) {
                            break;
                        }

                        argKeys.add(argKey);
                        Object arg = loadArgument(argKey);
                        args.add(arg);

                        LogUtils.LogDebug(tag, decode(60, '\uc20f', 13).intern()
                                + arg + decode(73, '\ubc39', 11).intern()
                                + argKey);

                        index++;
                    }

                    // Count down an invocation since the broadcast is done.
                    synchronized (BroadcastEvents.class) {
                        for (String argKey : argKeys) {
                            Integer invocationsLeft = pendingKeys.get(intent.getAction() + sep
                                    + argKey);
                            if (invocationsLeft != null && invocationsLeft != 1) {
                                pendingKeys.put(eventName + sep + argKey, invocationsLeft - 1);
                            } else {
                                // Last call to receiver complete, clean up.
                                argumentStore.remove(argKey);
                                pendingKeys.remove(eventName + sep + argKey);
                            }
                        }
                    }

                } catch (JSONException e) {
                    LogUtils.LogError(tag, decode(85, '\0', 39).intern() + eventName);
                    LogUtils.LogError(tag, decode(124, '\ua6e7', 8).intern()
                            + e.getLocalizedMessage());
                }

                try {
                    event.onEvent(data, args.toArray());
                } catch (Throwable e) {
                    try {
                        String ename = eventName;
                        if (ename.contains(sep)) {
                            ename = ename.substring(ename.indexOf(sep) + 1);
                        }

                        Logger.logDebug(tag, decode(132, '\u8d6e', 21).intern() + eventName,
                                decode(153, '\u2e39', 6).intern() + ename + decode(159, '\0', 1).intern(),
                                e);
                        LogUtils.LogError(tag, decode(132, '\u8d6e', 21).intern() + ename);
                        LogUtils.LogError(tag, decode(160, '\0', 8).intern(), e);
                    } catch (Exception ex) { /* unrelated exception */ }
                }
            }

            // Decodes an obfuscated string from this receiver's table.
            private String decode(int start, char keyOffset, int len) {
                char[] c = new char[len];

                for (int i = 0; i < len; i++) {
                    c[i] = (char) (localChars[start + i] ^ i * localKeyMask ^ keyOffset);
                }

                return new String(c);
            }
        };
        event.setBroadcastReceiver(receiver);
        BroadcastRegistry.getInstance(context).register(receiver, new IntentFilter(eventName));

        synchronized (BroadcastEvents.class) {
            Integer trackCount = registrationCounts.get(eventName);
            trackCount = (trackCount == null ? 0 : trackCount);
            registrationCounts.put(eventName, trackCount + 1);
        }

    }

    /**
     * Unregisters the specified event listener associated with its event name.
     *
     * See {@link #registerReceiver(android.content.Context, String, LocalEvent)} for registration.
     *
     * @param context Android context object. Used to get the {@link BroadcastRegistry}
     * @param event   event listener that inherits from {@link LocalEvent}. Must have been
     *                registered via {@link #registerReceiver(android.content.Context, String, LocalEvent)}
     *                prior to calling this function.
     */
    public static void unregisterReceiver(Context context, LocalEvent event) {
        List<IntentFilter> filters = BroadcastRegistry.getInstance(context).unregister(event.getBroadcastReceiver());

        synchronized (BroadcastEvents.class) {
            for (int index = 0; filters != null && index < filters.size(); index++) {
                String eventName = filters.get(index).getAction(0);
                registrationCounts.put(eventName, registrationCounts.get(eventName) - 1);
            }
        }
    }


    static void initTables() {

        chars = new char[]{':'};

        keyMask = 7205690692679157553L;


    }

    private static char[] chars;

    static

    { initTables(); }

    // Decodes an obfuscated string from the table.
    private static String decode(int start, char keyOffset, int len) {
        char[] c = new char[len];

        for (int i = 0; i < len; i++) {
            c[i] = (char) (chars[start + i] ^ i * keyMask ^ keyOffset);
        }

        return new String(c);
    }

    private static long keyMask;
}
