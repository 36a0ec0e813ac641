/*
 * Holds one room's state as a protocol buffers lite message: an optional membership sub-message, a
 * repeated list of exercise statistics, optional start and end times as 64-bit integers, and two
 * optional teacher flags. The private stream constructor decodes it: it reads tags until end of
 * input, records in bitField0_ which optional fields arrived, and merges a repeated membership
 * field into the earlier one. Encoding runs getSerializedSize and then writeTo, which emit each
 * optional field only when its presence bit is set, followed by every list entry, in field-number
 * order. Both the size and the isInitialized result are cached on first call, so the values must
 * stay unchanged after that.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ExerciseStatisticsOrBuilder;
import unnamed.MembershipProtoBuilder;
import unnamed.RoomInfoBuilder;
import unnamed.RoomInfoOrBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

public final class UserDatasProto$RoomInfoProto extends GeneratedMessageLite implements RoomInfoOrBuilder {

    /**
     * Wire field numbers. A parser tag is the number shifted left three bits plus the wire type,
     * so END_TIME 4 with varint type 0 gives tag 32.
     */
    public static final int END_TIME_FIELD_NUMBER = 4;
    public static final int EXERCISE_STATISTICS_FIELD_NUMBER = 2;
    public static final int MEMBERSHIP_FIELD_NUMBER = 1;
    public static final int START_TIME_FIELD_NUMBER = 3;
    public static final int TEACHER_CAMERA_AVAILABLE_FIELD_NUMBER = 5;
    public static final int TEACHER_VIDEO_SENDING_FIELD_NUMBER = 6;
    private static final long serialVersionUID = 0L;
    /**
     * Shared parser that every static parseFrom and parseDelimitedFrom overload delegates to.
     */
    public static Parser<UserDatasProto$RoomInfoProto> PARSER = new RoomInfoProtoParser();
    /**
     * Built with the no-init constructor, so its fields stay null or zero until the static block
     * at the end of the class calls initFields.
     */
    private static final UserDatasProto$RoomInfoProto defaultInstance = new UserDatasProto$RoomInfoProto(true);
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cache for getSerializedSize; -1 means not yet computed.
     */
    private int memoizedSerializedSize = -1;
    public UserDatasProto$MembershipProto membership_;
    /**
     * Presence bits for the optional fields: 0x1 membership, 0x2 startTime, 0x4 endTime, 0x8
     * teacherCameraAvailable and 0x10 teacherVideoSending. The repeated list has no bit here.
     */
    public int bitField0_;
    /**
     * Holds the shared empty list until the parser adds a first element, and is wrapped as
     * unmodifiable once parsing ends.
     */
    public List<UserDatasProto$ExerciseStatisticsProto> exerciseStatistics_;
    public long startTime_;
    public long endTime_;
    public boolean teacherCameraAvailable_;
    public boolean teacherVideoSending_;

    /**
     * Entry point for builder code. The second argument is ignored, and only the builder is passed
     * on to the base-class constructor.
     */
    public UserDatasProto$RoomInfoProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder unused) {
        this(builder);
    }

    private UserDatasProto$RoomInfoProto(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Used only for defaultInstance. It skips initFields, which the static block runs later.
     */
    private UserDatasProto$RoomInfoProto(boolean noInit) {
    }

    public static UserDatasProto$RoomInfoProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final UserDatasProto$RoomInfoProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    // For the parser, RoomInfoProtoParser, which cannot reach the private constructor.
    UserDatasProto$RoomInfoProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, RoomInfoProtoParser parser)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Decodes one message. initFields runs first so that every field absent from the stream keeps
     * its default. Each tag then selects a field, and reading stops at tag 0, which readTag
     * returns at end of input, or when parseUnknownField returns false.
     */
    private UserDatasProto$RoomInfoProto(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) {
        try {
            initFields();
            boolean done = false;
            // Local bit 0x2 records whether exerciseStatistics_ has been replaced by a fresh
            // ArrayList during this parse.
            int mutable_bitField0_ = 0;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1, length-delimited. If membership was already read, the
                        // builder merges the new occurrence into the earlier one instead of
                        // replacing it.
                        case 10: {
                            MembershipProtoBuilder subBuilder = null;
                            if ((this.bitField0_ & 0x1) == 1)
                                subBuilder = this.membership_.toBuilder();
                            this.membership_ = input
                                    .readMessage(UserDatasProto$MembershipProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeMembership(this.membership_);
                                this.membership_ = subBuilder.buildImpl();
                            }
                            this.bitField0_ |= 1;
                            break;
                        }
                        case 18:
                            // The list is allocated only for the first element, because the
                            // Collections.emptyList value from initFields throws
                            // UnsupportedOperationException on add.
                            if ((mutable_bitField0_ & 0x2) != 2) {
                                this.exerciseStatistics_ = new ArrayList<UserDatasProto$ExerciseStatisticsProto>();
                                mutable_bitField0_ |= 2;
                            }
                            this.exerciseStatistics_
                                    .add(input
                                            .readMessage(UserDatasProto$ExerciseStatisticsProto.PARSER,
                                                    extensionRegistry));
                            break;
                        // Tags 24 to 48 are varint fields 3 to 6. Each one sets its presence bit
                        // and reads its value, so a later duplicate overwrites the earlier value.
                        case 24:
                            this.bitField0_ |= 2;
                            this.startTime_ = input.readInt64();
                            break;
                        case 32:
                            this.bitField0_ |= 4;
                            this.endTime_ = input.readInt64();
                            break;
                        case 40:
                            this.bitField0_ |= 8;
                            this.teacherCameraAvailable_ = input.readBool();
                            break;
                        case 48:
                            this.bitField0_ |= 16;
                            this.teacherVideoSending_ = input.readBool();
                            break;
                        // Any other tag goes to parseUnknownField, including a known field number
                        // with an unexpected wire type (for example tag 26, field 3
                        // length-delimited).
                        default:
                            boolean parseUnknownField = parseUnknownField(input, extensionRegistry, tag);
                            if (!parseUnknownField)
                                done = true;
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching the partly filled message lets a parser caller see what was decoded
                // before the error.
                throw e
                        .setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O failures are rewrapped, so callers only receive
                // InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(
                        e.getMessage())
                                .setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so even an unfinished message exposes only
                // an unmodifiable list.
                if ((mutable_bitField0_ & 0x2) == 2)
                    this.exerciseStatistics_ = Collections
                            .unmodifiableList(this.exerciseStatistics_);
                makeExtensionsImmutable();
            }
        } catch (Throwable thrown) {
            // This constructor declares no checked exceptions, so rethrow passes
            // InvalidProtocolBufferException through unchanged.
            throw rethrow(thrown);
        }
    }

    @Override
    public final Parser<UserDatasProto$RoomInfoProto> getParserForType()
    {
        return PARSER;
    }

    /**
     * Each presence test masks one bit of bitField0_. For a parsed message, getMembership returns
     * the default instance when this is false.
     */
    public final boolean hasMembership()
    {
        return (0x1 & this.bitField0_) == 1;
    }

    public final UserDatasProto$MembershipProto getMembership()
    {
        return this.membership_;
    }

    /**
     * Returns the stored list itself. For a parsed message this is either the empty list or an
     * unmodifiable wrapper.
     */
    public final List<UserDatasProto$ExerciseStatisticsProto> getExerciseStatisticsList()
    {
        return this.exerciseStatistics_;
    }

    public final List<? extends ExerciseStatisticsOrBuilder> getExerciseStatisticsOrBuilderList()
    {
        return this.exerciseStatistics_;
    }

    public final int getExerciseStatisticsCount()
    {
        return this.exerciseStatistics_.size();
    }

    /**
     * The index must be in 0 to count-1; otherwise List.get throws IndexOutOfBoundsException.
     */
    public final UserDatasProto$ExerciseStatisticsProto getExerciseStatistics(int index)
    {
        return this.exerciseStatistics_.get(index);
    }

    public final ExerciseStatisticsOrBuilder getExerciseStatisticsOrBuilder(int index)
    {
        return this.exerciseStatistics_.get(index);
    }

    public final boolean hasStartTime()
    {
        return (0x2 & this.bitField0_) == 2;
    }

    /**
     * Returns 0 when the field was absent. hasStartTime tells that case apart from an explicit 0
     * on the wire.
     */
    public final long getStartTime()
    {
        return this.startTime_;
    }

    public final boolean hasEndTime()
    {
        return (0x4 & this.bitField0_) == 4;
    }

    public final long getEndTime()
    {
        return this.endTime_;
    }

    public final boolean hasTeacherCameraAvailable()
    {
        return (0x8 & this.bitField0_) == 8;
    }

    public final boolean getTeacherCameraAvailable()
    {
        return this.teacherCameraAvailable_;
    }

    public final boolean hasTeacherVideoSending()
    {
        return (0x10 & this.bitField0_) == 16;
    }

    public final boolean getTeacherVideoSending()
    {
        return this.teacherVideoSending_;
    }

    /**
     * Defaults applied before parsing and to defaultInstance: the membership default instance, the
     * shared empty list, zero times and false flags.
     */
    private void initFields()
    {
        this.membership_ = UserDatasProto$MembershipProto.getDefaultInstance();
        this.exerciseStatistics_ = Collections.emptyList();
        this.startTime_ = 0L;
        this.endTime_ = 0L;
        this.teacherCameraAvailable_ = false;
        this.teacherVideoSending_ = false;
    }

    /**
     * Only the exercise-statistics entries are checked, each through its own isInitialized. The
     * first failing entry stops the loop and caches 0, and an empty list yields true.
     */
    @Override
    public final boolean isInitialized()
    {
        byte memoized = this.memoizedIsInitialized;
        if (memoized != -1)
            return memoized == 1;
        for (int i = 0; i < getExerciseStatisticsCount(); ++i)
        {
            if (!getExerciseStatistics(i).isInitialized())
            {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException
    {
        // Computing the size first fills the cached sizes of this message and, through
        // computeMessageSize, of its sub-messages before any bytes are written.
        getSerializedSize();
        if ((0x1 & this.bitField0_) == 1)
            output.writeMessage(1, this.membership_);
        // Every list entry is written under field 2 in list order, with no presence check.
        for (int i = 0; i < this.exerciseStatistics_.size(); ++i)
            output.writeMessage(2, this.exerciseStatistics_.get(i));
        if ((0x2 & this.bitField0_) == 2)
            output.writeInt64(3, this.startTime_);
        if ((0x4 & this.bitField0_) == 4)
            output.writeInt64(4, this.endTime_);
        if ((0x8 & this.bitField0_) == 8)
            output.writeBool(5, this.teacherCameraAvailable_);
        if ((0x10 & this.bitField0_) == 16)
            output.writeBool(6, this.teacherVideoSending_);
    }

    /**
     * Sums the tag and payload bytes of each present field. Example: with only startTime 5 and
     * teacherCameraAvailable true, each field takes one tag byte and one value byte, so 2 + 2 = 4.
     * A negative startTime would cost 11, because a negative int64 varint takes 10 bytes.
     */
    @Override
    public final int getSerializedSize()
    {
        int i = this.memoizedSerializedSize;
        if (i != -1)
            return i;
        i = 0;
        if ((0x1 & this.bitField0_) == 1)
            i = 0 + CodedOutputStream.computeMessageSize(1, this.membership_);
        for (int j = 0; j < this.exerciseStatistics_.size(); ++j)
            i += CodedOutputStream.computeMessageSize(2, this.exerciseStatistics_.get(j));
        if ((0x2 & this.bitField0_) == 2)
            i += CodedOutputStream.computeInt64Size(3, this.startTime_);
        if ((0x4 & this.bitField0_) == 4)
            i += CodedOutputStream.computeInt64Size(4, this.endTime_);
        if ((0x8 & this.bitField0_) == 8)
            i += CodedOutputStream.computeBoolSize(5, this.teacherCameraAvailable_);
        if ((0x10 & this.bitField0_) == 16)
            i += CodedOutputStream.computeBoolSize(6, this.teacherVideoSending_);
        this.memoizedSerializedSize = i;
        return i;
    }

    /**
     * Passes Java serialization on to the base class's replacement object.
     */
    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException
    {
        return super.writeReplace();
    }

    /**
     * Each parseFrom overload hands its source straight to PARSER. The variants that take a
     * registry pass it down to nested message reads.
     */
    public static UserDatasProto$RoomInfoProto parseFrom(ByteString data)
            throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$RoomInfoProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$RoomInfoProto parseFrom(byte[] data)
            throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$RoomInfoProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$RoomInfoProto parseFrom(InputStream input)
            throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$RoomInfoProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes as one message, so several
     * messages can share one stream.
     */
    public static UserDatasProto$RoomInfoProto parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException
    {
        return PARSER.parseDelimitedFrom(input);
    }

    public static UserDatasProto$RoomInfoProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static UserDatasProto$RoomInfoProto parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$RoomInfoProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static RoomInfoBuilder newBuilder()
    {
        return RoomInfoBuilder.create();
    }

    @Override
    public final RoomInfoBuilder newBuilderForType()
    {
        return newBuilder();
    }

    /**
     * Starts from an empty builder and merges the prototype into it. toBuilder relies on this to
     * copy the current message.
     */
    public static RoomInfoBuilder newBuilder(UserDatasProto$RoomInfoProto prototype)
    {
        return newBuilder().mergeRoomInfo(prototype);
    }

    @Override
    public final RoomInfoBuilder toBuilder()
    {
        return newBuilder(this);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    /**
     * Runs after defaultInstance is assigned and gives the shared default its field defaults;
     * until then its membership and list are null.
     */
    static
    {
        defaultInstance.initFields();
    }
}
