/*
 * Accumulates a send-message request of user id, nickname, content, request id, message id and
 * user role before producing an immutable message. State enters by merging messages or parsing a
 * stream through mergeSendMessage. Each field pairs with one bit in bitField0_ that records
 * whether it was set. build refuses a message that is not initialized, and buildPartial returns it
 * unchecked.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$SendMessageProto;

public final class SendMessageProtoBuilder extends GeneratedMessageLite.Builder<UserDatasProto$SendMessageProto, SendMessageProtoBuilder>
  implements SendMessageProtoOrBuilder
{
  /**
   * Bits: 0x1 userId, 0x2 nickname, 0x4 content, 0x8 requestId, 0x10 messageId, 0x20 userRole.
   */
  private int bitField0_;
  private int userId_;
  private Object nickname_ = "";
  private Object content_ = "";
  private int requestId_;
  private int messageId_;
  private int userRole_;

  private SendMessageProtoBuilder() {}

  public static SendMessageProtoBuilder newBuilder() {
    return new SendMessageProtoBuilder();
  }

  /**
   * Clears each field and its bit with the complement masks (-2 clears 0x1, -33 clears 0x20).
   */
  private SendMessageProtoBuilder resetState() {
    super.clear();
    this.userId_ = 0;
    this.bitField0_ &= -2;
    this.nickname_ = "";
    this.bitField0_ &= -3;
    this.content_ = "";
    this.bitField0_ &= -5;
    this.requestId_ = 0;
    this.bitField0_ &= -9;
    this.messageId_ = 0;
    this.bitField0_ &= -17;
    this.userRole_ = 0;
    this.bitField0_ &= -33;
    return this;
  }

  public SendMessageProtoBuilder clear() {
    return resetState();
  }

  /**
   * Snapshots the current state into a message and replays it into a fresh builder, so later
   * changes to either do not affect the other.
   */
  public SendMessageProtoBuilder clone() {
    return new SendMessageProtoBuilder().mergeSendMessage(buildProto());
  }

  public UserDatasProto$SendMessageProto getDefaultInstanceForType() {
    return UserDatasProto$SendMessageProto.getDefaultInstance();
  }

  public UserDatasProto$SendMessageProto build() {
    UserDatasProto$SendMessageProto result = buildProto();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public UserDatasProto$SendMessageProto buildPartial() {
    return buildProto();
  }

  /**
   * Builder and message bits line up one to one here because there are no repeated fields. Values
   * are copied even when unset, so an unset field carries its default.
   */
  private UserDatasProto$SendMessageProto buildProto() {
    UserDatasProto$SendMessageProto result = new UserDatasProto$SendMessageProto(this, null);
    int from_bitField0_ = this.bitField0_;
    int to_bitField0_ = 0;
    if ((from_bitField0_ & 0x1) == 1) {
      to_bitField0_ |= 1;
    }
    result.userId_ = this.userId_;
    if ((from_bitField0_ & 0x2) == 2) {
      to_bitField0_ |= 2;
    }
    result.nickname_ = this.nickname_;
    if ((from_bitField0_ & 0x4) == 4) {
      to_bitField0_ |= 4;
    }
    result.content_ = this.content_;
    if ((from_bitField0_ & 0x8) == 8) {
      to_bitField0_ |= 8;
    }
    result.requestId_ = this.requestId_;
    if ((from_bitField0_ & 0x10) == 16) {
      to_bitField0_ |= 16;
    }
    result.messageId_ = this.messageId_;
    if ((from_bitField0_ & 0x20) == 32) {
      to_bitField0_ |= 32;
    }
    result.userRole_ = this.userRole_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public SendMessageProtoBuilder mergeFrom(UserDatasProto$SendMessageProto other) {
    return mergeSendMessage(other);
  }

  /**
   * Fields set in other overwrite local ones and unset ones leave local values alone. Merging the
   * default instance returns immediately.
   */
  public SendMessageProtoBuilder mergeSendMessage(UserDatasProto$SendMessageProto other) {
    if (other == UserDatasProto$SendMessageProto.getDefaultInstance()) {
      return this;
    }
    if (other.hasUserId()) {
      this.bitField0_ |= 1;
      this.userId_ = other.getUserId();
    }
    if (other.hasNickname()) {
      this.bitField0_ |= 2;
      this.nickname_ = other.nickname_;
    }
    if (other.hasContent()) {
      this.bitField0_ |= 4;
      this.content_ = other.content_;
    }
    if (other.hasRequestId()) {
      this.bitField0_ |= 8;
      this.requestId_ = other.getRequestId();
    }
    if (other.hasMessageId()) {
      this.bitField0_ |= 16;
      this.messageId_ = other.getMessageId();
    }
    if (other.hasUserRole()) {
      this.bitField0_ |= 32;
      this.userRole_ = other.getUserRole();
    }
    return this;
  }

  /**
   * Only content (bit 0x4) is required. A builder holding a user id but no content reports false.
   */
  public boolean isInitialized() {
    if (((this.bitField0_ & 0x4) == 4)) {
      return true;
    }

    return false;
  }

  /**
   * Partial input is merged before the parse error propagates, so the builder may hold some fields
   * after a failed parse.
   */
  public SendMessageProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    UserDatasProto$SendMessageProto parsedSendMessage = null;
    try {
      parsedSendMessage = UserDatasProto$SendMessageProto.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Keep what was parsed before the failure.
      parsedSendMessage = (UserDatasProto$SendMessageProto)e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedSendMessage != null) {
        mergeSendMessage(parsedSendMessage);
      }
    }
    return this;
  }
}
