package unnamed;

import com.google.gson.JsonObject;
import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.markedquestion.data.MarkedQuestionBaseItem;
import com.vallenix.android.s.markedquestion.data.NoteItem;

/**
 * The user's marked items of one subject in the current phase, from the server.
 */
public final class MarkedQuestionLoader extends BaseApi {
    private final int subjectId;

    public MarkedQuestionLoader(int subjectId) {
        super(BaseApiUrls.getErrorItemsListUrl(), new Params(subjectId));
        this.subjectId = subjectId;
    }

    private static final class Params extends AbstractCallback {
        Params(int subjectId) {
            addParam("phaseId", UserLogic.getInstance().getPhaseId2());
            addParam("subjectId", subjectId);
        }
    }

    @Override
    protected IJsonable parseItem(JsonObject item) {
        IJsonable parsed = JsonParser.fromJson(item, MarkedQuestionBaseItem.class);
        if (parsed instanceof NoteItem && ((NoteItem) parsed).getNote() != null) {
            CollectCache.saveNote(((NoteItem) parsed).getNote()); // the pages read notes from the local store
        }
        return parsed;
    }

    /**
     * Null when the load failed.
     */
    public Object loadItems() {
        try {
            return syncCall(null);
        } catch (Exception e) {
            Logger.error(this, "", e);
            return null;
        }
    }
}
