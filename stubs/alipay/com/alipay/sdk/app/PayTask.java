/*
 * Stand-in for the Alipay client's PayTask (billing: no payment is made). payV2 answers with
 * the result map that Alipay gives: resultStatus "6001" (cancelled by the user) unless a test's
 * own call to setNextPaid(true) came before it, then "9000" (paid) once.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean nextPaid;

    public PayTask(Activity activity) {
    }

    /** For tests only: the next payV2 call is answered paid; later ones unpaid again. */
    public static synchronized void setNextPaid(boolean paid) {
        nextPaid = paid;
    }

    /** Called off the main thread, as Alipay's is; orderInfo is the order string the server signed. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        boolean paid;
        synchronized (PayTask.class) {
            paid = nextPaid;
            nextPaid = false;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", paid ? orderInfo : "");
        result.put("memo", paid ? "" : "用户取消");
        return result;
    }
}
