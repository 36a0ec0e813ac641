package com.vallenix.android.s.util.payment;

/**
 * A payment that could not be started: a code (400 Alipay, 600 WeChat) and what failed.
 */
public class PaymentResult {
    public final int code;
    public final String message;

    public PaymentResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
