/*
 * Defines a protobuf-lite message with one required int32, result, as field 1. The static
 * parseFrom methods pass bytes to PARSER, whose parser calls the stream-reading constructor. That
 * constructor fills result_ and sets presence bit 0x1 in bitField0_. getSerializedSize and writeTo
 * emit the field only when that bit is set, and isInitialized reports false until it is. Validity
 * and encoded size are computed once and cached per instance; builders come from
 * EndClassResultProtoBuilder.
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

import unnamed.EndClassResultProtoBuilder;
import unnamed.EndClassResultProtoOrBuilder;

public final class UserDatasProto$EndClassResultProto extends GeneratedMessageLite implements
        EndClassResultProtoOrBuilder {
    /**
     * Shared parser behind every static parse overload, and the object getParserForType returns.
     */
    public static Parser<UserDatasProto$EndClassResultProto> PARSER = new EndClassResultProtoParser();
    /**
     * required int32 result = 1;
     */
    public static final int RESULT_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0L;
    /**
     * Created through the no-init constructor and completed by the static block. Its presence bit
     * is clear, so it fails isInitialized.
     */
    private static final UserDatasProto$EndClassResultProto defaultInstance = new UserDatasProto$EndClassResultProto(
            true);

    static {
        defaultInstance.initFields();
    }

    /**
     * Bit 0x1 marks result as present. The parsing constructor, hasResult, writeTo and
     * getSerializedSize all test this same mask.
     */
    public int bitField0_;
    public int result_;
    /**
     * Cached isInitialized verdict: -1 means not yet computed, 0 means result is missing and 1
     * means present. It is never reset.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Encoded byte length cached by getSerializedSize, -1 until first computed and never cleared
     * afterwards.
     */
    private int memoizedSerializedSize = -1;

    /**
     * The holder argument is ignored; the builder is simply forwarded to the private constructor.
     */
    public UserDatasProto$EndClassResultProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder holder) {
        this(builder);
    }

    private UserDatasProto$EndClassResultProto(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Skips initFields and leaves result_ at its Java default; defaultInstance is built this way.
     */
    private UserDatasProto$EndClassResultProto(boolean noInit) {
    }

    public static UserDatasProto$EndClassResultProto getDefaultInstance() {
        return defaultInstance;
    }

    // For the parser, EndClassResultProtoParser, which cannot reach the private constructor.
    UserDatasProto$EndClassResultProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, EndClassResultProtoParser parser)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private UserDatasProto$EndClassResultProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Zeroes result_ before reading, so an input without field 1 leaves it at 0 with hasResult
        // false.
        initFields();

        try {
            boolean done = false;
            while (!done) {
                // A tag is (field number << 3) | wire type, so field 1 as a varint arrives as 8.
                int tag = input.readTag();
                switch (tag) {
                    // A zero tag means the input is exhausted, which ends the loop normally.
                    case 0: {
                        done = true;
                        break;
                    }
                    default: {
                        // Unknown fields are skipped. parseUnknownField returns false on an
                        // end-group tag, which also ends this message.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        // The bit is set before the value is read, so if readInt32 throws, the
                        // partial message already reports result as present with value 0.
                        bitField0_ |= 0x00000001;
                        result_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly parsed message so the caller can see what was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure becomes an InvalidProtocolBufferException with the same text.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on every exit from the parse, whether it succeeded or failed.
            makeExtensionsImmutable();
        }
    }

    public static EndClassResultProtoBuilder newBuilder() {
        return EndClassResultProtoBuilder.newBuilder();
    }

    public static EndClassResultProtoBuilder newBuilder(UserDatasProto$EndClassResultProto prototype) {
        // Starts a fresh builder and hands prototype to its mergeProto method.
        return newBuilder().mergeProto(prototype);
    }

    @Override
    public Parser<UserDatasProto$EndClassResultProto> getParserForType() {
        return PARSER;
    }

    @Override
    public UserDatasProto$EndClassResultProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * required int32 result = 1;
     */
    public boolean hasResult() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * required int32 result = 1;
     */
    public int getResult() {
        // Returns 0 when the field was never set; hasResult tells that apart from an explicit 0.
        return result_;
    }

    private void initFields() {
        result_ = 0;
    }

    @Override
    public boolean isInitialized() {
        // Returns the cached verdict when one exists, so the check runs at most once per instance.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        // result is declared required. An empty input, for example, yields a message that fails
        // here, and the verdict 0 is cached.
        if (!hasResult()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
        // Fills memoizedSerializedSize before writing; the returned value is not used here.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt32(1, result_);
        }
    }

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        // Adds the tag length plus the varint length. A result of 3 costs 1 plus 1, which is 2. A
        // result of -1 is sign-extended to a 10-byte varint and costs 11. An unset field costs 0.
        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeInt32Size(1, result_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static UserDatasProto$EndClassResultProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        // Each parse overload forwards to PARSER, with or without an extension registry.
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$EndClassResultProto parseFrom(ByteString data,
                                                               ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$EndClassResultProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$EndClassResultProto parseFrom(byte[] data,
                                                               ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$EndClassResultProto parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$EndClassResultProto parseFrom(java.io.InputStream input,
                                                               ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static UserDatasProto$EndClassResultProto parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        // The delimited form reads a varint length prefix and then reads that many bytes as the
        // message.
        return PARSER.parseDelimitedFrom(input);
    }

    public static UserDatasProto$EndClassResultProto parseDelimitedFrom(java.io.InputStream input,
                                                                        ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static UserDatasProto$EndClassResultProto parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$EndClassResultProto parseFrom(CodedInputStream input,
                                                               ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    @Override
    public EndClassResultProtoBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public EndClassResultProtoBuilder toBuilder() {
        // Returns a builder seeded from this message through newBuilder(prototype).
        return newBuilder(this);
    }
}
