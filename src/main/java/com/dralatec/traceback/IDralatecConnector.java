/*
 * Adds to IConnector the loading of the WebView script, utilities script and remote config by file
 * name, eTag and comma-delimited tags. It also adds ad-listener registration and access to the
 * context and agent.
 */
package com.dralatec.traceback;

import android.content.Context;

public interface IDralatecConnector extends IConnector {
    void loadWebViewJs(String fileName, String eTag, String tagsCommaDelimited);

    void loadUtilsJs(String fileName, String eTag, String tagsCommaDelimited);

    void loadRemoteConfig(String fileName, String eTag, String tagsCommaDelimited);

    void addAdListener(ConnectorAdListener listener);

    String getFullSdkVersion();

    Context getContext();

    IAgent getAgent();
}
