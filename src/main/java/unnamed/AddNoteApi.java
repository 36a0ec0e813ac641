/*
 * Posts a Note as JSON to the notes-list URL and parses the reply into Notes with JsonListParser,
 * exposing the phase, subject and question ids through QuestionApi.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.markedquestion.data.Note;
import com.google.gson.JsonObject;

public class AddNoteApi extends PostJsonApi
    implements QuestionApi
{

    @Override
    public final int getPhaseId()
    {
        return phaseId;
    }

    @Override
    public final int getSubjectId()
    {
        return subjectId;
    }

    @Override
    public final int getQuestionId()
    {
        return questionId;
    }

    @Override
    protected final String getApiName()
    {
        return "AddNoteApi";
    }

    @Override
    protected final IJsonable parseResult(JsonObject jsonObject)
    {
        // The reply is parsed as a list of Note objects, not as a single note.
        return JsonListParser.parse(jsonObject, Note.class);
    }

    public AddNoteApi(int i, int j, Note note, ResponseParser<Note> responseParser)
    {
        super(ApiUrls.getNotesListUrl(), note, responseParser);
        phaseId = i;
        subjectId = j;
        // note must be non-null, since its question id is read here after the call to super.
        questionId = note.getQuestionId();
    }

    private final int phaseId;
    private final int subjectId;
    private final int questionId;
}
