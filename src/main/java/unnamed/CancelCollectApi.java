/*
 * Builds a DELETE request against either a question's collect URL or a question-in-material URL,
 * and reports the phase, subject and question ids through QuestionApi.
 */
package unnamed;

/**
 * Takes a question, or a question of a material, out of the user's collects.
 */
public class CancelCollectApi extends BaseRequest<RequestForm, Void> implements QuestionApi {
    public final int itemId;
    private final int phaseId;
    private final int subjectId;

    public CancelCollectApi(int phaseId, int subjectId, int questionId) {
        super(BaseApiUrls.getCollectQuestionUrl(questionId), null);
        this.phaseId = phaseId;
        this.subjectId = subjectId;
        this.itemId = questionId;
    }

    /**
     * For a material question only the question id is kept; the material id goes into the URL and
     * nowhere else.
     */
    public CancelCollectApi(int phaseId, int subjectId, int materialId, int questionId) {
        super(BaseApiUrls.getMaterialQuestionUrl(materialId, questionId), null);
        this.phaseId = phaseId;
        this.subjectId = subjectId;
        this.itemId = questionId;
    }

    @Override
    protected TaskHandle<Void> createTask() {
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
        return itemId;
    }
}
