package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParamsBuilder {
    private static int firstEnter;
    private static int secondEnter = 1;
	public static JSONObject buildParams(String adId, AttributionTracker attributionTracker, 
			ConnectorManager adnetManager, PackageQuery packageQuery, Context mContext, boolean isTablet, 
			UserState settings) {
		JSONObject params = new JSONObject();
		long firstInstall = packageQuery.getFirstInstallTime(mContext.getPackageName());
		long lastUpdate = packageQuery.getLastUpdateTime(mContext.getPackageName());

		try {
		    if (firstInstall > 0) {
		        params.put(decodeString(0, '\u0000', 3).intern(), firstInstall);
		    }

		    if (lastUpdate > 0) {
		        params.put(decodeString(3, '\u872b', 3).intern(), lastUpdate);
		    }

		    if (isTablet) {
		        params.put(decodeString(6, '\u0000', 2).intern(), true);
		    }

		    if (settings.isUserIdPending()) {
		        firstEnter = (secondEnter + 77) % 128;
		        if ((secondEnter + 77) % 2 != 0) {
		            params.put(decodeString(106, '\u7ec1', 4).intern(), true);
		        } else {
		            params.put(decodeString(8, '\u7ec1', 5).intern(), true);
		        }
		    }

		    if(!settings.hasConsent()) {
		        params.put(decodeString(13, '\u30ef', 5).intern(), false);
		        secondEnter = (firstEnter + 93) % 128;
		    }

		    if (!settings.isCollectAdvertisingId()) {
		        firstEnter = (secondEnter + 11) % 128;
		        if ((secondEnter + 11) % 2 != 0) {
		            params.put(decodeString(97, '\u0000', 120).intern(), false);
		        } else {
		            params.put(decodeString(18, '\u0000', 6).intern(), false);
		        }
		    }

		    if (!settings.isSendAttributionData()) {
		        params.put(decodeString(24, '\u0000', 5).intern(), false);
		    }

		    params.put(decodeString(29, '\u5812', 4).intern(), adId);
		} catch (JSONException ex) {
		    LogUtils.LogError(decodeString(33, '\u0000', 30).intern(), decodeString(63, '\uff94', 51).intern(), ex);
		}
		if (settings.isSendAttributionData()) {
		    secondEnter = (firstEnter + 115) % 128;
		    if ((firstEnter + 115) % 2 == 0) {
		        attributionTracker.startWithParams(mContext, params);
		        Object obj = null;
		        int i = ((Object[]) obj).length;
		    } else {
		        attributionTracker.startWithParams(mContext, params);
		    }
		}

		JsonUtils.mergeJson(params, adnetManager.getDataJson());
		JsonUtils.mergeJson(params, adnetManager.getStatusJson());
		
		return params;
	}
	private static char[] substitution = {};
	private static long clientVariable = 1726684711804811333l;
	// Decodes an obfuscated string from the substitution table
	private static String decodeString(int startPos, char variable, int length) {
	    secondEnter = (firstEnter + 11) % 128;
	    char[] charList = new char[length];
	    secondEnter = (firstEnter + 101) % 128;
	    for(int index = 0; !(index >= length); index++) {
	        charList[index] = (char) 
	        (substitution[startPos + index] ^ (clientVariable * index) ^ variable);
	    }
	    return new String(charList);
	}
}
