/*
 * Builds UserDatasProto$EndExerciseProto messages from a questionId and an endTime, each tracked
 * by a presence bit in bitField0_ (0x1 and 0x2). clear and both mergeFrom overloads maintain those
 * bits. buildPartial transfers the values and the bits into a new message, and build adds an
 * initialization check that throws on failure. The builder's isInitialized requires only the
 * questionId bit.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$EndExerciseProto;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Protobuf type {@code UserDatasProto.EndExerciseProto}
 */
public  final class EndExerciseBuilder extends
        GeneratedMessageLite.Builder<UserDatasProto$EndExerciseProto, EndExerciseBuilder>
        implements EndExerciseOrBuilder {
  private EndExerciseBuilder() {
  }

  public static EndExerciseBuilder create() {
    return new EndExerciseBuilder();
  }

  /**
   * Resets both fields to zero and drops both presence bits, leaving the builder as if newly
   * created.
   */
  public EndExerciseBuilder clear() {
    super.clear();
    questionId_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    endTime_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public EndExerciseBuilder clone() {
    // Uses buildPartial rather than build, so a builder lacking questionId can still be cloned.
    return EndExerciseBuilder.create().mergeFrom(buildPartial());
  }

  public UserDatasProto$EndExerciseProto getDefaultInstanceForType() {
    return UserDatasProto$EndExerciseProto.getDefaultInstance();
  }

  public UserDatasProto$EndExerciseProto build() {
    UserDatasProto$EndExerciseProto result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public UserDatasProto$EndExerciseProto buildPartial() {
    UserDatasProto$EndExerciseProto result = new UserDatasProto$EndExerciseProto(this, null);
    int from_bitField0_ = bitField0_;
    // copy the presence bits of the fields that were set
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.questionId_ = questionId_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    // Both values are always copied; to_bitField0_ keeps only the bits that were set, so an unset
    // questionId reaches the message as 0 without being marked present.
    result.endTime_ = endTime_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public EndExerciseBuilder mergeFrom(UserDatasProto$EndExerciseProto other) {
    // Identity comparison with the default instance makes merging it a no-op; otherwise each field
    // the other message has replaces the current value and sets its bit.
    if (other == UserDatasProto$EndExerciseProto.getDefaultInstance()) return this;
    if (other.hasQuestionId()) {
      bitField0_ |= 0x00000001;
      questionId_ = other.getQuestionId();
    }
    if (other.hasEndTime()) {
      bitField0_ |= 0x00000002;
      endTime_ = other.getEndTime();
    }
    return this;
  }

  public final boolean isInitialized() {
    // Only bit 0x1 is tested, so a builder holding an endTime but no questionId (bitField0_ 0x2)
    // reports false.
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public EndExerciseBuilder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    UserDatasProto$EndExerciseProto parsedMessage = null;
    try {
      parsedMessage = UserDatasProto$EndExerciseProto.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (UserDatasProto$EndExerciseProto) e.getUnfinishedMessage();
      // Data read before the failure is merged in the finally block, then the exception is
      // rethrown to the caller.
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  private int questionId_ ;

  private long endTime_ ;
}
