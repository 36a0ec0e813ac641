/*
 * Carries an int32 questionId as field 1 and an int64 endTime as field 2, each with a presence bit
 * in bitField0_. A message is made by the parse constructor that PARSER calls, by a builder passed
 * to the superclass, or as the static default instance. Parsing sets both the value and its bit.
 * isInitialized, getSerializedSize and writeTo look only at the bits, so an unmarked value is
 * neither sent nor reported as present. Only questionId is required, and the initialization and
 * size results are cached after their first computation.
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

import unnamed.EndExerciseBuilder;
import unnamed.EndExerciseOrBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

public final class UserDatasProto$EndExerciseProto extends GeneratedMessageLite implements EndExerciseOrBuilder {
    /**
     * isInitialized cache: -1 means unknown, 0 means incomplete, and 1 means complete.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * getSerializedSize cache. -1 means not yet computed, since any real size is zero or more.
     */
    private int memoizedSerializedSize = -1;
    // For the parser, EndExerciseProtoParser, which cannot reach the private constructor.
    UserDatasProto$EndExerciseProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, EndExerciseProtoParser parser)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Loops over tags until readTag returns 0 at end of input, or until parseUnknownField returns
     * false. Tag 8 is field 1 and tag 16 is field 2, both with the varint wire type (field << 3 |
     * 0). Other tags are passed to parseUnknownField. If a field repeats, the last value read
     * wins.
     */
    private UserDatasProto$EndExerciseProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        try {
            // Gives absent fields their zero defaults while their bits remain clear.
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
                                // Without this bit, hasQuestionId would report the field missing
                                // and writeTo would drop the value.
                                this.bitField0_ |= 0x00000001;
                                this.questionId_ = input.readInt32();
                                break;
                            case 16:
                                this.bitField0_ |= 0x00000002;
                                this.endTime_ = input.readInt64();
                                break;
                        }
                    }
                    catch (InvalidProtocolBufferException e) {
                        // Hands the partial message to the exception so a catcher can inspect the
                        // fields read so far.
                        throw e.setUnfinishedMessage(this);
                    }
                    catch (IOException e) {
                        // Wraps any other I/O failure as a parse failure that keeps its text and
                        // the partial message.
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                }
            }
            finally {
                // Runs on both success and failure.
                makeExtensionsImmutable();
            }
        }
        catch (Throwable thrown) {
            // Rethrows the original Throwable unchanged. The generic cast lets a checked parse
            // exception leave this constructor without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builder route. The holder parameter is ignored, and the builder goes to the superclass
     * constructor.
     */
    public UserDatasProto$EndExerciseProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder unused) {
        this(builder);
    }

    private UserDatasProto$EndExerciseProto(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Does no parsing or copying. The static block calls it only to build the default instance.
     */
    private UserDatasProto$EndExerciseProto(boolean noInit) {

    }

    public static UserDatasProto$EndExerciseProto getDefaultInstance() {
        return defaultInstance;
    }

    public UserDatasProto$EndExerciseProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Bit 0x1 marks questionId and bit 0x2 marks endTime. A message that has both has 0x3.
     */
    public int bitField0_;

    public static final int QUESTION_ID_FIELD_NUMBER = 1;

    public int questionId_;

    public boolean hasQuestionId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public int getQuestionId() {
        return questionId_;
    }

    public static final int END_TIME_FIELD_NUMBER = 2;

    public long endTime_;

    public boolean hasEndTime() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public long getEndTime() {
        return endTime_;
    }

    private void initFields() {
        questionId_ = 0;
        endTime_ = 0L;
    }

    /**
     * Example: with only endTime parsed, bitField0_ is 0x2 and hasQuestionId is false. The method
     * stores 0 and returns false, and later calls return the cached false directly.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        if (!hasQuestionId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches the size before writing. The two fields are written in field-number
        // order, and only when their bits are set.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt32(1, questionId_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt64(2, endTime_);
        }
    }

    /**
     * Sums tag plus varint bytes for each present field. For example, questionId 300 needs 1 tag
     * byte and 2 value bytes, 3 in total, and endTime 0 with its bit set still costs 2. The result
     * is stored and never recomputed, so it relies on the fields staying fixed after the first
     * call.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeInt32Size(1, questionId_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeInt64Size(2, endTime_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        // Java serialization is redirected to the superclass's replacement object.
        return super.writeReplace();
    }

    /**
     * The parseFrom and parseDelimitedFrom overloads all delegate to PARSER. The delimited
     * versions read a varint length first and parse only that many bytes.
     */
    public static UserDatasProto$EndExerciseProto parseFrom(
            ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$EndExerciseProto parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$EndExerciseProto parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$EndExerciseProto parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$EndExerciseProto parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$EndExerciseProto parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static UserDatasProto$EndExerciseProto parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static UserDatasProto$EndExerciseProto parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static UserDatasProto$EndExerciseProto parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$EndExerciseProto parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static EndExerciseBuilder newBuilder() {
        // Returns a new builder from create() on every call.
        return EndExerciseBuilder.create();
    }

    public EndExerciseBuilder newBuilderForType() {
        return newBuilder();
    }

    public static EndExerciseBuilder newBuilder(
            UserDatasProto$EndExerciseProto prototype) {
        // Creates an empty builder and gives the prototype to its mergeFrom, so the builder starts
        // from the prototype's fields.
        return newBuilder().mergeFrom(prototype);
    }

    public EndExerciseBuilder toBuilder() {
        return newBuilder(this);
    }

    /**
     * A single parser instance used by all static parse methods and returned by getParserForType.
     */
    public static Parser<UserDatasProto$EndExerciseProto> PARSER
            = new EndExerciseProtoParser();

    private static final UserDatasProto$EndExerciseProto defaultInstance;

    static {
        // Built without parsing, then reset to zero defaults with every presence bit clear. As a
        // result every has method returns false, and isInitialized returns false because
        // questionId is missing.
        defaultInstance = new UserDatasProto$EndExerciseProto(true);
        defaultInstance.initFields();
    }

    public Parser<UserDatasProto$EndExerciseProto> getParserForType() {
        return PARSER;
    }

    // Rethrows checked parse exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
