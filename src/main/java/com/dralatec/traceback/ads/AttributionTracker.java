/*
 * Probes for six attribution SDKs through abstract class getters and builds a list of loaders for
 * the SDKs it finds, with ReferrerCache added after them. start asks each loader to load and
 * hashes the parameter map that each one reports. StoredHashCallback compares that hash with the
 * one KeevaStore holds for the source, and only a changed hash is stored and sent through
 * EventDispatcher as a buildPayload JSON object. SdkClassResolver finds SDK classes by name, while
 * DefaultSdkClasses returns compiled-in class literals. startWithParams separately adds the
 * AppsFlyer UID to a caller's JSON object.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.appsflyer.AppsFlyerLib;
import com.kochava.base.Tracker;
import com.dralatec.traceback.LogUtils;
import com.tenjin.android.TenjinSDK;
import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.singular.sdk.Singular;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A getter that throws marks its SDK as absent, so the matching loader is never created.
 */
public abstract class AttributionTracker {
	/**
	 * Filled only by start and never cleared, so a second start call adds fresh loaders and also
	 * calls load again on every earlier one.
	 */
	private List<AttributionLoader> trackers = new ArrayList<>();

	/**
	 * Package-visible so StoredHashCallback can send changed payloads through the outer instance.
	 */
	EventDispatcher eventDispatcher;
	/**
	 * Holds the last sent parameter hash per source, keyed by a decoded prefix followed by the
	 * source name.
	 */
	KeevaStore hashStore;

	// Counters whose parity stays fixed, so the alternate branches below are never taken.
	static int stateIndex = 0, callIndex = 1;

	/**
	 * The store is opened here, before start can run, because the result listeners and
	 * StoredHashCallback rely on it.
	 */
	public AttributionTracker(Context ctx,  EventDispatcher eventDispatcher) {
		hashStore = new KeevaStore(ctx, (decrypt(0, '\0', 27)).intern(), (decrypt(27, '\u7252', 26)).intern());
		this.eventDispatcher = eventDispatcher;
	}

	public final void start(Context ctx) {
		int n = callIndex + 25;
		stateIndex = n % 128;
		// One catch wraps the whole setup, so an exception from KochavaAttribution.createInstance
		// or from any load call skips the loaders after it and is only logged.
		try {
			if (isAppsFlyerPresent()) {
				trackers.add(new AppsFlyerAttribution());
				int i = stateIndex + 125;
				callIndex = i % 128;
			}
			if (isAdjustPresent()) {
				trackers.add(new AdjustTracker());
			}
			if (isKochavaPresent()) {
				int i = stateIndex + 81;
				callIndex = i % 128;
				trackers.add(KochavaAttribution.createInstance());
			}
			if (isSingularPresent()) {
				trackers.add(new SingularAttribution());
			}

			if (isTenjinPresent()) {
				trackers.add(new TenjinInstallTracker());
			}

			if (isYandexPresent()) {
				trackers.add(new YandexAttribution());
			}

			// Added with no presence check, so the loop always has at least this loader even when
			// no SDK is found.
			trackers.add(new ReferrerCache());

			Iterator<AttributionLoader> it = trackers.iterator();

			while (it.hasNext()) {
				AttributionLoader loader = it.next();
				// A loader may report later, on its own thread; each report is matched against the
				// stored hash asynchronously instead of being sent directly.
				loader.load(ctx, new ResultListener() {
					@Override
					public final void onResult(String source,
							Map<String, String> nativeParams,
							String nativeContext) {
						int i = stateIndex + 101;
						callIndex = i % 128;
						if (i % 2 == 0) {
							int unused = 89 / 0;
						}
						// A report with no parameter map causes no store lookup and no event.
						if (nativeParams == null) {
							int j = callIndex + 73;
							stateIndex = j % 128;
							return;
						}
						// Equal maps give equal strings; for example, an empty map hashes to 0 and
						// becomes "0". Different maps with the same hashCode also give the same
						// string and count as unchanged.
						String paramsHash = Integer.toHexString(nativeParams
								.hashCode());
						// Each source gets its own key. The callback captures source, map and
						// context so that it can build the event once the stored value arrives.
						hashStore.getStringAsync(new StringBuilder().append((decrypt(119, '\0', 14)).intern()).append(source).toString(),
								new StoredHashCallback(AttributionTracker.this, paramsHash, source, nativeParams, nativeContext));
						int j = callIndex + 73;
						stateIndex = j % 128;
					}
				});
				int l = stateIndex + 57;
				callIndex = l % 128;
			}
		} catch (Throwable t) {
			// Every failure ends here, so start never throws to its caller.
			Logger
					.logWithData((decrypt(53, '\u8b28', 25)).intern(), (decrypt(78, '\u99c7', 30)).intern(), (decrypt(108, '\u1086', 11)).intern(), t,
							null);
		}
	}

