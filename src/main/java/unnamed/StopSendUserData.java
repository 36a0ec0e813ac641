/*
 * Decodes a stop-send message giving the media type and the user who stops sending. parse fills
 * and returns this instance, or returns null when the bytes are not a valid message; getType
 * reports STOP_SEND and toString appends a Gson JSON dump of the fields.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$MediaType;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$UserDataType;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$StopSendProto;

public final class StopSendUserData implements UserData {
    private CommonEnum$MediaType mediaType = CommonEnum$MediaType.UNKNOWN;
    private int userId;

    public StopSendUserData() {

    }

    @Override
    public final UserData parse(InputStream input) {
        try {
            UserDatasProto$StopSendProto proto = UserDatasProto$StopSendProto.parseFrom(input);
            this.mediaType = CommonEnum$MediaType.fromInt(proto.getMediaType());
            this.userId = proto.getUserId();
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public final CommonEnum$UserDataType getType() {
        return CommonEnum$UserDataType.STOP_SEND;
    }

    @Override
    public final String toString() {
        return "StopSendUserData" + JsonUtils.getGson().toJson(this);
    }
}
