/*
 * JSON model holding a media type, UNKNOWN unless set, that toString renders as JSON through
 * JsonParser.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$MediaType;

public final class MediaTypeStateB implements JsonModel {
    /** 媒体类型 */
    private CommonEnum$MediaType mediaType = CommonEnum$MediaType.UNKNOWN;

    @Override
    public String toString() {
        return JsonParser.getInstance().toJson(this);
    }
}
