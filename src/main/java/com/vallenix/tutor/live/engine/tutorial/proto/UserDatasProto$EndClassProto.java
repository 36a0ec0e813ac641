/*
 * Defines a protobuf-lite message with one optional bool, auto_end, as field 1. The static
 * parseFrom methods pass bytes to PARSER, whose parser calls the stream-reading constructor. That
 * constructor sets autoEnd_ and presence bit 0x1 in bitField0_. getSerializedSize and writeTo emit
 * the field only when that bit is set, so an unset field and an explicit false differ on the wire.
 * The message has no required fields, so isInitialized always succeeds; builders come from
 * EndClassProtoBuilder.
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

import unnamed.EndClassProtoBuilder;
import unnamed.EndClassProtoOrBuilder;

public final class UserDatasProto$EndClassProto extends GeneratedMessageLite implements EndClassProtoOrBuilder {
    /**
     * Shared parser behind every static parse overload, and the object getParserForType returns.
     */
    public static Parser<UserDatasProto$EndClassProto> PARSER = new EndClassProtoParser();

    /**
     * Created through the no-init constructor and completed by the static block below. Its
     * presence bit is clear, so hasAutoEnd is false for it.
     */
    private static final UserDatasProto$EndClassProto defaultInstance = new UserDatasProto$EndClassProto(true);

    static {
        defaultInstance.initFields();
    }

    /**
     * Only bit 0x1 is used, marking auto_end as present. The parsing constructor, hasAutoEnd,
     * writeTo and getSerializedSize all test this same mask.
     */
    public int bitField0_;

    /**
     * optional bool auto_end = 1;
     */
    public static final int AUTO_END_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0L;
    public boolean autoEnd_;
    /**
     * Cached isInitialized verdict: -1 until the first call, then 1.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Encoded byte length cached by getSerializedSize, -1 until first computed and never cleared
     * afterwards.
     */
    private int memoizedSerializedSize = -1;

    /**
     * The holder argument is ignored; the builder is simply forwarded to the private constructor.
     */
    public UserDatasProto$EndClassProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder holder) {
        this(builder);
    }

    private UserDatasProto$EndClassProto(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Skips initFields and leaves autoEnd_ at its Java default; defaultInstance is built this way.
     */
    private UserDatasProto$EndClassProto(boolean noInit) {
    }

    public static UserDatasProto$EndClassProto getDefaultInstance() {
        return defaultInstance;
    }

    // For the parser, EndClassProtoParser, which cannot reach the private constructor.
    UserDatasProto$EndClassProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, EndClassProtoParser parser)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private UserDatasProto$EndClassProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Sets autoEnd_ to false before reading, so a message without field 1 reads as false with
        // hasAutoEnd clear.
        initFields();

        try {
            boolean done = false;
            while (!done) {
                // A tag is (field number << 3) | wire type, so field 1 as a varint arrives as 8. A
                // tag of 0 marks the end of the input.
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        done = true;
                        break;
                    }
                    default: {
                        // Unknown fields are skipped. parseUnknownField returns false on an
                        // end-group tag, which also stops the loop.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        this.bitField0_ |= 0x00000001;
                        // readBool treats any nonzero varint as true.
                        this.autoEnd_ = input.readBool();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly parsed message so the caller can see what was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure becomes an InvalidProtocolBufferException with the same text.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    public static EndClassProtoBuilder newBuilder() {
        return EndClassProtoBuilder.newBuilder();
    }

    public static EndClassProtoBuilder newBuilder(UserDatasProto$EndClassProto prototype) {
        // Starts a fresh builder and hands prototype to its mergeProto method.
        return newBuilder().mergeProto(prototype);
    }

    @Override
    public Parser<UserDatasProto$EndClassProto> getParserForType() {
        return PARSER;
    }

    @Override
    public UserDatasProto$EndClassProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    // optional bool auto_end = 1;

    /**
     * optional bool auto_end = 1;
     */
    public boolean hasAutoEnd() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * optional bool auto_end = 1;
     */
    public boolean getAutoEnd() {
        // Returns false both when the field was absent and when it was sent as false; hasAutoEnd
        // tells the two apart.
        return autoEnd_;
    }

    private void initFields() {
        autoEnd_ = false;
    }

    @Override
    public boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        // With no required fields there is nothing to check, so the first call caches 1 and every
        // later call returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
        // Fills memoizedSerializedSize before writing; the returned value is not used here.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBool(1, autoEnd_);
        }
    }

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        // An explicit auto_end costs 1 tag byte plus 1 value byte, which is 2 whether it is true
        // or false. An absent field gives a size of 0, so an empty message encodes to no bytes.
        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeBoolSize(1, autoEnd_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static UserDatasProto$EndClassProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        // Each parse overload forwards to PARSER, with or without an extension registry.
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$EndClassProto parseFrom(ByteString data,
                                                         ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$EndClassProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$EndClassProto parseFrom(byte[] data,
                                                         ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$EndClassProto parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$EndClassProto parseFrom(java.io.InputStream input,
                                                         ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static UserDatasProto$EndClassProto parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        // The delimited form reads a varint length prefix and then reads that many bytes as the
        // message.
        return PARSER.parseDelimitedFrom(input);
    }

    public static UserDatasProto$EndClassProto parseDelimitedFrom(java.io.InputStream input,
                                                                  ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static UserDatasProto$EndClassProto parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$EndClassProto parseFrom(CodedInputStream input,
                                                         ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    @Override
    public EndClassProtoBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public EndClassProtoBuilder toBuilder() {
        // Returns a builder seeded from this message through newBuilder(prototype).
        return newBuilder(this);
    }
}
