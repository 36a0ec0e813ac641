package unnamed;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.s.markedquestion.data.Collect;

/**
 * Removes a question from the collects, for a phase and subject or for a course. onPrepare runs
 * before the request is sent, the question reading as asked meanwhile, and onFailure when it fails.
 */
public abstract class RemoveCollectApi extends BaseRequest {

    protected int phaseId;
    protected int subjectId;
    protected final int questionId;

    public RemoveCollectApi(int phaseId, int subjectId, int questionId) {
        super(BaseApiUrls.getCollectQuestionUrl(questionId), new CollectParams(phaseId, subjectId, 0));
        this.phaseId = phaseId;
        this.subjectId = subjectId;
        this.questionId = questionId;
    }

    public RemoveCollectApi(int courseId, int questionId) {
        super(BaseApiUrls.getCollectQuestionUrl(questionId), new CollectParams(0, 0, courseId));
        this.phaseId = courseId;
        this.questionId = questionId;
    }

    public int getPhaseId() {
        return phaseId;
    }

    public int getQuestionId() {
        return questionId;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // the memory cache isCollected reads first holds the state asked for; onSuccess or onFailure stores the outcome
        SharedDataCache.getInstance().putCollect(questionId, new Collect(questionId, this instanceof AddCollectApi));
        onPrepare();
    }

    @Override
    protected void onFailed(ApiException e) {
        super.onFailed(e);
        onFailure(e);
    }

    protected void onPrepare() {
    }

    protected void onFailure(ApiException e) {
    }

    @Override
    protected Object parseResponse(ApiResponse response) {
        return null;
    }

    @Override
    protected String getApiName() {
        return "RemoveCollectApi";
    }

    @Override
    protected TaskHandle createTask() {
        return new DeleteApiTask(url, form, parser);
    }

    /**
     * The phase and subject, or the course, the collect is filed under.
     */
    static final class CollectParams extends RequestParams {
        CollectParams(int phaseId, int subjectId, int courseId) {
            if (courseId > 0) {
                addParam("courseId", courseId);
            } else {
                addParam("phaseId", phaseId);
                addParam("subjectId", subjectId);
            }
        }
    }
}
