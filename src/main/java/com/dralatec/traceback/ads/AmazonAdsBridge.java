/*
 * Exposes an ads SDK to a script layer through the ScriptBridge base. It reports the SDK version,
 * resolves class names to SDK classes and to its own wrapper classes, and builds a map of
 * script-callable handlers. Two handlers wrap an AdListener or AdActivityAdapter so that each SDK
 * callback is first reported through owner.forwardEvent to a CallSink and then passed to the
 * wrapped object. Names, patterns and event names are built at run time by decode helpers from
 * static key tables. Static counter pairs are advanced on most calls, and the parity of each new
 * sum selects between branches.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.content.res.Configuration;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdActivity;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.InterstitialAd;
import com.amazon.device.ads.ModelessInterstitialAd;
import com.amazon.device.ads.SoomlaBridge;
import com.dralatec.traceback.IAgent;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Script bridge for the ads SDK. Instances are created with a name and an IAgent. Their handler
 * map and class lookup are consumed by the ScriptBridge base.
 */
@SuppressWarnings("unused")
public final class AmazonAdsBridge extends ScriptBridge {
    /**
     * Passes name and agent to ScriptBridge unchanged. This class keeps no per-instance state of
     * its own beyond what the base holds.
     */
    public AmazonAdsBridge(String name, IAgent agent)
    {
        super(name, agent);
    }

    /**
     * @return the version part extracted from {@link #getFullSdkVersion()}
     */
    @Override
    public final String getSdkVersion()
    {
        // Most methods advance the static pair the same way: add a constant to one counter, store
        // the sum modulo 128 in the other, and branch on the sum's parity. For example, with
        // callIndex 0 the sum is 115, so lastIndex becomes 115 and the odd parity takes the else
        // branch.
        int int0 = callIndex + 115;
        lastIndex = int0 % 128;
        int parity = int0 % 2;
        String fullVersion;
        Matcher matcher;
        if (parity == 0)
        {
            fullVersion = getFullSdkVersion();
            // The pattern text is decoded from the key table starting at index 0, with length 25
            // in this branch and 13 in the other, so parity decides which pattern is tried.
            // matches() requires the whole version string to match, and capture group 1 becomes
            // the result.
            matcher = Pattern.compile(decode(0, '\u4e55', 25).intern()).matcher(fullVersion);
            if (matcher.matches())
            {
                return matcher.group(1);
            }
        }
        else
        {
            fullVersion = getFullSdkVersion();
            matcher = Pattern.compile(decode(0, '\u4e55', 13).intern()).matcher(fullVersion);
            if (matcher.matches())
            {
                return matcher.group(1);
            }
        }
        // no match: fall back to the last separated segment
        String[] split = fullVersion.split(decode(13, '\000', 1).intern());
        // Used when the chosen pattern does not match. The decoded separator is a regex for split,
        // and the last segment is returned. If the separator does not occur, the whole version
        // string comes back. split drops trailing empty segments, so a version ending in the
        // separator returns the segment before it. A version made only of separators yields an
        // empty array, and index -1 throws.
        String result = split[split.length - 1];
        // Counter update after the result is chosen. The returned value does not depend on it.
        int int1 = callIndex + 1;
        lastIndex = int1 % 128;
        if (int1 % 2 == 0)
        {
            try
            {
                int unused = 10 / 0;
                return result;
            }
            catch (Throwable e)
            {
                throw e;
            }
        }
        return result;
    }

    /**
     * @return version string reported by AdRegistration
     */
    @Override
    public final String getFullSdkVersion()
    {
        // Both branches read the version from AdRegistration.getVersion(). The parity of lastIndex
        // + 39 chooses the path, and the sum modulo 128 is stored in callIndex.
        int int0 = lastIndex + 39;
        callIndex = int0 % 128;
        String version;
        if (int0 % 2 != 0)
        {
            version = AdRegistration.getVersion();
            try
            {
                ((AmazonAdsBridge) null).superHashCode();
            }
            catch (Throwable e)
            {
                throw e;
            }
        }
        else
        {
            version = AdRegistration.getVersion();
        }
        // Advances the counters again before returning the version read above.
        int int1 = lastIndex + 49;
        callIndex = int1 % 128;
        int parity = int1 % 2;
        return version;
    }

