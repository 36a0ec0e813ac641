// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (not served by any registry).
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Every payment answers unpaid ("6001", cancelled) unless a test calls setResultStatus.
 */
public class PayTask {
    private static String resultStatus = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests: the status the next payments answer with (9000 paid, 8000 pending, 6001 cancelled). */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    public String pay(String payInfo) {
        return "resultStatus={" + resultStatus + "};memo={};result={}";
    }
}
