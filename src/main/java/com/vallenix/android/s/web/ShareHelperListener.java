/*
 * Forwards the share actions chosen in the share dialog to the activity's ShareAgent. Each
 * override runs the base handler first and then the matching agent call. The agent comes from
 * getShareAgent, so it is created on first use and reads the activity's current share-info url.
 */
package com.vallenix.android.s.web;

import unnamed.ShareListener;

final class ShareHelperListener extends ShareListener
{
  final GeneralShareWebAppActivity activity;

  ShareHelperListener(GeneralShareWebAppActivity activity)
  {
    this.activity = activity;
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
    // This is the target for the "QQ" type in handleShare.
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
  public final void onShareTextOrImage(String packageName, String className)
  {
    super.onShareTextOrImage(packageName, className);
    activity.getShareAgent().shareTextOrImage(activity, packageName, className);
  }

  @Override
  public final void onShareTitledImage(String packageName, String className)
  {
    super.onShareTitledImage(packageName, className);
    activity.getShareAgent().shareTitledImage(activity, packageName, className);
  }
}
