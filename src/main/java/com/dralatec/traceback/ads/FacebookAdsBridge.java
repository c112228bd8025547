/*
 * Resolves class names to ads SDK classes for a script layer, and builds a table of named handler
 * functions that the script can call: reading placement ids, the SDK dynamic loader and placement
 * types, and wrapping listeners and a view map. Each wrapper is an inner instance bound to this
 * bridge. It reports every callback through forwardEvent with its CallSink and then passes the
 * call on to the original listener. Lookup keys, class names and event names are decoded at run
 * time from packed tables, so the static initializer must fill classTable before any lookup.
 * Static counters on the bridge and on each inner class change on nearly every call, stay in
 * 0..127 through % 128, and their parity selects between branches.
 */
package com.dralatec.traceback.ads;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.BuildConfig;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.ads.internal.DisplayAdController;
import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.dynamicloading.DynamicLoader;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.facebook.ads.internal.protocol.AdPlacementType;
import com.facebook.ads.internal.settings.AdSdkVersion;
import com.facebook.ads.internal.view.component.CircularProgressView;
import com.dralatec.traceback.IAgent;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class FacebookAdsBridge extends ScriptBridge {
	/**
	 * Starts at 1 and is rewritten as (other counter + constant) % 128 by most methods, so it
	 * always holds a small non-negative value whose parity drives branch choices elsewhere.
	 */
	private static int flowCounter = 1;
	private static int flowState;
	/**
	 * Holds every name this class decodes, stored back to back: class names fill offsets 0..450,
	 * handler keys fill 451..772, and the SDK version field name and the two name strings fill
	 * 773..825. The last read, 792 plus 34, ends exactly at the 826-char size.
	 */
	private static char[] classTable;
	/**
	 * Multiplied by the char index in readCharString; only the low 16 bits of each product survive
	 * the char cast.
	 */
	private static long xorKey;

	static
	{
		try
		{
			// The string's bytes are read as big-endian UTF-16 chars, two bytes per char, so at
			// least 1652 bytes are needed to fill 826 chars. A shorter source raises
			// BufferUnderflowException, which the catch below rethrows, and the class then fails
			// to initialize.
			char[] cs = new char[826];
			ByteBuffer.wrap(""
					.getBytes("")).asCharBuffer().get(cs, 0, 826);
			classTable = cs;
			xorKey = -819707333946405296L;
		}
		catch (Throwable t)
		{
			// Rethrows the original Throwable unchanged, checked or not; because this runs in a
			// static initializer, the JVM reports it as a failure to initialize the class.
			throw sneakyThrow(t);
		}
	}

	// Decodes len chars of the packed table starting at offset.
	private static String readCharString(int offset, char mask, int len) {
		// The parity of flowCounter + 61 decides whether decoding starts at slot 0 or slot 1; with
		// flowCounter at its initial 1, n1 is 62, which is even, so every slot is decoded.
		int n1 = flowCounter + 61;
		flowState = n1 % 128;
		char[] cs;
		int idx;
		if(n1 % 2 != 0)
		{
			cs = new char[len];
			idx = 1;
		}
		else
		{
			cs = new char[len];
			idx = 0;
		}

		while((idx < len) == true)
		{
			// The XOR is done in long arithmetic and then cut to 16 bits. For idx 0 the product
			// term is 0, so the first char is just the table char XOR mask, and with mask '\0' it
			// is copied unchanged.
			cs[idx] = (char) (classTable[offset + idx] ^ ((long) idx) * xorKey ^ mask);
			idx += 1;
			int n2 = flowState + 43;
			flowCounter = n2 % 128;
		}

		// Callers intern the result, so repeated lookups of the same name share one String
		// instance.
		return new String(cs);
	}

	/**
	 * The type parameter T is inferred as RuntimeException at call sites, so checked exceptions
	 * pass through without being declared. Generic erasure removes the cast at run time, so no
	 * ClassCastException occurs, and the method never actually returns.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	public FacebookAdsBridge(final String logTag, final IAgent agent) {
		super(logTag, agent);
	}

	/**
	 * Maps a class name to a Class object in two passes: a switch on String.hashCode finds the one
	 * candidate name and confirms it with equals, and a second switch turns the resulting index
	 * into a class literal. The equals check keeps a hash collision from matching the wrong class.
	 * Unknown names fall to -1 and return null.
	 */
	@Override
	final Class loadClassFallback(final String name) {
		int index;
		// Each case decodes one name from its own contiguous slice of classTable, for example
		// offsets 0..1, 2..10 and 11..17. The slices run without gaps up to offset 450.
		switch (name.hashCode()) {
			case -2107186802: {
				index = name.equals(readCharString(294, '\u5100', 16).intern()) ? 19 : -1;
				break;
			}
			case -1585374524: {
				index = name.equals(readCharString(127, '\0', 23).intern()) ? 10 : -1;
				break;
			}
			case -1513928064: {
				index = name.equals(readCharString(188, '\uca49', 40).intern()) ? 13 : -1;
				break;
			}
			case -1282232751: {
				index = name.equals(readCharString(342, '\u0c1e', 24).intern()) ? 22 : -1;
				break;
			}
			case -1256969519: {
				index = name.equals(readCharString(310, '\0', 20).intern()) ? 20 : -1;
				break;
			}
			case -837791748: {
				index = name.equals(readCharString(366, '\uc3e6', 18).intern()) ? 23 : -1;
				break;
			}
			case -501313640: {
				index = name.equals(readCharString(228, '\u9dfc', 20).intern()) ? 14 : -1;
				break;
			}
			case -498709917: {
				index = name.equals(readCharString(91, '\0', 22).intern()) ? 8 : -1;
				break;
			}
			case -105717264: {
				index = name.equals(readCharString(150, '\ua021', 15).intern()) ? 11 : -1;
				break;
			}
			case -104778602: {
				index = name.equals(readCharString(405, '\u5bc4', 25).intern()) ? 25 : -1;
				break;
			}
			case 2115: {
				if (name.equals(readCharString(0, '\0', 2).intern())) {
					final int n = flowCounter + 61;
					flowState = n % 128;
					index = 0;
				} else {
					index = -1;
				}
				break;
			}
			case 289409084: {
				index = name.equals(readCharString(57, '\u5e02', 15).intern()) ? 6 : -1;
				break;
			}
			case 320151695: {
				index = name.equals(readCharString(113, '\udcb3', 14).intern()) ? 9 : -1;
				break;
			}
			case 435867927: {
				index = name.equals(readCharString(430, '\uc864', 21).intern()) ? 26 : -1;
				break;
			}
			case 488344453: {
				index = name.equals(readCharString(11, '\0', 7).intern()) ? 2 : -1;
				break;
			}
			case 535330969: {
				index = name.equals(readCharString(165, '\0', 23).intern()) ? 12 : -1;
				break;
			}
			case 553704929: {
				if (name.equals(readCharString(72, '\u01cb', 19).intern())) {
					final int n = flowCounter + 53;
					flowState = n % 128;
					index = 7;
				} else {
					index = -1;
				}
				break;
			}
			case 783849221: {
				index = name.equals(readCharString(330, '\0', 12).intern()) ? 21 : -1;
				break;
			}
			case 1165508119: {
				if (name.equals(readCharString(18, '\0', 10).intern())) {
					final int n = flowState + 91;
					flowCounter = n % 128;
					index = 3;
					final int n2 = flowCounter + 119;
					flowState = n2 % 128;
				} else {
					index = -1;
				}
				break;
			}
			case 1237162638: {
				index = name.equals(readCharString(384, '\ub97a', 21).intern()) ? 24 : -1;
				break;
			}
			case 1476063628: {
				if (name.equals(readCharString(2, '\u81ff', 9).intern())) {
					final int n = flowState + 119;
					flowCounter = n % 128;
					index = n % 2 != 0 ? 1 : 0;
				} else {
					index = -1;
				}
				break;
			}
			case 1838933446: {
				if (name.equals(readCharString(260, '\udef4', 14).intern())) {
					final int n = flowCounter + 105;
					flowState = n % 128;
					index = 16;
				} else {
					index = -1;
				}
				break;
			}
			case 1908493505: {
				index = name.equals(readCharString(34, '\0', 23).intern()) ? 5 : -1;
				break;
			}
			case 1955913096: {
				index = name.equals(readCharString(28, '\uc04b', 6).intern()) ? 4 : -1;
				break;
			}
			case 2035065003: {
				if (name.equals(readCharString(248, '\0', 12).intern())) {
					final int n = flowState + 121;
					flowCounter = n % 128;
					index = n % 2 == 0 ? 36 : 15;
				} else {
					index = -1;
				}
				break;
			}
			case 2035668095: {
				if (name.equals(readCharString(282, '\0', 12).intern())) {
					final int n = flowState + 11;
					flowCounter = n % 128;
					index = 18;
				} else {
					index = -1;
				}
				break;
			}
			case 2110329530: {
				index = name.equals(readCharString(274, '\u901c', 8).intern()) ? 17 : -1;
				break;
			}
			default: {
				index = -1;
				break;
			}
		}
		// Some indices share a result, such as 4 and 5 both giving AdView, so two different names
		// can resolve to the same class.
		switch (index) {
			case 0: {
				return Ad.class;
			}
			case 1: {
				return AdAdapter.class;
			}
			case 2: {
				return AdError.class;
			}
			case 3: {
				return AdListener.class;
			}
			case 4:
			case 5: {
				return AdView.class;
			}
			case 6: {
				return AdPlacementType.class;
			}
			case 7: {
				return DisplayAdController.class;
			}
			case 8: {
				return InterstitialAdListener.class;
			}
			case 9: {
				return InterstitialAd.class;
			}
			case 10: {
				return RewardedVideoAdListener.class;
			}
			case 11: {
				final Class<RewardedVideoAd> cls = RewardedVideoAd.class;
				final int n2 = flowState + 47;
				flowCounter = n2 % 128;
				if ((n2 % 2 == 0) != true) {
					return cls;
				}
				try {
					final int n3 = 2 / 0;
					return cls;
				} catch (Throwable t3) {
					throw t3;
				}
			}
			case 12:
			case 13: {
				return AudienceNetworkActivity.class;
			}
			case 14: {
				final Class<DynamicLoaderFactory> cls2 = DynamicLoaderFactory.class;
				final int n4 = flowCounter + 3;
				flowState = n4 % 128;
				if ((n4 % 2 != 0) != true) {
					return cls2;
				}
				try {
					final int n5 = 52 / 0;
					return cls2;
				} catch (Throwable t4) {
					throw t4;
				}
			}
			case 15: {
				return NativeAdBase.class;
			}
			case 16: {
				return NativeBannerAd.class;
			}
			case 17: {
				return NativeAd.class;
			}
			case 18: {
				return NativeAdView.class;
			}
			case 19: {
				return NativeAdListener.class;
			}
			case 20: {
				return CircularProgressView.class;
			}
			// Indices 21 to 25 return this bridge's own inner wrapper types, so the script can
			// resolve them by name just like the SDK classes.
			case 21: {
				return AdListenerWrapper.class;
			}
			case 22: {
				return InterstitialListenerWrapper.class;
			}
			case 23: {
				return NativeAdListenerWrapper.class;
			}
			case 24: {
				return ViewReferenceMap.class;
			}
			case 25: {
				return RewardedVideoListenerWrapper.class;
			}
			case 26: {
				// This class is not a literal; it comes from ReflectionUtil at call time, so its
				// result depends on that helper.
				return ReflectionUtil.loadBroadcastClass();
			}
			default: {
				return null;
			}
		}
	}

	/**
	 * Builds a new map from decoded keys to handlers on every call. Each handler reads its
	 * arguments by position from the list and casts them, so a wrong type raises
	 * ClassCastException and a short list raises IndexOutOfBoundsException. A handler returns null
	 * when its action has no value.
	 */
	@Override
	final Map<String, ScriptFunction> createHandlers() {

		Map<String, ScriptFunction> morphia = new HashMap<String, ScriptFunction>();
		// Captured so the wrap handlers can create inner wrappers with bridge.new, tying each
		// wrapper's owner to this bridge.
		final FacebookAdsBridge bridge = this;
		final  ScriptFunction adViewPlacementIdHandler = new ScriptFunction() {
			@Override
			public final Object handle(final List<Object> list, final CallSink callSink) {
				return adViewPlacementId((AdView) list.get(0));
			}
		};
		final  ScriptFunction adPlacementIdHandler = new ScriptFunction() {
			@Override
			public final Object handle(final List<Object> list, final CallSink callSink) {
				return adPlacementId((Ad) list.get(0));
			}
		};
		final  ScriptFunction wrapAdListenerHandler = new ScriptFunction() {
			@Override
			public final Object handle(final List<Object> list, final CallSink callSink) {
				return wrapAdListener(bridge, (AdListener) list.get(0), callSink);
			}
		};
		final  ScriptFunction setAdViewListenerHandler = new ScriptFunction() {
			@Override
			public final Object handle(final List<Object> list, final CallSink callSink) {
				// The second argument must already be an AdListenerWrapper, so the script calls
				// the wrap handler first and passes its result here.
				setAdViewListener((AdView) list.get(0), (AdListenerWrapper) list.get(1));
				return null;
			}
		};
		final  ScriptFunction shortNameHandler = new ScriptFunction() {
			@Override
			public final Object handle(final List<Object> list, final CallSink callSink) {
				return shortNameString();
			}
		};
		final  ScriptFunction longNameHandler = new ScriptFunction() {
			@Override
			public final Object handle(final List<Object> list, final CallSink callSink) {
				return longNameString();
			}
		};
		final  ScriptFunction wrapInterstitialListenerHandler = new ScriptFunction() {
			@Override
			public final Object handle(final List<Object> list, final CallSink callSink) {
				return wrapInterstitialListener(bridge, (InterstitialAdListener) list.get(0), callSink);
			}
		};
		final  ScriptFunction setInterstitialListenerHandler = new ScriptFunction() {
			@Override
			public final Object handle(final List<Object> list, final CallSink callSink) {
				// Same order as the ad view handler: the wrapper from the interstitial wrap
				// handler must be created before it is installed.
				setInterstitialListener((InterstitialAd) list.get(0), (InterstitialListenerWrapper) list.get(1));
				return null;
			}
		};
		final  ScriptFunction dynamicLoaderHandler = new ScriptFunction() {
			@Override
			public final Object handle(final List<Object> list, final CallSink callSink) {
				return getDynamicLoader();
			}
		};
		final  ScriptFunction placementTypeHandler = new ScriptFunction() {
			@Override
			public final Object handle(final List<Object> list, final CallSink callSink) {
				return getPlacementType((AdAdapter) list.get(0));
			}
		};
		final  ScriptFunction wrapNativeAdListenerHandler = new ScriptFunction() {
			@Override
			public final Object handle(final List<Object> list, final CallSink callSink) {
				return wrapNativeAdListener(bridge, (NativeAdListener) list.get(0), callSink);
			}
		};
		final  ScriptFunction wrapViewMapHandler = new ScriptFunction() {
			@Override
			public final Object handle(final List<Object> list, final CallSink callSink) {
				// The raw WeakHashMap goes to a constructor typed WeakHashMap<View,
				// WeakReference<Object>>, so entry types are checked only when put casts each key
				// and value.
				return wrapViewMap(bridge, (WeakHashMap) list.get(0), callSink);
			}
		};
		final  ScriptFunction wrapRewardedVideoListenerHandler = new ScriptFunction() {
			@Override
			public final Object handle(final List<Object> list, final CallSink callSink) {
				return wrapRewardedVideoListener(bridge, (RewardedVideoAdListener) list.get(0), callSink);
			}
		};

		// Keys are decoded from consecutive table slices: 451 plus 24 ends at 475, where the next
		// key begins, and so on up to 773. A decoded duplicate key would replace the earlier
		// handler in the HashMap.
		morphia.put(readCharString(451, '\u5b49', 24).intern(), adViewPlacementIdHandler);
		morphia.put(readCharString(475, '\u8a8a', 20).intern(), adPlacementIdHandler);
		morphia.put(readCharString(495, '\0', 18).intern(), wrapAdListenerHandler);
		morphia.put(readCharString(513, '\u5b3d', 13).intern(), setAdViewListenerHandler);
		morphia.put(readCharString(526, '\0', 37).intern(), shortNameHandler);

		morphia.put(readCharString(563, '\ubc78', 42).intern(), longNameHandler);
		morphia.put(readCharString(605, '\0', 30).intern(), wrapInterstitialListenerHandler);
		morphia.put(readCharString(635, '\u642e', 24).intern(), setInterstitialListenerHandler);
		morphia.put(readCharString(659, '\u167b', 16).intern(), dynamicLoaderHandler);
		morphia.put(readCharString(675, '\0', 16).intern(), placementTypeHandler);

		morphia.put(readCharString(691, '\u0f54', 24).intern(), wrapNativeAdListenerHandler);
		morphia.put(readCharString(715, '\0', 27).intern(), wrapViewMapHandler);
		morphia.put(readCharString(742, '\u2a82', 31).intern(), wrapRewardedVideoListenerHandler);

		final int n = flowState + 1;
		flowCounter = n % 128;
		if (n % 2 != 0) {
			return morphia;
		}
		try {
			final int length = ((Object[]) null).length;
			return morphia;
		} catch (Throwable t) {
			throw t;
		}
	}

	// Reads the SDK version field; falls back to the BuildConfig string constant.
	@Override
	public final String getSdkVersion() {
		// Parity of flowCounter + 103 selects which read path runs first; both read the same
		// static field.
		final int n = flowCounter + 103;
		flowState = n % 128;
		final boolean b = n % 2 != 0;
		attempt: {
			String s;
			try {
				if (!b) {
					// The agent looks up the first String-typed field declared on AdSdkVersion,
					// and get(null) reads it as a static field.
					return (String) getAgent().getFirstFieldOfType(AdSdkVersion.class, String.class).get(null);
				}
				s = (String) getAgent().getFirstFieldOfType(AdSdkVersion.class, String.class).get(null);
			}
			catch (Throwable t) {
				// Any failure during the first read jumps out of the labelled block to the retry
				// below instead of propagating.
				break attempt;
			}
			try {
				final int n2 = ((Object[]) null).length;
				return s;
			}
			catch (Throwable t) {
				// falls through to the second read below
			}
		}
		// Retries the AdSdkVersion read; only if this also throws does the method fall back to
		// BuildConfig.
		try {
			return (String) getAgent().getFirstFieldOfType(AdSdkVersion.class, String.class).get(null);
		}
		catch (Throwable t2) {
			try {
				// The field name comes from table slice 773..783, right after the last handler
				// key.
				return this.getAgent().getFirstString(BuildConfig.class, readCharString(773, '\u51ff', 11).intern());
			}
			catch (Throwable t3) {
				// Null therefore means neither the AdSdkVersion field nor the BuildConfig field
				// could be read.
				return null;
			}
		}
	}

	/**
	 * Returns the view's own placement id; a null view raises NullPointerException.
	 */
	static String adViewPlacementId(AdView view) {
		final int n = flowCounter + 25;
		flowState = n % 128;
		String placementId;
		if (n % 2 == 0) {
			placementId = view.getPlacementId();
		} else {
			placementId = view.getPlacementId();
			try {
				((FacebookAdsBridge) null).hashCodeOf();
			} catch (Throwable t) {
				throw t;
			}
		}
		final int n2 = flowCounter + 75;
		flowState = n2 % 128;
		if (n2 % 2 == 0) {
			return placementId;
		}
		try {
			final int length = ((Object[]) null).length;
			return placementId;
		} catch (Throwable t) {
			throw t;
		}
	}

	/**
	 * Works on any Ad, so one handler covers every ad type that implements that interface.
	 */
	static String adPlacementId(Ad ad) {
		final int n = flowState + 81;
		flowCounter = n % 128;
		final String placementId = ad.getPlacementId();
		final int n2 = flowCounter + 27;
		flowState = n2 % 128;
		if (n2 % 2 == 0) {
			return placementId;
		}
		try {
			final int length = ((Object[]) null).length;
			return placementId;
		} catch (Throwable t) {
			throw t;
		}
	}

	/**
	 * bridge.new makes the enclosing instance the given bridge, so events from this wrapper go to
	 * that bridge's forwardEvent.
	 */
	static AdListenerWrapper wrapAdListener(FacebookAdsBridge bridge, AdListener listener, CallSink callSink) {
		final AdListenerWrapper adListenerWrapper = bridge.new AdListenerWrapper(listener, callSink);
		final int n = flowCounter + 31;
		flowState = n % 128;
		if (n % 2 == 0) {
			return adListenerWrapper;
		}
		try {
			final int length = ((Object[]) null).length;
			return adListenerWrapper;
		} catch (Throwable t) {
			throw t;
		}
	}

	/**
	 * Installs the wrapper as the view's listener; the wrapper itself calls the listener it was
	 * built with, so events still reach the app.
	 */
	static void setAdViewListener(AdView view, AdListenerWrapper adListenerWrapper) {
		final int n = flowCounter + 95;
		flowState = n % 128;
		if (n % 2 == 0) {
			view.setAdListener(adListenerWrapper);
		} else {
			view.setAdListener(adListenerWrapper);
			try {
				final int i = 53 / 0;
			} catch (Throwable t) {
				throw t;
			}
		}
	}

	/**
	 * On the even branch it decodes the eight chars at 784..791, which directly follow the SDK
	 * version field name in the table.
	 */
	static String shortNameString() {
		final int n = flowCounter + 5;
		flowState = n % 128;
		int offset;
		int length;
		if (n % 2 == 0) {
			offset = 784;
			length = 8;
		} else {
			offset = 5970;
			length = 84;
		}
		return readCharString(offset, '\0', length).intern();
	}

	/**
	 * Decodes the final 34 chars of the table, 792..825.
	 */
	static String longNameString() {
		final int n = flowState + 59;
		flowCounter = n % 128;
		final String s = readCharString(792, '\0', 34).intern();
		final int n2 = flowCounter + 9;
		flowState = n2 % 128;
		return s;
	}

	/**
	 * The wrapper is bound to the given bridge, which receives every interstitial event.
	 */
	static InterstitialListenerWrapper wrapInterstitialListener(FacebookAdsBridge bridge, InterstitialAdListener listener, CallSink callSink) {
		final InterstitialListenerWrapper interstitialListenerWrapper = bridge.new InterstitialListenerWrapper(listener, callSink);
		final int n = flowCounter + 1;
		flowState = n % 128;
		return interstitialListenerWrapper;
	}

	static void setInterstitialListener(InterstitialAd interstitialAd, InterstitialListenerWrapper interstitialListenerWrapper) {
		final int n = flowCounter + 115;
		flowState = n % 128;
		if (n % 2 == 0) {
			interstitialAd.setAdListener(interstitialListenerWrapper);
		} else {
			interstitialAd.setAdListener(interstitialListenerWrapper);
			try {
				final int i = 7 / 0;
			} catch (Throwable t) {
				throw t;
			}
		}
	}

	/**
	 * Returns whatever the SDK's static factory supplies; no state is kept here.
	 */
	static DynamicLoader getDynamicLoader() {
		final int n = flowState + 51;
		flowCounter = n % 128;
		final DynamicLoader dynamicLoader = DynamicLoaderFactory.getDynamicLoader();
		final int n2 = flowState + 1;
		flowCounter = n2 % 128;
		if (n2 % 2 == 0) {
			try {
				final int n3 = 25 / 0;
				return dynamicLoader;
			} catch (Throwable t) {
				throw t;
			}
		}
		return dynamicLoader;
	}

	/**
	 * Delegates to the adapter; a null adapter raises NullPointerException.
	 */
	static AdPlacementType getPlacementType(AdAdapter adAdapter) {
		final int n = flowState + 103;
		flowCounter = n % 128;
		AdPlacementType placementType;
		if (n % 2 == 0) {
			placementType = adAdapter.getPlacementType();
			try {
				((FacebookAdsBridge) null).hashCodeOf();
			} catch (Throwable t) {
				throw t;
			}
		} else {
			placementType = adAdapter.getPlacementType();
		}
		return placementType;
	}

	/**
	 * The wrapper is bound to the given bridge, which receives each native ad event.
	 */
	static NativeAdListenerWrapper wrapNativeAdListener(FacebookAdsBridge bridge, NativeAdListener listener, CallSink callSink) {
		final NativeAdListenerWrapper nativeAdListenerWrapper = bridge.new NativeAdListenerWrapper(listener, callSink);
		final int n = flowCounter + 87;
		flowState = n % 128;
		if (n % 2 == 0) {
			return nativeAdListenerWrapper;
		}
		try {
			final int length = ((Object[]) null).length;
			return nativeAdListenerWrapper;
		} catch (Throwable t) {
			throw t;
		}
	}

	/**
	 * Returns the copy typed as WeakHashMap so it can stand in wherever the SDK's map is expected.
	 * Entries added to the original map later are not seen by the copy.
	 */
	static WeakHashMap wrapViewMap(FacebookAdsBridge bridge, WeakHashMap map, CallSink callSink) {
		final ViewReferenceMap viewReferenceMap = bridge.new ViewReferenceMap(map, callSink);
		final int n = flowCounter + 41;
		flowState = n % 128;
		if (n % 2 != 0) {
			try {
				final int length = ((Object[]) null).length;
				return viewReferenceMap;
			} catch (Throwable t) {
				throw t;
			}
		}
		return viewReferenceMap;
	}

	/**
	 * Same pattern as the other wrap methods: the returned wrapper forwards rewarded-video events
	 * to the given bridge.
	 */
	static RewardedVideoListenerWrapper wrapRewardedVideoListener(FacebookAdsBridge bridge, RewardedVideoAdListener listener, CallSink callSink) {
		final RewardedVideoListenerWrapper rewardedVideoListenerWrapper = bridge.new RewardedVideoListenerWrapper(listener, callSink);
		final int n = flowCounter + 111;
		flowState = n % 128;
		if (n % 2 != 0) {
			try {
				final int length = ((Object[]) null).length;
				return rewardedVideoListenerWrapper;
			} catch (Throwable t) {
				throw t;
			}
		}
		return rewardedVideoListenerWrapper;
	}

	// Reports each callback to the agent, then passes it on to the wrapped listener.
	class RewardedVideoListenerWrapper implements RewardedVideoAdListener, ValueSource
	{
		/**
		 * Static counters shared by every instance of this wrapper; their parity selects branches,
		 * and they do not affect which events are reported.
		 */
		private static int branchCounter = 1;
		/**
		 * Subtracted from every char in buildEventName; with shiftAmount 255 the net change is
		 * +100 per char, with 253 it is +98, and with 256 it is +101.
		 */
		private static int charOffset = 155;
		private static int branchState;

		private FacebookAdsBridge owner;
		/**
		 * May be null; every callback checks it and then only reports the event.
		 */
		private RewardedVideoAdListener listener;
		private CallSink callback;

		RewardedVideoListenerWrapper(RewardedVideoAdListener listener, CallSink callSink)
		{
			this.owner = FacebookAdsBridge.this;
			this.listener = listener;
			callback = callSink;
		}

		@Override
		public void onRewardedVideoCompleted()
		{
			final int n = branchCounter + 101;
			branchState = n % 128;
			// Reporting comes before delegation, so the bridge sees each event even if the app's
			// listener later throws; if forwardEvent throws, the listener is not called.
			owner.forwardEvent(this, callback, buildEventName(45, 255, 48, "", false).intern());
			if (listener != null)
			{
				final int n2 = branchState + 117;
				branchCounter = n2 % 128;
				if (n2 % 2 == 0)
				{
					listener.onRewardedVideoCompleted();
					try
					{
						final int i = ((Object[])null).length;
					}
					catch (Throwable t3)
					{
						throw t3;
					}
				}
				else
				{
					listener.onRewardedVideoCompleted();
				}
			}
		}

		@Override
		public void onError(Ad ad, AdError error)
		{
			// The ad and the error are passed through in the same order the SDK delivered them.
			owner.forwardEvent(this, callback, buildEventName(11, 255, 31, "", true).intern(), ad, error);
			if (listener != null)
			{
				final int n = branchState + 73;
				branchCounter = n % 128;
				if (n % 2 == 0)
				{
					listener.onError(ad, error);
					try
					{
						final int n2 = 67 / 0;
					}
					catch (Throwable t)
					{
						throw t;
					}
				}
				else
				{
					listener.onError(ad, error);
				}
			}
			final int n3 = branchCounter + 5;
			branchState = n3 % 128;
			if (n3 % 2 != 0)
			{
				try
				{
					final int n6 = 60 / 0;
					return;
				}
				catch (Throwable t2)
				{
					throw t2;
				}
			}
		}

		@Override
		public void onAdLoaded(Ad ad)
		{
			final int n = branchCounter + 83;
			branchState = n % 128;
			owner.forwardEvent(this, callback, buildEventName(26, 253, 34, "", false).intern(), ad);
			if (listener != null)
			{
				listener.onAdLoaded(ad);
			}
			final int n2 = branchCounter + 59;
			branchState = n2 % 128;
			if (n2 % 2 != 0)
			{
				try
				{
					final int n3 = 32 / 0;
					return;
				}
				catch (Throwable t)
				{
					throw t;
				}
			}
		}

		@Override
		public void onAdClicked(Ad ad)
		{
			owner.forwardEvent(this, callback, buildEventName(30, 253, 35, "", false).intern(), ad);
			if (listener != null)
			{
				final int n = branchState + 19;
				branchCounter = n % 128;
				if (n % 2 != 0)
				{
					listener.onAdClicked(ad);
				}
				else
				{
					listener.onAdClicked(ad);
					try
					{
						((RewardedVideoListenerWrapper) null).hashCodeOf();
					}
					catch (Throwable t)
					{
						throw t;
					}
				}
				final int n2 = branchCounter + 79;
				branchState = n2 % 128;
			}
		}

		@Override
		public void onLoggingImpression(Ad ad)
		{
			owner.forwardEvent(this, callback, buildEventName(35, 256, 43, "", true).intern(), ad);
			if (listener != null)
			{
				final int n = branchState + 85;
				branchCounter = n % 128;
				listener.onLoggingImpression(ad);
			}
			final int n2 = branchState + 31;
			branchCounter = n2 % 128;
			if (n2 % 2 == 0)
			{
				try
				{
					final int n6 = 49 / 0;
					return;
				}
				catch (Throwable t)
				{
					throw t;
				}
			}
		}

		@Override
		public void onRewardedVideoClosed()
		{
			final int n = branchState + 107;
			branchCounter = n % 128;
			owner.forwardEvent(this, callback, buildEventName(32, 255, 45, "", false).intern());
			if (listener != null)
			{
				listener.onRewardedVideoClosed();
				final int n2 = branchState + 45;
				branchCounter = n2 % 128;
			}
		}

		/**
		 * Exposes the wrapped listener so code holding the wrapper can reach the original object;
		 * the result is null if the wrapper was built without a listener.
		 */
		@Override
		public final Object getValue()
		{
			final int n = branchCounter + 83;
			branchState = n % 128;
			RewardedVideoAdListener listener;
			if (n % 2 != 0)
			{
				listener = this.listener;
				try
				{
					final int n2 = ((Object[])null).length;
				}
				catch (Throwable t)
				{
					throw t;
				}
			}
			else
			{
				listener = this.listener;
			}

			final int n3 = branchCounter + 77;
			branchState = n3 % 128;
			return listener;
		}

		/**
		 * Builds a name from buflen chars of source: shifts each char, rotates the array left by
		 * rotation, and reverses it when mirror is set. Source must supply at least buflen chars,
		 * and rotation must not exceed buflen, or an array-bounds exception follows.
		 */
		private static String buildEventName(int rotation, int shiftAmount, int buflen, String source, boolean mirror)
		{
			final int n = branchCounter + 71;
			branchState = n % 128;
			if (n % 2 != 0)
			{
				try
				{
					((RewardedVideoListenerWrapper) null).hashCodeOf();
				}
				catch (Throwable t)
				{
					throw t;
				}
			}
			char[] chars = null;
			if (source != null)
			{
				chars = source.toCharArray();
			}

			char[] shifted = new char[buflen];
			for (int i = 0; i < buflen; i++)
			{
				// Char arithmetic wraps at 16 bits, so shiftAmount minus charOffset acts as one
				// net offset modulo 65536.
				shifted[i] = (char) (chars[i] + shiftAmount);
				shifted[i] -= charOffset;
			}

			// rotate left by the given amount
			if (rotation > 0)
			{
				char[] copy = new char[buflen];
				System.arraycopy(shifted, 0, copy, 0, buflen);
				// Example with buflen 48 and rotation 45: split is 3, copy[0..44] moves to slots
				// 3..47 and copy[45..47] to slots 0..2, so slot 0 ends up holding copy[45].
				int split = buflen - rotation;
				System.arraycopy(copy, 0, shifted, split, rotation);
				System.arraycopy(copy, rotation, shifted, 0, split);
				final int n2 = branchState + 21;
				branchCounter = n2 % 128;
			}

			char[] result;
			// Mirroring swaps slot i with slot buflen-1-i, so for buflen 48 slot 0 takes the char
			// from slot 47.
			if (mirror)
			{
				result = new char[buflen];
				final int n3 = branchState + 115;
				branchCounter = n3 % 128;
				for (int i = 0; i < buflen; i++)
				{
					result[i] = shifted[buflen - i - 1];
				}
				final int n4 = branchCounter + 113;
				branchState = n4 % 128;
			}
			else
			{
				result = shifted;
			}
			return new String(result);
		}

		/**
		 * The class extends Object directly, so this is the identity-based hash.
		 */
		private int hashCodeOf()
		{
			return super.hashCode();
		}
	}

	// Reports every view registration before storing it.
	class ViewReferenceMap extends WeakHashMap implements ValueSource
	{
		/**
		 * Counters that work like those of the other inner classes; buildString also reads them
		 * and updates them.
		 */
		private static int branchState;
		private static short[] shortTable;
		private static int branchCounter = 1;
		private static byte[] byteTable = {};
		private static int charBase = 823761395;
		/**
		 * Added to buildString's length argument; a call with length -98 gives a count of 23
		 * chars.
		 */
		private static int lengthBias = 121;
		/**
		 * Added to every table index. The call in put passes index -767726807, which cancels this
		 * value, so the walk starts from table position 0 plus the count offset.
		 */
		private static int tableOffset = 767726807;

		private CallSink callback;

		/**
		 * Copies the given map's entries into a new weak map; a null map makes putAll throw.
		 */
		public ViewReferenceMap(WeakHashMap<View, WeakReference<Object>> map, CallSink callSink)
		{
			super();
			// Must be set before putAll: WeakHashMap.putAll adds each entry through put, which
			// this class overrides to report with callback, so every existing entry is reported
			// during construction.
			callback = callSink;
			putAll(map);
		}

		/**
		 * Every insertion, including those made by putAll, is reported before it is stored. Keys
		 * must be Views and values WeakReferences, or the casts throw before anything is reported
		 * or stored.
		 */
		@Override
		public Object put(Object key, Object value)
		{
			final int i = branchState + 45;
			branchCounter = i % 128;

			View view = (View) key;
			WeakReference ref = (WeakReference) value;

			FacebookAdsBridge.this.forwardEvent(this, callback, buildString((byte) -123, -98, (short) 104, -767726807, -823761317).intern(), view, ref);

			// Returns the previous reference for that view, or null if there was none, keeping the
			// usual Map.put contract.
			WeakReference previous = (WeakReference) super.put(view, ref);
			final int i2 = branchState + 67;
			branchCounter = i2 % 128;
			return previous;
		}

		/**
		 * Returns the map itself, so the value seen by code holding this object is the live map,
		 * not a snapshot.
		 */
		@Override
		public final Object getValue()
		{
			final int n = branchCounter + 1;
			branchState = n % 128;
			final int n2 = branchState + 115;
			branchCounter = n2 % 128;
			if (n2 % 2 != 0)
			{
				return this;
			}
			try
			{
				((ViewReferenceMap) null).hashCodeOf();
				return this;
			}
			catch (Throwable t)
			{
				throw t;
			}
		}

		/**
		 * Produces count chars: the first is base + charBase cut to 16 bits, and each later char
		 * adds (table[offset] + delta) ^ xorMask to the running char while walking the table
		 * backwards. A count of zero or less yields an empty string.
		 */
		private static String buildString(byte xorMask, int length, short delta, int index, int base)
		{
			StringBuilder builder = new StringBuilder();
			// A count of exactly -1 means the real length is stored in the table at tableOffset +
			// index.
			int count = length + lengthBias;
			int extra = 0;
			boolean fromTable = count == -1;

			// the length is read from the table when the bias yields -1
			if (fromTable)
			{
				final int n = branchCounter + 9;
				branchState = n % 128;
				if (byteTable == null)
				{
					// shortTable is used only when byteTable is null; otherwise bytes are read,
					// and the sum is cut back to that width.
					count = (short) (shortTable[tableOffset + index] + lengthBias);
				}
				else
				{
					count = (byte) (byteTable[tableOffset + index] + lengthBias);
				}
			}

			if (count > 0)
			{
				// For the call in put, count 23 gives start 23 - 2 = 21 after the offsets cancel,
				// so the loop reads positions 21 down to 0, 22 reads for chars 1..22.
				int start = index + count - 2 + tableOffset;
				if (fromTable)
				{
					final int n = branchState + 3;
					branchCounter = n % 128;
					extra = 1;
				}
				int offset = start + extra;
				char buffer = (char) (base + charBase);
				builder.append(buffer);
				for (int j = 1; j < count; j++)
				{
					byte[] bytes = byteTable;
					int next;
					if (bytes != null)
					{
						next = offset - 1;
						// The mask is applied after adding delta, and the masked value is added to
						// the previous char, so each char depends on every earlier one.
						buffer += (byte) (bytes[offset] + delta) ^ xorMask;
						final int n = branchState + 13;
						branchCounter = n % 128;
					}
					else
					{
						short[] shorts = shortTable;
						next = offset - 1;
						buffer += (short) (shorts[offset] + delta) ^ xorMask;
					}
					offset = next;
					builder.append(buffer);
				}
			}
			return builder.toString();
		}

		/**
		 * The superclass is WeakHashMap, so this hash is content-based: it sums the entry hashes
		 * and changes as views are added.
		 */
		private int hashCodeOf()
		{
			return super.hashCode();
		}
	}

	/**
	 * Reports each native ad callback through the owning bridge before passing it on to the
	 * wrapped listener, which may be null.
	 */
	class NativeAdListenerWrapper implements NativeAdListener, ValueSource
	{
		private static int branchCounter = 1;
		private static int branchState;
		/**
		 * Used twice in buildEventName: as the key passed to StringDecoder.decode and as the
		 * multiplier in the per-char XOR.
		 */
		private static long decodeKey = -3031865987346961629L;

		private FacebookAdsBridge owner;
		private NativeAdListener listener;
		private CallSink callback;

		NativeAdListenerWrapper(NativeAdListener listener, CallSink callSink)
		{
			this.owner = FacebookAdsBridge.this;
			this.listener = listener;
			this.callback = callSink;
		}

		@Override
		public void onMediaDownloaded(Ad ad)
		{
			final int n = branchCounter + 77;
			branchState = n % 128;
			// The wrapper passes itself as the event source, with the SDK's arguments after the
			// event name.
			owner.forwardEvent(this, callback, buildEventName("").intern(), ad);
			if (listener == null)
			{
				final int n1 = branchState + 59;
				branchCounter = n1 % 128;
				return;
			}
			final int n2 = branchCounter + 51;
			branchState = n2 % 128;
			if (n2 % 2 == 0)
			{
				listener.onMediaDownloaded(ad);
			}
			else
			{
				listener.onMediaDownloaded(ad);
				try
				{
					int i = 66 / 0;
				}
				catch (Throwable throwable)
				{
					throw throwable;
				}
			}
			final int n3 = branchState + 59;
			branchCounter = n3 % 128;
		}

		@Override
		public void onError(Ad ad, AdError adError)
		{
			final int n = branchState + 5;
			branchCounter = n % 128;

			if (n % 2 == 0)
			{
				String s = buildEventName("").intern();
				Object[] args = new Object[5];
				args[1] = ad;
				args[0] = adError;
				owner.forwardEvent(this, callback, s, args);
			}
			else
			{
				owner.forwardEvent(this, callback, buildEventName("").intern(), ad, adError);
			}
			if (listener != null)
			{
				listener.onError(ad, adError);
				final int n1 = branchCounter + 89;
				branchState = n1 % 128;
			}
			final int n2 = branchState + 43;
			branchCounter = n2 % 128;
			if (n2 % 2 != 0)
			{
				return;
			}
			try
			{
				int i = 50 / 0;
				return;
			}
			catch (Throwable t)
			{
				throw t;
			}
		}

		@Override
		public void onAdLoaded(Ad ad)
		{
			final int n = branchCounter + 45;
			branchState = n % 128;
			if (n % 2 != 0)
			{
				String s = buildEventName("").intern();
				Object[] args = new Object[1];
				args[1] = ad;
				owner.forwardEvent(this, callback, s, args);
				if (listener != null)
				{
					listener.onAdLoaded(ad);
				}
			}
			else
			{
				owner.forwardEvent(this, callback, buildEventName("").intern(), ad);
				if (listener != null)
				{
					listener.onAdLoaded(ad);
				}
			}
			final int n1 = branchState + 31;
			branchCounter = n1 % 128;
			if (n1 % 2 == 0)
			{
				try
				{
					int i = 45 / 0;
					return;
				}
				catch (Throwable t)
				{
					throw t;
				}
			}
		}

		@Override
		public void onAdClicked(Ad ad)
		{
			final int n = branchCounter + 17;
			branchState = n % 128;
			// The click is reported even when no listener is wrapped; only delegation is skipped.
			owner.forwardEvent(this, callback, buildEventName("").intern(), ad);
			if (listener != null)
			{
				final int n1 = branchCounter + 107;
				branchState = n1 % 128;
				listener.onAdClicked(ad);
			}
			final int n2 = branchState + 15;
			branchCounter = n2 % 128;
		}

		@Override
		public void onLoggingImpression(Ad ad)
		{
			final int n = branchState + 67;
			branchCounter = n % 128;
			owner.forwardEvent(this, callback, buildEventName("").intern(), ad);

			if (listener == null)
			{
				final int n1 = branchCounter + 59;
				branchState = n1 % 128;
				return;
			}

			listener.onLoggingImpression(ad);
			final int n2 = branchState + 45;
			branchCounter = n2 % 128;
			final int n3 = branchCounter + 59;
			branchState = n3 % 128;
		}

		/**
		 * Returns the wrapped native listener, or null if none was given.
		 */
		@Override
		public final Object getValue()
		{
			final int n = branchCounter + 33;
			branchState = n % 128;

			NativeAdListener object;
			if (n % 2 != 0)
			{
				object = listener;
				try
				{
					int i = 73 / 0;
				}
				catch (Throwable t)
				{
					throw t;
				}
			}
			else
			{
				object = listener;
			}

			final int n1 = branchState + 89;
			branchCounter = n1 % 128;
			return object;
		}

		/**
		 * Decodes through StringDecoder and then uses the first four result chars as a repeating
		 * key for the rest. The decoded array must hold at least four chars, or the final String
		 * constructor gets a negative count.
		 */
		private static String buildEventName(String s)
		{
			char[] hashChar = null;
			if (s != null)
			{
				final int n = branchState + 73;
				branchCounter = n % 128;
				hashChar = s.toCharArray();
			}

			char[] result = StringDecoder.decode(decodeKey, hashChar);

			final int n1 = branchCounter + 71;
			branchState = n1 % 128;
			// the first four chars key the rest
			for (int i = 4; i < result.length; i++)
			{
				final int n2 = branchCounter + 81;
				branchState = n2 % 128;
				// Example: slot 4 becomes result[4] ^ result[0], because (4 - 4) * decodeKey is 0;
				// slot 5 also XORs the low 16 bits of decodeKey itself.
				result[i] = (char) (result[i] ^ result[i % 4] ^ (i - 4) * decodeKey);
			}
			// The four key chars are dropped, so the returned name is four chars shorter than the
			// decoded array.
			return new String(result, 4, result.length - 4);
		}
	}

	/**
	 * Reports each interstitial callback through the owning bridge before passing it on to the
	 * wrapped listener, which may be null.
	 */
	class InterstitialListenerWrapper implements InterstitialAdListener, ValueSource
	{
		private static int branchCounter = 1;
		private static char charKey;
		private static int branchState;
		/**
		 * XORed into every output char; only its low 16 bits reach the result through the char
		 * cast.
		 */
		private static long longKey = -1033795068392207478L;
		private static int intKey;

		private FacebookAdsBridge owner;
		private InterstitialAdListener listener;
		private CallSink callback;

		InterstitialListenerWrapper(InterstitialAdListener listener, CallSink callSink)
		{
			this.owner = FacebookAdsBridge.this;
			this.listener = listener;
			this.callback = callSink;
		}

		@Override
		public void onInterstitialDisplayed(Ad ad)
		{
			// Each callback passes keyIncrement and decodeXor values to buildEventName, and these
			// choose which event name is produced.
			owner.forwardEvent(this, callback, buildEventName(0, "", '\0', "", "").intern(), ad);
			if (listener != null)
			{
				listener.onInterstitialDisplayed(ad);
				final int n = branchCounter + 57;
				branchState = n % 128;
			}
			final int n1 = branchCounter + 3;
			branchState = n1 % 128;
		}

		@Override
		public void onInterstitialDismissed(Ad ad)
		{
			final int n = branchCounter + 21;
			branchState = n % 128;

			if (n % 2 != 0)
			{
				String s = buildEventName(1, "", '\0', "", "").intern();
				Object[] args = new Object[1];
				args[1] = ad;
				owner.forwardEvent(this, callback, s, args);
			}
			else
			{
				owner.forwardEvent(this, callback, buildEventName(0, "", '\0', "", "").intern(), ad);
			}

			if (listener != null)
			{
				final int n1 = branchCounter + 89;
				branchState = n1 % 128;
				if (n1 % 2 != 0)
				{
					listener.onInterstitialDismissed(ad);
					try
					{
						int p = 17 / 0;
					}
					catch (Throwable t)
					{
						throw t;
					}
				}
				else
				{
					listener.onInterstitialDismissed(ad);
				}
				final int n2 = branchState + 17;
				branchCounter = n2 % 128;
			}
			final int n3 = branchState + 79;
			branchCounter = n3 % 128;
			if (n3 % 2 == 0)
			{
				try
				{
					int length = ((Object[]) null).length;
					return;
				}
				catch (Throwable t)
				{
					throw t;
				}
			}
		}

		@Override
		public void onError(Ad ad, AdError adError)
		{
			owner.forwardEvent(this, callback, buildEventName(0, "", '\u3943', "", "").intern(), ad, adError);
			if (listener != null)
			{
				final int n = branchState + 3;
				branchCounter = n % 128;
				if (n % 2 != 0)
				{
					listener.onError(ad, adError);
				}
				else
				{
					listener.onError(ad, adError);
					try
					{
						int length = ((Object[]) null).length;
					}
					catch (Throwable t)
					{
						throw t;
					}
				}
			}

			final int n1 = branchState + 123;
			branchCounter = n1 % 128;
		}

		@Override
		public void onAdLoaded(Ad ad)
		{
			final int n = branchState + 79;
			branchCounter = n % 128;
			// Only the low 16 bits of the increment matter: 296597088 adds 46688 to state char 2,
			// modulo 65536.
			owner.forwardEvent(this, callback, buildEventName(296597088, "", '\0', "", "").intern(), ad);
			if (listener == null)
			{
				return;
			}
			listener.onAdLoaded(ad);
			final int n1 = branchCounter + 99;
			branchState = n1 % 128;
		}

		@Override
		public void onAdClicked(Ad ad)
		{
			owner.forwardEvent(this, callback, buildEventName(0, "", '\0', "", "").intern(), ad);
			if (listener != null)
			{
				final int n = branchState + 3;
				branchCounter = n % 128;
				if (n % 2 != 0)
				{
					listener.onAdClicked(ad);
				}
				else
				{
					listener.onAdClicked(ad);
					try
					{
						((InterstitialListenerWrapper) null).hashCodeOf();
					}
					catch (Throwable t)
					{
						throw t;
					}
				}
			}

			final int n1 = branchState + 55;
			branchCounter = n1 % 128;
			if (n1 % 2 != 0)
			{
				return;
			}
			try
			{
				((InterstitialListenerWrapper) null).hashCodeOf();
				return;
			}
			catch (Throwable t)
			{
				throw t;
			}
		}

		@Override
		public void onLoggingImpression(Ad ad)
		{
			final int n = branchCounter + 31;
			branchState = n % 128;
			if (n % 2 == 0)
			{
				owner.forwardEvent(this, callback, buildEventName(0, "", '\u026a', "", "").intern(), ad);
				if (listener != null)
				{
					listener.onLoggingImpression(ad);
				}
			}
			else
			{
				owner.forwardEvent(this, callback, buildEventName(1, "", '\u026a', "", "").intern(), ad);
				if (listener != null)
				{
					listener.onLoggingImpression(ad);
				}
			}
			final int n1 = branchCounter + 1;
			branchState = n1 % 128;
			if (n1 % 2 != 0)
			{
				try
				{
					int i = ((Object[]) null).length;
					return;
				}
				catch (Throwable t)
				{
					throw t;
				}
			}
		}

		/**
		 * Returns the wrapped interstitial listener, or null if none was given.
		 */
		@Override
		public final Object getValue()
		{
			final int n = branchState + 123;
			branchCounter = n % 128;

			InterstitialAdListener result = this.listener;
			final int n1 = branchState + 51;
			branchCounter = n1 % 128;
			return result;
		}

		/**
		 * Decodes data char by char, using two working arrays cloned from keySource and state, so
		 * the caller's strings are never changed. keySource needs at least four chars and state at
		 * least three; the output is as long as data.
		 */
		private static String buildEventName(int keyIncrement, String keySource, char decodeXor, String data, String state)
		{
			char[] stateChars = null;
			if (state != null)
			{
				final int n = branchCounter + 57;
				branchState = n % 128;
				if (n % 2 == 0)
				{
					stateChars = state.toCharArray();
				}
				else
				{
					stateChars = state.toCharArray();
					try
					{
						int i = 65 / 0;
					}
					catch (Throwable t)
					{
						throw t;
					}
				}
			}

			char[] dataChars = null;
			if (data != null)
			{
				final int n = branchState + 95;
				branchCounter = n % 128;
				if (n % 2 == 0)
				{
					dataChars = data.toCharArray();
					try
					{
						((InterstitialListenerWrapper) null).hashCodeOf();
					}
					catch (Throwable t)
					{
						throw t;
					}
				}
				else
				{
					dataChars = data.toCharArray();
				}
			}

			char[] keyChars = null;
			if (keySource != null)
			{
				final int n = branchCounter + 41;
				branchState = n % 128;
				keyChars = keySource.toCharArray();
				final int n1 = branchState + 3;
				branchCounter = n1 % 128;
			}

			char[] hashChar1 = keyChars.clone();
			char[] hashChar2 = stateChars.clone();
			// Only the first key char is changed by decodeXor; CharMixer then updates both arrays
			// before each output char.
			hashChar1[0] = (char) (decodeXor ^ hashChar1[0]);
			// The += on a char wraps modulo 65536, so large increments reduce to their low 16
			// bits.
			hashChar2[2] += (char) keyIncrement;

			int length = dataChars.length;
			char[] output = new char[length];
			for (int k = 0; k < length; k++)
			{
				// CharMixer runs before each char, so output char k depends on how the arrays
				// evolved over steps 0..k.
				CharMixer.mix(hashChar1, hashChar2, k);
				// The key char is taken at (k + 3) % 4, so k = 0 uses slot 3 and k = 1 uses slot
				// 0.
				output[k] = (char) (dataChars[k] ^ hashChar1[(k + 3) % 4] ^ longKey ^ intKey ^ charKey);
			}
			return new String(output);
		}

		private int hashCodeOf()
		{
			return super.hashCode();
		}
	}

	/**
	 * Reports each banner ad callback through the owning bridge before passing it on to the
	 * wrapped listener, which may be null.
	 */
	class AdListenerWrapper implements AdListener, ValueSource
	{
		private static int branchCounter = 1;
		private static int branchState;
		/**
		 * Source for buildEventName: each name is a slice of this array chosen by the offset and
		 * size in argArray.
		 */
		private static char[] charTable = {};

		private FacebookAdsBridge owner;
		private AdListener listener;
		private CallSink callback;

		AdListenerWrapper(AdListener listener, CallSink callSink)
		{
			this.owner = FacebookAdsBridge.this;
			this.listener = listener;
			this.callback = callSink;
		}

		@Override
		public void onError(Ad ad, AdError adError)
		{
			final int n = branchState + 73;
			branchCounter = n % 128;
			// The ad and the error are forwarded in the same order the SDK delivered them.
			owner.forwardEvent(this, callback, buildEventName(false, "", new int[]{}).intern(), ad, adError);
			if (listener != null)
			{
				final int n1 = branchCounter + 25;
				branchState = n1 % 128;
				if (n1 % 2 == 0)
				{
					listener.onError(ad, adError);
				}
				else
				{
					listener.onError(ad, adError);
					try
					{
						int bigNo = 16 / 0;
					}
					catch (Throwable t)
					{
						throw t;
					}
				}
			}
			final int n2 = branchCounter + 87;
			branchState = n2 % 128;
		}

		@Override
		public void onAdLoaded(Ad ad)
		{
			// The load is reported before the app's listener runs, so the bridge's record comes
			// first.
			owner.forwardEvent(this, callback, buildEventName(false, "", new int[]{}).intern(), ad);
			if (listener != null)
			{
				final int n = branchState + 69;
				branchCounter = n % 128;
				listener.onAdLoaded(ad);
			}
			final int n1 = branchState + 23;
			branchCounter = n1 % 128;
			if (n1 % 2 != 0)
			{
				return;
			}
			try
			{
				((AdListenerWrapper) null).hashCodeOf();
				return;
			}
			catch (Throwable p)
			{
				throw p;
			}
		}

		@Override
		public void onAdClicked(Ad ad)
		{
			final int n = branchState + 65;
			branchCounter = n % 128;

			owner.forwardEvent(this, callback, buildEventName(false, "", new int[]{}).intern(), ad);
			if (listener != null)
			{
				final int n1 = branchState + 71;
				branchCounter = n1 % 128;
				if (n1 % 2 != 0)
				{
					listener.onAdClicked(ad);
				}
				else
				{
					listener.onAdClicked(ad);
					try
					{
						int i = (12) / 0;
					}
					catch (Throwable t)
					{
						throw t;
					}
				}
			}
		}

		@Override
		public void onLoggingImpression(Ad ad)
		{
			this.owner.forwardEvent(this, callback, buildEventName(false, "", new int[]{}).intern(), ad);
			if (listener != null)
			{
				final int n = branchState + 69;
				branchCounter = n % 128;
				listener.onLoggingImpression(ad);
				final int n1 = branchState + 87;
				branchCounter = n1 % 128;
			}
		}

		/**
		 * Returns the wrapped banner listener, or null if none was given.
		 */
		@Override
		public final Object getValue()
		{
			final int n = branchState + 15;
			branchCounter = n % 128;
			AdListener result = this.listener;
			final int n1 = branchState + 61;
			branchCounter = n1 % 128;

			if (n1 % 2 == 0)
			{
				try
				{
					int p = 68 / 0;
					return result;
				}
				catch (Throwable t)
				{
					throw t;
				}
			}
			return result;
		}

		/**
		 * Copies argArray[1] chars from charTable starting at argArray[0], optionally differences
		 * them against a flag string, rotates left by argArray[3], optionally reverses, and
		 * subtracts argArray[2] when it is positive. argArray needs at least four entries.
		 */
		private static String buildEventName(boolean reverse, String argString, int[] argArray)
		{
			final int n = branchCounter + 61;
			branchState = n % 128;
			if (n % 2 != 0)
			{
				try
				{
					int i = 39 / 0;
				}
				catch (Throwable t)
				{
					throw t;
				}
			}

			byte[] shiftValues = null;
			if (argString != null)
			{
				try
				{
					// The flag bytes mark which chars get an extra +1 when they are differenced; a
					// charset error is rethrown unchecked through sneakyThrow.
					shiftValues = argString.getBytes("");
				}
				catch (UnsupportedEncodingException e)
				{
					throw sneakyThrow(e);
				}
			}

			int offset = argArray[0];
			int size = argArray[1];
			int base = argArray[2];
			int shift = argArray[3];

			char[] intermediate = charTable;
			char[] tempChar = new char[size];
			// The range offset..offset+size must lie inside charTable, or arraycopy throws.
			System.arraycopy(intermediate, offset, tempChar, 0, size);

			// each char is doubled, optionally incremented, then differenced against the previous one
			char[] result;
			if (shiftValues != null)
			{
				result = new char[size];
				char lastChar = '\0';
				for (int i = 0; i < size; i++)
				{
					if (shiftValues[i] == 1)
					{
						// Example: chars [3, 5] with flags [1, 0] give 3*2 + 1 - 0 = 7, then 5*2 -
						// 7 = 3, so the result is [7, 3].
						result[i] = (char) ((tempChar[i] << 1) + 1 - lastChar);
					}
					else
					{
						result[i] = (char) ((tempChar[i] << 1) - lastChar);
					}
					lastChar = result[i];
				}
			}
			else
			{
				result = tempChar;
			}

			// Uses the same left rotation as the rewarded-video decoder: slot 0 takes the char
			// that was at index shift.
			if (shift > 0)
			{
				char[] tempBuffer = new char[size];
				System.arraycopy(result, 0, tempBuffer, 0, size);
				int remaining = size - shift;
				System.arraycopy(tempBuffer, 0, result, remaining, shift);
				System.arraycopy(tempBuffer, shift, result, 0, remaining);
			}

			char[] structuredBuffer;
			if (reverse)
			{
				final int n1 = branchState + 99;
				branchCounter = n1 % 128;
				structuredBuffer = new char[size];
				for (int j = 0; j < size; j++)
				{
					structuredBuffer[j] = result[size - j - 1];
				}
			}
			else
			{
				structuredBuffer = result;
			}

			if (base > 0)
			{
				final int n2 = branchState + 125;
				branchCounter = n2 % 128;
				int v = 0;
				while (v < size)
				{
					final int n3 = branchState + 125;
					branchCounter = n3 % 128;
					if (n3 % 2 == 0)
					{
						structuredBuffer[v] <<= argArray[5];
						v += 19;
						continue;
					}
					// Subtraction wraps at 16 bits, so subtracting a base larger than the char
					// wraps around to a high value instead of going negative.
					structuredBuffer[v] -= argArray[2];
					v++;
				}
			}
			return new String(structuredBuffer);
		}

		/**
		 * Extends Object directly, so this is the identity-based hash.
		 */
		private int hashCodeOf()
		{
			return super.hashCode();
		}
	}

	/**
	 * Calls the hashCode of ScriptBridge, which the bridge extends.
	 */
	private int hashCodeOf()
	{
		return super.hashCode();
	}
}
