/*
 * Holds a two-field protobuf-lite message with two int32 values, and moves it to and from the
 * wire. Bytes enter through PARSER, which runs the private stream constructor. That constructor
 * reads tags until the input ends and sets a bit in bitField0_ for each field it meets. writeTo
 * first calls getSerializedSize, then writes only the fields whose bit is set. isInitialized
 * succeeds only when both bits are set. toBuilder and newBuilder(prototype) copy a message into a
 * fresh UnbanResultProtoBuilder through mergeFromProto.
 */
package com.vallenix.tutor.live.engine.lecture.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.Parser;
import java.io.IOException;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;
import unnamed.UnbanResultProtoBuilder;
import unnamed.UnbanResultProtoOrBuilder;

/**
 * Message built by UnbanResultProtoBuilder. Field numbers: 1 result, 2 userId. Bit 1 << (number - 1) of bitField0_ marks a field present.
 */
public final class UserDatasProto$UnbanResultProto extends GeneratedMessageLite implements UnbanResultProtoOrBuilder {
    /**
     * Shared empty message, built in the static block with the noInit constructor and then
     * initFields. Both values are 0 and bitField0_ is 0, so hasResult and hasUserId are false on
     * it.
     */
    private static final UserDatasProto$UnbanResultProto defaultInstance;
    /**
     * Every parse of this type reaches the stream constructor through this anonymous parser.
     */
    public static Parser<UserDatasProto$UnbanResultProto> PARSER = new AbstractParser<UserDatasProto$UnbanResultProto>() {
        public UserDatasProto$UnbanResultProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new UserDatasProto$UnbanResultProto(input, extensionRegistry);
        }
    };
    /**
     * Presence bits: 1 for result, 2 for userId. For example, 3 means both fields were read.
     */
    public int bitField0_;
    public int result_;
    public int userId_;
    /**
     * Cache for isInitialized: -1 not yet checked, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until getSerializedSize stores its first computed total, which it returns on every later
     * call.
     */
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance = new UserDatasProto$UnbanResultProto(true);
        defaultInstance.initFields();
    }

    public UserDatasProto$UnbanResultProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder unused) {
        super(builder);
    }

    /**
     * Used only for defaultInstance; it leaves every field at its Java default.
     */
    private UserDatasProto$UnbanResultProto(boolean noInit) {
    }

    private UserDatasProto$UnbanResultProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        initFields();
        try {
            boolean done = false;
            while (!done) {
                // A tag is (field number << 3) | wire type. 8 is field 1 as a varint (1<<3|0), 16
                // is field 2 as a varint, and 0 means the input has ended.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        this.result_ = input.readInt32();
                        this.bitField0_ |= 1;
                        break;
                    case 16:
                        this.userId_ = input.readInt32();
                        this.bitField0_ |= 2;
                        break;
                    default:
                        // Any other tag goes to parseUnknownField; a false return stops the loop.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so the caller can see what was read before the
            // error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs whether parsing ended normally or threw.
            makeExtensionsImmutable();
        }
    }

    public static UserDatasProto$UnbanResultProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final UserDatasProto$UnbanResultProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser<UserDatasProto$UnbanResultProto> getParserForType() {
        return PARSER;
    }

    private void initFields() {
        this.result_ = 0;
        this.userId_ = 0;
    }

    public final boolean hasResult() {
        // For example, bitField0_ = 2 gives 2 & 1 = 0, so this is false even though result_ holds
        // 0.
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * Returns 0 when the field is absent, so only hasResult tells an absent field from a sent 0.
     */
    public final int getResult() {
        return this.result_;
    }

    public final boolean hasUserId() {
        return (this.bitField0_ & 2) == 2;
    }

    public final int getUserId() {
        return this.userId_;
    }

    @Override
    public final boolean isInitialized() {
        // Reuses an earlier answer instead of testing the bits again.
        if (this.memoizedIsInitialized != -1) {
            return this.memoizedIsInitialized == 1;
        }
        if (!hasResult()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!hasUserId()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Called first so the size is cached before any bytes are written; its result is not used
        // here.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeInt32(1, this.result_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeInt32(2, this.userId_);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            // The tag byte plus a varint. For example, a result of 5 takes 1 + 1 = 2 bytes, while
            // a negative int32 takes 1 + 10 = 11.
            size += CodedOutputStream.computeInt32Size(1, this.result_);
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeInt32Size(2, this.userId_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static UnbanResultProtoBuilder newBuilder() {
        return UnbanResultProtoBuilder.create();
    }

    public static UnbanResultProtoBuilder newBuilder(UserDatasProto$UnbanResultProto prototype) {
        return newBuilder().mergeFromProto(prototype);
    }

    @Override
    public final UnbanResultProtoBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final UnbanResultProtoBuilder toBuilder() {
        return newBuilder(this);
    }
}
