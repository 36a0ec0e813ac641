/*
 * Builds an OkHttp PUT request whose body is the form's parameters, form-encoded, and lets setBody
 * swap that body later.
 */
package unnamed;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import org.apache.http.NameValuePair;

public final class PutRequest extends ApiRequest {

    public PutRequest(String url, RequestForm form) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        // With no form, or the shared DefaultCallbackHolder.defaultCallback object, an empty body
        // is sent, since OkHttp rejects a PUT without one.
        if (form != null && form != DefaultCallbackHolder.defaultCallback) {
            FormEncodingBuilder formBuilder = new FormEncodingBuilder();
            for (NameValuePair pair : form.listParams()) {
                formBuilder.add(pair.getName(), pair.getValue());
            }
            builder.put(formBuilder.build());
        } else {
            builder.put(RequestBody.create(null, new byte[0]));
        }
        request = builder.build();
    }

    @Override
    public final void setBody(RequestBody body) {
        super.setBody(body);
        // newBuilder keeps the URL and headers already added, replacing only the body.
        Request.Builder builder = request.newBuilder();
        builder.put(body);
        request = builder.build();
    }

    @Override
    public final String getMethod() {
        return "put";
    }

}
