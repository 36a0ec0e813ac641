/*
 * Collects three int values for a stop-receive message, each paired with a presence bit in
 * bitField0, and turns them into a UserDatasProto$StopReceiveProto. Input comes through mergeFrom,
 * either from another message or from a CodedInputStream that is parsed into a message and then
 * merged. buildMessage is the one path that copies state out: build adds a completeness check,
 * while buildPartial and clone do not.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$StopReceiveProto;

public final class StopReceiveProtoBuilder
                       extends GeneratedMessageLite.Builder<UserDatasProto$StopReceiveProto, StopReceiveProtoBuilder>
                       implements StopReceiveProtoOrBuilder {
  private StopReceiveProtoBuilder() {}

  public static StopReceiveProtoBuilder newBuilder() {
    return new StopReceiveProtoBuilder();
  }

  @Override
  public StopReceiveProtoBuilder clone() {
    // Snapshots the current state into a message and merges it into a new builder, so the copy
    // carries the same values and presence bits.
    return newBuilder().mergeFrom(buildMessage());
  }

  @Override
  public UserDatasProto$StopReceiveProto getDefaultInstanceForType() {
    return com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$StopReceiveProto.getDefaultInstance();
  }

  @Override
  public UserDatasProto$StopReceiveProto build() {
    UserDatasProto$StopReceiveProto result = buildMessage();
    // Checks the built message, whose presence bits mirror the builder's; an incomplete one
    // becomes an exception from newUninitializedMessageException instead of being returned.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public StopReceiveProtoBuilder clear() {
    return resetFields();
  }

  private StopReceiveProtoBuilder resetFields() {
    // Each value is zeroed together with its presence bit, so after clearing isInitialized returns
    // false.
    super.clear();
    mediaType_ = 0;
    bitField0 = (bitField0 & ~0x00000001);
    userId_ = 0;
    bitField0 = (bitField0 & ~0x00000002);
    targetUserId_ = 0;
    bitField0 = (bitField0 & ~0x00000004);
    return this;
  }

  @Override
  public UserDatasProto$StopReceiveProto buildPartial() {
    return buildMessage();
  }

  private UserDatasProto$StopReceiveProto buildMessage() {
    UserDatasProto$StopReceiveProto result = new UserDatasProto$StopReceiveProto(this, null);
    // Presence bits are copied one by one while values are copied unconditionally; with bitField0
    // = 0x5 the message marks mediaType and targetUserId present and holds userId's value without
    // marking it.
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
    if (((from_bitField0 & 0x00000004) == 0x00000004)) {
      to_bitField0 |= 0x00000004;
    }
    result.targetUserId_ = targetUserId_;
    result.bitField0_ = to_bitField0;
    return result;
  }

  @Override
  public boolean isInitialized() {
    // True only when bitField0 & 0x7 equals 0x7; for example 0x6, with mediaType unset, gives
    // false.
    return ((bitField0 & 0x00000001) == 0x00000001)
           && ((bitField0 & 0x00000002) == 0x00000002)
           && ((bitField0 & 0x00000004) == 0x00000004);
  }

  private int mediaType_ ;

  @Override
  public StopReceiveProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return mergeFromStream(input, extensionRegistry);
  }

  private StopReceiveProtoBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    UserDatasProto$StopReceiveProto parsedMessage = null;
    try {
      // Partial parsing does not reject missing fields, so they surface only later, when build is
      // called.
      parsedMessage = UserDatasProto$StopReceiveProto.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a parse error the fields read so far are still kept, since the finally block merges
      // them before the exception propagates.
      parsedMessage = (UserDatasProto$StopReceiveProto) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public StopReceiveProtoBuilder mergeFrom(UserDatasProto$StopReceiveProto other) {
    if (other == com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$StopReceiveProto.getDefaultInstance()) return this;
    // Only fields the other message marks present are taken; each overwrites the builder's value
    // and sets its bit, and absent ones leave the builder unchanged.
    if (other.hasMediaType()) {
      bitField0 |= 0x00000001;
      mediaType_ = other.getMediaType();
    }
    if (other.hasUserId()) {
      bitField0 |= 0x00000002;
      userId_ = other.getUserId();
    }
    if (other.hasTargetUserId()) {
      bitField0 |= 0x00000004;
      targetUserId_ = other.getTargetUserId();
    }
    return this;
  }

  private int userId_;

  private int targetUserId_;

  // Presence bits: 0x1 mediaType, 0x2 userId, 0x4 targetUserId.
  private int bitField0;
}
