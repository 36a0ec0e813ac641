/*
 * Decodes the body of a GET response into a Bitmap; the request is always built with a null form.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vallenix.android.common.exception.DecodeResponseException;

import java.io.InputStream;

import lombok.SneakyThrows;

public abstract class BitmapRequest<F extends RequestForm> extends BaseGetRequest {
    public BitmapRequest(String url) {
        super(url, null);
    }

    protected final Object parseResponse(ApiResponse response) {
        return parseBitmap(response);
    }

    @SneakyThrows
    private static Bitmap parseBitmap(ApiResponse response) {
        InputStream inputStream = null;

        try {
            inputStream = JsonUtils.getStream(response);

            // When the body is longer than 4194304 bytes (4 MiB), the image memory cache is
            // cleared before decoding.
            if(JsonUtils.getContentLength(response) > 4194304L) {
                ImageCache.getInstance();
                ImageCache.clearMemory();
            }

            // Data that BitmapFactory can't decode yields null rather than an exception.
            return BitmapFactory.decodeStream(inputStream);
        } catch (Throwable e) {
            // Any failure while reading or decoding surfaces as DecodeResponseException;
            // @SneakyThrows lets it leave without a throws clause.
            throw new DecodeResponseException(e);
        } finally {
            IoUtils.close(inputStream);
        }
    }
}
