/*
 * Decodes a chat message into a sender user id, its content and optional request and message ids.
 * parse overwrites every field on this instance and returns it, or returns null when the protobuf
 * bytes are invalid, leaving the fields unchanged; getType reports SEND_MESSAGE and toString
 * prints all four values.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$UserDataType;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$SendMessageProto;

public final class SendMessageUserData implements UserData {
    private int userId;
    private String content = "";
    private int requestId; // optional
    private int messageId; // optional

    public SendMessageUserData() {
    }

    @Override
    public final UserData parse(InputStream input) {
        try {
            UserDatasProto$SendMessageProto proto = UserDatasProto$SendMessageProto.parseFrom(input);
            this.userId = proto.getUserId();
            this.content = proto.getContent();
            // Both optional ids fall back to 0 when absent, so stale ids from an earlier parse
            // never remain.
            this.requestId = proto.hasRequestId() ? proto.getRequestId() : 0;
            this.messageId = proto.hasMessageId() ? proto.getMessageId() : 0;
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public final CommonEnum$UserDataType getType() {
        return CommonEnum$UserDataType.SEND_MESSAGE;
    }

    @Override
    public final String toString() {
        return "SendMessageUserData{" +
                "userId=" + userId +
                ", content=" + content +
                ", requestId=" + requestId +
                ", messageId=" + messageId +
                '}';
    }
}
