package unnamed;

import com.vallenix.android.json.IJsonable;

/**
 * A GET request answered with a JSON array of objects; see ObjectListRequest.
 */
public abstract class BaseApi extends ObjectListRequest<RequestForm, IJsonable> {

    public BaseApi(String url, RequestForm form) {
        super(url, form);
    }
}
