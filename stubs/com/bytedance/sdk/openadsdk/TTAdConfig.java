// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk): only the members this project calls.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private String appId;
    private String data;

    public String getAppId() {
        return appId;
    }

    public String getData() {
        return data;
    }
}
