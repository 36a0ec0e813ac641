/*
 * Wraps an immutable OkHttp Request built by each subclass's constructor, plus the Call that
 * HttpClients records when sending it, so cancel can stop it.
 */
package unnamed;

import com.vallenix.android.common.network.http.FbHttpMediaType;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;
import java.net.URI;

public abstract class ApiRequest {

    protected Request request;

    protected Call call;

    public final Request getRequest() {
        return request;
    }

    public abstract String getMethod();

    public final URI getUri() {
        try {
            return request.uri();
        } catch (IOException e) {
            Logger.error(this, "", e);
        }
        return null;
    }

    /**
     * Rebuilds the request, so a header only counts if it is added before the request is sent.
     */
    public final void addHeader2(String name, String value) {
        request = request.newBuilder().addHeader(name, value).build();
    }

    /**
     * Does nothing here; setTextBody affects only subclasses that override this, as PutRequest
     * does.
     */
    public void setBody(RequestBody body) {
    }

    public final void setTextBody(String content) {
        setBody(RequestBody.create(FbHttpMediaType.applicationJson, content));
    }

    public final void setCall(Call call) {
        this.call = call;
    }

    public final void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

}
