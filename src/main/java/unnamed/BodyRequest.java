/*
 * Makes requests run as a PostApiTask built from the inherited url, form and parser.
 */
package unnamed;

public abstract class BodyRequest<FORM extends RequestForm, RESULT> extends BaseRequest<RequestForm, RESULT> {
    public BodyRequest(String url, FORM form) {
        super(url, (RequestForm)form);
    }

    /**
     * Lets subclasses pass their own response parser through to the base class.
     */
    protected BodyRequest(String url, FORM form, ResponseParser<RESULT> parser) {
        super(url, (RequestForm)form, parser);
    }

    protected final TaskHandle<RESULT> createTask() {
        return new PostApiTask<RESULT>(this.url, this.form, this.parser);
    }
}
