/*
 * Deletes one note by its id through BaseRequest, and reports the phase, subject and question ids
 * as a QuestionApi.
 */
package unnamed;

import com.vallenix.android.s.markedquestion.data.Note;
import com.vallenix.android.s.markedquestion.data.NoteItem;

/**
 * Deletes a note of the user.
 */
public class DeleteNoteApi extends BaseRequest<RequestForm, Void> implements QuestionApi {
    public final Note getNoteRequest;
    private final int phaseId;
    private final int subjectId;

    public DeleteNoteApi(int phaseId, int subjectId, NoteItem item) {
        // The URL ends with the item's id (id 42 gives the notes URL + "/42"), and no form is
        // sent.
        super(BaseApiUrls.getNotesUrl() + "/" + item.getId(), null);
        this.phaseId = phaseId;
        this.subjectId = subjectId;
        this.getNoteRequest = item.getNote();
    }

    @Override
    protected TaskHandle<Void> createTask() {
        // Uses a DeleteApiTask, so the request goes out as a delete.
        return new DeleteApiTask<Void>(url, form, parser);
    }

    @Override
    public int getPhaseId() {
        return phaseId;
    }

    @Override
    public int getSubjectId() {
        return subjectId;
    }

    @Override
    public int getQuestionId() {
        // Returns 0 when the item carried no note.
        return getNoteRequest == null ? 0 : getNoteRequest.getQuestionId();
    }
}
