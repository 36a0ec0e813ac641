/*
 * Holds one ban record as a protobuf lite message: a required int32 code and userId, plus an
 * optional nickname, source user id, source nickname and source role. Instances come either from
 * the stream constructor, which PARSER runs, or from a BanInfoProtoBuilder, and a shared default
 * instance stands for the empty message. Each field's presence is one bit in bitField0_, set while
 * parsing and read by the has methods, writeTo and getSerializedSize. The two text fields hold a
 * String or a ByteString and switch form lazily when read, while the serialized size and the
 * initialized check are cached after their first call.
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

import unnamed.BanInfoProtoBuilder;
import unnamed.BanInfoProtoOrBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

public final class UserDatasProto$BanInfoProto
        extends GeneratedMessageLite
        implements BanInfoProtoOrBuilder
{
    /**
     * Shared empty message built once in the static block; every field holds its initFields value
     * and no presence bit is set.
     */
    private static final UserDatasProto$BanInfoProto defaultInstance;
    private static final long serialVersionUID = 0;
    public static final int CODE_FIELD_NUMBER = 1;
    public static final int NICKNAME_FIELD_NUMBER = 3;
    public static final int SRC_NICKNAME_FIELD_NUMBER = 5;
    public static final int SRC_USER_ID_FIELD_NUMBER = 4;
    public static final int SRC_USER_ROLE_FIELD_NUMBER = 6;
    public static final int USER_ID_FIELD_NUMBER = 2;
    /**
     * Presence bits in field-number order: 1 code, 2 userId, 4 nickname, 8 srcUserId, 16
     * srcNickname, 32 srcUserRole; a getter still returns the default value when its bit is clear.
     */
    public int bitField0_;
    public int code_;
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = (byte) -1;
    /**
     * Cache for getSerializedSize, with -1 meaning not yet computed; nothing here resets it, so a
     * field changed after the first call would leave a stale size.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Holds either a String or a UTF-8 ByteString; getNickname and getNicknameBytes each swap it
     * to the form they return.
     */
    public Object nickname_;
    /**
     * Runs the stream constructor, which reads fields without checking that code and userId are
     * present; the library's parseFrom methods apply the isInitialized check afterwards.
     */
    public static Parser<UserDatasProto$BanInfoProto> PARSER = new AbstractParser<UserDatasProto$BanInfoProto>()
    {
        @Override
        public final UserDatasProto$BanInfoProto parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return new UserDatasProto$BanInfoProto(codedInputStream, extensionRegistryLite);
        }
    };
    public int srcUserId_;
    public Object srcNickname_;
    public int srcUserRole_;
    public int userId_;

    /**
     * Hands the builder to the private constructor; the second argument is not read.
     */
    public UserDatasProto$BanInfoProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder unused) {
        this(builder);
    }

    private UserDatasProto$BanInfoProto(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Sets no fields; only the static block calls it, and then fills the defaults with initFields.
     */
    private UserDatasProto$BanInfoProto(boolean noInit) {
    }

    static {
        defaultInstance = new UserDatasProto$BanInfoProto(true);
        defaultInstance.initFields();
    }

    public static UserDatasProto$BanInfoProto getDefaultInstance() {
        return defaultInstance;
    }

    public final UserDatasProto$BanInfoProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Reads tags until end of input or an end-group tag, storing each known field and setting its
     * bit; a field number seen twice overwrites the first value, so the last occurrence wins.
     */
    private UserDatasProto$BanInfoProto(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
        try {
            initFields();
            boolean done = false;
            while (!done) {
                boolean doneAfterTag;
                // A tag is the field number shifted left by three ORed with the wire type: field 1
                // as varint gives 1<<3|0 = 8, field 3 as length-delimited gives 3<<3|2 = 26.
                int readTag = codedInputStream.readTag();
                switch (readTag) {
                    // readTag returns 0 at end of input, which ends the loop.
                    case 0:
                        doneAfterTag = true;
                        break;
                    case 8:
                        this.bitField0_ |= 1;
                        this.code_ = codedInputStream.readInt32();
                        doneAfterTag = done;
                        break;
                    case 16:
                        this.bitField0_ |= 2;
                        this.userId_ = codedInputStream.readInt32();
                        doneAfterTag = done;
                        break;
                    case 26:
                        this.bitField0_ |= 4;
                        // Keeps the raw bytes undecoded; getNickname turns them into a String on
                        // first use.
                        this.nickname_ = codedInputStream.readBytes();
                        doneAfterTag = done;
                        break;
                    case 32:
                        this.bitField0_ |= 8;
                        this.srcUserId_ = codedInputStream.readInt32();
                        doneAfterTag = done;
                        break;
                    case 42:
                        this.bitField0_ |= 16;
                        this.srcNickname_ = codedInputStream.readBytes();
                        doneAfterTag = done;
                        break;
                    case 48:
                        this.bitField0_ |= 32;
                        this.srcUserRole_ = codedInputStream.readInt32();
                        doneAfterTag = done;
                        break;
                    // Unknown tags are skipped by parseUnknownField; a false result, as for an
                    // end-group tag, stops the loop.
                    default:
                        if (parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                            doneAfterTag = done;
                            break;
                        }
                        doneAfterTag = true;
                        break;
                }
                done = doneAfterTag;
            }
        } catch (InvalidProtocolBufferException e) {
            throw sneakyThrow(e.setUnfinishedMessage(this));
        } catch (IOException e) {
            throw sneakyThrow(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        } finally {
            // Runs whether parsing succeeds or fails.
            makeExtensionsImmutable();
        }
    }

    public final Parser<UserDatasProto$BanInfoProto> getParserForType() {
        return PARSER;
    }

    public final boolean hasCode() {
        return (this.bitField0_ & 1) == 1;
    }

    public final int getCode() {
        return this.code_;
    }

    public final boolean hasUserId() {
        return (this.bitField0_ & 2) == 2;
    }

    public final int getUserId() {
        return this.userId_;
    }

    public final boolean hasNickname() {
        return (this.bitField0_ & 4) == 4;
    }

    /**
     * Decodes stored bytes as UTF-8 and caches the String only when the bytes are valid UTF-8, so
     * invalid input keeps its exact bytes for getNicknameBytes and writeTo.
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
     * Returns a stored ByteString as is, or encodes a stored String as UTF-8 and keeps the encoded
     * form in its place.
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
        return (this.bitField0_ & 8) == 8;
    }

    public final int getSrcUserId() {
        return this.srcUserId_;
    }

    public final boolean hasSrcNickname() {
        return (this.bitField0_ & 16) == 16;
    }

    /**
     * Same lazy decoding as getNickname, applied to srcNickname_.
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
        return (this.bitField0_ & 32) == 32;
    }

    public final int getSrcUserRole() {
        return this.srcUserRole_;
    }

    /**
     * Defaults a getter returns when its field is absent: 0 for the ints and the empty string for
     * both text fields.
     */
    private void initFields() {
        this.code_ = 0;
        this.userId_ = 0;
        this.nickname_ = "";
        this.srcUserId_ = 0;
        this.srcNickname_ = "";
        this.srcUserRole_ = 0;
    }

    /**
     * True only when both code and userId were set; the answer is cached, so a message missing
     * either stays invalid on every later call.
     */
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b != (byte) -1) {
            return b == (byte) 1;
        } else {
            if (!hasCode()) {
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
    }

    /**
     * Writes set fields in field-number order and skips those whose bit is clear, so a field
     * explicitly set to 0 or "" is still written.
     */
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fills the size cache before writing; the returned value is not used here.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeInt32(1, this.code_);
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeInt32(2, this.userId_);
        }
        if ((this.bitField0_ & 4) == 4) {
            codedOutputStream.writeBytes(3, getNicknameBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            codedOutputStream.writeInt32(4, this.srcUserId_);
        }
        if ((this.bitField0_ & 16) == 16) {
            codedOutputStream.writeBytes(5, getSrcNicknameBytes());
        }
        if ((this.bitField0_ & 32) == 32) {
            codedOutputStream.writeInt32(6, this.srcUserRole_);
        }
    }

    /**
     * Sums tag and value bytes of each set field: code 5 costs 1 tag byte plus 1 varint byte = 2,
     * a negative int32 costs 1 + 10 = 11, and nickname "ab" costs 1 tag + 1 length + 2 data bytes
     * = 4.
     */
    public final int getSerializedSize() {
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        if ((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeInt32Size(1, this.code_);
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeInt32Size(2, this.userId_);
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeBytesSize(3, getNicknameBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeInt32Size(4, this.srcUserId_);
        }
        if ((this.bitField0_ & 16) == 16) {
            size += CodedOutputStream.computeBytesSize(5, getSrcNicknameBytes());
        }
        if ((this.bitField0_ & 32) == 32) {
            size += CodedOutputStream.computeInt32Size(6, this.srcUserRole_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Each parseFrom and parseDelimitedFrom overload forwards to PARSER; the delimited form first
     * reads a varint length and parses only that many bytes.
     */
    public static UserDatasProto$BanInfoProto parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    public static UserDatasProto$BanInfoProto parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static UserDatasProto$BanInfoProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$BanInfoProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistryLite);
    }

    public static UserDatasProto$BanInfoProto parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream);
    }

    public static UserDatasProto$BanInfoProto parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    public static UserDatasProto$BanInfoProto parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream);
    }

    public static UserDatasProto$BanInfoProto parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static UserDatasProto$BanInfoProto parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedInputStream);
    }

    public static UserDatasProto$BanInfoProto parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    public static BanInfoProtoBuilder newBuilder() {
        return BanInfoProtoBuilder.create();
    }

    public final BanInfoProtoBuilder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts a fresh builder and copies the given message into it through mergeBanInfoProto.
     */
    public static BanInfoProtoBuilder newBuilder(UserDatasProto$BanInfoProto banInfoProto) {
        return newBuilder().mergeBanInfoProto(banInfoProto);
    }

    public final BanInfoProtoBuilder toBuilder() {
        return newBuilder(this);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so a checked exception leaves
        // without a throws clause; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
