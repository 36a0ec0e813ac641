/*
 * Defines a protobuf-lite message with two int32 fields, media type as field 1 and user id as
 * field 2, and isInitialized requires both. The stream constructor decodes varint tags into the
 * fields and sets a presence bit in bitField0_ for each one read. writeTo and getSerializedSize
 * emit only the fields whose bits are on, and both the size and the initialized result are cached
 * per instance. The static PARSER serves every parseFrom and parseDelimitedFrom overload, and
 * builders come from TutorialStartSendBuilder.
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

import unnamed.TutorialStartSendBuilder;
import unnamed.TutorialStartSendOrBuilder;

public final class UserDatasProto$StartSendProto extends GeneratedMessageLite implements TutorialStartSendOrBuilder {
    public static final int MEDIA_TYPE_FIELD_NUMBER = 1;
    public static final int USER_ID_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0;
    /**
     * Presence bits are 1 for mediaType_ and 2 for userId_; the has methods read these bits rather
     * than the values.
     */
    public int bitField0_;
    public int mediaType_;
    public int userId_;
    public static Parser<UserDatasProto$StartSendProto> PARSER = new StartSendProtoParser();
    /**
     * Built without setup and completed by the static block that follows; PARSER is already
     * assigned because static initializers run in source order.
     */
    private static final UserDatasProto$StartSendProto defaultInstance = new UserDatasProto$StartSendProto(true);
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance.initFields();
    }

    /**
     * The marker argument is never read; it only selects this accessible overload for builders.
     */
    public UserDatasProto$StartSendProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder marker) {
        this(builder);
    }

    private UserDatasProto$StartSendProto(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    private UserDatasProto$StartSendProto(boolean noInit) {
    }

    public static UserDatasProto$StartSendProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final UserDatasProto$StartSendProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    // For the parser, StartSendProtoParser, which cannot reach the private constructor.
    UserDatasProto$StartSendProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, StartSendProtoParser parser)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    // Reads tags until the end of the stream or until an unknown field ends the message.
    private UserDatasProto$StartSendProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                    // Tag 16 is field 2 (2 << 3).
                    case 16:
                        this.bitField0_ |= 2;
                        this.userId_ = input.readInt32();
                        break;
                    default:
                        // Every other tag goes here, including tag 24 for a field 3 this message
                        // does not declare, and field 1 or 2 sent with a non-varint wire type. A
                        // false return ends the loop.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly read message, with its fields and bits so far, to the exception
            // for the caller.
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
    public final Parser<UserDatasProto$StartSendProto> getParserForType() {
        return PARSER;
    }

    public final boolean hasMediaType() {
        // Tests only bit 1, so an explicitly sent 0 counts as present, while getMediaType returns
        // 0 whether or not the field was present.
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

    private void initFields() {
        // Resets the values to 0 without touching bitField0_, so a zeroed field is not reported as
        // present.
        this.mediaType_ = 0;
        this.userId_ = 0;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != (byte) -1) {
            return isInitialized == (byte) 1;
        } else if (!hasMediaType()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (hasUserId()) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        } else {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before writing; the returned value is not used here.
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
        // i accumulates the size; the first branch assigns rather than adds because i is still 0
        // there.
        int i = 0;
        if (size != -1) {
            return size;
        }
        if ((this.bitField0_ & 1) == 1) {
            // Each field costs one tag byte plus its varint. A mediaType_ of 2 and a userId_ of
            // 127 give (1 + 1) + (1 + 1) = 4 bytes, while a userId_ of 128 needs a second varint
            // byte, making 5.
            i = 0 + CodedOutputStream.computeInt32Size(1, this.mediaType_);
        }
        if ((this.bitField0_ & 2) == 2) {
            i += CodedOutputStream.computeInt32Size(2, this.userId_);
        }
        // Cached for later calls, including the call at the top of writeTo.
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static UserDatasProto$StartSendProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$StartSendProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$StartSendProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$StartSendProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$StartSendProto parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$StartSendProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static UserDatasProto$StartSendProto parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        // Reads a varint length prefix and then that many bytes, so messages can follow one
        // another on one stream.
        return PARSER.parseDelimitedFrom(input);
    }

    public static UserDatasProto$StartSendProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static UserDatasProto$StartSendProto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$StartSendProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static TutorialStartSendBuilder newBuilder() {
        return TutorialStartSendBuilder.create();
    }

    @Override
    public final TutorialStartSendBuilder newBuilderForType() {
        return newBuilder();
    }

    public static TutorialStartSendBuilder newBuilder(UserDatasProto$StartSendProto prototype) {
        // Passes the prototype to mergeFrom on a fresh builder; toBuilder uses this to copy the
        // current message.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final TutorialStartSendBuilder toBuilder() {
        return newBuilder(this);
    }
}
