/*
 * Collects a question id, an answer and an elapsed time and builds them into a
 * UserDatasProto$SendAnswerProto message. Values enter through mergeAnswer, either directly or
 * after parsing from a CodedInputStream, and each one raises its own bit in bitField0.
 * buildAnswerProto copies all three values and the set bits, one to one, into the message. The
 * builder counts as initialized only once questionId and answer are both set; elapsedTime is
 * optional.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$SendAnswerProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class SendAnswerBuilder extends GeneratedMessageLite.Builder implements SendAnswerOrBuilder {

    /**
     * Bit 0x1 is questionId, 0x2 is answer and 0x4 is elapsedTime; the message mask uses the same
     * positions.
     */
    private int bitField0;

    private int questionId;

    /**
     * Copied raw to and from the message's answer_ field, so its representation is kept as is.
     */
    private Object answer = "";

    private int elapsedTime;

    public static SendAnswerBuilder create() {
        return new SendAnswerBuilder();
    }

    @Override
    public SendAnswerBuilder clone() {
        // All four clone variants build a partial message and merge it into a fresh builder, so
        // fields unset here stay unset in the copy.
        return copyAnswer();
    }

    public AbstractMessageLite.Builder clone_3() {
        return copyAnswer();
    }

    public GeneratedMessageLite.Builder clone_4() {
        return copyAnswer();
    }

    public MessageLite.Builder clone_2() {
        return copyAnswer();
    }

    @Override
    public MessageLite build() {
        // Throws the library's uninitialized-message exception when the built message reports
        // missing required fields; buildPartial skips this check.
        UserDatasProto$SendAnswerProto result = buildAnswerProto();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MessageLite buildPartial() {
        return buildAnswerProto();
    }

    public GeneratedMessageLite.Builder clear_2() {
        return resetAnswer();
    }

    @Override
    public SendAnswerBuilder clear() {
        return resetAnswer();
    }

    public GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$SendAnswerProto.getDefaultInstance();
    }

    @Override
    public GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$SendAnswerProto.getDefaultInstance();
    }

    public AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) {
        return this.mergeParsedAnswer(input, extensionRegistry);
    }

    @Override
    public SendAnswerBuilder mergeFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) {
        return this.mergeParsedAnswer(input, extensionRegistry);
    }

    @Override
    public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        // Throws ClassCastException for any message that is not a SendAnswerProto.
        return this.mergeAnswer(
                (UserDatasProto$SendAnswerProto)other);
    }

    private SendAnswerBuilder() {
    }

    private SendAnswerBuilder resetAnswer() {
        // Restores 0 and the empty string and clears all three bits, so isInitialized reports
        // false until both required fields are merged again.
        super.clear();
        questionId = 0;
        bitField0 = (bitField0 & ~0x00000001);
        answer = "";
        bitField0 = (bitField0 & ~0x00000002);
        elapsedTime = 0;
        bitField0 = (bitField0 & ~0x00000004);
        return this;
    }

    private SendAnswerBuilder copyAnswer() {
        SendAnswerBuilder sendAnswerBuilder = new SendAnswerBuilder();
        sendAnswerBuilder.mergeAnswer(buildAnswerProto());
        return sendAnswerBuilder;
    }

    /**
     * Values are copied even when unset; the mask alone tells the message which are real. Example:
     * with only questionId and elapsedTime set, bitField0 is 0x5, and the message mask is 0x5 as
     * well.
     */
    private UserDatasProto$SendAnswerProto buildAnswerProto() {
        UserDatasProto$SendAnswerProto result = new UserDatasProto$SendAnswerProto(this, null);
        int from_bitField0 = bitField0;
        int to_bitField0 = 0;
        if ((from_bitField0 & 0x00000001) == 0x00000001) {
            to_bitField0 |= 0x00000001;
        }
        result.questionId_ = questionId;
        if ((from_bitField0 & 0x00000002) == 0x00000002) {
            to_bitField0 |= 0x00000002;
        }
        result.answer_ = answer;
        if ((from_bitField0 & 0x00000004) == 0x00000004) {
            to_bitField0 |= 0x00000004;
        }
        result.elapsedTime_ = elapsedTime;
        result.bitField0_ = to_bitField0;
        return result;
    }

    /**
     * Overwrites only the fields other has set. Merging the shared default instance returns at
     * once without touching anything.
     */
    public SendAnswerBuilder mergeAnswer(UserDatasProto$SendAnswerProto other) {
        if(other == UserDatasProto$SendAnswerProto.getDefaultInstance()) {
            return this;
        }
        if(other.hasQuestionId()) {
            int value = other.getQuestionId();
            bitField0 |= 0x00000001;
            questionId = value;

        }
        if(other.hasAnswer()) {
            bitField0 |= 0x00000002;
            answer = other.answer_;

        }
        if(other.hasElapsedTime()) {
            int value = other.getElapsedTime();
            bitField0 |= 0x00000004;
            elapsedTime = value;

        }
        return this;
    }

    @Override
    public boolean isInitialized() {
        // Checks bits 0x1 and 0x2; an unset elapsedTime never blocks a build.
        if (!((bitField0 & 0x00000001) == 0x00000001)) {
            return false;
        }
        if (!((bitField0 & 0x00000002) == 0x00000002)) {
            return false;
        }
        return true;
    }

    /**
     * A parse error still merges whatever part of the message was read, in the finally block,
     * before the exception leaves this method.
     */
    private SendAnswerBuilder mergeParsedAnswer(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) {
        UserDatasProto$SendAnswerProto parsedMessage = null;
        try {
            parsedMessage = UserDatasProto$SendAnswerProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch(InvalidProtocolBufferException e) {
            parsedMessage = (UserDatasProto$SendAnswerProto)e.getUnfinishedMessage();
            throw sneakyThrow(e);
        } finally {
            if(parsedMessage != null) mergeAnswer(parsedMessage);
        }
        return this;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