	/**
	 * Writes the AppsFlyer UID into the given JSON object through
	 * AppsFlyerAttribution.putAppsFlyerUid, but only if the AppsFlyer class resolves; failures are
	 * logged, not thrown.
	 */
	public final void startWithParams(Context context, JSONObject localObject) {
		int i = stateIndex + 97;
		callIndex = i % 128;
		try {
			if (i % 2 != 0) {
				if (!isAppsFlyerPresent())
					return;
			} else {
				boolean present = isAppsFlyerPresent();
				int unused = 45 / 0;
				if (!present)
					return;
			}
			int j = stateIndex + 1;
			callIndex = j % 128;
			if (j % 2 != 0) {
				AppsFlyerAttribution.putAppsFlyerUid(context, localObject);
				return;
			}
			AppsFlyerAttribution.putAppsFlyerUid(context, localObject);
			((Object) null).hashCode();
		} catch (Throwable t) {
			Logger.logWithData((decrypt(53, '\u8b28', 25)).intern(), (decrypt(133, '\ub4e9', 26)).intern(), (decrypt(159, '\u001a', 9)).intern(), t, null);
		}
	}

	/**
	 * Builds the event body under three keys: the source, the parameter map copied into a nested
	 * JSONObject, and the context. After a JSONException the partly filled object is still
	 * returned, so callers never get null; a null context leaves its key out, because org.json's
	 * put removes a name whose value is null.
	 */
	static JSONObject buildPayload(String source,
			Map<String, String> nativeParams, String nativeContext) {
		JSONObject payload = new JSONObject();
		try {
			payload.put((decrypt(168, '\0', 3)).intern(), source);
			JSONObject paramsJson = new JSONObject(nativeParams);
			payload.put((decrypt(171, '\u3610', 3)).intern(), paramsJson);
			payload.put((decrypt(174, '\0', 4)).intern(), nativeContext);
		} catch (JSONException e) {
			LogUtils.LogError((decrypt(53, '\u8b28', 25)).intern(), (decrypt(178, '\u8515', 30)).intern(),
					e);
			int n = callIndex + 79;
			stateIndex = n % 128;
			return payload;
		}
		int i = stateIndex + 91;
		callIndex = i % 128;
		int j = callIndex + 79;
		stateIndex = j % 128;
		return payload;
	}

	/**
	 * The SDK counts as present when getAppsFlyerClass returns without throwing. Catching
	 * Throwable, not only ClassNotFoundException, also covers the NoClassDefFoundError that a
	 * class literal of a missing library raises.
	 */
	private boolean isAppsFlyerPresent() {
		int i = callIndex + 91;
		stateIndex = i % 128;
		try {
			getAppsFlyerClass();
			LogUtils.LogDebug((decrypt(53, '\u8b28', 25)).intern(), (decrypt(208, '\ud11a', 23)).intern());
		} catch (Throwable throwable) {
			LogUtils.LogDebug((decrypt(53, '\u8b28', 25)).intern(), (decrypt(231, '\u11f5', 28)).intern());
			return false;
		}
		int j = stateIndex + 9;
		callIndex = j % 128;
		if (j % 2 == 0) {
			((Object) null).hashCode();
		}
		return true;
	}

