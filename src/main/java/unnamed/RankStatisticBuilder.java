/*
 * Accumulates a rank statistic from a user entry and a time-spent value, then produces the
 * immutable message. Values arrive through mergeStatistic in one of three ways: directly, from
 * mergeFrom with another message, or from mergeFrom with a byte stream that is parsed into a
 * message first. presenceBits records which fields were actually supplied, and buildProto passes
 * that on to the result. build adds a completeness check on the result, while buildPartial and
 * clone skip it.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$RankStatisticProto;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$UserEntryProto;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class RankStatisticBuilder extends GeneratedMessageLite.Builder
    implements RankStatisticOrBuilder {
  /**
   * Starts userEntry_ at the default instance rather than null, so buildProto and isInitialized
   * can dereference it before any merge.
   */
  private RankStatisticBuilder() {
    userEntry_ = UserDatasProto$UserEntryProto.getDefaultInstance();
  }

  public static RankStatisticBuilder create() {
    return new RankStatisticBuilder();
  }

  // 0x1: userEntry is set, 0x2: timeSpent is set.
  private int presenceBits;

  private UserDatasProto$UserEntryProto userEntry_;

  private long timeSpent_ ;

  @Override
  public final RankStatisticBuilder clear() {
    return clearFields();
  }

  /**
   * Resets both values and their presence bits after the base clear, returning the builder to the
   * state a fresh create() gives.
   */
  private RankStatisticBuilder clearFields() {
    super.clear();
    userEntry_ = UserDatasProto$UserEntryProto.getDefaultInstance();
    presenceBits &= ~0x00000001;
    timeSpent_ = 0L;
    presenceBits &= ~0x00000002;
    return this;
  }

  @Override
  public final RankStatisticBuilder clone() {
    return copy();
  }

  /**
   * Snapshots the current values with buildProto, skipping the completeness check, and replays
   * them into a new builder. Only fields whose presence bit is set carry over, because
   * mergeStatistic reads the has-flags of the snapshot.
   */
  private RankStatisticBuilder copy() {
    return new RankStatisticBuilder().mergeStatistic(buildProto());
  }

  @Override
  public final UserDatasProto$RankStatisticProto getDefaultInstanceForType() {
    return UserDatasProto$RankStatisticProto.getDefaultInstance();
  }

  @Override
  public final UserDatasProto$RankStatisticProto build() {
    UserDatasProto$RankStatisticProto result = buildProto();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Copies each value whether or not it is present, but sets a result bit only for fields that
   * were supplied, so an unset timeSpent_ reads as 0 yet reports absent. The bit positions here
   * match one to one.
   */
  private UserDatasProto$RankStatisticProto buildProto() {
    UserDatasProto$RankStatisticProto result = new UserDatasProto$RankStatisticProto(this, null);
    int resultBits = 0;
    if ((presenceBits & 0x00000001) == 0x00000001) {
      resultBits |= 0x00000001;
    }
    result.userEntry_ = userEntry_;
    if ((presenceBits & 0x00000002) == 0x00000002) {
      resultBits |= 0x00000002;
    }
    result.timeSpent_ = timeSpent_;
    result.bitField0_ = resultBits;
    return result;
  }

  public final RankStatisticBuilder mergeStatistic(UserDatasProto$RankStatisticProto other) {
    // An identity check against the default instance returns early, since there is nothing to take
    // from it.
    if (other == UserDatasProto$RankStatisticProto.getDefaultInstance()) {
      return this;
    }
    if (other.hasUserEntry()) {
      UserDatasProto$UserEntryProto value = other.getUserEntry();
      // A user entry that is already set to a non-default value is combined with the incoming one
      // through newBuilder and mergeUserEntry. Otherwise the incoming entry replaces it outright.
      if (((presenceBits & 0x00000001) == 0x00000001) &&
          userEntry_ != UserDatasProto$UserEntryProto.getDefaultInstance()) {
        userEntry_ =
          UserDatasProto$UserEntryProto.newBuilder(userEntry_).mergeUserEntry(value).buildProto();
      } else {
        userEntry_ = value;
      }
      presenceBits |= 0x00000001;
    }
    // Scalars are overwritten, not combined: with timeSpent_ at 5 and an incoming 9, the result is
    // 9.
    if (other.hasTimeSpent()) {
      long value = other.getTimeSpent();
      presenceBits |= 0x00000002;
      timeSpent_ = value;
    }
    return this;
  }

  @Override
  public final boolean isInitialized() {
    // Both fields must have been supplied and the nested entry must itself be complete; a builder
    // with only timeSpent set returns false.
    if ((presenceBits & 0x00000001) != 0x00000001) {
      return false;
    }
    if ((presenceBits & 0x00000002) != 0x00000002) {
      return false;
    }
    if (!userEntry_.isInitialized()) {
      return false;
    }
    return true;
  }

  @Override
  public final RankStatisticBuilder mergeFrom(GeneratedMessageLite other) {
    // Throws ClassCastException if given any other message type.
    return mergeStatistic((UserDatasProto$RankStatisticProto) other);
  }

  @Override
  public final GeneratedMessageLite buildPartial() {
      return buildProto();
  }

  @Override
  public final RankStatisticBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws IOException {
    // Stays null if parsing throws some other IOException, in which case nothing is merged.
    UserDatasProto$RankStatisticProto parsedPartialMessage = null;
    try {
      parsedPartialMessage =
          UserDatasProto$RankStatisticProto.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Keep whatever was read before the failure.
      parsedPartialMessage =
          (UserDatasProto$RankStatisticProto) e.getUnfinishedMessage();
      // The rethrow takes effect after the finally block merges the partial data, so the caller
      // sees the error while this builder already holds the fields read before it.
      throw e;
    } finally {
      if (parsedPartialMessage != null) {
        mergeStatistic(parsedPartialMessage);
      }
    }
    return this;
  }
}
