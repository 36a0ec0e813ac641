/*
 * Holds an unread message count, readable and writable through a getter and setter.
 */
package com.vallenix.android.s.data.misc;

import com.vallenix.android.common.data.BaseData;

public class MessageStat extends BaseData {
    private int unreadNum;

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }
}
