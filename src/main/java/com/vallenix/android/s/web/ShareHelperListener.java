package com.vallenix.android.s.web;

import unnamed.ShareListener;

final class ShareHelperListener extends ShareListener
{
  final GeneralShareWebAppActivity activity;

  ShareHelperListener(GeneralShareWebAppActivity paramGeneralShareWebAppActivity)
  {
    activity = paramGeneralShareWebAppActivity;
  }

  @Override
  public final String getFrogPage()
  {
    return "webview";
  }

  @Override
  public final void shareToQQ()
  {
    super.shareToQQ();
    activity.getShareAgent().shareDefault(activity);
  }

  @Override
  public final void shareToQzone()
  {
    super.shareToQzone();
    activity.getShareAgent().shareToQzoneMode(activity, true);
  }

  @Override
  public final void shareToWeChat()
  {
    super.shareToWeChat();
    activity.getShareAgent().shareToWechatSession(activity, true);
  }

  @Override
  public final void shareToWeChatTimeline()
  {
    super.shareToWeChatTimeline();
    activity.getShareAgent().shareToWechatTimeline(activity, true);
  }

  @Override
  public final void shareToWeibo(String paramString1, String paramString2)
  {
    super.shareToWeibo(paramString1, paramString2);
    activity.getShareAgent().shareTextOrImage(activity, paramString1, paramString2);
  }

  @Override
  public final void shareToApp(String paramString1, String paramString2)
  {
    super.shareToApp(paramString1, paramString2);
    activity.getShareAgent().shareTitledImage(activity, paramString1, paramString2);
  }
}
