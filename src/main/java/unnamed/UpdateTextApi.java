/*
 * Sends a Text object as the raw JSON body to the url for its text id and returns no parsed
 * result.
 */
package unnamed;

import com.vallenix.android.common.exception.HttpStatusException;
import com.vallenix.android.s.data.question.Text;

public abstract class UpdateTextApi extends JsonRawRequest {

    @Override
    protected final Object parseResponse(ApiResponse response) {
        return null;
    }

    public UpdateTextApi(Text text) {
        super(BaseApiUrls.getTextUrl(text.getTextId()), text);
    }

    @Override
    protected final boolean isStatusErrorIgnored(HttpStatusException exception) {
        // A 404 status is ignored in addition to whatever the base request already ignores.
        return exception.getStatusCode() == 404
                || super.isStatusErrorIgnored(exception);
    }

    @Override
    protected final String getApiName() {
        return "UpdateTextApi";
    }
}
