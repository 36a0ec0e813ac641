/*
 * Decodes a send-image protobuf message into an image id and a user id. parse overwrites both
 * fields on this instance and returns it, or returns null when the stream does not hold a valid
 * message, leaving the fields unchanged; getType reports SEND_IMAGE and toString prints both
 * values.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$UserDataType;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$SendImageProto;

public final class SendImageUserData implements UserData {
    private String imageId = "";
    private int userId;

    public SendImageUserData() {
    }

    @Override
    public final UserData parse(InputStream input) {
        try {
            UserDatasProto$SendImageProto proto = UserDatasProto$SendImageProto.parseFrom(input);
            this.imageId = proto.getImageId();
            this.userId = proto.getUserId();
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public final CommonEnum$UserDataType getType() {
        return CommonEnum$UserDataType.SEND_IMAGE;
    }

    @Override
    public final String toString() {
        return "SendImageUserData{" +
                "imageId=" + imageId +
                ", userId=" + userId +
                '}';
    }
}
