/*
 * Decodes a start-class reply that carries a single result code. parse reads the whole stream into
 * that field and returns this instance, or returns null when the bytes are not a valid message,
 * leaving the previous result in place; getType reports START_CLASS_RESULT and toString prints the
 * code.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$UserDataType;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$StartClassResultProto;

public final class StartClassResultUserData implements UserData {
    private int result;

    public StartClassResultUserData() {

    }

    @Override
    public final UserData parse(InputStream input) {
        try {
            UserDatasProto$StartClassResultProto proto = UserDatasProto$StartClassResultProto.parseFrom(input);
            this.result = proto.getResult();
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public final CommonEnum$UserDataType getType() {
        return CommonEnum$UserDataType.START_CLASS_RESULT;
    }

    @Override
    public final String toString() {
        return "StartClassResultUserData{" +
                "result=" + result +
                '}';
    }
}
