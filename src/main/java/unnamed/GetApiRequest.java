/*
 * Builds a plain OkHttp GET request for a URL, reporting its method as "get".
 */
package unnamed;

import com.squareup.okhttp.Request;

public final class GetApiRequest extends ApiRequest {

    public GetApiRequest(String url) {
        request = new Request.Builder()
                .url(url)
                .build();
    }

    @Override
    public final String getMethod() {
        return "get";
    }

}
