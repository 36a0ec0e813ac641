/*
 * Holds one int32, pageId, as a protobuf lite message that counts as initialized only once pageId
 * is present. PARSER reads it through the private stream constructor. writeTo emits it under field
 * 1 only when its presence bit is set, and getSerializedSize computes that length once and caches
 * it. The shared default instance has the bit clear, so it fails isInitialized.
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
import unnamed.PageToProtoBuilder;
import unnamed.PageToProtoOrBuilder;

/**
 * Message built by PageToProtoBuilder. Field numbers: 1 pageId. Bit 1 << (number - 1) of bitField0_ marks a field present.
 */
public final class UserDatasProto$PageToProto extends GeneratedMessageLite implements PageToProtoOrBuilder {
    /**
     * Shared empty instance: pageId is 0 and hasPageId is false.
     */
    private static final UserDatasProto$PageToProto defaultInstance;
    /**
     * Parses without the required-field check; protobuf's parseFrom methods apply isInitialized to
     * the result and reject it if pageId was never read.
     */
    public static Parser<UserDatasProto$PageToProto> PARSER = new AbstractParser<UserDatasProto$PageToProto>() {
        public UserDatasProto$PageToProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new UserDatasProto$PageToProto(input, extensionRegistry);
        }
    };
    public int bitField0_;
    public int pageId_;
    /**
     * Three-state cache: -1 unknown, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until the first size computation, then the cached byte count.
     */
    private int memoizedSerializedSize = -1;

    static {
        // The no-op constructor leaves pageId_ at the Java default; initFields sets the declared
        // default explicitly.
        defaultInstance = new UserDatasProto$PageToProto(true);
        defaultInstance.initFields();
    }

    public UserDatasProto$PageToProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder unused) {
        super(builder);
    }

    private UserDatasProto$PageToProto(boolean noInit) {
    }

    private UserDatasProto$PageToProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Sets the default first, so input without field 1 yields pageId 0 with hasPageId false.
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
                    // Tag 8 is field 1 with varint wire type (1 << 3 | 0); if it repeats, the last
                    // value wins.
                    case 8:
                        this.pageId_ = input.readInt32();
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
            // Attaches the partly read message to the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Wraps plain I/O failures in the protobuf exception type.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    public static UserDatasProto$PageToProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final UserDatasProto$PageToProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser<UserDatasProto$PageToProto> getParserForType() {
        return PARSER;
    }

    private void initFields() {
        this.pageId_ = 0;
    }

    public final boolean hasPageId() {
        return (this.bitField0_ & 1) == 1;
    }

    public final int getPageId() {
        return this.pageId_;
    }

    @Override
    public final boolean isInitialized() {
        if (this.memoizedIsInitialized != -1) {
            return this.memoizedIsInitialized == 1;
        }
        // A present pageId of 0 passes; only the presence bit is tested, not the value.
        if (!hasPageId()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before writing.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeInt32(1, this.pageId_);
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
            // For example, pageId 300 costs 3 bytes: one tag byte and two varint bytes, since 300
            // is above 127 but below 16384.
            size += CodedOutputStream.computeInt32Size(1, this.pageId_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static PageToProtoBuilder newBuilder() {
        return PageToProtoBuilder.create();
    }

    public static PageToProtoBuilder newBuilder(UserDatasProto$PageToProto prototype) {
        // Starts a fresh builder and merges prototype into it.
        return newBuilder().mergeFromProto(prototype);
    }

    @Override
    public final PageToProtoBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final PageToProtoBuilder toBuilder() {
        return newBuilder(this);
    }
}
