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

/**
 * Builder for CancelMicProto. Presence bits in bitField0_ are 0x1 for userEntry, 0x2 for
 * targetUserEntry and 0x4 for reason.
 */
public final class CancelMicBuilder extends GeneratedMessageLite.Builder<UserDatasProto$CancelMicProto, CancelMicBuilder>
  implements CancelMicOrBuilder {
  private int bitField0_;
  private int reason_;
  private UserDatasProto$UserEntryProto userEntry_ = UserDatasProto$UserEntryProto.getDefaultInstance();
  private UserDatasProto$UserEntryProto targetUserEntry_ = UserDatasProto$UserEntryProto.getDefaultInstance();

  private CancelMicBuilder() {
  }

  public static CancelMicBuilder create() {
    return new CancelMicBuilder();
  }

  public final MessageLite build() {
    UserDatasProto$CancelMicProto localCancelMicProto = buildPartial();
    if (!localCancelMicProto.isInitialized()) {
      throw newUninitializedMessageException(localCancelMicProto);
    }
    return localCancelMicProto;
  }

  public final UserDatasProto$CancelMicProto buildPartial() {
    UserDatasProto$CancelMicProto localCancelMicProto =
      new UserDatasProto$CancelMicProto(this, null);
    // Every value is copied whether set or not. Only the bits decide what counts as present. For
    // example, bitField0_ 0x5 marks userEntry and reason present, and targetUserEntry absent.
    int i = this.bitField0_;
    int j = i & 0x1;
    int k = 0;
    if (j == 1)
      k = 0x0 | 0x1;
    localCancelMicProto.userEntry_ = this.userEntry_;
    if ((i & 0x2) == 2)
      k |= 2;
    localCancelMicProto.targetUserEntry_ = this.targetUserEntry_;
    if ((i & 0x4) == 4)
      k |= 4;
    localCancelMicProto.reason_ = this.reason_;
    localCancelMicProto.bitField0_ = k;
    return localCancelMicProto;
  }

  public final CancelMicBuilder clear() {
    super.clear();
    this.userEntry_ = UserDatasProto$UserEntryProto.getDefaultInstance();
    // -2, -3 and -5 are ~0x1, ~0x2 and ~0x4, so each line clears just its own field's bit.
    this.bitField0_ &= -2;
    this.targetUserEntry_ = UserDatasProto$UserEntryProto.getDefaultInstance();
    this.bitField0_ &= -3;
    this.reason_ = 0;
    this.bitField0_ &= -5;
    return this;
  }

  public final CancelMicBuilder clone() {
    // Goes through buildPartial, so a builder still missing required fields can be cloned without
    // throwing.
    return new CancelMicBuilder().mergeFrom(buildPartial());
  }

  public final UserDatasProto$CancelMicProto getDefaultInstanceForType() {
    return UserDatasProto$CancelMicProto.getDefaultInstance();
  }

  /**
   * targetUserEntry is required (bit 0x2). userEntry is checked only when set. targetUserEntry's
   * own check is reached only after its bit has passed.
   */
  public final boolean isInitialized() {
    return ((this.bitField0_ & 0x2) == 2)
      && (((this.bitField0_ & 0x1) != 1) || (this.userEntry_.isInitialized()))
      && (this.targetUserEntry_.isInitialized());
  }

  public final CancelMicBuilder mergeFrom(UserDatasProto$CancelMicProto paramCancelMicProto) {
    // Merging the shared default instance changes nothing, so it returns early. The test is by
    // identity, not equality.
    if (paramCancelMicProto == UserDatasProto$CancelMicProto.getDefaultInstance())
      return this;
    if (paramCancelMicProto.hasUserEntry()) {
      UserDatasProto$UserEntryProto localUserEntryProto1 = paramCancelMicProto.getUserEntry();
      // A nested value already set and non-default is merged field by field. Otherwise the
      // incoming message replaces it outright.
      if (((this.bitField0_ & 0x1) == 1) && (this.userEntry_ != UserDatasProto$UserEntryProto.getDefaultInstance()))
        this.userEntry_ = UserDatasProto$UserEntryProto.newBuilder(this.userEntry_).mergeFrom(localUserEntryProto1).buildPartial();
      else
        this.userEntry_ = localUserEntryProto1;
      this.bitField0_ |= 1;
    }
    if (paramCancelMicProto.hasTargetUserEntry()) {
      UserDatasProto$UserEntryProto localUserEntryProto2 = paramCancelMicProto.getTargetUserEntry();
      if (((this.bitField0_ & 0x2) == 2) && (this.targetUserEntry_ != UserDatasProto$UserEntryProto.getDefaultInstance()))
        this.targetUserEntry_ = UserDatasProto$UserEntryProto.newBuilder(this.targetUserEntry_).mergeFrom(localUserEntryProto2).buildPartial();
      else
        this.targetUserEntry_ = localUserEntryProto2;
      this.bitField0_ |= 2;
    }
    // reason is a scalar, so the incoming value overwrites and the last merge wins.
    if (paramCancelMicProto.hasReason()) {
      int i = paramCancelMicProto.getReason();
      this.bitField0_ |= 4;
      this.reason_ = i;
    }
    return this;
  }

  public final CancelMicBuilder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    UserDatasProto$CancelMicProto localCancelMicProto = null;
    try
    {
      localCancelMicProto = UserDatasProto$CancelMicProto.PARSER.parsePartialFrom(paramCodedInputStream, paramExtensionRegistryLite);
    }
    catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
    {
      localCancelMicProto = (UserDatasProto$CancelMicProto)localInvalidProtocolBufferException.getUnfinishedMessage();
      throw localInvalidProtocolBufferException;
    }
    finally
    {
      // whatever was parsed is merged, even if parsing failed partway
      if (localCancelMicProto != null)
        mergeFrom(localCancelMicProto);
    }
    return this;
  }
}
