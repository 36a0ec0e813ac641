/*
 * Base for GET requests that fetch a resource from a URL built from the constructor's string. A
 * subclass turns the response body into a T through parseStream. Any failure while reading is
 * wrapped as a DecodeResponseException, and the stream is closed afterwards.
 */
package unnamed;

import com.vallenix.android.common.exception.DecodeResponseException;

import java.io.InputStream;

public abstract class ResourceDownloadApi<T> extends BaseGetRequest<NoopCallback, T>
{
    public ResourceDownloadApi(final String s) {
        super(BaseApiUrls.getApeResourceUrl(s), DefaultCallbackHolder.defaultCallback);
    }
    
    @Override
    protected final T parseResponse(final ApiResponse apiResponse) {
        try {
            InputStream inputStream = null;
            try {
                // The stream is taken before the response is checked, so the finally block can
                // close it even when the check fails.
                inputStream = JsonUtils.getStream(apiResponse);
                JsonUtils.checkResponse(apiResponse);
                return this.parseStream(inputStream);
            }
            catch (Throwable t) {
                // Wraps failures from getStream, checkResponse and parseStream alike.
                throw new DecodeResponseException(t);
            }
            finally {
                // Runs on every path, so the stream is closed whether parsing succeeds or fails.
                IoUtils.closeQuietly(inputStream);
            }
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    /**
     * The implementation reads the value from the stream but need not close it, since
     * parseResponse closes it afterwards.
     */
    protected abstract T parseStream(final InputStream stream);
    
    @Override
    protected final String getApiName() {
        return "DownloadResourceApi";
    }
    
    // Rethrows a checked exception without declaring it
    private static <E extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws E {
        throw (E)thrown;
    }
}
