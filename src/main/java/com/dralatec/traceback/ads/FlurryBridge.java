/*
 * Connects the Flurry analytics and ads SDK to a script-driven agent. It resolves class names to
 * Flurry classes or to this bridge's own listener wrappers. It also publishes a name-to-function
 * table whose handlers call SDK getters and setters with positional arguments, and it reports the
 * SDK version. Wrappers made through that table sit between the SDK and an application listener:
 * they forward each callback to the owning bridge's forwardEvent, with the caller's CallSink,
 * before passing it on. Lookup names, event names and the version pattern are built at run time by
 * XOR decoding from static char tables, so the numeric triples below are offset, key and length.
 */
package com.dralatec.traceback.ads;

import com.flurry.android.AdCreative;
import com.flurry.android.FlurryAdSettings;
import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;
import com.flurry.android.FlurryBrowserActivity;
import com.flurry.android.FlurryFullscreenTakeoverActivity;
import com.flurry.android.FlurryInstallReceiver;
import com.flurry.android.FlurryTileAdActivity;
import com.flurry.android.ads.FlurryAdBanner;
import com.flurry.android.ads.FlurryAdBannerListener;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdInterstitial;
import com.flurry.android.ads.FlurryAdInterstitialListener;
import com.flurry.android.ads.FlurryAdNative;
import com.flurry.android.ads.FlurryAdNativeAsset;
import com.flurry.android.ads.FlurryAdNativeAssetType;
import com.flurry.android.ads.FlurryAdNativeListener;
import com.dralatec.traceback.IAgent;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Exposes Flurry SDK classes, enum values, accessors and listener wrappers to the agent.
 */
public final class FlurryBridge extends ScriptBridge {
    /**
     * tokenOffset and tokenIndex are rewritten in turn as (other + odd constant) % 128, so both
     * stay in 0..127, and the parity of each step picks a branch. For example, tokenOffset 0 plus
     * 27 gives tokenIndex 27, which is odd. Being static, they are shared by every instance and
     * every static helper here.
     */
    private static int tokenOffset;
    /**
     * Source of every string decoded by decodeString4. It holds 1037 chars, and the farthest
     * lookup, offset 1031 with length 6, ends exactly at index 1036, so a new entry has to fit
     * inside that size or the table has to grow.
     */
    private static char[] charTable;
    /**
     * Multiplied by the char position in decodeString4, so it adds nothing to char 0 of any
     * string, and from char 1 on it varies the mask per position.
     */
    private static long xorKey;
    /**
     * Starts at 1 while tokenOffset starts at 0, so the first parity checks do not all land on the
     * same branch.
     */
    private static int tokenIndex = 1;


    static {
        try {
            int SIZE__TABLE = 1037;
            char[] out = new char[SIZE__TABLE];
            // asCharBuffer reads two bytes per char in the buffer's default big-endian order, so
            // filling SIZE__TABLE chars consumes 2074 bytes, and exactly that many chars are
            // copied into the table.
            ByteBuffer.wrap("".getBytes("")).asCharBuffer().get(out, 0, SIZE__TABLE);
            charTable = out;
            // Set after the table is filled, so the key is assigned only if filling the table
            // succeeded.
            xorKey = 4305903815780470586L;
        }
        catch (Throwable _e) {
            // rethrow passes the caught Throwable on unchanged without a checked-exception
            // declaration; thrown from a static initializer, the JVM reports it as an
            // ExceptionInInitializerError and the class cannot be used afterwards.
            throw rethrow(_e);
        }
    }

    /**
     * Only forwards the log tag and agent to ScriptBridge; the bridge keeps no per-instance lookup
     * state of its own, since its tables and counters are static.
     */
    public FlurryBridge(final String logTag, IAgent agent) {
        super(logTag, agent);
    }

    /**
     * Returns the first group of the release version matched against the version pattern,
     * or null when it does not match.
     */
    @Override public final String getSdkVersion() {
        // Counter step only; parity is computed but not used in this method, and the returned
        // value does not depend on it.
        int step = tokenOffset + 27;
        tokenIndex = step % 128;
        int parity = step % 2;
        // The full release version is the input. A version string that the pattern does not fully
        // cover yields null rather than a partial result.
        final String full = getFullSdkVersion();
        // The pattern text is decoded from charTable at offset 0, length 13, and compiled again on
        // every call. matches() requires the whole version string to fit, not just a prefix.
        final Matcher m = Pattern.compile(decodeString4(0, '\0', 13).intern()).matcher(full);
        if ((m.matches() ? 1 : 0) != 0) {
            // Group 1 is the piece of the full version that the pattern captures, and it is what
            // callers get as the short SDK version.
            final String result = m.group(1);
            int step2 = tokenOffset + 55;
            tokenIndex = step2 % 128;
            int parity2 = step2 % 2;
            return result;
        }
        // Reached only when the full version does not match the pattern.
        return null;
    }

    /**
     * Returns FlurryAgent.getReleaseVersion() as the SDK reports it; getSdkVersion uses this
     * string as its input.
     */
    @Override public final String getFullSdkVersion() {
        int step = tokenOffset + 13;
        tokenIndex = step % 128;
        String releaseVersion;
        if ((step % 2 == 0 ? 46 : 62) != 62) {
            releaseVersion = FlurryAgent.getReleaseVersion();
            try {
                int trap = ((Object[]) null).length;
            } catch (Throwable e1) {
                throw e1;
            }
        } else {
            releaseVersion = FlurryAgent.getReleaseVersion();
        }
        return releaseVersion;
    }

