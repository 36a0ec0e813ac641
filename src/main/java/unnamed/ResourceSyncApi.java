/*
 * Sends a ResourceSyncArgs object as a JSON body to the URL from BaseApiUrls.getSemaphoreSyncUrl()
 * and parses the JSON reply into a ResourceSyncResult through JsonParser. getApiName supplies the
 * fixed name "ResourceSyncApi" for the request.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.sync.ResourceSyncArgs;
import com.vallenix.android.s.data.sync.ResourceSyncResult;
import com.google.gson.JsonObject;

public final class ResourceSyncApi extends JsonObjectBodyRequest implements NamedApi {
    @Override
    protected final IJsonable parseResult(JsonObject jsonObject) {
        return JsonParser.parse(jsonObject, ResourceSyncResult.class);
    }

    public ResourceSyncApi(ResourceSyncArgs resourceSyncArgs) {
        super(BaseApiUrls.getSemaphoreSyncUrl(), resourceSyncArgs);
    }

    @Override
    protected final String getApiName() {
        return "ResourceSyncApi";
    }
}