    @Override
    final Class loadClassFallback(String className)
    {
        // Class lookup runs in two stages. The hash switch narrows the candidate, and equals()
        // then confirms it, because different strings can share a hash code. index stays -1 when
        // nothing is confirmed.
        int index = -1;
        int hashCode = className.hashCode();
        switch (hashCode)
        {
        case -2007616762:
            // Each case compares against an interned string decoded from the key table. A hash
            // match alone never sets index.
            if (className.equals(decode(64, '\0', 30).intern()))
            {
                int int0 = callIndex + 17;
                lastIndex = int0 % 128;
                int parity = int0 % 2;
                index = 3;
            }
            break;
        case -1856278195:
            if (className.equals(decode(56, '\u7c60', 8).intern()))
            {
                index = 2;
            }
            break;
        case -1836618638:
            if (className.equals(decode(14, '\u3ebd', 10).intern()))
            {
                index = 0;
            }
            break;
        case -1244093461:
            if (className.equals(decode(24, '\0', 32).intern()))
            {
                index = 1;
            }
            break;
        case 2115:
            if (className.equals(decode(94, '\ud501', 2).intern()))
            {
                index = 4;
            }
            break;
        case 297297259:
            if (className.equals(decode(110, '\0', 22).intern()))
            {
                index = 6;
            }
            break;
        case 320151695:
            if (!className.equals(decode(96, '\u571e', 14).intern()))
            {
                break;
            }
            index = 5;
            break;
        case 783849221:
            if (!className.equals(decode(191, '\u51a0', 12).intern()))
            {
                break;
            }
            index = 12;
            break;
        case 930237053:
            if (className.equals(decode(174, '\0', 17).intern()))
            {
                // The parity of lastIndex + 95 chooses between two index values. The chosen value
                // then goes through the second switch like any other.
                int int0 = lastIndex + 95;
                callIndex = int0 % 128;
                index = int0 % 2 != 0 ? 67 : 11;
            }
            break;
        case 1036908700:
            if (className.equals(decode(132, '\0', 14).intern()))
            {
                // The index depends on the parity of callIndex + 63. For example, callIndex 0
                // gives 63, which is odd, so index 7 is chosen and AdRegistration is returned.
                int int0 = callIndex + 63;
                lastIndex = int0 % 128;
                index = int0 % 2 == 0 ? 16 : 7;
            }
            break;
        case 1165508119:
            if (className.equals(decode(164, '\0', 10).intern()))
            {
                int int0 = callIndex + 117;
                lastIndex = int0 % 128;
                index = int0 % 2 == 0 ? 120 : 10;
            }
            break;
        case 1561344470:
            if (className.equals(decode(146, '\u8a3b', 12).intern()))
            {
                index = 8;
            }
            break;
        case 1626778063:
            if (className.equals(decode(203, '\0', 19).intern()))
            {
                index = 13;
            }
            break;
        case 1955869213:
            if (!className.equals(decode(158, '\u38e4', 6).intern()))
            {
                break;
            }
            index = 9;
            break;
        default:
            break;
        }
        // Maps the index to a class. Indexes 0 and 1 both give AdActivity, and 2 and 3 both give
        // AdLayout. An index of -1, or any value without a case here, returns null, so callers
        // must handle a null class.
        switch (index)
        {
        case 0:
        case 1:
            return AdActivity.class;
        case 2:
        case 3:
            return AdLayout.class;
        case 4:
            return Ad.class;
        case 5:
            return InterstitialAd.class;
        case 6:
            return ModelessInterstitialAd.class;
        case 7:
            return AdRegistration.class;
        case 8:
            return AdProperties.class;
        case 9:
            return AdProperties.AdType.class;
        case 10:
            return AdListener.class;
        case 11:
            // Lets the script side refer to the adapter interface that ActivityAdapterWrapper
            // implements.
            return AdActivity.AdActivityAdapter.class;
        case 12:
            // The bridge's own wrapper types are resolvable here too, so scripts can name them
            // like SDK classes.
            return AdListenerWrapper.class;
        case 13:
            return ActivityAdapterWrapper.class;
        default:
            return null;
        }
    }

