/*
 * Encodes a start-receive request of three int32 values, mediaType, userId and targetUserId, as a
 * protobuf lite message. PARSER drives the private stream constructor, which assigns each field
 * from its tag and sets bits 1, 2 and 4 of bitField0_. writeTo and getSerializedSize emit only the
 * flagged fields. isInitialized demands all three. newBuilder delegates to StartReceiveBuilder,
 * and toBuilder copies this message in with mergeFrom.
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

import unnamed.StartReceiveBuilder;
import unnamed.StartReceiveOrBuilder;

/**
 * Message built by StartReceiveBuilder. Field numbers: 1 mediaType, 2 userId, 3 targetUserId. Bit 1 << (number - 1) of bitField0_ marks a field present.
 */
public final class UserDatasProto$StartReceiveProto extends GeneratedMessageLite implements StartReceiveOrBuilder {
    private static final UserDatasProto$StartReceiveProto defaultInstance;
    public static Parser<UserDatasProto$StartReceiveProto> PARSER = new AbstractParser<UserDatasProto$StartReceiveProto>() {
        // Returns the message without the required-field check. The non-partial AbstractParser
        // calls reject it unless all three fields arrived.
        public UserDatasProto$StartReceiveProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new UserDatasProto$StartReceiveProto(input, extensionRegistry);
        }
    };
    public int bitField0_;
    public int mediaType_;
    public int userId_;
    public int targetUserId_;
    /**
     * -1 unknown, 0 at least one of the three fields absent, 1 all present.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Holds the byte count after the first getSerializedSize call; -1 before that.
     */
    private int memoizedSerializedSize = -1;

    static {
        // The default has all three values at 0 and no presence bits, so it is not initialized.
        defaultInstance = new UserDatasProto$StartReceiveProto(true);
        defaultInstance.initFields();
    }

    /**
     * Does not assign fields; they remain 0 and bitField0_ remains 0 unless set afterwards.
     */
    public UserDatasProto$StartReceiveProto(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    private UserDatasProto$StartReceiveProto(boolean noInit) {
    }

    private UserDatasProto$StartReceiveProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Zeroes all three so fields missing from the stream read back as 0.
        initFields();
        try {
            boolean done = false;
            while (!done) {
                // 8, 16 and 24 are fields 1, 2 and 3, each a varint ((number << 3) | 0). 0 means
                // the input is exhausted. If a tag repeats, the last value wins.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        this.mediaType_ = input.readInt32();
                        this.bitField0_ |= 1;
                        break;
                    case 16:
                        this.userId_ = input.readInt32();
                        this.bitField0_ |= 2;
                        break;
                    case 24:
                        this.targetUserId_ = input.readInt32();
                        this.bitField0_ |= 4;
                        break;
                    default:
                        // Tags for other fields are consumed by the library; only a false return
                        // or tag 0 ends the loop.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partially decoded message travels with the exception.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    public static UserDatasProto$StartReceiveProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final UserDatasProto$StartReceiveProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser<UserDatasProto$StartReceiveProto> getParserForType() {
        return PARSER;
    }

    private void initFields() {
        this.mediaType_ = 0;
        this.userId_ = 0;
        this.targetUserId_ = 0;
    }

    public final boolean hasMediaType() {
        return (this.bitField0_ & 1) == 1;
    }

    public final int getMediaType() {
        return this.mediaType_;
    }

    public final boolean hasUserId() {
        return (this.bitField0_ & 2) == 2;
    }

    public final int getUserId() {
        return this.userId_;
    }

    public final boolean hasTargetUserId() {
        return (this.bitField0_ & 4) == 4;
    }

    public final int getTargetUserId() {
        return this.targetUserId_;
    }

    @Override
    public final boolean isInitialized() {
        if (this.memoizedIsInitialized != -1) {
            return this.memoizedIsInitialized == 1;
        }
        // The first missing field decides the answer. With bitField0_ = 3, mediaType and userId
        // pass, targetUserId is absent, and 0 is cached.
        if (!hasMediaType()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!hasUserId()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!hasTargetUserId()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills memoizedSerializedSize before writing; the value is not used here.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeInt32(1, this.mediaType_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeInt32(2, this.userId_);
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeInt32(3, this.targetUserId_);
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
            size += CodedOutputStream.computeInt32Size(1, this.mediaType_);
        }
        if ((this.bitField0_ & 2) == 2) {
            // For example, a userId of 128 costs 3 bytes: 1 tag byte plus a 2-byte varint.
            size += CodedOutputStream.computeInt32Size(2, this.userId_);
        }
        if ((this.bitField0_ & 4) == 4) {
            // A negative targetUserId costs 11 bytes, since int32 negatives are written as 10-byte
            // varints.
            size += CodedOutputStream.computeInt32Size(3, this.targetUserId_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static StartReceiveBuilder newBuilder() {
        return StartReceiveBuilder.create();
    }

    public static StartReceiveBuilder newBuilder(UserDatasProto$StartReceiveProto prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final StartReceiveBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final StartReceiveBuilder toBuilder() {
        return newBuilder(this);
    }
}
