package com.vallenix.android.s.data.sync;

import com.vallenix.android.common.data.BaseData;

/**
 * The sync request: whose resources, changed since which time (0 for all).
 */
public class ResourceSyncArgs extends BaseData {

    private int userId;

    private long cursorTime;

    public ResourceSyncArgs(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public long getCursorTime() {
        return cursorTime;
    }

    public void setCursorTime(long cursorTime) {
        this.cursorTime = cursorTime;
    }
}
