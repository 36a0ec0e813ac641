/*
 * Holds a protobuf-lite message with an optional user entry (field 1), a required target user
 * entry (field 2) and an optional int32 reason (field 3). The two entries are nested
 * UserDatasProto$UserEntryProto messages. Parsing runs through PARSER into the stream constructor,
 * which records each field it sees as a bit in bitField0_. When a nested field occurs again, the
 * constructor passes the new value to mergeUserEntry on a builder made from the earlier value.
 * isInitialized requires the target and checks every nested entry that is present, and writeTo and
 * getSerializedSize emit only fields whose bits are set, each caching its result after the first
 * call.
 */
package com.vallenix.tutor.live.engine.lecture.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

import unnamed.CancelMicBuilder;
import unnamed.CancelMicOrBuilder;
import unnamed.UserEntryBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

/**
 * 上下麦
 *
 * Protobuf type {@code CancelMicProto}
 */
public final class UserDatasProto$CancelMicProto extends
        GeneratedMessageLite implements
        // @@protoc_insertion_point(message_implements:CancelMicProto)
        CancelMicOrBuilder {
    // Use CancelMicProto.newBuilder() to construct.
    public UserDatasProto$CancelMicProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder ignored) {
        // The second argument is never read; the builder goes to the private constructor and then
        // to GeneratedMessageLite.
        this(builder);
    }
    private UserDatasProto$CancelMicProto(GeneratedMessageLite.Builder builder) {
        super(builder);
    }
    /**
     * Skips initFields; in this class only the static initializer uses it, and that initializer
     * calls initFields itself.
     */
    private UserDatasProto$CancelMicProto(boolean noInit) {}

    private static final UserDatasProto$CancelMicProto defaultInstance;
    public static UserDatasProto$CancelMicProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public UserDatasProto$CancelMicProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    private UserDatasProto$CancelMicProto(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Nested fields start as UserEntryProto's default instance and reason starts as 0, so an
        // absent field reads back as that value with its bit clear.
        initFields();

        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input. Tags 10 and 18 are fields 1 and 2 as
                // length-delimited data (for example 2<<3|2 = 18), and 24 is field 3 as a varint.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unknown tags are skipped; a false return from parseUnknownField ends the
                        // loop just like end of input.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        UserEntryBuilder subBuilder = null;
                        // Only an earlier occurrence of field 1 sets this bit, so a first
                        // occurrence is stored directly and a repeat is combined through the
                        // builder below.
                        if (((bitField0_ & 0x00000001) == 0x00000001)) {
                            subBuilder = userEntry_.toBuilder();
                        }
                        userEntry_ = input.readMessage(UserDatasProto$UserEntryProto.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeUserEntry(userEntry_);
                            userEntry_ = subBuilder.buildProto();
                        }
                        // The bit is set after reading, so the check above only ever sees
                        // occurrences that came earlier in the stream.
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 18: {
                        UserEntryBuilder subBuilder = null;
                        // Same combining step as field 1, tracked by bit 0x2.
                        if (((bitField0_ & 0x00000002) == 0x00000002)) {
                            subBuilder = targetUserEntry_.toBuilder();
                        }
                        targetUserEntry_ = input.readMessage(UserDatasProto$UserEntryProto.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeUserEntry(targetUserEntry_);
                            targetUserEntry_ = subBuilder.buildProto();
                        }
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000004;
                        // A repeated reason overwrites the earlier value, so the last one in the
                        // stream wins.
                        reason_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partial message travels with the exception, so fields decoded before the error
            // stay available to the caller.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are rewrapped so callers only ever see
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    /**
     * AbstractParser's parseFrom methods reject a result whose isInitialized is false, so input
     * without a valid target entry fails to parse.
     */
    public static Parser<UserDatasProto$CancelMicProto> PARSER =
            new AbstractParser<UserDatasProto$CancelMicProto>() {
                public UserDatasProto$CancelMicProto parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new UserDatasProto$CancelMicProto(input, extensionRegistry);
                }
            };

    @Override
    public Parser<UserDatasProto$CancelMicProto> getParserForType() {
        return PARSER;
    }

    /**
     * Bit 0x1 marks userEntry, 0x2 targetUserEntry and 0x4 reason; the has-methods and both
     * serialization methods test these bits.
     */
    public int bitField0_;

    public static final int USERENTRY_FIELD_NUMBER = 1;
    public UserDatasProto$UserEntryProto userEntry_;

    /**
     * <code>optional .UserEntryProto userEntry = 1;</code>
     */
    public boolean hasUserEntry() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * <code>optional .UserEntryProto userEntry = 1;</code>
     */
    public UserDatasProto$UserEntryProto getUserEntry() {
        // With the bit clear this returns the value set by initFields, so hasUserEntry is the only
        // way to tell absence from a sent entry.
        return userEntry_;
    }

    public static final int TARGETUSERENTRY_FIELD_NUMBER = 2;
    public UserDatasProto$UserEntryProto targetUserEntry_;

    /**
     * <code>required .UserEntryProto targetUserEntry = 2;</code>
     */
    public boolean hasTargetUserEntry() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * <code>required .UserEntryProto targetUserEntry = 2;</code>
     */
    public UserDatasProto$UserEntryProto getTargetUserEntry() {
        return targetUserEntry_;
    }

    public static final int REASON_FIELD_NUMBER = 3;
    public int reason_;

    /**
     * <code>optional int32 reason = 3;</code>
     */
    public boolean hasReason() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * <code>optional int32 reason = 3;</code>
     */
    public int getReason() {
        return reason_;
    }

    private void initFields() {
        userEntry_ = UserDatasProto$UserEntryProto.getDefaultInstance();
        targetUserEntry_ = UserDatasProto$UserEntryProto.getDefaultInstance();
        reason_ = 0;
    }
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means incomplete, 1 means complete.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // Input carrying only tags 10 and 24 leaves bit 0x2 clear, so this fails at once and
        // caches 0.
        if (!hasTargetUserEntry()) {
            memoizedIsInitialized = 0;
            return false;
        }
        // The optional entry is validated only when present, so leaving it out never makes the
        // message incomplete.
        if (hasUserEntry()) {
            if (!getUserEntry().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        // Reached only when the target is present; it must also pass its own isInitialized.
        if (!getTargetUserEntry().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Runs the size pass first so the size caches are filled before writeMessage, which writes
        // each nested message's length prefix from its serialized size.
        getSerializedSize();
        // Fields are written in number order 1, 2, 3, whatever order they were parsed in.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeMessage(1, userEntry_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeMessage(2, targetUserEntry_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeInt32(3, reason_);
        }
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        // A present nested entry costs one tag byte, a varint length and its body. For a 4-byte
        // target entry and reason 2 alone, that is 1+1+4 plus 1+1, so 8 bytes.
        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeMessageSize(1, userEntry_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeMessageSize(2, targetUserEntry_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeInt32Size(3, reason_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
            throws java.io.ObjectStreamException {
        // Java serialization is delegated to GeneratedMessageLite's replacement object.
        return super.writeReplace();
    }

    public static UserDatasProto$CancelMicProto parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static UserDatasProto$CancelMicProto parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static UserDatasProto$CancelMicProto parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static UserDatasProto$CancelMicProto parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$CancelMicProto parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static UserDatasProto$CancelMicProto parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Expects a varint length prefix first; if the stream ends before any prefix, AbstractParser
     * returns null instead of throwing.
     */
    public static UserDatasProto$CancelMicProto parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static UserDatasProto$CancelMicProto parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static UserDatasProto$CancelMicProto parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static UserDatasProto$CancelMicProto parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * newBuilder(prototype) applies mergeFrom with the prototype to a fresh builder; toBuilder
     * passes this instance as that prototype.
     */
    public static CancelMicBuilder newBuilder() { return CancelMicBuilder.create(); }
    public CancelMicBuilder newBuilderForType() { return newBuilder(); }
    public static CancelMicBuilder newBuilder(UserDatasProto$CancelMicProto prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public CancelMicBuilder toBuilder() { return newBuilder(this); }

    static {
        // Its bitField0_ stays 0, so the default instance lacks the required target and fails
        // isInitialized.
        defaultInstance = new UserDatasProto$CancelMicProto(true);
        defaultInstance.initFields();
    }
}
