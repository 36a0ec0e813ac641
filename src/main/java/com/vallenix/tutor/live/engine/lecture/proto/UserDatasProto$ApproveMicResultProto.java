/*
 * Holds a message of three required int32 values, a result code and two user ids, and moves it to
 * and from the protobuf wire format. PARSER drives the private stream constructor, which reads
 * varint fields and sets one presence bit per field in bitField0_. isInitialized, writeTo and
 * getSerializedSize judge presence only by those bits, never by the values, and cache their
 * results per instance. Builders come from ApproveMicResultProtoBuilder.create through newBuilder,
 * newBuilderForType and toBuilder.
 */
package com.vallenix.tutor.live.engine.lecture.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

import unnamed.ApproveMicResultProtoBuilder;
import unnamed.ApproveMicResultProtoOrBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

public final class UserDatasProto$ApproveMicResultProto extends GeneratedMessageLite implements
        ApproveMicResultProtoOrBuilder {
    // Use UserDatasProto$ApproveMicResultProto.newBuilder() to construct.
    public UserDatasProto$ApproveMicResultProto(Builder builder, UserDatasProtoHolder unused) {
        this(builder);
    }

    private UserDatasProto$ApproveMicResultProto(Builder builder) {
        super(builder);
    }

    /**
     * Its only caller is the static block, which then runs initFields.
     */
    private UserDatasProto$ApproveMicResultProto(boolean noInit) {
    }

    /**
     * Shared instance returned by both default-instance getters; it starts with all three values 0
     * and no presence bits.
     */
    private static final com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$ApproveMicResultProto defaultInstance;

    public static com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$ApproveMicResultProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$ApproveMicResultProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Presence bits: 0x1 marks result_, 0x2 marks userId_ and 0x4 marks targetUserId_. A value of
     * 0 with its bit set counts as present; 0 with its bit clear does not.
     */
    public int bitField0_;
    // required int32 result = 1;
    public static final int RESULT_FIELD_NUMBER = 1;
    public int result_;

    public final boolean hasResult() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public final int getResult() {
        return result_;
    }

    // required int32 user_id = 2;
    public static final int USER_ID_FIELD_NUMBER = 2;
    public int userId_;

    public final boolean hasUserId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public final int getUserId() {
        return userId_;
    }

    // required int32 target_user_id = 3;
    public static final int TARGET_USER_ID_FIELD_NUMBER = 3;
    public int targetUserId_;

    public final boolean hasTargetUserId() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public final int getTargetUserId() {
        return targetUserId_;
    }

    private void initFields() {
        result_ = 0;
        userId_ = 0;
        targetUserId_ = 0;
    }

    /**
     * Validity cache: -1 means unchecked, 0 invalid, 1 valid; it is computed on the first
     * isInitialized call and reused after that.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // All three fields must be present, but only the bits are tested, so any value passes,
        // including 0 or a negative one. With bits 0x5, for example, the check passes hasResult
        // and fails at hasUserId.
        if (!hasResult()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasUserId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasTargetUserId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and caches this message's size before writing; the return value is ignored.
        getSerializedSize();
        // Fields are written in field-number order, and each only when its bit is set.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt32(1, result_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, userId_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeInt32(3, targetUserId_);
        }
    }

    /**
     * -1 means the size has not been computed; once stored, later calls return it without reading
     * the fields again.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // computeInt32Size counts a one-byte tag plus the value as a varint. A result_ of 5
            // costs 1 + 1 = 2 bytes and 300 costs 1 + 2 = 3; a negative value is sign-extended to
            // 10 varint bytes, costing 11.
            size += CodedOutputStream
                    .computeInt32Size(1, result_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeInt32Size(2, userId_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeInt32Size(3, targetUserId_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    /**
     * Hands Java serialization of this object to the superclass's replacement object.
     */
    @java.lang.Override
    protected final Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Each parse overload delegates to PARSER; bytes that decode but lack a required field are
     * rejected by the AbstractParser initialization check.
     */
    public static com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$ApproveMicResultProto parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$ApproveMicResultProto parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$ApproveMicResultProto parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$ApproveMicResultProto parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$ApproveMicResultProto parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$ApproveMicResultProto parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length first, then exactly that many bytes as one message.
     */
    public static com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$ApproveMicResultProto parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$ApproveMicResultProto parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$ApproveMicResultProto parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$ApproveMicResultProto parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * parsePartialFrom returns the message even when required fields are missing; the checking
     * parseFrom paths apply isInitialized after it returns.
     */
    public static Parser<UserDatasProto$ApproveMicResultProto> PARSER = new AbstractParser<UserDatasProto$ApproveMicResultProto>() {
        public UserDatasProto$ApproveMicResultProto parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new UserDatasProto$ApproveMicResultProto(input, extensionRegistry);
        }
    };

    @Override
    public final Parser<UserDatasProto$ApproveMicResultProto> getParserForType() {
        return PARSER;
    }

    static {
        // Builds the default instance after PARSER is assigned, then zeroes its values through
        // initFields.
        defaultInstance = new UserDatasProto$ApproveMicResultProto(true);
        defaultInstance.initFields();
    }

    private UserDatasProto$ApproveMicResultProto(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Sets all three values to 0 before reading, so fields absent from the stream read back as
        // 0 with their bits clear.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                // readTag returns 0 when input ends, which stops the loop; unknown tags go to
                // parseUnknownField, and a false return from it also stops the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        done = true;
                        break;
                    }
                    default: {
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // A tag is the field number * 8 + wire type, and wire type 0 is a varint, so 8
                    // is field 1, 16 is field 2 and 24 is field 3. A field that appears twice
                    // keeps the last value read.
                    case 8: {
                        // The bit is set before the read, so if readInt32 throws, the unfinished
                        // message has the bit set while the field keeps its earlier value.
                        bitField0_ |= 0x00000001;
                        result_ = input.readInt32();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        userId_ = input.readInt32();
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000004;
                        targetUserId_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly read message to the exception before rethrowing it.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O errors become an InvalidProtocolBufferException with the same text,
            // carrying the partial message too.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    public static ApproveMicResultProtoBuilder newBuilder() {
        return ApproveMicResultProtoBuilder.create();
    }

    @Override
    public final ApproveMicResultProtoBuilder newBuilderForType() {
        return newBuilder();
    }

    public static ApproveMicResultProtoBuilder newBuilder(
            com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$ApproveMicResultProto prototype) {
        // Starts from an empty builder and merges the prototype into it through
        // mergeApproveMicResultProto; toBuilder passes this message.
        return newBuilder().mergeApproveMicResultProto(prototype);
    }

    @Override
    public final ApproveMicResultProtoBuilder toBuilder() {
        return newBuilder(this);
    }
}