	/**
	 * Follows the same pattern for Adjust: any Throwable from getAdjustClass is logged and gives
	 * false.
	 */
	private boolean isAdjustPresent() {
		int i = callIndex + 7;
		stateIndex = i % 128;
		boolean present = true;
		try {
			if (i % 2 == 0) {
				getAdjustClass();
				LogUtils.LogDebug((decrypt(53, '\u8b28', 25)).intern(), (decrypt(259, '\0', 20)).intern());
			} else {
				getAdjustClass();
				LogUtils.LogDebug((decrypt(71, '\u8b28', 75)).intern(), (decrypt(26248, '\0', 40)).intern());
				present = false;
			}
		} catch (Throwable throwable) {
			LogUtils.LogDebug((decrypt(53, '\u8b28', 25)).intern(), (decrypt(279, '\u2eb6', 25)).intern());
			return false;
		}
		int j = stateIndex + 113;
		callIndex = j % 128;
		return present;
	}

	/**
	 * Follows the same pattern for Kochava; the value returned is the one set in whichever branch
	 * ran.
	 */
	private boolean isKochavaPresent() {
		int i = stateIndex + 23;
		callIndex = i % 128;
		boolean bool2;
		try {
			if (i % 2 != 0) {
				getKochavaClass();
				LogUtils.LogDebug((decrypt(53, '\u8b28', 25)).intern(),
					(decrypt(304, '\u563d', 21)).intern());
				bool2 = true;
			} else {
				getKochavaClass();
				LogUtils.LogDebug((decrypt(43, '\u8b28', 75)).intern(),
					(decrypt(16533, '\u563d', 37)).intern());
				bool2 = false;
			}
		} catch (Throwable throwable) {
			LogUtils.LogDebug((decrypt(53, '\u8b28', 25)).intern(),
				(decrypt(325, '\0', 26)).intern());
			return false;
		}
		int j = stateIndex + 123;
		callIndex = j % 128;
		if (j % 2 == 0) {
			((Object) null).hashCode();
		}
		return bool2;
	}

	/**
	 * Follows the same pattern for Singular; a thrown error gives false.
	 */
	private boolean isSingularPresent() {
		int i = callIndex + 61;
		stateIndex = i % 128;
		boolean present = true;
		try {
			if (i % 2 != 0) {
				getSingularClass();
				LogUtils.LogDebug((decrypt(108, '\u8b28', 30)).intern(), (decrypt(11393, '\u2c3d', 74)).intern());
				present = false;
			} else {
				getSingularClass();
				LogUtils.LogDebug((decrypt(53, '\u8b28', 25)).intern(), (decrypt(351, '\u2c3d', 22)).intern());
			}
		} catch (Throwable throwable) {
			LogUtils.LogDebug((decrypt(53, '\u8b28', 25)).intern(), (decrypt(373, '\u80a8', 27)).intern());
			return false;
		}
		int j = callIndex + 117;
		stateIndex = j % 128;
		return present;
	}

	/**
	 * Returns from inside the try, so only a throw from getTenjinClass or the log call reaches the
	 * false result.
	 */
	private boolean isTenjinPresent() {
		int i = callIndex + 59;
		stateIndex = i % 128;
		boolean present = true;
		try {
			if (i % 2 == 0) {
				getTenjinClass();
				LogUtils.LogDebug((decrypt(53, '\u8b28', 25)).intern(), (decrypt(400,  '\u51e5', 20)).intern());
			} else {
				getTenjinClass();
				LogUtils.LogDebug((decrypt(73, '\u8b28', 36)).intern(), (decrypt(24860, '\u51e5', 43)).intern());
				present = false;
			}
			return present;
		} catch (Throwable throwable) {
			LogUtils.LogDebug((decrypt(53, '\u8b28', 25)).intern(), (decrypt(420, '\0', 25)).intern());
			return false;
		}
	}

	/**
	 * Picks the log tag and message in the branch and writes a single log line after it; a throw
	 * from getYandexMetricaClass skips that log and returns false.
	 */
	private boolean isYandexPresent() {
		int i = stateIndex + 51;
		callIndex = i % 128;
		try {
			String tag;
			String message;
			if (i % 2 != 0) {
				getYandexMetricaClass();
				tag = (decrypt(53, '\u8b28', 25)).intern();
				message = decrypt(445, '\0', 24);
			} else {
				getYandexMetricaClass();
				tag = (decrypt(94, '\u8b28', 4)).intern();
				message = decrypt(7997, '\0', 109);
			}
			LogUtils.LogDebug(tag, message.intern());
		} catch (Throwable throwable) {
			LogUtils.LogDebug((decrypt(53, '\u8b28', 25)).intern(), (decrypt(469, '\ucecd', 29)).intern());
			return false;
		}
		int j = callIndex + 25;
		stateIndex = j % 128;
		return true;
	}

