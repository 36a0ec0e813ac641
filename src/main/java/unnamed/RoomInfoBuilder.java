/*
 * Collects room details and turns them into an immutable room message: a membership, a repeated
 * list of exercise statistics, start and end times, and two teacher video flags. Data enters
 * through mergeRoomInfo, either directly or after mergeFrom parses a stream, and leaves through
 * buildProto, which build and buildPartial both use. The exercise list is shared with merged
 * messages until it must grow, then copied into a private ArrayList. buildProto freezes that copy,
 * so the builder and a built message never hold the same mutable list. presenceBits carries both
 * field presence and that copy state, which shifts its bit layout relative to the message.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$ExerciseStatisticsProto;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$MembershipProto;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$RoomInfoProto;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RoomInfoBuilder extends GeneratedMessageLite.Builder
        implements RoomInfoOrBuilder {

    public static RoomInfoBuilder create() {
        return new RoomInfoBuilder();
    }

    /**
     * Uses the default membership and an empty immutable list, so merges and builds never meet
     * null.
     */
    private RoomInfoBuilder() {
        membership_ = UserDatasProto$MembershipProto.getDefaultInstance();
        exerciseStatistics_ = Collections.emptyList();
    }

    // 0x2 marks exerciseStatistics_ as a private mutable copy; the other bits mark set fields.
    private int presenceBits;

    private UserDatasProto$MembershipProto membership_;

    private List<UserDatasProto$ExerciseStatisticsProto> exerciseStatistics_;

    private long startTime_ ;

    private long endTime_ ;

    private boolean teacherCameraAvailable_ ;

    private boolean teacherVideoSending_ ;

    @Override
    public final RoomInfoBuilder clear() {
        return clearFields();
    }

    /**
     * Also resets the list to an empty one and clears its copy flag, so the next merge may adopt
     * another message's list without copying.
     */
    private RoomInfoBuilder clearFields() {
        super.clear();
        membership_ = UserDatasProto$MembershipProto.getDefaultInstance();
        presenceBits = (presenceBits & ~0x00000001);
        exerciseStatistics_ = Collections.emptyList();
        presenceBits = (presenceBits & ~0x00000002);
        startTime_ = 0L;
        presenceBits = (presenceBits & ~0x00000004);
        endTime_ = 0L;
        presenceBits = (presenceBits & ~0x00000008);
        teacherCameraAvailable_ = false;
        presenceBits = (presenceBits & ~0x00000010);
        teacherVideoSending_ = false;
        presenceBits = (presenceBits & ~0x00000020);
        return this;
    }

    @Override
    public final RoomInfoBuilder clone() {
      return copy();
    }

    /**
     * Calling buildProto here freezes this builder's list and clears its copy flag, so the clone
     * and the original may share one unmodifiable list. Whichever one appends next copies first.
     */
    private RoomInfoBuilder copy() {
      return new RoomInfoBuilder().mergeRoomInfo(buildProto());
    }

    @Override
    public final UserDatasProto$RoomInfoProto getDefaultInstanceForType() {
      return UserDatasProto$RoomInfoProto.getDefaultInstance();
    }

    @Override
    public final UserDatasProto$RoomInfoProto build() {
      UserDatasProto$RoomInfoProto result = buildProto();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
  }

    /**
     * Builder bits after 0x2 shift down one place in the result, because 0x2 is the list copy flag
     * and has no counterpart. So startTime 0x4 becomes 0x2, endTime 0x8 becomes 0x4, and
     * teacherVideoSending 0x20 becomes 0x10.
     */
    public final UserDatasProto$RoomInfoProto buildProto() {
        UserDatasProto$RoomInfoProto result = new UserDatasProto$RoomInfoProto(this, null);
        int resultBits = 0;
        if ((presenceBits & 0x00000001) == 0x00000001) {
            resultBits |= 0x00000001;
        }
        result.membership_ = membership_;
        if ((presenceBits & 0x00000002) == 0x00000002) {
            // Wrapping the private copy makes it read-only for the message, and clearing the flag
            // forces a later merge to copy again before appending.
            exerciseStatistics_ = Collections.unmodifiableList(exerciseStatistics_);
            presenceBits = (presenceBits & ~0x00000002);
        }
        result.exerciseStatistics_ = exerciseStatistics_;
        if ((presenceBits & 0x00000004) == 0x00000004) {
            resultBits |= 0x00000002;
        }
        result.startTime_ = startTime_;
        if ((presenceBits & 0x00000008) == 0x00000008) {
            resultBits |= 0x00000004;
        }
        result.endTime_ = endTime_;
        if ((presenceBits & 0x00000010) == 0x00000010) {
            resultBits |= 0x00000008;
        }
        result.teacherCameraAvailable_ = teacherCameraAvailable_;
        if ((presenceBits & 0x00000020) == 0x00000020) {
            resultBits |= 0x00000010;
        }
        result.teacherVideoSending_ = teacherVideoSending_;
        result.bitField0_ = resultBits;
        return result;
    }

    public final RoomInfoBuilder mergeRoomInfo(UserDatasProto$RoomInfoProto other) {
      if (other == UserDatasProto$RoomInfoProto.getDefaultInstance()) {
        return this;
      }
      if (other.hasMembership()) {
        UserDatasProto$MembershipProto value = other.getMembership();
        if (((presenceBits & 0x00000001) == 0x00000001) &&
            membership_ != UserDatasProto$MembershipProto.getDefaultInstance()) {
          membership_ =
            UserDatasProto$MembershipProto.newBuilder(membership_).mergeMembership(value).buildImpl();
        } else {
          membership_ = value;
        }
        presenceBits |= 0x00000001;
      }
      // An empty incoming list leaves the current one untouched.
      if (!other.exerciseStatistics_.isEmpty()) {
        if (exerciseStatistics_.isEmpty()) {
          // Adopts the other message's list without copying; the cleared flag marks it as shared,
          // so it is never appended to in place.
          exerciseStatistics_ = other.exerciseStatistics_;
          presenceBits = (presenceBits & ~0x00000002);
        } else {
          // The list is copied only once: while the flag stays set, later merges append straight
          // to the same private list. For example, merging lists of 2 and then 3 entries into one
          // holding 1 gives 6 entries, in that order.
          if ((presenceBits & 0x00000002) != 0x00000002) {
            exerciseStatistics_ = new ArrayList<>(exerciseStatistics_);
            presenceBits |= 0x00000002;
          }
          exerciseStatistics_.addAll(other.exerciseStatistics_);
        }

      }
      // Scalar fields are overwritten by the incoming value and marked present; nothing is
      // combined.
      if (other.hasStartTime()) {
        long value = other.getStartTime();
        presenceBits |= 0x00000004;
        startTime_ = value;
      }
      if (other.hasEndTime()) {
        long value = other.getEndTime();
        presenceBits |= 0x00000008;
        endTime_ = value;
      }
      if (other.hasTeacherCameraAvailable()) {
        boolean value = other.getTeacherCameraAvailable();
        presenceBits |= 0x00000010;
        teacherCameraAvailable_ = value;
      }
      if (other.hasTeacherVideoSending()) {
        boolean value = other.getTeacherVideoSending();
        presenceBits |= 0x00000020;
        teacherVideoSending_ = value;
      }
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // Checks only that each exercise statistic is complete; an empty list passes.
      for (int i = 0; i < exerciseStatistics_.size(); i++) {
        if (!exerciseStatistics_.get(i).isInitialized()) {

          return false;
        }
      }
      return true;
    }

    @Override
    public final RoomInfoBuilder mergeFrom(GeneratedMessageLite other) {
      return mergeRoomInfo((UserDatasProto$RoomInfoProto) other);
    }

    @Override
    public final GeneratedMessageLite buildPartial() {
        return buildProto();
    }

    @Override
    public final RoomInfoBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws IOException {
          // Remains null when a non-protocol IOException is thrown, so nothing gets merged.
          UserDatasProto$RoomInfoProto parsedPartialMessage = null;
        try {
          parsedPartialMessage =
              UserDatasProto$RoomInfoProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Keep whatever was read before the failure.
          parsedPartialMessage =
              (UserDatasProto$RoomInfoProto) e.getUnfinishedMessage();
          // Rethrown only after the finally block has merged the partially read message.
          throw e;
        } finally {
          if (parsedPartialMessage != null) {
            mergeRoomInfo(parsedPartialMessage);
          }
        }
        return this;
    }
}