    /**
     * @return handlers keyed by their encoded names
     */
    @Override
    final Map<String, ScriptBridge.ScriptFunction> createHandlers()
    {
        // Handlers are keyed by decoded, interned names. The map is built fresh on each call and
        // returned to the base class.
        Map<String, ScriptBridge.ScriptFunction> map = new HashMap<>();
        // Ignores its arguments and returns the app key from SoomlaBridge.getAppKey(). Both parity
        // paths read the same value.
        map.put(decode(222, '\u21e6', 15).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> list, CallSink callSink)
            {
                int int0 = callIndex + 79;
                lastIndex = int0 % 128;
                String value;
                if (int0 % 2 == 0)
                {
                    value = SoomlaBridge.getAppKey();
                    try
                    {
                        ((AmazonAdsBridge) null).superHashCode();
                    }
                    catch (Throwable e)
                    {
                        throw e;
                    }
                }
                else
                {
                    value = SoomlaBridge.getAppKey();
                }
                int int1 = callIndex + 77;
                lastIndex = int1 % 128;
                int parity = int1 % 2;
                return value;
            }
        });
        // Expects the first list element to be a String. A non-String argument throws
        // ClassCastException, a null one throws NullPointerException at hashCode(), and an empty
        // list throws IndexOutOfBoundsException.
        map.put(decode(237, '\u3a88', 13).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> list, CallSink callSink)
            {
                // maps an encoded ad type name to its AdProperties.AdType
                String typeName = (String) list.get(0);
                int index = -1;
                switch (typeName.hashCode())
                {
                case -1386349364:
                    if (typeName.equals(decode(306, '\0', 30).intern()))
                    {
                        index = 0;
                    }
                    break;
                case -751287757:
                    if (!typeName.equals(decode(416, '\u9437', 39).intern()))
                    {
                        break;
                    }
                    index = 4;
                    break;
                case 637293896:
                    // This name maps to index 2 or 3 depending on the parity of callIndex + 17.
                    // For example, callIndex 0 gives 17, which is odd, so index 3 is chosen and
                    // INTERSTITIAL is returned.
                    if (typeName.equals(decode(386, '\u4be4', 30).intern()))
                    {
                        int int1 = callIndex + 17;
                        lastIndex = int1 % 128;
                        if (int1 % 2 == 0)
                        {
                            index = 2;
                            break;
                        }
                        index = 3;
                    }
                    break;
                case 787808173:
                    if (typeName.equals(decode(336, '\0', 25).intern()))
                    {
                        index = 1;
                    }
                    break;
                case 787808174:
                    if (typeName.equals(decode(361, '\0', 25).intern()))
                    {
                        index = 2;
                    }
                    break;
                default:
                    break;
                }
                // Translates the index into an AdType constant. Names that match nothing reach the
                // default case and yield null instead of throwing.
                switch (index)
                {
                case 0:
                    return AdProperties.AdType.IMAGE_BANNER;
                case 1:
                    return AdProperties.AdType.MRAID_1;
                case 2:
                {
                    AdProperties.AdType type = AdProperties.AdType.MRAID_2;
                    int int2 = lastIndex + 9;
                    callIndex = int2 % 128;
                    if (int2 % 2 != 0)
                    {
                        try
                        {
                            int unused = ((Object[]) null).length;
                            return type;
                        }
                        catch (Throwable e)
                        {
                            throw e;
                        }
                    }
                    return type;
                }
                case 3:
                    return AdProperties.AdType.INTERSTITIAL;
                case 4:
                    return AdProperties.AdType.MODELESS_INTERSTITIAL;
                default:
                {
                    int int2 = lastIndex + 25;
                    callIndex = int2 % 128;
                    if (int2 % 2 != 0)
                    {
                        try
                        {
                            ((AmazonAdsBridge) null).superHashCode();
                            return null;
                        }
                        catch (Throwable e)
                        {
                            throw e;
                        }
                    }
                    return null;
                }
                }
            }
        });
        // Takes an Ad and an AdListener from positions 0 and 1 and installs the listener on the
        // ad. The handler returns null, so the script receives no value.
        map.put(decode(250, '\0', 13).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> list, CallSink callSink)
            {
                // The casts fail with ClassCastException when the script passes arguments in
                // another order or of other types.
                Ad ad = (Ad) list.get(0);
                AdListener listener = (AdListener) list.get(1);
                int int0 = lastIndex + 89;
                callIndex = int0 % 128;
                if (int0 % 2 == 0)
                {
                    ad.setListener(listener);
                }
                else
                {
                    ad.setListener(listener);
                    try
                    {
                        ((AmazonAdsBridge) null).superHashCode();
                    }
                    catch (Throwable e)
                    {
                        throw e;
                    }
                }
                int int1 = callIndex + 79;
                lastIndex = int1 % 128;
                int parity = int1 % 2;
                return null;
            }
        });
        // Wraps the listener so that every callback is reported through this call's CallSink
        // before the listener runs. A null listener is accepted, because the wrapper checks
        // wrapped before delegating.
        map.put(decode(263, '\ub772', 18).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> list, CallSink callSink)
            {
                AdListener listener = (AdListener) list.get(0);
                AdListenerWrapper wrapper = new AdListenerWrapper(listener, callSink);
                int int0 = lastIndex + 75;
                callIndex = int0 % 128;
                if (int0 % 2 != 0)
                {
                    try
                    {
                        ((AmazonAdsBridge) null).superHashCode();
                        return wrapper;
                    }
                    catch (Throwable e)
                    {
                        throw e;
                    }
                }
                return wrapper;
            }
        });
        // Same pattern as above for an activity adapter. Events go to the sink of the call that
        // created the wrapper.
        map.put(decode(281, '\u2df6', 25).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> list, CallSink callSink)
            {
                AdActivity.AdActivityAdapter adapter = (AdActivity.AdActivityAdapter) list.get(0);
                ActivityAdapterWrapper wrapper = new ActivityAdapterWrapper(adapter, callSink);
                int int0 = callIndex + 81;
                lastIndex = int0 % 128;
                int parity = int0 % 2;
                return wrapper;
            }
        });
        // A final counter update before the map is returned. The map contents do not depend on it.
        int int0 = callIndex + 109;
        lastIndex = int0 % 128;
        if (int0 % 2 != 0)
        {
            return map;
        }
        try
        {
            int unused = ((Object[]) null).length;
            return map;
        }
        catch (Throwable e)
        {
            throw e;
        }
    }

    // XORs a slice of the key table with the position-scaled seed and the given key
    private static String decode(int start, char key, int length)
    {
        // One output char is produced per position, so the result length always equals length. A
        // length of 0 returns an empty string without reading the table.
        char[] chars = new char[length];
        for (int pos = 0; pos < length; pos++)
        {
            int int3 = callIndex + 11;
            lastIndex = int3 % 128;
            int parity = int3 % 2;
            // The long term pos * scrambleSeed may overflow, but the cast keeps only its low 16
            // bits. At pos 0 the seed term is 0, so the char is scrambleKeys[start] ^ key. start +
            // length must not exceed the table length, or an ArrayIndexOutOfBoundsException is
            // thrown.
            chars[pos] = (char) (int) (scrambleKeys[start + pos] ^ pos * scrambleSeed ^ key);
            int int4 = lastIndex + 93;
            callIndex = int4 % 128;
            int parity2 = int4 % 2;
        }

        // The caller interns the result, so repeated decodes of the same slice share one String
        // instance.
        String ret = new String(chars);
        int int2 = lastIndex + 93;
        callIndex = int2 % 128;
        if (int2 % 2 == 0)
        {
            return ret;
        }
        try
        {
            ((AmazonAdsBridge) null).superHashCode();
            return ret;
        }
        catch (Throwable e)
        {
            throw e;
        }
    }

    /**
     * Source table for the outer decode. Every caller addresses a slice of it by a start and
     * length pair.
     */
    private static char[] scrambleKeys = { };
    /**
     * Multiplied by the position within a slice, so the same table value decodes differently at
     * different offsets.
     */
    private static long scrambleSeed = 7700869885278820788L;
    /**
     * Static and shared by every bridge instance and by decode. Each update stores a sum modulo
     * 128 of non-negative values, so it stays within 0 to 127.
     */
    private static int callIndex;
    /**
     * Partner counter to callIndex. Most updates read one counter and write the other. It starts
     * at 1, while callIndex starts at 0.
     */
    private static int lastIndex = 1;

    // Wraps an AdActivityAdapter, reporting every callback before delegating to it
    class ActivityAdapterWrapper
        implements AdActivity.AdActivityAdapter, ValueSource
    {
        /**
         * Stores the adapter and the sink. The adapter may be null, in which case events are still
         * reported but nothing is delegated.
         */
        ActivityAdapterWrapper(AdActivity.AdActivityAdapter adapter, CallSink callSink)
        {
            wrapped = adapter;
            callback = callSink;
        }

        @Override
        public void setActivity(Activity activity)
        {
            // The event is reported before the wrapped adapter runs, so the sink sees it even when
            // wrapped is null. The activity is forwarded as the event's only argument.
            owner.forwardEvent(this, callback, decode(0, '\0', 29).intern(), activity);
            if (wrapped != null)
            {
                int int0 = activityIndex + 59;
                activityCounter = int0 % 128;
                int parity = int0 % 2;
                wrapped.setActivity(activity);
            }
            int int1 = activityCounter + 51;
            activityIndex = int1 % 128;
            int parity = int1 % 2;
        }

        @Override
        public void preOnCreate()
        {
            // Lifecycle events without parameters call forwardEvent with only the event name after
            // the sink.
            owner.forwardEvent(this, callback, decode(29, '\u5c76', 29).intern());
            if (wrapped != null)
            {
                int int0 = activityCounter + 91;
                activityIndex = int0 % 128;
                if (int0 % 2 != 0)
                {
                    wrapped.preOnCreate();
                }
                else
                {
                    wrapped.preOnCreate();
                    try
                    {
                        int unused = 8 / 0;
                    }
                    catch (Throwable e)
                    {
                        throw e;
                    }
                }
            }
            int int1 = activityCounter + 85;
            activityIndex = int1 % 128;
            if (int1 % 2 != 0)
            {
                return;
            }
            try
            {
                ((ActivityAdapterWrapper) null).superHashCode();
            }
            catch (Throwable e)
            {
                throw e;
            }
        }

        @Override
        public void onCreate()
        {
            owner.forwardEvent(this, callback, decode(58, '\0', 26).intern());
            if (wrapped != null)
            {
                int int0 = activityCounter + 27;
                activityIndex = int0 % 128;
                if (int0 % 2 == 0)
                {
                    wrapped.onCreate();
                    try
                    {
                        int unused = ((Object[]) null).length;
                    }
                    catch (Throwable e)
                    {
                        throw e;
                    }
                }
                else
                {
                    wrapped.onCreate();
                }
            }
            int int1 = activityIndex + 99;
            activityCounter = int1 % 128;
            int parity = int1 % 2;
        }

        @Override
        public void onPause()
        {
            // The parity of activityCounter + 27 chooses which decoded event name is reported.
            // Either way the wrapped adapter's onPause follows if an adapter is present.
            int int0 = activityCounter + 27;
            activityIndex = int0 % 128;
            if (int0 % 2 != 0)
            {
                owner.forwardEvent(this, callback, decode(84, '\0', 25).intern());
                if (wrapped != null)
                {
                    wrapped.onPause();
                }
            }
            else
            {
                owner.forwardEvent(this, callback, decode(19, '\0', 111).intern());
                if (wrapped != null)
                {
                    wrapped.onPause();
                }
            }
            int int1 = activityCounter + 23;
            activityIndex = int1 % 128;
            int parity = int1 % 2;
        }

        @Override
        public void onResume()
        {
            int int0 = activityCounter + 29;
            activityIndex = int0 % 128;
            if (int0 % 2 == 0)
            {
                // Passing new Object[1] as the varargs array forwards a single null argument with
                // this event name.
                owner.forwardEvent(this, callback, decode(15, '\0', 23).intern(), new Object[1]);
                if (wrapped == null)
                {
                    return;
                }
            }
            else
            {
                owner.forwardEvent(this, callback, decode(109, '\0', 26).intern());
                if (wrapped == null)
                {
                    return;
                }
            }
            int int1 = activityIndex + 7;
            activityCounter = int1 % 128;
            int parity = int1 % 2;
            // Reached only when wrapped is non-null, because both branches return early otherwise.
            wrapped.onResume();
        }

        @Override
        public void onWindowFocusChanged()
        {
            owner.forwardEvent(this, callback, decode(135, '\0', 38).intern());
            if (wrapped != null)
            {
                int int0 = activityCounter + 5;
                activityIndex = int0 % 128;
                int parity = int0 % 2;
                wrapped.onWindowFocusChanged();
            }
            int int1 = activityCounter + 107;
            activityIndex = int1 % 128;
            if (int1 % 2 == 0)
            {
                try
                {
                    ((ActivityAdapterWrapper) null).superHashCode();
                }
                catch (Throwable e)
                {
                    throw e;
                }
            }
        }

        @Override
        public void onStop()
        {
            owner.forwardEvent(this, callback, decode(173, '\u204a', 24).intern());
            if (wrapped != null)
            {
                wrapped.onStop();
                int int0 = activityIndex + 103;
                activityCounter = int0 % 128;
            }
            int int1 = activityCounter + 27;
            activityIndex = int1 % 128;
            int parity = int1 % 2;
        }

        @Override
        public void onDestroy()
        {
            owner.forwardEvent(this, callback, decode(197, '\u84a2', 27).intern());
            if (wrapped != null)
            {
                int int0 = activityCounter + 33;
                activityIndex = int0 % 128;
                int parity = int0 % 2;
                wrapped.onDestroy();
            }
            int int1 = activityIndex + 119;
            activityCounter = int1 % 128;
            if (int1 % 2 == 0)
            {
                return;
            }
            try
            {
                int unused = ((Object[]) null).length;
            }
            catch (Throwable e)
            {
                throw e;
            }
        }

        @Override
        public void onConfigurationChanged(Configuration configuration)
        {
            int int0 = activityIndex + 7;
            activityCounter = int0 % 128;
            int parity = int0 % 2;
            // The configuration is forwarded with the event before the wrapped adapter sees it.
            owner.forwardEvent(this, callback, decode(224, '\0', 40).intern(), configuration);
            if (wrapped != null)
            {
                int int1 = activityIndex + 99;
                activityCounter = int1 % 128;
                int parity1 = int1 % 2;
                wrapped.onConfigurationChanged(configuration);
                int int2 = activityCounter + 37;
                activityIndex = int2 % 128;
            }
        }

        @Override
        public boolean onBackPressed()
        {
            // The back press is reported even when no adapter is wrapped.
            owner.forwardEvent(this, callback, decode(264, '\0', 31).intern());
            if (wrapped == null)
            {
                // Without a wrapped adapter, the back press is reported as not handled.
                return false;
            }
            int int0 = activityIndex + 117;
            activityCounter = int0 % 128;
            int parity = int0 % 2;
            // The wrapped adapter's answer is returned unchanged after the counter updates.
            boolean handled = wrapped.onBackPressed();
            int int1 = activityCounter + 21;
            activityIndex = int1 % 128;
            int parity1 = int1 % 2;
            return handled;
        }

        @Override
        public final Object getValue()
        {
            int int0 = activityCounter + 55;
            activityIndex = int0 % 128;
            int parity = int0 % 2;
            // Returns the wrapped adapter, possibly null. Through ValueSource this hands the
            // original object back in place of the wrapper.
            AdActivity.AdActivityAdapter adapter = this.wrapped;
            int int1 = activityCounter + 3;
            activityIndex = int1 % 128;
            int parity1 = int1 % 2;
            return adapter;
        }

        /**
         * Uses the same formula as the outer decode, with this class's own table and seed. It
         * updates this class's own counters, not the outer ones.
         */
        private static String decode(int start, char key, int length)
        {
            char[] chars = new char[length];
            for (int pos = 0; pos < length; pos++)
            {
                int int3 = activityCounter + 3;
                activityIndex = int3 % 128;
                int parity = int3 % 2;
                chars[pos] = (char) (int) (keys[start + pos] ^ pos * scrambleSeed ^ key);
            }

            String ret = new String(chars);
            int int2 = activityCounter + 5;
            activityIndex = int2 % 128;
            if (int2 % 2 == 0)
            {
                try
                {
                    int unused = ((Object[]) null).length;
                    return ret;
                }
                catch (Throwable e)
                {
                    throw e;
                }
            }
            return ret;
        }

        private int superHashCode()
        {
            return super.hashCode();
        }

        /**
         * May be null. Every lifecycle method checks it before delegating.
         */
        private AdActivity.AdActivityAdapter wrapped;
        private CallSink callback;
        /**
         * Bound to the enclosing bridge when the wrapper is created, so events always go to the
         * bridge that built this wrapper.
         */
        private AmazonAdsBridge owner = AmazonAdsBridge.this;
        /**
         * Source table for this class's decode. Each event name is a slice of it.
         */
        private static char[] keys = { };
        private static long scrambleSeed = 1333105642782391129L;
        /**
         * The counter pair of this wrapper class is independent of the outer bridge's pair and is
         * shared by all instances of this wrapper.
         */
        private static int activityCounter;
        private static int activityIndex = 1;
    }


    // Wraps an AdListener, reporting every callback before delegating to it
    class AdListenerWrapper
        implements AdListener, ValueSource
    {
        /**
         * Stores the listener and the sink. A null listener turns each callback into report-only.
         */
        AdListenerWrapper(AdListener listener, CallSink callSink)
        {
            wrapped = listener;
            callback = callSink;
        }

        @Override
        public void onAdLoaded(Ad ad, AdProperties adproperties)
        {
            // The parity of listenerIndex + 11 selects how the event name and arguments are built.
            // In both branches the event is forwarded before the wrapped listener receives the ad
            // and its properties.
            int int0 = listenerIndex + 11;
            listenerCounter = int0 % 128;
            if (int0 % 2 != 0)
            {
                String name = decode(null, null, 111, "").intern();
                Object[] args = new Object[2];
                args[1] = ad;
                args[0] = adproperties;
                owner.forwardEvent(this, callback, name, args);
                if (wrapped == null)
                {
                    return;
                }
            }
            else
            {
                owner.forwardEvent(this, callback, decode(null, null, 127, "").intern(), ad, adproperties);
                if (wrapped == null)
                {
                    return;
                }
            }
            wrapped.onAdLoaded(ad, adproperties);
            int int1 = listenerIndex + 15;
            listenerCounter = int1 % 128;
            int parity = int1 % 2;
        }

        @Override
        public void onAdFailedToLoad(Ad ad, AdError error)
        {
            int int0 = listenerIndex + 89;
            listenerCounter = int0 % 128;
            int parity = int0 % 2;
            // The ad and the error are forwarded with the event before the wrapped listener is
            // told about the failure.
            owner.forwardEvent(this, callback, decode(null, null, 127, "").intern(), ad, error);
            if (wrapped != null)
            {
                int int1 = listenerCounter + 83;
                listenerIndex = int1 % 128;
                int parity1 = int1 % 2;
                wrapped.onAdFailedToLoad(ad, error);
            }
        }

        @Override
        public void onAdExpanded(Ad ad)
        {
            int int0 = listenerCounter + 95;
            listenerIndex = int0 % 128;
            int parity = int0 % 2;
            // The expanded ad is reported first, then the wrapped listener is called when present.
            owner.forwardEvent(this, callback, decode(null, null, 127, "").intern(), ad);
            if (wrapped != null)
            {
                int int1 = listenerIndex + 25;
                listenerCounter = int1 % 128;
                if (int1 % 2 == 0)
                {
                    wrapped.onAdExpanded(ad);
                }
                else
                {
                    wrapped.onAdExpanded(ad);
                    try
                    {
                        int unused = ((Object[]) null).length;
                    }
                    catch (Throwable e)
                    {
                        throw e;
                    }
                }
            }
        }

        @Override
        public void onAdCollapsed(Ad ad)
        {
            int int0 = listenerCounter + 75;
            listenerIndex = int0 % 128;
            if (int0 % 2 != 0)
            {
                owner.forwardEvent(this, callback, decode(null, null, 127, "").intern(), ad);
                if (wrapped == null)
                {
                    return;
                }
            }
            else
            {
                String name = decode(null, null, 99, "").intern();
                Object[] args = new Object[1];
                args[1] = ad;
                owner.forwardEvent(this, callback, name, args);
                if (wrapped == null)
                {
                    return;
                }
            }
            wrapped.onAdCollapsed(ad);
            int int1 = listenerIndex + 1;
            listenerCounter = int1 % 128;
            int parity = int1 % 2;
        }

        @Override
        public void onAdDismissed(Ad ad)
        {
            // The event name is decoded once and used for the report. Delegation follows only when
            // a listener is wrapped.
            String name = decode(null, null, 127, "").intern();
            owner.forwardEvent(this, callback, name, ad);
            if (wrapped != null)
            {
                int int0 = listenerCounter + 117;
                listenerIndex = int0 % 128;
                if (int0 % 2 != 0)
                {
                    wrapped.onAdDismissed(ad);
                }
                else
                {
                    wrapped.onAdDismissed(ad);
                    try
                    {
                        int unused = ((Object[]) null).length;
                    }
                    catch (Throwable e)
                    {
                        throw e;
                    }
                }
            }
            int int1 = listenerIndex + 77;
            listenerCounter = int1 % 128;
            if (int1 % 2 == 0)
            {
                return;
            }
            try
            {
                int unused = 86 / 0;
            }
            catch (Throwable e)
            {
                throw e;
            }
        }

        @Override
        public final Object getValue()
        {
            int int0 = listenerCounter + 77;
            listenerIndex = int0 % 128;
            int parity = int0 % 2;
            // Returns the original listener, possibly null, so ValueSource consumers can reach it
            // instead of the wrapper.
            AdListener adlistener = this.wrapped;
            int int1 = listenerCounter + 113;
            listenerIndex = int1 % 128;
            if (int1 % 2 == 0)
            {
                try
                {
                    ((AdListenerWrapper) null).superHashCode();
                    return adlistener;
                }
                catch (Throwable e)
                {
                    throw e;
                }
            }
            return adlistener;
        }

        // Maps each code (read back to front) through the key table and subtracts the offset
        private static String decode(String text, int[] codes, int shift, String encoded)
        {
            byte[] bytes;
            try
            {
                // Supplies the bytes for the byte-driven path. A null encoded string leaves bytes
                // null.
                bytes = encoded != null ? encoded.getBytes("") : null;
            }
            catch (UnsupportedEncodingException unsupportedencodingexception)
            {
                throw new RuntimeException(unsupportedencodingexception);
            }
            char[] textChars = text != null ? text.toCharArray() : null;
            char[] table = keys;
            int delta = offset;
            // The path is chosen by two static flags. useReverse selects the encoded-bytes path.
            // Otherwise reversed chooses between the codes array (when false) and the chars of
            // text (when true). With both flags initialized to true, the bytes path is taken.
            if (useReverse)
            {
                int count = bytes.length;
                char[] result = new char[count];
                for (int pos = 0; pos < count; pos++)
                {
                    // Reads the source back to front. For a count of 3, result[0] comes from
                    // bytes[2] and result[2] from bytes[0]. The table entry at that byte plus
                    // shift is taken, and offset (8) is subtracted. Because bytes are signed, byte
                    // plus shift must still land inside the table.
                    result[pos] = (char) (table[bytes[count - 1 - pos] + shift] - delta);
                    int int1 = listenerCounter + 103;
                    listenerIndex = int1 % 128;
                }
                String s2 = new String(result);
                int int2 = listenerCounter + 125;
                listenerIndex = int2 % 128;
                int parity = int2 % 2;
                return s2;
            }
            if (!reversed)
            {
                int count = codes.length;
                char[] result = new char[count];
                for (int pos = 0; pos < count; pos++)
                {
                    // Same back-to-front walk over the codes array, but shift is subtracted from
                    // the code instead of added. A null codes array throws NullPointerException
                    // when this path runs.
                    result[pos] = (char) (table[codes[count - 1 - pos] - shift] - delta);
                }
                String s3 = new String(result);
                int int1 = listenerIndex + 47;
                listenerCounter = int1 % 128;
                if (int1 % 2 != 0)
                {
                    try
                    {
                        ((AdListenerWrapper) null).superHashCode();
                        return s3;
                    }
                    catch (Throwable e)
                    {
                        throw e;
                    }
                }
                return s3;
            }
            int count = textChars.length;
            char[] result = new char[count];
            for (int pos = 0; pos < count; pos++)
            {
                // Same walk over the chars of text, again subtracting shift. This path needs text
                // to be non-null.
                result[pos] = (char) (table[textChars[count - 1 - pos] - shift] - delta);
            }
            return new String(result);
        }

        private int superHashCode()
        {
            return super.hashCode();
        }

        private AdListener wrapped;
        private CallSink callback;
        private AmazonAdsBridge owner = AmazonAdsBridge.this;
        /**
         * Subtracted from every looked-up table entry before the char is stored.
         */
        private static int offset = 8;
        private static char[] keys = { };
        /**
         * Consulted only when useReverse is false. It chooses the text path when true and the
         * codes path when false.
         */
        private static boolean reversed = true;
        private static boolean useReverse = true;
        /**
         * This wrapper class's own counter pair, shared by all its instances. It is kept within 0
         * to 127 by the modulo on each update.
         */
        private static int listenerCounter;
        private static int listenerIndex = 1;
    }

    private int superHashCode()
    {
        return super.hashCode();
    }
}
