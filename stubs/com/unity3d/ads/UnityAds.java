// Stand-in for Unity Ads 2.x (com.unity3d.ads): only the members this project calls.
package com.unity3d.ads;

public class UnityAds {

    public static String version;
    private static IUnityAdsListener listener;

    public static String getVersion() {
        return version;
    }

    public static IUnityAdsListener getListener() {
        return listener;
    }

    public static void setListener(IUnityAdsListener listener) {
        UnityAds.listener = listener;
    }

    public enum UnityAdsError {
    }

    public enum FinishState {
    }

    public enum PlacementState {
    }
}
