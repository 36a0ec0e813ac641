/*
 * One point of a score trend: an integer score and the time it was recorded, both read-only.
 */
package com.vallenix.android.uni.data.exercise;

import com.vallenix.android.common.data.BaseData;

public class TrendPoint extends BaseData {

    private int score;
    private long time;

    public int getScore() {
        return score;
    }

    public long getTime() {
        return time;
    }
}
