/*
 * Base for requests that fetch a bitmap from a given URL; HTTP status errors are reported as
 * ignored unless a subclass overrides that.
 */
package unnamed;

import com.vallenix.android.common.exception.HttpStatusException;

public abstract class ImageApi extends BitmapRequest<RequestForm>
{
    public ImageApi(String url) {
        super(url);
    }

    @Override
    protected boolean isStatusErrorIgnored(HttpStatusException httpStatusException) {
        return true;
    }

    @Override
    protected final String getApiName() {
        return "GetImageApi";
    }
}
