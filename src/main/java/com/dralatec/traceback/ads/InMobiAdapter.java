/*
 * Adapts the InMobi ads SDK to a script bridge by overriding three ScriptBridge hooks: a class
 * lookup by name, the SDK version, and a table of named script functions. The table's functions
 * resolve an SDK identifier, wrap interstitial or banner listeners, map strings to InMobi enum
 * constants, and read an ad container's data model. Each wrapper reports its callbacks to the
 * owning adapter through forwardEvent, together with the CallSink it was created with, and then
 * passes the callback on to the wrapped listener when there is one. Lookup names, map keys and
 * event names are built at runtime by decoding slices of character tables. Most methods also
 * advance the static counters callCounter and stateIndex, taking each new value modulo 128.
 */
package com.dralatec.traceback.ads;

import com.inmobi.ads.AdContainer;
import com.inmobi.ads.AdUnit;
import com.inmobi.ads.InMobiAdRequest;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.NativeRecyclerViewAdapter;
import com.inmobi.ads.NativeVideoView;
import com.inmobi.ads.ViewableAd;
import com.inmobi.rendering.InMobiAdActivity;
import com.inmobi.sdk.InMobiSdk;
import com.dralatec.traceback.IAgent;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class is final, so these overrides of loadClassFallback, getSdkVersion and createHandlers
 * are the last word on those hooks for this adapter.
 */
public final class InMobiAdapter extends ScriptBridge {
    /**
     * Reassigned throughout the class, always as some sum modulo 128, so once written it stays
     * within 0 to 127. It starts at 0.
     */
    private static int callCounter;
    /**
     * Shares the same update pattern as callCounter and starts at 1. Neither counter feeds into
     * any value that a method here returns.
     */
    private static int stateIndex = 1;
    /**
     * Character table read by decodeString. It is filled once in the static initializer and only
     * read after that.
     */
    private static char[] decodedChars;
    /**
     * Mixed into every decoded character together with the character's position, so equal table
     * entries at different positions decode differently.
     */
    private static long decodeKey;

