/*
 * Decodes an end-class protobuf message into one autoEnd flag, tagged as END_CLASS; parse returns
 * this object, or null for malformed input.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$EndClassProto;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$UserDataType;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;

public final class EndClassUserData implements UserData {
    private boolean autoEnd;

    @Override
    public CommonEnum$UserDataType getType() {
        return CommonEnum$UserDataType.END_CLASS;
    }

    @Override
    public UserData parse(InputStream inputStream) {
        try {
            UserDatasProto$EndClassProto parseFrom = UserDatasProto$EndClassProto.parseFrom(inputStream);
            // Presence is checked first, so a message without the field gives false rather than
            // whatever default the proto getter would return.
            this.autoEnd = parseFrom.hasAutoEnd() ? parseFrom.getAutoEnd() : false;
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    public String toString() {
        return "EndClassUserData{autoEnd=" + this.autoEnd + '}';
    }
}
