/*
 * Exposes an ad SDK's classes, enum constants and listener callbacks to a script layer reached
 * through ScriptBridge and IAgent. loadClassFallback turns a class name into an SDK class or one
 * of the four proxy classes below. createHandlers builds a map of named ScriptFunctions that call
 * SDK getters and setters, look up enum constants by name, or wrap an SDK listener in a proxy.
 * Each proxy passes every callback to forwardEvent with its CallSink, a decoded event name and the
 * callback's arguments, and then calls the wrapped listener if there is one. All names used as map
 * keys and switch labels are decoded from static tables on each use, so the static initializer
 * must fill the main and slot tables before any lookup runs.
 */
package com.dralatec.traceback.ads;

import android.view.View;

import com.lifestreet.android.lsmsdk.AdType;
import com.lifestreet.android.lsmsdk.BannerAdapter;
import com.lifestreet.android.lsmsdk.IntegrationType;
import com.lifestreet.android.lsmsdk.InterstitialAdapter;
import com.lifestreet.android.lsmsdk.InterstitialAdapterController;
import com.lifestreet.android.lsmsdk.InterstitialAdapterListener;
import com.lifestreet.android.lsmsdk.InterstitialSlot;
import com.lifestreet.android.lsmsdk.SlotContext;
import com.lifestreet.android.lsmsdk.SlotController;
import com.lifestreet.android.lsmsdk.SlotListener;
import com.lifestreet.android.lsmsdk.SlotResponse;
import com.lifestreet.android.lsmsdk.SlotType;
import com.lifestreet.android.lsmsdk.SlotView;
import com.lifestreet.android.lsmsdk.VideoPlayerActivity;
import com.lifestreet.android.lsmsdk.ads.AbstractAdActivity;
import com.lifestreet.android.lsmsdk.ads.AdListener;
import com.lifestreet.android.lsmsdk.ads.AdView;
import com.lifestreet.android.lsmsdk.ads.AdWebView;
import com.lifestreet.android.lsmsdk.ads.InterstitialAdActivity;
import com.lifestreet.android.lsmsdk.commons.StringUtils;
import com.lifestreet.android.lsmsdk.commons.Utils;
import com.lifestreet.android.lsmsdk.exceptions.AdapterException;
import com.lifestreet.android.lsmsdk.mraid.MRAIDController;
import com.lifestreet.android.lsmsdk.mraid.MRAIDInterstitialActivity;
import com.lifestreet.android.lsmsdk.mraid.MRAIDView;
import com.lifestreet.android.lsmsdk.mraid.MRAIDViewListener;
import com.lifestreet.android.lsmsdk.mraid.MRAIDWebView;
import com.lifestreet.android.lsmsdk.vast.VASTVideoViewController;
import com.lifestreet.android.lsmsdk.vast.representation.VASTAdRepresentation;
import com.dralatec.traceback.IAgent;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Overrides getSdkVersion, loadClassFallback and createHandlers from ScriptBridge and uses its
 * getAgent and forwardEvent. The proxy classes are non-static inner classes, so each proxy is tied
 * to the bridge instance that created it.
 */
public final class LifestreetAdBridge extends ScriptBridge {

    // Encoded string tables; entries are XOR-decoded on demand.
    private static char[] encodedChars;
    /**
     * Key for the main table. decodeString XORs each table char with its position in the slice
     * times this key, and with a per-call char. The long product may overflow and wrap, which does
     * no harm because the final cast to char keeps only the low 16 bits.
     */
    private static long encodedKey;
    /**
     * Table and key for the slot listener's event names, read only by decodeSlotEvent. Its 553
     * chars are cut into consecutive slices, and the last slice starts at 501 with length 52,
     * which ends exactly at 553.
     */
    private static char[] slotEventChars;
    private static long slotEventKey;
    /**
     * Table and key for the VAST listener's event names, read only by decodeVastEvent. The six
     * slices used start at offsets 0, 48, 95, 134, 174 and 212.
     */
    private static char[] vastEventChars = {};
    private static long vastEventKey = -7646597780840726495L;
    /**
     * Long key for decodeMraidEvent. The inputs to that method carry their own seed in their first
     * char and do not draw on a shared table.
     */
    private static long mraidEventKey = 8403185192335082920L;
    /**
     * Lookup table for decodeInterstitialEvent. Each output char is one entry of this table minus
     * interstitialEventBase.
     */
    private static char[] interstitialEventChars = {};
    private static int interstitialEventBase = 207;
    /**
     * These flags choose decodeInterstitialEvent's input. When interstitialEventFromBytes is true,
     * the byte string is used whatever the other flag says. Otherwise interstitialEventFromChars
     * picks the char string over the int array. With both set to true here, the byte path is the
     * one that runs.
     */
    private static boolean interstitialEventFromChars = true;
    private static boolean interstitialEventFromBytes = true;

    static {
        // Runs once, when the class is initialized and before any decode call can read the tables,
        // so both arrays and both keys are in place for the first lookup.
        try {
            // asCharBuffer reads each pair of bytes as one char, in the buffer's default
            // big-endian order. get copies exactly 1479 chars, or throws BufferUnderflowException
            // if fewer are available. The main table's highest slice, offset 1473 with length 6,
            // ends exactly at 1479.
            char[] chars = new char[1479];
            ByteBuffer.wrap(""
                    .getBytes("")).asCharBuffer().get(chars, 0, 1479);
            encodedChars = chars;
            encodedKey = 6403565014877560530L;
            // The slot event table is filled the same way and sized to 553 chars, matching the end
            // of its last slice.
            char[] slotChars = new char[553];
            ByteBuffer.wrap(""
                    .getBytes("")).asCharBuffer().get(slotChars, 0, 553);
            slotEventChars = slotChars;
            slotEventKey = 7554098722384669127L;
        } catch (Throwable thrown) {
            // Any failure, checked or not, passes through rethrow unchanged. Class initialization
            // then fails, and the bridge cannot be used with a missing table.
            throw rethrow(thrown);
        }
    }

