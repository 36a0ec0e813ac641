/*
 * Represents a protobuf-lite room-state message with eight optional fields: the teacher and
 * student ids, their video-sending flags, the teacher camera flag, a start time, an exercise
 * status and a nested keynote-info message, plus conversion to and from the wire format. Instances
 * come from the static parseFrom methods through PARSER and the stream constructor, or from a
 * TutorialRoomInfoBuilder. The bitField0_ presence mask decides which fields the accessors report,
 * writeTo emits and getSerializedSize counts. isInitialized only checks the nested keynote
 * message, and both it and the encoded size are cached on first use.
 */
package com.vallenix.tutor.live.engine.tutorial.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

import unnamed.KeynoteInfoBuilder;
import unnamed.TutorialRoomInfoBuilder;
import unnamed.TutorialRoomInfoOrBuilder;

public final class UserDatasProto$RoomInfoProto extends GeneratedMessageLite implements TutorialRoomInfoOrBuilder {
    /**
     * Shared default message with every field at its zero value and keynoteInfo_ set to the
     * keynote default instance.
     */
    private static final UserDatasProto$RoomInfoProto defaultInstance;
    public static Parser<UserDatasProto$RoomInfoProto> PARSER;
    public static final int EXERCISE_STATUS_FIELD_NUMBER = 6;
    public static final int KEYNOTE_INFO_FIELD_NUMBER = 5;
    public static final int START_TIME_FIELD_NUMBER = 4;
    public static final int STUDENT_FIELD_NUMBER = 2;
    public static final int STUDENT_VIDEO_SENDING_FIELD_NUMBER = 3;
    public static final int TEACHER_CAMERA_AVAILABLE_FIELD_NUMBER = 7;
    public static final int TEACHER_FIELD_NUMBER = 1;
    public static final int TEACHER_VIDEO_SENDING_FIELD_NUMBER = 8;
    private static final long serialVersionUID = 0;
    /**
     * Presence mask with one bit per field in field-number order: 1 teacher, 2 student, 4
     * studentVideoSending, 8 startTime, 16 keynoteInfo, 32 exerciseStatus, 64
     * teacherCameraAvailable, 128 teacherVideoSending. The bit order does not follow the order in
     * which the fields are declared below.
     */
    public int bitField0_;
    /**
     * Tri-state cache for isInitialized: -1 unchecked, 0 invalid, 1 valid.
     */
    private byte memoizedIsInitialized;
    /**
     * Cached result of getSerializedSize; -1 means it has not been computed yet.
     */
    private int memoizedSerializedSize;
    public int student_;
    public boolean studentVideoSending_;
    public long startTime_;
    /**
     * Holds the keynote default instance when field 5 is absent on parsed and default messages, so
     * the getter returns an object rather than null.
     */
    public UserDatasProto$KeynoteInfoProto keynoteInfo_;
    public int exerciseStatus_;
    public boolean teacherCameraAvailable_;
    public boolean teacherVideoSending_;
    public int teacher_;

    public static TutorialRoomInfoBuilder newBuilder() {
        return TutorialRoomInfoBuilder.create();
    }

    static {
        // Builds the default instance without reading a stream, then applies the zero values
        // through initFields.
        UserDatasProto$RoomInfoProto roomInfoProto = new UserDatasProto$RoomInfoProto(true);
        defaultInstance = roomInfoProto;
        roomInfoProto.initFields();
        PARSER = new RoomInfoProtoParser();
    }

