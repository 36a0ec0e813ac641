package com.vallenix.android.s.tutor;

import com.vallenix.android.common.data.BaseData;

/**
 * How often, and when last, the companion app was promoted on the home screen.
 */
public class HomePromotionTime extends BaseData {
    public int count;
    public long timestamp;
}
