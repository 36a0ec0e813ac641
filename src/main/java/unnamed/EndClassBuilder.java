/*
 * Builds an EndClass protobuf message holding an auto-end flag and a long end time, with presence
 * in bits 1 and 2 of bitField0_. Fields arrive through mergeFrom, from another message or from a
 * parsed stream. buildPartial copies the values and set bits into a new message. Neither field is
 * required by the builder's own check.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import java.io.IOException;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$EndClassProto;

public final class EndClassBuilder extends GeneratedMessageLite.Builder<UserDatasProto$EndClassProto, EndClassBuilder>
  implements EndClassOrBuilder {
  /**
   * Presence bits: 1 is autoEnd_, 2 is endTime_.
   */
  private int bitField0_;
  private boolean autoEnd_;
  private long endTime_;

  private EndClassBuilder() {
  }

  public static EndClassBuilder create() {
    return new EndClassBuilder();
  }

  /**
   * The builder's own isInitialized is always true, but this still asks the built message and
   * throws if it says no.
   */
  public final MessageLite build() {
    UserDatasProto$EndClassProto result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public final UserDatasProto$EndClassProto buildPartial() {
    UserDatasProto$EndClassProto result = new UserDatasProto$EndClassProto(this, null);
    // Example: bitField0_ 0b10 gives k 0b10, so the message has an end time but no auto-end flag.
    int i = this.bitField0_;
    int j = i & 0x1;
    int k = 0;
    if (j == 1)
      k = 0x0 | 0x1;
    result.autoEnd_ = this.autoEnd_;
    if ((i & 0x2) == 2)
      k |= 2;
    result.endTime_ = this.endTime_;
    result.bitField0_ = k;
    return result;
  }

  public final EndClassBuilder clear() {
    super.clear();
    this.autoEnd_ = false;
    this.bitField0_ &= -2;
    // Reset to 0L and false, then the masks -3 and -2 (~2, ~1) clear the matching bits.
    this.endTime_ = 0L;
    this.bitField0_ &= -3;
    return this;
  }

  public final EndClassBuilder clone() {
    // Copies through buildPartial and mergeFrom, so presence bits carry over.
    return new EndClassBuilder().mergeFrom(buildPartial());
  }

  public final UserDatasProto$EndClassProto getDefaultInstanceForType() {
    return UserDatasProto$EndClassProto.getDefaultInstance();
  }

  public final boolean isInitialized() {
    // No field is required, so a builder with nothing set still passes.
    return true;
  }

  public final EndClassBuilder mergeFrom(UserDatasProto$EndClassProto other) {
    if (other == UserDatasProto$EndClassProto.getDefaultInstance())
      return this;
    if (other.hasAutoEnd()) {
      // A present flag in other overwrites ours even when it is false, because presence comes from
      // the bit rather than the value.
      boolean autoEnd = other.getAutoEnd();
      this.bitField0_ |= 1;
      this.autoEnd_ = autoEnd;
    }
    if (other.hasEndTime()) {
      long l = other.getEndTime();
      this.bitField0_ |= 2;
      this.endTime_ = l;
    }
    return this;
  }

  public final EndClassBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    UserDatasProto$EndClassProto parsedMessage = null;
    try
    {
      parsedMessage = UserDatasProto$EndClassProto.PARSER.parsePartialFrom(input, extensionRegistry);
    }
    catch (InvalidProtocolBufferException e)
    {
      // The partial message is merged in finally before the exception propagates.
      parsedMessage = (UserDatasProto$EndClassProto)e.getUnfinishedMessage();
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
