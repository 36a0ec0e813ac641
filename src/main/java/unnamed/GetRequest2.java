package unnamed;

import com.squareup.okhttp.Request;

/**
 * Request.Builder defaults to GET, so no method call is needed.
 */
public final class GetRequest2 extends ApiRequest {

    public GetRequest2(String url) {
        request = new Request.Builder()
                .url(url)
                .build();
    }

    @Override
    public final String getMethod() {
        return "get";
    }

}
