/*
 * Accumulates the reply to a sent message, holding request id, result code and message id, and
 * turns it into an immutable message. Merging messages or parsing a stream both route through
 * mergeResult. bitField0_ records which of the three ints were set, and that record travels
 * unchanged into the built message.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$SendMessageResultProto;

public final class SendMessageResultProtoBuilder extends GeneratedMessageLite.Builder<UserDatasProto$SendMessageResultProto, SendMessageResultProtoBuilder>
  implements SendMessageResultProtoOrBuilder
{
  /**
   * Bits: 0x1 requestId, 0x2 result, 0x4 messageId.
   */
  private int bitField0_;
  private int requestId_;
  private int result_;
  private int messageId_;

  private SendMessageResultProtoBuilder() {}

  public static SendMessageResultProtoBuilder newBuilder() {
    return new SendMessageResultProtoBuilder();
  }

  private SendMessageResultProtoBuilder resetState() {
    super.clear();
    this.requestId_ = 0;
    this.bitField0_ &= -2;
    this.result_ = 0;
    this.bitField0_ &= -3;
    this.messageId_ = 0;
    this.bitField0_ &= -5;
    return this;
  }

  public SendMessageResultProtoBuilder clear() {
    return resetState();
  }

  /**
   * Round-trips through a built message so the copy shares no state with this builder.
   */
  public SendMessageResultProtoBuilder clone() {
    return new SendMessageResultProtoBuilder().mergeResult(buildProto());
  }

  public UserDatasProto$SendMessageResultProto getDefaultInstanceForType() {
    return UserDatasProto$SendMessageResultProto.getDefaultInstance();
  }

  public UserDatasProto$SendMessageResultProto build() {
    UserDatasProto$SendMessageResultProto result = buildProto();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public UserDatasProto$SendMessageResultProto buildPartial() {
    return buildProto();
  }

  /**
   * Bits copy straight across, so a builder with requestId and messageId set (0x5) yields a
   * message with flags 0x5.
   */
  private UserDatasProto$SendMessageResultProto buildProto() {
    UserDatasProto$SendMessageResultProto result = new UserDatasProto$SendMessageResultProto(this, null);
    int from_bitField0_ = this.bitField0_;
    int to_bitField0_ = 0;
    if ((from_bitField0_ & 0x1) == 1) {
      to_bitField0_ |= 1;
    }
    result.requestId_ = this.requestId_;
    if ((from_bitField0_ & 0x2) == 2) {
      to_bitField0_ |= 2;
    }
    result.result_ = this.result_;
    if ((from_bitField0_ & 0x4) == 4) {
      to_bitField0_ |= 4;
    }
    result.messageId_ = this.messageId_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public SendMessageResultProtoBuilder mergeFrom(UserDatasProto$SendMessageResultProto other) {
    return mergeResult(other);
  }

  /**
   * Later merges win for each field they set. The default instance is skipped by identity.
   */
  public SendMessageResultProtoBuilder mergeResult(UserDatasProto$SendMessageResultProto other) {
    if (other == UserDatasProto$SendMessageResultProto.getDefaultInstance()) {
      return this;
    }
    if (other.hasRequestId()) {
      this.bitField0_ |= 1;
      this.requestId_ = other.getRequestId();
    }
    if (other.hasResult()) {
      this.bitField0_ |= 2;
      this.result_ = other.getResult();
    }
    if (other.hasMessageId()) {
      this.bitField0_ |= 4;
      this.messageId_ = other.getMessageId();
    }
    return this;
  }

  /**
   * Both requestId and result must be set (bits 0x1 and 0x2). messageId is optional.
   */
  public boolean isInitialized() {
    if ((((this.bitField0_ & 0x1) == 1) && ((this.bitField0_ & 0x2) == 2))) {
      return true;
    }

    return false;
  }

  /**
   * On a protocol error the partially read reply is merged first, then the exception is rethrown.
   */
  public SendMessageResultProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    UserDatasProto$SendMessageResultProto parsedResult = null;
    try {
      parsedResult = UserDatasProto$SendMessageResultProto.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Keep what was parsed before the failure.
      parsedResult = (UserDatasProto$SendMessageResultProto)e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedResult != null) {
        mergeResult(parsedResult);
      }
    }
    return this;
  }
}