    /**
     * Maps a class name to the Flurry class or listener wrapper it stands for.
     */
    @Override final Class loadClassFallback(final String className) {
        // Lookup runs in two stages. The switch on hashCode narrows the name to one candidate, and
        // equals against the decoded name rejects strings that only share the hash by setting
        // index to -1. A second switch then turns index into a class. For example, a name with
        // hash -1857627431 that equals the 14-char string decoded at offset 254 gets index 9 and
        // returns FlurryAdBanner.class. A null className throws NullPointerException here.
        int hashCode = className.hashCode();
        int one = 1;
        // index starts at 0, so a case that matches without assigning it, as the 14548751 branch
        // does, selects slot 0, which is FlurryFullscreenTakeoverActivity.
        int index = 0;
        switch (hashCode) {
            case -1857627431:
                if (className.equals(decodeString4(254, '\u62ef', 14).intern())) {
                    index = 9;
                    break;
                }
                index = -1;
                break;
            case -1833880442:
                if (className.equals(decodeString4(538, '\ua810', 24).intern())) {
                    index = 23;
                    break;
                }
                index = -1;
                break;
            case -1693513332:
                if (className.equals(decodeString4(352, '\uce02', 19).intern())) {
                    index = 14;
                    break;
                }
                index = -1;
                break;
            case -1513903164:
                if (className.equals(decodeString4(338, '\u55fa', 14).intern())) {
                    // Counter steps on a match do not change the chosen slot; 13 is assigned
                    // whichever parity results.
                    int step = tokenIndex + 33;
                    tokenOffset = step % 128;
                    int parity = step % 2;
                    int step2 = tokenIndex + 3;
                    tokenOffset = step2 % 128;
                    if (step2 % 2 != 0) {}
                    index = 13;
                    break;
                }
                index = -1;
                break;
            case -1307213243:
                if (className.equals(decodeString4(45, '\0', 51).intern())) {
                    int step = tokenIndex + 29;
                    tokenOffset = step % 128;
                    int parity = step % 2;
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case -1050357608:
                // The ternary with one is only an equals test: a match gives slot 16,
                // FlurryAdNativeListener, and a mismatch gives -1.
                if ((!className.equals(decodeString4(394, '\0', 22).intern()) ? 0 : one) != 0) {
                    index = 16;
                    break;
                }
                index = -1;
                break;
            case -460046995:
                if (className.equals(decodeString4(96, '\0', 21).intern())) {
                    int step = tokenIndex + 73;
                    tokenOffset = step % 128;
                    int parity = step % 2;
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case -87188927:
                if (className.equals(decodeString4(562, '\u3073', 21).intern())) {
                    int step = tokenOffset + 93;
                    tokenIndex = step % 128;
                    if (step % 2 == 0) {
                        index = 16;
                        break;
                    }
                    index = 24;
                    break;
                }
                index = -1;
                break;
            case 14548751:
                if (className.equals(decodeString4(13, '\u0803', 32).intern())) {
                    break;
                }
                index = -1;
                break;
            case 37709542:
                if (className.equals(decodeString4(371, '\u4287', 23).intern())) {
                    index = 15;
                    break;
                }
                index = -1;
                break;
            case 87195291:
                if (className.equals(decodeString4(484, '\u19a7', 24).intern())) {
                    index = 21;
                    break;
                }
                index = -1;
                break;
            case 521920656:
                // On a match, the parity of the counter step picks between slot 5, the tile ad
                // activity, and slot 7, the ad settings class.
                if ((!className.equals(decodeString4(228, '\u278c', 16).intern()) ? 0 : one) != 0) {
                    int step = tokenOffset + 85;
                    tokenIndex = step % 128;
                    if ((step % 2 == 0 ? 33 : 73) != 73) {
                        index = 5;
                        break;
                    }
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case 551798639:
                // The test is inverted here: a mismatch sets -1 and a match falls through to slot
                // 19, FlurryAgentListener.
                if ((className.equals(decodeString4(448, '\0', 19).intern()) ? 0 : one) != 0) {
                    index = -1;
                    break;
                }
                index = 19;
                break;
            case 735472027:
                if (className.equals(decodeString4(416, '\u97a4', 11).intern())) {
                    int step = tokenOffset + 47;
                    tokenIndex = step % 128;
                    index = step % 2 == 0 ? 108 : 17;
                    break;
                }
                index = -1;
                break;
            case 870718125:
                if (className.equals(decodeString4(268, '\ueb37', 22).intern())) {
                    index = 10;
                    break;
                }
                index = -1;
                break;
            case 909025271:
                if (className.equals(decodeString4(117, '\ue6ff', 40).intern())) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case 1201456731:
                if (className.equals(decodeString4(508, '\ubd63', 30).intern())) {
                    index = 22;
                    break;
                }
                index = -1;
                break;
            case 1213505482:
                // 25 marks equals returning true, so any other result means the hash collided with
                // a different name.
                if ((className.equals(decodeString4(157, '\0', 20).intern()) ? 25 : 97) != 25) {
                    index = -1;
                    break;
                }
                index = 4;
                break;
            case 1321485038:
                if (className.equals(decodeString4(216, '\ua5c5', 12).intern())) {
                    int step = tokenIndex + 29;
                    tokenOffset = step % 128;
                    int parity = step % 2;
                    index = 6;
                    break;
                }
                index = -1;
                break;
            case 1639770386:
                // 73 marks a match, which gives slot 8, AdCreative; 89 means no match.
                if ((className.equals(decodeString4(244, '\0', 10).intern()) ? 73 : 89) != 73) {
                    index = -1;
                    break;
                }
                index = 8;
                break;
            case 1676086208:
                if (className.equals(decodeString4(427, '\0', 21).intern())) {
                    index = 18;
                    break;
                }
                index = -1;
                break;
            case 1750830317:
                if (className.equals(decodeString4(310, '\0', 28).intern())) {
                    index = 12;
                    break;
                }
                index = -1;
                break;
            case 1811858432:
                if (className.equals(decodeString4(177, '\0', 39).intern())) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case 2054327577:
                if (className.equals(decodeString4(290, '\0', 20).intern())) {
                    index = 11;
                    break;
                }
                index = -1;
                break;
            case 2100296341:
                if (className.equals(decodeString4(467, '\u9642', 17).intern())) {
                    index = 20;
                    break;
                }
                index = -1;
                break;
            // Any hash with no case, which covers nearly every string, gives -1 and therefore
            // null.
            default:
                index = -1;
                break;
        }
        // Slots come in pairs for the three activities (0-1, 2-3, 4-5), so two different names can
        // resolve to the same activity class. Slots 21 to 24 are this bridge's own wrapper
        // classes, and -1 or any slot without a case returns null.
        switch (index) {
            case 0:
            case 1:
                return FlurryFullscreenTakeoverActivity.class;
            case 2:
            case 3:
                return FlurryBrowserActivity.class;
            case 4:
            case 5:
                return FlurryTileAdActivity.class;
            case 6:
                return FlurryAdSize.class;
            case 7:
                return FlurryAdSettings.class;
            case 8:
                return AdCreative.class;
            case 9:
                return FlurryAdBanner.class;
            case 10:
                return FlurryAdBannerListener.class;
            case 11:
                return FlurryAdInterstitial.class;
            case 12:
                return FlurryAdInterstitialListener.class;
            case 13:
                return FlurryAdNative.class;
            case 14:
                return FlurryAdNativeAsset.class;
            case 15:
                return FlurryAdNativeAssetType.class;
            case 16:
                return FlurryAdNativeListener.class;
            case 17:
                return FlurryAgent.class;
            case 18:
                return FlurryInstallReceiver.class;
            case 19:
                return FlurryAgentListener.class;
            case 20:
                return FlurryAdErrorType.class;
            case 21:
                return BannerListener.class;
            case 22:
                return InterstitialListener.class;
            case 23:
                return NativeListener.class;
            case 24:
                return SessionListener.class;
            default:
                return null;
        }
    }

    /**
     * The members of this map are mixed-in into the namespace handled by this bridge.
     */
    @Override
    final Map<String, ScriptFunction> createHandlers() {
        // A fresh HashMap is built on each call, so each caller owns its table. Keys are decoded
        // handler names, and a repeated name would let the later put replace the earlier handler.
        final Map<String, ScriptFunction> ml = new HashMap<>();
        // Captured so the anonymous handlers can call the instance factories, which need this
        // bridge as the enclosing instance of the wrappers; the static helpers are called
        // directly.
        final FlurryBridge bridge = FlurryBridge.this;

        // Each handler reads its inputs by position from arg and casts them. A too-short list
        // throws IndexOutOfBoundsException and a wrong type throws ClassCastException before any
        // SDK call. Only the listener factories below use sink.
        ml.put(decodeString4(583,'\u86fd',19).intern(), new ScriptFunction() {
            @Override public final Object handle(final List<Object> arg, final CallSink sink) {
                return resolveAdSize((String) arg.get(0));
            }
        });

        // Returns the creative's format string for an AdCreative passed as arg 0.
        ml.put(decodeString4(602,'\u6b74',17).intern(), new ScriptFunction() {
            @Override public final Object handle(final List<Object> arg, final CallSink sink) {
                return getCreativeFormat((AdCreative) arg.get(0));
            }
        });

        ml.put(decodeString4(619,'\0',16).intern(), new ScriptFunction() {
            @Override public final Object handle(final List<Object> arg, final CallSink sink) {
                return getBannerAdSpace((FlurryAdBanner) arg.get(0));
            }
        });

        // Setter handlers return null because the script call has no result. Arg 1 is handed to
        // the SDK as the banner's listener.
        ml.put(decodeString4(635,'\0',17).intern(), new ScriptFunction() {
            @Override public final Object handle(final List<Object> arg, final CallSink sink) {
                setBannerListener((FlurryAdBanner) arg.get(0), (FlurryAdBannerListener) arg.get(1));
                return null;
            }
        });

        // Getter handlers for the three ad kinds each take the ad object as arg 0 and return its
        // ad space name.
        ml.put(decodeString4(652,'\0',22).intern(), new ScriptFunction() {
            @Override public final Object handle(final List<Object> arg, final CallSink sink) {
                return getInterstitialAdSpace((FlurryAdInterstitial) arg.get(0));
            }
        });
        ml.put(decodeString4(674,'\u368b',23).intern(), new ScriptFunction() {
            @Override public final Object handle(final List<Object> arg, final CallSink sink) {
                setInterstitialListener((FlurryAdInterstitial) arg.get(0), (FlurryAdInterstitialListener) arg.get(1));
                return null;
            }
        });
        ml.put(decodeString4(697,'\u0d83',16).intern(), new ScriptFunction() {
            @Override public final Object handle(final List<Object> arg, final CallSink sink) {
                return getNativeAdSpace((FlurryAdNative) arg.get(0));
            }
        });
        // Returns a boxed Boolean, because handle returns Object.
        ml.put(decodeString4(713,'\0',13).intern(), new ScriptFunction() {
            @Override public final Object handle(final List<Object> arg, final CallSink sink) {
                return isNativeVideoAd((FlurryAdNative) arg.get(0));
            }
        });
        ml.put(decodeString4(726,'\u1b28',17).intern(), new ScriptFunction() {
            @Override public final Object handle(final List<Object> arg, final CallSink sink) {
                setNativeListener((FlurryAdNative) arg.get(0), (FlurryAdNativeListener) arg.get(1));
                return null;
            }
        });
        // Returns the SDK's asset list for the native ad as the SDK provides it; its elements are
        // the FlurryAdNativeAsset objects the next three handlers read.
        ml.put(decodeString4(743,'\u06ae',18).intern(), new ScriptFunction() {
            @Override public final Object handle(final List<Object> arg, final CallSink sink) {
                return getNativeAssetList((FlurryAdNative) arg.get(0));
            }
        });
        ml.put(decodeString4(761,'\0',18).intern(), new ScriptFunction() {
            @Override public final Object handle(final List<Object> arg, final CallSink sink) {
                return getAssetName((FlurryAdNativeAsset) arg.get(0));
            }
        });
        ml.put(decodeString4(779,'\0',19).intern(), new ScriptFunction() {
            @Override public final Object handle(final List<Object> arg, final CallSink sink) {
                return getAssetValue((FlurryAdNativeAsset) arg.get(0));
            }
        });
        ml.put(decodeString4(798,'\0',18).intern(), new ScriptFunction() {
            @Override public final Object handle(final List<Object> arg, final CallSink sink) {
                return getAssetType((FlurryAdNativeAsset) arg.get(0));
            }
        });
        // The three resolve handlers turn a name string into an enum constant, or null when the
        // name is not one of the recognised names.
        ml.put(decodeString4(816,'\0',22).intern(), new ScriptFunction() {
            @Override public final Object handle(final List<Object> arg, final CallSink sink) {
                return resolveAssetType((String) arg.get(0));
            }
        });
        ml.put(decodeString4(838,'\ua882',18).intern(), new ScriptFunction() {
            @Override public final Object handle(final List<Object> arg, final CallSink sink) {
                return resolveErrorType((String) arg.get(0));
            }
        });
        // Listener factories pass the caller's sink into the wrapper, and that wrapper later
        // forwards its events there. Arg 0 may be null to get a wrapper with no downstream
        // listener, because each wrapper checks its listener before calling it.
        ml.put(decodeString4(856,'\u6fa0',30).intern(), new ScriptFunction() {
            @Override public final Object handle(final List<Object> arg, final CallSink sink) {
                return bridge.createBannerListener((FlurryAdBannerListener) arg.get(0), sink);
            }
        });
        ml.put(decodeString4(886,'\u3dd9',36).intern(), new ScriptFunction() {
            @Override public final Object handle(final List<Object> arg, final CallSink sink) {
                return bridge.createInterstitialListener((FlurryAdInterstitialListener) arg.get(0), sink);
            }
        });
        ml.put(decodeString4(922,'\ub683',30).intern(), new ScriptFunction() {
            @Override public final Object handle(final List<Object> arg, final CallSink sink) {
                return bridge.createNativeListener((FlurryAdNativeListener) arg.get(0), sink);
            }
        });
        // The session factory wraps a FlurryAgentListener; the result is an inner SessionListener
        // bound to this bridge.
        ml.put(decodeString4(952,'\0',27).intern(), new ScriptFunction() {
            @Override public final Object handle(final List<Object> arg, final CallSink sink) {
                return bridge.createSessionListener((FlurryAgentListener) arg.get(0), sink);
            }
        });
        // The final counter step's parity decides which return path runs.
        int step = tokenIndex + 95;
        tokenOffset = step % 128;
        if ((step % 2 != 0 ? 25 : 14) != 25) {
            return ml;
        }
        try {
            int trap = 71 / 0;
            return ml;
        } catch (Throwable e1) {
            throw e1;
        }
    }

    /**
     * Maps one of three decoded names to a FlurryAdSize constant. Index 0 gives BANNER_TOP, 1
     * gives BANNER_BOTTOM and 2 gives FULLSCREEN. A name that fails the hash or the equals check
     * gives -1 and null, and a null name throws NullPointerException at hashCode.
     */
    private static Enum resolveAdSize(final String s) {
        int hashCode = s.hashCode();
        // index starts at 0, so the -545295966 branch selects BANNER_TOP just by leaving it
        // unchanged on a match.
        int index = 0;
        if (hashCode != -1860931938) {
            if (hashCode != -545295966) {
                // Both hash and equals must agree; 29 marks equals returning true, which sets
                // index 2, FULLSCREEN.
                if (hashCode == 595158971 && (s.equals(decodeString4(1002,'\u5876',10).intern()) ? 29 : 76) == 29) {
                    index = 2;
                } else {
                    index = -1;
                }
            } else if ((s.equals(decodeString4(979,'\udc1e',10).intern()) ? 1 : 0) == 1) {
                // Counter step only; the branch body is empty, so index stays 0.
                int step = tokenOffset + 39;
                tokenIndex = step % 128;
                if (step % 2 == 0) {}
            } else {
                index = -1;
            }
        } else if (s.equals(decodeString4(989,'\0',13).intern())) {
            int step = tokenIndex + 79;
            tokenOffset = step % 128;
            int parity = step % 2;
            index = 1;
        } else {
            index = -1;
        }
        // Nested tests stand in for a switch on index: 0, 1 and 2 each return their constant, and
        // anything else returns null.
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    return null;
                }
                return FlurryAdSize.FULLSCREEN;
            }
            return FlurryAdSize.BANNER_BOTTOM;
        }
        return FlurryAdSize.BANNER_TOP;
    }

