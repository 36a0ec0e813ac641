/*
 * Sends a fixed byte array as a JSON request body; the array is kept by reference, so later
 * changes to it alter what is sent.
 */
package unnamed;

import com.vallenix.android.common.network.http.FbHttpMediaType;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;

import okio.BufferedSink;

public final class JsonBytesRequestBody extends RequestBody {

    final ApiRequest request;

    final byte[] bytes;

    public JsonBytesRequestBody(ApiRequest request, byte[] bytes) {
        this.request = request;
        this.bytes = bytes;
    }

    @Override
    public final MediaType contentType() {
        return FbHttpMediaType.applicationJson;
    }

    @Override
    public final void writeTo(BufferedSink bufferedSink2) throws IOException {
        // Writes the whole array each time, so a retried request resends the same bytes.
        bufferedSink2.write(this.bytes);
    }
}
