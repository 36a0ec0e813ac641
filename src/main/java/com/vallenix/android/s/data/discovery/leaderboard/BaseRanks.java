package com.vallenix.android.s.data.discovery.leaderboard;

import com.vallenix.android.common.data.BaseData;

/**
 * What every leaderboard shares: its id, the user's own index (-1 when not ranked), a status (1
 * while the board is being computed, -1 when there is none) and how long it may be cached.
 */
public class BaseRanks extends BaseData {
    private String rankListId;
    private int rankIndex = -1;
    private int status;
    private String rankInfo;
    private String imageId;
    private long cacheTime = -1;

    public String getRankListId() {
        return rankListId;
    }

    public int getRankIndex() {
        return rankIndex;
    }

    public int getStatus() {
        return status;
    }

    public String getRankInfo() {
        return rankInfo;
    }

    public String getImageId() {
        return imageId;
    }

    public long getCacheTime() {
        return cacheTime;
    }
}
