/*
 * Builds a CancelMicResult protobuf message of three integers: result, user id and target user id.
 * Their presence is tracked in bits 1, 2 and 4 of bitField0_. mergeFrom fills fields from another
 * message or from a parsed stream. buildPartial copies the values and set bits into a new message,
 * and build also requires that result and target user id are both set.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import java.io.IOException;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$CancelMicResultProto;

public final class CancelMicResultBuilder extends GeneratedMessageLite.Builder<UserDatasProto$CancelMicResultProto, CancelMicResultBuilder>
  implements CancelMicResultOrBuilder {
  /**
   * Presence bits: 1 is result_, 2 is userId_, 4 is targetUserId_.
   */
  private int bitField0_;
  private int result_;
  private int userId_;
  private int targetUserId_;

  private CancelMicResultBuilder() {
  }

  public static CancelMicResultBuilder create() {
    return new CancelMicResultBuilder();
  }

  /**
   * Throws when result or target user id is unset; user id may be missing.
   */
  public final MessageLite build() {
    UserDatasProto$CancelMicResultProto result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public final UserDatasProto$CancelMicResultProto buildPartial() {
    UserDatasProto$CancelMicResultProto result =
      new UserDatasProto$CancelMicResultProto(this, null);
    // Example: bitField0_ 0b011 gives k 0b011, so the message has result and user id but no target
    // id, even though targetUserId_ is still copied across.
    int i = this.bitField0_;
    int j = i & 0x1;
    int k = 0;
    if (j == 1)
      k = 0x0 | 0x1;
    result.result_ = this.result_;
    if ((i & 0x2) == 2)
      k |= 2;
    result.userId_ = this.userId_;
    if ((i & 0x4) == 4)
      k |= 4;
    result.targetUserId_ = this.targetUserId_;
    result.bitField0_ = k;
    return result;
  }

  public final CancelMicResultBuilder clear() {
    super.clear();
    this.result_ = 0;
    // The masks -2, -3 and -5 (~1, ~2, ~4) each clear one field's bit after that field is reset to
    // 0.
    this.bitField0_ &= -2;
    this.userId_ = 0;
    this.bitField0_ &= -3;
    this.targetUserId_ = 0;
    this.bitField0_ &= -5;
    return this;
  }

  public final CancelMicResultBuilder clone() {
    // Round-trips through buildPartial so the copy carries the same presence bits.
    return new CancelMicResultBuilder().mergeFrom(buildPartial());
  }

  public final UserDatasProto$CancelMicResultProto getDefaultInstanceForType() {
    return UserDatasProto$CancelMicResultProto.getDefaultInstance();
  }

  public final boolean isInitialized() {
    return ((this.bitField0_ & 0x1) == 1) && ((this.bitField0_ & 0x4) == 4);
  }

  public final CancelMicResultBuilder mergeFrom(UserDatasProto$CancelMicResultProto other) {
    // The default instance has nothing set, so an identity check skips merging it.
    if (other == UserDatasProto$CancelMicResultProto.getDefaultInstance())
      return this;
    if (other.hasResult()) {
      // Each field present in other overwrites ours; absent fields leave ours untouched.
      int j = other.getResult();
      this.bitField0_ |= 1;
      this.result_ = j;
    }
    if (other.hasUserId()) {
      int i = other.getUserId();
      this.bitField0_ |= 2;
      this.userId_ = i;
    }
    if (other.hasTargetUserId()) {
      int k = other.getTargetUserId();
      this.bitField0_ |= 4;
      this.targetUserId_ = k;
    }
    return this;
  }

  public final CancelMicResultBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    UserDatasProto$CancelMicResultProto parsedMessage = null;
    try
    {
      parsedMessage = UserDatasProto$CancelMicResultProto.PARSER.parsePartialFrom(input, extensionRegistry);
    }
    catch (InvalidProtocolBufferException e)
    {
      // The partly read message is merged in the finally block before the exception propagates.
      parsedMessage = (UserDatasProto$CancelMicResultProto)e.getUnfinishedMessage();
      throw e;
    }
    finally
    {
      // whatever was parsed is merged, even if parsing failed partway
      if (parsedMessage != null)
        mergeFrom(parsedMessage);
    }
    return this;
  }
}
