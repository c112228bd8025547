// Stand-in for Unity Ads 2.x (com.unity3d.ads): only the members this project calls.
package com.unity3d.ads.placement;

public class Placement {
}
