/*
 * Holds a topic's id, title, rank description, subscriber count, and subscribed and closed flags.
 * Only the subscriber count and the subscribed flag have setters, so those two can change on an
 * existing object while the rest stay as loaded.
 */
package com.vallenix.android.s.data.practice;

import com.vallenix.android.common.data.BaseData;

/**
 * A topic: a series of tasks users subscribe to and gather points in.
 */
public class Topic extends BaseData {

    private int id;
    private String title;
    private String rankDesc;
    private int subscribedCount;
    private boolean subscribed;
    private boolean closed;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getRankDesc() {
        return rankDesc;
    }

    public int getSubscribedCount() {
        return subscribedCount;
    }

    /**
     * Kept apart from the subscribed flag; setting one does not change the other.
     */
    public void setSubscribedCount(int subscribedCount) {
        this.subscribedCount = subscribedCount;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public boolean isClosed() {
        return closed;
    }
}
