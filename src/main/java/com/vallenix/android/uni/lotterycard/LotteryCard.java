package com.vallenix.android.uni.lotterycard;

import com.vallenix.android.common.data.BaseData;

/**
 * The card an exercise report may carry: its type (3 is the large image), the award, and the
 * links to claim it and to read about it.
 */
public class LotteryCard extends BaseData {
    private int type;
    private int awardId;
    private String imageId;
    private String applyUrl;
    private String token;
    private UrlLink introLink;

    public int getType() {
        return type;
    }

    public int getAwardId() {
        return awardId;
    }

    public String getImageId() {
        return imageId;
    }

    public String getApplyUrl() {
        return applyUrl;
    }

    public String getToken() {
        return token;
    }

    public UrlLink getIntroLink() {
        return introLink;
    }
}
