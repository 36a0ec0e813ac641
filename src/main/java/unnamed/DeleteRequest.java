/*
 * Builds an OkHttp DELETE request with no body for a URL, reporting its method as "delete".
 */
package unnamed;

import com.squareup.okhttp.Request;

public final class DeleteRequest extends ApiRequest {

    public DeleteRequest(String url) {
        request = new Request.Builder()
                .url(url)
                .delete()
                .build();
    }

    @Override
    public final String getMethod() {
        return "delete";
    }

}