	/**
	 * Callers use these only to see whether they throw; the returned Class is discarded.
	 */
	protected abstract Class getYandexMetricaClass()
		throws ClassNotFoundException;

	protected abstract Class getAppsFlyerClass()
		throws ClassNotFoundException;

	protected abstract Class getAdjustClass()
		throws ClassNotFoundException;

	protected abstract Class getTenjinClass()
		throws ClassNotFoundException;

	protected abstract Class getSingularClass()
		throws ClassNotFoundException;

	protected abstract Class getKochavaClass()
		throws ClassNotFoundException;

	/**
	 * Resolves each SDK class with Class.forName on a name that decrypt builds from nameTable, so
	 * a missing SDK raises ClassNotFoundException in the presence checks.
	 */
	static class SdkClassResolver extends AttributionTracker {
		/**
		 * This counter pair is separate from the outer one and is updated only by this class's
		 * getters and decrypt.
		 */
		private static int stateIndex2 = 0, callIndex2 = 1;
		/**
		 * charOffset is subtracted from each table entry that decrypt reads. Because both flags
		 * are true and nothing here changes them, decrypt always takes the byte path and the char
		 * path is never reached.
		 */
		private static int charOffset = 142;
		private static char[] nameTable = {};
		private static boolean useCharInput = true;
		private static boolean useByteInput = true;

		public SdkClassResolver(Context context, EventDispatcher eventDispatcher) {
			super(context, eventDispatcher);
		}

		@Override
		protected Class getAppsFlyerClass()
			throws ClassNotFoundException {
			int i = stateIndex2 + 19;
			callIndex2 = i % 128;
			Class sdkClass = Class.forName((decrypt(null, (int[])null, i % 2 != 0 ? 127 : 23, "")).intern());
			int j = stateIndex2 + 77;
			callIndex2 = j % 128;
			if (j % 2 == 0) {
				int unused = 10 / 0;
			}
			return sdkClass;
		}

		@Override
		protected Class getAdjustClass()
			throws ClassNotFoundException {
			int i = stateIndex2 + 49;
			callIndex2 = i % 128;
			Class sdkClass = Class.forName((decrypt(null, (int[])null, 127,
				"")).intern());
			int j = callIndex2 + 41;
			stateIndex2 = j % 128;
			return sdkClass;
		}

		@Override
		protected Class getKochavaClass()
			throws ClassNotFoundException {
			int i = stateIndex2 + 109;
			callIndex2 = i % 128;
			Class sdkClass = Class.forName((decrypt(null, (int[])null, i % 2 != 0 ? 127 : 88,
				"")).intern());
			int j = stateIndex2 + 123;
			callIndex2 = j % 128;
			if (j % 2 == 0) {
				((Object) null).hashCode();
			}
			return sdkClass;
		}

		@Override
		protected Class getSingularClass()
			throws ClassNotFoundException {
			int i = callIndex2 + 47;
			stateIndex2 = i % 128;
			return Class.forName((decrypt(null, (int[])null, i % 2 != 0 ? 37 : 127,
				"")).intern());
		}

		@Override
		protected Class getTenjinClass()
			throws ClassNotFoundException {
			int i = callIndex2 + 3;
			stateIndex2 = i % 128;
			Class sdkClass = Class.forName((decrypt(
				null, (int[])null, i % 2 != 0 ? 34 : 127,
				"")).intern());
			int j = stateIndex2 + 51;
			callIndex2 = j % 128;
			if (j % 2 == 0) {
				int length = ((Object[]) null).length;
			}
			return sdkClass;
		}

		@Override
		protected Class getYandexMetricaClass()
			throws ClassNotFoundException {
			int i = callIndex2 + 11;
			stateIndex2 = i % 128;
			Class sdkClass = Class.forName((decrypt(
				null, (int[])null, 127,
				"")).intern());
			int j = stateIndex2 + 3;
			callIndex2 = j % 128;
			return sdkClass;
		}

