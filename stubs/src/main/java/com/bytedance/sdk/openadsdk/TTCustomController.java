// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): the app's answers to the
// SDK's privacy questions. A class, since subclasses call these defaults through super.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public boolean isCanUsePermissionRecordAudio() {
        return true;
    }

    public String getAndroidId() {
        return null;
    }

    public String getDevOaid() {
        return null;
    }

    public String getMacAddress() {
        return null;
    }
}
