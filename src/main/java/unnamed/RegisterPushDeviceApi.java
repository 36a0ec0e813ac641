package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.addon.PushDevice;
import com.google.gson.JsonObject;

public final class RegisterPushDeviceApi extends JsonObjectBodyRequest implements AppApi
{
    @Override
    protected final IJsonable parseResult(final JsonObject jsonObject) {
        return JsonParser.parse(jsonObject, PushDevice.class);
    }

    /**
     * Sends the PushDevice as the JSON body to the push devices URL. The reply is parsed back into
     * a PushDevice.
     */
    public RegisterPushDeviceApi(final PushDevice pushDevice) {
        super(ApiUrls.getPushDevicesUrl(), pushDevice, null);
    }

    @Override
    protected final String getApiName() {
        return "RegisterPushDeviceApi";
    }
}