    /**
     * Returns creative.getFormat(); the counter steps around the call do not change the value.
     */
    private static String getCreativeFormat(AdCreative creative) {
        int step = tokenOffset + 45;
        tokenIndex = step % 128;
        int parity = step % 2;
        String format = creative.getFormat();
        int step2 = tokenIndex + 61;
        tokenOffset = step2 % 128;
        int parity2 = step2 % 2;
        return format;
    }

    /**
     * Returns banner.getAdSpace(), the ad space the banner was created for.
     */
    private static String getBannerAdSpace(FlurryAdBanner banner) {
        int step = tokenOffset + 21;
        tokenIndex = step % 128;
        int parity = step % 2;
        String adSpace = banner.getAdSpace();
        int step2 = tokenOffset + 103;
        tokenIndex = step2 % 128;
        if ((step2 % 2 == 0 ? 67 : 7) != 7) {
            try {
                ((FlurryBridge) null).superHashCode();
                return adSpace;
            } catch (Throwable e1) {
                throw e1;
            }
        }
        return adSpace;
    }

    /**
     * Installs listener on the banner through the SDK. Passing one of this bridge's wrappers here
     * routes the banner's events through the agent first.
     */
    private static void setBannerListener(FlurryAdBanner banner, FlurryAdBannerListener listener) {
        int step = tokenIndex + 89;
        tokenOffset = step % 128;
        if ((step % 2 != 0 ? 64 : 95) != 64) {
            banner.setListener(listener);
        } else {
            banner.setListener(listener);
            try {
                int trap = ((Object[]) null).length;
            } catch (Throwable e1) {
                throw e1;
            }
        }
        int step2 = tokenOffset + 107;
        tokenIndex = step2 % 128;
        if ((step2 % 2 == 0 ? 0 : 1) != 1) {
            try {
                int trap = 16 / 0;
                return;
            } catch (Throwable e1) {
                throw e1;
            }
        }
    }

    /**
     * Returns interstitial.getAdSpace(); the SDK call is the same in both parity branches.
     */
    private static String getInterstitialAdSpace(FlurryAdInterstitial interstitial) {
        int step = tokenOffset + 93;
        tokenIndex = step % 128;
        String adSpace;
        if ((step % 2 == 0 ? 9 : 37) != 37) {
            adSpace = interstitial.getAdSpace();
            try {
                ((FlurryBridge) null).superHashCode();
            } catch (Throwable e1) {
                throw e1;
            }
        } else {
            adSpace = interstitial.getAdSpace();
        }
        int step2 = tokenOffset + 123;
        tokenIndex = step2 % 128;
        if ((step2 % 2 == 0 ? 1 : 0) != 0) {
            try {
                int trap = 25 / 0;
                return adSpace;
            } catch (Throwable e1) {
                throw e1;
            }
        }
        return adSpace;
    }

