/*
 * Defines a protobuf-lite message with three int32 fields: media type as field 1, user id as field
 * 2 and target user id as field 3. isInitialized requires all three to be present. The stream
 * constructor decodes tags into the fields and records which fields were seen in bitField0_.
 * writeTo and getSerializedSize emit only the fields whose bits are set, in field-number order.
 * The size and the initialized check are memoized per instance. The static PARSER backs every
 * parseFrom and parseDelimitedFrom overload, and builders come from StartReceiveProtoBuilder.
 */
package com.vallenix.tutor.live.engine.tutorial.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

import unnamed.StartReceiveProtoBuilder;
import unnamed.StartReceiveProtoOrBuilder;

public final class UserDatasProto$StartReceiveProto extends GeneratedMessageLite implements StartReceiveProtoOrBuilder {
    public static final int MEDIA_TYPE_FIELD_NUMBER = 1;
    /**
     * Field numbers fix the wire tags. Number 3 with varint wire type 0 gives tag 3 << 3 = 24,
     * which the parser matches below.
     */
    public static final int TARGET_USER_ID_FIELD_NUMBER = 3;
    public static final int USER_ID_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0;
    /**
     * Presence bits are 1 for mediaType_, 2 for userId_ and 4 for targetUserId_. A field holding 0
     * still counts as present when its bit is on.
     */
    public int bitField0_;
    public int mediaType_;
    public int targetUserId_;
    public int userId_;
    public static Parser<UserDatasProto$StartReceiveProto> PARSER = new StartReceiveProtoParser();
    /**
     * Built without setup and completed by the static block; PARSER is assigned earlier because
     * static initializers run in source order.
     */
    private static final UserDatasProto$StartReceiveProto defaultInstance = new UserDatasProto$StartReceiveProto(true);
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance.initFields();
    }

    /**
     * The marker argument is never read; it only selects this accessible overload for builders.
     */
    public UserDatasProto$StartReceiveProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder marker) {
        this(builder);
    }

    private UserDatasProto$StartReceiveProto(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    private UserDatasProto$StartReceiveProto(boolean noInit) {
    }

    public static UserDatasProto$StartReceiveProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final UserDatasProto$StartReceiveProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    // For the parser, StartReceiveProtoParser, which cannot reach the private constructor.
    UserDatasProto$StartReceiveProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, StartReceiveProtoParser parser)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    // Reads tags until the end of the stream or until an unknown field ends the message.
    private UserDatasProto$StartReceiveProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // done becomes true on tag 0, meaning end of input, or when parseUnknownField returns
        // false.
        boolean done = false;
        try {
            initFields();
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 with varint wire type 0 (1 << 3 | 0). A repeated occurrence
                    // overwrites the value, so the last one wins.
                    case 8:
                        this.bitField0_ |= 1;
                        this.mediaType_ = input.readInt32();
                        break;
                    // Tag 16 is field 2 (2 << 3), again a varint.
                    case 16:
                        this.bitField0_ |= 2;
                        this.userId_ = input.readInt32();
                        break;
                    // Tag 24 is field 3 (3 << 3).
                    case 24:
                        this.bitField0_ |= 4;
                        this.targetUserId_ = input.readInt32();
                        break;
                    default:
                        // Any other tag goes here, including a known field number sent with
                        // another wire type; for example, field 1 as length-delimited is tag 10. A
                        // false return ends the loop.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly read message, with whatever fields and presence bits were set so
            // far, to the exception.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are rewrapped so callers see only InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Sits in finally so it runs on success and on failure alike.
            makeExtensionsImmutable();
        }
    }

    @Override
    public final Parser<UserDatasProto$StartReceiveProto> getParserForType() {
        return PARSER;
    }

    public final boolean hasMediaType() {
        // Tests only bit 1, so a mediaType_ of 0 counts as present once the bit is on.
        // getMediaType returns 0 either way.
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

    private void initFields() {
        // Sets all three values to 0 and leaves bitField0_ untouched, so presence is recorded only
        // where a bit is set, as the parsing constructor does.
        this.mediaType_ = 0;
        this.userId_ = 0;
        this.targetUserId_ = 0;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != (byte) -1) {
            return isInitialized == (byte) 1;
        } else {
            // Checks presence in field-number order and caches 0 at the first missing field. For
            // example, with bits 1 and 2 set but not 4, the check fails on targetUserId, and later
            // calls return false from the cache.
            if (!hasMediaType()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasUserId()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasTargetUserId()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            } else {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before writing; the returned value is not used here.
        getSerializedSize();
        // Writes only the fields whose presence bit is set, in ascending field number.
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
        // i accumulates the size; the first branch assigns rather than adds because i is still 0
        // there.
        int i = 0;
        if (size != -1) {
            return size;
        }
        if ((this.bitField0_ & 1) == 1) {
            // computeInt32Size counts the tag plus the varint value. A mediaType_ of 1 gives 1 + 1
            // = 2 bytes and a userId_ of 300 gives 1 + 2 = 3 bytes. A negative value takes 1 + 10
            // = 11 bytes, because negative int32 values are sign-extended to ten varint bytes.
            i = 0 + CodedOutputStream.computeInt32Size(1, this.mediaType_);
        }
        if ((this.bitField0_ & 2) == 2) {
            i += CodedOutputStream.computeInt32Size(2, this.userId_);
        }
        if ((this.bitField0_ & 4) == 4) {
            i += CodedOutputStream.computeInt32Size(3, this.targetUserId_);
        }
        // Cached for later calls, including the call at the top of writeTo.
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static UserDatasProto$StartReceiveProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$StartReceiveProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$StartReceiveProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$StartReceiveProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$StartReceiveProto parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$StartReceiveProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static UserDatasProto$StartReceiveProto parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        // Reads a varint length prefix and then that many bytes, so messages can follow one
        // another on one stream.
        return PARSER.parseDelimitedFrom(input);
    }

    public static UserDatasProto$StartReceiveProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static UserDatasProto$StartReceiveProto parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$StartReceiveProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static StartReceiveProtoBuilder newBuilder() {
        return StartReceiveProtoBuilder.create();
    }

    @Override
    public final StartReceiveProtoBuilder newBuilderForType() {
        return newBuilder();
    }

    public static StartReceiveProtoBuilder newBuilder(UserDatasProto$StartReceiveProto prototype) {
        // Passes the prototype to mergeFrom on a fresh builder; toBuilder uses this to copy the
        // current message.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final StartReceiveProtoBuilder toBuilder() {
        return newBuilder(this);
    }
}
