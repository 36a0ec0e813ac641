/*
 * Decodes a send-answer protobuf message into a question id, an answer string and an optional
 * elapsed time. parse fills this same instance and returns it, or returns null when the bytes are
 * not a valid message; getType reports SEND_ANSWER and toString prints the three fields.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$UserDataType;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$SendAnswerProto;

public final class SendAnswerUserData implements UserData {
    private int questionId;
    private String answer = "";
    private int elapsedTime; // optional

    public SendAnswerUserData() {
    }

    @Override
    public final UserData parse(InputStream input) {
        try {
            UserDatasProto$SendAnswerProto proto = UserDatasProto$SendAnswerProto.parseFrom(input);
            this.questionId = proto.getQuestionId();
            this.answer = proto.getAnswer();
            // A missing elapsed time is reset to 0, so a reused instance does not keep the
            // previous message's time.
            this.elapsedTime = proto.hasElapsedTime() ? proto.getElapsedTime() : 0;
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public final CommonEnum$UserDataType getType() {
        return CommonEnum$UserDataType.SEND_ANSWER;
    }

    @Override
    public final String toString() {
        return "SendAnswerUserData{" +
                "questionId=" + questionId +
                ", answer=" + answer +
                ", elapsedTime=" + elapsedTime +
                '}';
    }
}
