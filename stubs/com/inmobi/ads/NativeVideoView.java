// Stand-in for the InMobi SDK (com.inmobi): only the members this project calls.
package com.inmobi.ads;

public class NativeVideoView {
}
