/*
 * Collects the result and endTime fields of an UserDatasProto$EndClassResultProto message and
 * produces that message through the protobuf lite builder protocol. Each field has its own
 * presence bit in bitField0_: 0x1 for result and 0x2 for endTime. clear resets the bits, the two
 * mergeFrom overloads set them, and buildPartial copies them into the new message. build is
 * buildPartial plus a check that throws if the built message is not initialized. The builder's own
 * isInitialized is true only once the result bit is set.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$EndClassResultProto;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Protobuf type {@code UserDatasProto.EndClassResultProto}
 */
public  final class EndClassResultBuilder extends
        GeneratedMessageLite.Builder<UserDatasProto$EndClassResultProto, EndClassResultBuilder>
        implements EndClassResultOrBuilder {
  private EndClassResultBuilder() {
  }

  public static EndClassResultBuilder create() {
    return new EndClassResultBuilder();
  }

  /**
   * Zeroes each value and clears its presence bit, so a following buildPartial yields a message
   * with neither field marked present.
   */
  public EndClassResultBuilder clear() {
    super.clear();
    result_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    endTime_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public EndClassResultBuilder clone() {
    // Clones by building a partial message and merging it into a fresh builder, so cloning a
    // builder whose result is still unset does not throw.
    return EndClassResultBuilder.create().mergeFrom(buildPartial());
  }

  public UserDatasProto$EndClassResultProto getDefaultInstanceForType() {
    return UserDatasProto$EndClassResultProto.getDefaultInstance();
  }

  public UserDatasProto$EndClassResultProto build() {
    UserDatasProto$EndClassResultProto result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public UserDatasProto$EndClassResultProto buildPartial() {
    UserDatasProto$EndClassResultProto result = new UserDatasProto$EndClassResultProto(this, null);
    int from_bitField0_ = bitField0_;
    // copy the presence bits of the fields that were set
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // Values are copied even when unset, and only the bits decide presence: with bitField0_ 0x2
    // the message gets result_ 0 and only endTime marked present.
    result.result_ = result_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.endTime_ = endTime_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public EndClassResultBuilder mergeFrom(UserDatasProto$EndClassResultProto other) {
    // The shared default instance is skipped by identity. Otherwise only fields that the other
    // message has overwrite this builder's values.
    if (other == UserDatasProto$EndClassResultProto.getDefaultInstance()) return this;
    if (other.hasResult()) {
      bitField0_ |= 0x00000001;
      result_ = other.getResult();
    }
    if (other.hasEndTime()) {
      bitField0_ |= 0x00000002;
      endTime_ = other.getEndTime();
    }
    return this;
  }

  public final boolean isInitialized() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public EndClassResultBuilder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    UserDatasProto$EndClassResultProto parsedMessage = null;
    try {
      parsedMessage = UserDatasProto$EndClassResultProto.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (UserDatasProto$EndClassResultProto) e.getUnfinishedMessage();
      // The finally block still merges whatever was parsed before the error, so a failed parse
      // leaves partial data in this builder before the exception propagates.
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

  private long endTime_ ;
}
