/*
 * Holds an immutable message with two int32 fields, a user id (field 1) and a media device type
 * (field 2), both required by the initialization check. The stream constructor sets each value and
 * a presence bit in bitField0_, with the user id on bit value 2 and the device type on bit value
 * 1, so bit order does not follow field numbers. Writing and sizing test those same bits and emit
 * the user id first. The cached size and initialization results assume the instance does not
 * change once built.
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

import unnamed.OpenDeviceProtoBuilder;
import unnamed.OpenDeviceProtoOrBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

public final class UserDatasProto$OpenDeviceProto extends GeneratedMessageLite implements OpenDeviceProtoOrBuilder {
    /**
     * Wire field numbers used when writing and sizing; the parse loop matches them as tags 16 and
     * 8.
     */
    public static final int MEDIA_DEVICE_TYPE_FIELD_NUMBER = 2;
    public static final int USER_ID_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0L;
    public static Parser<UserDatasProto$OpenDeviceProto> PARSER = new OpenDeviceProtoParser();
    private static final UserDatasProto$OpenDeviceProto defaultInstance;
    /**
     * Bit value 1 marks mediaDeviceType_ present and bit value 2 marks userId_ present; every
     * presence check and every write must use this same mapping.
     */
    public int bitField0_;
    public int mediaDeviceType_;
    /**
     * -1 means not yet checked, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means not yet computed.
     */
    private int memoizedSerializedSize;
    public int userId_;

    static {
        // Both presence bits stay clear here, so the default instance reports isInitialized as
        // false.
        UserDatasProto$OpenDeviceProto instance = new UserDatasProto$OpenDeviceProto(true);
        defaultInstance = instance;
        instance.initFields();
    }

    /**
     * The marker argument is not read; it only selects this overload, which delegates to the
     * builder constructor.
     */
    public UserDatasProto$OpenDeviceProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder accessMarker) {
        this(builder);
    }

    private UserDatasProto$OpenDeviceProto(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    private UserDatasProto$OpenDeviceProto(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    public static UserDatasProto$OpenDeviceProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLiteOrBuilder
    public final UserDatasProto$OpenDeviceProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    // For the parser, OpenDeviceProtoParser, which cannot reach the private constructor.
    UserDatasProto$OpenDeviceProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, OpenDeviceProtoParser parser)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    // Parses the message; parse errors are rethrown unchecked with this partial message attached.
    private UserDatasProto$OpenDeviceProto(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        // Sets both values to 0 first, so a field missing from the stream reads as 0 with its bit
        // clear.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                // readTag returns 0 at the end of the input.
                int tag = codedInputStream.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 (varint), the user id, which sets bit value 2; a repeated
                    // field keeps the last value.
                    case 8:
                        this.bitField0_ |= 2;
                        this.userId_ = codedInputStream.readInt32();
                        break;
                    // Tag 16 is field 2 (varint), the device type, which sets bit value 1.
                    case 16:
                        this.bitField0_ |= 1;
                        this.mediaDeviceType_ = codedInputStream.readInt32();
                        break;
                    default:
                        // Unknown fields are skipped; a false return, such as for an end-group
                        // tag, ends the loop.
                        if (!parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partially parsed message travels with the exception.
            throw rethrow$(e.setUnfinishedMessage(this));
        } catch (IOException e) {
            // An IOException is wrapped so all parse failures surface as
            // InvalidProtocolBufferException.
            throw rethrow$(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        } finally {
            makeExtensionsImmutable();
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public final Parser<UserDatasProto$OpenDeviceProto> getParserForType() {
        return PARSER;
    }

    public final boolean hasMediaDeviceType() {
        // Tests bit value 1, the device type's bit, not the user id's.
        return (this.bitField0_ & 1) == 1;
    }

    public final int getMediaDeviceType() {
        return this.mediaDeviceType_;
    }

    public final boolean hasUserId() {
        // Tests bit value 2, set only by tag 8 in the parse loop.
        return (this.bitField0_ & 2) == 2;
    }

    public final int getUserId() {
        return this.userId_;
    }

    private void initFields() {
        this.mediaDeviceType_ = 0;
        this.userId_ = 0;
    }

    @Override // com.google.protobuf.MessageLiteOrBuilder
    public final boolean isInitialized() {
        byte memoized = this.memoizedIsInitialized;
        if (memoized != -1) {
            return memoized == 1;
        }
        // The device type is checked before the user id; if either is missing, false is cached and
        // returned.
        if (!hasMediaDeviceType()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!hasUserId()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fills the size cache before writing; the value is not used here.
        getSerializedSize();
        // Writes the user id before the device type, in field-number order, even though their bits
        // are in the opposite order.
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeInt32(1, this.userId_);
        }
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeInt32(2, this.mediaDeviceType_);
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public final int getSerializedSize() {
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        // Example: user id 42 and device type 1 take 2 bytes each, 4 in all; with only the device
        // type set the size is 2, and a negative user id alone takes 11.
        int size = 0;
        if ((this.bitField0_ & 2) == 2) {
            // Plain assignment is enough because size is still 0 at this point.
            size = 0 + CodedOutputStream.computeInt32Size(1, this.userId_);
        }
        if ((this.bitField0_ & 1) == 1) {
            size += CodedOutputStream.computeInt32Size(2, this.mediaDeviceType_);
        }
        // Safe to cache because the fields and bits do not change after construction.
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        // Java serialization uses the superclass replacement object.
        return super.writeReplace();
    }

    public static UserDatasProto$OpenDeviceProto parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        // All static parse methods delegate to PARSER, which runs the stream constructor.
        return PARSER.parseFrom(byteString);
    }

    public static UserDatasProto$OpenDeviceProto parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static UserDatasProto$OpenDeviceProto parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytes);
    }

    public static UserDatasProto$OpenDeviceProto parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytes, extensionRegistryLite);
    }

    public static UserDatasProto$OpenDeviceProto parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream);
    }

    public static UserDatasProto$OpenDeviceProto parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    public static UserDatasProto$OpenDeviceProto parseDelimitedFrom(InputStream inputStream)
            throws InvalidProtocolBufferException {
        // Reads a varint length prefix first, then parses only that many bytes.
        return PARSER.parseDelimitedFrom(inputStream);
    }

    public static UserDatasProto$OpenDeviceProto parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static UserDatasProto$OpenDeviceProto parseFrom(CodedInputStream codedInputStream)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedInputStream);
    }

    public static UserDatasProto$OpenDeviceProto parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    public static OpenDeviceProtoBuilder newBuilder() {
        return OpenDeviceProtoBuilder.create();
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLiteOrBuilder
    public final OpenDeviceProtoBuilder newBuilderForType() {
        return newBuilder();
    }

    public static OpenDeviceProtoBuilder newBuilder(UserDatasProto$OpenDeviceProto proto) {
        // Merges this message's fields into a fresh builder; toBuilder relies on it.
        return newBuilder().mergeFromProto(proto);
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLiteOrBuilder
    public final OpenDeviceProtoBuilder toBuilder() {
        return newBuilder(this);
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites, so the checked exception is thrown
        // unchanged while callers still write throw.
        throw (T) thrown;
    }
}
