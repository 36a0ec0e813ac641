/*
 * Holds a message with two nested user entries, one for the acting user and one for the target,
 * and moves it to and from the protobuf wire format. The static parseFrom and parseDelimitedFrom
 * calls go through PARSER. PARSER calls the private stream constructor, which reads tags into the
 * fields and records each field it finds in bitField0_. isInitialized, writeTo and
 * getSerializedSize test those bits, so an entry without its bit is not counted as present and is
 * not written. Validity and size are each worked out once per instance and then cached. Builders
 * come from newBuilder, toBuilder and newBuilderForType, all through
 * ApproveMicProtoBuilder.create.
 */
package com.vallenix.tutor.live.engine.lecture.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

import unnamed.ApproveMicProtoBuilder;
import unnamed.ApproveMicProtoOrBuilder;
import unnamed.UserEntryBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

public final class UserDatasProto$ApproveMicProto extends GeneratedMessageLite implements
        ApproveMicProtoOrBuilder {
    // Use UserDatasProto$ApproveMicProto.newBuilder() to construct.
    public UserDatasProto$ApproveMicProto(Builder builder, UserDatasProtoHolder unused) {
        this(builder);
    }

    /**
     * Hands the builder to the superclass; this constructor assigns no message field itself.
     */
    private UserDatasProto$ApproveMicProto(Builder builder) {
        super(builder);
    }

    /**
     * Assigns nothing, so both entries stay null until the static block, its only caller, runs
     * initFields.
     */
    private UserDatasProto$ApproveMicProto(boolean noInit) {
    }

    /**
     * Shared empty message, returned by both default-instance getters; it starts with no presence
     * bits and with both entries set to the UserEntryProto default.
     */
    private static final com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$ApproveMicProto defaultInstance;

    public static com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$ApproveMicProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$ApproveMicProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Presence bits: 0x1 marks userEntry_ and 0x2 marks targetUserEntry_. For bytes holding only
     * field 2, bitField0_ is 2, so hasUserEntry is false while getUserEntry still returns the
     * default entry.
     */
    public int bitField0_;
    public static final int USERENTRY_FIELD_NUMBER = 1;
    public UserDatasProto$UserEntryProto userEntry_;

    public final boolean hasUserEntry() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public final UserDatasProto$UserEntryProto getUserEntry() {
        return userEntry_;
    }

    public static final int TARGETUSERENTRY_FIELD_NUMBER = 2;
    public UserDatasProto$UserEntryProto targetUserEntry_;

    public final boolean hasTargetUserEntry() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public final UserDatasProto$UserEntryProto getTargetUserEntry() {
        return targetUserEntry_;
    }

    private void initFields() {
        userEntry_ = UserDatasProto$UserEntryProto.getDefaultInstance();
        targetUserEntry_ = UserDatasProto$UserEntryProto.getDefaultInstance();
    }

    /**
     * Validity cache: -1 means not yet checked, 0 invalid, 1 valid; the first isInitialized call
     * fills it and later calls return it.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // Both entries are required, so a clear bit fails the check even though the getter would
        // still return a default entry.
        if (!hasUserEntry()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasTargetUserEntry()) {
            memoizedIsInitialized = 0;
            return false;
        }
        // Each present entry must also pass its own isInitialized, so an incomplete nested entry
        // makes this message invalid.
        if (!getUserEntry().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!getTargetUserEntry().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills this message's size cache before any bytes are written; the returned value is not
        // used here.
        getSerializedSize();
        // Entries go out in field-number order and only when their bit is set, matching what
        // getSerializedSize counted.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeMessage(1, userEntry_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeMessage(2, targetUserEntry_);
        }
    }

    private int memoizedSerializedSize = -1;

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Each present entry costs a one-byte tag, a varint length and the entry's own bytes,
            // so an entry of 4 bytes adds 1 + 1 + 4 = 6.
            size += CodedOutputStream
                    .computeMessageSize(1, userEntry_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeMessageSize(2, targetUserEntry_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @java.lang.Override
    protected final Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Every parse overload delegates to PARSER; the registry variants pass the registry on to the
     * nested entry reads.
     */
    public static com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$ApproveMicProto parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$ApproveMicProto parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$ApproveMicProto parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$ApproveMicProto parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$ApproveMicProto parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$ApproveMicProto parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * The delimited forms read a varint byte count before the message, so several messages can
     * follow one another on one stream.
     */
    public static com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$ApproveMicProto parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$ApproveMicProto parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$ApproveMicProto parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$ApproveMicProto parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * parsePartialFrom returns the message without checking required entries; the AbstractParser
     * parseFrom paths apply isInitialized afterwards and throw InvalidProtocolBufferException when
     * an entry is missing.
     */
    public static Parser<UserDatasProto$ApproveMicProto> PARSER = new AbstractParser<UserDatasProto$ApproveMicProto>() {
        public UserDatasProto$ApproveMicProto parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new UserDatasProto$ApproveMicProto(input, extensionRegistry);
        }
    };

    @Override
    public final Parser<UserDatasProto$ApproveMicProto> getParserForType() {
        return PARSER;
    }

    static {
        // Runs after PARSER is assigned; initFields here calls UserEntryProto.getDefaultInstance
        // for both entries.
        defaultInstance = new UserDatasProto$ApproveMicProto(true);
        defaultInstance.initFields();
    }

    private UserDatasProto$ApproveMicProto(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starts both entries at the UserEntryProto default, so an entry absent from the stream
        // reads back as that default.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                // A tag packs the field number and wire type as number * 8 + type; readTag returns
                // 0 at the end of input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        done = true;
                        break;
                    }
                    default: {
                        // Unrecognised tags are skipped; a false return from the skip also ends
                        // parsing.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (1 * 8 + 2), a length-prefixed userEntry;
                    // tag 18 below is field 2 in the same form.
                    case 10: {
                        UserEntryBuilder subBuilder = null;
                        // If userEntry has already been read, its value seeds a builder, so a
                        // repeated occurrence is combined with the earlier one rather than simply
                        // replacing it.
                        if (((bitField0_ & 0x00000001) == 0x00000001)) {
                            subBuilder = userEntry_.toBuilder();
                        }
                        userEntry_ = input.readMessage(UserDatasProto$UserEntryProto.PARSER, extensionRegistry);
                        // The newly read entry goes to the builder's merge call, and the builder's
                        // result becomes the field value.
                        if (subBuilder != null) {
                            subBuilder.mergeUserEntry(userEntry_);
                            userEntry_ = subBuilder.buildProto();
                        }
                        // The bit is set only after a successful read, so an entry that fails
                        // partway leaves both the field and its bit unchanged.
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 18: {
                        UserEntryBuilder subBuilder = null;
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
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception so a caller can see what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    public static ApproveMicProtoBuilder newBuilder() {
        return ApproveMicProtoBuilder.create();
    }

    @Override
    public final ApproveMicProtoBuilder newBuilderForType() {
        return newBuilder();
    }

    public static ApproveMicProtoBuilder newBuilder(
            com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$ApproveMicProto prototype) {
        // Starts from an empty builder and applies mergeApproveMicProto with the prototype;
        // toBuilder below passes this message.
        return newBuilder().mergeApproveMicProto(prototype);
    }

    @Override
    public final ApproveMicProtoBuilder toBuilder() {
        return newBuilder(this);
    }
}
