/*
 * Holds one ban record as a protobuf lite message with a required int32 userId and an optional
 * nickname, source user id, source nickname and source role. PARSER builds instances through the
 * stream constructor, a BanProtoBuilder builds them otherwise, and a shared default instance
 * stands for the empty message. Each field's presence is one bit in bitField0_, written during
 * parsing and read by the has methods, writeTo and getSerializedSize. Text fields switch lazily
 * between String and ByteString when read, and both the size and the initialized check are
 * computed once and cached.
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
import java.io.ObjectStreamException;

import unnamed.BanProtoBuilder;
import unnamed.BanProtoOrBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

public final class UserDatasProto$BanProto
        extends GeneratedMessageLite
        implements BanProtoOrBuilder
{
    /**
     * Shared empty message created in the static block with all fields at their initFields
     * defaults and no bits set.
     */
    private static final UserDatasProto$BanProto defaultInstance;
    private static final long serialVersionUID = 0;
    /**
     * Presence bits: 1 userId, 2 nickname, 4 srcUserId, 8 srcNickname, 16 srcUserRole; a clear bit
     * leaves the getter returning the default.
     */
    public int bitField0_;
    /**
     * isInitialized cache: -1 unknown, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = (byte) -1;
    /**
     * getSerializedSize cache with -1 for not yet computed; it is never cleared here, so it holds
     * only while the fields stay unchanged.
     */
    private int memoizedSerializedSize = -1;
    public Object nickname_;
    /**
     * With no code field, each field number here is one lower than the same-named field in the
     * ban-info message, e.g. nickname is 2 here and 3 there, so the two wire formats are not
     * interchangeable.
     */
    public static final int NICKNAME_FIELD_NUMBER = 2;
    public static final int SRC_NICKNAME_FIELD_NUMBER = 4;
    public static final int SRC_USER_ID_FIELD_NUMBER = 3;
    public static final int SRC_USER_ROLE_FIELD_NUMBER = 5;
    public int srcUserId_;
    public Object srcNickname_;
    public int srcUserRole_;
    public static final int USER_ID_FIELD_NUMBER = 1;
    /**
     * Parses without enforcing the required userId; the library's parseFrom methods check
     * isInitialized afterwards.
     */
    public static Parser<UserDatasProto$BanProto> PARSER = new AbstractParser<UserDatasProto$BanProto>()
    {
        @Override
        public final UserDatasProto$BanProto parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return new UserDatasProto$BanProto(codedInputStream, extensionRegistryLite);
        }
    };
    public int userId_;

    /**
     * Passes the builder on to the private constructor and ignores its second argument.
     */
    public UserDatasProto$BanProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder unused) {
        this(builder);
    }

    private UserDatasProto$BanProto(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Leaves every field unset; only the static block uses it, then calls initFields.
     */
    private UserDatasProto$BanProto(boolean noInit) {
    }

    static {
        defaultInstance = new UserDatasProto$BanProto(true);
        defaultInstance.initFields();
    }

    public static UserDatasProto$BanProto getDefaultInstance() {
        return defaultInstance;
    }

    public final UserDatasProto$BanProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Loops over tags until end of input or an end-group tag, filling each recognised field and
     * its bit; a repeated field number overwrites the earlier value.
     */
    private UserDatasProto$BanProto(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
        try {
            initFields();
            boolean done = false;
            while (!done) {
                // Tags here are field<<3|wireType: userId (1, varint) is 8, nickname (2,
                // length-delimited) is 18, srcUserId (3) is 24, srcNickname (4) is 34, srcUserRole
                // (5) is 40.
                int readTag = codedInputStream.readTag();
                switch (readTag) {
                    // 0 signals end of input.
                    case 0:
                        done = true;
                        break;
                    case 8:
                        this.bitField0_ |= 1;
                        this.userId_ = codedInputStream.readInt32();
                        break;
                    case 18:
                        this.bitField0_ |= 2;
                        // Raw bytes are stored; getNickname decodes them later.
                        this.nickname_ = codedInputStream.readBytes();
                        break;
                    case 24:
                        this.bitField0_ |= 4;
                        this.srcUserId_ = codedInputStream.readInt32();
                        break;
                    case 34:
                        this.bitField0_ |= 8;
                        this.srcNickname_ = codedInputStream.readBytes();
                        break;
                    case 40:
                        this.bitField0_ |= 16;
                        this.srcUserRole_ = codedInputStream.readInt32();
                        break;
                    // Skips unrecognised fields; parseUnknownField returns false for an end-group
                    // tag, which ends parsing.
                    default:
                        if (parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                            break;
                        }
                        done = true;
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw sneakyThrow(e.setUnfinishedMessage(this));
        } catch (IOException e) {
            throw sneakyThrow(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        } finally {
            // Executes on both the success and the failure path.
            makeExtensionsImmutable();
        }
    }

    public final Parser<UserDatasProto$BanProto> getParserForType() {
        return PARSER;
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

    /**
     * Decodes bytes as UTF-8 and stores the String back only for valid UTF-8; invalid bytes stay
     * as they are so serialization reproduces them unchanged.
     */
    public final String getNickname() {
        String nickname;
        Object ref = this.nickname_;
        if (ref instanceof String) {
            nickname = (String) ref;
        } else {
            ByteString byteString = (ByteString) ref;
            nickname = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.nickname_ = nickname;
            }
        }
        return nickname;
    }

    /**
     * Encodes a String field to UTF-8 once and replaces it with the ByteString; an existing
     * ByteString is returned directly.
     */
    public final ByteString getNicknameBytes() {
        Object ref = this.nickname_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) ref);
        this.nickname_ = copyFromUtf8;
        return copyFromUtf8;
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

    /**
     * Same decode-and-cache rule as getNickname, for srcNickname_.
     */
    public final String getSrcNickname() {
        String srcNickname;
        Object ref = this.srcNickname_;
        if (ref instanceof String) {
            srcNickname = (String) ref;
        } else {
            ByteString byteString = (ByteString) ref;
            srcNickname = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.srcNickname_ = srcNickname;
            }
        }
        return srcNickname;
    }

    /**
     * Same encode-and-cache rule as getNicknameBytes, for srcNickname_.
     */
    public final ByteString getSrcNicknameBytes() {
        Object ref = this.srcNickname_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) ref);
        this.srcNickname_ = copyFromUtf8;
        return copyFromUtf8;
    }

    public final boolean hasSrcUserRole() {
        return (this.bitField0_ & 16) == 16;
    }

    public final int getSrcUserRole() {
        return this.srcUserRole_;
    }

    /**
     * Absent-field defaults: 0 for the ints, empty string for the text fields.
     */
    private void initFields() {
        this.userId_ = 0;
        this.nickname_ = "";
        this.srcUserId_ = 0;
        this.srcNickname_ = "";
        this.srcUserRole_ = 0;
    }

    /**
     * Valid only when userId was set; the result is cached after the first call.
     */
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b != (byte) -1) {
            return b == (byte) 1;
        } else if (hasUserId()) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        } else {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
    }

    /**
     * Emits only fields whose bit is set, in field-number order, so an explicitly set 0 or "" is
     * still written.
     */
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Populates the size cache; the value is discarded here.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeInt32(1, this.userId_);
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeBytes(2, getNicknameBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            codedOutputStream.writeInt32(3, this.srcUserId_);
        }
        if ((this.bitField0_ & 8) == 8) {
            codedOutputStream.writeBytes(4, getSrcNicknameBytes());
        }
        if ((this.bitField0_ & 16) == 16) {
            codedOutputStream.writeInt32(5, this.srcUserRole_);
        }
    }

    /**
     * Adds tag plus value bytes for each present field: userId 300 costs 1 tag byte plus 2 varint
     * bytes = 3, and srcNickname "abc" costs 1 + 1 length + 3 = 5.
     */
    public final int getSerializedSize() {
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        if ((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeInt32Size(1, this.userId_);
        }
        if ((this.bitField0_ & 2) == 2) {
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

    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * All parse overloads delegate to PARSER; parseDelimitedFrom reads a varint length prefix
     * first and stops after that many bytes.
     */
    public static UserDatasProto$BanProto parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    public static UserDatasProto$BanProto parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static UserDatasProto$BanProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$BanProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistryLite);
    }

    public static UserDatasProto$BanProto parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream);
    }

    public static UserDatasProto$BanProto parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    public static UserDatasProto$BanProto parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream);
    }

    public static UserDatasProto$BanProto parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static UserDatasProto$BanProto parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedInputStream);
    }

    public static UserDatasProto$BanProto parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    public static BanProtoBuilder newBuilder() {
        return BanProtoBuilder.create();
    }

    public final BanProtoBuilder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Creates a new builder and merges the given message into it via mergeBanProto.
     */
    public static BanProtoBuilder newBuilder(UserDatasProto$BanProto banProto) {
        return newBuilder().mergeBanProto(banProto);
    }

    public final BanProtoBuilder toBuilder() {
        return newBuilder(this);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T, inferred as RuntimeException at the call site, lets a checked exception
        // escape without a throws clause.
        throw (T) thrown;
    }
}
