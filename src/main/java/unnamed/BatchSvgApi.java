/*
 * Fetches a list from a given URL and turns each JSON element into a string by Base64-decoding the
 * element's JSON text as UTF-8. Every HTTP status error is reported as ignored.
 */
package unnamed;

import android.util.Base64;

import com.vallenix.android.common.exception.HttpStatusException;
import com.google.gson.JsonElement;

public class BatchSvgApi extends ItemListRequest
{
    @Override
    protected final Object parseItem(JsonElement jsonElement) {
        return decodeSvg(jsonElement);
    }

    public BatchSvgApi(String url) {
        super(url, null);
    }

    private static String decodeSvg(JsonElement jsonElement) {
        String svg = null;
        try {
            // Any exception, whether from decoding or from the charset, is swallowed and leaves
            // null for that item.
            svg = new String(Base64.decode(jsonElement.toString(), Base64.DEFAULT), "UTF-8");
        } catch (Exception ex) {
            // ignored
        }
        return svg;
    }

    @Override
    protected final boolean isStatusErrorIgnored(HttpStatusException httpStatusException) {
        return true;
    }

    @Override
    protected final String getApiName() {
        return "GetBatchSvgApi";
    }
}
