/*
 * Maps network keys, decoded from a static char table, to the adapter specs that can back them,
 * and reports whether a key is usable in the running app. The map is built once in the static
 * initializer, in insertion order, and is then unmodifiable. isSupported and getAvailableProviders
 * test each spec with isLoadable, which either loads a class by name or, when DirectSdkReferences
 * is enabled, asks the spec for its SDK class; any Throwable counts as not loadable. Keys mapped
 * to null appear in getRegisteredNames but are never supported.
 */
package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registry of keys and their adapter specs. An adapter spec only counts when
 * the classes it depends on can be loaded.
 */
final class ProviderRegistry {

    private static int index = 1;
    /**
     * Multiplier for the position term in decode; set by initTables.
     */
    private static long key;

    // Encoded string table and its key, set up by initTables().
    private static char[] data;

    /**
     * Fully built during class initialization, so any thread can read it without locking; a null
     * list marks a key with no specs.
     */
    private static final Map<String, List<? extends AdapterSpec>> providers;

    private static int counter;

    static {
        initTables();                           // set up data/key before any decode() calls
        // LinkedHashMap keeps insertion order, so getRegisteredNames lists keys in the order they
        // are put below. If two entries decode to the same key, the later put replaces the earlier
        // one.
        Map<String, List<? extends AdapterSpec>> aux = new LinkedHashMap<String, List<? extends AdapterSpec>>();
        // Null value means there are no adapter specs for that key.
        aux.put(decode(0, '\0', 8).intern(), Arrays.asList(new AdMobAdapter()));
        aux.put(decode(8, '\uc710', 8).intern(), null);
        aux.put(decode(16, '\0', 5).intern(), Arrays.asList(new AdColonyAdapter()));
        aux.put(decode(21, '\u7df9', 7).intern(), Arrays.asList(new AerServAdapter()));
        aux.put(decode(28, '\0', 9).intern(), Arrays.asList(new AmazonAdapter()));
        // A key with several specs counts as supported if any one of them loads, checked in list
        // order.
        aux.put(decode(37, '\0', 8).intern(), Arrays.asList(new MediationState.AppLovinLegacyAdapter(), new MediationState.AppLovinAdapter()));
        aux.put(decode(45, '\u1304', 7).intern(), null);
        aux.put(decode(52, '\0', 8).intern(), null);
        aux.put(decode(60, '\u0eac', 9).intern(), Arrays.asList(new TTAdAdapter()));
        aux.put(decode(69, '\0', 10).intern(), Arrays.asList(new ChartboostProvider()));
        aux.put(decode(79, '\0', 10).intern(), null);
        aux.put(decode(89, '\u337e', 12).intern(), null);
        aux.put(decode(101, '\ub741', 11).intern(), null);
        aux.put(decode(112, '\u8502', 8).intern(), Arrays.asList(new FacebookAdapter()));
        aux.put(decode(120, '\0', 6).intern(), Arrays.asList(new FlurryProvider()));
        aux.put(decode(126, '\0', 5).intern(), Arrays.asList(new FyberProvider()));
        aux.put(decode(131, '\u6651', 4).intern(), Arrays.asList(new FuseProvider()));
        aux.put(decode(135, '\0', 6).intern(), Arrays.asList(new HeyzapProvider()));
        aux.put(decode(141, '\ub67f', 6).intern(), Arrays.asList(new ProviderGroup.OfferProvider(), new ProviderGroup.PlacementTypeProvider()));
        aux.put(decode(147, '\0', 6).intern(), Arrays.asList(new InMobiProvider()));
        aux.put(decode(153, '\uc068', 11).intern(), Arrays.asList(new AdapterProviders.InneractiveLegacyProvider(), new AdapterProviders.InneractiveAdapterProvider()));
        aux.put(decode(164, '\0', 10).intern(), Arrays.asList(new IronSourceProvider()));
        aux.put(decode(174, '\uaf15', 4).intern(), null);
        aux.put(decode(178, '\0', 8).intern(), Arrays.asList(new AppTrackerProvider()));
        aux.put(decode(186, '\uf68b', 10).intern(), Arrays.asList(new LsmSdkNetwork()));
        aux.put(decode(196, '\0', 6).intern(), null);
        aux.put(decode(202, '\ue271', 9).intern(), Arrays.asList(new MediaBrixAdapterProvider()));
        aux.put(decode(211, '\0', 10).intern(), Arrays.asList(new MillennialNetwork()));
        aux.put(decode(221, '\0', 7).intern(), null);
        aux.put(decode(228, '\u1dd4', 6).intern(), Arrays.asList(new MobFoxAdapterProvider()));
        aux.put(decode(234, '\0', 10).intern(), null);
        aux.put(decode(244, '\0', 8).intern(), null);
        aux.put(decode(252, '\0', 5).intern(), Arrays.asList(new MoPubNetwork()));
        aux.put(decode(257, '\0', 7).intern(), null);
        aux.put(decode(264, '\u26bc', 5).intern(), Arrays.asList(new PresageAdapter()));
        aux.put(decode(269, '\0', 5).intern(), Arrays.asList(new OpenXAdapter()));
        aux.put(decode(274, '\udaa8', 9).intern(), null);
        aux.put(decode(283, '\0', 9).intern(), null);
        aux.put(decode(292, '\0', 6).intern(), null);
        aux.put(decode(298, '\0', 7).intern(), Arrays.asList(new RfmNetwork()));
        aux.put(decode(305, '\0', 6).intern(), Arrays.asList(new SmaatoAdapter()));
        aux.put(decode(311, '\0', 8).intern(), null);
        aux.put(decode(319, '\0', 6).intern(), Arrays.asList(new TapjoyAdapter()));
        aux.put(decode(325, '\0', 8).intern(), null);
        aux.put(decode(333, '\u4cfc', 8).intern(), Arrays.asList(new AdProviders.AdUnitActivityProvider(), new AdProviders.UnityServicesProvider(), new AdProviders.UnityAdsProvider()));
        aux.put(decode(341, '\0', 6).intern(), Arrays.asList(new VungleProviders.VunglePubProvider(), new VungleProviders.VungleNetworkProvider(), new VungleProviders.VungleApiClientProvider()));
        aux.put(decode(347, '\uaff6', 5).intern(), null);
        aux.put(decode(352, '\uff19', 6).intern(), null);
        aux.put(decode(358, '\u0df6', 8).intern(), Arrays.asList(new CTServiceProvider()));
        aux.put(decode(366, '\0', 7).intern(), Arrays.asList(new YouAppiProvider()));
        aux.put(decode(373, '\0', 7).intern(), null);
        // After wrapping, put throws UnsupportedOperationException; the Arrays.asList lists are
        // fixed-size, though their elements can still be replaced.
        providers = Collections.unmodifiableMap(aux);

        int i = index + 77;
        counter = i % 128;
        if (i % 2 != 0) {
            int i2 = 60 / 0;
        }
    }

