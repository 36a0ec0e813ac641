/*
 * Holds the award cards, coupon cards and postcard packages produced by a lottery draw, as three
 * arrays with getters and no setters.
 */
package com.vallenix.android.uni.lotterycard;

import com.vallenix.android.common.data.BaseData;

public class LotteryResult extends BaseData {
    private AwardCard[] awardCards;
    private CouponCard[] couponCards;
    private PostCardPackage[] postCardPackages;

    public AwardCard[] getAwardCards() {
        return this.awardCards;
    }

    public CouponCard[] getCouponCards() {
        return this.couponCards;
    }

    public PostCardPackage[] getPostCardPackages() {
        return this.postCardPackages;
    }
}
