/*
 * Builds a start-class message carrying a single long start time, tracked by one presence bit.
 * Merging a message or parsing a stream both go through mergeStartClass. build checks
 * initialization on the built message before returning it.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$StartClassProto;

public final class StartClassProtoBuilder extends GeneratedMessageLite.Builder<UserDatasProto$StartClassProto, StartClassProtoBuilder>
  implements StartClassProtoOrBuilder
{
  private int bitField0_;
  /**
   * Defaults to 0L, and it is marked present only through bit 0x1.
   */
  private long startTime_;

  private StartClassProtoBuilder() {}

  public static StartClassProtoBuilder newBuilder() {
    return new StartClassProtoBuilder();
  }

  /**
   * The mask -2 clears only bit 0x1, the sole presence flag.
   */
  private StartClassProtoBuilder resetState() {
    super.clear();
    this.startTime_ = 0L;
    this.bitField0_ &= -2;
    return this;
  }

  public StartClassProtoBuilder clear() {
    return resetState();
  }

  public StartClassProtoBuilder clone() {
    return new StartClassProtoBuilder().mergeStartClass(buildProto());
  }

  public UserDatasProto$StartClassProto getDefaultInstanceForType() {
    return UserDatasProto$StartClassProto.getDefaultInstance();
  }

  public UserDatasProto$StartClassProto build() {
    UserDatasProto$StartClassProto result = buildProto();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public UserDatasProto$StartClassProto buildPartial() {
    return buildProto();
  }

  private UserDatasProto$StartClassProto buildProto() {
    UserDatasProto$StartClassProto result = new UserDatasProto$StartClassProto(this, null);
    int from_bitField0_ = this.bitField0_;
    int to_bitField0_ = 0;
    if ((from_bitField0_ & 0x1) == 1) {
      to_bitField0_ |= 1;
    }
    result.startTime_ = this.startTime_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public StartClassProtoBuilder mergeFrom(UserDatasProto$StartClassProto other) {
    return mergeStartClass(other);
  }

  /**
   * Copies startTime only when other has it set, so an unset field never erases a local value.
   */
  public StartClassProtoBuilder mergeStartClass(UserDatasProto$StartClassProto other) {
    if (other == UserDatasProto$StartClassProto.getDefaultInstance()) {
      return this;
    }
    if (other.hasStartTime()) {
      this.bitField0_ |= 1;
      this.startTime_ = other.getStartTime();
    }
    return this;
  }

  /**
   * No field is required here, so the builder reports initialized in any state.
   */
  public boolean isInitialized() {
    return true;
  }

  /**
   * Whatever was parsed before a protocol error is still merged before the exception propagates.
   */
  public StartClassProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    UserDatasProto$StartClassProto parsedStartClass = null;
    try {
      parsedStartClass = UserDatasProto$StartClassProto.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Keep what was parsed before the failure.
      parsedStartClass = (UserDatasProto$StartClassProto)e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedStartClass != null) {
        mergeStartClass(parsedStartClass);
      }
    }
    return this;
  }
}
