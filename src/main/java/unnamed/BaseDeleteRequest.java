/*
 * Makes requests run as a DeleteApiTask, which createTask builds from the inherited url, form and
 * parser.
 */
package unnamed;

public abstract class BaseDeleteRequest<FORM extends RequestForm, RESULT> extends BaseRequest<FORM, RESULT> {
    public BaseDeleteRequest(String url, FORM form) {
        super(url, form);
    }

    protected final TaskHandle createTask() {
        return new DeleteApiTask(this.url, this.form, this.parser);
    }
}
