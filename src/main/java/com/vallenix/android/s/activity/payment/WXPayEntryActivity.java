/*
 * Receives WeChat SDK callbacks: each incoming intent, whether from creation or reuse, goes to one
 * IWXAPI instance, which decodes it and calls back onReq or onResp on this activity. Those
 * callbacks are relayed to the shared PaymentHelper.eventHandler.
 */
package com.vallenix.android.s.activity.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vallenix.android.s.util.payment.PaymentHelper;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import unnamed.NetworkState;
import unnamed.WeChatShareHelper;

/**
 * Receives WeChat SDK callbacks and forwards them to PaymentHelper.eventHandler. When no handler is
 * set, requests and responses are dropped.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument is the negation of NetworkState's isOnline flag, so it is true only
        // while that reports not online.
        wxApi = WXAPIFactory.createWXAPI(this, WeChatShareHelper.getAppId(), !NetworkState.getInstance().isOnline());
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the stored intent keeps getIntent in step with the newest launch when this
        // instance is reused instead of recreated.
        setIntent(intent);
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, WeChatShareHelper.getAppId(), !NetworkState.getInstance().isOnline());
        }
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        if (PaymentHelper.eventHandler != null) {
            PaymentHelper.eventHandler.onReq(req);
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // The activity finishes before forwarding, so it closes even when no handler is set.
        finish();
        if (PaymentHelper.eventHandler != null) {
            PaymentHelper.eventHandler.onResp(resp);
        }
    }
}
