/*
 * Assembles a room snapshot from a room info, a keynote info and a repeated list of stroke
 * entries, then yields the immutable snapshot message. mergeRoomSnapshot is the single entry point
 * for data: it is used directly, by mergeFrom with a message, and by mergeFrom after parsing a
 * stream. buildProto hands the current values to a new message. The two nested messages are merged
 * with existing non-default values rather than replacing them. The stroke list is shared until it
 * must grow and then copied, and buildProto freezes any private copy.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$KeynoteInfoProto;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$RoomInfoProto;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$RoomSnapshotProto;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$StrokeInfoProto;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RoomSnapshotBuilder extends GeneratedMessageLite.Builder
    implements RoomSnapshotOrBuilder {
  /**
   * Starts both nested fields at their default instances and the strokes at an empty list, so
   * isInitialized and buildProto work before any merge.
   */
  private RoomSnapshotBuilder() {
    roomInfo_ =
        UserDatasProto$RoomInfoProto.getDefaultInstance();
    keynoteInfo_ =
        UserDatasProto$KeynoteInfoProto
            .getDefaultInstance();
    strokeInfo_ = Collections.emptyList();
  }

  public static RoomSnapshotBuilder create() {
    return new RoomSnapshotBuilder();
  }

  // 0x4 marks strokeInfo_ as a private mutable copy; the other bits mark set fields.
  private int presenceBits;

  private UserDatasProto$RoomInfoProto roomInfo_;

  private UserDatasProto$KeynoteInfoProto keynoteInfo_;

  private List<UserDatasProto$StrokeInfoProto>
      strokeInfo_;

  /**
   * Restores the just-created state; clearing 0x4 lets the next merge share an incoming stroke
   * list again.
   */
  private RoomSnapshotBuilder clearFields() {
    super.clear();
    roomInfo_ =
        UserDatasProto$RoomInfoProto.getDefaultInstance();
    presenceBits &= ~0x00000001;
    keynoteInfo_ =
        UserDatasProto$KeynoteInfoProto
            .getDefaultInstance();
    presenceBits &= ~0x00000002;
    strokeInfo_ = Collections.emptyList();
    presenceBits &= ~0x00000004;
    return this;
  }

  @Override
  public final RoomSnapshotBuilder clear() {
    return clearFields();
  }

  @Override
  public final RoomSnapshotBuilder clone() {
    return copy();
  }

  /**
   * buildProto here freezes any private stroke copy, so the clone and this builder may share one
   * read-only list, and each copies before appending.
   */
  private RoomSnapshotBuilder copy() {
    return new RoomSnapshotBuilder().mergeRoomSnapshot(buildProto());
  }

  @Override
  public final UserDatasProto$RoomSnapshotProto
      getDefaultInstanceForType() {
    return UserDatasProto$RoomSnapshotProto
        .getDefaultInstance();
  }

  @Override
  public final UserDatasProto$RoomSnapshotProto build() {
    UserDatasProto$RoomSnapshotProto result = buildProto();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Room and keynote bits carry over in the same positions. The stroke flag is not a presence bit
   * and is never written to the result.
   */
  private UserDatasProto$RoomSnapshotProto buildProto() {
    UserDatasProto$RoomSnapshotProto result = new UserDatasProto$RoomSnapshotProto(this, null);
    int resultBits = 0;
    if ((presenceBits & 0x00000001) == 0x00000001) {
      resultBits |= 0x00000001;
    }
    result.roomInfo_ = roomInfo_;
    if ((presenceBits & 0x00000002) == 0x00000002) {
      resultBits |= 0x00000002;
    }
    result.keynoteInfo_ = keynoteInfo_;
    if ((presenceBits & 0x00000004) == 0x00000004) {
      // After this the message holds a read-only view, and this builder must copy the list before
      // its next append.
      strokeInfo_ = Collections.unmodifiableList(strokeInfo_);
      presenceBits = (presenceBits & ~0x00000004);
    }
    result.strokeInfo_ = strokeInfo_;
    result.bitField0_ = resultBits;
    return result;
  }

  public final RoomSnapshotBuilder mergeRoomSnapshot(
      UserDatasProto$RoomSnapshotProto other) {
    if (other
        == UserDatasProto$RoomSnapshotProto
            .getDefaultInstance()) {
      return this;
    }
    if (other.hasRoomInfo()) {
      UserDatasProto$RoomInfoProto value = other.getRoomInfo();
      // An already-set, non-default room info is combined with the incoming one through newBuilder
      // and mergeRoomInfo. Unset or default values are simply replaced.
      if (((presenceBits & 0x00000001) == 0x00000001)
          && roomInfo_
              != UserDatasProto$RoomInfoProto
                  .getDefaultInstance()) {
        roomInfo_ =
            UserDatasProto$RoomInfoProto.newBuilder(
                    roomInfo_)
                .mergeRoomInfo(value)
                .buildProto();
      } else {
        roomInfo_ = value;
      }
      presenceBits |= 0x00000001;
    }
    if (other.hasKeynoteInfo()) {
      UserDatasProto$KeynoteInfoProto value = other.getKeynoteInfo();
      if (((presenceBits & 0x00000002) == 0x00000002)
          && keynoteInfo_
              != UserDatasProto$KeynoteInfoProto
                  .getDefaultInstance()) {
        keynoteInfo_ =
            UserDatasProto$KeynoteInfoProto.newBuilder(
                    keynoteInfo_)
                .mergeKeynoteInfo(value)
                .buildImpl();
      } else {
        keynoteInfo_ = value;
      }
      presenceBits |= 0x00000002;
    }
    // Incoming strokes are appended after existing ones, never replacing them; an empty incoming
    // list changes nothing.
    if (!other.strokeInfo_.isEmpty()) {
      if (strokeInfo_.isEmpty()) {
        strokeInfo_ = other.strokeInfo_;
        presenceBits = (presenceBits & ~0x00000004);
      } else {
        if ((presenceBits & 0x00000004) != 0x00000004) {
          // The first append after sharing or freezing copies the list; later appends reuse that
          // copy while the flag stays set.
          strokeInfo_ = new ArrayList<>(strokeInfo_);
          presenceBits |= 0x00000004;
        }
        strokeInfo_.addAll(other.strokeInfo_);
      }
    }
    return this;
  }

  @Override
  public final boolean isInitialized() {
    // Nested messages are checked only when supplied, but every stroke entry must be complete. A
    // snapshot with nothing set passes.
    if ((presenceBits & 0x00000001) == 0x00000001) {
      if (!roomInfo_.isInitialized()) {

        return false;
      }
    }
    if ((presenceBits & 0x00000002) == 0x00000002) {
      if (!keynoteInfo_.isInitialized()) {

        return false;
      }
    }
    for (int i = 0; i < strokeInfo_.size(); i++) {
      if (!strokeInfo_.get(i).isInitialized()) {

        return false;
      }
    }
    return true;
  }

  @Override
  public final RoomSnapshotBuilder mergeFrom(GeneratedMessageLite other) {
    return mergeRoomSnapshot(
        (UserDatasProto$RoomSnapshotProto) other);
  }

  @Override
  public final GeneratedMessageLite buildPartial() {
    return buildProto();
  }

  @Override
  public final RoomSnapshotBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // Stays null if a non-protocol IOException escapes the parser, so the finally block skips the
    // merge.
    UserDatasProto$RoomSnapshotProto parsedPartialMessage = null;
    try {
      parsedPartialMessage =
          UserDatasProto$RoomSnapshotProto.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Keep whatever was read before the failure.
      parsedPartialMessage = (UserDatasProto$RoomSnapshotProto) e.getUnfinishedMessage();
      // Propagates the parse error only after the finally block has merged whatever was read.
      throw e;
    } finally {
      if (parsedPartialMessage != null) {
        mergeRoomSnapshot(parsedPartialMessage);
      }
    }
    return this;
  }
}
