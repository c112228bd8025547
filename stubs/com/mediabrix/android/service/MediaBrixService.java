// Stand-in for the MediaBrix SDK (com.mediabrix.android): only the members this project calls.
package com.mediabrix.android.service;

public class MediaBrixService {
}