    /**
     * Passes the log tag and agent straight to ScriptBridge. Nothing else is set up per instance,
     * because all the tables are static.
     */
    public LifestreetAdBridge(String logTag, IAgent agent) {
        super(logTag, agent);
    }

    @Override
    public final String getSdkVersion() {
        // Calls the agent with the SDK's SlotController class and the 16-char name at offset 0 of
        // the main table. What comes back, including null, depends entirely on
        // IAgent.getFirstString.
        return this.getAgent().getFirstString(SlotController.class,
                decodeString(0, '\0', 16).intern());
    }

    /**
     * Resolves a class name in two steps: the first switch turns the name into an index, and the
     * second maps that index to a class. A name that matches nothing ends with null. A null name
     * throws NullPointerException at hashCode. Several index pairs, such as 0 and 1, lead to the
     * same class, so two different names can resolve to one class.
     */
    @Override
    final Class loadClassFallback(String name) {

        // -1 means no match. The second switch has no case for it, so control reaches the final
        // return of null.
        int index = -1;
        // The hash only narrows down the candidates. Every case still compares the full string,
        // because different strings can share a hash.
        switch (name.hashCode()) {
            case -2091081886: {
                // If the hash matches but the string differs, break leaves index at -1. intern
                // only places the decoded string in the pool; it does not change the result of
                // equals.
                if (!name.equals(decodeString(578, '\uc02e', 61).intern())) break;
                index = 26;
                break;
            }
            case 1779660690: {
                if (!name.equals(decodeString(105, '\u67a3', 49).intern())) break;
                index = 3;
                break;
            }
            case -1597683118: {
                if (!name.equals(decodeString(553, '\0', 25).intern())) break;
                index = 25;
                break;
            }
            case 794130622: {
                if (!name.equals(decodeString(154, '\ufc58', 22).intern())) break;
                index = 4;
                break;
            }
            case 2109854869: {
                if (!name.equals(decodeString(176, '\0', 56).intern())) break;
                index = 5;
                break;
            }
            case -371084400: {
                if (!name.equals(decodeString(232, '\0', 23).intern())) break;
                index = 6;
                break;
            }
            case 934279740: {
                if (!name.equals(decodeString(255, '\0', 20).intern())) break;
                index = 7;
                break;
            }
            case 219434084: {
                if (!name.equals(decodeString(275, '\uc776', 31).intern())) break;
                index = 8;
                break;
            }
            case 82059409: {
                // For example, a name that hashes to 82059409 but differs from the 5-char slice at
                // offset 306 keeps index -1, and the method returns null instead of Utils.
                if (!name.equals(decodeString(306, '\0', 5).intern())) break;
                index = 9;
                break;
            }
            case 148294400: {
                if (!name.equals(decodeString(311, '\u58ad', 11).intern())) break;
                index = 10;
                break;
            }
            case -1021850141: {
                if (!name.equals(decodeString(322, '\0', 8).intern())) break;
                index = 11;
                break;
            }
            case -1244359940: {
                if (!name.equals(decodeString(330, '\0', 38).intern())) break;
                index = 12;
                break;
            }
            case -1021894024: {
                if (!name.equals(decodeString(368, '\0', 8).intern())) break;
                index = 13;
                break;
            }
            case 970310243: {
                if (!name.equals(decodeString(376, '\u0be8', 13).intern())) break;
                index = 14;
                break;
            }
            case 806364942: {
                if (!name.equals(decodeString(389, '\u2b66', 15).intern())) break;
                index = 15;
                break;
            }
            case 649032291: {
                if (!name.equals(decodeString(404, '\0', 19).intern())) break;
                index = 16;
                break;
            }
            case -1571318934: {
                if (!name.equals(decodeString(423, '\u1977', 16).intern())) break;
                index = 17;
                break;
            }
            case -1106933518: {
                if (!name.equals(decodeString(439, '\u4766', 12).intern())) break;
                index = 18;
                break;
            }
            case 1501550719: {
                if (!name.equals(decodeString(451, '\0', 12).intern())) break;
                index = 19;
                break;
            }
            case 1288040881: {
                if (!name.equals(decodeString(463, '\u56bf', 11).intern())) break;
                index = 20;
                break;
            }
            case 732661815: {
                if (!name.equals(decodeString(474, '\0', 27).intern())) break;
                index = 21;
                break;
            }
            case -523611553: {
                if (!name.equals(decodeString(501, '\0', 29).intern())) break;
                index = 22;
                break;
            }
            case 1955869213: {
                if (!name.equals(decodeString(530, '\ub045', 6).intern())) break;
                index = 23;
                break;
            }
            case 1609452912: {
                if (!name.equals(decodeString(536, '\u45cb', 17).intern())) break;
                index = 24;
                break;
            }
            case -834087372: {
                // The cases are not in index order. Indices 0, 1 and 2 come from the slices at
                // offsets 16, 34 and 86, which follow directly after the 16-char name used by
                // getSdkVersion.
                if (!name.equals(decodeString(16, '\u2416', 18).intern())) break;
                index = 0;
                break;
            }
            case -839731829: {
                if (!name.equals(decodeString(34, '\u7a54', 52).intern())) break;
                index = 1;
                break;
            }
            case -809080567: {
                if (!name.equals(decodeString(960, '\0', 29).intern())) break;
                index = 41;
                break;
            }
            case -626900046: {
                if (!name.equals(decodeString(720, '\uca16', 48).intern())) break;
                index = 31;
                break;
            }
            case -844922724: {
                if (!name.equals(decodeString(654, '\0', 9).intern())) break;
                index = 28;
                break;
            }
            case -1815178558: {
                if (!name.equals(decodeString(708, '\0', 12).intern())) break;
                index = 30;
                break;
            }
            case 1764160940: {
                if (!name.equals(decodeString(663, '\0', 45).intern())) break;
                index = 29;
                break;
            }
            case 1363789663: {
                if (!name.equals(decodeString(774, '\0', 40).intern())) break;
                index = 33;
                break;
            }
            case 1151799386: {
                if (!name.equals(decodeString(884, '\0', 14).intern())) break;
                index = 37;
                break;
            }
            case -963432161: {
                if (!name.equals(decodeString(823, '\0', 43).intern())) break;
                index = 35;
                break;
            }
            case -444924330: {
                if (!name.equals(decodeString(814, '\u1bf7', 9).intern())) break;
                index = 34;
                break;
            }
            case 1955913096: {
                if (!name.equals(decodeString(768, '\u2135', 6).intern())) break;
                index = 32;
                break;
            }
            case 1250301011: {
                if (!name.equals(decodeString(639, '\0', 15).intern())) break;
                index = 27;
                break;
            }
            case -1246480821: {
                if (!name.equals(decodeString(86, '\u8b04', 19).intern())) break;
                index = 2;
                break;
            }
            case 1165508119: {
                if (!name.equals(decodeString(898, '\0', 10).intern())) break;
                index = 38;
                break;
            }
            case -524969048: {
                if (!name.equals(decodeString(866, '\ue77f', 18).intern())) break;
                index = 36;
                break;
            }
            case 1951298614: {
                if (!name.equals(decodeString(908, '\0', 33).intern())) break;
                index = 39;
                break;
            }
            case 1486052960: {
                if (!name.equals(decodeString(989, '\u7619', 14).intern())) break;
                index = 42;
                break;
            }
            case -1988973374: {
                if (!name.equals(decodeString(941, '\u2f64', 19).intern())) break;
                index = 40;
                break;
            }
        }
        // Each index leads to exactly one class. Grouped cases share one return, so either of the
        // two names resolves to the same class.
        switch (index) {
            case 0: 
            case 1: {
                return AbstractAdActivity.class;
            }
            case 2: 
            case 3: {
                return VideoPlayerActivity.class;
            }
            case 4: 
            case 5: {
                return InterstitialAdActivity.class;
            }
            case 6: {
                return VASTVideoViewController.class;
            }
            case 7: {
                return VASTAdRepresentation.class;
            }
            case 8: {
                return VASTVideoViewController.VASTVideoViewControllerListener.class;
            }
            case 9: {
                return Utils.class;
            }
            case 10: {
                return StringUtils.class;
            }
            case 11: 
            case 12: {
                return SlotView.class;
            }
            case 13: {
                return SlotType.class;
            }
            case 14: {
                return BannerAdapter.class;
            }
            case 15: {
                return IntegrationType.class;
            }
            case 16: {
                return InterstitialAdapter.class;
            }
            case 17: {
                return InterstitialSlot.class;
            }
            case 18: {
                return SlotListener.class;
            }
            case 19: {
                return SlotResponse.class;
            }
            case 20: {
                return SlotContext.class;
            }
            case 21: {
                return InterstitialAdapterListener.class;
            }
            case 22: {
                return InterstitialAdapterController.class;
            }
            case 23: {
                return AdType.class;
            }
            case 24: {
                return MRAIDViewListener.class;
            }
            case 25: 
            case 26: {
                return MRAIDInterstitialActivity.class;
            }
            case 27: {
                return MRAIDController.class;
            }
            case 28: 
            case 29: {
                return MRAIDView.class;
            }
            case 30: 
            case 31: {
                return MRAIDWebView.class;
            }
            case 32: 
            case 33: {
                return AdView.class;
            }
            case 34: 
            case 35: {
                return AdWebView.class;
            }
            case 36: {
                return MRAIDController.MRAIDPlacementType.class;
            }
            case 37: {
                return SlotController.class;
            }
            case 38: {
                return AdListener.class;
            }
            case 39: {
                // Indices 39 to 42 resolve to this bridge's own proxy classes instead of SDK
                // classes, so the script side can name them the same way it names SDK types.
                return VastListenerProxy.class;
            }
            case 40: {
                return MraidListenerProxy.class;
            }
            case 41: {
                return InterstitialListenerProxy.class;
            }
            case 42: {
                return SlotListenerProxy.class;
            }
        }
        // Reached only for index -1, meaning the name matched none of the 43 known names, which
        // map to indices 0 through 42.
        return null;

    }

