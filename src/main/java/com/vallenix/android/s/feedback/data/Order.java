/*
 * Holds one feedback order as plain fields with getters and setters; the id can only be read,
 * since no setter exists for it.
 */
package com.vallenix.android.s.feedback.data;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * A feedback order: its title, details (JSON about a reported question) and its comments.
 */
public class Order extends BaseData {
    private long id;
    private String title;
    private String details;
    /**
     * getComments returns this same list object, not a copy, so changes made through it show up in
     * the order; it stays null until filled or set.
     */
    private List<UserFeedbackComment> comments;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public List<UserFeedbackComment> getComments() {
        return comments;
    }

    public void setComments(List<UserFeedbackComment> comments) {
        this.comments = comments;
    }
}
