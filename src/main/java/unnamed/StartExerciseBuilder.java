/*
 * Accumulates an int questionId_ and a long startTime_ for a StartExerciseProto, keeping presence
 * flags in bitField0_ (0x1 for questionId_, 0x2 for startTime_). mergeFrom fills the fields from
 * another message or from a CodedInputStream, and buildPartial copies them into a new message
 * together with the filtered flags. build goes through buildPartial and throws if the resulting
 * message reports itself uninitialized. clear resets both values and flags, and clone copies the
 * current state through buildPartial.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$StartExerciseProto;

public final class StartExerciseBuilder extends
        GeneratedMessageLite.Builder<UserDatasProto$StartExerciseProto, StartExerciseBuilder> implements
        StartExerciseOrBuilder {
    private int questionId_;
    private long startTime_;

    private StartExerciseBuilder() {
    }

    public static StartExerciseBuilder create() {
        return new StartExerciseBuilder();
    }

    public StartExerciseBuilder clear() {
        super.clear();
        questionId_ = 0;
        // Clearing the flag along with the value keeps a later build from reporting questionId_ as
        // present with a zero value.
        bitField0_ = (bitField0_ & ~0x00000001);
        startTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    public StartExerciseBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public UserDatasProto$StartExerciseProto getDefaultInstanceForType() {
        return UserDatasProto$StartExerciseProto.getDefaultInstance();
    }

    public UserDatasProto$StartExerciseProto build() {
        UserDatasProto$StartExerciseProto result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public UserDatasProto$StartExerciseProto buildPartial() {
        UserDatasProto$StartExerciseProto result = new UserDatasProto$StartExerciseProto(this);
        // Values are copied whether or not their flag is set; only the flag bits decide presence.
        // For example, bitField0_ = 0x1 gives to_bitField0_ = 0x1 and startTime_ = 0 with no
        // presence flag.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        result.questionId_ = questionId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        result.startTime_ = startTime_;
        result.bitField0_ = to_bitField0_;
        return result;
    }

    public StartExerciseBuilder mergeFrom(UserDatasProto$StartExerciseProto other) {
        // Merging the default instance would add nothing, so it returns at once.
        if (other == UserDatasProto$StartExerciseProto.getDefaultInstance()) return this;
        if (other.hasQuestionId()) {
            bitField0_ |= 0x00000001;
            questionId_ = other.getQuestionId();
        }
        if (other.hasStartTime()) {
            bitField0_ |= 0x00000002;
            startTime_ = other.getStartTime();
        }
        return this;
    }

    public final boolean isInitialized() {
        // Only questionId_ must be set; startTime_ is optional here.
        if ((bitField0_ & 0x00000001) != 0x00000001) {
            return false;
        }
        return true;
    }

    public StartExerciseBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        UserDatasProto$StartExerciseProto parsedMessage = null;
        try {
            parsedMessage = UserDatasProto$StartExerciseProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // Whatever was parsed before the failure is merged in the finally block before the
            // exception is rethrown.
            parsedMessage = (UserDatasProto$StartExerciseProto) e.getUnfinishedMessage();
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