    @Override
    final Map<String, ScriptFunction> createHandlers() {

        // A new map is built on every call and keyed by decoded names. If two keys were equal,
        // HashMap would keep only the handler put last. Each handler reads positional arguments
        // from the list and casts them. A short list throws IndexOutOfBoundsException, and an
        // argument of the wrong type throws ClassCastException.
        HashMap<String, ScriptFunction> hashMap = new HashMap<String, ScriptFunction>();
        // Argument 0 must be a VAST ad representation. The handler returns its click-through value
        // unchanged.
        hashMap.put(decodeString(1003, '\uf2f8', 15).intern(), new ScriptFunction(){

            @Override
            public final Object handle(List<Object> list, CallSink callSink) {

                return ((VASTAdRepresentation)list.get(0)).getClickThrough();
            }
        });
        // Argument 0 must be a byte array. The result of the SDK's decompress is returned as it
        // is, and any exception it raises reaches the script caller.
        hashMap.put(decodeString(1018, '\0', 19).intern(), new ScriptFunction(){

            @Override
            public final Object handle(List<Object> list, CallSink callSink) {

                return Utils.decompress((byte[])list.get(0));
            }
        });
        // Both arguments must be strings and are passed in the order given. The result is the
        // SDK's case-insensitive containment check, boxed as a Boolean.
        hashMap.put(decodeString(1037, '\ud70d', 18).intern(), new ScriptFunction(){

            @Override
            public final Object handle(List<Object> list, CallSink callSink) {

                return StringUtils.containsIgnoreCase((String)list.get(0), (String)list.get(1));
            }
        });
        // Maps a name to a SlotType constant with the same hash-then-equals pattern as
        // loadClassFallback. An unknown name returns null, and a null name throws at hashCode.
        hashMap.put(decodeString(1055, '\0', 15).intern(), new ScriptFunction(){

            @Override
            public final Object handle(List<Object> list, CallSink callSink) {

                String name = (String)list.get(0);
                int index = -1;
                switch (name.hashCode()) {
                    case -1372958932: {
                        // The 12-char slice at offset 1434 is shared. The SlotType, AdType and
                        // placement-type lookups all map it to their INTERSTITIAL constant.
                        if (!name.equals(decodeString(1434, '\0', 12).intern())) break;
                        index = 1;
                        break;
                    }
                    case -1986416409: {
                        if (!name.equals(decodeString(1428, '\0', 6).intern())) break;
                        index = 0;
                        break;
                    }
                }
                switch (index) {
                    case 0: {
                        return SlotType.NORMAL;
                    }
                    case 1: {
                        return SlotType.INTERSTITIAL;
                    }
                }
                return null;
            }
        });
        // Two-way lookup for IntegrationType. Any name other than the slices at offsets 1446 and
        // 1451 gives null.
        hashMap.put(decodeString(1070, '\0', 22).intern(), new ScriptFunction(){

            @Override
            public final Object handle(List<Object> list, CallSink callSink) {

                String name = (String)list.get(0);
                int index = -1;
                switch (name.hashCode()) {
                    case 62131165: {
                        if (!name.equals(decodeString(1446, '\0', 5).intern())) break;
                        index = 0;
                        break;
                    }
                    case 2016710633: {
                        if (!name.equals(decodeString(1451, '\u5b5f', 6).intern())) break;
                        index = 1;
                        break;
                    }
                }
                switch (index) {
                    case 0: {
                        return IntegrationType.ADMOB;
                    }
                    case 1: {
                        return IntegrationType.DIRECT;
                    }
                }
                return null;
            }
        });
        // Returns the slot tag of the InterstitialSlot passed as argument 0.
        hashMap.put(decodeString(1092, '\0', 22).intern(), new ScriptFunction(){

            @Override
            public final Object handle(List<Object> list, CallSink callSink) {

                return ((InterstitialSlot)list.get(0)).getSlotTag();
            }
        });
        // Four-way lookup for AdType. The order of cases in the first switch does not matter,
        // because the index picks the constant, not the position of the case.
        hashMap.put(decodeString(1114, '\ua2c6', 13).intern(), new ScriptFunction(){

            @Override
            public final Object handle(List<Object> list, CallSink callSink) {

                String name = (String)list.get(0);
                int index = -1;
                switch (name.hashCode()) {
                    case 62628790: {
                        if (!name.equals(decodeString(1468, '\u2be7', 5).intern())) break;
                        index = 3;
                        break;
                    }
                    case 81665115: {
                        if (!name.equals(decodeString(1463, '\0', 5).intern())) break;
                        index = 2;
                        break;
                    }
                    case 1951953708: {
                        if (!name.equals(decodeString(1457, '\u5f19', 6).intern())) break;
                        index = 0;
                        break;
                    }
                    case -1372958932: {
                        if (!name.equals(decodeString(1434, '\0', 12).intern())) break;
                        index = 1;
                        break;
                    }
                }
                switch (index) {
                    case 0: {
                        return AdType.BANNER;
                    }
                    case 1: {
                        return AdType.INTERSTITIAL;
                    }
                    case 2: {
                        return AdType.VIDEO;
                    }
                    case 3: {
                        return AdType.AUDIO;
                    }
                }
                return null;
            }
        });
        // Returns the controller's isInterstitial result boxed as a Boolean, so the script
        // receives an object.
        hashMap.put(decodeString(1127, '\0', 19).intern(), new ScriptFunction(){

            @Override
            public final Object handle(List<Object> list, CallSink callSink) {

                return ((MRAIDController)list.get(0)).isInterstitial();
            }
        });
        // Returns the controller's placement type. The script can compare it with the constants
        // produced by the lookup registered next.
        hashMap.put(decodeString(1146, '\0', 31).intern(), new ScriptFunction(){

            @Override
            public final Object handle(List<Object> list, CallSink callSink) {

                return ((MRAIDController)list.get(0)).getPlacementType();
            }
        });
        hashMap.put(decodeString(1177, '\0', 21).intern(), new ScriptFunction(){

            @Override
            public final Object handle(List<Object> list, CallSink callSink) {

                String name = (String)list.get(0);
                int index = -1;
                switch (name.hashCode()) {
                    case -2130667879: {
                        if (!name.equals(decodeString(1473, '\0', 6).intern())) break;
                        index = 0;
                        break;
                    }
                    case -1372958932: {
                        if (!name.equals(decodeString(1434, '\0', 12).intern())) break;
                        index = 2;
                        break;
                    }
                    case -524969048: {
                        if (!name.equals(decodeString(866, '\ue77f', 18).intern())) break;
                        // No break is needed here, because this is the last case and control
                        // leaves the switch anyway.
                        index = 1;
                    }
                }
                switch (index) {
                    case 0: {
                        return MRAIDController.MRAIDPlacementType.INLINE;
                    }
                    case 1: {
                        return MRAIDController.MRAIDPlacementType.MRAIDPlacementType;
                    }
                    case 2: {
                        return MRAIDController.MRAIDPlacementType.INTERSTITIAL;
                    }
                }
                return null;
            }
        });
        // Returns whatever AdListener the view currently holds. If that listener is one of the
        // proxies below, its getValue reaches the listener it wraps.
        hashMap.put(decodeString(1198, '\ue2b3', 17).intern(), new ScriptFunction(){

            @Override
            public final Object handle(List<Object> list, CallSink callSink) {

                return ((AdView)list.get(0)).getListener();
            }
        });
        // Argument 1 is cast to AdListener before it is set. Returning null gives the script no
        // value for this void call.
        hashMap.put(decodeString(1215, '\u98e6', 17).intern(), new ScriptFunction(){

            @Override
            public final Object handle(List<Object> list, CallSink callSink) {

                ((AdView)list.get(0)).setListener((AdListener)list.get(1));
                return null;
            }
        });
        // This and the next three handlers each read one property of the SlotContext in argument 0
        // and return it unchanged.
        hashMap.put(decodeString(1232, '\ud092', 18).intern(), new ScriptFunction(){

            @Override
            public final Object handle(List<Object> list, CallSink callSink) {

                return ((SlotContext)list.get(0)).getSlotType();
            }
        });
        hashMap.put(decodeString(1250, '\0', 17).intern(), new ScriptFunction(){

            @Override
            public final Object handle(List<Object> list, CallSink callSink) {

                return ((SlotContext)list.get(0)).getSlotUrl();
            }
        });
        hashMap.put(decodeString(1267, '\u4e65', 17).intern(), new ScriptFunction(){

            @Override
            public final Object handle(List<Object> list, CallSink callSink) {

                return ((SlotContext)list.get(0)).getSlotTag();
            }
        });
        hashMap.put(decodeString(1284, '\u9c08', 25).intern(), new ScriptFunction(){

            @Override
            public final Object handle(List<Object> list, CallSink callSink) {

                return ((SlotContext)list.get(0)).getSlotQueryParams();
            }
        });
        // The proxy keeps the CallSink of this particular call, so the events it receives later
        // are reported to that sink. Argument 0 may be null, and the proxy then only forwards
        // events.
        hashMap.put(decodeString(1309, '\u662a', 39).intern(), new ScriptFunction(){

            @Override
            public final Object handle(List<Object> list, CallSink callSink) {

                return new VastListenerProxy((VASTVideoViewController.VASTVideoViewControllerListener)list.get(0), callSink);
            }
        });
        // Wraps an MRAID view listener in the same way, tying it to this call's sink.
        hashMap.put(decodeString(1348, '\0', 25).intern(), new ScriptFunction(){

            @Override
            public final Object handle(List<Object> list, CallSink callSink) {

                return new MraidListenerProxy((MRAIDViewListener)list.get(0), callSink);
            }
        });
        // Wraps an interstitial adapter listener in the same way.
        hashMap.put(decodeString(1373, '\0', 35).intern(), new ScriptFunction(){

            @Override
            public final Object handle(List<Object> list, CallSink callSink) {

                return new InterstitialListenerProxy((InterstitialAdapterListener)list.get(0), callSink);
            }
        });
        // Wraps a slot listener in the same way. The result is what loadClassFallback names at
        // index 42.
        hashMap.put(decodeString(1408, '\u3139', 20).intern(), new ScriptFunction(){

            @Override
            public final Object handle(List<Object> list, CallSink callSink) {

                return new SlotListenerProxy((SlotListener)list.get(0), callSink);
            }
        });
        // The caller gets the only reference to this map; the bridge keeps none.
        return hashMap;
    }

