/*
 * Decodes one stroke record: its type, page, user, optional pen type, and the lists of pen and
 * eraser points. Both parse and the proto constructor funnel into readFromProto, so the two ways
 * of building an instance give the same field values. parse returns null when the stream is not a
 * valid stroke message and otherwise returns this instance; getType reports STROKE.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$StrokeType;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$UserDataType;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$PointProto;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$StrokeProto;

/**
 * 板书数据<br/>
 */
public final class StrokeUserData implements UserData {
    public CommonEnum$StrokeType strokeType;
    public int currentPageId;
    public int userId;
    public int penType; // optional
    public List<UserDataPoint> penPoints = new ArrayList<UserDataPoint>();
    public List<UserDataPoint> eraserPoints = new ArrayList<UserDataPoint>();

    public StrokeUserData() {
    }

    /**
     * Builds an instance from an already decoded proto, skipping the stream parse.
     */
    public StrokeUserData(final UserDatasProto$StrokeProto proto) {
        this.readFromProto(proto);
    }

    @Override
    public final UserData parse(InputStream input) {
        try {
            readFromProto(UserDatasProto$StrokeProto.parseFrom(input));
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public final CommonEnum$UserDataType getType() {
        return CommonEnum$UserDataType.STROKE;
    }

    private void readFromProto(final UserDatasProto$StrokeProto proto) {
        this.strokeType = CommonEnum$StrokeType.fromInt(proto.getStrokeType());
        this.currentPageId = proto.getCurrentPageId();
        this.userId = proto.getUserId();
        // A missing pen type becomes 0.
        this.penType = proto.hasPenType() ? proto.getPenType() : 0;
        // Both lists are cleared before they are filled, so a reused instance holds only this
        // stroke's points; each proto point becomes a new UserDataPoint in the order received.
        penPoints.clear();
        for (UserDatasProto$PointProto point : proto.getPenPointList()) {
            penPoints.add(new UserDataPoint(point.getX(), point.getY()));
        }
        eraserPoints.clear();
        for (UserDatasProto$PointProto point : proto.getEraserPointList()) {
            eraserPoints.add(new UserDataPoint(point.getX(), point.getY()));
        }
    }
}
