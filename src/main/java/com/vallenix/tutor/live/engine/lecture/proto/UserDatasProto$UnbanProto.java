/*
 * Carries an unban event as a protobuf lite message: an int32 userId, a nickname string, an int32
 * srcUserId, a srcNickname string and an int32 srcUserRole. The stream constructor reads the ints
 * as varints and the two names as raw ByteStrings, marking presence in bits 1, 2, 4, 8 and 16.
 * Each name field holds either a String or a ByteString: getNickname and getSrcNickname decode to
 * String and cache it, and the private Bytes getters encode back to ByteString for writeTo and
 * getSerializedSize. Only userId is required. Builders come from UnbanProtoBuilder, and toBuilder
 * copies this message in through mergeFromProto.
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
import unnamed.UnbanProtoBuilder;
import unnamed.UnbanProtoOrBuilder;

/**
 * Message built by UnbanProtoBuilder. Field numbers: 1 userId, 2 nickname, 3 srcUserId, 4 srcNickname, 5 srcUserRole. Bit 1 << (number - 1) of bitField0_ marks a field present.
 */
public final class UserDatasProto$UnbanProto extends GeneratedMessageLite implements UnbanProtoOrBuilder {
    private static final UserDatasProto$UnbanProto defaultInstance;
    /**
     * Returns the decoded message without the required check; AbstractParser's full parse methods
     * reject one lacking userId via isInitialized.
     */
    public static Parser<UserDatasProto$UnbanProto> PARSER = new AbstractParser<UserDatasProto$UnbanProto>() {
        public UserDatasProto$UnbanProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new UserDatasProto$UnbanProto(input, extensionRegistry);
        }
    };
    public int bitField0_;
    public int userId_;
    /**
     * Holds a String or a ByteString, whichever form was last produced by a getter or the parser.
     */
    public Object nickname_;
    public int srcUserId_;
    public Object srcNickname_;
    public int srcUserRole_;
    /**
     * -1 unknown, 0 userId absent, 1 userId present.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Byte count cached after the first getSerializedSize call.
     */
    private int memoizedSerializedSize = -1;

    static {
        // The default has 0 for all three ints, "" for both names and no presence bits, so
        // hasNickname is false even though getNickname returns "".
        defaultInstance = new UserDatasProto$UnbanProto(true);
        defaultInstance.initFields();
    }

    /**
     * Does not call initFields; the public fields keep Java defaults, including null for both name
     * fields, until assigned.
     */
    public UserDatasProto$UnbanProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder unused) {
        super(builder);
    }

    private UserDatasProto$UnbanProto(boolean noInit) {
    }

    private UserDatasProto$UnbanProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Sets names to "" and ints to 0 so absent fields read as empty or zero.
        initFields();
        try {
            boolean done = false;
            while (!done) {
                // Wire type 0 (varint) gives tags 8, 24 and 40 for fields 1, 3 and 5. Wire type 2
                // (length-delimited) gives tags 18 and 34 for fields 2 and 4.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        this.userId_ = input.readInt32();
                        this.bitField0_ |= 1;
                        break;
                    case 18:
                        // Stored undecoded; conversion to String waits until getNickname is
                        // called.
                        this.nickname_ = input.readBytes();
                        this.bitField0_ |= 2;
                        break;
                    case 24:
                        this.srcUserId_ = input.readInt32();
                        this.bitField0_ |= 4;
                        break;
                    case 34:
                        this.srcNickname_ = input.readBytes();
                        this.bitField0_ |= 8;
                        break;
                    case 40:
                        this.srcUserRole_ = input.readInt32();
                        this.bitField0_ |= 16;
                        break;
                    default:
                        // Unknown tags are consumed; only a false return or tag 0 ends parsing.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly read message is attached for callers.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    public static UserDatasProto$UnbanProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final UserDatasProto$UnbanProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser<UserDatasProto$UnbanProto> getParserForType() {
        return PARSER;
    }

    private void initFields() {
        this.userId_ = 0;
        this.nickname_ = "";
        this.srcUserId_ = 0;
        this.srcNickname_ = "";
        this.srcUserRole_ = 0;
    }

    public final boolean hasUserId() {
        return (this.bitField0_ & 1) == 1;
    }

    public final int getUserId() {
        return this.userId_;
    }

    public final boolean hasNickname() {
        return (this.bitField0_ & 2) == 2;
    }

    public final String getNickname() {
        // Decoding is cached only when the bytes are valid UTF-8. Bytes 0x41 0x42 become "AB",
        // which replaces the ByteString. Invalid bytes decode with replacement characters but stay
        // stored as the original bytes, so they are decoded again on every call and written out
        // unchanged.
        Object ref = this.nickname_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.nickname_ = s;
        }
        return s;
    }

    private ByteString getNicknameBytes() {
        // The reverse of getNickname: a String is encoded to UTF-8 once and stored, so later size
        // and write calls reuse the same ByteString.
        Object ref = this.nickname_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.nickname_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public final boolean hasSrcUserId() {
        return (this.bitField0_ & 4) == 4;
    }

    public final int getSrcUserId() {
        return this.srcUserId_;
    }

    public final boolean hasSrcNickname() {
        return (this.bitField0_ & 8) == 8;
    }

    public final String getSrcNickname() {
        // Same caching as getNickname: only valid UTF-8 replaces the stored bytes with the decoded
        // String.
        Object ref = this.srcNickname_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.srcNickname_ = s;
        }
        return s;
    }

    private ByteString getSrcNicknameBytes() {
        // Converts a String to UTF-8 bytes once and keeps them for later serialization.
        Object ref = this.srcNickname_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.srcNickname_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public final boolean hasSrcUserRole() {
        return (this.bitField0_ & 16) == 16;
    }

    public final int getSrcUserRole() {
        return this.srcUserRole_;
    }

    @Override
    public final boolean isInitialized() {
        if (this.memoizedIsInitialized != -1) {
            return this.memoizedIsInitialized == 1;
        }
        // Only userId is checked; the two names, srcUserId and srcUserRole may all be absent.
        if (!hasUserId()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache; this also converts any String name to its cached ByteString before
        // the writes below.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeInt32(1, this.userId_);
        }
        if ((this.bitField0_ & 2) == 2) {
            // Writes the length prefix followed by the UTF-8 bytes; a present empty name still
            // emits tag 18 and a zero length.
            output.writeBytes(2, getNicknameBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeInt32(3, this.srcUserId_);
        }
        if ((this.bitField0_ & 8) == 8) {
            output.writeBytes(4, getSrcNicknameBytes());
        }
        if ((this.bitField0_ & 16) == 16) {
            output.writeInt32(5, this.srcUserRole_);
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
            size += CodedOutputStream.computeInt32Size(1, this.userId_);
        }
        if ((this.bitField0_ & 2) == 2) {
            // Length-delimited cost is the tag byte, the length varint and the bytes. A nickname
            // "AB" costs 1 + 1 + 2 = 4 bytes.
            size += CodedOutputStream.computeBytesSize(2, getNicknameBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeInt32Size(3, this.srcUserId_);
        }
        if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeBytesSize(4, getSrcNicknameBytes());
        }
        if ((this.bitField0_ & 16) == 16) {
            size += CodedOutputStream.computeInt32Size(5, this.srcUserRole_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static UnbanProtoBuilder newBuilder() {
        return UnbanProtoBuilder.create();
    }

    public static UnbanProtoBuilder newBuilder(UserDatasProto$UnbanProto prototype) {
        // Uses mergeFromProto on UnbanProtoBuilder to copy this message into the new builder.
        return newBuilder().mergeFromProto(prototype);
    }

    @Override
    public final UnbanProtoBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final UnbanProtoBuilder toBuilder() {
        return newBuilder(this);
    }
}
