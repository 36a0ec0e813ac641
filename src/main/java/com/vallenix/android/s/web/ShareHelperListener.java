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
  public final void onShareDefault()
  {
    super.onShareDefault();
    activity.getShareAgent().shareDefault(activity);
  }

  @Override
  public final void onShareToQzone()
  {
    super.onShareToQzone();
    activity.getShareAgent().shareToQzoneMode(activity, true);
  }

  @Override
  public final void onShareToWechatSession()
  {
    super.onShareToWechatSession();
    activity.getShareAgent().shareToWechatSession(activity, true);
  }

  @Override
  public final void onShareToWechatTimeline()
  {
    super.onShareToWechatTimeline();
    activity.getShareAgent().shareToWechatTimeline(activity, true);
  }

  @Override
  public final void onShareTextOrImage(String paramString1, String paramString2)
  {
    super.onShareTextOrImage(paramString1, paramString2);
    activity.getShareAgent().shareTextOrImage(activity, paramString1, paramString2);
  }

  @Override
  public final void onShareTitledImage(String paramString1, String paramString2)
  {
    super.onShareTitledImage(paramString1, paramString2);
    activity.getShareAgent().shareTitledImage(activity, paramString1, paramString2);
  }
}
