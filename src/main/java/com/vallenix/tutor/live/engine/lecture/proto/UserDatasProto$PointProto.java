/*
 * Holds a two-float point message in the protobuf lite wire format, with x as field 1 and y as
 * field 2; both must be present for isInitialized to pass. Instances come from the builders, from
 * the static parse helpers that hand off to PARSER, or from the stream constructor that PARSER
 * reaches through its package-private entry. bitField0_ records which fields were present, and
 * writeTo, getSerializedSize and the has methods all test those bits. The serialized size and the
 * initialization check are each computed once and cached in the memoized fields, where -1 means
 * not yet computed.
 */
package com.vallenix.tutor.live.engine.lecture.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

import unnamed.PointProtoBuilder;
import unnamed.PointProtoOrBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

public final class UserDatasProto$PointProto extends GeneratedMessageLite implements PointProtoOrBuilder {
    /**
     * Shared empty point built in the static block; getDefaultInstance and
     * getDefaultInstanceForType both return this one object.
     */
    private static final UserDatasProto$PointProto defaultInstance;
    /**
     * Set in the static block before defaultInstance; every parseFrom and parseDelimitedFrom
     * overload delegates to it.
     */
    public static Parser<UserDatasProto$PointProto> PARSER;
    public static final int X_FIELD_NUMBER = 1;
    public static final int Y_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0;
    /**
     * Presence bits: 1 means x was set and 2 means y was set, so a point with both holds 3.
     */
    public int bitField0_;
    /**
     * -1 until isInitialized first runs, then 1 for true or 0 for false.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 until getSerializedSize first runs, then the cached byte count.
     */
    private int memoizedSerializedSize;
    public float x_;
    public float y_;

    public static PointProtoBuilder newBuilder() {
        return PointProtoBuilder.create();
    }

    @Override
    public final PointProtoBuilder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Returns a fresh builder after mergeFromProto has been applied with the given prototype;
     * toBuilder relies on this to get a builder seeded from this point.
     */
    public static PointProtoBuilder newBuilder(UserDatasProto$PointProto prototype) {
        return newBuilder().mergeFromProto(prototype);
    }

    @Override
    public final PointProtoBuilder toBuilder() {
        return newBuilder(this);
    }

    static {
        // PARSER is assigned first, then the default instance is made with the noInit constructor
        // and given zero coordinates by initFields.
        PARSER = new PointProtoParser();
        defaultInstance = new UserDatasProto$PointProto(true);
        defaultInstance.initFields();
    }

    /**
     * Delegates to the private builder constructor; the second argument is ignored.
     */
    public UserDatasProto$PointProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder unused) {
        this(builder);
    }

    private UserDatasProto$PointProto(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * Its only caller is the static block, which calls initFields afterwards.
     */
    private UserDatasProto$PointProto(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public static UserDatasProto$PointProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final UserDatasProto$PointProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    // For the parser, PointProtoParser, which cannot reach the private constructor.
    UserDatasProto$PointProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PointProtoParser parser)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    // Reads fields until the end of the stream or an unknown field that cannot be skipped.
    private UserDatasProto$PointProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        initFields();
        boolean done = false;
        try {
            while (!done) {
                try {
                    // readTag returns 0 at the end of input, which stops the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 13 is field 1 with wire type 5 (fixed 32-bit), since (1 << 3) | 5 =
                        // 13; the presence bit is set before the float is read.
                        case 13:
                            this.bitField0_ |= 1;
                            this.x_ = input.readFloat();
                            break;
                        // Tag 21 is field 2 with wire type 5: (2 << 3) | 5 = 21. A later
                        // occurrence of either field overwrites the earlier value.
                        case 21:
                            this.bitField0_ |= 2;
                            this.y_ = input.readFloat();
                            break;
                        default:
                            // Unknown tags are skipped; parseUnknownField returns false for an
                            // end-group tag, which ends this message.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                                break;
                            } else {
                                continue;
                            }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly read point so callers can see what was decoded before
                    // the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                }
            }
        } finally {
            // Runs on success and failure alike.
            makeExtensionsImmutable();
        }
    }

    @Override
    public final Parser<UserDatasProto$PointProto> getParserForType() {
        return PARSER;
    }

    public final boolean hasX() {
        return (this.bitField0_ & 1) == 1;
    }

    public final float getX() {
        return this.x_;
    }

    public final boolean hasY() {
        return (this.bitField0_ & 2) == 2;
    }

    public final float getY() {
        return this.y_;
    }

    private void initFields() {
        this.x_ = 0.0f;
        this.y_ = 0.0f;
    }

    @Override
    public final boolean isInitialized() {
        // Both x and y must be present; the answer is cached so later calls skip the bit tests.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != (byte) -1) {
            return isInitialized == (byte) 1;
        } else {
            if (!hasX()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasY()) {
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
        // Computes and caches the size before any bytes are written.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeFloat(1, this.x_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeFloat(2, this.y_);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Each present float costs 5 bytes, one tag byte plus four data bytes, so a point with
        // both fields sizes to 10 and an empty one to 0.
        if ((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeFloatSize(1, this.x_);
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeFloatSize(2, this.y_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Each parseFrom overload hands its input to PARSER; the variants taking an
     * ExtensionRegistryLite pass the registry on to it.
     */
    public static UserDatasProto$PointProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$PointProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$PointProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$PointProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$PointProto parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$PointProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then that many bytes, so several points can follow one
     * another in one stream.
     */
    public static UserDatasProto$PointProto parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static UserDatasProto$PointProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static UserDatasProto$PointProto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$PointProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
}
