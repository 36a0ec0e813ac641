/*
 * Posts a Text as the JSON body to the texts endpoint and reads the reply back as TextMeta rather
 * than as a Text.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.question.Text;
import com.vallenix.android.s.data.question.TextMeta;
import com.google.gson.JsonObject;

public class CreateTextApi extends JsonObjectBodyRequest {
    public CreateTextApi(Text text) {
        super(BaseApiUrls.getTextsUrl(), text);
    }

    @Override
    protected final String getApiName() {
        return "CreateTextApi";
    }

    @Override
    protected final IJsonable parseResult(JsonObject json) {
        // The response object is parsed into the metadata type, and the caller receives that
        // object as the result.
        TextMeta meta = JsonParser.parseObject(json, TextMeta.class);
        return meta;
    }
}
