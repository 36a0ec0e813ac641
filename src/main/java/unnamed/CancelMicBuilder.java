/*
 * Builds a CancelMic protobuf message that holds two user-entry sub-messages and an integer
 * reason, recording which were set in bitField0_. Values come in through mergeFrom, either from
 * another message or by parsing a CodedInputStream. They go out through buildPartial, which copies
 * every field and the set presence bits into a new message. build adds a check that the target
 * user entry is present and that each present sub-message is initialized. clone and clear reuse
 * these same paths.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import java.io.IOException;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$CancelMicProto;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$UserEntryProto;

public final class CancelMicBuilder extends GeneratedMessageLite.Builder<UserDatasProto$CancelMicProto, CancelMicBuilder>
  implements CancelMicOrBuilder {
  /**
   * Presence bits: 1 is userEntry_, 2 is targetUserEntry_, 4 is reason_. buildPartial carries them
   * over to the message, and isInitialized and mergeFrom test them.
   */
  private int bitField0_;
  private int reason_;
  /**
   * Starts as the shared default instance; mergeFrom compares against it by identity to decide
   * whether to merge or replace.
   */
  private UserDatasProto$UserEntryProto userEntry_ = UserDatasProto$UserEntryProto.getDefaultInstance();
  private UserDatasProto$UserEntryProto targetUserEntry_ = UserDatasProto$UserEntryProto.getDefaultInstance();

  private CancelMicBuilder() {
  }

  public static CancelMicBuilder create() {
    return new CancelMicBuilder();
  }

  /**
   * Throws when the target user entry is unset or any present sub-message is uninitialized;
   * buildPartial skips this check.
   */
  public final MessageLite build() {
    UserDatasProto$CancelMicProto result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public final UserDatasProto$CancelMicProto buildPartial() {
    UserDatasProto$CancelMicProto result =
      new UserDatasProto$CancelMicProto(this, null);
    // Values are copied whether set or not, but only set bits are carried over: bitField0_ 0b101
    // yields k 0b101, meaning user entry and reason present and target absent.
    int i = this.bitField0_;
    int j = i & 0x1;
    int k = 0;
    if (j == 1)
      k = 0x0 | 0x1;
    result.userEntry_ = this.userEntry_;
    if ((i & 0x2) == 2)
      k |= 2;
    result.targetUserEntry_ = this.targetUserEntry_;
    if ((i & 0x4) == 4)
      k |= 4;
    result.reason_ = this.reason_;
    result.bitField0_ = k;
    return result;
  }

  public final CancelMicBuilder clear() {
    super.clear();
    this.userEntry_ = UserDatasProto$UserEntryProto.getDefaultInstance();
    // -2, -3 and -5 are ~1, ~2 and ~4; each clears the presence bit of the field reset just before
    // it.
    this.bitField0_ &= -2;
    this.targetUserEntry_ = UserDatasProto$UserEntryProto.getDefaultInstance();
    this.bitField0_ &= -3;
    this.reason_ = 0;
    this.bitField0_ &= -5;
    return this;
  }

  public final CancelMicBuilder clone() {
    // Copies by building a partial message and merging it into a fresh builder, so unset fields
    // stay unset in the copy.
    return new CancelMicBuilder().mergeFrom(buildPartial());
  }

  public final UserDatasProto$CancelMicProto getDefaultInstanceForType() {
    return UserDatasProto$CancelMicProto.getDefaultInstance();
  }

  public final boolean isInitialized() {
    // The target user entry is required. The user entry is validated only when its bit is set.
    return ((this.bitField0_ & 0x2) == 2)
      && (((this.bitField0_ & 0x1) != 1) || (this.userEntry_.isInitialized()))
      && (this.targetUserEntry_.isInitialized());
  }

  public final CancelMicBuilder mergeFrom(UserDatasProto$CancelMicProto other) {
    if (other == UserDatasProto$CancelMicProto.getDefaultInstance())
      return this;
    if (other.hasUserEntry()) {
      UserDatasProto$UserEntryProto userEntry = other.getUserEntry();
      // If an entry is already present and not the default, the incoming one is merged into it
      // field by field; otherwise the incoming entry replaces it outright.
      if (((this.bitField0_ & 0x1) == 1) && (this.userEntry_ != UserDatasProto$UserEntryProto.getDefaultInstance()))
        this.userEntry_ = UserDatasProto$UserEntryProto.newBuilder(this.userEntry_).mergeFrom(userEntry).buildPartial();
      else
        this.userEntry_ = userEntry;
      this.bitField0_ |= 1;
    }
    if (other.hasTargetUserEntry()) {
      UserDatasProto$UserEntryProto targetUserEntry = other.getTargetUserEntry();
      if (((this.bitField0_ & 0x2) == 2) && (this.targetUserEntry_ != UserDatasProto$UserEntryProto.getDefaultInstance()))
        this.targetUserEntry_ = UserDatasProto$UserEntryProto.newBuilder(this.targetUserEntry_).mergeFrom(targetUserEntry).buildPartial();
      else
        this.targetUserEntry_ = targetUserEntry;
      this.bitField0_ |= 2;
    }
    if (other.hasReason()) {
      // A scalar has nothing to merge into, so a present reason simply overwrites the old one.
      int i = other.getReason();
      this.bitField0_ |= 4;
      this.reason_ = i;
    }
    return this;
  }

  public final CancelMicBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    UserDatasProto$CancelMicProto parsedMessage = null;
    try
    {
      parsedMessage = UserDatasProto$CancelMicProto.PARSER.parsePartialFrom(input, extensionRegistry);
    }
    catch (InvalidProtocolBufferException e)
    {
      // Keeps whatever was read before the failure so the finally block can merge it, then
      // rethrows.
      parsedMessage = (UserDatasProto$CancelMicProto)e.getUnfinishedMessage();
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
