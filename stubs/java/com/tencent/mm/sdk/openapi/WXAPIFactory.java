// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory (not served by any registry).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * WeChat counts as not installed unless a test calls setWXAppSupportAPI, and a pay request then answers
 * "cancelled" (unpaid) unless the test calls setPayErrCode.
 */
public final class WXAPIFactory {
    private static final int PAY_SUPPORTED_API = 570425345;
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";

    private static int supportApi = 0;
    private static int payErrCode = -2;

    private WXAPIFactory() {
    }

    /** For tests: the support level of an installed WeChat app; 0 means not installed. */
    public static void setWXAppSupportAPI(int api) {
        supportApi = api;
    }

    /** For tests: the errCode a pay request answers with (0 paid, -2 cancelled). */
    public static void setPayErrCode(int errCode) {
        payErrCode = errCode;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * The appId and checkSignature arguments are ignored here, while the SDK keeps the app id for
     * the API it returns.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    private static final class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return isWXAppInstalled();
        }

        @Override
        public boolean isWXAppInstalled() {
            return supportApi > 0;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return supportApi >= PAY_SUPPORTED_API;
        }

        @Override
        public int getWXAppSupportAPI() {
            return supportApi;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!isWXAppInstalled()) {
                return false;
            }
            // Unlike the SDK, this stub checks none of the request's fields, so any request
            // returns true once the app counts as installed. A PayReq is answered locally with the
            // setPayErrCode value and never reaches WeChat.
            if (req instanceof PayReq) {
                // WeChat answers a pay request by starting the app's WXPayEntryActivity.
                String entry = findActivity("WXPayEntryActivity");
                if (entry != null) {
                    Intent intent = new Intent().setClassName(context, entry);
                    intent.putExtra(EXTRA_ERR_CODE, payErrCode);
                    intent.putExtra(EXTRA_TRANSACTION, req.transaction);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            // Every answer here is a plain BaseResp, even for a pay request, where the SDK hands
            // the handler a PayResp.
            BaseResp resp = new BaseResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResp(resp);
            return true;
        }

        private String findActivity(String simpleName) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                        PackageManager.GET_ACTIVITIES);
                if (info.activities != null) {
                    for (ActivityInfo activity : info.activities) {
                        if (activity.name.endsWith("." + simpleName)) {
                            return activity.name;
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
            return null;
        }
    }
}
