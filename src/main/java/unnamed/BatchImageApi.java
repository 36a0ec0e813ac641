/*
 * Turns each JSON item of a list response into a Bitmap by Base64-decoding the item's JSON text.
 * The constructor passes its string to the base request with a null second argument.
 */
package unnamed;

import android.graphics.BitmapFactory;

import com.vallenix.android.common.exception.HttpStatusException;
import com.google.gson.JsonElement;

import java.io.ByteArrayInputStream;

public class BatchImageApi extends ItemListRequest
{
    @Override
    protected final Object parseItem(final JsonElement jsonElement) {
        // BitmapFactory returns null rather than throwing when the decoded bytes are not an image
        // it can read, so an item can come out as null.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(android.util.Base64.decode(jsonElement.toString(), android.util.Base64.DEFAULT)));
    }
    
    public BatchImageApi(final String s) {
        super(s, null);
    }
    
    @Override
    protected final boolean isStatusErrorIgnored(final HttpStatusException ex) {
        // Returns true for every status error, whatever its code.
        return true;
    }
    
    @Override
    protected final String getApiName() {
        return "GetBatchImageApi";
    }
}
