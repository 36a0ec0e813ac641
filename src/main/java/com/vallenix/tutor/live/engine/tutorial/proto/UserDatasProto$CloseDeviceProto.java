/*
 * Defines a protobuf-lite message with two required int32 fields, user_id as field 1 and
 * media_device_type as field 2. The static parseFrom and parseDelimitedFrom methods hand bytes to
 * PARSER, whose parser calls the stream-reading constructor. That constructor fills the fields and
 * sets one presence bit per field in bitField0_. getSerializedSize and writeTo emit only the
 * fields whose bits are set. Validity and encoded size are computed on first request and cached
 * per instance, and builders come from TutorialCloseDeviceBuilder.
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

import unnamed.TutorialCloseDeviceBuilder;
import unnamed.TutorialCloseDeviceOrBuilder;

public final class UserDatasProto$CloseDeviceProto extends GeneratedMessageLite implements TutorialCloseDeviceOrBuilder {
    /**
     * Shared parser behind every static parse overload, and the object getParserForType returns.
     */
    public static Parser<UserDatasProto$CloseDeviceProto> PARSER = new CloseDeviceProtoParser();

    /**
     * Built through the no-init constructor, so its fields stay at Java defaults until the static
     * block runs initFields. It has no presence bits set, so both has methods and isInitialized
     * report false for it.
     */
    private static final UserDatasProto$CloseDeviceProto defaultInstance = new UserDatasProto$CloseDeviceProto(true);

    /**
     * 谁的设备
     *
     * <code>required int32 user_id = 1;</code>
     */
    public static final int USER_ID_FIELD_NUMBER = 1;
    /**
     * 哪个硬件
     *
     * <code>required int32 media_device_type = 2;</code>
     */
    public static final int MEDIA_DEVICE_TYPE_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0L;

    static {
        defaultInstance.initFields();
    }

    /**
     * Presence bits: 0x1 marks media_device_type and 0x2 marks user_id, the reverse of
     * field-number order. The has methods, the parsing constructor, writeTo and getSerializedSize
     * all use these same masks, so any change must be made in all of them.
     */
    public int bitField0_;
    public int userId_;
    public int mediaDeviceType_;
    /**
     * Cached isInitialized verdict: -1 means not yet computed, 0 means a required field is missing
     * and 1 means complete. Nothing resets it, so a later change to the public fields is not
     * reflected.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Encoded byte length cached by getSerializedSize, -1 until first computed; like the flag
     * above, it is never cleared.
     */
    private int memoizedSerializedSize = -1;

    /**
     * The holder argument is ignored; the builder is simply forwarded to the private constructor.
     */
    public UserDatasProto$CloseDeviceProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder holder) {
        this(builder);
    }

    private UserDatasProto$CloseDeviceProto(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Skips initFields and leaves every field at its Java default; defaultInstance is created this
     * way and then initialized by the static block.
     */
    private UserDatasProto$CloseDeviceProto(boolean noInit) {
    }

    public static UserDatasProto$CloseDeviceProto getDefaultInstance() {
        return defaultInstance;
    }

    // For the parser, CloseDeviceProtoParser, which cannot reach the private constructor.
    UserDatasProto$CloseDeviceProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, CloseDeviceProtoParser parser)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private UserDatasProto$CloseDeviceProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Zeroes both fields before reading, so a field absent from the input reads back as 0 with
        // its presence bit clear.
        initFields();

        try {
            boolean done = false;
            while (!done) {
                // A tag is (field number << 3) | wire type. For example, field 1 as a varint gives
                // 1 << 3 | 0 = 8 and field 2 gives 16, matching the cases below.
                int tag = input.readTag();
                switch (tag) {
                    // A zero tag means the input is exhausted, which ends the loop normally.
                    case 0: {
                        done = true;
                        break;
                    }
                    default: {
                        // Unknown fields are skipped. parseUnknownField returns false on an
                        // end-group tag, which also ends this message.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        // The bit is set before the value is read, so if readInt32 throws, the
                        // partial message attached to the exception already reports user_id as
                        // present with value 0.
                        this.bitField0_ |= 0x00000002;
                        this.userId_ = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.bitField0_ |= 0x00000001;
                        this.mediaDeviceType_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so the caller can see what was read before the
            // error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is rethrown as InvalidProtocolBufferException with the same
            // text, so callers handle a single exception type.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on every exit from the parse, whether it succeeded or failed.
            makeExtensionsImmutable();
        }
    }

    public static TutorialCloseDeviceBuilder newBuilder() {
        return TutorialCloseDeviceBuilder.newBuilder();
    }

    public static TutorialCloseDeviceBuilder newBuilder(UserDatasProto$CloseDeviceProto prototype) {
        // Starts a fresh builder and hands prototype to its mergeCloseDevice method.
        return newBuilder().mergeCloseDevice(prototype);
    }

    @Override
    public Parser<UserDatasProto$CloseDeviceProto> getParserForType() {
        return PARSER;
    }

    @Override
    public UserDatasProto$CloseDeviceProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * 哪个硬件
     *
     * <code>required int32 media_device_type = 2;</code>
     */
    public boolean hasMediaDeviceType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * 哪个硬件
     *
     * <code>required int32 media_device_type = 2;</code>
     */
    public int getMediaDeviceType() {
        return mediaDeviceType_;
    }

    /**
     * 谁的设备
     *
     * <code>required int32 user_id = 1;</code>
     */
    public boolean hasUserId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * 谁的设备
     *
     * <code>required int32 user_id = 1;</code>
     */
    public int getUserId() {
        return userId_;
    }

    private void initFields() {
        mediaDeviceType_ = 0;
        userId_ = 0;
    }

    @Override
    public boolean isInitialized() {
        // Returns the cached verdict when one exists, so the required-field checks run at most
        // once per instance.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        // Both fields are declared required. A message missing either one, such as one parsed from
        // an empty byte array, is reported incomplete and the verdict 0 is cached.
        if (!hasMediaDeviceType()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasUserId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
        // Fills memoizedSerializedSize before writing; the returned value is not used here.
        getSerializedSize();
        // Fields are written in field-number order, user_id and then media_device_type, each only
        // when its presence bit is set.
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt32(1, userId_);
        }
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt32(2, mediaDeviceType_);
        }
    }

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        // Java serialization hook that defers entirely to GeneratedMessageLite.
        return super.writeReplace();
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        // Adds the tag length plus the varint length of each present field. A user_id of 5 costs 1
        // tag byte plus 1 value byte, which is 2. A negative int32 is sign-extended to a 10-byte
        // varint, so a user_id of -1 costs 11. With neither field present the size is 0.
        size = 0;
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeInt32Size(1, userId_);
        }
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeInt32Size(2, mediaDeviceType_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static UserDatasProto$CloseDeviceProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        // Each parse overload forwards to PARSER, with or without an extension registry.
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$CloseDeviceProto parseFrom(ByteString data,
                                                            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$CloseDeviceProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$CloseDeviceProto parseFrom(byte[] data,
                                                            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$CloseDeviceProto parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$CloseDeviceProto parseFrom(java.io.InputStream input,
                                                            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static UserDatasProto$CloseDeviceProto parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        // The delimited form first reads a varint length prefix and then reads that many bytes as
        // the message, so several messages can share one stream.
        return PARSER.parseDelimitedFrom(input);
    }

    public static UserDatasProto$CloseDeviceProto parseDelimitedFrom(java.io.InputStream input,
                                                                     ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static UserDatasProto$CloseDeviceProto parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$CloseDeviceProto parseFrom(CodedInputStream input,
                                                            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    @Override
    public TutorialCloseDeviceBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public TutorialCloseDeviceBuilder toBuilder() {
        // Returns a builder seeded from this message through newBuilder(prototype).
        return newBuilder(this);
    }
}
