// Stand-in for the YouAppi SDK (com.youappi.sdk): only the members this project calls.
package com.youappi.sdk;

public class YouAPPi {
}
