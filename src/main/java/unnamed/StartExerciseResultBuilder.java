/*
 * Accumulates three fields for a StartExerciseResultProto: int result_, int questionId_ and long
 * startTime_, with presence bits 0x1, 0x2 and 0x4 in bitField0_. mergeFrom takes values from
 * another message or from a CodedInputStream and sets the matching bits, and buildPartial copies
 * all values into a new message along with those bits. build calls buildPartial and throws if the
 * message reports itself uninitialized. The builder counts as initialized only when both result_
 * and questionId_ are set; startTime_ may be absent. clone goes through buildPartial and
 * mergeFrom.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$StartExerciseResultProto;

public final class StartExerciseResultBuilder extends
        GeneratedMessageLite.Builder<UserDatasProto$StartExerciseResultProto, StartExerciseResultBuilder> implements
        StartExerciseResultOrBuilder {
    private int result_;
    private int questionId_;
    private long startTime_;

    private StartExerciseResultBuilder() {
    }

    public static StartExerciseResultBuilder create() {
        return new StartExerciseResultBuilder();
    }

    public StartExerciseResultBuilder clear() {
        super.clear();
        result_ = 0;
        // Each reset clears exactly one presence bit, so after clear bitField0_ has none of 0x1,
        // 0x2 or 0x4 set.
        bitField0_ = (bitField0_ & ~0x00000001);
        questionId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        startTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    public StartExerciseResultBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public UserDatasProto$StartExerciseResultProto getDefaultInstanceForType() {
        return UserDatasProto$StartExerciseResultProto.getDefaultInstance();
    }

    public UserDatasProto$StartExerciseResultProto build() {
        UserDatasProto$StartExerciseResultProto result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public UserDatasProto$StartExerciseResultProto buildPartial() {
        UserDatasProto$StartExerciseResultProto result = new UserDatasProto$StartExerciseResultProto(this);
        // All three values are copied regardless of flags; to_bitField0_ gets only the bits that
        // were set. For example, bitField0_ = 0x5 yields to_bitField0_ = 0x5 with questionId_
        // copied as 0 and marked absent.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        result.result_ = result_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        result.questionId_ = questionId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
        }
        result.startTime_ = startTime_;
        result.bitField0_ = to_bitField0_;
        return result;
    }

    public StartExerciseResultBuilder mergeFrom(UserDatasProto$StartExerciseResultProto other) {
        // Skipping the shared default instance by identity avoids a no-op walk over unset fields.
        if (other == UserDatasProto$StartExerciseResultProto.getDefaultInstance()) return this;
        // Only fields the source message reports as present overwrite this builder; absent ones
        // keep their current values and bits.
        if (other.hasResult()) {
            bitField0_ |= 0x00000001;
            result_ = other.getResult();
        }
        if (other.hasQuestionId()) {
            bitField0_ |= 0x00000002;
            questionId_ = other.getQuestionId();
        }
        if (other.hasStartTime()) {
            bitField0_ |= 0x00000004;
            startTime_ = other.getStartTime();
        }
        return this;
    }

    public final boolean isInitialized() {
        // Both required bits are checked in turn; bitField0_ = 0x5 fails at the 0x2 test because
        // questionId_ was never set.
        if ((bitField0_ & 0x00000001) != 0x00000001) {
            return false;
        }
        if ((bitField0_ & 0x00000002) != 0x00000002) {
            return false;
        }
        return true;
    }

    public StartExerciseResultBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        UserDatasProto$StartExerciseResultProto parsedMessage = null;
        try {
            parsedMessage = UserDatasProto$StartExerciseResultProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The partly read message is merged by the finally block, and the parse error still
            // propagates.
            parsedMessage = (UserDatasProto$StartExerciseResultProto) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    private int bitField0_;

}
