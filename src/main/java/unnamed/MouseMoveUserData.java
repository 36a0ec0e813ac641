/*
 * Decodes a mouse-move protobuf message into a user id and a float point, tagged as MOUSE_MOVE;
 * parse returns this object, or null for malformed input.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$MouseMoveProto;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$UserDataType;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;

public final class MouseMoveUserData implements UserData {
    private UserDataPoint point = null;
    private int userId;

    @Override
    public CommonEnum$UserDataType getType() {
        return CommonEnum$UserDataType.MOUSE_MOVE;
    }

    @Override
    public UserData parse(InputStream inputStream) {
        try {
            UserDatasProto$MouseMoveProto parseFrom = UserDatasProto$MouseMoveProto.parseFrom(inputStream);
            this.userId = parseFrom.getUserId();
            // A message without a point yields the proto default point, so point is non-null after
            // any successful parse.
            this.point = new UserDataPoint(parseFrom.getPoint().getX(), parseFrom.getPoint().getY());
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    public String toString() {
        // point can still be null before any parse; a point of (1.5, 2.0) prints as point=1.5,2.0.
        return "MouseMoveUserData{, userId=" + this.userId + ", point=" + (this.point == null ? "null" : this.point.x + "," + this.point.y) + '}';
    }
}
