/*
 * Wraps a single required UserDatasProto$UserEntryProto for protobuf wire format. PARSER decodes
 * through the private stream constructor, and ApplyMicProtoBuilder builds through the public one.
 * The shared defaultInstance points at UserEntryProto's default instance and has its presence bit
 * clear. The message counts as initialized only when the entry is present and is itself
 * initialized. Both that check and the serialized size are computed once and cached, with -1
 * meaning not yet computed.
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

import unnamed.ApplyMicProtoBuilder;
import unnamed.UserEntryBuilder;
import unnamed.ApplyMicProtoOrBuilder;

/**
 * Message built by ApplyMicProtoBuilder. Field numbers: 1 userEntry. Bit 1 << (number - 1) of bitField0_ marks a field present.
 */
public final class UserDatasProto$ApplyMicProto extends GeneratedMessageLite implements ApplyMicProtoOrBuilder {
    private static final UserDatasProto$ApplyMicProto defaultInstance;
    public static Parser<UserDatasProto$ApplyMicProto> PARSER = new AbstractParser<UserDatasProto$ApplyMicProto>() {
        public UserDatasProto$ApplyMicProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // getParserForType returns this parser, so generic protobuf code decodes the type
            // through the private stream constructor.
            return new UserDatasProto$ApplyMicProto(input, extensionRegistry);
        }
    };
    public int bitField0_;
    /**
     * Never null once initFields has run: it starts as UserEntryProto's default instance and is
     * replaced when field 1 is parsed.
     */
    public UserDatasProto$UserEntryProto userEntry_;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance = new UserDatasProto$ApplyMicProto(true);
        defaultInstance.initFields();
    }

    public UserDatasProto$ApplyMicProto(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    private UserDatasProto$ApplyMicProto(boolean noInit) {
    }

    private UserDatasProto$ApplyMicProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        initFields();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        // Tag 10 is field 1, length-delimited (1 << 3 | 2). If the field already
                        // appeared, the earlier entry is turned into a builder first, so the two
                        // occurrences merge instead of the second replacing the first.
                        UserEntryBuilder subBuilder = (this.bitField0_ & 1) == 1 ? this.userEntry_.toBuilder() : null;
                        this.userEntry_ = input.readMessage(UserDatasProto$UserEntryProto.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            // The merge ends in buildPartial, so the merged entry's required
                            // fields are not checked here; isInitialized checks them later.
                            this.userEntry_ = subBuilder.mergeFrom(this.userEntry_).buildPartial();
                        }
                        this.bitField0_ |= 1;
                        break;
                    default:
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly read message travels on the exception for any caller that wants it.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    public static UserDatasProto$ApplyMicProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final UserDatasProto$ApplyMicProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser<UserDatasProto$ApplyMicProto> getParserForType() {
        return PARSER;
    }

    private void initFields() {
        // The default instance here keeps getUserEntry from returning null when field 1 is absent.
        this.userEntry_ = UserDatasProto$UserEntryProto.getDefaultInstance();
    }

    public final boolean hasUserEntry() {
        return (this.bitField0_ & 1) == 1;
    }

    public final UserDatasProto$UserEntryProto getUserEntry() {
        return this.userEntry_;
    }

    @Override
    public final boolean isInitialized() {
        if (this.memoizedIsInitialized != -1) {
            return this.memoizedIsInitialized == 1;
        }
        if (!hasUserEntry()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        // Required fields one level down count as well: an entry that lacks its own required
        // fields makes this message uninitialized.
        if (hasUserEntry() && !getUserEntry().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Sizes are cached before writing, because writeMessage prefixes the entry with its own
        // serialized size as the length of field 1.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeMessage(1, this.userEntry_);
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
            // Example: an entry whose own size is 7 bytes adds 1 tag byte + 1 length byte + 7 = 9.
            size += CodedOutputStream.computeMessageSize(1, this.userEntry_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static ApplyMicProtoBuilder newBuilder() {
        return ApplyMicProtoBuilder.newBuilder();
    }

    public static ApplyMicProtoBuilder newBuilder(UserDatasProto$ApplyMicProto prototype) {
        // Merges the prototype into an empty builder; toBuilder also goes through here with the
        // message itself.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final ApplyMicProtoBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final ApplyMicProtoBuilder toBuilder() {
        return newBuilder(this);
    }
}
