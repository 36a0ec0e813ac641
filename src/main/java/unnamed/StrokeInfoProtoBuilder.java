/*
 * Builds a UserDatasProto$StrokeInfoProto from a page id and a list of UserDatasProto$StrokeProto
 * entries. Bit 0x1 of bitField0 marks the page id as set, while bit 0x2 marks whether stroke_ is a
 * mutable list the builder owns. mergeFrom shares another message's list when it can and copies it
 * only before appending. buildMessage freezes an owned list and hands it to the message.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$StrokeInfoProto;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$StrokeProto;

public final class StrokeInfoProtoBuilder
                       extends GeneratedMessageLite.Builder<UserDatasProto$StrokeInfoProto, StrokeInfoProtoBuilder>
                       implements StrokeInfoProtoOrBuilder {
  private StrokeInfoProtoBuilder() {}

  public static StrokeInfoProtoBuilder newBuilder() {
    return new StrokeInfoProtoBuilder();
  }

  @Override
  public StrokeInfoProtoBuilder clone() {
    return newBuilder().mergeFrom(buildMessage());
  }

  @Override
  public UserDatasProto$StrokeInfoProto getDefaultInstanceForType() {
    return com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$StrokeInfoProto.getDefaultInstance();
  }

  @Override
  public UserDatasProto$StrokeInfoProto build() {
    UserDatasProto$StrokeInfoProto result = buildMessage();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public StrokeInfoProtoBuilder clear() {
    return resetFields();
  }

  private StrokeInfoProtoBuilder resetFields() {
    // Resetting to the shared empty list and clearing 0x2 means the next append must copy first.
    super.clear();
    pageId_ = 0;
    bitField0 = (bitField0 & ~0x00000001);
    stroke_ = java.util.Collections.emptyList();
    bitField0 = (bitField0 & ~0x00000002);
    return this;
  }

  @Override
  public UserDatasProto$StrokeInfoProto buildPartial() {
    return buildMessage();
  }

  private UserDatasProto$StrokeInfoProto buildMessage() {
    UserDatasProto$StrokeInfoProto result = new UserDatasProto$StrokeInfoProto(this, null);
    int from_bitField0 = bitField0;
    int to_bitField0 = 0;
    if (((from_bitField0 & 0x00000001) == 0x00000001)) {
      to_bitField0 |= 0x00000001;
    }
    result.pageId_ = pageId_;
    // Freeze the list before handing it to the message.
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      stroke_ = java.util.Collections.unmodifiableList(stroke_);
      // Dropping bit 0x2 marks the list as no longer owned, so a later merge copies it rather than
      // appending to the list the message holds.
      bitField0 = (bitField0 & ~0x00000002);
    }
    result.stroke_ = stroke_;
    // Only the pageId bit reaches the message; bit 0x2 is builder bookkeeping, not presence.
    result.bitField0_ = to_bitField0;
    return result;
  }

  @Override
  public boolean isInitialized() {
    // pageId is required, and an unset one fails immediately.
    if (!((bitField0 & 0x00000001) == 0x00000001)) {
      return false;
    }
    // An empty stroke list passes; otherwise every stroke must itself report initialized.
    for (int i = 0; i < stroke_.size(); i++) {
      if (!stroke_.get(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  private int pageId_ ;
  private List<UserDatasProto$StrokeProto> stroke_ = java.util.Collections.emptyList();

  @Override
  public StrokeInfoProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return mergeFromStream(input, extensionRegistry);
  }

  private StrokeInfoProtoBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    UserDatasProto$StrokeInfoProto parsedMessage = null;
    try {
      parsedMessage = UserDatasProto$StrokeInfoProto.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Whatever was read before the error is merged by the finally block, then the exception
      // propagates.
      parsedMessage = (UserDatasProto$StrokeInfoProto) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public StrokeInfoProtoBuilder mergeFrom(UserDatasProto$StrokeInfoProto other) {
    if (other == com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$StrokeInfoProto.getDefaultInstance()) return this;
    if (other.hasPageId()) {
      bitField0 |= 0x00000001;
      pageId_ = other.getPageId();
    }
    if (!other.stroke_.isEmpty()) {
      // An empty builder list simply adopts the other message's list by reference; clearing bit
      // 0x2 keeps that shared list from ever being appended to.
      if (stroke_.isEmpty()) {
        stroke_ = other.stroke_;
        bitField0 = (bitField0 & ~0x00000002);
      } else {
        // Copy into a mutable list before appending.
        if (!((bitField0 & 0x00000002) == 0x00000002)) {
          stroke_ = new ArrayList<UserDatasProto$StrokeProto>(stroke_);
          bitField0 |= 0x00000002;
        }
        // For example, holding 2 shared strokes and merging 3 more: the 2 are copied into an
        // ArrayList, bit 0x2 is set, and the 3 are appended, giving 5.
        stroke_.addAll(other.stroke_);
      }
    }
    return this;
  }

  // Bits: 0x1 pageId present, 0x2 stroke list is a mutable copy.
  private int bitField0;
}
