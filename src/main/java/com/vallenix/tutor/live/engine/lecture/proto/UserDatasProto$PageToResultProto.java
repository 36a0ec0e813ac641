/*
 * Holds two int32 values, pageId and result, as a protobuf lite message that is valid only when
 * both are present. PARSER builds instances through the private stream constructor, which reads
 * tags until end of input and sets one presence bit per field it finds. writeTo and
 * getSerializedSize both test those bits, so an absent field adds no bytes. The byte count and the
 * isInitialized answer are each computed once and kept in the memoized fields.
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
import unnamed.PageToResultProtoBuilder;
import unnamed.PageToResultProtoOrBuilder;

/**
 * Message built by PageToResultProtoBuilder. Field numbers: 1 pageId, 2 result. Bit 1 << (number - 1) of bitField0_ marks a field present.
 */
public final class UserDatasProto$PageToResultProto extends GeneratedMessageLite implements PageToResultProtoOrBuilder {
    /**
     * Shared empty instance with both bits clear; isInitialized returns false for it.
     */
    private static final UserDatasProto$PageToResultProto defaultInstance;
    /**
     * Skips the required-field check; protobuf's parseFrom entry points call isInitialized
     * afterwards and reject input missing pageId or result.
     */
    public static Parser<UserDatasProto$PageToResultProto> PARSER = new AbstractParser<UserDatasProto$PageToResultProto>() {
        public UserDatasProto$PageToResultProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new UserDatasProto$PageToResultProto(input, extensionRegistry);
        }
    };
    public int bitField0_;
    public int pageId_;
    public int result_;
    /**
     * Three-state cache: -1 unknown, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until the first getSerializedSize call, then the cached byte length.
     */
    private int memoizedSerializedSize = -1;

    static {
        // Fields keep Java defaults until initFields runs on the next line.
        defaultInstance = new UserDatasProto$PageToResultProto(true);
        defaultInstance.initFields();
    }

    public UserDatasProto$PageToResultProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder unused) {
        super(builder);
    }

    private UserDatasProto$PageToResultProto(boolean noInit) {
    }

    private UserDatasProto$PageToResultProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Defaults come first, so a field missing from the stream reads as 0 with its bit clear.
        initFields();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at end of input.
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 with varint wire type (1 << 3 | 0); a later occurrence
                    // overwrites an earlier one.
                    case 8:
                        this.pageId_ = input.readInt32();
                        this.bitField0_ |= 1;
                        break;
                    // Tag 16 is field 2 with varint wire type (2 << 3 | 0).
                    case 16:
                        this.result_ = input.readInt32();
                        this.bitField0_ |= 2;
                        break;
                    default:
                        // Unknown tags are skipped; parseUnknownField returns false on an
                        // end-group tag, which ends parsing.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly parsed message travels with the exception.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are rewrapped as InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    public static UserDatasProto$PageToResultProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final UserDatasProto$PageToResultProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser<UserDatasProto$PageToResultProto> getParserForType() {
        return PARSER;
    }

    private void initFields() {
        this.pageId_ = 0;
        this.result_ = 0;
    }

    public final boolean hasPageId() {
        return (this.bitField0_ & 1) == 1;
    }

    public final int getPageId() {
        return this.pageId_;
    }

    public final boolean hasResult() {
        return (this.bitField0_ & 2) == 2;
    }

    public final int getResult() {
        return this.result_;
    }

    @Override
    public final boolean isInitialized() {
        if (this.memoizedIsInitialized != -1) {
            return this.memoizedIsInitialized == 1;
        }
        // Checks run in field order and stop at the first missing field, caching 0.
        if (!hasPageId()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!hasResult()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache, then writes pageId before result.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeInt32(1, this.pageId_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeInt32(2, this.result_);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // For example, pageId 1 and result 0, both present, cost 4 bytes: 2 for each field. A
        // present 0 is still written because the bit decides, not the value.
        if ((this.bitField0_ & 1) == 1) {
            size += CodedOutputStream.computeInt32Size(1, this.pageId_);
        }
        if ((this.bitField0_ & 2) == 2) {
            // A negative result is sign-extended to 10 varint bytes, so result -1 adds 11.
            size += CodedOutputStream.computeInt32Size(2, this.result_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static PageToResultProtoBuilder newBuilder() {
        return PageToResultProtoBuilder.create();
    }

    public static PageToResultProtoBuilder newBuilder(UserDatasProto$PageToResultProto prototype) {
        // Starts a fresh builder and merges prototype's present fields into it.
        return newBuilder().mergeFromProto(prototype);
    }

    @Override
    public final PageToResultProtoBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final PageToResultProtoBuilder toBuilder() {
        return newBuilder(this);
    }
}
