// Stand-in for the MoPub SDK (com.mopub): only the members this project calls.
package com.mopub.common;

public class MoPub {
}
