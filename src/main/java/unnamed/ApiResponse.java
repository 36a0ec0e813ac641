/*
 * Wraps an OkHttp Response, giving the first value of a header and the body as a stream.
 */
package unnamed;

import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class ApiResponse {

    public com.squareup.okhttp.Response response;

    public ApiResponse(Response okResponse) {
        response = okResponse;
    }

    public final String getHeader(String key) {
        List<String> values = response.headers(key);
        // Only the first of repeated headers is returned; null when the header is absent.
        if (!CollectionUtils.isEmpty(values)) {
            return values.get(0);
        }
        return null;
    }

    public final InputStream getStream() throws IOException {
        return response.body().byteStream();
    }

}
