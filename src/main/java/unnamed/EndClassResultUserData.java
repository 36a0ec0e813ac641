/*
 * Decodes an end-class-result protobuf message into a single int result, tagged as
 * END_CLASS_RESULT; parse returns this object, or null for malformed input.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$EndClassResultProto;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$UserDataType;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;

public final class EndClassResultUserData implements UserData {
    private int result;

    @Override
    public CommonEnum$UserDataType getType() {
        return CommonEnum$UserDataType.END_CLASS_RESULT;
    }

    @Override
    public UserData parse(InputStream inputStream) {
        try {
            UserDatasProto$EndClassResultProto parseFrom = UserDatasProto$EndClassResultProto.parseFrom(inputStream);
            // An absent field yields the proto getter's default value.
            this.result = parseFrom.getResult();
            return this;
        } catch (InvalidProtocolBufferException e) {
            // No field has been assigned yet, so the object keeps its previous result.
            return null;
        }
    }

    public String toString() {
        return "EndClassResultUserData{result=" + this.result + '}';
    }
}
