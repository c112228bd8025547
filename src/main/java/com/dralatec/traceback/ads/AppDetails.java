/*
 * Collects facts about the running app into a caller's JSON object and answers two probes: whether
 * a permission is granted, and which of three store outcomes applies, judged by which classes
 * load. The static counter and tmpIndex are updated mod 128 on every call, and their parity picks
 * between two branches. Every JSON key, log tag and message comes from decodeString, which XORs
 * chars of the data table with key and a per-call mask.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dralatec.traceback.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppDetails {

	/**
	 * Shared branch state; together with tmpIndex it stays in 0–127 because each write is taken
	 * mod 128.
	 */
	private static int counter = 1;

	/**
	 * The result comes from checkCallingOrSelfPermission, so a permission held by either the
	 * calling process or this one counts; the counter arithmetic only advances the shared branch
	 * state.
	 */
	public static boolean hasPermission(Context context, String permission) {
		int aglB = counter + 65;
		tmpIndex = aglB % 128;
		if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
			int aglC = tmpIndex + 43;
			counter = aglC % 128;
			int aglD = tmpIndex + 99;
			counter = aglD % 128;
			if (aglD % 2 == 0) {
				try {
					Object[] nullArray = null;
					int length = nullArray.length;
				} catch (Throwable t) {
					throw t;
				}
			}
			return true;
		}
		return false;
	}

	// package info
	public static void addAppInfo(Context context, JSONObject vars) {
		// The parity of counter + 27 picks which decoded lengths are used for the tag and the
		// package key. For example, counter 1 gives 28, which is even, so the first branch decodes
		// 15 and 2 chars.
		int aglB = counter + 27;
		tmpIndex = aglB % 128;
		boolean alf = aglB % 2 == 0;
		final String TAG;
		final String pkg;
		final String pkgKey;
		if (alf) {
			TAG = decodeString(2, (char) 47703, 15).intern();
			pkg = context.getPackageName();
			pkgKey = decodeString(0, (char) 0, 2).intern();
		} else {
			TAG = decodeString(2, (char) 47703, 27)
					.intern();
			pkg = context.getPackageName();
			pkgKey = decodeString(0, (char) 0, 5)
					.intern();
		}
		// Each put has its own try, so a failed field is logged and the rest are still filled in;
		// nothing is thrown to the caller.
		try {
			vars.put(pkgKey, pkg);
		} catch (JSONException e) {
			LogUtils.LogError(
					TAG,
					decodeString(17, (char) 537, 34).intern(),
					e);
		}

		PackageManager pm = context.getPackageManager();
		try {
			// getInstallerPackageName can return null, and JSONObject.put with a null value
			// removes the key rather than storing null.
			vars.put(decodeString(51, (char) 26502, 2).intern(),
					pm.getInstallerPackageName(pkg));
		} catch (JSONException e) {
			LogUtils.LogDebug(
					TAG,
					decodeString(53, (char) 0, 52).intern()
							+ e.getLocalizedMessage());
		}
		try {
			// Flags 0 fetch only the basic package fields. A missing package is logged together
			// with its name.
			PackageInfo packageInfo = pm.getPackageInfo(pkg, 0);
			vars.put(decodeString(105, (char) 0, 2).intern(),
					Integer.toString(packageInfo.versionCode));
			vars.put(decodeString(107, (char) 37927, 2).intern(),
					packageInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.LogDebug(TAG,
					decodeString(109, (char) 14574, 33).intern()
							+ pkg
							+ decodeString(142, (char) 0, 10).intern()
							+ e.getLocalizedMessage());
		} catch (JSONException e) {
			LogUtils.LogDebug(
					TAG,
					decodeString(152, (char) 0, 46).intern()
							+ e.getLocalizedMessage());
		}

		try {
			ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
			vars.put(decodeString(198, (char) 0, 2).intern(),
					(pm.getApplicationLabel(info)).toString());
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.LogDebug(TAG,
					decodeString(109, (char) 14574, 33).intern()
							+ pkg
							+ decodeString(142, (char) 0, 10).intern()
							+ e.getLocalizedMessage());
		} catch (JSONException e) {
			LogUtils.LogDebug(
					TAG,
					decodeString(200, (char) 4993, 43).intern()
							+ e.getLocalizedMessage());
		}
	}

	/**
	 * Class.forName probes decide the answer: a first class that loads gives one result, and
	 * otherwise a second probe picks between two more. The parity of tmpIndex + 59 chooses which
	 * first probe and result are used.
	 */
	public static String detectStore() {
		int aglA = tmpIndex + 59;
		counter = aglA % 128;
		String store;
		try {
			if (aglA % 2 == 0) {
				Class.forName(decodeString(11097, (char) 0, 40)
						.intern());
				store = decodeString(23205, (char) 0, 0).intern();
			} else {
				Class.forName(decodeString(243, (char) 0, 30)
						.intern());
				store = decodeString(273, (char) 0, 1)
						.intern();
			}
		} catch (ClassNotFoundException e) {
			try {
				Class.forName(decodeString(274, (char) 49788, 49).intern());
				return decodeString(323, (char) 12135, 1).intern();
			} catch (ClassNotFoundException e2) {
				return decodeString(324, (char) 0, 1).intern();
			}
		}
		int aglB = tmpIndex + 53;
		counter = aglB % 128;
		return store;
	}

	private static int tmpIndex;

	/**
	 * Each output char is data[offset + i] XOR (i * key) XOR mask, cut to its low 16 bits, so char
	 * 0 is just data[offset] XOR mask. offset + length must not exceed data.length. The counter
	 * writes in the loop do not affect the result.
	 */
	private static String decodeString(final int offset, final char mask, final int length) {
		final char[] result = new char[length];
		int i = 0;
		int aglA = counter + 65;
		tmpIndex = aglA % 128;
		boolean alf = aglA % 2 != 0;
		while (i < length) {
			int aglE = counter + 17;
			tmpIndex = aglE % 128;
			boolean alE = aglE % 2 == 0;
			result[i] = (char) (data[offset + i] ^ ((i) * key) ^ mask);
			i++;
			int aglD = counter + 95;
			tmpIndex = aglD % 128;
			boolean alD = aglD % 2 == 0;
		}
		return new String(result);
	}

	private static char[] data = new char[] {};

	/**
	 * It is multiplied by the char index, and only the low 16 bits of each product reach the
	 * output.
	 */
	private static long key = -7095336440416442888L;

}
