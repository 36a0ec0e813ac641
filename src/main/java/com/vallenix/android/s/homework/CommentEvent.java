/*
 * Holds one comment event for a homework of a group; the group and homework ids can only be read,
 * while the updated time and the hasNew flag can be changed by callers.
 */
package com.vallenix.android.s.homework;

import com.vallenix.android.common.data.BaseData;

/**
 * A teacher's comment activity on one homework of a group; hasNew is local state.
 */
public class CommentEvent extends BaseData {
    private int groupId;
    private int homeworkId;
    private long updatedTime;
    /**
     * A boolean field starts false, so a new event counts as read until setHasNew(true) is called.
     */
    private boolean hasNew;

    public int getGroupId() {
        return groupId;
    }

    public int getHomeworkId() {
        return homeworkId;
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
