/*
 * Decodes a close-device protobuf message into a user id and a media device type, tagged as
 * CLOSE_DEVICE. parse fills this object and returns it, or returns null for bytes that are not a
 * valid message.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$CloseDeviceProto;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$MediaDeviceType;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$UserDataType;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;

public final class CloseDeviceUserData implements UserData {
    private int userId;
    /**
     * Stays UNKNOWN until a parse succeeds.
     */
    private CommonEnum$MediaDeviceType deviceType = CommonEnum$MediaDeviceType.UNKNOWN;

    @Override
    public CommonEnum$UserDataType getType() {
        return CommonEnum$UserDataType.CLOSE_DEVICE;
    }

    @Override
    public UserData parse(InputStream inputStream) {
        try {
            UserDatasProto$CloseDeviceProto parseFrom = UserDatasProto$CloseDeviceProto.parseFrom(inputStream);
            this.deviceType = CommonEnum$MediaDeviceType.fromInt(parseFrom.getMediaDeviceType());
            this.userId = parseFrom.getUserId();
            return this;
        } catch (InvalidProtocolBufferException e) {
            // parseFrom throws before any field is assigned, so a failed parse leaves the object
            // as it was.
            return null;
        }
    }

    public String toString() {
        return "CloseDeviceUserData" + JsonParser.getGson().toJson(this);
    }
}
