/*
 * Holds a protobuf-lite message with three int32 values: result, user id and target user id,
 * numbered 1 to 3 on the wire. The stream constructor decodes tags into the fields and sets a
 * presence bit in bitField0_ for each field it sees. The has* methods, isInitialized, writeTo and
 * getSerializedSize all read those same bits, so only fields that arrived on the wire or came from
 * a builder are written back out. Messages are obtained through the parseFrom overloads on the
 * static PARSER or through CancelMicResultBuilder, and the static block creates PARSER and the
 * all-zero default instance when the class loads.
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

import unnamed.CancelMicResultBuilder;
import unnamed.CancelMicResultOrBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

public final class UserDatasProto$CancelMicResultProto extends GeneratedMessageLite implements CancelMicResultOrBuilder {
    /**
     * Presence bits: 0x1 for result, 0x2 for userId and 0x4 for targetUserId. When a field's bit
     * is clear, its getter returns 0 and the field is skipped on output.
     */
    public int bitField0_;
    public static final int RESULT_FIELD_NUMBER = 1;
    public int result_;
    public static final int USER_ID_FIELD_NUMBER = 2;
    public int userId_;
    public static final int TARGET_USER_ID_FIELD_NUMBER = 3;
    public int targetUserId_;
    /**
     * Three-state cache for isInitialized: -1 means not yet checked, 0 means a required field is
     * missing, and 1 means complete.
     */
    private byte memoizedIsInitialized;
    /**
     * Byte length cached by getSerializedSize, -1 until it is first computed. It is not recomputed
     * if the public fields or bitField0_ change afterwards.
     */
    private int memoizedSerializedSize;
    private static final long serialVersionUID = 0;
    public static Parser<UserDatasProto$CancelMicResultProto> PARSER;
    private static final UserDatasProto$CancelMicResultProto defaultInstance;
    
    /**
     * Resets the three values to 0 but leaves bitField0_ alone, so the answers from the has*
     * methods do not change.
     */
    private final void initFields() {
        this.result_ = 0;
        this.userId_ = 0;
        this.targetUserId_ = 0;
    }
    
    /**
     * Public route from a builder. The second argument is ignored and only selects this overload.
     */
    public UserDatasProto$CancelMicResultProto(final GeneratedMessageLite.Builder builder, final UserDatasProtoHolder unused) {
        this(builder);
    }
    
    private UserDatasProto$CancelMicResultProto(final GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }
    
    /**
     * Used by the static block to make the default instance. Nothing is copied in from a builder
     * or a stream.
     */
    private UserDatasProto$CancelMicResultProto(final boolean b) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }
    
    public static UserDatasProto$CancelMicResultProto getDefaultInstance() {
        return defaultInstance;
    }
    
    @Override
    public final UserDatasProto$CancelMicResultProto getDefaultInstanceForType() {
        return defaultInstance;
    }
    
    // For the parser, CancelMicResultProtoParser, which cannot reach the private constructor.
    UserDatasProto$CancelMicResultProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, CancelMicResultProtoParser parser)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Reads tag and value pairs until input ends. A tag is the field number shifted left three
     * bits, ORed with the wire type, so a varint in field 1 is 1<<3|0 = 8, field 2 is 16 and field
     * 3 is 24. If a field appears twice, the later value overwrites the earlier one.
     */
    private UserDatasProto$CancelMicResultProto(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        boolean done = false;
        try {
            while (!done) {
                final int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of input, which ends the loop normally.
                    case 0: {
                        done = true;
                        continue;
                    }
                    default: {
                        // Any tag not listed goes to parseUnknownField, including a known field
                        // number with another wire type, such as 10 for field 1 length-delimited.
                        // A false return stops parsing.
                        if (!this.parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                            continue;
                        }
                        continue;
                    }
                    case 8: {
                        this.bitField0_ |= 0x1;
                        this.result_ = input.readInt32();
                        continue;
                    }
                    case 16: {
                        this.bitField0_ |= 0x2;
                        this.userId_ = input.readInt32();
                        continue;
                    }
                    case 24: {
                        this.bitField0_ |= 0x4;
                        this.targetUserId_ = input.readInt32();
                        continue;
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so callers can see what was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e) {
            // Other I/O failures are rewrapped, so callers catch only
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs on both success and failure.
            this.makeExtensionsImmutable();
        }
    }
    
    @Override
    public final Parser<UserDatasProto$CancelMicResultProto> getParserForType() {
        return PARSER;
    }
    
    public boolean hasResult() {
        return (this.bitField0_ & 0x1) == 0x1;
    }
    
    public int getResult() {
        return this.result_;
    }
    
    public boolean hasUserId() {
        return (this.bitField0_ & 0x2) == 0x2;
    }
    
    public int getUserId() {
        return this.userId_;
    }
    
    public boolean hasTargetUserId() {
        return (this.bitField0_ & 0x4) == 0x4;
    }
    
    public int getTargetUserId() {
        return this.targetUserId_;
    }
    
    /**
     * Result and targetUserId are required; userId is not checked. Once the answer is cached it is
     * never recomputed, so a message found incomplete stays incomplete even if the bits are set
     * later.
     */
    @Override
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        if (!this.hasResult()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasTargetUserId()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }
    
    @Override
    public final void writeTo(final CodedOutputStream output) throws IOException {
        // Fills the size cache before any bytes are written; the returned value is not used here.
        this.getSerializedSize();
        // Fields are written in field-number order, and only when their presence bit is set.
        if ((this.bitField0_ & 0x1) == 0x1) {
            output.writeInt32(1, this.result_);
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            output.writeInt32(2, this.userId_);
        }
        if ((this.bitField0_ & 0x4) == 0x4) {
            output.writeInt32(3, this.targetUserId_);
        }
    }
    
    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Each set field costs one tag byte plus its varint. For example, result 5 gives
        // computeInt32Size(1, 5) = 2 bytes. A negative int32 is sign-extended to a 10-byte varint,
        // so result -1 costs 11 bytes.
        size = 0;
        if ((this.bitField0_ & 0x1) == 0x1) {
            size += CodedOutputStream.computeInt32Size(1, this.result_);
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            size += CodedOutputStream.computeInt32Size(2, this.userId_);
        }
        if ((this.bitField0_ & 0x4) == 0x4) {
            size += CodedOutputStream.computeInt32Size(3, this.targetUserId_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }
    
    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }
    
    /**
     * Each parseFrom and parseDelimitedFrom overload below only passes its arguments to PARSER.
     */
    public static UserDatasProto$CancelMicResultProto parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    
    public static UserDatasProto$CancelMicResultProto parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static UserDatasProto$CancelMicResultProto parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    
    public static UserDatasProto$CancelMicResultProto parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static UserDatasProto$CancelMicResultProto parseFrom(final InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    
    public static UserDatasProto$CancelMicResultProto parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static UserDatasProto$CancelMicResultProto parseDelimitedFrom(final InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    
    public static UserDatasProto$CancelMicResultProto parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    
    public static UserDatasProto$CancelMicResultProto parseFrom(final CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    
    public static UserDatasProto$CancelMicResultProto parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static CancelMicResultBuilder newBuilder() {
        return CancelMicResultBuilder.create();
    }
    
    @Override
    public final CancelMicResultBuilder newBuilderForType() {
        return CancelMicResultBuilder.create();
    }
    
    /**
     * Creates an empty builder and merges the prototype into it; toBuilder uses this to copy the
     * current message.
     */
    public static CancelMicResultBuilder newBuilder(final UserDatasProto$CancelMicResultProto prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    
    @Override
    public final CancelMicResultBuilder toBuilder() {
        return newBuilder(this);
    }
    
    static {
        // PARSER is assigned before the default instance is built. The default has no presence
        // bits, so each has* method returns false and each getter returns 0.
        PARSER = new CancelMicResultProtoParser();
        defaultInstance = new UserDatasProto$CancelMicResultProto(true);
        defaultInstance.initFields();
    }
}
