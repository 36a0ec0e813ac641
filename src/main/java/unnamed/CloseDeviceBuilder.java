/*
 * Builds a CloseDevice protobuf message of two integers, a media device type and a user id, with
 * presence in bits 1 and 2 of bitField0_. mergeFrom copies set fields from another message or from
 * a parsed stream. buildPartial transfers the values and bits into a new message, and build also
 * requires both fields to be set.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import java.io.IOException;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$CloseDeviceProto;

public final class CloseDeviceBuilder extends GeneratedMessageLite.Builder<UserDatasProto$CloseDeviceProto, CloseDeviceBuilder>
  implements CloseDeviceOrBuilder {
  /**
   * Presence bits: 1 is mediaDeviceType_, 2 is userId_.
   */
  private int bitField0_;
  private int mediaDeviceType_;
  private int userId_;

  private CloseDeviceBuilder() {
  }

  public static CloseDeviceBuilder create() {
    return new CloseDeviceBuilder();
  }

  /**
   * Throws unless the built message reports itself initialized; the builder's own check requires
   * both fields.
   */
  public final MessageLite build() {
    UserDatasProto$CloseDeviceProto result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public final UserDatasProto$CloseDeviceProto buildPartial() {
    UserDatasProto$CloseDeviceProto result =
      new UserDatasProto$CloseDeviceProto(this, null);
    // Example: with only bit 2 set, k becomes 2, so the message carries the user id and reports no
    // device type, although mediaDeviceType_ is still copied.
    int i = this.bitField0_;
    int j = i & 0x1;
    int k = 0;
    if (j == 1)
      k = 0x0 | 0x1;
    result.mediaDeviceType_ = this.mediaDeviceType_;
    if ((i & 0x2) == 2)
      k |= 2;
    result.userId_ = this.userId_;
    result.bitField0_ = k;
    return result;
  }

  public final CloseDeviceBuilder clear() {
    super.clear();
    this.mediaDeviceType_ = 0;
    // -2 and -3 are ~1 and ~2, clearing each field's bit after it is reset to 0.
    this.bitField0_ &= -2;
    this.userId_ = 0;
    this.bitField0_ &= -3;
    return this;
  }

  public final CloseDeviceBuilder clone() {
    // Copies through buildPartial and mergeFrom, so unset fields stay unset in the copy.
    return new CloseDeviceBuilder().mergeFrom(buildPartial());
  }

  public final UserDatasProto$CloseDeviceProto getDefaultInstanceForType() {
    return UserDatasProto$CloseDeviceProto.getDefaultInstance();
  }

  public final boolean isInitialized() {
    return ((this.bitField0_ & 0x1) == 1) && ((this.bitField0_ & 0x2) == 2);
  }

  public final CloseDeviceBuilder mergeFrom(UserDatasProto$CloseDeviceProto other) {
    // Merging the default instance would change nothing, so it returns at once.
    if (other == UserDatasProto$CloseDeviceProto.getDefaultInstance())
      return this;
    if (other.hasMediaDeviceType()) {
      // A present field in other always overwrites ours and marks it set.
      int j = other.getMediaDeviceType();
      this.bitField0_ |= 1;
      this.mediaDeviceType_ = j;
    }
    if (other.hasUserId()) {
      int i = other.getUserId();
      this.bitField0_ |= 2;
      this.userId_ = i;
    }
    return this;
  }

  public final CloseDeviceBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    UserDatasProto$CloseDeviceProto parsedMessage = null;
    try
    {
      parsedMessage = UserDatasProto$CloseDeviceProto.PARSER.parsePartialFrom(input, extensionRegistry);
    }
    catch (InvalidProtocolBufferException e)
    {
      // Whatever was parsed before the error is merged in finally, then the exception is rethrown.
      parsedMessage = (UserDatasProto$CloseDeviceProto)e.getUnfinishedMessage();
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
