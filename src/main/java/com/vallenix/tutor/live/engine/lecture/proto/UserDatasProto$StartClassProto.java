/*
 * Holds one int64, startTime, as a protobuf lite message with no required fields. PARSER fills it
 * through the private stream constructor, reading field 1 as a varint. writeTo emits startTime
 * only when its presence bit is set, and getSerializedSize caches that byte count. isInitialized
 * can only return true, so even the empty default instance passes.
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
import unnamed.StartClassProtoBuilder;
import unnamed.StartClassProtoOrBuilder;

/**
 * Message built by StartClassProtoBuilder. Field numbers: 1 startTime. Bit 1 << (number - 1) of bitField0_ marks a field present.
 */
public final class UserDatasProto$StartClassProto extends GeneratedMessageLite implements StartClassProtoOrBuilder {
    /**
     * Shared empty instance: startTime is 0 and hasStartTime is false.
     */
    private static final UserDatasProto$StartClassProto defaultInstance;
    /**
     * Parses without a required-field check; since isInitialized always succeeds here, the check
     * protobuf's parseFrom adds afterwards never rejects a message.
     */
    public static Parser<UserDatasProto$StartClassProto> PARSER = new AbstractParser<UserDatasProto$StartClassProto>() {
        public UserDatasProto$StartClassProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new UserDatasProto$StartClassProto(input, extensionRegistry);
        }
    };
    public int bitField0_;
    public long startTime_;
    /**
     * Holds -1 before the first isInitialized call and 1 after it; the method never stores 0.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until getSerializedSize first runs, then the cached byte count.
     */
    private int memoizedSerializedSize = -1;

    static {
        // The no-op constructor leaves startTime_ at the Java default until initFields runs.
        defaultInstance = new UserDatasProto$StartClassProto(true);
        defaultInstance.initFields();
    }

    public UserDatasProto$StartClassProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder unused) {
        super(builder);
    }

    private UserDatasProto$StartClassProto(boolean noInit) {
    }

    private UserDatasProto$StartClassProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Sets the default first, so input without field 1 gives startTime 0 and hasStartTime
        // false.
        initFields();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // A tag of 0 signals end of input.
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 with varint wire type (1 << 3 | 0), read as a 64-bit value;
                    // if it repeats, the last one wins.
                    case 8:
                        this.startTime_ = input.readInt64();
                        this.bitField0_ |= 1;
                        break;
                    default:
                        // Other tags are skipped; a false return, as on an end-group tag, ends
                        // parsing.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly read message to the exception.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Wraps plain I/O errors in the protobuf exception type.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    public static UserDatasProto$StartClassProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final UserDatasProto$StartClassProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser<UserDatasProto$StartClassProto> getParserForType() {
        return PARSER;
    }

    private void initFields() {
        this.startTime_ = 0L;
    }

    public final boolean hasStartTime() {
        return (this.bitField0_ & 1) == 1;
    }

    public final long getStartTime() {
        return this.startTime_;
    }

    @Override
    public final boolean isInitialized() {
        if (this.memoizedIsInitialized != -1) {
            return this.memoizedIsInitialized == 1;
        }
        // No field is required, so the first call stores 1 and every call returns true.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before writing.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeInt64(1, this.startTime_);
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
            // For example, startTime 1000 costs 3 bytes: one tag byte and two varint bytes. Any
            // negative value takes 10 varint bytes, so the field costs 11.
            size += CodedOutputStream.computeInt64Size(1, this.startTime_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static StartClassProtoBuilder newBuilder() {
        return StartClassProtoBuilder.newBuilder();
    }

    public static StartClassProtoBuilder newBuilder(UserDatasProto$StartClassProto prototype) {
        // Starts a fresh builder and merges prototype into it.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final StartClassProtoBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final StartClassProtoBuilder toBuilder() {
        return newBuilder(this);
    }
}
