// Stand-in for Unity Ads (com.unity3d.ads2): only the members this project calls.
package com.unity3d.ads2;

public class UnityAds {
}
