/*
 * Builds a UserDatasProto$StrokeProto from four int values and two lists of
 * UserDatasProto$PointProto, one for pen points and one for eraser points. bitField0 uses bits 0x1
 * to 0x8 for presence of the int values, and 0x10 and 0x20 to record that a point list is a
 * mutable copy owned by the builder. Merging shares incoming lists when the builder's own is empty
 * and copies only before appending. buildMessage freezes owned lists before the message takes
 * them.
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
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$PointProto;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$StrokeProto;

public final class StrokeProtoBuilder
                       extends GeneratedMessageLite.Builder<UserDatasProto$StrokeProto, StrokeProtoBuilder>
                       implements StrokeProtoOrBuilder {
  private StrokeProtoBuilder() {}

  public static StrokeProtoBuilder newBuilder() {
    return new StrokeProtoBuilder();
  }

  @Override
  public StrokeProtoBuilder clone() {
    // Builds a message from the current state and merges it into a new builder with the same
    // values and point lists.
    return newBuilder().mergeFrom(buildMessage());
  }

  @Override
  public UserDatasProto$StrokeProto getDefaultInstanceForType() {
    return com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$StrokeProto.getDefaultInstance();
  }

  @Override
  public UserDatasProto$StrokeProto build() {
    UserDatasProto$StrokeProto result = buildMessage();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public StrokeProtoBuilder clear() {
    return resetFields();
  }

  private StrokeProtoBuilder resetFields() {
    // Both lists go back to the shared empty list with their ownership bits cleared, so later
    // merges never write into a list still held elsewhere.
    super.clear();
    strokeType_ = 0;
    bitField0 = (bitField0 & ~0x00000001);
    currentPageId_ = 0;
    bitField0 = (bitField0 & ~0x00000002);
    userId_ = 0;
    bitField0 = (bitField0 & ~0x00000004);
    penType_ = 0;
    bitField0 = (bitField0 & ~0x00000008);
    penPoint_ = java.util.Collections.emptyList();
    bitField0 = (bitField0 & ~0x00000010);
    eraserPoint_ = java.util.Collections.emptyList();
    bitField0 = (bitField0 & ~0x00000020);
    return this;
  }

  @Override
  public UserDatasProto$StrokeProto buildPartial() {
    return buildMessage();
  }

  private UserDatasProto$StrokeProto buildMessage() {
    UserDatasProto$StrokeProto result = new UserDatasProto$StrokeProto(this, null);
    int from_bitField0 = bitField0;
    // Only bits 0x1 to 0x8 are carried into the message; values are copied regardless, so an unset
    // penType still passes its stored value.
    int to_bitField0 = 0;
    if (((from_bitField0 & 0x00000001) == 0x00000001)) {
      to_bitField0 |= 0x00000001;
    }
    result.strokeType_ = strokeType_;
    if (((from_bitField0 & 0x00000002) == 0x00000002)) {
      to_bitField0 |= 0x00000002;
    }
    result.currentPageId_ = currentPageId_;
    if (((from_bitField0 & 0x00000004) == 0x00000004)) {
      to_bitField0 |= 0x00000004;
    }
    result.userId_ = userId_;
    if (((from_bitField0 & 0x00000008) == 0x00000008)) {
      to_bitField0 |= 0x00000008;
    }
    result.penType_ = penType_;
    // Freeze the point lists before handing them to the message.
    if (((bitField0 & 0x00000010) == 0x00000010)) {
      penPoint_ = java.util.Collections.unmodifiableList(penPoint_);
      // Clearing 0x10 after wrapping means the next merge with pen points copies the list again
      // instead of appending to one the message now holds.
      bitField0 = (bitField0 & ~0x00000010);
    }
    result.penPoint_ = penPoint_;
    if (((bitField0 & 0x00000020) == 0x00000020)) {
      eraserPoint_ = java.util.Collections.unmodifiableList(eraserPoint_);
      bitField0 = (bitField0 & ~0x00000020);
    }
    result.eraserPoint_ = eraserPoint_;
    result.bitField0_ = to_bitField0;
    return result;
  }

  @Override
  public boolean isInitialized() {
    // strokeType, currentPageId and userId must be set, but penType is not checked here; bitField0
    // = 0x7 passes this test, while 0x3, lacking userId, returns false.
    if (!(((bitField0 & 0x00000001) == 0x00000001)
           && ((bitField0 & 0x00000002) == 0x00000002)
           && ((bitField0 & 0x00000004) == 0x00000004))) {
      return false;
    }
    // Empty point lists pass; otherwise each point in both lists must report initialized.
    for (int i = 0; i < penPoint_.size(); i++) {
      if (!penPoint_.get(i).isInitialized()) {
        return false;
      }
    }
    for (int i = 0; i < eraserPoint_.size(); i++) {
      if (!eraserPoint_.get(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  private int strokeType_ ;

  @Override
  public StrokeProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return mergeFromStream(input, extensionRegistry);
  }

  private StrokeProtoBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    UserDatasProto$StrokeProto parsedMessage = null;
    try {
      parsedMessage = UserDatasProto$StrokeProto.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Fields parsed before the failure are still merged by the finally block, then the exception
      // is rethrown.
      parsedMessage = (UserDatasProto$StrokeProto) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public StrokeProtoBuilder mergeFrom(UserDatasProto$StrokeProto other) {
    // The default instance is skipped by reference; any other instance has each set value
    // overwrite the builder's and its point lists appended.
    if (other == com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$StrokeProto.getDefaultInstance()) return this;
    if (other.hasStrokeType()) {
      bitField0 |= 0x00000001;
      strokeType_ = other.getStrokeType();
    }
    if (other.hasCurrentPageId()) {
      bitField0 |= 0x00000002;
      currentPageId_ = other.getCurrentPageId();
    }
    if (other.hasUserId()) {
      bitField0 |= 0x00000004;
      userId_ = other.getUserId();
    }
    if (other.hasPenType()) {
      bitField0 |= 0x00000008;
      penType_ = other.getPenType();
    }
    if (!other.penPoint_.isEmpty()) {
      if (penPoint_.isEmpty()) {
        // An empty builder list adopts the incoming list by reference and clears 0x10, so the
        // shared list is never appended to directly.
        penPoint_ = other.penPoint_;
        bitField0 = (bitField0 & ~0x00000010);
      } else {
        // Copy into a mutable list before appending.
        if (!((bitField0 & 0x00000010) == 0x00000010)) {
          penPoint_ = new ArrayList<UserDatasProto$PointProto>(penPoint_);
          bitField0 |= 0x00000010;
        }
        // For example, 4 shared pen points plus 6 incoming ones: the 4 are copied into an
        // ArrayList, 0x10 is set, and the 6 are appended, giving 10 points.
        penPoint_.addAll(other.penPoint_);
      }
    }
    if (!other.eraserPoint_.isEmpty()) {
      if (eraserPoint_.isEmpty()) {
        // The eraser list follows the same share-or-copy rule as the pen list, using bit 0x20.
        eraserPoint_ = other.eraserPoint_;
        bitField0 = (bitField0 & ~0x00000020);
      } else {
        if (!((bitField0 & 0x00000020) == 0x00000020)) {
          eraserPoint_ = new ArrayList<UserDatasProto$PointProto>(eraserPoint_);
          bitField0 |= 0x00000020;
        }
        eraserPoint_.addAll(other.eraserPoint_);
      }
    }
    return this;
  }

  private int currentPageId_;

  private int userId_;

  private int penType_;

  private List<UserDatasProto$PointProto> penPoint_ = java.util.Collections.emptyList();

  private java.util.List<UserDatasProto$PointProto> eraserPoint_ = java.util.Collections.emptyList();

  // Bits 0x1-0x8: strokeType, currentPageId, userId, penType present;
  // 0x10 / 0x20: penPoint / eraserPoint list is a mutable copy.
  private int bitField0;
}
