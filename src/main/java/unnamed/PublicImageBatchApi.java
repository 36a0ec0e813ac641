/*
 * Fetches images for a list of ids from the batch image URL and decodes each Base64 string item
 * into a Bitmap.
 */
package unnamed;

import android.graphics.BitmapFactory;

import com.google.gson.JsonElement;

import java.io.ByteArrayInputStream;

public final class PublicImageBatchApi extends ItemListRequest
{
    @Override
    protected final Object parseItem(JsonElement jsonElement) {
        byte[] bytes = Base64Codec.decode(jsonElement.getAsString());
        // BitmapFactory.decodeStream returns null for bytes it cannot decode, so such items come
        // back as null.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(bytes));
    }

    public PublicImageBatchApi(String[] array) {
        super(BaseApiUrls.getApeImagesBatchUrl(), new ImageIdsParams(array));
    }

    @Override
    protected final String getApiName() {
        return "GetPublicImageBatchApi";
    }
}
