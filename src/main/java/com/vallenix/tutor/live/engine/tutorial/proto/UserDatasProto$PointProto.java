/*
 * Represents a two-field protobuf-lite message holding two floats, x and y, and converts it to and
 * from the protobuf wire format. Instances come from the static parseFrom methods, which pass
 * through PARSER to the stream constructor, or from a PointBuilder built with newBuilder or
 * toBuilder. bitField0_ records which fields were actually set, and writeTo, getSerializedSize,
 * hasX and hasY all read it. isInitialized only passes when both fields are present. The size and
 * the validity result are each computed once and then cached.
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

import unnamed.PointBuilder;
import unnamed.PointOrBuilder;

public final class UserDatasProto$PointProto extends GeneratedMessageLite implements PointOrBuilder {
    /**
     * Shared empty message, set up once in the static block with both floats at 0.0f and no
     * presence bits.
     */
    private static final UserDatasProto$PointProto defaultInstance;
    public static Parser<UserDatasProto$PointProto> PARSER;
    public static final int X_FIELD_NUMBER = 1;
    public static final int Y_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0;
    /**
     * Presence mask where bit 1 means x was set and bit 2 means y was set; a field whose bit is
     * clear is neither written nor counted in the size.
     */
    public int bitField0_;
    /**
     * Tri-state cache for isInitialized: -1 not yet checked, 0 invalid, 1 valid.
     */
    private byte memoizedIsInitialized;
    /**
     * Cached byte count from getSerializedSize; -1 means it has not been computed yet.
     */
    private int memoizedSerializedSize;
    public float x_;
    public float y_;

    public static PointBuilder newBuilder() {
        return PointBuilder.create();
    }

    static {
        // Uses the noInit constructor, so no stream is read, and then calls initFields explicitly.
        UserDatasProto$PointProto pointProto = new UserDatasProto$PointProto(true);
        defaultInstance = pointProto;
        pointProto.initFields();
        // PARSER is assigned after defaultInstance, so the parser can only run once the default
        // instance exists.
        PARSER = new PointProtoParser();
    }

    public final UserDatasProto$PointProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Entry point for the builder; the second argument is ignored and only selects this overload.
     */
    public UserDatasProto$PointProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder accessTag) {
        this(builder);
    }

    private UserDatasProto$PointProto(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    private UserDatasProto$PointProto(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    public static UserDatasProto$PointProto getDefaultInstance() {
        return defaultInstance;
    }

    // For the parser, PointProtoParser, which cannot reach the private constructor.
    UserDatasProto$PointProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PointProtoParser parser)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Reads tag after tag until end of input, filling fields and setting their presence bits; if a
     * field repeats, the last value read wins.
     */
    private UserDatasProto$PointProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        try {
            initFields();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        // A tag packs the field number and wire type as (field << 3) | type, so a
                        // zero tag marks the end of the input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // 13 is (1 << 3) | 5, meaning field 1 as a fixed 32-bit value, which
                            // is read as x.
                            case 13:
                                this.bitField0_ |= 1;
                                this.x_ = input.readFloat();
                                break;
                            // 21 is (2 << 3) | 5, meaning field 2 as a fixed 32-bit value, which
                            // is read as y.
                            case 21:
                                this.bitField0_ |= 2;
                                this.y_ = input.readFloat();
                                break;
                            default:
                                // Unrecognised tags are skipped; parsing stops when
                                // parseUnknownField returns false, as it does for an end-group
                                // tag.
                                if (!parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                    break;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled message so callers can inspect what was read
                        // before the error.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        // Plain I/O failures are wrapped so every read failure reaches the caller
                        // as InvalidProtocolBufferException.
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // Extensions are frozen on the failure path too, before the exception leaves
                    // the constructor.
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            makeExtensionsImmutable();
        } catch (Throwable th) {
            // Lets checked exceptions pass even though this constructor declares none.
            throw rethrowUnchecked(th);
        }
    }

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

    public final boolean isInitialized() {
        // Only the first call evaluates the fields; after that the cached byte answers.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != (byte) -1) {
            if (isInitialized == (byte) 1) {
                return true;
            }
            return false;
        } else if (!hasX()) {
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

    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before writing; it is not needed for the output itself.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeFloat(1, this.x_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeFloat(2, this.y_);
        }
    }

    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            // Each present float costs one tag byte plus four data bytes, so a point with both
            // fields set is 10 bytes and one with only x set is 5.
            size = 0 + CodedOutputStream.computeFloatSize(1, this.x_);
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeFloatSize(2, this.y_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Java serialization goes through the superclass replacement, which carries the encoded bytes
     * instead of these fields.
     */
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Each parseFrom overload hands its input straight to PARSER, which runs the stream
     * constructor and reports failures as InvalidProtocolBufferException.
     */
    public static UserDatasProto$PointProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$PointProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$PointProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$PointProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$PointProto parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$PointProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several points can follow
     * one another on a single stream.
     */
    public static UserDatasProto$PointProto parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static UserDatasProto$PointProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static UserDatasProto$PointProto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$PointProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public final PointBuilder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Returns a new builder merged from the given prototype; toBuilder uses it to copy this
     * instance.
     */
    public static PointBuilder newBuilder(UserDatasProto$PointProto prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public final PointBuilder toBuilder() {
        return newBuilder(this);
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The unchecked cast to T makes the compiler treat the throw as unchecked, so the
        // throwable is rethrown unchanged; the declared return type is never reached.
        throw (T) thrown;
    }
}
