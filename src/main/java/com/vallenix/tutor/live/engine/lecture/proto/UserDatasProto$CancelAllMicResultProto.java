/*
 * Holds a protobuf-lite message with two int32 fields, result (field 1) and user id (field 2),
 * both declared required. Every static parseFrom overload goes through PARSER into the stream
 * constructor. That constructor reads tags until end of input, sets a presence bit in bitField0_
 * for each field it sees, and hands any other tag to parseUnknownField. isInitialized checks both
 * presence bits, and writeTo and getSerializedSize emit only the fields whose bits are set. Both
 * of those checks cache their results in fields, so changing result_, userId_ or bitField0_ after
 * the first call is not reflected in them.
 */
package com.vallenix.tutor.live.engine.lecture.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

import unnamed.CancelAllMicResultBuilder;
import unnamed.CancelAllMicResultOrBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

/**
 * Protobuf type {@code CancelAllMicResultProto}
 */
public final class UserDatasProto$CancelAllMicResultProto extends
        GeneratedMessageLite implements
        // @@protoc_insertion_point(message_implements:CancelAllMicResultProto)
        CancelAllMicResultOrBuilder {
    // Use CancelAllMicResultProto.newBuilder() to construct.
    public UserDatasProto$CancelAllMicResultProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder ignored) {
        // The second argument is never read; the builder is handed to the private constructor and
        // from there to GeneratedMessageLite.
        this(builder);
    }
    private UserDatasProto$CancelAllMicResultProto(GeneratedMessageLite.Builder builder) {
        super(builder);
    }
    /**
     * Skips initFields and leaves every field at its Java default; in this class only the static
     * initializer uses it, and that initializer calls initFields afterwards.
     */
    private UserDatasProto$CancelAllMicResultProto(boolean noInit) {}

    private static final UserDatasProto$CancelAllMicResultProto defaultInstance;
    public static UserDatasProto$CancelAllMicResultProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public UserDatasProto$CancelAllMicResultProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    private UserDatasProto$CancelAllMicResultProto(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Fields are zeroed before reading, so a field absent from the input reads back as 0 with
        // its presence bit clear.
        initFields();

        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input; any other tag is the field number shifted
                // left three bits ORed with the wire type, so 8 is field 1 and 16 is field 2, both
                // varints.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognised tags are skipped here; when parseUnknownField returns
                        // false, the loop stops as it does at end of input.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        // If field 1 appears more than once, each read overwrites result_, so the
                        // last value in the stream wins.
                        bitField0_ |= 0x00000001;
                        result_ = input.readInt32();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        userId_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, so a caller can still see
            // the fields decoded before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are rewrapped so that every failure reaches callers as
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    /**
     * AbstractParser's parseFrom methods call parsePartialFrom and then reject any result whose
     * isInitialized is false, so a message missing either field fails to parse.
     */
    public static Parser<UserDatasProto$CancelAllMicResultProto> PARSER =
            new AbstractParser<UserDatasProto$CancelAllMicResultProto>() {
                public UserDatasProto$CancelAllMicResultProto parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new UserDatasProto$CancelAllMicResultProto(input, extensionRegistry);
                }
            };

    @Override
    public Parser<UserDatasProto$CancelAllMicResultProto> getParserForType() {
        return PARSER;
    }

    /**
     * Bit 0x1 marks result as present and bit 0x2 marks user id; the has-methods, writeTo and
     * getSerializedSize all test these bits.
     */
    public int bitField0_;

    public static final int RESULT_FIELD_NUMBER = 1;
    public int result_;

    /**
     * <code>required int32 result = 1;</code>
     */
    public boolean hasResult() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * <code>required int32 result = 1;</code>
     */
    public int getResult() {
        // Returns 0 when the field was absent; only hasResult tells a sent zero apart from a
        // missing value.
        return result_;
    }

    public static final int USER_ID_FIELD_NUMBER = 2;
    public int userId_;

    /**
     * <code>required int32 user_id = 2;</code>
     */
    public boolean hasUserId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * <code>required int32 user_id = 2;</code>
     */
    public int getUserId() {
        return userId_;
    }

    private void initFields() {
        result_ = 0;
        userId_ = 0;
    }
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means incomplete, 1 means complete.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // Bytes carrying only tag 8 leave bit 0x2 clear, so the second check fails and 0 is
        // cached.
        if (!hasResult()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasUserId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills the size cache before writing; the returned value is not used.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt32(1, result_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, userId_);
        }
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        // Each field costs one tag byte plus its varint. For result 1 and user id 300 that is 1+1
        // plus 1+2, so 5 bytes, while a negative int32 is sign-extended to ten varint bytes and
        // costs 11.
        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeInt32Size(1, result_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeInt32Size(2, userId_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
            throws java.io.ObjectStreamException {
        // Java serialization is delegated to GeneratedMessageLite's replacement object.
        return super.writeReplace();
    }

    public static UserDatasProto$CancelAllMicResultProto parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static UserDatasProto$CancelAllMicResultProto parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static UserDatasProto$CancelAllMicResultProto parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static UserDatasProto$CancelAllMicResultProto parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$CancelAllMicResultProto parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static UserDatasProto$CancelAllMicResultProto parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Expects a varint length prefix before the message bytes; if the stream ends before any
     * prefix, AbstractParser returns null instead of throwing.
     */
    public static UserDatasProto$CancelAllMicResultProto parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static UserDatasProto$CancelAllMicResultProto parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static UserDatasProto$CancelAllMicResultProto parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static UserDatasProto$CancelAllMicResultProto parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * newBuilder(prototype) starts from an empty builder and applies mergeFrom with the prototype;
     * toBuilder passes this instance as that prototype.
     */
    public static CancelAllMicResultBuilder newBuilder() { return CancelAllMicResultBuilder.create(); }
    public CancelAllMicResultBuilder newBuilderForType() { return newBuilder(); }
    public static CancelAllMicResultBuilder newBuilder(UserDatasProto$CancelAllMicResultProto prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public CancelAllMicResultBuilder toBuilder() { return newBuilder(this); }

    static {
        // Its bitField0_ stays 0, so the default instance reports neither field as present and
        // fails isInitialized.
        defaultInstance = new UserDatasProto$CancelAllMicResultProto(true);
        defaultInstance.initFields();
    }
}
