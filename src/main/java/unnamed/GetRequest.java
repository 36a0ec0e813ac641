package unnamed;

public abstract class GetRequest<FORM extends RequestForm, RESULT> extends BaseRequest<FORM, RESULT> {
    public GetRequest(String url, FORM form) {
        super(url, form);
    }

    protected final TaskHandle createTask() {
        // Each call builds a new DeleteApiTask from the url, form and parser.
        return new DeleteApiTask(this.url, this.form, this.parser);
    }
}
