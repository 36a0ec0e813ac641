/*
 * Share agent for ImageActivity. It builds the share-info request from the activity's lottery card
 * type and award id, shows the share dialog when that info arrives, and turns the returned shared
 * id into a large-image URL.
 */
package com.vallenix.android.uni.activity.addon;

import com.vallenix.android.s.data.addon.ShareInfo;
import com.vallenix.android.s.share.ShareAgent;

import unnamed.BaseApiUrls;
import unnamed.ShareDialog;
import unnamed.ShareInfoApi;

final class ImageShareAgent extends ShareAgent {
    final ImageActivity activity;

    ImageShareAgent(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final ShareInfoApi createShareInfoRequest() {
        return ShareInfoApi.forType(activity.lotteryCardType, activity.lotteryCardAwardId);
    }

    @Override
    protected final void onShareInfoLoaded(ShareInfo shareInfo) {
        // Null share info shows no dialog. The dialog handle is handed to the activity's listener
        // so that the user's choice comes back through ImageShareListener.
        if (shareInfo != null) {
            activity.dialogListener.setDialog(activity.controller.showDialog(
                    ShareDialog.class, null));
        }
    }

    @Override
    protected final String buildShareUrl(ShareInfo shareInfo) {
        return BaseApiUrls.getLargeApeImageUrl(shareInfo.getSharedId());
    }
}
