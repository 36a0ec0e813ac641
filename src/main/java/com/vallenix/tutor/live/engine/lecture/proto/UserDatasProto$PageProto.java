/*
 * Holds a page record of three int32 fields (id, resourceIndex, type) and one string, resourceId,
 * as a protobuf lite message. PARSER runs the private stream constructor, which keeps resourceId
 * as raw bytes. getResourceId and getResourceIdBytes later switch the stored Object between
 * ByteString and String as each is asked for. writeTo and getSerializedSize both go through
 * getResourceIdBytes, so after serializing, resourceId_ holds a ByteString. isInitialized needs id
 * and resourceId, while resourceIndex and type may be missing.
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
import unnamed.PageProtoBuilder;
import unnamed.PageProtoOrBuilder;

/**
 * Message built by PageProtoBuilder. Field numbers: 1 id, 2 resourceId, 3 resourceIndex, 4 type. Bit 1 << (number - 1) of bitField0_ marks a field present.
 */
public final class UserDatasProto$PageProto extends GeneratedMessageLite implements PageProtoOrBuilder {
    /**
     * Shared empty instance with every presence bit clear, so isInitialized returns false for it.
     */
    private static final UserDatasProto$PageProto defaultInstance;
    /**
     * Returns the message without checking required fields; protobuf's parseFrom methods run
     * isInitialized afterwards and reject a page that lacks id or resourceId.
     */
    public static Parser<UserDatasProto$PageProto> PARSER = new AbstractParser<UserDatasProto$PageProto>() {
        public UserDatasProto$PageProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new UserDatasProto$PageProto(input, extensionRegistry);
        }
    };
    public int bitField0_;
    public int id_;
    /**
     * Holds either a String or a ByteString; the accessors below convert between the two and store
     * the converted form back.
     */
    public Object resourceId_;
    public int resourceIndex_;
    public int type_;
    /**
     * Three-state cache: -1 unknown, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until getSerializedSize first runs, then the cached byte count.
     */
    private int memoizedSerializedSize = -1;

    static {
        // The no-op constructor leaves resourceId_ null; initFields sets it to an empty String
        // before the instance can be reached.
        defaultInstance = new UserDatasProto$PageProto(true);
        defaultInstance.initFields();
    }

    public UserDatasProto$PageProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder unused) {
        super(builder);
    }

    private UserDatasProto$PageProto(boolean noInit) {
    }

    private UserDatasProto$PageProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Defaults come first, so missing fields read as 0 or an empty String with their bits
        // clear.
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
                    case 8:
                        this.id_ = input.readInt32();
                        this.bitField0_ |= 1;
                        break;
                    // Tag 18 is field 2 with length-delimited wire type (2 << 3 | 2). The bytes
                    // stay undecoded until getResourceId is called.
                    case 18:
                        this.resourceId_ = input.readBytes();
                        this.bitField0_ |= 2;
                        break;
                    // Tag 24 is field 3 with varint wire type.
                    case 24:
                        this.resourceIndex_ = input.readInt32();
                        this.bitField0_ |= 4;
                        break;
                    // Tag 32 is field 4 with varint wire type.
                    case 32:
                        this.type_ = input.readInt32();
                        this.bitField0_ |= 8;
                        break;
                    default:
                        // Unknown fields are skipped; a false return, such as on an end-group tag,
                        // stops parsing.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches whatever was parsed so far to the exception.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    public static UserDatasProto$PageProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final UserDatasProto$PageProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser<UserDatasProto$PageProto> getParserForType() {
        return PARSER;
    }

    private void initFields() {
        this.id_ = 0;
        this.resourceId_ = "";
        this.resourceIndex_ = 0;
        this.type_ = 0;
    }

    public final boolean hasId() {
        return (this.bitField0_ & 1) == 1;
    }

    public final int getId() {
        return this.id_;
    }

    public final boolean hasResourceId() {
        return (this.bitField0_ & 2) == 2;
    }

    public final String getResourceId() {
        // A cached String is returned at once; otherwise the stored bytes are decoded.
        Object ref = this.resourceId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // The decoded String replaces the bytes only when they are valid UTF-8. Invalid input
        // therefore keeps its original bytes for writeTo, and each call here decodes them again.
        if (bs.isValidUtf8()) {
            this.resourceId_ = s;
        }
        return s;
    }

    private ByteString getResourceIdBytes() {
        Object ref = this.resourceId_;
        if (ref instanceof String) {
            // Encodes once and stores the ByteString, so later size and write calls reuse it.
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.resourceId_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public final boolean hasResourceIndex() {
        return (this.bitField0_ & 4) == 4;
    }

    public final int getResourceIndex() {
        return this.resourceIndex_;
    }

    public final boolean hasType() {
        return (this.bitField0_ & 8) == 8;
    }

    public final int getType() {
        return this.type_;
    }

    @Override
    public final boolean isInitialized() {
        if (this.memoizedIsInitialized != -1) {
            return this.memoizedIsInitialized == 1;
        }
        // resourceIndex and type are not checked, so a page with only id and resourceId counts as
        // initialized.
        if (!hasId()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!hasResourceId()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache first, then writes the present fields in ascending field order.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeInt32(1, this.id_);
        }
        if ((this.bitField0_ & 2) == 2) {
            // The field goes out as length-delimited bytes, which keeps any invalid UTF-8 exactly
            // as it was received.
            output.writeBytes(2, getResourceIdBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeInt32(3, this.resourceIndex_);
        }
        if ((this.bitField0_ & 8) == 8) {
            output.writeInt32(4, this.type_);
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
            size += CodedOutputStream.computeInt32Size(1, this.id_);
        }
        if ((this.bitField0_ & 2) == 2) {
            // For example, resourceId "abc" costs 5 bytes: one tag byte, one length byte and three
            // data bytes.
            size += CodedOutputStream.computeBytesSize(2, getResourceIdBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeInt32Size(3, this.resourceIndex_);
        }
        if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeInt32Size(4, this.type_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static PageProtoBuilder newBuilder() {
        return PageProtoBuilder.create();
    }

    public static PageProtoBuilder newBuilder(UserDatasProto$PageProto prototype) {
        // Starts a fresh builder and merges prototype's fields into it.
        return newBuilder().mergeFromProto(prototype);
    }

    @Override
    public final PageProtoBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final PageProtoBuilder toBuilder() {
        return newBuilder(this);
    }
}