		// Maps each input value, read back to front, through the name table; the byte input is used first.
		private static String decrypt(String chars, int[] codes, int shift, String bytes) {
			// Any exception, including the checked one that getBytes declares, is rethrown
			// unchanged through sneakyThrow.
			try {
				int i = stateIndex2 + 107;
				callIndex2 = i % 128;
				byte[] byteData = bytes != null ? bytes.getBytes("") : null;
				char[] charData = null;
				if (chars != null) {
					int j = stateIndex2 + 109;
					callIndex2 = j % 128;
					charData = chars.toCharArray();
				}
				char[] table = nameTable;
				int offset = charOffset;
				if (useByteInput) {
					int length = byteData.length;
					char[] result = new char[length];
					int k = callIndex2 + 97;
					stateIndex2 = k % 128;
					int n = 0;
					while (n < length) {
						int m = callIndex2 + 99;
						stateIndex2 = m % 128;
						if (m % 2 != 0) {
							result[n] = (char) (table[byteData[length / n] / shift] - offset);
							n += 79;
							continue;
						}
						// Input is read back to front: with length 3, n = 0 reads byteData[2] and
						// n = 2 reads byteData[0]. shift is added to the byte to index the table,
						// and charOffset is subtracted from the entry.
						result[n] = (char) (table[byteData[length - 1 - n] + shift] - offset);
						n++;
					}
					return new String(result);
				}
				if (useCharInput) {
					int length = charData.length;
					char[] result = new char[length];
					int n = 0;
					while (n < length) {
						int m = stateIndex2 + 47;
						callIndex2 = m % 128;
						if (m % 2 == 0) {
							result[n] = (char) (table[charData[length % n] >>> shift] - offset);
							n += 76;
							continue;
						}
						result[n] = (char) (table[charData[length - 1 - n] - shift] - offset);
						n++;
					}
					return new String(result);
				}
				// Runs only when both flags are false; it maps the int codes back to front,
				// subtracting shift from each one.
				int length = codes.length;
				char[] result = new char[length];
				int n = 0;
				while (n < length) {
					int m = stateIndex2 + 55;
					callIndex2 = m % 128;
					if (m % 2 == 0) {
						result[n] = (char) (table[codes[length % n] >> shift] >> offset);
						n += 119;
						continue;
					}
					result[n] = (char) (table[codes[length - 1 - n] - shift] - offset);
					n++;
				}
				return new String(result);
			} catch (Throwable t) {
				throw sneakyThrow(t);
			}
		}

		/**
		 * The cast to T is erased, so the original Throwable is thrown as it is while the compiler
		 * sees no checked exception. The RuntimeException return type only lets a caller write
		 * throw sneakyThrow(t).
		 */
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}

	/**
	 * Overrides every name-based getter with a class literal. A missing SDK then shows up as an
	 * error when the literal loads, not as ClassNotFoundException, and the presence checks catch
	 * both.
	 */
	static final class DefaultSdkClasses extends AttributionTracker.SdkClassResolver {
		public DefaultSdkClasses(Context context, EventDispatcher eventDispatcher) {
			super(context, eventDispatcher);
		}

		@Override
		protected final Class getAppsFlyerClass()
			throws ClassNotFoundException {
			return AppsFlyerLib.class;
		}

		@Override
		protected final Class getAdjustClass()
			throws ClassNotFoundException {
			return Adjust.class;
		}

		@Override
		protected final Class getKochavaClass()
			throws ClassNotFoundException {
			return Tracker.class;
		}

		@Override
		protected final Class getSingularClass()
			throws ClassNotFoundException {
			return Singular.class;
		}

		@Override
		protected final Class getTenjinClass()
			throws ClassNotFoundException {
			return TenjinSDK.class;
		}

		@Override
		protected final Class getYandexMetricaClass()
			throws ClassNotFoundException {
			return YandexMetrica.class;
		}
	}

	// Stores the new parameter hash and sends the event unless the stored hash is the same.
	private static final class StoredHashCallback implements KeevaStore.StringCallback {
		private static int stateIndex3 = 0, callIndex3 = 1;
		private static char[] callbackKeyChars = {};
		private static long CALLBACK_CIPHER_KEY = -1388306795202877473L;
		/**
		 * Each instance holds one report's values, so it can finish after start has already
		 * returned.
		 */
		private AttributionTracker tracker;
		private String paramsHash;
		private String source;
		private Map<String, String> nativeParams;
		private String nativeContext;

