package com.vallenix.android.s.markedquestion.data;

import com.vallenix.android.common.data.BaseData;

/**
 * A user's note on a question: its text and the pictures attached.
 */
public class Note extends BaseData {
    private int id;
    private int userId;
    private int questionId;
    private String content;
    private NoteAccessory[] accessories;
    private long updatedTime;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getContent() {
        return content;
    }

    public NoteAccessory[] getAccessories() {
        return accessories;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }
}
