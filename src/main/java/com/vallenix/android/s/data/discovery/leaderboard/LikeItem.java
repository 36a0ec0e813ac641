/*
 * A like count and a liked flag. The empty constructor leaves them at 0 and false, the other sets
 * both at once, and each can be changed later through its setter.
 */
package com.vallenix.android.s.data.discovery.leaderboard;

import com.vallenix.android.common.data.BaseData;

public class LikeItem extends BaseData {
    private int count;
    private boolean liked;

    public LikeItem() {
    }

    public LikeItem(int count, boolean liked) {
        this.count = count;
        this.liked = liked;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
