/*
 * Makes requests run as a PutApiTask built from the inherited url, form and parser.
 */
package unnamed;

public abstract class BasePutRequest<FORM extends RequestForm, RESULT> extends BaseRequest<FORM, RESULT> {
    public BasePutRequest(String url, FORM form) {
        super(url, (RequestForm)form);
    }

    /**
     * Lets subclasses hand their own parser to the base class.
     */
    protected BasePutRequest(String url, FORM form, ResponseParser<RESULT> parser) {
        super(url, (RequestForm)form, parser);
    }

    protected final TaskHandle createTask() {
        return new PutApiTask(this.url, this.form, this.parser);
    }
}
