/*
 * JSON model with a single media type, defaulting to UNKNOWN, whose toString returns JsonParser's
 * toJson output.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$MediaType;

public final class MediaTypeStateC implements JsonModel {
    /** 媒体类型 */
    private CommonEnum$MediaType mediaType = CommonEnum$MediaType.UNKNOWN;

    @Override
    public String toString() {
        return JsonParser.getInstance().toJson(this);
    }
}
