/*
 * Decodes an open-device protobuf message into a user id and a media device type, tagged as
 * OPEN_DEVICE. parse fills this object and returns it, or returns null for bytes that are not a
 * valid message.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$OpenDeviceProto;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$MediaDeviceType;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$UserDataType;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;

public final class OpenDeviceUserData implements UserData {
    private int userId;
    /**
     * Stays UNKNOWN until a parse succeeds.
     */
    private CommonEnum$MediaDeviceType deviceType = CommonEnum$MediaDeviceType.UNKNOWN;

    @Override
    public CommonEnum$UserDataType getType() {
        return CommonEnum$UserDataType.OPEN_DEVICE;
    }

    @Override
    public UserData parse(InputStream inputStream) {
        try {
            UserDatasProto$OpenDeviceProto parseFrom = UserDatasProto$OpenDeviceProto.parseFrom(inputStream);
            this.deviceType = CommonEnum$MediaDeviceType.fromInt(parseFrom.getMediaDeviceType());
            this.userId = parseFrom.getUserId();
            return this;
        } catch (InvalidProtocolBufferException e) {
            // parseFrom throws before either field is written, so a failed parse leaves the
            // previous values.
            return null;
        }
    }

    public String toString() {
        return "OpenDeviceUserData" + JsonParser.getGson().toJson(this);
    }
}
