package unnamed;

/**
 * Collects (favourites) a question, either for a phase and subject or for a course: the request
 * RemoveCollectApi makes, sent as a POST.
 */
public abstract class AddCollectApi extends RemoveCollectApi {

    public AddCollectApi(int phaseId, int subjectId, int questionId) {
        super(phaseId, subjectId, questionId);
    }

    public AddCollectApi(int courseId, int questionId) {
        super(courseId, questionId);
    }

    @Override
    protected TaskHandle createTask() {
        return new PostApiTask(url, form, parser);
    }

    @Override
    protected String getApiName() {
        return "AddCollectApi";
    }
}
