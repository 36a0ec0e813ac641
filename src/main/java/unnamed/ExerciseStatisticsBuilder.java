/*
 * Collects the fields of an exercise statistics protobuf message and turns them into the immutable
 * message: a question id, status, answer count, start and end times, plus repeated answer and rank
 * statistics. Presence of each field is tracked in bitField0_, and buildMessage converts the
 * builder's bit layout to the message's. Data enters only through mergeExerciseStatistics, either
 * directly, from mergeFrom with a message, or from parseAndMerge after decoding a
 * CodedInputStream. build rejects a result without a question id or with an uninitialized nested
 * entry; buildPartial returns it unchecked.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$AnswerStatisticProto;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$ExerciseStatisticsProto;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$RankStatisticProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public  final class ExerciseStatisticsBuilder extends GeneratedMessageLite.Builder
        implements ExerciseStatisticsOrBuilder {
    /**
     * Scalar presence bits in builder layout: 0x01 question id, 0x04 status, 0x08 answer count,
     * 0x10 start time, 0x20 end time; 0x02 and 0x40 belong to the two lists.
     */
    private int bitField0_;
    private int questionId_ ;
    private int status_ ;
    private int answerCount_ ;
    private long startTime_ ;
    private long endTime_;
    /**
     * Starts as the shared immutable empty list and stays shared, with bit 0x02 clear, until a
     * merge appends to a non-empty list and forces a private ArrayList.
     */
    private List<UserDatasProto$AnswerStatisticProto> answerStatistic_ =
            Collections.emptyList();
    private List<UserDatasProto$RankStatisticProto> rankStatistic_ =
            Collections.emptyList();

    /**
     * Creates a new builder.
     */
    public static ExerciseStatisticsBuilder create() {
        return new ExerciseStatisticsBuilder();
    }

    @Override
    public final MessageLite build() {
        // The required-field check runs on the built message, so a failure still leaves this
        // builder's lists frozen by buildMessage.
        UserDatasProto$ExerciseStatisticsProto result = buildMessage();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final MessageLite buildPartial() {
        // Skips the initialization check, so a message with no question id or with incomplete
        // nested entries is returned as is.
        return buildMessage();
    }

    public final GeneratedMessageLite.Builder clear_2() {
        // Both clear variants go through reset, so they behave identically apart from the declared
        // return type.
        return reset();
    }

    @Override
    public final ExerciseStatisticsBuilder clear() {
        return reset();
    }

    /**
     * clone_2, clone_3, clone_4 and clone differ only in declared return type; all four delegate
     * to copy.
     */
    public final AbstractMessageLite.Builder clone_3() {
        return copy();
    }

    public final GeneratedMessageLite.Builder clone_4() {
        return copy();
    }

    public final MessageLite.Builder clone_2() {
        return copy();
    }

    @Override
    public final ExerciseStatisticsBuilder clone() {
        return copy();
    }

    /**
     * Both default-instance methods return the shared empty message, which mergeExerciseStatistics
     * treats as a no-op by identity.
     */
    public final GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$ExerciseStatisticsProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$ExerciseStatisticsProto.getDefaultInstance();
    }

    /**
     * Same parse-and-merge path as mergeFrom with a stream, exposed under the
     * AbstractMessageLite.Builder return type.
     */
    public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input,
                                                         ExtensionRegistryLite extensionRegistry) {
        return parseAndMerge(input, extensionRegistry);
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        // Casts without a check, so any other message type throws ClassCastException.
        return mergeExerciseStatistics((UserDatasProto$ExerciseStatisticsProto) message);
    }

    @Override
    public final ExerciseStatisticsBuilder mergeFrom(CodedInputStream input,
                                               ExtensionRegistryLite extensionRegistry) {
        return parseAndMerge(input, extensionRegistry);
    }

    /**
     * Private, so instances are obtained only through create.
     */
    private ExerciseStatisticsBuilder() {}

    private ExerciseStatisticsBuilder reset() {
        // The superclass state is cleared first, then every value returns to its default and its
        // presence bit is dropped.
        super.clear();
        questionId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        // Lists are replaced with the shared empty list rather than cleared in place, because the
        // current list may be an unmodifiable one also held by a built message.
        answerStatistic_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        status_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        answerCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        startTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000010);
        endTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000020);
        rankStatistic_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
    }

    private ExerciseStatisticsBuilder copy() {
        // Copies by building a message from the current state and merging it into a fresh builder;
        // since buildMessage freezes the lists, the original and the clone then share them and
        // each makes its own ArrayList before its next append.
        return create().mergeExerciseStatistics(buildMessage());
    }

    // Builder bits 0x02 and 0x40 mark the lists as mutable copies; the message bits skip them.
    private UserDatasProto$ExerciseStatisticsProto buildMessage() {
        UserDatasProto$ExerciseStatisticsProto result = new UserDatasProto$ExerciseStatisticsProto(this, null);
        // Builder bits map to message bits 0x01 to 0x01, 0x04 to 0x02, 0x08 to 0x04, 0x10 to 0x08,
        // 0x20 to 0x10; a builder with question id and end time set (0x21) yields message bits
        // 0x11.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        // Values are copied whether or not they are set; the message relies on its presence bits
        // to tell set from default.
        result.questionId_ = questionId_;
        // Wrapping the list and clearing bit 0x02 makes any later append in this builder copy
        // first instead of writing into the list the message now holds.
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            answerStatistic_ = Collections.unmodifiableList(answerStatistic_);
            bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.answerStatistic_ = answerStatistic_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000002;
        }
        result.status_ = status_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000004;
        }
        result.answerCount_ = answerCount_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
            to_bitField0_ |= 0x00000008;
        }
        result.startTime_ = startTime_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
            to_bitField0_ |= 0x00000010;
        }
        result.endTime_ = endTime_;
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            rankStatistic_ = Collections.unmodifiableList(rankStatistic_);
            bitField0_ = (bitField0_ & ~0x00000040);
        }
        result.rankStatistic_ = rankStatistic_;
        result.bitField0_ = to_bitField0_;
        return result;
    }

    public final ExerciseStatisticsBuilder mergeExerciseStatistics(UserDatasProto$ExerciseStatisticsProto other) {
        // The identity check is only a shortcut; a distinct empty message passes through the field
        // checks below and changes nothing.
        if (other == UserDatasProto$ExerciseStatisticsProto.getDefaultInstance()) return this;
        // Each scalar present in other overwrites this builder's value and sets its bit; absent
        // scalars leave the current value untouched.
        if (other.hasQuestionId()) {
            int questionId = other.getQuestionId();
            bitField0_ |= 0x00000001;
            questionId_ = questionId;
        }
        if (!other.answerStatistic_.isEmpty()) {
            // An empty local list adopts other's list without copying and keeps bit 0x02 clear
            // because that list is not owned; merging [a] into [] shares other's list, and a later
            // merge of [b] copies [a] into an ArrayList, sets 0x02 and appends to give [a, b].
            if (answerStatistic_.isEmpty()) {
                answerStatistic_ = other.answerStatistic_;
                bitField0_ = (bitField0_ & ~0x00000002);
            } else {
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                    answerStatistic_ = new ArrayList<>(answerStatistic_);
                    bitField0_ |= 0x00000002;
                }
                answerStatistic_.addAll(other.answerStatistic_);
            }
        }
        if (other.hasStatus()) {
            int status = other.getStatus();
            bitField0_ |= 0x00000004;
            status_ = status;
        }
        if (other.hasAnswerCount()) {
            int answerCount = other.getAnswerCount();
            bitField0_ |= 0x00000008;
            answerCount_ = answerCount;
        }
        if (other.hasStartTime()) {
            long startTime = other.getStartTime();
            bitField0_ |= 0x00000010;
            startTime_ = startTime;
        }
        if (other.hasEndTime()) {
            long endTime = other.getEndTime();
            bitField0_ |= 0x00000020;
            endTime_ = endTime;
        }
        // Rank statistics follow the same adopt, or copy then append, rule using bit 0x40.
        if (!other.rankStatistic_.isEmpty()) {
            if (rankStatistic_.isEmpty()) {
                rankStatistic_ = other.rankStatistic_;
                bitField0_ = (bitField0_ & ~0x00000040);
            } else {
                if (!((bitField0_ & 0x00000040) == 0x00000040)) {
                    rankStatistic_ = new ArrayList<>(rankStatistic_);
                    bitField0_ |= 0x00000040;
                }
                rankStatistic_.addAll(other.rankStatistic_);
            }
        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Among the scalars only the question id is required; status, count and times may stay
        // unset.
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
            return false;
        }
        // Nested entries are checked in list order and the first uninitialized one ends the check.
        for (int i = 0; i < answerStatistic_.size(); i++) {
            if (!answerStatistic_.get(i).isInitialized()) {
                return false;
            }
        }
        for (int i = 0; i < rankStatistic_.size(); i++) {
            if (!rankStatistic_.get(i).isInitialized()) {
                return false;
            }
        }
        return true;
    }

    private ExerciseStatisticsBuilder parseAndMerge(CodedInputStream input,
                                                    ExtensionRegistryLite extensionRegistry) {
        try {
            // Stays null unless the parser throws InvalidProtocolBufferException carrying a
            // partially decoded message.
            UserDatasProto$ExerciseStatisticsProto unfinishedMessage = null;
            UserDatasProto$ExerciseStatisticsProto parsedMessage;
            try {
                try {
                    // lets the checked exception be caught below
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    parsedMessage = UserDatasProto$ExerciseStatisticsProto.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    unfinishedMessage = (UserDatasProto$ExerciseStatisticsProto) e.getUnfinishedMessage();
                    throw e;
                }
            } catch (Throwable e) {
                // Fields decoded before a parse error are merged before the error propagates, so a
                // failed call can still leave this builder changed.
                if (unfinishedMessage != null) {
                    mergeExerciseStatistics(unfinishedMessage);
                }
                throw e;
            }
            // A successful parse is merged on top of the existing state rather than replacing it,
            // so repeated calls accumulate list entries.
            if (parsedMessage != null) {
                mergeExerciseStatistics(parsedMessage);
            }
            return this;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }
}
