/*
 * Holds one group bulletin: an id and content that can only be read, and an isNew flag that
 * callers can set.
 */
package com.vallenix.android.s.homework;

import com.vallenix.android.common.data.BaseData;

public class HomeworkGroupBulletin extends BaseData {
    private int id;
    private String content;
    /**
     * Starts false until filled or set.
     */
    private boolean isNew;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }
}
