/*
 * Holds a ranking statistic message in the protobuf lite wire format: a nested
 * UserDatasProto$UserEntryProto as field 1 and a 64-bit timeSpent as field 2. Both fields must be
 * present, and the nested entry must itself pass isInitialized, for this message to count as
 * initialized. Parsing goes through PARSER into the stream constructor, which records presence in
 * bitField0_ and merges a repeated user entry into the earlier one; writeTo and getSerializedSize
 * consult the same bits. The size and the initialization result are cached in memoized fields that
 * start at -1.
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

import unnamed.RankStatisticBuilder;
import unnamed.RankStatisticOrBuilder;
import unnamed.UserEntryBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

public final class UserDatasProto$RankStatisticProto extends GeneratedMessageLite implements RankStatisticOrBuilder {
    /**
     * Shared empty statistic built in the static block and returned by both default-instance
     * getters.
     */
    private static final UserDatasProto$RankStatisticProto defaultInstance;
    public static Parser<UserDatasProto$RankStatisticProto> PARSER;
    public static final int TIME_SPENT_FIELD_NUMBER = 2;
    public static final int USERENTRY_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    /**
     * Bit 1 marks a user entry and bit 2 a time spent; both present gives 3.
     */
    public int bitField0_;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    /**
     * Zero after initFields when field 2 is absent.
     */
    public long timeSpent_;
    /**
     * After initFields this is the UserEntryProto default instance, so on the default or on a
     * parsed message without field 1 getUserEntry returns that object, not null.
     */
    public UserDatasProto$UserEntryProto userEntry_;

    public static RankStatisticBuilder newBuilder() {
        return RankStatisticBuilder.create();
    }

    @Override
    public final RankStatisticBuilder newBuilderForType() {
        return newBuilder();
    }

    public static RankStatisticBuilder newBuilder(UserDatasProto$RankStatisticProto prototype) {
        // Returns a fresh builder after mergeStatistic has been applied with the prototype;
        // toBuilder uses it to seed a builder from this message.
        return newBuilder().mergeStatistic(prototype);
    }

    @Override
    public final RankStatisticBuilder toBuilder() {
        return newBuilder(this);
    }

    static {
        // PARSER is assigned before the default instance, which the noInit constructor creates and
        // initFields then fills with defaults.
        PARSER = new RankStatisticProtoParser();
        defaultInstance = new UserDatasProto$RankStatisticProto(true);
        defaultInstance.initFields();
    }

    /**
     * Delegates to the private builder constructor; the second argument is ignored.
     */
    public UserDatasProto$RankStatisticProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder unused) {
        this(builder);
    }

    private UserDatasProto$RankStatisticProto(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    private UserDatasProto$RankStatisticProto(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public static UserDatasProto$RankStatisticProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final UserDatasProto$RankStatisticProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    // For the parser, RankStatisticProtoParser, which cannot reach the private constructor.
    UserDatasProto$RankStatisticProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, RankStatisticProtoParser parser)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    // Reads fields until the end of the stream or an unknown field that cannot be skipped;
    // a repeated user entry is merged into the one read before.
    private UserDatasProto$RankStatisticProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        initFields();
        boolean done = false;
        try {
            while (!done) {
                try {
                    // A tag of 0 means the input is exhausted and ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 =
                        // 10.
                        case 10:
                            UserEntryBuilder subBuilder = null;
                            // A builder is taken from the earlier entry only when one was already
                            // read; on the first occurrence subBuilder stays null and the parsed
                            // entry is kept as it is.
                            if ((this.bitField0_ & 1) == 1) {
                                subBuilder = this.userEntry_.toBuilder();
                            }
                            // readMessage reads the length prefix and parses that many bytes with
                            // the entry's own PARSER.
                            this.userEntry_ = input.readMessage(UserDatasProto$UserEntryProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                // The newly read entry is merged into the builder taken from the
                                // earlier one, and the rebuilt result replaces both.
                                subBuilder.mergeUserEntry(this.userEntry_);
                                this.userEntry_ = subBuilder.buildProto();
                            }
                            // This bit is set only after the entry is read, while the time field's
                            // bit is set before its value is read.
                            this.bitField0_ |= 1;
                            break;
                        // Tag 16 is field 2 with wire type 0 (varint): (2 << 3) | 0 = 16. A later
                        // occurrence overwrites the earlier value.
                        case 16:
                            this.bitField0_ |= 2;
                            this.timeSpent_ = input.readInt64();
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
                    // Attaches the partly read statistic, including any user entry already merged,
                    // to the exception.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                }
            }
        } finally {
            makeExtensionsImmutable();
        }
    }

    @Override
    public final Parser<UserDatasProto$RankStatisticProto> getParserForType() {
        return PARSER;
    }

    public final boolean hasUserEntry() {
        return (this.bitField0_ & 1) == 1;
    }

    public final UserDatasProto$UserEntryProto getUserEntry() {
        return this.userEntry_;
    }

    public final boolean hasTimeSpent() {
        return (this.bitField0_ & 2) == 2;
    }

    public final long getTimeSpent() {
        return this.timeSpent_;
    }

    private void initFields() {
        this.userEntry_ = UserDatasProto$UserEntryProto.getDefaultInstance();
        this.timeSpent_ = 0;
    }

    @Override
    public final boolean isInitialized() {
        // Requires both presence bits before asking the nested entry; a missing timeSpent fails
        // without consulting the entry, and each outcome is cached.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != (byte) -1) {
            return isInitialized == (byte) 1;
        } else {
            if (!hasUserEntry()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasTimeSpent()) {
                if (getUserEntry().isInitialized()) {
                    this.memoizedIsInitialized = (byte) 1;
                    return true;
                }
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Computing the size first also runs getSerializedSize on the nested entry before
        // writeMessage needs its length for the prefix.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeMessage(1, this.userEntry_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeInt64(2, this.timeSpent_);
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
            // Field 1 costs one tag byte, a varint length and the entry's own size; an entry of 20
            // bytes gives 1 + 1 + 20 = 22.
            size = 0 + CodedOutputStream.computeMessageSize(1, this.userEntry_);
        }
        if ((this.bitField0_ & 2) == 2) {
            // Field 2 costs one tag byte plus the varint of timeSpent: 300 gives 1 + 2 = 3, and
            // any negative value takes 10 varint bytes, giving 11.
            size += CodedOutputStream.computeInt64Size(2, this.timeSpent_);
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
    public static UserDatasProto$RankStatisticProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$RankStatisticProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$RankStatisticProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$RankStatisticProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$RankStatisticProto parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$RankStatisticProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then that many bytes, so several statistics can follow one
     * another in one stream.
     */
    public static UserDatasProto$RankStatisticProto parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static UserDatasProto$RankStatisticProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static UserDatasProto$RankStatisticProto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$RankStatisticProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
}
