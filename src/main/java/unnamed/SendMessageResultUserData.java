/*
 * Decodes the result of a sent message into a request id, a result code and an optional message
 * id. parse fills and returns this instance, or returns null on a malformed message without
 * touching the fields; getType reports SEND_MESSAGE_RESULT and toString prints all three values.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$UserDataType;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$SendMessageResultProto;

public final class SendMessageResultUserData implements UserData {
    private int requestId;
    private int result;
    private int messageId; // optional

    public SendMessageResultUserData() {
    }

    @Override
    public final UserData parse(InputStream input) {
        try {
            UserDatasProto$SendMessageResultProto proto = UserDatasProto$SendMessageResultProto.parseFrom(input);
            this.requestId = proto.getRequestId();
            this.result = proto.getResult();
            // A missing message id is written as 0, so 0 here cannot be told apart from an
            // explicit 0 in the message.
            this.messageId = proto.hasMessageId() ? proto.getMessageId() : 0;
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public final CommonEnum$UserDataType getType() {
        return CommonEnum$UserDataType.SEND_MESSAGE_RESULT;
    }

    @Override
    public final String toString() {
        return "SendMessageResultUserData{" +
                "requestId=" + requestId +
                ", result=" + result +
                ", messageId=" + messageId +
                '}';
    }
}
