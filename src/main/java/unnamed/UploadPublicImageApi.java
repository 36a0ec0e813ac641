/*
 * Base for a multipart upload of a single image, added at construction as a stream part named
 * image and sent to the given URL with the default callback. The response is read as one JSON
 * object and parsed into an ImageMeta.
 */
package unnamed;

import com.vallenix.android.common.exception.DecodeResponseException;
import com.vallenix.android.s.data.addon.ImageMeta;
import com.google.gson.JsonObject;

import java.io.InputStream;

public abstract class UploadPublicImageApi extends MultipartRequest
{
    @Override
    protected final Object parseResponse(final ApiResponse apiResponse) {
        return decodeImageMeta(apiResponse);
    }

    public UploadPublicImageApi(String s, InputStream inputStream) {
        super(s, DefaultCallbackHolder.defaultCallback);
        // The part is added in the constructor, so it exists before any subclass code runs.
        addStreamPart("image", inputStream);
    }

    private static ImageMeta decodeImageMeta(ApiResponse apiResponse) {
        try {
            JsonObject object = JsonUtils.getObject(apiResponse);
            try {
                return JsonParser.parse(object, ImageMeta.class);
            } catch (final Exception e) {
                // Only parse failures are wrapped in DecodeResponseException; a failure from
                // getObject passes through unchanged by sneakyThrow.
                throw new DecodeResponseException(e);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected final String getApiName() {
        return "UploadPublicImageApi";
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
