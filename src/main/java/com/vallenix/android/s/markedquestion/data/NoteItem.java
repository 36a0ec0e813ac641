package com.vallenix.android.s.markedquestion.data;

/**
 * A note in the notebook; its id is the note id and noteQuestionId the question it is about.
 */
public class NoteItem extends MarkedQuestionBaseItem {
    private int noteQuestionId;
    private Note note;

    public NoteItem() {
        type = ItemType.NOTE.getValue();
    }

    public NoteItem(int noteId, int noteQuestionId) {
        this();
        this.id = noteId;
        this.noteQuestionId = noteQuestionId;
    }

    public int getNoteQuestionId() {
        return noteQuestionId;
    }

    public Note getNote() {
        return note;
    }

    /**
     * The question behind a note, shown on its own page.
     */
    public static class NoteDetailItem extends MarkedQuestionBaseItem {
        public NoteDetailItem() {
            type = ItemType.QUESTION.getValue();
        }
    }
}
