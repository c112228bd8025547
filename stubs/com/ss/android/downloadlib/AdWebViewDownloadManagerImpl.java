// Stand-in for the Pangle download library (com.ss.android.downloadlib): only the members this project calls.
package com.ss.android.downloadlib;

public class AdWebViewDownloadManagerImpl {
}
