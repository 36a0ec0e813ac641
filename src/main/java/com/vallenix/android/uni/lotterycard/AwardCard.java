/*
 * One award card, known only by name; LotteryCardActivity lists it.
 */
package com.vallenix.android.uni.lotterycard;

import com.vallenix.android.common.data.BaseData;

public class AwardCard extends BaseData {
    private String name;

    public String getName() {
        return name;
    }
}
