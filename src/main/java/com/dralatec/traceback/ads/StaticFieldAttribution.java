/*
 * Reports the non-null values of one class's static String fields, read by reflection and keyed by
 * field name. load posts the read to the main looper, so readStaticStrings and the listener's
 * onResult both run there, with the network name, the map and a null third argument.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dralatec.traceback.SafeRunnable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Attribution of an SDK that the tracker finds by one class: reports that class's static string
 * fields, once, on the main thread, under the network's name.
 */
class StaticFieldAttribution implements AttributionLoader {
    private final String network;
    private final Class sdkClass;

    StaticFieldAttribution(String network, Class sdkClass) {
        this.network = network;
        this.sdkClass = sdkClass;
    }

    @Override
    public final void load(Context context, final ResultListener listener) {
        new Handler(Looper.getMainLooper()).post(new SafeRunnable() {
            @Override
            public final void safeRun() throws Exception {
                listener.onResult(network, readStaticStrings(), null);
            }
        });
    }

    final Map<String, String> readStaticStrings() throws IllegalAccessException {
        Map<String, String> values = new HashMap<>();
        for (Field field : sdkClass.getDeclaredFields()) {
            // getDeclaredFields returns only fields declared on sdkClass itself, not inherited
            // ones, and the exact type check skips fields typed Object even when they hold a
            // String.
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
                // Needed so private fields can be read; get(null) works because the field is
                // static.
                field.setAccessible(true);
                Object value = field.get(null);
                // Unset fields are left out rather than mapped to null.
                if (value != null) {
                    values.put(field.getName(), (String) value);
                }
            }
        }
        return values;
    }
}
