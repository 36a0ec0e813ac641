/*
 * Collects two int values for a stop-send message, each with a presence bit in bitField0, and
 * produces a UserDatasProto$StopSendProto. Values come in through mergeFrom, from another message
 * or from a stream parsed into one. buildMessage copies them out, and build additionally refuses a
 * result missing either field.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$StopSendProto;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class StopSendProtoBuilder
                       extends GeneratedMessageLite.Builder<UserDatasProto$StopSendProto, StopSendProtoBuilder>
                       implements StopSendProtoOrBuilder {
  private StopSendProtoBuilder() {}

  public static StopSendProtoBuilder newBuilder() {
    return new StopSendProtoBuilder();
  }

  @Override
  public StopSendProtoBuilder clone() {
    // Round-trips through a freshly built message, giving a new builder with the same values and
    // bits.
    return newBuilder().mergeFrom(buildMessage());
  }

  @Override
  public UserDatasProto$StopSendProto getDefaultInstanceForType() {
    return UserDatasProto$StopSendProto.getDefaultInstance();
  }

  @Override
  public UserDatasProto$StopSendProto build() {
    UserDatasProto$StopSendProto result = buildMessage();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public StopSendProtoBuilder clear() {
    return resetFields();
  }

  private StopSendProtoBuilder resetFields() {
    super.clear();
    mediaType_ = 0;
    // Bits are cleared alongside the zeroed values, so a cleared builder reports neither field
    // present.
    bitField0 = (bitField0 & ~0x00000001);
    userId_ = 0;
    bitField0 = (bitField0 & ~0x00000002);
    return this;
  }

  @Override
  public UserDatasProto$StopSendProto buildPartial() {
    return buildMessage();
  }

  private UserDatasProto$StopSendProto buildMessage() {
    UserDatasProto$StopSendProto result = new UserDatasProto$StopSendProto(this, null);
    // Values are copied even when unset; only the rebuilt bits mark presence, so bitField0 = 0x2
    // yields a message with userId present and mediaType not.
    int from_bitField0 = bitField0;
    int to_bitField0 = 0;
    if (((from_bitField0 & 0x00000001) == 0x00000001)) {
      to_bitField0 |= 0x00000001;
    }
    result.mediaType_ = mediaType_;
    if (((from_bitField0 & 0x00000002) == 0x00000002)) {
      to_bitField0 |= 0x00000002;
    }
    result.userId_ = userId_;
    result.bitField0_ = to_bitField0;
    return result;
  }

  @Override
  public boolean isInitialized() {
    // Requires both bits, that is bitField0 & 0x3 == 0x3; 0x1 alone returns false.
    return ((bitField0 & 0x00000001) == 0x00000001)
           && ((bitField0 & 0x00000002) == 0x00000002);
  }

  private int mediaType_ ;

  @Override
  public StopSendProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return mergeFromStream(input, extensionRegistry);
  }

  private StopSendProtoBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    UserDatasProto$StopSendProto parsedMessage = null;
    try {
      parsedMessage = UserDatasProto$StopSendProto.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // The partly parsed message is merged in the finally block before the exception is rethrown,
      // so input read before the error is not lost.
      parsedMessage = (UserDatasProto$StopSendProto) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public StopSendProtoBuilder mergeFrom(UserDatasProto$StopSendProto other) {
    // Identity check against the default instance; merging the default message changes nothing.
    if (other == UserDatasProto$StopSendProto.getDefaultInstance()) return this;
    if (other.hasMediaType()) {
      bitField0 |= 0x00000001;
      mediaType_ = other.getMediaType();
    }
    if (other.hasUserId()) {
      bitField0 |= 0x00000002;
      userId_ = other.getUserId();
    }
    return this;
  }

  private int userId_;

  // Presence bits: 0x1 mediaType, 0x2 userId.
  private int bitField0;
}
