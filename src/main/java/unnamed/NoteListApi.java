package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.markedquestion.data.Note;
import com.google.gson.JsonObject;

import java.util.Arrays;

/**
 * The user's notes on the given questions, one entry per id in the same order (null where there
 * is none).
 */
public class NoteListApi extends ObjectListRequest {

    public NoteListApi(Integer[] questionIds) {
        super(BaseApiUrls.getNotesListUrl(), new ListIdsParam(Arrays.asList(questionIds)));
    }

    @Override
    protected final IJsonable parseItem(JsonObject jsonObject) {
        return JsonParser.fromJson(jsonObject, Note.class);
    }

    @Override
    protected final String getApiName() {
        return "NoteListApi";
    }
}