    // Decodes a slice of the main string table.
    private static String decodeString(int offset, char key, int length) {
        // Output char i is encodedChars[offset + i] XOR i times encodedKey XOR key. At i = 0 the
        // product is zero, so the first char is the table char XOR the call key, and with key '\0'
        // it is the table char itself. offset plus length must not exceed 1479, or the loop throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Multiplication binds tighter than XOR, so i times encodedKey is formed first as a
            // long. The char key widens to long, and the cast keeps the low 16 bits.
            chars[i] = (char) (encodedChars[offset + i] ^ i * encodedKey ^ key);
        }
        return new String(chars);
    }

    // Decodes a slice of the slot listener's event table.
    private static String decodeSlotEvent(int offset, char key, int length) {
        // Same scheme as decodeString, using slotEventChars and slotEventKey. The offsets come
        // only from the slot proxy's callbacks.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (slotEventChars[offset + i] ^ i * slotEventKey ^ key);
        }
        return new String(chars);
    }

    // Decodes a slice of the VAST listener's event table.
    private static String decodeVastEvent(int offset, char key, int length) {
        // Same scheme again, using vastEventChars and vastEventKey. The offsets come only from the
        // VAST proxy's callbacks.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (vastEventChars[offset + i] ^ i * vastEventKey ^ key);
        }
        return new String(chars);
    }

    // The first char of the input is the seed for the rest.
    private static String decodeMraidEvent(String encoded) {
        // Unlike the table decoders, the whole argument is the encoded data. Char 0 serves only as
        // the seed and is dropped, so an input of n chars gives n - 1 chars, with output char i -
        // 1 taken from input char i.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        char seed = chars[0];
        char[] result = new char[chars.length - 1];
        for (int i = 1; i < chars.length; i++) {
            // Here i times seed is an int. XOR with the long key widens it, and the cast keeps the
            // low 16 bits. For example, at i = 1 the seed itself is XORed into the first output
            // char together with the key.
            result[i - 1] = (char) (chars[i] ^ i * seed ^ mraidEventKey);
        }
        return new String(result);
    }

    // Maps the given bytes, chars or codes (read back to front) through the interstitial event table.
    private static String decodeInterstitialEvent(String encodedChars, int[] codes, int shift, String encodedBytes) {
        byte[] byteData;
        try {
            // A null byte string leaves byteData null. Any of the three inputs may be null as long
            // as the path chosen below does not read it.
            byteData = encodedBytes != null ? encodedBytes.getBytes("") : null;
        } catch (UnsupportedEncodingException e) {
            // UnsupportedEncodingException is a checked exception. rethrow lets it escape without
            // a throws clause on this method.
            throw rethrow(e);
        }
        char[] charData = encodedChars != null ? encodedChars.toCharArray() : null;
        char[] table = interstitialEventChars;
        int base = interstitialEventBase;
        // The byte path runs whenever interstitialEventFromBytes is true. The char and int paths
        // are reached only when it is false, and the chars flag then decides between them.
        if (!interstitialEventFromBytes) {
            if (interstitialEventFromChars) {
                int length = charData.length;
                char[] result = new char[length];
                for (int i = 0; i < length; i++) {
                    // The input is read back to front: output char i uses input element length - 1
                    // - i. The char and int paths subtract shift from the element before indexing
                    // the table.
                    result[i] = (char) (table[charData[length - 1 - i] - shift] - base);
                }
                return new String(result);
            }
            int length = codes.length;
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = (char) (table[codes[length - 1 - i] - shift] - base);
            }
            return new String(result);
        }
        int length = byteData.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            // The byte path adds shift instead of subtracting it. Java bytes are signed, so with
            // the shift of 127 that every caller passes, byte -127 reads table[0] and byte 127
            // reads table[254]. That entry minus the base of 207 becomes the output char.
            result[i] = (char) (table[byteData[length - 1 - i] + shift] - base);
        }
        return new String(result);
    }

    /**
     * T is inferred as an unchecked type at each call site, so the compiler asks for no catch or
     * throws clause. The cast is erased, so the original Throwable is thrown unchanged. The
     * RuntimeException return type is never actually produced; it lets callers write throw
     * rethrow(e) so the compiler sees that the path ends there.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Wraps a SlotListener. Each banner and interstitial callback is first reported through
     * forwardEvent with this proxy, its CallSink, a decoded event name and the callback's
     * arguments, and only then passed to the wrapped listener if there is one. Because reporting
     * comes first, the script sees the event even if the listener later throws.
     */
    class SlotListenerProxy implements SlotListener, ValueSource {
        /**
         * May be null. Every callback checks it before delegating, so a proxy with no listener
         * still reports events.
         */
        private SlotListener delegate;
        private CallSink callContext;
        /**
         * Holds the enclosing bridge explicitly. It is the same instance that the non-static inner
         * class already captures.
         */
        private LifestreetAdBridge owner = LifestreetAdBridge.this;

        SlotListenerProxy(SlotListener listener, CallSink sink) {
            this.delegate = listener;
            this.callContext = sink;
        }

        @Override
        public void onFailedToLoadSlotView(SlotView slotView) {

            // The slot event names cover the slot table in order. The slice at 0 of length 35 ends
            // where the next one, at 35, begins, and so on up to offset 501 plus length 52, which
            // is 553.
            this.owner.forwardEvent(this, this.callContext, decodeSlotEvent(0, '\0', 35).intern(), slotView);
            if (this.delegate != null) {
                this.delegate.onFailedToLoadSlotView(slotView);
            }
        }

        @Override
        public void onReceiveAd(BannerAdapter<?> bannerAdapter, View view) {

            this.owner.forwardEvent(this, this.callContext, decodeSlotEvent(35, '\u2a7a', 24).intern(), bannerAdapter, view);
            if (this.delegate != null) {
                this.delegate.onReceiveAd(bannerAdapter, view);
            }
        }

        @Override
        public void onFailedToReceiveAd(BannerAdapter<?> bannerAdapter, View view) {

            this.owner.forwardEvent(this, this.callContext, decodeSlotEvent(59, '\0', 32).intern(), bannerAdapter, view);
            if (this.delegate == null) {
                return;
            }
            this.delegate.onFailedToReceiveAd(bannerAdapter, view);
        }

        @Override
        public void onPresentScreen(BannerAdapter<?> bannerAdapter, View view) {

            this.owner.forwardEvent(this, this.callContext, decodeSlotEvent(91, '\0', 28).intern(), bannerAdapter, view);
            if (this.delegate == null) {
                return;
            }
            this.delegate.onPresentScreen(bannerAdapter, view);
        }

        @Override
        public void onDismissScreen(BannerAdapter<?> bannerAdapter, View view) {

            this.owner.forwardEvent(this, this.callContext, decodeSlotEvent(119, '\0', 28).intern(), bannerAdapter, view);
            if (this.delegate == null) {
                return;
            }
            this.delegate.onDismissScreen(bannerAdapter, view);
        }

        @Override
        public void onLeaveApplication(BannerAdapter<?> bannerAdapter, View view) {

            this.owner.forwardEvent(this, this.callContext, decodeSlotEvent(147, '\0', 31).intern(), bannerAdapter, view);
            if (this.delegate == null) {
                return;
            }
            this.delegate.onLeaveApplication(bannerAdapter, view);
        }

        @Override
        public void onClick(BannerAdapter<?> bannerAdapter, View view) {

            this.owner.forwardEvent(this, this.callContext, decodeSlotEvent(178, '\0', 20).intern(), bannerAdapter, view);
            if (this.delegate == null) {
                return;
            }
            this.delegate.onClick(bannerAdapter, view);
        }

        @Override
        public void onClose(BannerAdapter<?> bannerAdapter, View view) {

            this.owner.forwardEvent(this, this.callContext, decodeSlotEvent(198, '\u2db8', 20).intern(), bannerAdapter, view);
            if (this.delegate == null) {
                return;
            }
            this.delegate.onClose(bannerAdapter, view);
        }

        @Override
        public void onDestroyCustomEventBannerAdapter(BannerAdapter<?> bannerAdapter, String message) {

            // This callback forwards the adapter and a string message instead of a view.
            this.owner.forwardEvent(this, this.callContext, decodeSlotEvent(218, '\ucebc', 46)
                    .intern(), bannerAdapter, message);
            if (this.delegate == null) {
                return;
            }
            this.delegate.onDestroyCustomEventBannerAdapter(bannerAdapter, message);
        }

        @Override
        public void onReceiveInterstitialAd(InterstitialAdapter<?> interstitialAdapter, Object object) {

            this.owner.forwardEvent(this, this.callContext,
                    decodeSlotEvent(264, '\uf410', 36)
                            .intern(),
                    interstitialAdapter, object);
            if (this.delegate == null) {
                return;
            }
            this.delegate.onReceiveInterstitialAd(interstitialAdapter, object);
        }

        @Override
        public void onFailedToReceiveInterstitialAd(InterstitialAdapter<?> interstitialAdapter, Object object) {

            this.owner.forwardEvent(this, this.callContext,
                    decodeSlotEvent(300, '\0', 44)
                            .intern(),
                    interstitialAdapter, object);
            if (this.delegate == null) {
                return;
            }
            this.delegate.onFailedToReceiveInterstitialAd(interstitialAdapter, object);
        }

        @Override
        public void onPresentInterstitialScreen(InterstitialAdapter<?> interstitialAdapter, Object object) {

            this.owner.forwardEvent(this, this.callContext,
                    decodeSlotEvent(344, '\0', 40)
                            .intern(),
                    interstitialAdapter, object);
            if (this.delegate == null) {
                return;
            }
            this.delegate.onPresentInterstitialScreen(interstitialAdapter, object);
        }

        @Override
        public void onDismissInterstitialScreen(InterstitialAdapter<?> interstitialAdapter, Object object) {

            this.owner.forwardEvent(this, this.callContext,
                    decodeSlotEvent(384, '\0', 40)
                            .intern(),
                    interstitialAdapter, object);
            if (this.delegate == null) {
                return;
            }
            this.delegate.onDismissInterstitialScreen(interstitialAdapter, object);
        }

        @Override
        public void onLeaveApplicationInterstitial(InterstitialAdapter<?> interstitialAdapter, Object object) {

            this.owner.forwardEvent(this, this.callContext,
                    decodeSlotEvent(424, '\0', 43)
                            .intern(),
                    interstitialAdapter, object);
            if (this.delegate == null) {
                return;
            }
            this.delegate.onLeaveApplicationInterstitial(interstitialAdapter, object);
        }

        @Override
        public void onClickInterstitialAd(InterstitialAdapter<?> interstitialAdapter, Object object) {

            this.owner.forwardEvent(this, this.callContext,
                    decodeSlotEvent(467, '\0', 34)
                            .intern(),
                    interstitialAdapter, object);
            if (this.delegate == null) {
                return;
            }
            this.delegate.onClickInterstitialAd(interstitialAdapter, object);
        }

        @Override
        public void onDestroyCustomEventInterstitialAdapter(InterstitialAdapter<?> interstitialAdapter, String message) {

            this.owner.forwardEvent(this, this.callContext,
                    decodeSlotEvent(501, '\0', 52)
                            .intern(),
                    interstitialAdapter, message);
            if (this.delegate == null) {
                return;
            }
            this.delegate.onDestroyCustomEventInterstitialAdapter(interstitialAdapter, message);
        }

        /**
         * Returns the wrapped listener, or null, through ValueSource, so code that holds the proxy
         * can reach the original object.
         */
        @Override
        public final Object getValue() {
            return this.delegate;
        }
    }

    /**
     * Same forwarding pattern for InterstitialAdapterListener. Every event name comes from
     * decodeInterstitialEvent with a byte string and shift 127. With the flags as set, the null
     * char and int arguments are never read.
     */
    class InterstitialListenerProxy implements InterstitialAdapterListener, ValueSource {
        private InterstitialAdapterListener delegate;
        private CallSink callContext;
        private LifestreetAdBridge owner = LifestreetAdBridge.this;

        InterstitialListenerProxy(InterstitialAdapterListener listener, CallSink sink) {
            this.delegate = listener;
            this.callContext = sink;
        }

        @Override
        public void onReceiveInterstitialAd(Object object) {

            this.owner.forwardEvent(this, this.callContext, decodeInterstitialEvent(null, null, 127, "")
                    .intern(), object);
            if (this.delegate == null) {
                return;
            }
            this.delegate.onReceiveInterstitialAd(object);
        }

        @Override
        public void onFailedToReceiveInterstitialAd(Object object) {

            this.owner.forwardEvent(this, this.callContext, decodeInterstitialEvent(null, null, 127, "")
                    .intern(), object);
            if (this.delegate == null) {
                return;
            }
            this.delegate.onFailedToReceiveInterstitialAd(object);
        }

        @Override
        public void onPresentInterstitialScreen(Object object) {

            this.owner.forwardEvent(this, this.callContext, decodeInterstitialEvent(null, null, 127, "")
                    .intern(), object);
            if (this.delegate == null) {
                return;
            }
            this.delegate.onPresentInterstitialScreen(object);
        }

        @Override
        public void onDismissInterstitialScreen(Object object) {

            this.owner.forwardEvent(this, this.callContext, decodeInterstitialEvent(null, null, 127, "")
                    .intern(), object);
            if (this.delegate == null) {
                return;
            }
            this.delegate.onDismissInterstitialScreen(object);
        }

        @Override
        public void onLeaveApplicationInterstitial(Object object) {

            this.owner.forwardEvent(this, this.callContext, decodeInterstitialEvent(null, null, 127, "")
                    .intern(), object);
            if (this.delegate == null) {
                return;
            }
            this.delegate.onLeaveApplicationInterstitial(object);
        }

        @Override
        public void onClickInterstitialAd(Object object) {

            this.owner.forwardEvent(this, this.callContext, decodeInterstitialEvent(null, null, 127, "")
                    .intern(), object);
            if (this.delegate == null) {
                return;
            }
            this.delegate.onClickInterstitialAd(object);
        }

        @Override
        public void onReceiveCustomMethod(String name, String value) throws AdapterException {

            // If the wrapped listener throws AdapterException, it propagates to the SDK caller
            // after the event has already been forwarded.
            this.owner.forwardEvent(this, this.callContext, decodeInterstitialEvent(null, null, 127, "")
                    .intern(), name, value);
            if (this.delegate == null) {
                return;
            }
            this.delegate.onReceiveCustomMethod(name, value);
        }

        @Override
        public void onDestroyCustomEventAdapter(String message) {

            this.owner.forwardEvent(this, this.callContext, decodeInterstitialEvent(null, null, 127, "")
                    .intern(), message);
            if (this.delegate == null) {
                return;
            }
            this.delegate.onDestroyCustomEventAdapter(message);
        }

        @Override
        public final Object getValue() {
            return this.delegate;
        }
    }

    /**
     * Same pattern for MRAID view callbacks. Names come from decodeMraidEvent, and each callback
     * forwards the MRAID view as its only argument.
     */
    class MraidListenerProxy implements MRAIDViewListener, ValueSource {
        private MRAIDViewListener delegate;
        private CallSink callContext;
        private LifestreetAdBridge owner = LifestreetAdBridge.this;

        MraidListenerProxy(MRAIDViewListener listener, CallSink sink) {
            this.delegate = listener;
            this.callContext = sink;
        }

        @Override
        public void onReceiveAd(MRAIDView mRAIDView) {

            this.owner.forwardEvent(this, this.callContext, decodeMraidEvent("").intern(), mRAIDView);
            if (this.delegate == null) {
                return;
            }
            this.delegate.onReceiveAd(mRAIDView);
        }

        @Override
        public void onFailedToReceiveAd(MRAIDView mRAIDView) {

            this.owner.forwardEvent(this, this.callContext, decodeMraidEvent("").intern(), mRAIDView);
            if (this.delegate == null) {
                return;
            }
            this.delegate.onFailedToReceiveAd(mRAIDView);
        }

        @Override
        public void onLeaveApplication(MRAIDView mRAIDView) {

            this.owner.forwardEvent(this, this.callContext, decodeMraidEvent("").intern(), mRAIDView);
            if (this.delegate == null) {
                return;
            }
            this.delegate.onLeaveApplication(mRAIDView);
        }

        @Override
        public void onClick(MRAIDView mRAIDView) {

            this.owner.forwardEvent(this, this.callContext, decodeMraidEvent("").intern(), mRAIDView);
            if (this.delegate == null) {
                return;
            }
            this.delegate.onClick(mRAIDView);
        }

        @Override
        public void onExpand(MRAIDView mRAIDView) {

            this.owner.forwardEvent(this, this.callContext, decodeMraidEvent("").intern(), mRAIDView);
            if (this.delegate == null) {
                return;
            }
            this.delegate.onExpand(mRAIDView);
        }

        @Override
        public void onClose(MRAIDView mRAIDView) {

            this.owner.forwardEvent(this, this.callContext, decodeMraidEvent("").intern(), mRAIDView);
            if (this.delegate == null) {
                return;
            }
            this.delegate.onClose(mRAIDView);
        }

        @Override
        public final Object getValue() {
            return this.delegate;
        }
    }

    /**
     * Same pattern for the VAST video controller's callbacks. The event names are six consecutive
     * slices of the VAST table. Four of the callbacks forward no arguments beyond the event name.
     */
    class VastListenerProxy implements VASTVideoViewController.VASTVideoViewControllerListener, ValueSource {
        private VASTVideoViewController.VASTVideoViewControllerListener delegate;
        private CallSink callContext;
        private LifestreetAdBridge owner = LifestreetAdBridge.this;

        VastListenerProxy(VASTVideoViewController.VASTVideoViewControllerListener listener,
                CallSink sink) {
            this.delegate = listener;
            this.callContext = sink;
        }

        @Override
        public void onSetContentView(View view) {

            // The VAST slices run back to back: 0 with length 48 ends at 48, where the next slice
            // starts, and the last, at 212 with length 57, ends at 269.
            this.owner.forwardEvent(this, this.callContext, decodeVastEvent(0, '\ub6ca', 48).intern(), view);
            if (this.delegate == null) {
                return;
            }
            this.delegate.onSetContentView(view);
        }

        @Override
        public void onStartActivity() {

            this.owner.forwardEvent(this, this.callContext, decodeVastEvent(48, '\0', 47).intern());
            if (this.delegate == null) {
                return;
            }
            this.delegate.onStartActivity();
        }

        @Override
        public void onClick() {

            this.owner.forwardEvent(this, this.callContext, decodeVastEvent(95, '\0', 39).intern());
            if (this.delegate != null) {
                this.delegate.onClick();
            }
        }

        @Override
        public void onFinish() {

            this.owner.forwardEvent(this, this.callContext, decodeVastEvent(134, '\0', 40).intern());
            if (this.delegate == null) {
                return;
            }
            this.delegate.onFinish();
        }

        @Override
        public void onFail() {

            this.owner.forwardEvent(this, this.callContext, decodeVastEvent(174, '\u5294', 38)
                    .intern());
            if (this.delegate == null) {
                return;
            }
            this.delegate.onFail();
        }

        @Override
        public void onSetRequestedOrientation(int orientation) {

            // The orientation value is forwarded and delegated exactly as received. The proxy does
            // not check its range.
            this.owner.forwardEvent(this, this.callContext, decodeVastEvent(212, '\u9a49', 57).intern(), orientation);
            if (this.delegate != null) {
                this.delegate.onSetRequestedOrientation(orientation);
            }
        }

        @Override
        public final Object getValue() {
            return this.delegate;
        }
    }

}
