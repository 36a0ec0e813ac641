/*
 * Builds an OkHttp POST at construction, using the form's params as a url-encoded body, and lets
 * setBody replace that body later.
 */
package unnamed;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import org.apache.http.NameValuePair;

public final class PostApiRequest extends ApiRequest {

    public PostApiRequest(String url, RequestForm form) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        // OkHttp rejects a POST without a body, so a missing form still sends an empty one.
        if (form != null && form != DefaultCallbackHolder.defaultCallback) {
            FormEncodingBuilder formBuilder = new FormEncodingBuilder();
            for (NameValuePair pair : form.listParams()) {
                formBuilder.add(pair.getName(), pair.getValue());
            }
            builder.post(formBuilder.build());
        } else {
            builder.post(RequestBody.create(null, new byte[0]));
        }
        request = builder.build();
    }

    /**
     * Keeps the url and the other settings of the built request and swaps only the POST body.
     */
    @Override
    public final void setBody(RequestBody body) {
        super.setBody(body);
        Request.Builder builder = request.newBuilder();
        builder.post(body);
        request = builder.build();
    }

    @Override
    public final String getMethod() {
        return "post";
    }

}
