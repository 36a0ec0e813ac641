/*
 * Models a message with an int32 result as field 1, an int32 questionId as field 2 and an int64
 * endTime as field 3. Presence is tracked by bits 0x1, 0x2 and 0x4 of bitField0_. Instances are
 * built by the parse constructor that PARSER calls, from a builder through the superclass, or as
 * the static default instance. Parsing writes each value and its bit. isInitialized,
 * getSerializedSize and writeTo consult only the bits, so presence, not value, decides what is
 * checked and sent. result and questionId are both required, while endTime is optional, and both
 * checks cache their first outcome.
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

import unnamed.EndExerciseResultBuilder;
import unnamed.AnswerStatisticOrBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

public final class UserDatasProto$EndExerciseResultProto extends GeneratedMessageLite implements AnswerStatisticOrBuilder {
    /**
     * isInitialized cache: -1 means not yet evaluated, 0 means a required field is absent, and 1
     * means both required fields are present.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Size cache for getSerializedSize. -1 means not computed, because a real size is never
     * negative.
     */
    private int memoizedSerializedSize = -1;
    // For the parser, EndExerciseResultProtoParser, which cannot reach the private constructor.
    UserDatasProto$EndExerciseResultProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, EndExerciseResultProtoParser parser)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Reads tags until readTag returns 0 at end of input, or until parseUnknownField returns
     * false. The known tags are 8, 16 and 24, which are fields 1, 2 and 3 with the varint wire
     * type (field << 3 | 0). For example, 3 << 3 | 0 gives 24. Unknown tags go to
     * parseUnknownField. A repeated field ends with its last value, since each case assigns over
     * the previous one.
     */
    private UserDatasProto$EndExerciseResultProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        try {
            // Puts zero defaults in place for any field the input lacks; the matching bits remain
            // unset.
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default:
                                if (!parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            case 8:
                                // This bit is what hasResult, the size sum and writeTo check. A
                                // value read without it would be ignored on output.
                                this.bitField0_ |= 0x00000001;
                                this.result_ = input.readInt32();
                                break;
                            case 16:
                                this.bitField0_ |= 0x00000002;
                                this.questionId_ = input.readInt32();
                                break;
                            case 24:
                                // endTime uses bit 0x4, the third presence bit, matching field 3.
                                this.bitField0_ |= 0x00000004;
                                this.endTime_ = input.readInt64();
                                break;
                        }
                    }
                    catch (InvalidProtocolBufferException e) {
                        // Stores the partly built message on the exception so callers can still
                        // read the fields parsed before the error.
                        throw e.setUnfinishedMessage(this);
                    }
                    catch (IOException e) {
                        // Converts a general I/O failure into a parse failure that carries the
                        // same message text and the partial result.
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                }
            }
            finally {
                // Executes on both normal completion and error.
                makeExtensionsImmutable();
            }
        }
        catch (Throwable thrown) {
            // The unchecked generic cast in sneakyThrow rethrows the caught Throwable as is. A
            // checked parse exception therefore propagates from a constructor that declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Public builder constructor. The holder argument plays no part, and only the builder reaches
     * the superclass.
     */
    public UserDatasProto$EndExerciseResultProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder unused) {
        this(builder);
    }

    private UserDatasProto$EndExerciseResultProto(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Performs no parsing and takes no builder. The static block calls it to create the default
     * instance.
     */
    private UserDatasProto$EndExerciseResultProto(boolean noInit) {

    }

    public static UserDatasProto$EndExerciseResultProto getDefaultInstance() {
        return defaultInstance;
    }

    public UserDatasProto$EndExerciseResultProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Bits: 0x1 is result, 0x2 is questionId and 0x4 is endTime. Parsing tags 8 and 24 leaves 0x5.
     */
    public int bitField0_;

    public static final int RESULT_FIELD_NUMBER = 1;

    public int result_;

    public boolean hasResult() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public int getResult() {
        return result_;
    }

    public static final int QUESTION_ID_FIELD_NUMBER = 2;

    public int questionId_;

    public boolean hasQuestionId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public int getQuestionId() {
        return questionId_;
    }

    public static final int END_TIME_FIELD_NUMBER = 3;

    public long endTime_;

    public boolean hasEndTime() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public long getEndTime() {
        return endTime_;
    }

    private void initFields() {
        result_ = 0;
        questionId_ = 0;
        endTime_ = 0L;
    }

    /**
     * Requires both result and questionId, checked in that order, and caches 1 only if both are
     * present. Example: after parsing tags 8 and 24, bitField0_ is 0x5. hasResult passes but
     * hasQuestionId fails, so the method caches 0 and later calls return false at once.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        if (!hasResult()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasQuestionId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache first. Present fields are then written in field-number order 1, 2,
        // 3.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt32(1, result_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, questionId_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeInt64(3, endTime_);
        }
    }

    /**
     * Adds tag-plus-varint bytes for each field whose bit is set. Example: result 1 (2 bytes),
     * questionId 200 (1 tag + 2 value = 3) and endTime 1000 (1 + 2 = 3) total 8. A negative int32
     * such as result -1 costs 11 bytes, because it is sign-extended to ten varint bytes. The sum
     * is stored once and reused, so it assumes the fields are unchanged after the first call.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeInt32Size(1, result_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeInt32Size(2, questionId_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeInt64Size(3, endTime_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        // Java serialization substitutes the superclass's replacement object for this message.
        return super.writeReplace();
    }

    /**
     * Each static parse overload forwards to PARSER. parseDelimitedFrom reads a leading varint
     * length and parses just that many bytes.
     */
    public static UserDatasProto$EndExerciseResultProto parseFrom(
            ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$EndExerciseResultProto parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$EndExerciseResultProto parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$EndExerciseResultProto parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$EndExerciseResultProto parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$EndExerciseResultProto parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static UserDatasProto$EndExerciseResultProto parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static UserDatasProto$EndExerciseResultProto parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static UserDatasProto$EndExerciseResultProto parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$EndExerciseResultProto parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static EndExerciseResultBuilder newBuilder() {
        // Creates a new builder via create() on each call.
        return EndExerciseResultBuilder.create();
    }

    public EndExerciseResultBuilder newBuilderForType() {
        return newBuilder();
    }

    public static EndExerciseResultBuilder newBuilder(
            UserDatasProto$EndExerciseResultProto prototype) {
        // Begins with an empty builder and calls its mergeFrom with the prototype.
        return newBuilder().mergeFrom(prototype);
    }

    public EndExerciseResultBuilder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Shared parser used by every static parse method and returned from getParserForType.
     */
    public static Parser<UserDatasProto$EndExerciseResultProto> PARSER
            = new EndExerciseResultProtoParser();

    private static final UserDatasProto$EndExerciseResultProto defaultInstance;

    static {
        // Constructed without parsing and then zero-filled, with bitField0_ left at 0. Every has
        // method therefore reports absence, and isInitialized returns false because both required
        // fields are missing.
        defaultInstance = new UserDatasProto$EndExerciseResultProto(true);
        defaultInstance.initFields();
    }

    public Parser<UserDatasProto$EndExerciseResultProto> getParserForType() {
        return PARSER;
    }

    // Rethrows checked parse exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
