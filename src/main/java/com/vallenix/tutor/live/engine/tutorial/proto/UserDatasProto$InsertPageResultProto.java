/*
 * Represents a protobuf lite message holding a request id, a result code and a page id, with one
 * bit of bitField0_ per field recording whether it was set. The stream constructor reads all three
 * as int32 varints, and writeTo and getSerializedSize handle only the fields whose bit is set.
 * isInitialized requires the request id and the result but not the page id. A static default
 * instance holds zeros; parsing goes through PARSER, and building goes through
 * InsertPageResultProtoBuilder.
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
import java.io.ObjectStreamException;

import unnamed.InsertPageResultProtoBuilder;
import unnamed.InsertPageResultProtoOrBuilder;

public final class UserDatasProto$InsertPageResultProto extends GeneratedMessageLite
        implements InsertPageResultProtoOrBuilder {
    /**
     * Built once through the no-init constructor with all three fields zeroed by initFields; every
     * getDefaultInstance call returns this object.
     */
    private static final UserDatasProto$InsertPageResultProto defaultInstance;

    static {
        defaultInstance = new UserDatasProto$InsertPageResultProto(true);
        defaultInstance.initFields();
    }

    /**
     * The marker argument is not read; only the builder reaches the superclass constructor.
     */
    public UserDatasProto$InsertPageResultProto(
            GeneratedMessageLite.Builder builder, UserDatasProtoHolder marker) {
        this(builder);
    }

    private UserDatasProto$InsertPageResultProto(
            GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Used only for the default instance; the flag is ignored and initFields sets the values
     * afterwards.
     */
    private UserDatasProto$InsertPageResultProto(boolean noInit) {
    }

    public static UserDatasProto$InsertPageResultProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final UserDatasProto$InsertPageResultProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    // For the parser, InsertPageResultProtoParser, which cannot reach the private constructor.
    UserDatasProto$InsertPageResultProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, InsertPageResultProtoParser parser)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Defaults are set first, so absent fields read as 0 with their bits clear. Tags 8, 16 and 24
     * are fields 1, 2 and 3, each with the varint wire type (number << 3 | 0).
     */
    private UserDatasProto$InsertPageResultProto(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Any other tag, including a known field number arriving with a different
                        // wire type, goes to parseUnknownField. A false return marks an end-group
                        // tag and stops the loop.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        bitField0_ |= 1;
                        // If field 1 appears more than once, each read overwrites the previous
                        // value; the same holds for fields 2 and 3.
                        requestId_ = input.readInt32();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 2;
                        result_ = input.readInt32();
                        break;
                    }
                    case 24: {
                        bitField0_ |= 4;
                        pageId_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly parsed message, so a caller can see what was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Wraps plain I/O failures as InvalidProtocolBufferException with the partial message
            // attached.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so a partial message is frozen as well.
            makeExtensionsImmutable();
        }
    }

    public static Parser<UserDatasProto$InsertPageResultProto> PARSER =
            new InsertPageResultProtoParser();

    @Override
    public final Parser<UserDatasProto$InsertPageResultProto> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: 1 for requestId_, 2 for result_ and 4 for pageId_. Only fields with a set bit
     * are written or counted in the size.
     */
    public int bitField0_;

    public static final int REQUEST_ID_FIELD_NUMBER = 1;
    public int requestId_;

    public final boolean hasRequestId() {
        return ((bitField0_ & 1) == 1);
    }

    public final int getRequestId() {
        return requestId_;
    }

    public static final int RESULT_FIELD_NUMBER = 2;
    public int result_;

    public final boolean hasResult() {
        return ((bitField0_ & 2) == 2);
    }

    public final int getResult() {
        return result_;
    }

    public static final int PAGE_ID_FIELD_NUMBER = 3;
    /**
     * isInitialized does not check this field's bit, so a message without it still counts as
     * complete, and getPageId then returns 0.
     */
    public int pageId_;

    public final boolean hasPageId() {
        return ((bitField0_ & 4) == 4);
    }

    public final int getPageId() {
        return pageId_;
    }

    private void initFields() {
        requestId_ = 0;
        result_ = 0;
        pageId_ = 0;
    }

    /**
     * Tri-state cache: -1 means not yet checked, 0 means incomplete and 1 means complete.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        // Only requestId_ and result_ are required; if either is missing, 0 is cached and false is
        // returned.
        if (!hasRequestId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasResult()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    private int memoizedSerializedSize = -1;

    private static final long serialVersionUID = 0L;

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches the size before writing, so the bytes written match what
        // getSerializedSize reports.
        getSerializedSize();
        if ((bitField0_ & 1) == 1) {
            output.writeInt32(1, requestId_);
        }
        if ((bitField0_ & 2) == 2) {
            output.writeInt32(2, result_);
        }
        if ((bitField0_ & 4) == 4) {
            output.writeInt32(3, pageId_);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        // For example, requestId_ = 1 and result_ = 300 with the page id unset give 2 + 3 = 5
        // bytes. 300 needs two varint bytes, so field 2 costs one tag byte plus two value bytes.
        size = 0;
        if ((bitField0_ & 1) == 1) {
            size += CodedOutputStream.computeInt32Size(1, requestId_);
        }
        if ((bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeInt32Size(2, result_);
        }
        if ((bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeInt32Size(3, pageId_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        // Delegates to GeneratedMessageLite, so Java serialization goes through the superclass's
        // replacement object.
        return super.writeReplace();
    }

    public static UserDatasProto$InsertPageResultProto parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$InsertPageResultProto parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$InsertPageResultProto parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$InsertPageResultProto parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$InsertPageResultProto parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$InsertPageResultProto parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static UserDatasProto$InsertPageResultProto parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        // Reads a varint length prefix, then parses exactly that many bytes as the message.
        return PARSER.parseDelimitedFrom(input);
    }

    public static UserDatasProto$InsertPageResultProto parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static UserDatasProto$InsertPageResultProto parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$InsertPageResultProto parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static InsertPageResultProtoBuilder newBuilder() {
        return InsertPageResultProtoBuilder.newBuilder();
    }

    @Override
    public final InsertPageResultProtoBuilder newBuilderForType() {
        return newBuilder();
    }

    public static InsertPageResultProtoBuilder newBuilder(UserDatasProto$InsertPageResultProto prototype) {
        // Starts from an empty builder and merges the prototype into it through mergeProto.
        return newBuilder().mergeProto(prototype);
    }

    @Override
    public final InsertPageResultProtoBuilder toBuilder() {
        // Returns a new builder seeded with this message's contents.
        return newBuilder(this);
    }
}