		StoredHashCallback(AttributionTracker tracker, String paramsHash, String source,
				Map<String, String> nativeParams, String nativeContext) {
			this.tracker = tracker;
			this.paramsHash = paramsHash;
			this.source = source;
			this.nativeParams = nativeParams;
			this.nativeContext = nativeContext;
		}

		/**
		 * A null or empty stored hash counts as nothing sent yet. Stored "1f" against new "1f"
		 * returns without any write, while stored "1f" against new "2a" overwrites the key and
		 * sends the event.
		 */
		@Override
		public final void onStringLoaded(String hashWas) {
			int i = stateIndex3 + 101;
			callIndex3 = i % 128;
			boolean empty;
			if (i % 2 == 0) {
				empty = TextUtils.isEmpty(hashWas);
				int length = ((Object[]) null).length;
			} else {
				empty = TextUtils.isEmpty(hashWas);
			}
			if (!empty && hashWas
					.equals(paramsHash)) {
				int j = stateIndex3 + 105;
				callIndex3 = j % 128;
				return;
			}
			// The hash is written before the event goes out. This key prefix must decode to the
			// same text as the one start reads, or every report would look new and be sent again.
			tracker.hashStore.putStringAsync(new StringBuilder().append((decrypt(0, '\uc81e', 14)).intern()).append(source).toString(), paramsHash);

			// The event name comes from this class's own table, and the payload is rebuilt from
			// the captured values.
			tracker.eventDispatcher.sendEvent((decrypt(14, '\ud0b4', 9)).intern(),
					buildPayload(source, nativeParams, nativeContext));
			int j = stateIndex3 + 105;
			callIndex3 = j % 128;
		}

		/**
		 * Output char j is callbackKeyChars[offset + j] XOR j times CALLBACK_CIPHER_KEY XOR
		 * cipher, cast to char; offset + len must stay within the table.
		 */
		private static String decrypt(int offset, char cipher, int len) {
			int i = callIndex3 + 115;
			stateIndex3 = i % 128;
			char[] chars = new char[len];
			int j = 0;
			while (j < len) {
				int k = stateIndex3 + 13;
				callIndex3 = k % 128;
				chars[j] = ((char) (callbackKeyChars[offset + j] ^ j * CALLBACK_CIPHER_KEY ^ cipher));
				j++;
				int m = callIndex3 + 49;
				stateIndex3 = m % 128;
			}
			String result = new String(chars);
			int n = callIndex3 + 25;
			stateIndex3 = n % 128;
			if (n % 2 != 0) {
				((Object) null).hashCode();
			}
			return result;
		}
	}

	/**
	 * Shared encoded table for the outer decrypt; a call with offset 53 and length 25 reads
	 * entries 53 through 77.
	 */
	private static char[] keyChars = {};

	/**
	 * On the j++ path, char j is keyChars[offset + j] XOR j times CIPHER_KEY XOR cipher, and the
	 * cast keeps the low 16 bits. At j = 0 only cipher changes the entry, so a cipher of '\0'
	 * returns that first entry unchanged.
	 */
	private static String decrypt(int offset, char cipher, int len) {
		int i = stateIndex + 63;
		callIndex = i % 128;

		char[] chars = new char[len];
		int j = 0;
		while (j < len) {
			int k = callIndex + 95;
			stateIndex = k % 128;
			if (k % 2 != 0) {
				char[] arrayOfChar = keyChars;
				chars[j] = ((char) (arrayOfChar[(offset * j)] + (j - CIPHER_KEY) - cipher));
				j += 114;
				continue;
			}
			char[] arrayOfChar2 = keyChars;
			chars[j] = ((char) (arrayOfChar2[(offset + j)] ^ j * CIPHER_KEY ^ cipher));
			j++;
		}
		return new String(chars);
	}

	/**
	 * Multiplied by the position inside decrypt; the long product wraps silently on overflow
	 * before the char cast.
	 */
	private static long CIPHER_KEY = 5732452336566511196L;
}
