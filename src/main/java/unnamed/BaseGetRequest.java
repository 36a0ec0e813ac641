/*
 * Makes requests run as a GetApiTask built from the inherited url, form and parser.
 */
package unnamed;

public abstract class BaseGetRequest<FORM extends RequestForm, RESULT> extends BaseRequest<FORM, RESULT> {
    public BaseGetRequest(String url, FORM form) {
        super(url, form);
    }

    /**
     * The byte argument only selects this overload, which passes a null parser to the base
     * constructor.
     */
    protected BaseGetRequest(String url, FORM form, byte dummy) {
        super(url, form, (ResponseParser)null);
    }

    protected final TaskHandle createTask() {
        return new GetApiTask(this.url, this.form, this.parser);
    }
}
