/*
 * Decodes a start-send message giving the media type and the user who begins sending. parse fills
 * and returns this instance, or returns null when the bytes are not a valid message; getType
 * reports START_SEND and toString appends a Gson JSON dump of the fields.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$MediaType;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$UserDataType;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$StartSendProto;

/**
 * 开始发送音视频资源
 *
 * @see CommonEnum$MediaType
 */
public final class StartSendUserData implements UserData {
    private CommonEnum$MediaType mediaType = CommonEnum$MediaType.UNKNOWN;
    private int userId;

    public StartSendUserData() {

    }

    @Override
    public final UserData parse(InputStream input) {
        try {
            UserDatasProto$StartSendProto proto = UserDatasProto$StartSendProto.parseFrom(input);
            // The int from the proto is mapped by MediaType.fromInt, which replaces the UNKNOWN
            // initializer.
            this.mediaType = CommonEnum$MediaType.fromInt(proto.getMediaType());
            this.userId = proto.getUserId();
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public final CommonEnum$UserDataType getType() {
        return CommonEnum$UserDataType.START_SEND;
    }

    @Override
    public final String toString() {
        return "StartSendUserData" + JsonUtils.getGson().toJson(this);
    }
}
