// Stand-in for the Alipay SDK's payment call (no Alipay here): nothing is ever paid. An order is
// answered "cancelled by the user" (6001), a missing order "failed" (4000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Runs on a worker thread; returns resultStatus, result and memo ("9000" would mean paid). */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> answer = new HashMap<>();
        if (orderInfo == null || orderInfo.trim().isEmpty()) {
            answer.put("resultStatus", "4000");
            answer.put("memo", "order info missing");
        } else {
            answer.put("resultStatus", "6001");
            answer.put("memo", "payment cancelled: no Alipay on this device");
        }
        answer.put("result", "");
        return answer;
    }
}
