// Stand-in for the Alipay SDK (com.alipay.sdk), written from this app's calls. Payment can't be had
// here: payV2 answers that the order was not paid (resultStatus 6001, the user cancelled). Only a
// test may make it answer otherwise, through setResultForTest().
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static Map<String, String> testResult;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the result the next payV2 calls answer with (null: unpaid again).
     */
    public static void setResultForTest(Map<String, String> result) {
        testResult = result == null ? null : new HashMap<>(result);
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        if (testResult != null) {
            return new HashMap<>(testResult);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
