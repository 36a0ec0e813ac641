/*
 * Holds one message of a feedback order as plain fields: its text, creation time, sender and
 * attachment list. The two nested holders carry the sender's kefu flag and each attachment's
 * content URL; neither has setters, so the code here can only read those values.
 */
package com.vallenix.android.s.feedback.data;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * One message in a feedback order, from the user or from customer service (kefu), with its
 * uploaded images.
 */
public class UserFeedbackComment extends BaseData {
    private long id;
    private String content;
    /**
     * The creation time has a getter but no setter, so it keeps whatever it was filled with.
     */
    private long createdTime;
    private Sender user;
    /**
     * getUploads returns this list object itself; it is null until set, so callers must handle a
     * message without attachments.
     */
    private List<UserFeedbackCommentAttachment> uploads;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public Sender getUser() {
        return user;
    }

    public List<UserFeedbackCommentAttachment> getUploads() {
        return uploads;
    }

    public void setUploads(List<UserFeedbackCommentAttachment> uploads) {
        this.uploads = uploads;
    }

    public static class Sender extends BaseData {
        /**
         * false by default, so a sender never filled counts as the user rather than customer
         * service.
         */
        private boolean kefu;

        public boolean isKefu() {
            return kefu;
        }
    }

    public static class UserFeedbackCommentAttachment extends BaseData {
        private String contentUrl;

        public String getContentUrl() {
            return contentUrl;
        }
    }
}
