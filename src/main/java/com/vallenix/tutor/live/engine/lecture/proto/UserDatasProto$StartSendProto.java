/*
 * Represents a start-send request with two int32 values, mediaType and userId, as a protobuf lite
 * message. Decoding through PARSER sets bit 1 or 2 of bitField0_ per field read. writeTo and
 * getSerializedSize use the same bits, and isInitialized requires both. Builders come from
 * StartSendBuilder, and toBuilder copies this message in with mergeFrom.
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

import unnamed.StartSendBuilder;
import unnamed.StartSendOrBuilder;

/**
 * Message built by StartSendBuilder. Field numbers: 1 mediaType, 2 userId. Bit 1 << (number - 1) of bitField0_ marks a field present.
 */
public final class UserDatasProto$StartSendProto extends GeneratedMessageLite implements StartSendOrBuilder {
    private static final UserDatasProto$StartSendProto defaultInstance;
    /**
     * Hands back the decoded message without checking required fields; AbstractParser's full parse
     * does that check through isInitialized.
     */
    public static Parser<UserDatasProto$StartSendProto> PARSER = new AbstractParser<UserDatasProto$StartSendProto>() {
        public UserDatasProto$StartSendProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new UserDatasProto$StartSendProto(input, extensionRegistry);
        }
    };
    public int bitField0_;
    public int mediaType_;
    public int userId_;
    /**
     * -1 unknown, 0 mediaType or userId missing, 1 both present.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until sized once, then holds that size.
     */
    private int memoizedSerializedSize = -1;

    static {
        // All values 0 and no bits set, so the default fails isInitialized on mediaType.
        defaultInstance = new UserDatasProto$StartSendProto(true);
        defaultInstance.initFields();
    }

    /**
     * Assigns nothing; the public fields keep Java defaults until assigned.
     */
    public UserDatasProto$StartSendProto(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    private UserDatasProto$StartSendProto(boolean noInit) {
    }

    private UserDatasProto$StartSendProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Zeroes both fields so absent ones read as 0.
        initFields();
        try {
            boolean done = false;
            while (!done) {
                // Tag 8 is mediaType and 16 is userId, both varints; 0 ends the input.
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
                    default:
                        // Unknown tags are consumed; reading stops only on a false return or tag
                        // 0.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Rethrown with the partial message attached.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    public static UserDatasProto$StartSendProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final UserDatasProto$StartSendProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser<UserDatasProto$StartSendProto> getParserForType() {
        return PARSER;
    }

    private void initFields() {
        this.mediaType_ = 0;
        this.userId_ = 0;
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

    @Override
    public final boolean isInitialized() {
        if (this.memoizedIsInitialized != -1) {
            return this.memoizedIsInitialized == 1;
        }
        // With bitField0_ = 2 (only userId), the first check fails and 0 is cached.
        if (!hasMediaType()) {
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
        // Computes and caches the size before writing; the result is unused here.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeInt32(1, this.mediaType_);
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
            // A mediaType of 1 with a userId of 1000 gives 2 + 3 = 5 bytes. A present 0 still
            // costs 2 bytes.
            size += CodedOutputStream.computeInt32Size(1, this.mediaType_);
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeInt32Size(2, this.userId_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static StartSendBuilder newBuilder() {
        return StartSendBuilder.create();
    }

    public static StartSendBuilder newBuilder(UserDatasProto$StartSendProto prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final StartSendBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final StartSendBuilder toBuilder() {
        return newBuilder(this);
    }
}
