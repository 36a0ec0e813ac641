/*
 * Holds a protobuf-lite message with two int32 values, a user id as field 1 and a media device
 * type as field 2. The stream constructor fills the fields from wire tags and records each one in
 * bitField0_, and isInitialized, writeTo and getSerializedSize all decide what exists from those
 * bits. The bit order does not follow the field numbers: field 1 uses bit 0x2 and field 2 uses bit
 * 0x1, so any new field or any edit must keep the same mapping everywhere. Parsing goes through
 * the static PARSER, and building goes through CloseDeviceBuilder.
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

import unnamed.CloseDeviceBuilder;
import unnamed.CloseDeviceOrBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

public final class UserDatasProto$CloseDeviceProto extends GeneratedMessageLite implements CloseDeviceOrBuilder {
    /**
     * Presence bits: 0x1 for mediaDeviceType (field 2) and 0x2 for userId (field 1).
     */
    public int bitField0_;
    public static final int USER_ID_FIELD_NUMBER = 1;
    public int userId_;
    public static final int MEDIA_DEVICE_TYPE_FIELD_NUMBER = 2;
    public int mediaDeviceType_;
    /**
     * -1 means unchecked, 0 means a required field is missing, and 1 means both fields are
     * present.
     */
    private byte memoizedIsInitialized;
    /**
     * Cached by getSerializedSize, -1 until first computed. It is not refreshed if fields or bits
     * change later.
     */
    private int memoizedSerializedSize;
    private static final long serialVersionUID = 0;
    public static Parser<UserDatasProto$CloseDeviceProto> PARSER;
    private static final UserDatasProto$CloseDeviceProto defaultInstance;
    
    /**
     * Zeroes the values without clearing presence bits.
     */
    private final void initFields() {
        this.mediaDeviceType_ = 0;
        this.userId_ = 0;
    }
    
    /**
     * Builder entry point; the extra argument only selects this overload and is not read.
     */
    public UserDatasProto$CloseDeviceProto(final GeneratedMessageLite.Builder builder, final UserDatasProtoHolder unused) {
        this(builder);
    }
    
    private UserDatasProto$CloseDeviceProto(final GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }
    
    /**
     * Only the static block calls this, to build the shared default instance.
     */
    private UserDatasProto$CloseDeviceProto(final boolean b) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }
    
    public static UserDatasProto$CloseDeviceProto getDefaultInstance() {
        return defaultInstance;
    }
    
    @Override
    public final UserDatasProto$CloseDeviceProto getDefaultInstanceForType() {
        return defaultInstance;
    }
    
    // For the parser, CloseDeviceProtoParser, which cannot reach the private constructor.
    UserDatasProto$CloseDeviceProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, CloseDeviceProtoParser parser)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Loops over tags until input ends. Tag 8 is field 1 (1<<3|0) and tag 16 is field 2 (2<<3|0),
     * both varints. A repeated field keeps its last value.
     */
    private UserDatasProto$CloseDeviceProto(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        boolean done = false;
        try {
            while (!done) {
                final int tag = input.readTag();
                switch (tag) {
                    // A tag of 0 means the input is exhausted.
                    case 0: {
                        done = true;
                        continue;
                    }
                    default: {
                        // Unlisted tags, including field 1 or 2 sent with a non-varint wire type,
                        // go to parseUnknownField. Parsing stops if it returns false.
                        if (!this.parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                            continue;
                        }
                        continue;
                    }
                    case 8: {
                        // Field 1 sets bit 0x2, not 0x1, matching hasUserId and writeTo.
                        this.bitField0_ |= 0x2;
                        this.userId_ = input.readInt32();
                        continue;
                    }
                    case 16: {
                        this.bitField0_ |= 0x1;
                        this.mediaDeviceType_ = input.readInt32();
                        continue;
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException e) {
            // The partly parsed message travels with the exception.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e) {
            // Wraps plain I/O errors as InvalidProtocolBufferException, also carrying the partial
            // message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs whether parsing finished or threw.
            this.makeExtensionsImmutable();
        }
    }
    
    @Override
    public final Parser<UserDatasProto$CloseDeviceProto> getParserForType() {
        return PARSER;
    }
    
    public boolean hasMediaDeviceType() {
        return (this.bitField0_ & 0x1) == 0x1;
    }
    
    public int getMediaDeviceType() {
        return this.mediaDeviceType_;
    }
    
    public boolean hasUserId() {
        return (this.bitField0_ & 0x2) == 0x2;
    }
    
    public int getUserId() {
        return this.userId_;
    }
    
    /**
     * Both fields are required. The first check fixes the cached answer, so later calls return it
     * without looking at bitField0_ again.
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
        if (!this.hasMediaDeviceType()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasUserId()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }
    
    @Override
    public final void writeTo(final CodedOutputStream output) throws IOException {
        // Makes sure the size cache is filled before writing; its result is discarded.
        this.getSerializedSize();
        // Output is in field-number order: bit 0x2 (field 1) first, then bit 0x1 (field 2).
        if ((this.bitField0_ & 0x2) == 0x2) {
            output.writeInt32(1, this.userId_);
        }
        if ((this.bitField0_ & 0x1) == 0x1) {
            output.writeInt32(2, this.mediaDeviceType_);
        }
    }
    
    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Both fields set with small values, for example userId 7 and mediaDeviceType 2, give 2 +
        // 2 = 4 bytes. A negative userId alone costs 1 + 10 = 11 bytes, because int32 varints are
        // sign-extended.
        size = 0;
        if ((this.bitField0_ & 0x2) == 0x2) {
            size += CodedOutputStream.computeInt32Size(1, this.userId_);
        }
        if ((this.bitField0_ & 0x1) == 0x1) {
            size += CodedOutputStream.computeInt32Size(2, this.mediaDeviceType_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }
    
    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }
    
    /**
     * These overloads pass their arguments straight to PARSER.
     */
    public static UserDatasProto$CloseDeviceProto parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    
    public static UserDatasProto$CloseDeviceProto parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static UserDatasProto$CloseDeviceProto parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    
    public static UserDatasProto$CloseDeviceProto parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static UserDatasProto$CloseDeviceProto parseFrom(final InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    
    public static UserDatasProto$CloseDeviceProto parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static UserDatasProto$CloseDeviceProto parseDelimitedFrom(final InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    
    public static UserDatasProto$CloseDeviceProto parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    
    public static UserDatasProto$CloseDeviceProto parseFrom(final CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    
    public static UserDatasProto$CloseDeviceProto parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static CloseDeviceBuilder newBuilder() {
        return CloseDeviceBuilder.create();
    }
    
    @Override
    public final CloseDeviceBuilder newBuilderForType() {
        return CloseDeviceBuilder.create();
    }
    
    /**
     * Copies the prototype into a new builder; toBuilder calls this with the current message.
     */
    public static CloseDeviceBuilder newBuilder(final UserDatasProto$CloseDeviceProto prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    
    @Override
    public final CloseDeviceBuilder toBuilder() {
        return newBuilder(this);
    }
    
    static {
        // Runs once when the class loads. The default instance has every field 0 and no presence
        // bits set, so it fails isInitialized.
        PARSER = new CloseDeviceProtoParser();
        defaultInstance = new UserDatasProto$CloseDeviceProto(true);
        defaultInstance.initFields();
    }
}
