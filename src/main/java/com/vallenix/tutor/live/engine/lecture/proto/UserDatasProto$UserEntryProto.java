/*
 * Holds one user entry, an integer user id (field 1) and a nickname (field 2), as a protobuf-lite
 * message that can be read from and written to the protobuf wire format. Parsing goes through
 * PARSER into the stream constructor, which sets a presence bit in bitField0_ for each field it
 * reads. writeTo and getSerializedSize use those bits so that only present fields are written. The
 * nickname is kept as either a String or raw bytes, and its two getters convert and cache it on
 * demand. Builders come from UserEntryBuilder, and toBuilder seeds one from this message.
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
import java.io.ObjectStreamException;

import unnamed.UserEntryBuilder;
import unnamed.UserEntryOrBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

public final class UserDatasProto$UserEntryProto extends GeneratedMessageLite implements UserEntryOrBuilder
{
    /**
     * Shared empty message returned by both default-instance getters; the static block builds it
     * with the no-init constructor and then fills its fields.
     */
    private static final UserDatasProto$UserEntryProto defaultInstance;
    public static final int USER_ID_FIELD_NUMBER = 1;
    public static final int NICKNAME_FIELD_NUMBER = 2;
    public static Parser<UserDatasProto$UserEntryProto> PARSER;
    private static final long serialVersionUID = 0L;
    /**
     * Presence bits: 0x1 means userId_ was read and 0x2 means nickname_ was read. has*, writeTo
     * and getSerializedSize all test these bits rather than the field values.
     */
    public int bitField0_;
    public int userId_;
    /**
     * Holds either a String or a ByteString; getNickname and getNicknameBytes each replace it with
     * the form they return.
     */
    public Object nickname_;
    /**
     * Tri-state cache for isInitialized: -1 means not yet checked, 0 means a required field is
     * missing, and 1 means complete.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means the size has not been computed yet; getSerializedSize stores its result here.
     */
    private int memoizedSerializedSize;
    
    static {
        PARSER = new UserEntryProtoParser();
        defaultInstance = new UserDatasProto$UserEntryProto(true);
        // The no-init constructor leaves nickname_ null, and getNickname would then throw a
        // NullPointerException on the cast value; initFields sets it to "" first.
        UserDatasProto$UserEntryProto.defaultInstance.initFields();
    }
    
    // Entry point for the builder, which lives outside this package.
    public UserDatasProto$UserEntryProto(final GeneratedMessageLite.Builder builder, final UserDatasProtoHolder unused) {
        this(builder);
    }
    
    private UserDatasProto$UserEntryProto(final GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }
    
    private UserDatasProto$UserEntryProto(final boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }
    
    public static UserDatasProto$UserEntryProto getDefaultInstance() {
        return UserDatasProto$UserEntryProto.defaultInstance;
    }
    
    @Override
    public UserDatasProto$UserEntryProto getDefaultInstanceForType() {
        return UserDatasProto$UserEntryProto.defaultInstance;
    }
    
    // For the parser, UserEntryProtoParser, which cannot reach the private constructor.
    UserDatasProto$UserEntryProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, UserEntryProtoParser parser)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    // Reads fields from the wire; unknown tags are handed to parseUnknownField.
    private UserDatasProto$UserEntryProto(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Presets the defaults, so a field that is absent from the input reads as 0 or "" instead
        // of null.
        this.initFields();
        boolean done = false;
        try {
            while (!done) {
                // readTag returns 0 at the end of the input, which the first case turns into loop
                // exit.
                final int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        done = true;
                        break;
                    }
                    // Java picks the matching case whatever order the cases are written in.
                    // Unknown tags are skipped here, and a false result, which parseUnknownField
                    // gives for an end-group tag, stops the loop.
                    default: {
                        if (!this.parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                            break;
                        }
                        break;
                    }
                    // Tag 8 is field 1 shifted left by 3 with wire type 0 (varint): (1 << 3) | 0.
                    case 8: {
                        this.bitField0_ |= 0x1;
                        this.userId_ = input.readInt32();
                        break;
                    }
                    // Tag 18 is (2 << 3) | 2, field 2 as length-delimited bytes; decoding to UTF-8
                    // is put off until getNickname.
                    case 18: {
                        this.bitField0_ |= 0x2;
                        this.nickname_ = input.readBytes();
                        break;
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception, so the fields read before the
            // error stay reachable.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs on success and on every failure path.
            this.makeExtensionsImmutable();
        }
    }
    
    @Override
    public Parser<UserDatasProto$UserEntryProto> getParserForType() {
        return UserDatasProto$UserEntryProto.PARSER;
    }
    
    public boolean hasUserId() {
        return (this.bitField0_ & 0x1) == 0x1;
    }
    
    public int getUserId() {
        return this.userId_;
    }
    
    public boolean hasNickname() {
        return (this.bitField0_ & 0x2) == 0x2;
    }
    
    /**
     * Decodes the bytes as UTF-8 and caches the String only when the bytes are valid UTF-8.
     * Invalid bytes therefore stay in their raw form and are written back unchanged.
     */
    public String getNickname() {
        final Object ref = this.nickname_;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.nickname_ = s;
        }
        return s;
    }
    
    /**
     * Encodes a cached String to UTF-8 and caches the result, so calls that alternate between the
     * two getters convert the value back and forth each time.
     */
    public ByteString getNicknameBytes() {
        final Object ref = this.nickname_;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String)ref);
            this.nickname_ = b;
            return b;
        }
        return (ByteString)ref;
    }
    
    private void initFields() {
        this.userId_ = 0;
        this.nickname_ = "";
    }
    
    @Override
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        if (!this.hasUserId()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasNickname()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }
    
    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        // Computes and caches the size, which also turns a String nickname into bytes, before
        // anything is written; the return value is not needed here.
        this.getSerializedSize();
        if ((this.bitField0_ & 0x1) == 0x1) {
            output.writeInt32(1, this.userId_);
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            output.writeBytes(2, this.getNicknameBytes());
        }
    }
    
    @Override
    public int getSerializedSize() {
        // Example: userId 5 gives 1 tag byte plus 1 varint byte, 2 in total. Nickname "Al" gives 1
        // tag byte, 1 length byte and 2 data bytes, 4 in total. The whole message is 6. A negative
        // userId is written as a 10-byte varint.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 0x1) == 0x1) {
            size += CodedOutputStream.computeInt32Size(1, this.userId_);
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            size += CodedOutputStream.computeBytesSize(2, this.getNicknameBytes());
        }
        this.memoizedSerializedSize = size;
        return size;
    }
    
    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }
    
    /**
     * Each parseFrom and parseDelimitedFrom overload hands its input straight to PARSER.
     */
    public static UserDatasProto$UserEntryProto parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return UserDatasProto$UserEntryProto.PARSER.parseFrom(data);
    }
    
    public static UserDatasProto$UserEntryProto parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return UserDatasProto$UserEntryProto.PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static UserDatasProto$UserEntryProto parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return UserDatasProto$UserEntryProto.PARSER.parseFrom(data);
    }
    
    public static UserDatasProto$UserEntryProto parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return UserDatasProto$UserEntryProto.PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static UserDatasProto$UserEntryProto parseFrom(final InputStream input) throws InvalidProtocolBufferException {
        return UserDatasProto$UserEntryProto.PARSER.parseFrom(input);
    }
    
    public static UserDatasProto$UserEntryProto parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return UserDatasProto$UserEntryProto.PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * Reads a varint length prefix first and then exactly that many bytes as the message.
     */
    public static UserDatasProto$UserEntryProto parseDelimitedFrom(final InputStream input) throws InvalidProtocolBufferException {
        return UserDatasProto$UserEntryProto.PARSER.parseDelimitedFrom(input);
    }
    
    public static UserDatasProto$UserEntryProto parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return UserDatasProto$UserEntryProto.PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    
    public static UserDatasProto$UserEntryProto parseFrom(final CodedInputStream input) throws InvalidProtocolBufferException {
        return UserDatasProto$UserEntryProto.PARSER.parseFrom(input);
    }
    
    public static UserDatasProto$UserEntryProto parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return UserDatasProto$UserEntryProto.PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static UserEntryBuilder newBuilder() {
        return UserEntryBuilder.newBuilder();
    }
    
    @Override
    public UserEntryBuilder newBuilderForType() {
        return newBuilder();
    }
    
    public static UserEntryBuilder newBuilder(final UserDatasProto$UserEntryProto prototype) {
        // Starts from an empty builder and merges the prototype's values into it.
        return newBuilder().mergeUserEntry(prototype);
    }
    
    @Override
    public UserEntryBuilder toBuilder() {
        return newBuilder(this);
    }
}
