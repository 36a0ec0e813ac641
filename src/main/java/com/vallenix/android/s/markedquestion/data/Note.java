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

    /** A note with no text for the user's question, stamped now. */
    public static Note emptyNote(int questionId, int userId) {
        Note note = new Note();
        note.questionId = questionId;
        note.userId = userId;
        note.content = "";
        note.updatedTime = System.currentTimeMillis();
        return note;
    }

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

    public void setContent(String content) {
        this.content = content;
    }

    public NoteAccessory[] getAccessories() {
        return accessories;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }
}
