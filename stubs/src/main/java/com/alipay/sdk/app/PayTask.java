// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android, not served by the
// registry here). It answers as a phone without the Alipay app where the user does not pay:
// resultStatus 6001 (payment not completed), so no order is ever paid through it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pays the signed order string; blocks, so it must run off the main thread. Answers the
     * SDK's result map: resultStatus, result and memo.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
