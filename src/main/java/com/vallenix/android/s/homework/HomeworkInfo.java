/*
 * Read-only holder for one homework of a group: id, title, publish time, question count and
 * status.
 */
package com.vallenix.android.s.homework;

import com.vallenix.android.common.data.BaseData;

/**
 * One homework of a group; status below 2 means not yet submitted.
 */
public class HomeworkInfo extends BaseData {
    private int id;
    private String title;
    private long publishTime;
    private int questionCount;
    /**
     * Under the class rule a status of 0 or 1 counts as not submitted, while 2 does not.
     */
    private int status;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public int getStatus() {
        return status;
    }
}