    /**
     * Installs listener on the interstitial through the SDK call, which is made the same way in
     * both branches.
     */
    private static void setInterstitialListener(FlurryAdInterstitial interstitial, FlurryAdInterstitialListener listener) {
        int step = tokenIndex + 63;
        tokenOffset = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            interstitial.setListener(listener);
            try {
                ((FlurryBridge) null).superHashCode();
            } catch (Throwable e1) {
                throw e1;
            }
        } else {
            interstitial.setListener(listener);
        }
        int step2 = tokenOffset + 27;
        tokenIndex = step2 % 128;
        int parity = step2 % 2;
    }

    /**
     * Returns fan.getAdSpace() for a native ad; the counter updates do not touch the value.
     */
    private static String getNativeAdSpace(FlurryAdNative fan) {
        int step = tokenOffset + 59;
        tokenIndex = step % 128;
        int parity = step % 2;
        String adSpace = fan.getAdSpace();
        int step2 = tokenOffset + 79;
        tokenIndex = step2 % 128;
        int parity2 = step2 % 2;
        return adSpace;
    }

    /**
     * Returns fan.isVideoAd(), autoboxed by the handler that calls it.
     */
    private static boolean isNativeVideoAd(FlurryAdNative fan) {
        int step = tokenIndex + 91;
        tokenOffset = step % 128;
        int parity = step % 2;
        boolean videoAd = fan.isVideoAd();
        int step2 = tokenOffset + 59;
        tokenIndex = step2 % 128;
        int parity2 = step2 % 2;
        return videoAd;
    }

    /**
     * Installs listener on the native ad through the SDK call, which is made the same way in both
     * branches.
     */
    private static void setNativeListener(FlurryAdNative fan, FlurryAdNativeListener listener) {
        int step = tokenIndex + 57;
        tokenOffset = step % 128;
        if ((step % 2 != 0 ? 83 : 35) != 83) {
            fan.setListener(listener);
        } else {
            fan.setListener(listener);
            try {
                ((FlurryBridge) null).superHashCode();
            } catch (Throwable e1) {
                throw e1;
            }
        }
    }

    /**
     * Returns the raw List from fan.getAssetList() as the SDK provides it.
     */
    private static List getNativeAssetList(FlurryAdNative fan) {
        int step = tokenIndex + 81;
        tokenOffset = step % 128;
        List assetList;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            assetList = fan.getAssetList();
        } else {
            assetList = fan.getAssetList();
            try {
                int trap = 65 / 0;
            } catch (Throwable e1) {
                throw e1;
            }
        }
        return assetList;
    }

    /**
     * Returns asset.getName(); the SDK call is the same in both parity branches.
     */
    private static String getAssetName(FlurryAdNativeAsset asset) {
        int step = tokenOffset + 91;
        tokenIndex = step % 128;
        int branch = step % 2 == 0 ? 84 : 77;
        int zero = 0;
        String name;
        if (branch != 77) {
            name = asset.getName();
            try {
                int trap = 77 / 0;
            } catch (Throwable e1) {
                throw e1;
            }
        } else {
            name = asset.getName();
        }
        int step2 = tokenIndex + 19;
        tokenOffset = step2 % 128;
        if ((step2 % 2 != 0 ? 1 : zero) != 0) {
            try {
                ((FlurryBridge) null).superHashCode();
                return name;
            } catch (Throwable e1) {
                throw e1;
            }
        }
        return name;
    }

    /**
     * Returns asset.getValue(); the SDK call is the same in both parity branches.
     */
    private static String getAssetValue(FlurryAdNativeAsset asset) {
        int step = tokenOffset + 111;
        tokenIndex = step % 128;
        String value;
        if ((step % 2 == 0 ? 29 : 73) != 73) {
            value = asset.getValue();
            try {
                int trap = 91 / 0;
            } catch (Throwable e1) {
                throw e1;
            }
        } else {
            value = asset.getValue();
        }
        int step2 = tokenIndex + 37;
        tokenOffset = step2 % 128;
        int parity = step2 % 2;
        return value;
    }

    /**
     * Returns asset.getType(), already a FlurryAdNativeAssetType, so no name lookup is involved.
     */
    private static FlurryAdNativeAssetType getAssetType(FlurryAdNativeAsset asset) {
        int step = tokenIndex + 13;
        tokenOffset = step % 128;
        int parity = step % 2;
        FlurryAdNativeAssetType type = asset.getType();
        int step2 = tokenOffset + 7;
        tokenIndex = step2 % 128;
        int parity2 = step2 % 2;
        return type;
    }

    /**
     * Resolves a name to a FlurryAdNativeAssetType by hash, then equals. Hash 69775675 with a
     * match against the 5-char string at offset 1012 gives IMAGE. Hash 2571565 with a match
     * against the 4-char string at 1017 gives TEXT. Anything else returns null.
     */
    private static Enum resolveAssetType(final String s) {
        int step = tokenIndex + 9;
        tokenOffset = step % 128;
        int branch = step % 2 != 0 ? 38 : 64;
        // index starts at -1 here, unlike resolveAdSize, so only a confirmed equals match selects
        // a constant.
        int index = -1;
        // The labeled blocks stand in for a switch. break textCase jumps to the TEXT check just
        // after that block, and break resolved skips both checks and leaves index at -1.
        resolved: {
            textCase: {
                // Parity picks one of two copies of the same hash dispatch.
                if (branch != 64) {
                    int hashCode = s.hashCode();
                    try {
                        ((FlurryBridge) null).superHashCode();
                    } catch (Throwable e1) {
                        throw e1;
                    }
                    if (hashCode == 2571565) {
                        break textCase;
                    }
                    if (hashCode != 69775675) {
                        break resolved;
                    }
                } else {
                    int hashCode = s.hashCode();
                    if (hashCode == 2571565) {
                        break textCase;
                    }
                    if (hashCode != 69775675) {
                        break resolved;
                    }
                }
                // Reached only for hash 69775675; a failed equals still breaks out with index -1.
                if (s.equals(decodeString4(1012,'\uba42',5).intern())) {
                    int step2 = tokenIndex + 23;
                    tokenOffset = step2 % 128;
                    int parity = step2 % 2;
                    index = 0;
                }
                break resolved;
            }
            if ((s.equals(decodeString4(1017,'\0',4).intern()) ? 1 : 0) != 0) {
                int step2 = tokenOffset + 51;
                tokenIndex = step2 % 128;
                int parity = step2 % 2;
                int step3 = tokenIndex + 79;
                tokenOffset = step3 % 128;
                if (step3 % 2 != 0) {}
                index = 1;
            }
        }
        // 0 returns IMAGE, 1 returns TEXT, and -1 returns null.
        if (index != 0) {
            if (index != 1) {
                return null;
            }
            return FlurryAdNativeAssetType.TEXT;
        }
        return FlurryAdNativeAssetType.IMAGE;
    }

    /**
     * Hash 64212328 with the string at 1021 gives index 0, CLICK. Hash 66784922 with the string at
     * 1026 gives 1, FETCH. Hash -1881262698 with the string at 1031 gives 2, RENDER. index starts
     * at -1, so any miss returns null, and a null name throws at hashCode.
     */
    private static Enum resolveErrorType(final String s) {
        int index = -1;
        int hashCode = s.hashCode();
        if (hashCode != -1881262698) {
            if (hashCode != 64212328) {
                if (hashCode == 66784922 && (s.equals(decodeString4(1026,'\0',5).intern()) ? 45 : 43) == 45) {
                    int step = tokenOffset + 51;
                    tokenIndex = step % 128;
                    int parity = step % 2;
                    index = 1;
                }
            } else if ((s.equals(decodeString4(1021,'\u4c30',5).intern()) ? 62 : 63) == 62) {
                int step = tokenIndex + 77;
                tokenOffset = step % 128;
                int parity = step % 2;
                index = 0;
            }
        } else if (s.equals(decodeString4(1031,'\ud256',6).intern())) {
            index = 2;
        }
        // The FETCH branch runs a counter step before returning; the constant chosen does not
        // depend on it.
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    return null;
                }
                return FlurryAdErrorType.RENDER;
            }
            FlurryAdErrorType type = FlurryAdErrorType.FETCH;
            int step = tokenOffset + 119;
            tokenIndex = step % 128;
            int parity = step % 2;
            return type;
        }
        return FlurryAdErrorType.CLICK;
    }

    /**
     * An instance method, not a static one, because BannerListener is an inner class that needs
     * this bridge as its enclosing instance; the wrapper stores the bridge as owner.
     */
    private BannerListener createBannerListener(FlurryAdBannerListener listener, CallSink sink) {
        BannerListener wrapper = new BannerListener(listener, sink);
        int step = tokenIndex + 41;
        tokenOffset = step % 128;
        if ((step % 2 != 0 ? 53 : 40) != 40) {
            try {
                int trap = ((Object[]) null).length;
                return wrapper;
            } catch (Throwable e1) {
                throw e1;
            }
        }
        return wrapper;
    }

    /**
     * Creates an interstitial wrapper bound to this bridge; the counter step does not affect the
     * returned object.
     */
    private InterstitialListener createInterstitialListener(FlurryAdInterstitialListener listener, CallSink sink) {
        InterstitialListener wrapper = new InterstitialListener(listener, sink);
        int step = tokenIndex + 97;
        tokenOffset = step % 128;
        int parity = step % 2;
        return wrapper;
    }

    /**
     * Creates a native-ad wrapper bound to this bridge, forwarding to sink.
     */
    private NativeListener createNativeListener(FlurryAdNativeListener listener, CallSink sink) {
        NativeListener wrapper = new NativeListener(listener, sink);
        int step = tokenIndex + 13;
        tokenOffset = step % 128;
        int parity = step % 2;
        return wrapper;
    }

    /**
     * Creates a session wrapper bound to this bridge; listener may be null.
     */
    private SessionListener createSessionListener(FlurryAgentListener listener, CallSink sink) {
        SessionListener wrapper = new SessionListener(listener, sink);
        int step = tokenOffset + 29;
        tokenIndex = step % 128;
        int parity = step % 2;
        return wrapper;
    }

    /**
     * Decodes a string from the character table.
     */
    private static String decodeString4(int offset, char key, int length) {
        // Builds a string of length chars from charTable starting at offset. Char i is
        // charTable[offset + i] XOR i * xorKey XOR key, cut to 16 bits. At i = 0 only key applies,
        // so a key of '\0' passes that first table char through unchanged. offset + length must
        // stay within the 1037-entry table.
        int step = tokenOffset + 3;
        tokenIndex = step % 128;
        int parity = step % 2;
        char[] out = new char[length];
        int i = 0;
        while ((i < length ? 0 : 1) != 1) {
            int step2 = tokenIndex + 101;
            tokenOffset = step2 % 128;
            if ((step2 % 2 != 0 ? 1 : 0) != 1) {
                // The long product is combined and then cast to int and char, so only its low 16
                // bits reach the output char.
                out[i] = (char) (int) (charTable[offset + i] ^ i * xorKey ^ key);
                i++;
                continue;
            }
            out[i] = (char) (int) (charTable[offset * i] & i * xorKey ^ key);
            i += 96;
        }
        // The result is a new String; callers intern it so that repeated decodes of the same name
        // share one canonical instance.
        String s = new String(out);
        int step3 = tokenIndex + 75;
        tokenOffset = step3 % 128;
        if ((step3 % 2 != 0 ? 0 : 1) != 1) {
            try {
                int trap = 50 / 0;
                return s;
            } catch (Throwable e1) {
                throw e1;
            }
        }
        return s;
    }

    /**
     * Throws any Throwable, checked or not, without declaring it. T is inferred as an unchecked
     * type at the call site, and the cast is erased, so nothing is checked at run time. The
     * RuntimeException return type lets callers write throw rethrow(e) to satisfy the compiler's
     * flow rules; the method itself never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Forwards session callbacks to the agent, then to the wrapped listener.
     */
    class SessionListener implements FlurryAgentListener, ValueSource {
        /**
         * stateA and stateB are this class's own counter pair. They are static, so every
         * SessionListener shares them, and the % 128 steps keep them in 0..127.
         */
        private static int stateA = 1;
        /**
         * Lookup table for decryptString: each output char is an entry of this table minus seed,
         * so every index computed there must fall inside it.
         */
        private static char[] scratch = {};
        /**
         * Subtracted from each looked-up table entry in decryptString, with the result cut to a
         * 16-bit char.
         */
        private static int seed = 242;
        private static int stateB;
        /**
         * useBytes is tested first in decryptString, so while it is true the byte path runs and
         * useChars is never consulted.
         */
        private static boolean useChars = true;
        private static boolean useBytes = true;
        /**
         * owner is the bridge that receives events, listener is the optional application listener
         * and may be null, and context is the sink handed to forwardEvent with every event.
         */
        private FlurryBridge owner;
        private FlurryAgentListener listener;
        private CallSink context;

        /**
         * Stores the enclosing bridge explicitly so callbacks can call forwardEvent through owner.
         */
        public SessionListener(final FlurryAgentListener listener, final CallSink sink) {
            this.listener = listener;
            this.context = sink;
            this.owner = (FlurryBridge.this);
        }

        @Override
        public void onSessionStarted() {
            // The agent learns of the session start first, through forwardEvent with this wrapper
            // as source and no extra arguments, and only then does the wrapped listener run. An
            // exception from forwardEvent therefore keeps the listener from being called.
            owner.forwardEvent(this, context, decryptString(null, null, 127, "").intern());
            // 67 marks a non-null listener; a wrapper built without one only forwards the event.
            if ((listener != null ? 67 : 71) == 67) {
                int step = stateA + 101;
                stateB = step % 128;
                int parity = step % 2;
                listener.onSessionStarted();
            }
            // Runs whether or not a listener exists, after any listener call has returned.
            int step = stateB + 105;
            stateA = step % 128;
            int parity = step % 2;
        }

        /**
         * Exposes the wrapped listener, not this wrapper, through ValueSource so the agent can
         * reach the application's own object; returns null when none was wrapped.
         */
        @Override
        public final Object getValue() {
            int step = stateB + 35;
            stateA = step % 128;
            int parity = step % 2;
            FlurryAgentListener value = this.listener;
            int step2 = stateB + 59;
            stateA = step2 % 128;
            int parity2 = step2 % 2;
            return value;
        }

        /**
         * Decodes by table lookup in reverse order. Output char i comes from the input element at
         * length - 1 - i, shifted by offset, looked up in scratch and reduced by seed, so a
         * three-element input fills out[0] from its last element. The flags pick the input:
         * byteSource's bytes when useBytes is set, codes when useChars is clear, otherwise
         * charSource's chars.
         */
        private static String decryptString(String charSource, int[] codes, int offset, String byteSource) {
            Object bytesHolder = byteSource;
            Object charsHolder = charSource;
            if (byteSource != null) {
                try {
                    // UnsupportedEncodingException is a checked exception, so it is passed on
                    // unchecked through rethrow.
                    bytesHolder = byteSource.getBytes("");
                } catch (UnsupportedEncodingException e) {
                    throw rethrow(e);
                }
                int step = stateA + 73;
                stateB = step % 128;
                int parity = step % 2;
            }
            // The byte array is used only on the useBytes path; the other paths read codes or
            // chars.
            byte[] bytes = (byte[]) bytesHolder;
            int i = 0;
            if (charSource != null) {
                int step = stateB + 93;
                stateA = step % 128;
                if ((step % 2 == 0 ? 0 : 1) != 0) {
                    charsHolder = charSource.toCharArray();
                } else {
                    charsHolder = charSource.toCharArray();
                    try {
                        ((SessionListener) null).superHashCode();
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
            }
            char[] chars = (char[]) charsHolder;
            char[] table = scratch;
            int shift = seed;
            if (useBytes) {
                int length = bytes.length;
                char[] out = new char[length];
                while (i < length) {
                    int step = stateB + 79;
                    stateA = step % 128;
                    if (step % 2 == 0) {
                        out[i] = (char) (table[bytes[length * 0 * i] << offset] * shift);
                        i += 24;
                        continue;
                    }
                    // Java bytes are signed, so input values 0x80 to 0xFF enter as -128 to -1
                    // before offset is added.
                    out[i] = (char) (table[bytes[length - 1 - i] + offset] - shift);
                    i++;
                }
                return new String(out);
            }
            if ((useChars ? 0 : 1) != 0) {
                int length = codes.length;
                char[] out = new char[length];
                int j = 0;
                while (j < length) {
                    int step = stateA + 51;
                    stateB = step % 128;
                    if ((step % 2 != 0 ? 0 : 1) != 1) {
                        out[j] = (char) (table[codes[length * 1 + j] - offset] >>> shift);
                        j += 71;
                        continue;
                    }
                    // Same reversed lookup as the byte path, but reading int codes, so no sign
                    // conversion from byte takes place.
                    out[j] = (char) (table[codes[length - 1 - j] - offset] - shift);
                    j++;
                }
                return new String(out);
            }
            // Fallback path, reached only when useBytes is false and useChars is true:
            // charSource's chars go through the same reversed lookup.
            int length = chars.length;
            char[] out = new char[length];
            for (; i < length; i++) {
                out[i] = (char) (table[chars[length - 1 - i] - offset] - shift);
            }
            return new String(out);
        }

        /**
         * Calls Object's hashCode, the identity hash of this wrapper, bypassing any override.
         */
        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Forwards native ad callbacks to the agent, then to the wrapped listener.
     */
    class NativeListener implements FlurryAdNativeListener, ValueSource {
        /**
         * Mixed into every char by decodeString together with the position times that string's
         * leading key char.
         */
        private static long xorKey = 3185480248859663858L;
        /**
         * Counter pair shared by all NativeListener instances; each step keeps its target in
         * 0..127 through % 128.
         */
        private static int stateA = 1;
        private static int stateB;
        /**
         * Same roles as in SessionListener: owner receives events, listener is optional, and
         * context is passed on with each event.
         */
        private FlurryBridge owner;
        private FlurryAdNativeListener listener;
        private CallSink context;

        public NativeListener(final FlurryAdNativeListener listener, final CallSink sink) {
            this.listener = listener;
            this.context = sink;
            this.owner = FlurryBridge.this;
        }

        @Override
        public void onFetched(final FlurryAdNative fan) {
            // Parity of this counter step picks between two forwarding paths for the fetched ad.
            int step = stateB + 83;
            stateA = step % 128;
            if ((step % 2 == 0 ? 4 : 31) != 31) {
                FlurryBridge bridge = owner;
                CallSink sink = context;
                String event = decodeString("").intern();
                Object[] args = new Object[1];
                args[1] = fan;
                bridge.forwardEvent(this, sink, event, args);
                if (listener == null) {
                    return;
                }
            } else {
                // The decoded event name reaches forwardEvent with the ad as its only argument,
                // and a null listener ends the callback after forwarding.
                owner.forwardEvent(this, context, decodeString("").intern(), fan);
                if ((listener != null ? 27 : 12) == 12) {
                    return;
                }
            }
            // Reached only with a non-null listener, after the agent has seen the event.
            listener.onFetched(fan);
            int step2 = stateA + 21;
            stateB = step2 % 128;
            int parity = step2 % 2;
        }

        @Override
        public void onShowFullscreen(final FlurryAdNative fan) {
            int step = stateB + 25;
            stateA = step % 128;
            if ((step % 2 == 0 ? 96 : 80) != 96) {
                // Both parity paths forward the ad before the listener check, so the agent sees
                // the full-screen event even with no listener.
                owner.forwardEvent(this, context, decodeString("").intern(), fan);
                if ((listener != null ? 10 : 73) == 73) {
                    return;
                }
            } else {
                owner.forwardEvent(this, context, decodeString("").intern(), fan);
                if (listener == null) {
                    return;
                }
            }
            listener.onShowFullscreen(fan);
            int step2 = stateA + 27;
            stateB = step2 % 128;
            int parity = step2 % 2;
        }

        @Override
        public void onCloseFullscreen(final FlurryAdNative fan) {
            // Counter step before forwarding; the event and the listener call follow whatever its
            // parity.
            int step = stateA + 85;
            stateB = step % 128;
            int parity = step % 2;
            owner.forwardEvent(this, context, decodeString("").intern(), fan);
            // 50 marks a non-null listener; the listener is then called the same way in both
            // parity branches.
            if ((listener != null ? 50 : 47) == 50) {
                int step2 = stateB + 95;
                stateA = step2 % 128;
                if ((step2 % 2 == 0 ? 0 : 1) != 1) {
                    listener.onCloseFullscreen(fan);
                    try {
                        int trap = 20 / 0;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                } else {
                    listener.onCloseFullscreen(fan);
                }
            }
        }

        @Override
        public void onAppExit(final FlurryAdNative fan) {
            // Forwards first, then calls the listener only if one exists; the trailing counter
            // step runs in both cases.
            owner.forwardEvent(this, context, decodeString("").intern(), fan);
            if ((listener != null ? 70 : 92) != 92) {
                listener.onAppExit(fan);
                int step = stateA + 77;
                stateB = step % 128;
                if (step % 2 != 0) {}
            }
            int step = stateB + 77;
            stateA = step % 128;
            if (step % 2 == 0) {
                try {
                    ((NativeListener) null).superHashCode();
                    return;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
        }

        @Override
        public void onClicked(final FlurryAdNative fan) {
            int step = stateA + 69;
            stateB = step % 128;
            // Both parity branches forward the click before checking the listener; when there is
            // none, a counter step runs and the callback returns.
            if ((step % 2 != 0 ? 0 : 1) != 1) {
                FlurryBridge bridge = owner;
                CallSink sink = context;
                String event = decodeString("").intern();
                Object[] args = new Object[0];
                args[1] = fan;
                bridge.forwardEvent(this, sink, event, args);
                if (listener == null) {
                    int step2 = stateB + 21;
                    stateA = step2 % 128;
                    int parity = step2 % 2;
                    return;
                }
            } else {
                owner.forwardEvent(this, context, decodeString("").intern(), fan);
                if (listener == null) {
                    int step2 = stateB + 21;
                    stateA = step2 % 128;
                    int parity = step2 % 2;
                    return;
                }
            }
            // Reached only with a listener; the parity of this step decides which of two paths
            // calls onClicked.
            int step3 = stateA + 1;
            stateB = step3 % 128;
            if ((step3 % 2 != 0 ? 93 : 23) != 93) {
                listener.onClicked(fan);
            } else {
                listener.onClicked(fan);
                try {
                    int trap = 69 / 0;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
            int step4 = stateB + 21;
            stateA = step4 % 128;
            int parity = step4 % 2;
        }

        @Override
        public void onImpressionLogged(final FlurryAdNative fan) {
            int step = stateA + 103;
            stateB = step % 128;
            // break callListener skips only the listener call; the counter step after the block
            // still runs.
            callListener: {
                if ((step % 2 != 0 ? 46 : 83) != 46) {
                    owner.forwardEvent(this, context, decodeString("").intern(), fan);
                    if ((listener != null ? 0 : 1) == 1) {
                        break callListener;
                    }
                } else {
                    FlurryBridge bridge = owner;
                    CallSink sink = context;
                    String event = decodeString("").intern();
                    Object[] args = new Object[0];
                    args[0] = fan;
                    bridge.forwardEvent(this, sink, event, args);
                    if (listener == null) {
                        break callListener;
                    }
                }
                // Reached only when a listener exists, after forwarding.
                listener.onImpressionLogged(fan);
                int step2 = stateA + 113;
                stateB = step2 % 128;
                int parity = step2 % 2;
            }
            int step3 = stateA + 11;
            stateB = step3 % 128;
            if ((step3 % 2 != 0 ? 0 : 1) != 1) {
                try {
                    int trap = 59 / 0;
                    return;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
        }

        @Override
        public void onExpanded(final FlurryAdNative fan) {
            int step = stateA + 21;
            stateB = step % 128;
            int parity = step % 2;
            // Expanded and collapsed events forward the ad first and call the listener only when
            // it is non-null.
            owner.forwardEvent(this, context, decodeString("").intern(), fan);
            if ((listener == null ? 0 : 1) != 0) {
                listener.onExpanded(fan);
            }
            int step2 = stateA + 15;
            stateB = step2 % 128;
            int parity2 = step2 % 2;
        }

        @Override
        public void onCollapsed(final FlurryAdNative fan) {
            owner.forwardEvent(this, context, decodeString("").intern(), fan);
            if ((listener != null ? 88 : 67) == 88) {
                int step = stateA + 9;
                stateB = step % 128;
                int parity = step % 2;
                listener.onCollapsed(fan);
            }
            int step = stateB + 91;
            stateA = step % 128;
            int parity = step % 2;
        }

        @Override
        public void onError(final FlurryAdNative fan, final FlurryAdErrorType type, final int errorCode) {
            int step = stateB + 43;
            stateA = step % 128;
            if ((step % 2 == 0 ? 0 : 1) != 0) {
                // Errors forward three arguments, the ad, the error type and the code boxed as an
                // Integer, so the agent receives the numeric code as an object.
                owner.forwardEvent(this, context, decodeString("").intern(), fan, type, Integer.valueOf(errorCode));
                if (listener != null) {
                    // The listener receives the original primitive errorCode, not the boxed copy
                    // that was forwarded.
                    listener.onError(fan, type, errorCode);
                }
            } else {
                FlurryBridge bridge = owner;
                CallSink sink = context;
                String event = decodeString("").intern();
                Object[] args = new Object[3];
                args[1] = fan;
                args[0] = type;
                args[5] = errorCode;
                bridge.forwardEvent(this, sink, event, args);
                if (listener != null) {
                    listener.onError(fan, type, errorCode);
                }
            }
            int step2 = stateA + 43;
            stateB = step2 % 128;
            if ((step2 % 2 != 0 ? 81 : 99) != 99) {
                try {
                    ((NativeListener) null).superHashCode();
                    return;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
        }

        @Override
        public final Object getValue() {
            // Returns the wrapped listener, not this wrapper, for ValueSource callers.
            int step = stateB + 73;
            stateA = step % 128;
            FlurryAdNativeListener value;
            if ((step % 2 == 0 ? 1 : 0) != 1) {
                value = this.listener;
            } else {
                value = this.listener;
                try {
                    int trap = ((Object[]) null).length;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
            return value;
        }

        /**
         * The first char of encoded is the string's key and the rest is payload, so the result is
         * one char shorter. For a five-char input, in[1] becomes out[0] using 1 * key, and in[4]
         * becomes out[3] using 4 * key; each is also XORed with xorKey and cut to 16 bits.
         */
        private static String decodeString(final String encoded) {
            Object holder = encoded;
            if (encoded != null) {
                int step = stateB + 43;
                stateA = step % 128;
                if ((step % 2 == 0 ? 84 : 53) != 84) {
                    holder = encoded.toCharArray();
                } else {
                    holder = encoded.toCharArray();
                    try {
                        int trap = ((Object[]) null).length;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
            }
            char[] in = (char[]) holder;
            // Read once before the loop; every later char uses it multiplied by its own position.
            char key = in[0];
            int length = in.length;
            int i = 1;
            char[] out = new char[length - 1];
            while ((i < in.length ? 3 : 89) == 3) {
                int step = stateB + 47;
                stateA = step % 128;
                if (step % 2 == 0) {
                    out[i >> 0] = (char) (int) (in[i] & i % key ^ xorKey);
                    i += 94;
                    continue;
                }
                // i starts at 1 and writes to i - 1, which keeps the key char out of the result.
                out[i - 1] = (char) (int) (in[i] ^ i * key ^ xorKey);
                i++;
            }
            return new String(out);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Forwards interstitial callbacks to the agent, then to the wrapped listener.
     */
    class InterstitialListener implements FlurryAdInterstitialListener, ValueSource {
        /**
         * Counter pair and decode inputs for this class only; decodeString reads charTable from
         * offset onward with xorKey, and all interstitial event names come from it.
         */
        private static int stateA = 1;
        private static long xorKey = 5589964291483567643L;
        private static char[] charTable = {};
        private static int stateB;
        /**
         * owner is the bridge that receives events, listener the optional application listener,
         * and context the sink for every forward.
         */
        private FlurryBridge owner;
        private FlurryAdInterstitialListener listener;
        private CallSink context;

        public InterstitialListener(final FlurryAdInterstitialListener listener, final CallSink sink) {
            this.listener = listener;
            this.context = sink;
            owner = FlurryBridge.this;
        }

        @Override
        public void onFetched(final FlurryAdInterstitial interstitial) {
            // The parity of this step decides which of two decode calls and forwarding paths runs
            // for the fetched event.
            int step = stateB + 71;
            stateA = step % 128;
            int parity = step % 2;
            int one = 1;
            if (parity == 0) {
                FlurryBridge bridge = owner;
                CallSink sink = context;
                String event = decodeString(1, '\0', 29).intern();
                Object[] args = new Object[0];
                args[1] = interstitial;
                bridge.forwardEvent(this, sink, event, args);
                if ((listener != null ? 0 : one) != 0) {
                    return;
                }
            } else {
                // The decoded name reaches forwardEvent with the interstitial as its only
                // argument, before the listener is considered.
                owner.forwardEvent(this, context, decodeString(0, '\0', 38).intern(), interstitial);
                if ((listener != null ? 47 : 28) == 28) {
                    return;
                }
            }
            listener.onFetched(interstitial);
            int step2 = stateA + 55;
            stateB = step2 % 128;
            int parity2 = step2 % 2;
        }

        @Override
        public void onRendered(final FlurryAdInterstitial interstitial) {
            int step = stateA + 3;
            stateB = step % 128;
            int parity = step % 2;
            // Rendering is forwarded first; the listener, when present, is then called in either
            // parity branch.
            owner.forwardEvent(this, context, decodeString(38, '\u86d2', 39).intern(), interstitial);
            if ((listener != null ? 1 : 0) == 1) {
                int step2 = stateB + 33;
                stateA = step2 % 128;
                if (step2 % 2 == 0) {
                    listener.onRendered(interstitial);
                    try {
                        int trap = ((Object[]) null).length;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                } else {
                    listener.onRendered(interstitial);
                }
            }
            int step3 = stateA + 79;
            stateB = step3 % 128;
            if ((step3 % 2 != 0 ? 10 : 86) != 86) {
                try {
                    ((InterstitialListener) null).superHashCode();
                    return;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
        }

        /**
         * Builds the varargs array by hand; passing an Object[] makes it the whole argument list,
         * the same call as passing interstitial directly.
         */
        @Override
        public void onDisplay(final FlurryAdInterstitial interstitial) {
            int step = stateB + 45;
            stateA = step % 128;
            int parity = step % 2;
            FlurryBridge bridge = owner;
            CallSink sink = context;
            String event = decodeString(77, '\u1487', 38).intern();
            Object[] args = new Object[1];
            int zero = 0;
            args[0] = interstitial;
            bridge.forwardEvent(this, sink, event, args);
            // 83 marks a non-null listener; onDisplay is then called in either parity branch.
            if ((listener != null ? 83 : 81) == 83) {
                int step2 = stateB + 85;
                stateA = step2 % 128;
                if ((step2 % 2 == 0 ? 1 : zero) != 1) {
                    listener.onDisplay(interstitial);
                } else {
                    listener.onDisplay(interstitial);
                    try {
                        int trap = ((Object[]) null).length;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
            }
            int step3 = stateA + 81;
            stateB = step3 % 128;
            int parity3 = step3 % 2;
        }

        @Override
        public void onClose(final FlurryAdInterstitial interstitial) {
            int step = stateB + 67;
            stateA = step % 128;
            int parity = step % 2;
            // Close events forward and then call the listener, with counter steps before and
            // after.
            owner.forwardEvent(this, context, decodeString(115, '\u457c', 36).intern(), interstitial);
            if ((listener != null ? 50 : 24) == 50) {
                int step2 = stateA + 113;
                stateB = step2 % 128;
                int parity2 = step2 % 2;
                listener.onClose(interstitial);
            }
            int step3 = stateB + 109;
            stateA = step3 % 128;
            int parity3 = step3 % 2;
        }

        @Override
        public void onAppExit(final FlurryAdInterstitial interstitial) {
            int step = stateB + 23;
            stateA = step % 128;
            int parity = step % 2;
            // Unlike most callbacks here, the counter step after the listener call runs only when
            // a listener exists.
            owner.forwardEvent(this, context, decodeString(151, '\0', 38).intern(), interstitial);
            if ((listener != null ? 67 : 27) == 67) {
                int step2 = stateB + 113;
                stateA = step2 % 128;
                int parity2 = step2 % 2;
                listener.onAppExit(interstitial);
                int step3 = stateA + 35;
                stateB = step3 % 128;
                if (step3 % 2 != 0) {}
            }
        }

        @Override
        public void onClicked(final FlurryAdInterstitial interstitial) {
            int step = stateB + 33;
            stateA = step % 128;
            int parity = step % 2;
            int one = 1;
            if (parity == 0) {
                owner.forwardEvent(this, context, decodeString(7225, '\uaf27', 40).intern(), interstitial);
                if (listener == null) {
                    return;
                }
            } else {
                // Both parity paths forward before checking the listener, and return early when it
                // is null.
                owner.forwardEvent(this, context, decodeString(189, '\uaf27', 38).intern(), interstitial);
                if ((listener != null ? 0 : 1) == 1) {
                    return;
                }
            }
            int step2 = stateB + 33;
            stateA = step2 % 128;
            if ((step2 % 2 == 0 ? 0 : one) != 0) {
                listener.onClicked(interstitial);
            } else {
                listener.onClicked(interstitial);
                try {
                    int trap = 36 / 0;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
        }

        @Override
        public void onVideoCompleted(final FlurryAdInterstitial interstitial) {
            int step = stateA + 77;
            stateB = step % 128;
            int branch = step % 2 != 0 ? 40 : 86;
            int zero = 0;
            if (branch != 40) {
                // The parity chosen by step decides which decode arguments build the event name;
                // the listener is called only after forwarding.
                owner.forwardEvent(this, context, decodeString(227, '\u1fe0', 45).intern(), interstitial);
                if ((listener != null ? 1 : zero) == 0) {
                    return;
                }
            } else {
                owner.forwardEvent(this, context, decodeString(18408, '\u1fe0', 68).intern(), interstitial);
                if ((listener != null ? 54 : 60) == 60) {
                    return;
                }
            }
            listener.onVideoCompleted(interstitial);
            int step2 = stateA + 17;
            stateB = step2 % 128;
            int parity = step2 % 2;
        }

        @Override
        public void onError(final FlurryAdInterstitial interstitial, final FlurryAdErrorType type, final int errorCode) {
            FlurryBridge bridge = owner;
            CallSink sink = context;
            // Error forwarding passes the interstitial, type and code in that order; storing
            // errorCode in the Object array boxes it as an Integer.
            String event = decodeString(227, '\u1fe0', 45).intern();
            Object[] args = new Object[3];
            int zero = 0;
            args[0] = interstitial;
            args[1] = type;
            args[2] = errorCode;
            bridge.forwardEvent(this, sink, event, args);
            // 94 marks a non-null listener, which then gets the original arguments.
            if ((listener != null ? 94 : 80) != 80) {
                int step = stateB + 79;
                stateA = step % 128;
                if ((step % 2 != 0 ? 1 : zero) != 1) {
                    listener.onError(interstitial, type, errorCode);
                    try {
                        ((InterstitialListener) null).superHashCode();
                    } catch (Throwable e1) {
                        throw e1;
                    }
                } else {
                    listener.onError(interstitial, type, errorCode);
                }
            }
            int step2 = stateB + 37;
            stateA = step2 % 128;
            if ((step2 % 2 == 0 ? 92 : 70) != 92) {
                return;
            }
            try {
                int trap = ((Object[]) null).length;
                return;
            } catch (Throwable e1) {
                throw e1;
            }
        }

        @Override
        public final Object getValue() {
            // Returns the wrapped listener for ValueSource callers, or null when none was wrapped.
            int step = stateA + 29;
            stateB = step % 128;
            int parity = step % 2;
            FlurryAdInterstitialListener value = this.listener;
            int step2 = stateA + 5;
            stateB = step2 % 128;
            if ((step2 % 2 != 0 ? 1 : 0) != 0) {
                try {
                    int trap = 47 / 0;
                    return value;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
            return value;
        }

        /**
         * Same scheme as the bridge's decodeString4 but over this class's charTable and xorKey:
         * char i is charTable[offset + i] XOR i * xorKey XOR key, cut to 16 bits. offset + length
         * must fit inside charTable.
         */
        private static String decodeString(int offset, char key, int length) {
            int step = stateA + 37;
            stateB = step % 128;
            int parity = step % 2;
            char[] out = new char[length];
            int i = 0;
            while ((i < length ? 1 : 0) == 1) {
                out[i] = (char) (int) (charTable[offset + i] ^ i * xorKey ^ key);
                i++;
                // Counter step inside the loop; it does not feed into the decoded chars.
                int step2 = stateA + 79;
                stateB = step2 % 128;
                if (step2 % 2 != 0) {}
            }
            return new String(out);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Forwards banner callbacks to the agent, then to the wrapped listener.
     */
    class BannerListener implements FlurryAdBannerListener, ValueSource {
        /**
         * mask, xorKey and salt are XORed into every char decoded by decodeString, on top of the
         * key char chosen for that position.
         */
        private static char mask = '\u8117';
        private static long xorKey;
        /**
         * Counter pair shared by every BannerListener and kept in 0..127 by the % 128 steps.
         */
        private static int stateA = 1;
        private static int salt;
        private static int stateB;
        /**
         * owner is the bridge that receives events, listener the optional application listener,
         * and context the sink for every forward.
         */
        private FlurryBridge owner;
        private FlurryAdBannerListener listener;
        private CallSink context;

        public BannerListener(final FlurryAdBannerListener listener, final CallSink sink) {
            this.listener = listener;
            this.context = sink;
            this.owner = FlurryBridge.this;
        }

        @Override
        public void onFetched(final FlurryAdBanner banner) {
            int step = stateA + 23;
            stateB = step % 128;
            int parity = step % 2;
            // Each event name is produced by decodeString from a per-call counter and seed char
            // with the four-char state literal, and the fetched banner is the only argument
            // forwarded.
            owner.forwardEvent(this, context, decodeString(0, "", '\u0a9b', "", "\0\0\0\0").intern(), banner);
            // 26 marks a non-null listener; without one, fetching is only reported to the agent.
            if ((listener != null ? 26 : 14) != 14) {
                int step2 = stateA + 111;
                stateB = step2 % 128;
                int parity2 = step2 % 2;
                listener.onFetched(banner);
            }
        }

        @Override
        public void onRendered(final FlurryAdBanner banner) {
            // The render event's name differs from the fetch event's through the counter argument;
            // the listener is called after forwarding.
            owner.forwardEvent(this, context, decodeString(1040054608, "", '\0', "", "\0\0\0\0").intern(), banner);
            if ((listener == null ? 1 : 0) != 1) {
                int step = stateA + 119;
                stateB = step % 128;
                int parity = step % 2;
                listener.onRendered(banner);
                int step2 = stateB + 95;
                stateA = step2 % 128;
                if (step2 % 2 == 0) {}
            }
        }

        @Override
        public void onShowFullscreen(final FlurryAdBanner banner) {
            int step = stateA + 3;
            stateB = step % 128;
            int parity = step % 2;
            // Builds the one-element varargs array by hand; it reaches forwardEvent as the whole
            // argument list.
            FlurryBridge bridge = owner;
            CallSink sink = context;
            String event = decodeString(1247960742, "", '\u204f', "", "\0\0\0\0").intern();
            Object[] args = new Object[1];
            int zero = 0;
            args[0] = banner;
            bridge.forwardEvent(this, sink, event, args);
            // 58 marks a non-null listener, which is then told the banner went full screen.
            if ((listener != null ? 58 : 78) == 58) {
                listener.onShowFullscreen(banner);
            }
            int step2 = stateB + 97;
            stateA = step2 % 128;
            if ((step2 % 2 != 0 ? 1 : zero) != 1) {
                try {
                    ((BannerListener) null).superHashCode();
                    return;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
        }

        @Override
        public void onCloseFullscreen(final FlurryAdBanner banner) {
            FlurryBridge bridge = owner;
            CallSink sink = context;
            int zero = 0;
            // Forwards the close first; the listener is then called in either parity branch when
            // present.
            bridge.forwardEvent(this, sink, decodeString(0, "", '\uac1b', "", "\0\0\0\0").intern(), banner);
            if ((listener != null ? 0 : 1) != 1) {
                int step = stateB + 123;
                stateA = step % 128;
                if ((step % 2 == 0 ? 1 : zero) != 1) {
                    listener.onCloseFullscreen(banner);
                } else {
                    listener.onCloseFullscreen(banner);
                    try {
                        int trap = ((Object[]) null).length;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
            }
            int step = stateB + 13;
            stateA = step % 128;
            if (step % 2 == 0) {
                try {
                    int trap = ((Object[]) null).length;
                    return;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
        }

        @Override
        public void onAppExit(final FlurryAdBanner banner) {
            // Forwards, then calls the listener only when one exists; the trailing counter step
            // runs either way.
            owner.forwardEvent(this, context, decodeString(0, "", '\u6d44', "", "\0\0\0\0").intern(), banner);
            if ((listener == null ? 1 : 0) == 0) {
                listener.onAppExit(banner);
                int step = stateB + 15;
                stateA = step % 128;
                int parity = step % 2;
            }
            int step = stateA + 93;
            stateB = step % 128;
            int parity = step % 2;
        }

        @Override
        public void onClicked(final FlurryAdBanner banner) {
            int base = stateB;
            int fallback = 59;
            // The parity of this step chooses between two forwarding paths that use the same
            // decoded click event name.
            int step = base + 59;
            stateA = step % 128;
            if ((step % 2 == 0 ? 0 : 1) != 1) {
                FlurryBridge bridge = owner;
                CallSink sink = context;
                String event = decodeString(0, "", '\uc9ec', "", "\0\0\0\0").intern();
                Object[] args = new Object[1];
                args[1] = banner;
                bridge.forwardEvent(this, sink, event, args);
                if (listener != null) {
                    listener.onClicked(banner);
                }
            } else {
                // The click event reaches the agent with the banner as its only argument, then the
                // listener if there is one.
                owner.forwardEvent(this, context, decodeString(0, "", '\uc9ec', "", "\0\0\0\0").intern(), banner);
                if ((listener != null ? 36 : fallback) == 36) {
                    listener.onClicked(banner);
                }
            }
            int step2 = stateA + 13;
            stateB = step2 % 128;
            if (step2 % 2 != 0) {
                try {
                    int trap = ((Object[]) null).length;
                    return;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
        }

        @Override
        public void onVideoCompleted(final FlurryAdBanner banner) {
            int step = stateB + 17;
            stateA = step % 128;
            int parity = step % 2;
            int zero = 0;
            if (parity == 0) {
                // Both parity paths forward with identical decode arguments and differ only in how
                // the null-listener test is written.
                owner.forwardEvent(this, context, decodeString(-898138089, "", '\ue163', "", "\0\0\0\0").intern(), banner);
                if ((listener == null ? 1 : zero) == 1) {
                    return;
                }
            } else {
                owner.forwardEvent(this, context, decodeString(-898138089, "", '\ue163', "", "\0\0\0\0").intern(), banner);
                if ((listener != null ? 59 : 85) == 85) {
                    return;
                }
            }
            // Reached only with a non-null listener; onVideoCompleted is called in either branch.
            int step2 = stateA + 11;
            stateB = step2 % 128;
            if (step2 % 2 != 0) {
                listener.onVideoCompleted(banner);
                try {
                    ((BannerListener) null).superHashCode();
                } catch (Throwable e1) {
                    throw e1;
                }
            } else {
                listener.onVideoCompleted(banner);
            }
            int step3 = stateA + 123;
            stateB = step3 % 128;
            int parity3 = step3 % 2;
        }

        @Override
        public void onError(final FlurryAdBanner banner, final FlurryAdErrorType type, final int errorCode) {
            int step = stateB + 77;
            stateA = step % 128;
            int parity = step % 2;
            // Errors forward the banner, the error type and the boxed code; the listener then gets
            // the primitive code.
            owner.forwardEvent(this, context, decodeString(-898138089, "", '\ue163', "", "\0\0\0\0").intern(), banner, type, Integer.valueOf(errorCode));
            if ((listener != null ? 1 : 0) != 0) {
                listener.onError(banner, type, errorCode);
                int step2 = stateB + 73;
                stateA = step2 % 128;
                int parity2 = step2 % 2;
            }
        }

        @Override
        public final Object getValue() {
            // Returns the wrapped listener for ValueSource callers, or null when none was wrapped.
            int step = stateB + 25;
            stateA = step % 128;
            int parity = step % 2;
            FlurryAdBannerListener value = this.listener;
            int step2 = stateA + 53;
            stateB = step2 % 128;
            int parity2 = step2 % 2;
            return value;
        }

        /**
         * Decodes data char by char against a key stream. The key chars are copied and their first
         * entry is XORed with seedChar, and a copy of the state has counter added to its third
         * entry. Before each char, CharMixer.mix receives both copies and the position, and char i
         * is data[i] XOR keyChars[(i + 3) % 4] XOR xorKey, salt and mask.
         */
        private static String decodeString(int counter, String keySource, char seedChar, String data, String stateSource) {
            Object stateHolder = stateSource;
            Object dataHolder = data;
            Object keyHolder = keySource;
            int step = stateB + 31;
            stateA = step % 128;
            if (step % 2 == 0) {
                try {
                    int trap = ((Object[]) null).length;
                } catch (Throwable e1) {
                    throw e1;
                }
                if (stateSource != null) {
                    stateHolder = stateSource.toCharArray();
                }
            } else if (stateSource != null) {
                stateHolder = stateSource.toCharArray();
            }
            char[] state = (char[]) stateHolder;
            int i = 0;
            // A null data leaves in null; otherwise in is data's chars.
            char[] in = (char[]) ((data != null ? 0 : 1) == 0 ? data.toCharArray() : dataHolder);
            if (keySource != null) {
                int step2 = stateB + 25;
                stateA = step2 % 128;
                if (step2 % 2 == 0) {
                    keyHolder = keySource.toCharArray();
                    try {
                        int trap = 68 / 0;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                } else {
                    keyHolder = keySource.toCharArray();
                }
            }
            // The working copies are cloned, so the mixing steps never write into the arrays taken
            // from the input strings.
            char[] keyChars = (char[]) ((char[]) keyHolder).clone();
            char[] stateChars = (char[]) state.clone();
            // Only the first key char is seeded with seedChar, so the same key with a different
            // seed char gives a different stream from the first mixed step on.
            keyChars[0] = (char) (seedChar ^ keyChars[0]);
            // Compound assignment casts back to char, so only the low 16 bits of counter count and
            // the sum wraps modulo 65536.
            stateChars[2] += (char) counter;
            int length = in.length;
            char[] out = new char[length];
            while ((i < length ? 3 : 32) != 32) {
                // Called before each char is produced, with the current position, so whatever it
                // leaves in keyChars is what the XOR on the next line reads.
                CharMixer.mix(keyChars, stateChars, i);
                // (i + 3) % 4 cycles through 3, 0, 1, 2, so key positions 0 to 3 are used in turn,
                // starting with the last.
                out[i] = (char) (int) (in[i] ^ keyChars[(i + 3) % 4] ^ xorKey ^ salt ^ mask);
                i++;
                int step3 = stateA + 43;
                stateB = step3 % 128;
                int parity = step3 % 2;
            }
            return new String(out);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Calls the superclass hashCode directly, skipping any hashCode defined in this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
