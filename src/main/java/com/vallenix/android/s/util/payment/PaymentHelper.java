package com.vallenix.android.s.util.payment;

import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * The screen waiting for WeChat Pay's answer, which WXPayEntryActivity passes on to it; null when
 * no payment is running.
 */
public class PaymentHelper {
    public static IWXAPIEventHandler eventHandler;
}
