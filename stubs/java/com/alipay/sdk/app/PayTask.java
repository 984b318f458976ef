/*
 * Stand-in for Alipay's PayTask (com.alipay.sdk:alipaysdk-android): the real payV2 needs the Alipay
 * app or Alipay's servers, which this host has neither of (it never returns here). payV2 answers
 * as Alipay does when it cannot be reached: resultStatus "6002", unpaid. Only a test's own call
 * (answerNext) gives the next payment another answer, e.g. "9000" (paid), as the user paying in
 * the Alipay cashier would. Only the members the app calls, plus the setting.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class PayTask {

    /** The resultStatus when Alipay can't be reached. */
    public static final String NOT_REACHED = "6002";

    private static volatile Function<String, String> next;

    public PayTask(Activity activity) {
    }

    /**
     * For tests: how the next payment ends, from the order string to Alipay's resultStatus (the
     * function may do the payment provider's part, e.g. tell the backend the order is paid).
     * Payments after it answer unpaid again.
     */
    public static void answerNext(Function<String, String> orderToStatus) {
        next = orderToStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Function<String, String> answer = next;
        next = null;
        String status = answer != null ? answer.apply(orderInfo) : NOT_REACHED;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "9000".equals(status) ? "" : "网络连接出错");
        return result;
    }
}
