package com.vallenix.android.s.data.practice;

import com.vallenix.android.common.data.BaseData;

import unnamed.UserLogic;

/**
 * A user's points and rank in a topic.
 */
public class TopicUserStatus extends BaseData {

    private TopicTaskComment.InnerUser user;
    private String schoolName;
    private int rank;
    private int score;

    /**
     * A placeholder row for the current user before the board is loaded.
     */
    public static TopicUserStatus fake() {
        TopicUserStatus status = new TopicUserStatus();
        status.user = new TopicTaskComment.InnerUser(UserLogic.getInstance().getUserIdOrZero());
        return status;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public TopicTaskComment.InnerUser getUser() {
        return user;
    }

    public int getRank() {
        return rank;
    }

    public int getScore() {
        return score;
    }
}
