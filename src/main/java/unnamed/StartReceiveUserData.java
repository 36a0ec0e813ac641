/*
 * Decodes a start-receive message naming the media type, the acting user and the target user whose
 * stream is to be received. parse fills and returns this instance, or returns null on invalid
 * protobuf bytes; getType reports START_RECEIVE.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$MediaType;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$UserDataType;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$StartReceiveProto;

/**
 * 开始接收某人的音视频资源
 */
public final class StartReceiveUserData implements UserData {
    private CommonEnum$MediaType mediaType = CommonEnum$MediaType.UNKNOWN;
    private int userId;
    private int targetUserId;

    public StartReceiveUserData() {

    }

    @Override
    public final UserData parse(InputStream input) {
        try {
            UserDatasProto$StartReceiveProto proto = UserDatasProto$StartReceiveProto.parseFrom(input);
            // The raw int is mapped through MediaType.fromInt; the UNKNOWN initializer only
            // applies until the first successful parse.
            this.mediaType = CommonEnum$MediaType.fromInt(proto.getMediaType());
            this.userId = proto.getUserId();
            this.targetUserId = proto.getTargetUserId();
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public final CommonEnum$UserDataType getType() {
        return CommonEnum$UserDataType.START_RECEIVE;
    }

    @Override
    public final String toString() {
        // Appends a Gson JSON dump of this object's fields to the class name.
        return "StartReceiveUserData" + JsonUtils.getGson().toJson(this);
    }
}