    static List<String> getRegisteredNames() {
        // A fresh copy, so callers can change it without touching the registry; it includes keys
        // whose value is null.
        List<String> names = new ArrayList<String>(providers.keySet());
        int i = counter + 59;
        index = i % 128;
        int i2 = i % 2;
        return names;
    }

    static boolean isSupported(String provider) {
        int i = index + 109;
        counter = i % 128;
        // An unknown key and a key mapped to null both give null here, and therefore false.
        List<? extends AdapterSpec> specs = providers.get(provider);
        if (i % 2 != 0) {
            int i2 = 76 / 0;
        }
        if (specs == null) {
            return false;
        }
        Iterator<? extends AdapterSpec> it = specs.iterator();
        // Stops at the first loadable spec; if no spec loads, the result is false.
        while (it.hasNext()) {
            if (isLoadable(it.next())) {
                int i3 = counter + 69;
                index = i3 % 128;
                if (i3 % 2 == 0) {
                    ((ProviderRegistry) null).superHashCode();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The key must map to a non-null list: for an unknown key or one mapped to null, the enhanced
     * for loop throws NullPointerException.
     */
    static List<AdapterSpec> getAvailableProviders(String provider) {
        // Filled in list order with only the specs that load, so it may be empty.
        ArrayList available = new ArrayList();
        for (AdapterSpec spec : providers.get(provider)) {
            if (isLoadable(spec)) {
                available.add(spec);
                int i = index + 39;
                counter = i % 128;
                int i2 = i % 2;
            }
        }
        int i = counter + 19;
        index = i % 128;
        int i2 = i % 2;
        return available;
    }

    private static boolean isLoadable(AdapterSpec spec) {
        try {
            // Without direct references, Class.forName loads the spec's network name and also runs
            // that class's static initializer; with them, getSdkClass is called, and any error it
            // raises marks the spec as unavailable.
            if (!DirectSdkReferences.isEnabled()) {
                Class.forName(spec.getNetworkName());
            } else {
                int i = counter + 11;
                index = i % 128;
                spec.getSdkClass();
                if (i % 2 == 0) {
                    int i2 = 83 / 0;
                }
            }
        } catch (Throwable throwable) {
            return false;
        }
        int i = index + 25;
        counter = i % 128;
        int i2 = i % 2;
        return true;
    }

    // Decodes length chars of the string table starting at offset.
    private static String decode(int offset, char mask, int length) {
        char[] chars = new char[length];
        int i3 = counter + 7;
        index = i3 % 128;
        int i4 = i3 % 2;
        for (int i = 0; i < length; i++) {
            int i8 = index + 47;
            counter = i8 % 128;
            int i9 = i8 % 2;
            // Each output char is the table char XOR position times key XOR mask, cut to its low
            // 16 bits. At position 0 the key term is zero, so with mask '\0' the first char is
            // copied unchanged. offset + length must stay within data or an
            // ArrayIndexOutOfBoundsException is thrown.
            chars[i] = (char) ((int) (data[offset + i] ^ (((long) i) * key) ^ ((long) mask)));
        }
        return new String(chars);
    }

    /**
     * Must run before any decode call; the static initializer ensures this by calling it first,
     * and a later call sets the same values again.
     */
    static void initTables() {
        data = new char[]{};
        key = 641445933047678211L;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
