/*
 * Holds an int32 result as field 1 and an int64 endTime as field 2, and bitField0_ records which
 * of them are present. Instances come from three places: the parse constructor, which PARSER
 * reaches through the package-private constructor; a builder handed to the superclass constructor;
 * or the shared default instance made in the static block. The parse loop sets each value together
 * with its presence bit. isInitialized, getSerializedSize and writeTo read only those bits, so a
 * value whose bit is clear is not counted, written or treated as present. isInitialized requires
 * only result, and both it and getSerializedSize cache their first answer.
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

import unnamed.EndClassResultBuilder;
import unnamed.EndClassResultOrBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

public final class UserDatasProto$EndClassResultProto extends GeneratedMessageLite implements EndClassResultOrBuilder {
    /**
     * Cache for isInitialized: -1 means not checked yet, 0 means a required field is missing, and
     * 1 means the message is complete.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cache for getSerializedSize. -1 marks it as not yet computed, because a real size is never
     * negative.
     */
    private int memoizedSerializedSize = -1;
    // For the parser, EndClassResultProtoParser, which cannot reach the private constructor.
    UserDatasProto$EndClassResultProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, EndClassResultProtoParser parser)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Reads tags until end of input, where readTag returns 0, or until parseUnknownField returns
     * false. A field that appears twice keeps its last value, because each case overwrites the one
     * before. Tag 8 is field 1 with the varint wire type (1 << 3 | 0), and tag 16 is field 2 (2 <<
     * 3 | 0). Every other tag goes to parseUnknownField.
     */
    private UserDatasProto$EndClassResultProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        try {
            // Sets the zero defaults that absent fields keep; their presence bits stay clear.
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
                                // hasResult, getSerializedSize and writeTo all test this bit, so
                                // without it a parsed result would never be written back out.
                                this.bitField0_ |= 0x00000001;
                                this.result_ = input.readInt32();
                                break;
                            case 16:
                                this.bitField0_ |= 0x00000002;
                                this.endTime_ = input.readInt64();
                                break;
                        }
                    }
                    catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled message, so a caller that catches the
                        // exception can see what was read before the failure.
                        throw e.setUnfinishedMessage(this);
                    }
                    catch (IOException e) {
                        // Turns a plain I/O failure into a parse failure that carries the same
                        // text and the partial message.
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                }
            }
            finally {
                // Runs whether parsing finished or failed.
                makeExtensionsImmutable();
            }
        }
        catch (Throwable thrown) {
            // sneakyThrow rethrows the same Throwable without wrapping it. This lets an
            // InvalidProtocolBufferException escape a constructor that declares no checked
            // exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Public route for builders. The holder argument is never read; only the builder is passed to
     * the superclass.
     */
    public UserDatasProto$EndClassResultProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder unused) {
        this(builder);
    }

    private UserDatasProto$EndClassResultProto(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Skips parsing and builder input entirely. Only the static block uses it, to make the default
     * instance.
     */
    private UserDatasProto$EndClassResultProto(boolean noInit) {

    }

    public static UserDatasProto$EndClassResultProto getDefaultInstance() {
        return defaultInstance;
    }

    public UserDatasProto$EndClassResultProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Presence bits: 0x1 for result and 0x2 for endTime. For example, parsing only tag 16 leaves
     * 0x2.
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

    public static final int END_TIME_FIELD_NUMBER = 2;

    public long endTime_;

    public boolean hasEndTime() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public long getEndTime() {
        return endTime_;
    }

    private void initFields() {
        result_ = 0;
        endTime_ = 0L;
    }

    /**
     * Example: a message parsed from tag 16 alone has bitField0_ 0x2, so hasResult is false. The
     * method caches 0, and every later call returns false without checking again. endTime is
     * optional.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        if (!hasResult()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills memoizedSerializedSize before writing. Present fields are written in field-number
        // order.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt32(1, result_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt64(2, endTime_);
        }
    }

    /**
     * Adds the tag size plus the varint size of each present field. For example, result 5 takes 2
     * bytes, result -1 takes 11 because a negative int32 is sign-extended to a 10-byte varint, and
     * endTime 1000 takes 3. The total is computed once, so it assumes the fields do not change
     * after the first call.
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
                    .computeInt64Size(2, endTime_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        // Java serialization goes through the superclass's replacement object.
        return super.writeReplace();
    }

    /**
     * Every parseFrom and parseDelimitedFrom overload hands its input to the shared PARSER. The
     * delimited forms first read a varint length prefix and then parse that many bytes.
     */
    public static UserDatasProto$EndClassResultProto parseFrom(
            ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$EndClassResultProto parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$EndClassResultProto parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$EndClassResultProto parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$EndClassResultProto parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$EndClassResultProto parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static UserDatasProto$EndClassResultProto parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static UserDatasProto$EndClassResultProto parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static UserDatasProto$EndClassResultProto parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$EndClassResultProto parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static EndClassResultBuilder newBuilder() {
        // Each call creates a new builder through create().
        return EndClassResultBuilder.create();
    }

    public EndClassResultBuilder newBuilderForType() {
        return newBuilder();
    }

    public static EndClassResultBuilder newBuilder(
            UserDatasProto$EndClassResultProto prototype) {
        // Starts from a fresh builder and passes the prototype to its mergeFrom.
        return newBuilder().mergeFrom(prototype);
    }

    public EndClassResultBuilder toBuilder() {
        return newBuilder(this);
    }

    /**
     * One parser is shared by every static parse method and by getParserForType.
     */
    public static Parser<UserDatasProto$EndClassResultProto> PARSER
            = new EndClassResultProtoParser();

    private static final UserDatasProto$EndClassResultProto defaultInstance;

    static {
        // Made by the no-init constructor and then given zero defaults. bitField0_ stays 0, so
        // every has method returns false, and isInitialized also returns false because result is
        // missing.
        defaultInstance = new UserDatasProto$EndClassResultProto(true);
        defaultInstance.initFields();
    }

    public Parser<UserDatasProto$EndClassResultProto> getParserForType() {
        return PARSER;
    }

    // Rethrows checked parse exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
