/*
 * Reads one string from the app's shared preferences and caches it statically, decoding each file
 * name and key at run time through decodeString. getStoredValue resolves cachedClassName once by
 * probing whether a class loads, and reads preferences only when that matches a decoded string.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsReader {

	private static int counter = 1;

	public static String getStoredValue(Context mContext) {
		// Once cachedValue is non-null, later calls return it directly; a missing preference
		// leaves it null, so the lookup repeats.
		if (!(cachedValue != null)) {
			if (cachedClassName == null) {
				int aglA = counter2 + 59;
				counter = aglA % 128;
				try {
					Class.forName(decodeString("").intern());
					cachedClassName = decodeString("").intern();
					int aglB = counter + 31;
					counter2 = aglB % 128;
				} catch (Throwable e) {
					cachedClassName = decodeString("").intern();
				}
			}
			if (cachedClassName
					.equals(decodeString("").intern())) {
				int aglC = counter + 41;
				counter2 = aglC % 128;
				// Odd sums open the file with mode 1, even ones with mode 0; both branches default
				// to null.
				if (aglC % 2 != 0) {
					SharedPreferences prefs = mContext.getSharedPreferences(
							decodeString("").intern(), 1);
					cachedValue = prefs.getString(
							decodeString("").intern(), null);
				} else {
					SharedPreferences prefs = mContext.getSharedPreferences(
							decodeString("").intern(), 0);
					cachedValue = prefs.getString(
							decodeString("").intern(), null);
				}
			}
		}
		return cachedValue;
	}

	private static String cachedValue = null;
	private static String cachedClassName = null;
	private static int counter2;

	private static String decodeString(String inp) {
		final char[] chars;
		if (inp != null) {
			int aglA = counter + 3;
			counter2 = aglA % 128;
			chars = inp.toCharArray();
		} else {
			chars = null;
		}
		char seed = chars[0];
		char[] decoded = new char[chars.length - 1];

		int i = 1;
		while (i < chars.length) {
			int aglE = counter2 + 45;
			counter = aglE % 128;
			boolean alD = aglE % 2 == 0;
			// Each output char XORs the input char with its index times the first char and the low
			// 16 bits of key, and the first char itself is dropped.
			decoded[i - 1] = (char) (chars[i] ^ (i * seed) ^ key);
			i++;
		}
		return new String(decoded);
	}

	static void initKey() {
		key = -7624727452292993631L;
	}

	private static long key;
	static {
		initKey();
		cachedValue = null;
		cachedClassName = null;
		int aglD = counter + 21;
		counter2 = aglD % 128;
		if ((aglD % 2 == 0) == !true) {
			try {
				int trap = 18 / 0;
			} catch (Throwable t) {
				throw t;
			}
		}
	}

}
