// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk): only the members this project calls.
package com.bytedance.sdk.openadsdk;

public interface TTGlobalAppDownloadListener {
    void onDownloadActive(TTAppDownloadInfo info);
    void onDownloadPaused(TTAppDownloadInfo info);
    void onDownloadFinished(TTAppDownloadInfo info);
    void onInstalled(String fileName, String appName, long appId, int status);
    void onDownloadFailed(TTAppDownloadInfo info);
}
