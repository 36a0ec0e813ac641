/*
 * Routes each share-dialog choice made in ImageActivity to the activity's ImageShareAgent. Each
 * share callback first runs the base behaviour, then creates the agent on the activity if it is
 * still null, then calls the agent method that matches the choice. Storing the agent on the
 * activity lets the share button and these callbacks use the same instance.
 */
package com.vallenix.android.uni.activity.addon;

import unnamed.ShareListener;

final class ImageShareListener extends ShareListener {
    final ImageActivity activity;

    ImageShareListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final String getFrogPage() {
        // No tracking page name is given for this screen.
        return null;
    }

    @Override
    public final void onShareDefault() {
        super.onShareDefault();
        if (activity.shareAgent == null) {
            activity.shareAgent = new ImageShareAgent(activity);
        }
        activity.shareAgent.shareDefault(activity);
    }

    @Override
    public final void onShareTextOrImage(String wechatText, String qzoneText) {
        super.onShareTextOrImage(wechatText, qzoneText);
        if (activity.shareAgent == null) {
            activity.shareAgent = new ImageShareAgent(activity);
        }
        activity.shareAgent.shareTextOrImage(activity, wechatText, qzoneText);
    }

    @Override
    public final void onShareTitledImage(String wechatText, String qzoneText) {
        super.onShareTitledImage(wechatText, qzoneText);
        if (activity.shareAgent == null) {
            activity.shareAgent = new ImageShareAgent(activity);
        }
        activity.shareAgent.shareTitledImage(activity, wechatText, qzoneText);
    }

    @Override
    public final void onShareToWechatTimeline() {
        super.onShareToWechatTimeline();
        if (activity.shareAgent == null) {
            activity.shareAgent = new ImageShareAgent(activity);
        }
        activity.shareAgent.shareToWechatTimeline(activity, true);
    }

    @Override
    public final void onShareToWechatSession() {
        super.onShareToWechatSession();
        if (activity.shareAgent == null) {
            activity.shareAgent = new ImageShareAgent(activity);
        }
        activity.shareAgent.shareToWechatSession(activity, true);
    }

    @Override
    public final void onShareToQzone() {
        super.onShareToQzone();
        if (activity.shareAgent == null) {
            activity.shareAgent = new ImageShareAgent(activity);
        }
        activity.shareAgent.shareToQzoneMode(activity, true);
    }
}
