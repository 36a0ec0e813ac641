/*
 * Loads the cached note for the question id from the intent, appends any passed "text", and shows
 * the result in the editor with the cursor at the end. The title bar's right button hands the
 * trimmed text to save. Save either deletes the stored note through DeleteNoteApi or posts a new
 * one through AddNoteApi. On success CollectCache is updated and finishWithState closes the screen
 * with RESULT_OK. On failure a toast is shown and the screen stays open, so the user can try
 * again.
 */
package com.vallenix.android.s.question.addon;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckedTextView;
import android.widget.EditText;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.HttpStatusException;
import com.vallenix.android.common.ui.bar.TextBackBar;
import com.vallenix.android.s.markedquestion.data.Note;
import com.vallenix.android.s.markedquestion.data.NoteItem;
import com.vallenix.android.uni.activity.base.CourseOrSubjectActivity;

import info.o2147.zfd903g.R;

import unnamed.AddNoteApi;
import unnamed.CheckedTextBase;
import unnamed.CollectCache;
import unnamed.DeleteNoteApi;
import unnamed.ResponseParser;
import unnamed.StringUtils2;
import unnamed.ToastUtils;
import unnamed.UserLogic;
import unnamed.ViewId;

/**
 * Edits the user's note on one question ("question_id"), opened from text highlighted in a
 * solution, which is added to the note on a line of its own. Saving posts the note; saving it
 * empty deletes it. The result's "state" is true when the note was cleared.
 */
public class NoteEditActivity extends CourseOrSubjectActivity {
    @ViewId(R.id.title_bar)
    private TextBackBar titleBar;
    @ViewId(R.id.edit_note)
    EditText editNote;
    /**
     * Stays 0 when the intent has no "question_id".
     */
    int questionId;
    /**
     * Read from the cache once in onCreate and null when nothing is cached; its id decides whether
     * an empty save has something to delete.
     */
    private Note note;

    private CheckedTextBase barDelegate = new CheckedTextBase() {
        @Override
        public void onClick(CheckedTextView v) {
            // Trimming makes text of only whitespace count as empty, so it takes the delete path.
            save(editNote.getText().toString().trim());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is already finishing after the base onCreate, none of the setup below
        // runs.
        if (isFinishing()) {
            return;
        }
        questionId = getIntent().getIntExtra("question_id", 0);
        note = CollectCache.getInstance().getNote(questionId);
        // A missing note and a note with null content both start from "".
        String content = note == null || note.getContent() == null ? "" : note.getContent();
        String text = getIntent().getStringExtra("text");
        if (StringUtils2.isNotEmpty(text)) {
            // Example: cached "a" and text "b" give "a\nb"; with nothing cached the editor shows
            // just "b".
            content = content.isEmpty() ? text : content + "\n" + text;
        }
        titleBar.setTitle("笔记");
        titleBar.setRightText("保存");
        titleBar.setDelegate(barDelegate);
        editNote.setText(content);
        editNote.setSelection(content.length());
    }

    void save(String content) {
        if (content.isEmpty()) {
            // Nothing stored and nothing written: there is no note to clear.
            if (note == null || note.getId() <= 0) {
                finish();
                return;
            }
            // The delete is scoped by the inherited phaseId and the subject id, and names both the
            // note id and the question.
            new DeleteNoteApi(phaseId, getSubjectId(), new NoteItem(note.getId(), questionId)) {
                @Override
                protected void onSuccess(Void result) {
                    // The cache keeps an empty note for the question, so later reads see it
                    // cleared.
                    CollectCache.getInstance().saveEmptyNote(questionId);
                    finishWithState(true);
                }

                @Override
                protected void onFailed(ApiException e) {
                    ToastUtils.show("删除失败", false);
                }
            }.call(this);
            return;
        }
        // A fresh note is built rather than editing the cached one, so the cache only changes if
        // the post succeeds.
        Note edited = Note.emptyNote(questionId, UserLogic.getUserIdOrZero());
        edited.setContent(content);
        new AddNoteApi(phaseId, getSubjectId(), edited, new ResponseParser<Note>() {
            @Override
            public void onSuccess(Note result) {
                // The server's returned note is cached, not the local copy.
                CollectCache.saveNote(result);
                finishWithState(false);
            }

            @Override
            public void onApiError(ApiException e) {
                ToastUtils.show("保存失败", false);
            }

            @Override
            public boolean onHttpError(HttpStatusException e) {
                return false;
            }
        }).call(this);
    }

    /**
     * Always reports RESULT_OK; the extra tells a cleared note from a saved one.
     */
    void finishWithState(boolean cleared) {
        Intent data = new Intent();
        data.putExtra("state", cleared);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.question_activity_note_edit;
    }
}
