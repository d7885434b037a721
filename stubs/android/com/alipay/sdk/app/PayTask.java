// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), written for this app: a billing
// stand-in that takes no payment and answers that the order was not paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The resultStatus every payment answers: "6001" (not paid). Only tests change it. */
    public static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("memo", "9000".equals(resultStatus) ? "" : "此版本无法使用支付宝支付");
        result.put("result", "");
        return result;
    }
}
