package com.vallenix.android.s.feedback.data;

import com.vallenix.android.common.data.BaseData;

/**
 * A feedback order as the list shows it; hasNew marks a reply the user has not read.
 */
public class UserFeedbackTopic extends BaseData {
    private long orderId;
    private String description;
    private long updatedTime;
    private boolean hasNew;

    public long getOrderId() {
        return orderId;
    }

    public String getDescription() {
        return description;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }
}
