/*
 * Receives results posted from background work and reports them to the page on the handler's
 * thread. Message 1 carries the raw Alipay result string, which is parsed and mapped to a call of
 * the activity's stored callbackName. Message 2 is only traced, and other codes are ignored.
 */
package com.vallenix.android.s.web;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import unnamed.JsBridge;
import unnamed.Logger;
import unnamed.PayResult;
import unnamed.ToastUtils;

final class WebMessageHandler extends Handler
{
  final GeneralShareWebAppActivity activity;

  WebMessageHandler(GeneralShareWebAppActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 1:
      // alipay result: 9000 paid, 6001 cancelled, 8000 still being confirmed
      PayResult paymentResult = new PayResult((String)paramMessage.obj);
      String resultCode = paymentResult.resultStatus;
      // Each status returns after its callback, so only one callback runs. Any status other than
      // the three listed reports "1" to the page, as a failed WeChat payment does in onResp.
      if (TextUtils.equals(resultCode, "9000"))
      {
        Logger.trace(this);
        activity.webView.loadUrl(JsBridge.buildCallbackUrl(activity.callbackName, new Object[] { null, "0" }));
        return;
      }
      if (TextUtils.equals(resultCode, "6001"))
      {
        activity.webView.loadUrl(JsBridge.buildCallbackUrl(activity.callbackName, new Object[] { "2" }));
        return;
      }
      if (TextUtils.equals(resultCode, "8000"))
      {
        ToastUtils.show("支付结果确认中");
        activity.webView.loadUrl(JsBridge.buildCallbackUrl(activity.callbackName, new Object[] { "支付结果确认中" }));
        return;
      }
      Logger.warn(this, "支付失败");
      activity.webView.loadUrl(JsBridge.buildCallbackUrl(activity.callbackName, new Object[] { "1" }));
      return;
    case 2:
      new StringBuilder("检查结果为：").append(paramMessage.obj);
      Logger.trace(this);
      return;
    default:
      return;
    }
  }
}
