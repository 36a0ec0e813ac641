/*
 * Builds UserDatasProto$EndExerciseResultProto messages from three fields, result, questionId and
 * endTime, each with a presence bit in bitField0_ (0x1, 0x2, 0x4). Values enter through the two
 * mergeFrom overloads and leave through buildPartial, which copies both the values and the bits
 * into a new message. clear undoes both. build calls buildPartial and throws when the result is
 * not initialized. The builder's own check requires both result and questionId.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$EndExerciseResultProto;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Protobuf type {@code UserDatasProto.EndExerciseResultProto}
 */
public  final class EndExerciseResultBuilder extends
        GeneratedMessageLite.Builder<UserDatasProto$EndExerciseResultProto, EndExerciseResultBuilder>
        implements AnswerStatisticOrBuilder {
  private EndExerciseResultBuilder() {
  }

  public static EndExerciseResultBuilder create() {
    return new EndExerciseResultBuilder();
  }

  /**
   * Each field is zeroed and its matching bit cleared, so all three presence flags are off
   * afterwards.
   */
  public EndExerciseResultBuilder clear() {
    super.clear();
    result_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    questionId_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    endTime_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  public EndExerciseResultBuilder clone() {
    // Round-trips through buildPartial so that cloning skips the initialization check.
    return EndExerciseResultBuilder.create().mergeFrom(buildPartial());
  }

  public UserDatasProto$EndExerciseResultProto getDefaultInstanceForType() {
    return UserDatasProto$EndExerciseResultProto.getDefaultInstance();
  }

  public UserDatasProto$EndExerciseResultProto build() {
    UserDatasProto$EndExerciseResultProto result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public UserDatasProto$EndExerciseResultProto buildPartial() {
    UserDatasProto$EndExerciseResultProto result = new UserDatasProto$EndExerciseResultProto(this, null);
    // Each value is copied unconditionally. For bitField0_ 0x5, to_bitField0_ becomes 0x5, so
    // questionId_ arrives as whatever the builder holds without being marked present.
    int from_bitField0_ = bitField0_;
    // copy the presence bits of the fields that were set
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
    result.endTime_ = endTime_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public EndExerciseResultBuilder mergeFrom(UserDatasProto$EndExerciseResultProto other) {
    // Merging the default instance returns immediately. Otherwise a field changes only when the
    // other message has it, so fields the other message lacks keep their current values.
    if (other == UserDatasProto$EndExerciseResultProto.getDefaultInstance()) return this;
    if (other.hasResult()) {
      bitField0_ |= 0x00000001;
      result_ = other.getResult();
    }
    if (other.hasQuestionId()) {
      bitField0_ |= 0x00000002;
      questionId_ = other.getQuestionId();
    }
    if (other.hasEndTime()) {
      bitField0_ |= 0x00000004;
      endTime_ = other.getEndTime();
    }
    return this;
  }

  public final boolean isInitialized() {
    // By De Morgan this equals requiring both bit 0x1 and bit 0x2. For example, bitField0_ 0x5
    // lacks 0x2 and gives false, while 0x3 gives true; the endTime bit 0x4 is not checked.
    return !(
        !((bitField0_ & 0x00000001) == 0x00000001) ||
        !((bitField0_ & 0x00000002) == 0x00000002)
    );
  }

  public EndExerciseResultBuilder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    UserDatasProto$EndExerciseResultProto parsedMessage = null;
    try {
      parsedMessage = UserDatasProto$EndExerciseResultProto.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (UserDatasProto$EndExerciseResultProto) e.getUnfinishedMessage();
      // The finally block merges any partially parsed message before this rethrow reaches the
      // caller.
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  private int result_ ;

  private int questionId_ ;

  private long endTime_ ;
}
