/*
 * Holds one exercise's statistics as an immutable protobuf-lite message: a required question id,
 * optional status, answer count, start time and end time, and two repeated lists of nested answer
 * and rank statistic messages. Instances are either read from a stream by the private constructor,
 * which PARSER and the static parse methods reach, or made from a builder. A bit in bitField0_
 * records which scalar fields were present, and writeTo and getSerializedSize emit only those, so
 * a field sent as 0 still round-trips while an absent one is left out. isInitialized and
 * getSerializedSize cache their results after the first call.
 */
package com.vallenix.tutor.live.engine.lecture.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AnswerStatisticProtoOrBuilder;
import unnamed.ExerciseStatisticsBuilder;
import unnamed.ExerciseStatisticsOrBuilder;
import unnamed.RankStatisticOrBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

public final class UserDatasProto$ExerciseStatisticsProto
        extends GeneratedMessageLite
        implements ExerciseStatisticsOrBuilder {
    /**
     * Wire field numbers. The parse switch matches tags built as field number shifted left three
     * bits plus wire type, so field 4 as a varint is tag 32 and field 2 as a length-delimited
     * message is tag 18.
     */
    public static final int ANSWER_COUNT_FIELD_NUMBER = 4;
    public static final int ANSWER_STATISTIC_FIELD_NUMBER = 2;
    public static final int END_TIME_FIELD_NUMBER = 6;

    public static Parser<UserDatasProto$ExerciseStatisticsProto> PARSER = new ExerciseStatisticsProtoParser();
    public static final int QUESTION_ID_FIELD_NUMBER = 1;
    public static final int RANK_STATISTIC_FIELD_NUMBER = 7;
    public static final int START_TIME_FIELD_NUMBER = 5;
    public static final int STATUS_FIELD_NUMBER = 3;
    /**
     * Shared empty instance with no presence bits and empty lists; because questionId is absent,
     * its isInitialized returns false.
     */
    private static final UserDatasProto$ExerciseStatisticsProto defaultInstance;

    private static final long serialVersionUID = 0;
    public List<UserDatasProto$AnswerStatisticProto> answerStatistic_;
    /**
     * Presence bits for the scalar fields: 1 questionId, 2 status, 4 answerCount, 8 startTime, 16
     * endTime. The repeated lists have no bit; an empty list stands for absence.
     */
    public int bitField0_;
    /**
     * Cache for isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized;
    /**
     * Cache for getSerializedSize, -1 until first computed; nothing resets it, so later writes to
     * the public fields would not change the cached size.
     */
    private int memoizedSerializedSize;
    public List<UserDatasProto$RankStatisticProto> rankStatistic_;
    public int answerCount_;
    public long endTime_;
    public int questionId_;
    public long startTime_;
    public int status_;

    static {
        // The noInit constructor leaves both lists null, so initFields must run before the default
        // instance is used.
        defaultInstance = new UserDatasProto$ExerciseStatisticsProto(true);
        defaultInstance.initFields();
    }

    private UserDatasProto$ExerciseStatisticsProto(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * The second argument is not used; it only selects this public overload over the private one.
     */
    public UserDatasProto$ExerciseStatisticsProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder unused) {
        this(builder);
    }

    private UserDatasProto$ExerciseStatisticsProto(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public static UserDatasProto$ExerciseStatisticsProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public UserDatasProto$ExerciseStatisticsProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    // For the parser, ExerciseStatisticsProtoParser, which cannot reach the private constructor.
    UserDatasProto$ExerciseStatisticsProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ExerciseStatisticsProtoParser parser)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    // Reads fields until the end of input or a tag that ends the message; repeated fields are frozen afterwards.
    private UserDatasProto$ExerciseStatisticsProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        initFields();
        // Tracks which repeated lists this parse has swapped for a fresh ArrayList. initFields
        // leaves the shared empty list, which cannot be added to, so the first element of each
        // field must allocate. Bit 2 is answerStatistic and bit 64 is rankStatistic.
        int mutable_bitField0_ = 0;
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means readTag found no more input.
                    case 0:
                        done = true;
                        break;
                    // Scalar cases set the presence bit and read the value; if a field appears
                    // twice, the later value wins. A field sent with another wire type, such as
                    // field 1 as length-delimited (tag 10), matches no case and goes to the
                    // unknown-field branch.
                    case 32:
                        this.bitField0_ |= 4;
                        this.answerCount_ = input.readInt32();
                        break;
                    case 40:
                        this.bitField0_ |= 8;
                        this.startTime_ = input.readInt64();
                        break;
                    case 48:
                        this.bitField0_ |= 16;
                        this.endTime_ = input.readInt64();
                        break;
                    case 8:
                        this.bitField0_ |= 1;
                        this.questionId_ = input.readInt32();
                        break;
                    case 18:
                        // First element of field 2 in this parse: replace the empty list with a
                        // growable one.
                        if ((mutable_bitField0_ & 2) != 2) {
                            this.answerStatistic_ = new ArrayList();
                            mutable_bitField0_ |= 2;
                        }
                        this.answerStatistic_.add(input.readMessage(UserDatasProto$AnswerStatisticProto.PARSER, extensionRegistry));
                        break;
                    case 24:
                        this.bitField0_ |= 2;
                        this.status_ = input.readInt32();
                        break;
                    case 58:
                        if ((mutable_bitField0_ & 64) != 64) {
                            this.rankStatistic_ = new ArrayList();
                            mutable_bitField0_ |= 64;
                        }
                        this.rankStatistic_.add(input.readMessage(UserDatasProto$RankStatisticProto.PARSER, extensionRegistry));
                        break;
                    default:
                        // Unknown fields are skipped. A false result stops reading and keeps the
                        // fields read so far.
                        if (parseUnknownField(input, extensionRegistry, tag)) {
                            break;
                        }
                        done = true;
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, so callers can see what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are rewrapped in the protobuf exception type, keeping the message
            // text.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure. Any list that was filled is frozen before the
            // instance can be seen, including as the unfinished message of an exception.
            if ((mutable_bitField0_ & 2) == 2) {
                this.answerStatistic_ = Collections.unmodifiableList(this.answerStatistic_);
            }
            if ((mutable_bitField0_ & 64) == 64) {
                this.rankStatistic_ = Collections.unmodifiableList(this.rankStatistic_);
            }
            makeExtensionsImmutable();
        }
    }

    @Override
    public Parser<UserDatasProto$ExerciseStatisticsProto> getParserForType() {
        return PARSER;
    }

    public boolean hasQuestionId() {
        return (this.bitField0_ & 1) == 1;
    }

    public int getQuestionId() {
        return this.questionId_;
    }

    /**
     * Returns the stored list itself; for a parsed message that is either the frozen list or the
     * shared empty list.
     */
    public List<UserDatasProto$AnswerStatisticProto> getAnswerStatisticList() {
        return this.answerStatistic_;
    }

    public List<? extends AnswerStatisticProtoOrBuilder> getAnswerStatisticOrBuilderList() {
        return this.answerStatistic_;
    }

    public int getAnswerStatisticCount() {
        return this.answerStatistic_.size();
    }

    public UserDatasProto$AnswerStatisticProto getAnswerStatistic(int index) {
        // An index outside 0 to count minus one throws IndexOutOfBoundsException, as List.get
        // does.
        return this.answerStatistic_.get(index);
    }

    public AnswerStatisticProtoOrBuilder getAnswerStatisticOrBuilder(int index) {
        return this.answerStatistic_.get(index);
    }

    public boolean hasStatus() {
        return (this.bitField0_ & 2) == 2;
    }

    /**
     * Returns 0 when status was absent; use hasStatus to tell an absent field from a sent 0. The
     * other scalar getters behave the same way.
     */
    public int getStatus() {
        return this.status_;
    }

    public boolean hasAnswerCount() {
        return (this.bitField0_ & 4) == 4;
    }

    public int getAnswerCount() {
        return this.answerCount_;
    }

    public boolean hasStartTime() {
        return (this.bitField0_ & 8) == 8;
    }

    public long getStartTime() {
        return this.startTime_;
    }

    public boolean hasEndTime() {
        return (this.bitField0_ & 16) == 16;
    }

    public long getEndTime() {
        return this.endTime_;
    }

    public List<UserDatasProto$RankStatisticProto> getRankStatisticList() {
        return this.rankStatistic_;
    }

    public List<? extends RankStatisticOrBuilder> getRankStatisticOrBuilderList() {
        return this.rankStatistic_;
    }

    public int getRankStatisticCount() {
        return this.rankStatistic_.size();
    }

    public UserDatasProto$RankStatisticProto getRankStatistic(int index) {
        return this.rankStatistic_.get(index);
    }

    public RankStatisticOrBuilder getRankStatisticOrBuilder(int index) {
        return this.rankStatistic_.get(index);
    }

    /**
     * Sets every field to its default but does not touch bitField0_.
     */
    private void initFields() {
        this.questionId_ = 0;
        this.answerStatistic_ = Collections.emptyList();
        this.status_ = 0;
        this.answerCount_ = 0;
        this.startTime_ = 0;
        this.endTime_ = 0;
        this.rankStatistic_ = Collections.emptyList();
    }

    /**
     * Returns false when questionId is missing or any nested answer or rank statistic is
     * uninitialized, caching 0 at the first failure. For example, a message with a question id and
     * an uninitialized first answer statistic yields false without checking the rank list.
     */
    @Override
    public final boolean isInitialized() {
        int rankIndex = 0;
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != (byte) -1) {
            return isInitialized == (byte) 1;
        } else if (!hasQuestionId()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else {
            for (int answerIndex = 0; answerIndex < getAnswerStatisticCount(); answerIndex++) {
                if (!getAnswerStatistic(answerIndex).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            while (rankIndex < getRankStatisticCount()) {
                if (getRankStatistic(rankIndex).isInitialized()) {
                    rankIndex++;
                } else {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches this message's size and, through computeMessageSize, each nested
        // message's size, so nested length prefixes come from those caches.
        getSerializedSize();
        // Fields are written in ascending field number. A scalar is written only when its presence
        // bit is set, and each repeated element is written as its own tagged message.
        if ((this.bitField0_ & 1) == 1) {
            output.writeInt32(1, this.questionId_);
        }
        for (int i = 0; i < this.answerStatistic_.size(); i++) {
            output.writeMessage(2, this.answerStatistic_.get(i));
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeInt32(3, this.status_);
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeInt32(4, this.answerCount_);
        }
        if ((this.bitField0_ & 8) == 8) {
            output.writeInt64(5, this.startTime_);
        }
        if ((this.bitField0_ & 16) == 16) {
            output.writeInt64(6, this.endTime_);
        }
        for (int i = 0; i < this.rankStatistic_.size(); i++) {
            output.writeMessage(7, this.rankStatistic_.get(i));
        }
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Worked sizes: questionId 7 costs 1 tag byte plus 1 value byte, giving 2. startTime 1000
        // costs 1 + 2 = 3. A negative int32 costs 1 + 10 = 11 because it is sign-extended to 64
        // bits.
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeInt32Size(1, this.questionId_);
        }
        for (int i = 0; i < this.answerStatistic_.size(); i++) {
            // Each element adds its tag, a varint length and the element's own serialized size.
            size += CodedOutputStream.computeMessageSize(2, this.answerStatistic_.get(i));
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeInt32Size(3, this.status_);
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeInt32Size(4, this.answerCount_);
        }
        if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeInt64Size(5, this.startTime_);
        }
        if ((this.bitField0_ & 16) == 16) {
            size += CodedOutputStream.computeInt64Size(6, this.endTime_);
        }
        for (int i = 0; i < this.rankStatistic_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(7, this.rankStatistic_.get(i));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        // Java serialization goes through the superclass's replacement object instead of writing
        // these fields directly.
        return super.writeReplace();
    }

    /**
     * Every parse overload passes its arguments straight to PARSER.
     */
    public static UserDatasProto$ExerciseStatisticsProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$ExerciseStatisticsProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$ExerciseStatisticsProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$ExerciseStatisticsProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$ExerciseStatisticsProto parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$ExerciseStatisticsProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix, then that many bytes as the message, so several messages can
     * follow one another in one stream.
     */
    public static UserDatasProto$ExerciseStatisticsProto parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static UserDatasProto$ExerciseStatisticsProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static UserDatasProto$ExerciseStatisticsProto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$ExerciseStatisticsProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static ExerciseStatisticsBuilder newBuilder() {
        return ExerciseStatisticsBuilder.create();
    }

    @Override
    public ExerciseStatisticsBuilder newBuilderForType() {
        return newBuilder();
    }

    public static ExerciseStatisticsBuilder newBuilder(UserDatasProto$ExerciseStatisticsProto prototype) {
        // Starts from an empty builder and merges the prototype into it.
        return newBuilder().mergeExerciseStatistics(prototype);
    }

    @Override
    public ExerciseStatisticsBuilder toBuilder() {
        return newBuilder(this);
    }
}