    static {
        // Builds the 643-char table by viewing the literal's bytes as a ByteBuffer of two-byte
        // chars in the buffer's default big-endian order. Any failure is rethrown unchecked
        // through sneakyThrow, so initialization of the class fails instead of leaving
        // decodedChars null.
        try {
            // 643 matches the end of the last slice that the outer decodeString reads (offset 619
            // plus length 24).
            char[] chars = new char[643];
            ByteBuffer.wrap(""
                    .getBytes("")).asCharBuffer().get(chars, 0, 643);
            decodedChars = chars;
            decodeKey = -7607590110353939884L;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Backs the first script function registered in createHandlers. The counter updates around the
     * call do not change the returned value.
     */
    static String sdkIdentifier() {
        int next = callCounter + 97;
        stateIndex = next % 128;
        int parity = next % 2;
        String identifier = resolveSdkIdentifier();
        int after = callCounter + 5;
        stateIndex = after % 128;
        int afterParity = after % 2;
        return identifier;
    }

    /**
     * Passes the log tag and agent unchanged to ScriptBridge. This class adds no instance state of
     * its own.
     */
    public InMobiAdapter(String logTag, IAgent agent) {
        super(logTag, agent);
    }

    @Override
    final Class loadClassFallback(String name) {
        int next = callCounter + 105;
        stateIndex = next % 128;
        int parity = next % 2;
        int index = -1;
        // A null name fails here with a NullPointerException, before any decoding happens.
        switch (name.hashCode()) {
            case -2044438337:
                if (name.equals(decodeString(150, '\0', 19).intern())) {
                    int step = stateIndex + 69;
                    callCounter = step % 128;
                    index = (step % 2 == 0 ? 0 : 1) != 0 ? 23 : 7;
                }
                break;
            case -1769689844:
                if (name.equals(decodeString(260, '\0', 9).intern())) {
                    index = 14;
                }
                break;
            case -1716191362:
                if (name.equals(decodeString(139, '\0', 11).intern())) {
                    index = 6;
                }
                break;
            case -1405271692:
                if (name.equals(decodeString(300, '\0', 25).intern())) {
                    index = 18;
                }
                break;
            case -1062227179:
                if (name.equals(decodeString(16, '\u8266', 37).intern())) {
                    index = 1;
                }
                break;
            case -808014786:
                if (name.equals(decodeString(269, '\ua004', 15).intern())) {
                    index = 15;
                }
                break;
            case -595852006:
                if (name.equals(decodeString(191, '\ue3b9', 12).intern())) {
                    index = 10;
                }
                break;
            case -560158238:
                if (name.equals(decodeString(53, '\0', 18).intern())) {
                    int step = callCounter + 83;
                    stateIndex = step % 128;
                    int stepParity = step % 2;
                    index = 2;
                }
                break;
            case -541364416:
                // An even step gives index 1 and an odd step gives index 0. Both indices return
                // the same InMobiAdActivity class, so the parity does not change the result for
                // this name.
                if (name.equals(decodeString(0, '\u9bc0', 16).intern())) {
                    int step = callCounter + 121;
                    stateIndex = step % 128;
                    if (step % 2 == 0) {
                        index = 1;
                    } else {
                        index = 0;
                    }
                }
                break;
            case -235933147:
                if (name.equals(decodeString(127, '\u4e4a', 12).intern())) {
                    index = 5;
                }
                break;
            case -204096109:
                if (name.equals(decodeString(71, '\u8ee9', 41).intern())) {
                    index = 3;
                }
                break;
            case -93733047:
                if (name.equals(decodeString(112, '\0', 15).intern())) {
                    index = 4;
                }
                break;
            case -32161126:
                if (name.equals(decodeString(219, '\0', 18).intern())) {
                    index = 12;
                }
                break;
            case 99044255:
                if (name.equals(decodeString(169, '\0', 13).intern())) {
                    index = 8;
                }
                break;
            case 515339810:
                if (name.equals(decodeString(284, '\ud4e0', 10).intern())) {
                    index = 16;
                }
                break;
            case 1505622627:
                if (name.equals(decodeString(203, '\u2bd1', 16).intern())) {
                    int step = stateIndex + 57;
                    callCounter = step % 128;
                    int stepParity = step % 2;
                    index = 11;
                }
                break;
            case 1719861807:
                if (name.equals(decodeString(237, '\u4d9a', 23).intern())) {
                    index = 13;
                }
                break;
            case 1955888231:
                if (name.equals(decodeString(294, '\u807e', 6).intern())) {
                    int step = callCounter + 85;
                    stateIndex = step % 128;
                    index = (step % 2 == 0 ? 99 : 94) != 94 ? 56 : 17;
                }
                break;
            case 2035398868:
                if (name.equals(decodeString(182, '\u7e3c', 9).intern())) {
                    int step = stateIndex + 87;
                    callCounter = step % 128;
                    int stepParity = step % 2;
                    index = 9;
                }
                break;
            default:
                break;
        }
        // Several indices share one class. Both 0 and 1 give
        // com.inmobi.rendering.InMobiAdActivity, and both 2 and 3 give the class of the same
        // simple name in com.inmobi.ads.rendering.
        switch (index) {
            case 0:
            case 1:
                return InMobiAdActivity.class;
            case 2:
            case 3:
                // This reference is fully qualified because the simple name InMobiAdActivity is
                // already bound by the import from com.inmobi.rendering.
                return com.inmobi.ads.rendering.InMobiAdActivity.class;
            case 4:
                return NativeVideoView.class;
            case 5:
                return AdUnit.AdMarkupType.class;
            case 6:
                return AdContainer.class;
            case 7:
                return AdContainer.RenderingProperties.class;
            case 8:
                return AdContainer.RenderingProperties.PlacementType.class;
            case 9:
                return AdContainer.EventType.class;
            case 10: {
                // Index 10 is the only case that updates a counter before returning. The class
                // returned is still InMobiBanner.
                Class<InMobiBanner> bannerClass = InMobiBanner.class;
                int step = stateIndex + 11;
                callCounter = step % 128;
                int stepParity = step % 2;
                return bannerClass;
            }
            case 11:
                return InMobiBanner.BannerAdListener.class;
            case 12:
                return InMobiInterstitial.class;
            case 13:
                return InMobiInterstitial.InterstitialAdListener2.class;
            case 14:
                return InMobiSdk.class;
            case 15:
                return InMobiAdRequest.class;
            case 16:
                return ViewableAd.class;
            case 17:
                return AdUnit.class;
            case 18:
                return NativeRecyclerViewAdapter.class;
            // Index -1, or any index not listed above, yields null. The ScriptBridge caller must
            // handle that.
            default:
                return null;
        }
    }

    @Override
    public final String getSdkVersion() {
        // On both parity branches the version string comes straight from InMobiSdk.getVersion().
        int next = callCounter + 99;
        stateIndex = next % 128;
        String version;
        if ((next % 2 == 0 ? 22 : 4) != 22) {
            version = InMobiSdk.getVersion();
        } else {
            version = InMobiSdk.getVersion();
            try {
                // always throws
                int trap = 16 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        int after = callCounter + 117;
        stateIndex = after % 128;
        int afterParity = after % 2;
        return version;
    }

    @Override
    final Map<String, ScriptFunction> createHandlers() {
        // Keys are decoded names and values are single-use anonymous ScriptFunction instances.
        // Seven entries are put, so the map holds seven handlers unless two keys decode to the
        // same string, in which case the later one replaces the earlier.
        Map<String, ScriptFunction> hashMap = new HashMap<>();
        // Holds the adapter so the anonymous handlers can pass it to the static factories, which
        // then create inner listeners bound to this instance.
        InMobiAdapter adapter = this;
        hashMap.put(decodeString(325, '\u4825', 12).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> list, CallSink callSink) {
                // This handler ignores its argument list and call sink and just returns the
                // resolved SDK identifier.
                return InMobiAdapter.sdkIdentifier();
            }
        });
        hashMap.put(decodeString(337, '\ua770', 30).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> list, CallSink callSink) {
                // The handler takes the first argument, so the list must be non-empty, and it must
                // be an InterstitialAdListener2 or a ClassCastException follows. A null first
                // argument passes the cast and produces a wrapper that only forwards events.
                return InMobiAdapter.newInterstitialListener(adapter, (InMobiInterstitial.InterstitialAdListener2) list.get(0), callSink);
            }
        });
        hashMap.put(decodeString(367, '\uec8b', 24).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> list, CallSink callSink) {
                // Follows the same argument contract as the interstitial handler, but for a
                // BannerAdListener.
                return InMobiAdapter.newBannerListener(adapter, (InMobiBanner.BannerAdListener) list.get(0), callSink);
            }
        });
        hashMap.put(decodeString(391, '\ub449', 20).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> list, CallSink callSink) {
                // Expects a String first argument. A null one fails inside parsePlacementType when
                // its hashCode is taken.
                return InMobiAdapter.parsePlacementType((String) list.get(0));
            }
        });
        hashMap.put(decodeString(411, '\0', 19).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> list, CallSink callSink) {
                return InMobiAdapter.parseMarkupType((String) list.get(0));
            }
        });
        hashMap.put(decodeString(430, '\uc6e3', 12).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> list, CallSink callSink) {
                // A null container makes getDataModel throw a NullPointerException, which
                // propagates out of handle.
                return InMobiAdapter.getDataModel((AdContainer) list.get(0));
            }
        });
        hashMap.put(decodeString(442, '\0', 17).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> list, CallSink callSink) {
                // Unknown strings come back as null rather than throwing, as with the other parse
                // handlers.
                return InMobiAdapter.parseCreativeType((String) list.get(0));
            }
        });
        int next = stateIndex + 7;
        callCounter = next % 128;
        if ((next % 2 != 0 ? 63 : 26) != 26) {
            try {
                // always throws
                int trap = 40 / 0;
                return hashMap;
            } catch (Throwable th) {
                throw th;
            }
        }
        return hashMap;
    }

    private static String resolveSdkIdentifier() {
        // Tries a chain of sources for the identifier. The first call's result is returned if
        // non-null. A null result, or a NoSuchMethodError from that call, moves on to the second
        // call in the same package. Any throwable escaping that block moves on to a third call,
        // and if that throws, the last call's result is returned without further protection.
        int next = stateIndex + 111;
        callCounter = next % 128;
        int parity = next % 2;
        try {
            try {
                String identifier = com.inmobi.commons.a.a.d();
                if (parity != 0) {
                    // always throws, which leads to the last fallback
                    int length = ((Object[]) null).length;
                }
                // The declared type is already String, so this test only rejects null. A null
                // result therefore falls through to the second source.
                if (identifier instanceof String) {
                    String result = identifier.toString();
                    int after = callCounter + 91;
                    stateIndex = after % 128;
                    int afterParity = after % 2;
                    return result;
                }
            } catch (NoSuchMethodError e) {
                // fall back to the next source below
            }
            // Its result is returned as is, even if it is null. Only a throwable sends control on
            // to the remaining sources.
            return com.inmobi.commons.a.a.e();
        } catch (Throwable th) {
            // fall back to the remaining sources
        }
        try {
            return com.inmobi.hw.e();
        } catch (Throwable th) {
            // No catch surrounds this last source, so an exception here reaches the script
            // function's caller.
            return com.inmobi.hx.f();
        }
    }

    static InterstitialListener newInterstitialListener(InMobiAdapter adapter, InMobiInterstitial.InterstitialAdListener2 listener, CallSink callSink) {
        // The adapter.new syntax makes the given adapter the enclosing instance, which the
        // listener then stores as its owner.
        InterstitialListener interstitialListener = adapter.new InterstitialListener(listener, callSink);
        int next = stateIndex + 95;
        callCounter = next % 128;
        int parity = next % 2;
        return interstitialListener;
    }

    static BannerListener newBannerListener(InMobiAdapter adapter, InMobiBanner.BannerAdListener listener, CallSink callSink) {
        // The banner wrapper is bound to the adapter in the same way as the interstitial one.
        BannerListener bannerListener = adapter.new BannerListener(listener, callSink);
        int next = callCounter + 53;
        stateIndex = next % 128;
        int parity = next % 2;
        return bannerListener;
    }

    /**
     * Maps a string to a placement type. Index 0 gives PLACEMENT_TYPE_INLINE and index 1 gives
     * PLACEMENT_TYPE_FULLSCREEN. Any other string leaves index at -1 and yields null.
     */
    static Enum parsePlacementType(String value) {
        int index = -1;
        // The value must be non-null, since its hashCode is taken before any comparison.
        int hashCode = value.hashCode();
        if (hashCode != -1097819034) {
            if (hashCode == 1554700484 && value.equals(decodeString(459, '\u96a6', 21).intern())) {
                int next = callCounter + 27;
                stateIndex = next % 128;
                if ((next % 2 == 0 ? 0 : 1) == 1) {
                    index = 0;
                } else {
                    index = 1;
                }
            }
        } else if (value.equals(decodeString(480, '\0', 25).intern())) {
            index = 1;
        }
        // The nested ifs test index 0 first, then index 1. Every other index reaches the branch
        // that returns null.
        if (index != 0) {
            if (index != 1) {
                int next = callCounter + 45;
                stateIndex = next % 128;
                int parity = next % 2;
                return null;
            }
            return AdContainer.RenderingProperties.PlacementType.PLACEMENT_TYPE_FULLSCREEN;
        }
        return AdContainer.RenderingProperties.PlacementType.PLACEMENT_TYPE_INLINE;
    }

    /**
     * Maps a string to a markup type. Index 0 gives AD_MARKUP_TYPE_INM_HTML, 1 gives
     * AD_MARKUP_TYPE_INM_JSON and 2 gives AD_MARKUP_TYPE_UNKNOWN. An unmatched string, or any
     * other index, gives null.
     */
    static Enum parseMarkupType(String value) {
        int next = stateIndex + 83;
        callCounter = next % 128;
        int parity = next % 2;
        int index = -1;
        // As in the other lookups, each hash case decodes and compares only one candidate string,
        // so only names with a matching hash pay for decoding.
        switch (value.hashCode()) {
            case 556003820:
                if (value.equals(decodeString(505, '\0', 23).intern())) {
                    int step = stateIndex + 67;
                    callCounter = step % 128;
                    int stepParity = step % 2;
                    index = 0;
                }
                break;
            case 556062505:
                if (value.equals(decodeString(528, '\uccbf', 23).intern())) {
                    index = 1;
                }
                break;
            case 1382961856:
                if (value.equals(decodeString(551, '\u7c30', 22).intern())) {
                    int step = stateIndex + 23;
                    callCounter = step % 128;
                    if (step % 2 != 0) {
                        index = 3;
                    } else {
                        index = 2;
                    }
                }
                break;
            default:
                break;
        }
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    return null;
                }
                return AdUnit.AdMarkupType.AD_MARKUP_TYPE_UNKNOWN;
            }
            return AdUnit.AdMarkupType.AD_MARKUP_TYPE_INM_JSON;
        }
        return AdUnit.AdMarkupType.AD_MARKUP_TYPE_INM_HTML;
    }

    /**
     * Returns whatever AdContainer.getDataModel() gives, typed as Object so the script side gets
     * it without InMobi types at compile time.
     */
    static Object getDataModel(AdContainer adContainer) {
        int next = callCounter + 7;
        stateIndex = next % 128;
        int parity = next % 2;
        Object dataModel = adContainer.getDataModel();
        int after = stateIndex + 7;
        callCounter = after % 128;
        if ((after % 2 != 0 ? 0 : 1) != 0) {
            return dataModel;
        }
        try {
            // always throws
            int trap = 91 / 0;
            return dataModel;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Maps a string to a creative type. Index 0 gives AD_CREATIVE_TYPE_UNSUPPORTED_OR_UNKNOWN, 1
     * gives AD_CREATIVE_TYPE_VIDEO and 2 gives AD_CREATIVE_TYPE_DISPLAY. Anything unmatched
     * returns null, and a null value throws at hashCode.
     */
    static Enum parseCreativeType(String value) {
        int index = -1;
        switch (value.hashCode()) {
            case 235669401:
                if (value.equals(decodeString(573, '\0', 24).intern())) {
                    int step = callCounter + 121;
                    stateIndex = step % 128;
                    int stepParity = step % 2;
                    index = 0;
                }
                break;
            case -1357644918:
                if (value.equals(decodeString(597, '\u0ce8', 22).intern())) {
                    int step = callCounter + 71;
                    stateIndex = step % 128;
                    int stepParity = step % 2;
                    int step2 = stateIndex + 43;
                    callCounter = step2 % 128;
                    int step2Parity = step2 % 2;
                    index = 1;
                }
                break;
            case -2102692847:
                if (value.equals(decodeString(619, '\0', 24).intern())) {
                    index = 2;
                }
                break;
            default:
                break;
        }
        // The result depends only on the index. The order of the hash cases above has no effect on
        // it.
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    return null;
                }
                return AdUnit.AdCreativeType.AD_CREATIVE_TYPE_DISPLAY;
            }
            return AdUnit.AdCreativeType.AD_CREATIVE_TYPE_VIDEO;
        }
        return AdUnit.AdCreativeType.AD_CREATIVE_TYPE_UNSUPPORTED_OR_UNKNOWN;
    }

    // Decodes a slice of the encoded character table.
    private static String decodeString(int offset, char key, int length) {
        // Character i of the result is decodedChars[offset + i] XOR (i * decodeKey) XOR key,
        // computed in long arithmetic and narrowed to its low 16 bits. At i = 0 the positional
        // term is zero, so the first char is just the table entry XOR key, and a key of '\0'
        // leaves only the positional mask. The slices used in this class tile the table exactly
        // (0+16=16, 16+37=53, and so on up to 619+24=643), and offset + length above 643 would
        // throw ArrayIndexOutOfBoundsException.
        int next = callCounter + 123;
        stateIndex = next % 128;
        int parity = next % 2;
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            int step = stateIndex + 25;
            callCounter = step % 128;
            int stepParity = step % 2;
            // Overflow in index * decodeKey simply wraps. Only the low 16 bits survive the char
            // cast, so the wrap does no harm.
            chars[index] = (char) (int) (decodedChars[offset + index] ^ index * decodeKey ^ key);
        }
        // A fresh String is built on every call. Callers intern it so that repeated decodes share
        // one instance.
        return new String(chars);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // Because of type erasure, the cast to T is unchecked at run time and the original
        // throwable propagates unchanged. The declared RuntimeException return type lets callers
        // write "throw sneakyThrow(th)" so the compiler sees the path end.
        throw (T) th;
    }

    /**
     * Wraps an InterstitialAdListener2. Its callbacks first report the event to the owning adapter
     * through forwardEvent, with this wrapper, its CallSink, an event name and the callback's
     * arguments, and then pass the callback on when a listener was supplied. As a ValueSource, it
     * hands back the wrapped listener. Its static fields and decodeString shadow the outer ones,
     * so event names come from this class's own table and key.
     */
    final class InterstitialListener implements InMobiInterstitial.InterstitialAdListener2, ValueSource {
        /**
         * These counters are separate from the outer class's counters of the same names and follow
         * the same modulo-128 pattern.
         */
        private static int stateIndex;
        private static int stateCounter = 1;
        private static char[] decodedChars = {};
        private static long decodeKey = 3261836522765654180L;
        /**
         * Set once to the enclosing adapter. All event forwarding goes through it.
         */
        private InMobiAdapter owner;
        /**
         * May be null. Every delegation checks it first, so a null listener gives a wrapper that
         * only reports events.
         */
        private InMobiInterstitial.InterstitialAdListener2 listener;
        /**
         * The CallSink supplied when the script created the wrapper. It goes along with every
         * forwarded event, so events reach the caller that asked for this listener.
         */
        private CallSink context;

        InterstitialListener(InMobiInterstitial.InterstitialAdListener2 listener, CallSink sink) {
            // Copies the enclosing instance into a field so the callbacks can call
            // owner.forwardEvent directly.
            this.owner = InMobiAdapter.this;
            this.listener = listener;
            this.context = sink;
        }

        @Override
        public final void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
            int next = stateCounter + 35;
            stateIndex = next % 128;
            int parity = next % 2;
            // The event is reported before the wrapped listener runs. If forwardEvent throws, the
            // wrapped listener never sees the callback.
            this.owner.forwardEvent(this, this.context, decodeString(0, '\ue6e8', 38).intern(), inMobiInterstitial, inMobiAdRequestStatus);
            if (this.listener != null) {
                this.listener.onAdLoadFailed(inMobiInterstitial, inMobiAdRequestStatus);
            }
            int after = stateCounter + 93;
            stateIndex = after % 128;
            int afterParity = after % 2;
        }

        @Override
        public final void onAdReceived(InMobiInterstitial inMobiInterstitial) {
            int next = stateCounter + 81;
            stateIndex = next % 128;
            if (next % 2 != 0) {
                this.owner.forwardEvent(this, this.context, decodeString(91, '\u0d50', 2).intern(), inMobiInterstitial);
                if (this.listener != null) {
                    this.listener.onAdReceived(inMobiInterstitial);
                }
            } else {
                this.owner.forwardEvent(this, this.context, decodeString(38, '\u0d50', 36).intern(), inMobiInterstitial);
                if (this.listener != null) {
                    this.listener.onAdReceived(inMobiInterstitial);
                }
            }
            int after = stateIndex + 65;
            stateCounter = after % 128;
            int afterParity = after % 2;
        }

        @Override
        public final void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
            // The owner is notified unconditionally. The counter updates inside the null check do
            // not affect delegation.
            this.owner.forwardEvent(this, this.context, decodeString(74, '\0', 41).intern(), inMobiInterstitial);
            if (this.listener != null) {
                int next = stateIndex + 25;
                stateCounter = next % 128;
                int parity = next % 2;
                this.listener.onAdLoadSucceeded(inMobiInterstitial);
                int after = stateCounter + 97;
                stateIndex = after % 128;
                int afterParity = after % 2;
            }
        }

        @Override
        public final void onAdRewardActionCompleted(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
            // The reward map is passed to forwardEvent and then to the wrapped listener as the
            // same reference.
            this.owner.forwardEvent(this, this.context, decodeString(115, '\0', 49).intern(), inMobiInterstitial, map);
            if (this.listener != null) {
                int next = stateCounter + 109;
                stateIndex = next % 128;
                int parity = next % 2;
                this.listener.onAdRewardActionCompleted(inMobiInterstitial, map);
                int after = stateCounter + 1;
                stateIndex = after % 128;
                int afterParity = after % 2;
            }
        }

        @Override
        public final void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {
            int next = stateIndex + 41;
            stateCounter = next % 128;
            if (next % 2 != 0) {
                // After this branch, a null listener returns early. Otherwise control joins the
                // shared tail that delegates onAdDisplayFailed.
                this.owner.forwardEvent(this, this.context, decodeString(164, '\u3212', 41).intern(), inMobiInterstitial);
                if (this.listener == null) {
                    return;
                }
            } else {
                String eventName = decodeString(2520, '\u3212', 4).intern();
                Object[] args = new Object[1];
                // always throws
                args[1] = inMobiInterstitial;
                this.owner.forwardEvent(this, this.context, eventName, args);
                if (this.listener == null) {
                    return;
                }
            }
            int after = stateIndex + 109;
            stateCounter = after % 128;
            int afterParity = after % 2;
            // Delegation comes last here, after the counter update, so a listener that throws
            // leaves the counters already advanced.
            this.listener.onAdDisplayFailed(inMobiInterstitial);
        }

        @Override
        public final void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {
            // Reports the will-display event before the wrapped listener runs, in the same order
            // as the other callbacks.
            this.owner.forwardEvent(this, this.context, decodeString(205, '\u38cc', 39).intern(), inMobiInterstitial);
            if (this.listener != null) {
                int next = stateIndex + 27;
                stateCounter = next % 128;
                if (next % 2 == 0) {
                    this.listener.onAdWillDisplay(inMobiInterstitial);
                    try {
                        // always throws
                        ((InterstitialListener) null).superHashCode();
                    } catch (Throwable th) {
                        throw th;
                    }
                } else {
                    this.listener.onAdWillDisplay(inMobiInterstitial);
                }
                int after = stateCounter + 125;
                stateIndex = after % 128;
                int afterParity = after % 2;
            }
        }

        @Override
        public final void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
            int next = stateCounter + 65;
            stateIndex = next % 128;
            if (next % 2 != 0) {
                String eventName = decodeString(3607, '\ue841', 76).intern();
                Object[] args = new Object[1];
                // always throws
                args[1] = inMobiInterstitial;
                this.owner.forwardEvent(this, this.context, eventName, args);
                if (this.listener == null) {
                    int step = stateIndex + 7;
                    stateCounter = step % 128;
                    int stepParity = step % 2;
                    return;
                }
            } else {
                // When no listener was supplied, this branch advances stateCounter and returns,
                // skipping the shared tail below.
                this.owner.forwardEvent(this, this.context, decodeString(244, '\ue841', 37).intern(), inMobiInterstitial);
                if (this.listener == null) {
                    int step = stateIndex + 7;
                    stateCounter = step % 128;
                    int stepParity = step % 2;
                    return;
                }
            }
            this.listener.onAdDisplayed(inMobiInterstitial);
            int after = stateIndex + 39;
            stateCounter = after % 128;
            int afterParity = after % 2;
            int last = stateIndex + 7;
            stateCounter = last % 128;
            int lastParity = last % 2;
        }

        @Override
        public final void onAdInteraction(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
            int next = stateCounter + 47;
            stateIndex = next % 128;
            int parity = next % 2;
            // The interaction map is forwarded together with the interstitial, in callback order.
            this.owner.forwardEvent(this, this.context, decodeString(281, '\0', 39).intern(), inMobiInterstitial, map);
            if (this.listener != null) {
                int step = stateCounter + 123;
                stateIndex = step % 128;
                if (step % 2 == 0) {
                    this.listener.onAdInteraction(inMobiInterstitial, map);
                } else {
                    this.listener.onAdInteraction(inMobiInterstitial, map);
                    try {
                        // always throws
                        ((InterstitialListener) null).superHashCode();
                    } catch (Throwable th) {
                        throw th;
                    }
                }
            }
        }

        @Override
        public final void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
            // Dismissal is forwarded first. Delegation happens only when a listener exists.
            this.owner.forwardEvent(this, this.context, decodeString(320, '\u7701', 37).intern(), inMobiInterstitial);
            if (this.listener != null) {
                int next = stateCounter + 91;
                stateIndex = next % 128;
                int parity = next % 2;
                this.listener.onAdDismissed(inMobiInterstitial);
                int after = stateIndex + 49;
                stateCounter = after % 128;
                int afterParity = after % 2;
            }
        }

        @Override
        public final void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {
            int next = stateIndex + 103;
            stateCounter = next % 128;
            int parity = next % 2;
            // Forwards leaving the application even when no listener is wrapped, so the bridge
            // still observes the event.
            this.owner.forwardEvent(this, this.context, decodeString(357, '\u6892', 45).intern(), inMobiInterstitial);
            if (this.listener != null) {
                int step = stateIndex + 3;
                stateCounter = step % 128;
                int stepParity = step % 2;
                this.listener.onUserLeftApplication(inMobiInterstitial);
                int after = stateIndex + 33;
                stateCounter = after % 128;
                int afterParity = after % 2;
            }
        }

        /**
         * Returns the wrapped listener, which may be null, so the bridge can reach the original
         * listener behind this wrapper.
         */
        @Override
        public final Object getValue() {
            int next = stateIndex + 115;
            stateCounter = next % 128;
            int parity = next % 2;
            InMobiInterstitial.InterstitialAdListener2 listener = this.listener;
            int after = stateCounter + 81;
            stateIndex = after % 128;
            int afterParity = after % 2;
            return listener;
        }

        // Decodes a slice of this listener's encoded character table.
        private static String decodeString(int offset, char key, int length) {
            // On the branch that advances index by one, each char is decodedChars[offset + index]
            // XOR index * decodeKey XOR key. This is the same scheme as the outer decoder, but it
            // uses this class's own table and key.
            int next = stateIndex + 73;
            stateCounter = next % 128;
            int parity = next % 2;
            char[] chars = new char[length];
            int index = 0;
            while (index < length) {
                int step = stateIndex + 107;
                stateCounter = step % 128;
                if (step % 2 == 0) {
                    chars[index] = (char) (int) (decodedChars[offset / index] - index % decodeKey + key);
                    index += 21;
                    continue;
                }
                chars[index] = (char) (int) (decodedChars[offset + index] ^ index * decodeKey ^ key);
                index++;
            }
            return new String(chars);
        }

        /**
         * Returns Object's identity hash for this wrapper. It is private, so it is reachable only
         * from inside this class.
         */
        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Wraps an InMobiBanner.BannerAdListener in the same report-then-delegate pattern as the
     * interstitial wrapper. Its event names come from a different decoder, driven by a reverse
     * flag, a mask string and an int array of parameters.
     */
    final class BannerListener implements InMobiBanner.BannerAdListener, ValueSource {
        private static int stateIndex = 1;
        private static int stateCounter;
        private static char[] decodedChars = {};
        /**
         * Holds the enclosing adapter, which receives every forwarded banner event.
         */
        private InMobiAdapter owner;
        /**
         * May be null. Each callback checks it before delegating.
         */
        private InMobiBanner.BannerAdListener listener;
        private CallSink context;

        /**
         * Stores the enclosing adapter, the optional listener and the sink. None of them is
         * reassigned afterwards.
         */
        BannerListener(InMobiBanner.BannerAdListener listener, CallSink sink) {
            this.owner = InMobiAdapter.this;
            this.listener = listener;
            this.context = sink;
        }

        @Override
        public final void onAdLoadSucceeded(InMobiBanner inMobiBanner) {
            // The name is decoded and interned on every callback. Nothing is cached between calls.
            this.owner.forwardEvent(this, this.context,
                    decodeString(true,
                    "",
                    new int[]{}).intern(), inMobiBanner);
            if (this.listener != null) {
                int next = stateCounter + 31;
                stateIndex = next % 128;
                if (next % 2 == 0) {
                    this.listener.onAdLoadSucceeded(inMobiBanner);
                    try {
                        // always throws
                        ((BannerListener) null).superHashCode();
                    } catch (Throwable th) {
                        throw th;
                    }
                } else {
                    this.listener.onAdLoadSucceeded(inMobiBanner);
                }
            }
            int after = stateIndex + 101;
            stateCounter = after % 128;
            int afterParity = after % 2;
        }

        @Override
        public final void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus) {
            int next = stateIndex + 45;
            stateCounter = next % 128;
            int parity = next % 2;
            // The request status goes along with the banner, so the script side receives the
            // failure details.
            this.owner.forwardEvent(this, this.context,
                    decodeString(false,
                    "",
                    new int[]{}).intern(), inMobiBanner, inMobiAdRequestStatus);
            if (this.listener != null) {
                this.listener.onAdLoadFailed(inMobiBanner, inMobiAdRequestStatus);
            }
            int after = stateIndex + 1;
            stateCounter = after % 128;
            int afterParity = after % 2;
        }

        @Override
        public final void onAdDisplayed(InMobiBanner inMobiBanner) {
            int next = stateIndex + 77;
            stateCounter = next % 128;
            if (next % 2 != 0) {
                String eventName = decodeString(false,
                        "",
                        new int[]{}).intern();
                Object[] args = new Object[0];
                // always throws
                args[0] = inMobiBanner;
                this.owner.forwardEvent(this, this.context, eventName, args);
                if (this.listener == null) {
                    return;
                }
            } else {
                this.owner.forwardEvent(this, this.context,
                        decodeString(true,
                        "",
                        new int[]{}).intern(), inMobiBanner);
                if (this.listener == null) {
                    return;
                }
            }
            // Shared tail that both branches reach only when a listener exists.
            this.listener.onAdDisplayed(inMobiBanner);
            int after = stateIndex + 21;
            stateCounter = after % 128;
            int afterParity = after % 2;
        }

        @Override
        public final void onAdDismissed(InMobiBanner inMobiBanner) {
            int next = stateIndex + 121;
            stateCounter = next % 128;
            int parity = next % 2;
            // The labelled block lets either branch skip delegation with "break dispatch" when no
            // listener exists, while still reaching the counter update after the block.
            dispatch: {
                if (parity != 0) {
                    String eventName = decodeString(false,
                            "",
                            new int[]{}).intern();
                    Object[] args = new Object[1];
                    // always throws
                    args[1] = inMobiBanner;
                    this.owner.forwardEvent(this, this.context, eventName, args);
                    if (this.listener == null) {
                        break dispatch;
                    }
                } else {
                    this.owner.forwardEvent(this, this.context,
                            decodeString(true,
                            "",
                            new int[]{}).intern(), inMobiBanner);
                    if (this.listener == null) {
                        break dispatch;
                    }
                }
                int step = stateCounter + 59;
                stateIndex = step % 128;
                if (step % 2 != 0) {
                    this.listener.onAdDismissed(inMobiBanner);
                } else {
                    this.listener.onAdDismissed(inMobiBanner);
                    try {
                        // always throws
                        ((BannerListener) null).superHashCode();
                    } catch (Throwable th) {
                        throw th;
                    }
                }
            }
            int after = stateCounter + 53;
            stateIndex = after % 128;
            if (after % 2 == 0) {
                try {
                    // always throws
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }

        @Override
        public final void onAdInteraction(InMobiBanner inMobiBanner, Map<Object, Object> map) {
            // Forwards the interaction map along with the banner, before the wrapped listener is
            // called.
            this.owner.forwardEvent(this, this.context,
                    decodeString(true,
                    "",
                    new int[]{}).intern(), inMobiBanner, map);
            if (this.listener != null) {
                int next = stateCounter + 33;
                stateIndex = next % 128;
                if (next % 2 == 0) {
                    this.listener.onAdInteraction(inMobiBanner, map);
                    try {
                        // always throws
                        int length = ((Object[]) null).length;
                    } catch (Throwable th) {
                        throw th;
                    }
                } else {
                    this.listener.onAdInteraction(inMobiBanner, map);
                }
            }
            int after = stateCounter + 113;
            stateIndex = after % 128;
            if (after % 2 == 0) {
                try {
                    // always throws
                    ((BannerListener) null).superHashCode();
                    return;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }

        @Override
        public final void onUserLeftApplication(InMobiBanner inMobiBanner) {
            // Forwarding happens even when no listener was supplied.
            this.owner.forwardEvent(this, this.context,
                    decodeString(false,
                    "",
                    new int[]{}).intern(), inMobiBanner);
            if (this.listener != null) {
                int next = stateCounter + 71;
                stateIndex = next % 128;
                if (next % 2 != 0) {
                    this.listener.onUserLeftApplication(inMobiBanner);
                } else {
                    this.listener.onUserLeftApplication(inMobiBanner);
                    try {
                        // always throws
                        int trap = 90 / 0;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
            }
            int after = stateCounter + 3;
            stateIndex = after % 128;
            int afterParity = after % 2;
        }

        @Override
        public final void onAdRewardActionCompleted(InMobiBanner inMobiBanner, Map<Object, Object> map) {
            // The reward map reaches the bridge and the wrapped listener as the same reference.
            this.owner.forwardEvent(this, this.context,
                    decodeString(false,
                    "",
                    new int[]{}).intern(), inMobiBanner, map);
            if (this.listener != null) {
                int next = stateCounter + 19;
                stateIndex = next % 128;
                if (next % 2 != 0) {
                    this.listener.onAdRewardActionCompleted(inMobiBanner, map);
                } else {
                    this.listener.onAdRewardActionCompleted(inMobiBanner, map);
                    try {
                        // always throws
                        int length = ((Object[]) null).length;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
            }
            int after = stateIndex + 37;
            stateCounter = after % 128;
            int afterParity = after % 2;
        }

        /**
         * Returns the wrapped banner listener, or null when none was supplied.
         */
        @Override
        public final Object getValue() {
            int next = stateCounter + 65;
            stateIndex = next % 128;
            InMobiBanner.BannerAdListener bannerAdListener;
            if (next % 2 == 0) {
                bannerAdListener = this.listener;
                try {
                    // always throws
                    int trap = 28 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                bannerAdListener = this.listener;
            }
            int after = stateIndex + 49;
            stateCounter = after % 128;
            int afterParity = after % 2;
            return bannerAdListener;
        }

        // Decodes a slice of this listener's character table using a bit mask, rotation, reversal and shift.
        private static String decodeString(boolean reverse, String mask, int[] params) {
            // Decodes in four stages on a copy of a table slice. First an optional running bit
            // step, then a left rotation, then an optional reversal, then a downward shift. params
            // must hold at least four ints, in the order start, length, shift, rotation. When a
            // mask is given, its byte array must be at least length long.
            Object source = mask;
            int next = stateCounter + 61;
            stateIndex = next % 128;
            int parity = next % 2;
            try {
                if (parity == 0) {
                    try {
                        // always throws
                        int trap = 41 / 0;
                    } catch (Throwable th) {
                        throw th;
                    }
                    // A null mask leaves source null, which later skips the bit stage entirely.
                    if (mask != null) {
                        source = mask.getBytes("");
                    }
                } else if (mask != null) {
                    source = mask.getBytes("");
                }
            } catch (UnsupportedEncodingException e) {
                throw sneakyThrow(e);
            }
            byte[] bits = (byte[]) source;
            // The slice start..start+length must lie within decodedChars, or System.arraycopy
            // throws IndexOutOfBoundsException.
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = BannerListener.decodedChars;
            char[] chars = new char[length];
            // Copying first means the in-place rotation and shift below never alter the shared
            // decodedChars table.
            System.arraycopy(table, start, chars, 0, length);
            char[] decoded;
            // Each output char is twice the input char, plus the mask bit when it is 1, minus the
            // previously decoded char. For example, chars {5, 7} with bits {1, 0} give 10+1-0 =
            // 11, then 14-11 = 3.
            if (bits != null) {
                decoded = new char[length];
                int step = stateIndex + 3;
                stateCounter = step % 128;
                int stepParity = step % 2;
                char previous = '\0';
                for (int index = 0; index < length; index++) {
                    if (bits[index] == 1) {
                        decoded[index] = (char) ((chars[index] << 1) + 1 - previous);
                    } else {
                        decoded[index] = (char) ((chars[index] << 1) - previous);
                        int inner = stateCounter + 27;
                        stateIndex = inner % 128;
                        int innerParity = inner % 2;
                    }
                    previous = decoded[index];
                }
            } else {
                decoded = chars;
            }
            // Rotates left by rotation places. For length 5 and rotation 2, "abcde" becomes
            // "cdeab": copy[0..2) moves to positions 3 and 4, and copy[2..5) moves to positions 0
            // to 2. A rotation larger than length makes split negative and arraycopy throws.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, decoded, split, rotation);
                System.arraycopy(copy, rotation, decoded, 0, split);
                int step = stateIndex + 55;
                stateCounter = step % 128;
                int stepParity = step % 2;
            }
            char[] result;
            // Reversal builds a new array, so when it is used, the shift below acts on that array
            // rather than the rotated one.
            if (reverse) {
                result = new char[length];
                for (int index = 0; index < length; index++) {
                    result[index] = decoded[length - index - 1];
                }
            } else {
                result = decoded;
            }
            // Subtracts params[2], the same value as shift, from every char, with char arithmetic
            // wrapping below zero.
            if (shift > 0) {
                for (int index = 0; index < length; index++) {
                    result[index] -= params[2];
                }
            }
            // The caller interns the result, matching the outer decoders.
            return new String(result);
        }

        /**
         * Returns Object's identity hash for this banner wrapper. It is private and reachable only
         * from inside this class.
         */
        private int superHashCode() {
            return super.hashCode();
        }
    }
}