    public final UserDatasProto$RoomInfoProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Entry point for the builder; the accessTag argument is unused and only selects this
     * overload.
     */
    public UserDatasProto$RoomInfoProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder accessTag) {
        this(builder);
    }

    private UserDatasProto$RoomInfoProto(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    private UserDatasProto$RoomInfoProto(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    public static UserDatasProto$RoomInfoProto getDefaultInstance() {
        return defaultInstance;
    }

    // For the parser, RoomInfoProtoParser, which cannot reach the private constructor.
    UserDatasProto$RoomInfoProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, RoomInfoProtoParser parser)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Decodes fields in any order until a zero tag or a stop from parseUnknownField; scalar fields
     * keep the last value seen, while the nested keynote message accumulates.
     */
    private UserDatasProto$RoomInfoProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        try {
            initFields();
            boolean done = false;
            while (!done) {
                // Only used by the field-5 case, to carry the previously read keynote message into
                // a merge.
                KeynoteInfoBuilder keynoteInfoBuilder;
                try {
                    try {
                        // Each tag is (field << 3) | wireType; cases 8 to 64 without 42 are fields
                        // 1 to 8 encoded as varints.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                this.bitField0_ |= 1;
                                // Read as a signed 32-bit varint, so negative ids round-trip.
                                this.teacher_ = input.readInt32();
                                break;
                            case 16:
                                this.bitField0_ |= 2;
                                this.student_ = input.readInt32();
                                break;
                            case 24:
                                this.bitField0_ |= 4;
                                this.studentVideoSending_ = input.readBool();
                                break;
                            case 32:
                                this.bitField0_ |= 8;
                                // Field 4 is a signed 64-bit varint.
                                this.startTime_ = input.readInt64();
                                break;
                            // 42 is (5 << 3) | 2, meaning a length-delimited embedded message for
                            // field 5.
                            case 42:
                                // If field 5 was already read, the old value is turned into a
                                // builder so the new occurrence can be merged into it.
                                if ((this.bitField0_ & 16) == 16) {
                                    keynoteInfoBuilder = this.keynoteInfo_.toBuilder();
                                } else {
                                    keynoteInfoBuilder = null;
                                }
                                this.keynoteInfo_ = input.readMessage(UserDatasProto$KeynoteInfoProto.PARSER, extensionRegistry);
                                if (keynoteInfoBuilder != null) {
                                    // A later keynote occurrence is merged onto the earlier one
                                    // instead of replacing it, following protobuf rules for
                                    // repeated embedded messages.
                                    keynoteInfoBuilder.mergeProto(this.keynoteInfo_);
                                    this.keynoteInfo_ = keynoteInfoBuilder.buildProto();
                                }
                                // The presence bit is set only after the message has been read, so
                                // a failed nested read leaves field 5 marked absent.
                                this.bitField0_ |= 16;
                                break;
                            case 48:
                                this.bitField0_ |= 32;
                                this.exerciseStatus_ = input.readInt32();
                                break;
                            case 56:
                                this.bitField0_ |= 64;
                                this.teacherCameraAvailable_ = input.readBool();
                                break;
                            case 64:
                                this.bitField0_ |= 128;
                                this.teacherVideoSending_ = input.readBool();
                                break;
                            default:
                                // Unknown tags are skipped, and reading stops when
                                // parseUnknownField returns false.
                                if (!parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                    break;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly parsed message so callers can see what was read
                        // before the error.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        // Wraps plain I/O failures so callers only ever see
                        // InvalidProtocolBufferException.
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // Extensions are frozen before the exception leaves, matching the normal exit.
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            makeExtensionsImmutable();
        } catch (Throwable th) {
            // Rethrows without a checked-exception declaration on this constructor.
            throw rethrowUnchecked(th);
        }
    }

    public final Parser<UserDatasProto$RoomInfoProto> getParserForType() {
        return PARSER;
    }

    public final boolean hasTeacher() {
        return (this.bitField0_ & 1) == 1;
    }

    public final int getTeacher() {
        return this.teacher_;
    }

    public final boolean hasStudent() {
        return (this.bitField0_ & 2) == 2;
    }

    public final int getStudent() {
        return this.student_;
    }

    public final boolean hasStudentVideoSending() {
        return (this.bitField0_ & 4) == 4;
    }

    public final boolean getStudentVideoSending() {
        return this.studentVideoSending_;
    }

    public final boolean hasStartTime() {
        return (this.bitField0_ & 8) == 8;
    }

    public final long getStartTime() {
        return this.startTime_;
    }

    public final boolean hasKeynoteInfo() {
        return (this.bitField0_ & 16) == 16;
    }

    public final UserDatasProto$KeynoteInfoProto getKeynoteInfo() {
        return this.keynoteInfo_;
    }

    public final boolean hasExerciseStatus() {
        return (this.bitField0_ & 32) == 32;
    }

    public final int getExerciseStatus() {
        return this.exerciseStatus_;
    }

    public final boolean hasTeacherCameraAvailable() {
        return (this.bitField0_ & 64) == 64;
    }

    public final boolean getTeacherCameraAvailable() {
        return this.teacherCameraAvailable_;
    }

    public final boolean hasTeacherVideoSending() {
        return (this.bitField0_ & 128) == 128;
    }

    public final boolean getTeacherVideoSending() {
        return this.teacherVideoSending_;
    }

    private void initFields() {
        this.teacher_ = 0;
        this.student_ = 0;
        this.studentVideoSending_ = false;
        this.startTime_ = 0;
        // Starts from the keynote default instance rather than null.
        this.keynoteInfo_ = UserDatasProto$KeynoteInfoProto.getDefaultInstance();
        this.exerciseStatus_ = 0;
        this.teacherCameraAvailable_ = false;
        this.teacherVideoSending_ = false;
    }

    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != (byte) -1) {
            if (isInitialized == (byte) 1) {
                return true;
            }
            return false;
        } else if (!hasKeynoteInfo() || getKeynoteInfo().isInitialized()) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        } else {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
    }

    public final void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches the sizes before any bytes are written.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeInt32(1, this.teacher_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeInt32(2, this.student_);
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeBool(3, this.studentVideoSending_);
        }
        if ((this.bitField0_ & 8) == 8) {
            output.writeInt64(4, this.startTime_);
        }
        // Written with a length prefix taken from the nested message's own serialized size.
        if ((this.bitField0_ & 16) == 16) {
            output.writeMessage(5, this.keynoteInfo_);
        }
        if ((this.bitField0_ & 32) == 32) {
            output.writeInt32(6, this.exerciseStatus_);
        }
        if ((this.bitField0_ & 64) == 64) {
            output.writeBool(7, this.teacherCameraAvailable_);
        }
        if ((this.bitField0_ & 128) == 128) {
            output.writeBool(8, this.teacherVideoSending_);
        }
    }

    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            // A varint int32 takes 1 tag byte plus 1 to 10 data bytes; teacher 3 costs 2 bytes,
            // while teacher -1 is sign-extended to ten data bytes and costs 11.
            size = 0 + CodedOutputStream.computeInt32Size(1, this.teacher_);
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeInt32Size(2, this.student_);
        }
        if ((this.bitField0_ & 4) == 4) {
            // Booleans always take 2 bytes here, the tag plus one data byte.
            size += CodedOutputStream.computeBoolSize(3, this.studentVideoSending_);
        }
        if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeInt64Size(4, this.startTime_);
        }
        if ((this.bitField0_ & 16) == 16) {
            // Counts the tag, the length varint and the nested message bytes; a present but empty
            // keynote costs 2 bytes.
            size += CodedOutputStream.computeMessageSize(5, this.keynoteInfo_);
        }
        if ((this.bitField0_ & 32) == 32) {
            size += CodedOutputStream.computeInt32Size(6, this.exerciseStatus_);
        }
        if ((this.bitField0_ & 64) == 64) {
            size += CodedOutputStream.computeBoolSize(7, this.teacherCameraAvailable_);
        }
        if ((this.bitField0_ & 128) == 128) {
            size += CodedOutputStream.computeBoolSize(8, this.teacherVideoSending_);
        }
        // This value is reused on every later call and is not recomputed.
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Java serialization uses the superclass replacement object, which carries the protobuf
     * encoding.
     */
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Each parseFrom overload passes its input to PARSER, which builds the message through the
     * stream constructor.
     */
    public static UserDatasProto$RoomInfoProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$RoomInfoProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$RoomInfoProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$RoomInfoProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$RoomInfoProto parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$RoomInfoProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many message bytes, so messages can be
     * placed one after another on a stream.
     */
    public static UserDatasProto$RoomInfoProto parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static UserDatasProto$RoomInfoProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static UserDatasProto$RoomInfoProto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$RoomInfoProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public final TutorialRoomInfoBuilder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Creates a new builder already merged from the given prototype; toBuilder uses this to copy
     * the current instance.
     */
    public static TutorialRoomInfoBuilder newBuilder(UserDatasProto$RoomInfoProto prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public final TutorialRoomInfoBuilder toBuilder() {
        return newBuilder(this);
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The unchecked cast makes the compiler treat the throw as unchecked, so the original
        // throwable is rethrown unchanged; nothing is ever returned.
        throw (T) thrown;
    }
}
