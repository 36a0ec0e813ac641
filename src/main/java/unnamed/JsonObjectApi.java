package unnamed;

/**
 * A GET request answered with one JSON object; see ObjectRequest.
 */
public abstract class JsonObjectApi<RESULT> extends ObjectRequest<RequestForm, RESULT> {

    public JsonObjectApi(String url, RequestForm form) {
        super(url, form);
    }
}
