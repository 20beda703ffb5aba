// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves.
// It loads nothing from the network and shows nothing; see StubAds for what it reports.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static final TTAdManager adManager = new StubAds.Manager();

    private TTAdSdk() {
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    /** Reports success on the main thread. */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        StubAds.post(() -> {
            if (callback != null) {
                callback.success();
            }
        });
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    /**
     * Test hook, not part of the real SDK: the next splash or reward video load fails with this
     * code and message.
     */
    public static void failNextLoad(int code, String msg) {
        StubAds.failNextLoad(code, msg);
    }
}
