package com.vallenix.android.s.data.addon;

import com.vallenix.android.common.data.BaseData;

/**
 * What a share shows: title, text and description, the page it opens (jump URL), its image and
 * thumbnail, and the shared item's id.
 */
public class ShareInfo extends BaseData {

    private String title;

    private String text;

    private String description;

    private String jumpUrl;

    private String shareUrl;

    private String imageUrl;

    private String thumbUrl;

    private String sharedId;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getDescription() {
        return description;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getSharedId() {
        return sharedId;
    }
}
