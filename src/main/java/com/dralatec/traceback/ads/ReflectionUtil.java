/*
 * Loads a broadcast manager class by reflection, gets an instance of it from a static method that
 * takes a Context, and registers or unregisters receivers on that instance. Every class and method
 * name is rebuilt at run time by decodeString. The object from invokeStaticWithContext is the one
 * the register and unregister calls expect. Reflection failures give null or are silently dropped.
 */
package com.dralatec.traceback.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class ReflectionUtil {

    /**
     * A null target tells invoke that the method is static. Only IllegalAccessException and
     * InvocationTargetException are caught, and either one makes the result null.
     */
    public static Object invokeStaticWithContext(Context context) {
        Object broadcastManager = null;
        try {
            Class broadcastClass = ReflectionUtil.loadBroadcastClass();
            Method getInstance = ClassLoading.findMethod(broadcastClass, decodeString((short)46, -121, 1562504794, -1408838020, (byte)0).intern(), Arrays.asList(new Object[]{context}));
            broadcastManager = getInstance.invoke(null, context);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return null;
        }

        return broadcastManager;
    }

    /**
     * The method is looked up on the manager's own class by name and argument list. A failed
     * registration is swallowed, so callers get no signal that the receiver is not attached.
     */
    public static void registerReceiver(Object broadcastManager, BroadcastReceiver receiver, IntentFilter filter) {
        try {
            final Method register = ClassLoading.findMethod(broadcastManager, decodeString((short)105, -121, 1562504805, -1408838009, (byte)0).intern(), Arrays.asList(new Object[]{receiver, filter}));
            register.invoke(broadcastManager, receiver, filter);
        } catch (IllegalAccessException | InvocationTargetException ignored) {
        }
    }

    /**
     * This mirrors registerReceiver with the receiver as the only argument, and reflection
     * failures are ignored in the same way.
     */
    public static void unregisterReceiver(Object broadcastManager, BroadcastReceiver receiver) {
        try {
            Method unregister = ClassLoading.findMethod(broadcastManager, decodeString((short)-58, -121, 1562504821, -1408838006, (byte)0).intern(), Arrays.asList(new Object[]{receiver}));
            unregister.invoke(broadcastManager, receiver);
        } catch (IllegalAccessException | InvocationTargetException e) {
        }
    }

    public static Class loadBroadcastClass() {
        Class broadcastClass = ClassLoading.loadClass(decodeString((short)97, -121, 1562504839, -1408838026, (byte)0).intern(), false);

        // The second name is tried only when the first load returns null. If both loads return
        // null, null is returned.
        if (broadcastClass == null) {
            broadcastClass = ClassLoading.loadClass(decodeString((short)27, -121, 1562504899, -1408838026, (byte)0).intern(), false);
        }

        return broadcastClass;
    }

    private static byte[] encodedBytes = {};

    private static short[] encodedShorts;

    private static int charBase = 1408838123;
    private static int lengthBase = 120;
    private static int offsetBase = -1562504794;

    // Decodes a string by walking the table backwards and accumulating character deltas
    private static String decodeString(short xor, int len, int offset, int salt, byte mask) {
        final StringBuilder rulebook = new StringBuilder();
        // Every caller passes -121 and lengthBase is 120, so max is -1 and the real length is read
        // from the table.
        int max = len + lengthBase;

        // a length of -1 means the real length is stored in the table
        boolean lengthStored = (max == -1);
        if (lengthStored) {
            if (encodedBytes == null) {
                max = (short) (encodedShorts[offsetBase + offset] + lengthBase);
            } else {
                max = (byte) (encodedBytes[offsetBase + offset] + lengthBase);
            }
        }

        if (max > 0) {
            // With offset 1562504794 and offsetBase -1562504794 the run starts at index 0, which
            // holds the length. So stop = max - 1, and the loop reads backwards down to index 1.
            int stop = offset + max - 2 + offsetBase + (lengthStored ? 1 : 0);
            // The first character comes from salt plus charBase. Each later character adds (entry
            // + xor) ^ mask to the one before it.
            char c = (char) (salt + charBase);
            rulebook.append(c);

            for (int i = 1; i < max; i++) {
                short step;
                if (encodedBytes != null) {
                    step = (byte) (encodedBytes[stop] + xor);
                } else {
                    step = (short) (encodedShorts[stop] + xor);
                }
                stop--;

                c += step ^ mask;
                rulebook.append(c);
            }
        }
        return rulebook.toString();
    }
}
