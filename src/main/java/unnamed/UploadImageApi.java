/*
 * Base for multipart uploads of one or more images to a given URL, sent with the default callback.
 * Each addImage call appends a stream part named images[] and records its Uri, so imageUris keeps
 * the order of the parts. The response is read as a JSON array and decoded into an ImageMeta
 * array, where a JSON null entry stays null.
 */
package unnamed;

import android.net.Uri;

import com.vallenix.android.common.exception.DecodeResponseException;
import com.vallenix.android.s.data.addon.ImageMeta;
import com.google.gson.JsonArray;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class UploadImageApi extends MultipartRequest
{
    public List<Uri> imageUris;

    @Override
    protected final Object parseResponse(final ApiResponse apiResponse) {
        return decodeImageMetas(apiResponse);
    }

    public UploadImageApi(String url) {
        super(url, DefaultCallbackHolder.defaultCallback);
        imageUris = new ArrayList<Uri>();
    }

    public final Uri getImageUri(final int n) {
        // Index n is the nth addImage call; an index outside imageUris throws
        // IndexOutOfBoundsException.
        return this.imageUris.get(n);
    }

    public final void addImage(Uri uri, final InputStream inputStream) {
        // The part and its Uri are added together, so getImageUri stays in step with the part
        // order.
        super.addStreamPart("images[]", inputStream);
        this.imageUris.add(uri);
    }

    private static ImageMeta[] decodeImageMetas(final ApiResponse apiResponse) {
        try {
            final JsonArray array = JsonUtils.getArray(apiResponse);
            // The result has one slot per array element, so [{...}, null] gives two slots with the
            // second null.
            final ImageMeta[] metas = new ImageMeta[array.size()];
            for (int i = 0; i < array.size(); ++i) {
                try {
                    if (array.get(i).isJsonNull()) {
                        metas[i] = null;
                    }
                    else {
                        metas[i] = JsonParser.parse(array.get(i).getAsJsonObject(), ImageMeta.class);
                    }
                }
                catch (Exception ex) {
                    // A failure on any one element aborts the whole decode with
                    // DecodeResponseException, and no partial array is returned.
                    throw new DecodeResponseException(ex);
                }
            }
            return metas;
        } catch (Throwable throwable) {
            // Passes any throwable on as it is, including the DecodeResponseException above,
            // without a throws clause.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected final String getApiName() {
        return "UploadImageApi";
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
