/*
 * Holds an immutable message with a single int32 apply count (field 1), which the initialization
 * check treats as required. Bytes go through PARSER into the stream constructor, which sets
 * applyCount_ and its presence bit. Builders from newBuilder or toBuilder make new instances, and
 * the static default instance holds a count of 0 with the bit clear. Writing emits the count only
 * when its bit is set, and both the serialized size and the initialization result are cached after
 * the first call.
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

import unnamed.MicStatusProtoBuilder;
import unnamed.MicStatusProtoOrBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

public final class UserDatasProto$MicStatusProto extends GeneratedMessageLite implements MicStatusProtoOrBuilder {
    /**
     * Wire field number shared by writeTo and getSerializedSize; tag 8 in the parse loop encodes
     * the same field.
     */
    public static final int APPLY_COUNT_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0L;
    public static Parser<UserDatasProto$MicStatusProto> PARSER = new MicStatusProtoParser();
    private static final UserDatasProto$MicStatusProto defaultInstance;
    /**
     * Reads as 0 when absent; hasApplyCount tells absent and 0 apart.
     */
    public int applyCount_;
    /**
     * Bit value 1 marks applyCount_ as present.
     */
    public int bitField0_;
    /**
     * -1 means not yet checked, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means not yet computed.
     */
    private int memoizedSerializedSize;

    static {
        // The presence bit stays clear on this instance, so isInitialized returns false for the
        // default instance.
        UserDatasProto$MicStatusProto instance = new UserDatasProto$MicStatusProto(true);
        defaultInstance = instance;
        instance.initFields();
    }

    /**
     * The marker argument is not read; it only selects this overload, which delegates to the
     * builder constructor.
     */
    public UserDatasProto$MicStatusProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder accessMarker) {
        this(builder);
    }

    private UserDatasProto$MicStatusProto(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    private UserDatasProto$MicStatusProto(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    public static UserDatasProto$MicStatusProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLiteOrBuilder
    public final UserDatasProto$MicStatusProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    // For the parser, MicStatusProtoParser, which cannot reach the private constructor.
    UserDatasProto$MicStatusProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, MicStatusProtoParser parser)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    // Parses the message; parse errors are rethrown unchecked with this partial message attached.
    private UserDatasProto$MicStatusProto(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        // Resets the count to 0 first, so a stream without field 1 yields 0 with the presence bit
        // clear.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                // readTag returns 0 at the end of the input.
                int tag = codedInputStream.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 shifted left by 3 with wire type 0 (varint); if the field
                    // repeats, the last value wins.
                    case 8:
                        this.bitField0_ |= 1;
                        this.applyCount_ = codedInputStream.readInt32();
                        break;
                    default:
                        // Unknown fields are skipped; a false return, such as for an end-group
                        // tag, stops the loop.
                        if (!parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partially parsed message rides on the exception, so a caller can inspect what
            // was read.
            throw rethrow$(e.setUnfinishedMessage(this));
        } catch (IOException e) {
            // An IOException is converted so every parse failure surfaces as
            // InvalidProtocolBufferException.
            throw rethrow$(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        } finally {
            makeExtensionsImmutable();
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public final Parser<UserDatasProto$MicStatusProto> getParserForType() {
        return PARSER;
    }

    /**
     * Needed because getApplyCount returns 0 both when the count is absent and when it is an
     * explicit 0.
     */
    public final boolean hasApplyCount() {
        return (this.bitField0_ & 1) == 1;
    }

    public final int getApplyCount() {
        return this.applyCount_;
    }

    private void initFields() {
        this.applyCount_ = 0;
    }

    @Override // com.google.protobuf.MessageLiteOrBuilder
    public final boolean isInitialized() {
        byte memoized = this.memoizedIsInitialized;
        if (memoized != -1) {
            return memoized == 1;
        }
        // The count is required: an empty byte stream parses to count 0 with no presence bit, and
        // this then caches and returns false.
        if (!hasApplyCount()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fills the size cache before writing; the value itself is not used here.
        getSerializedSize();
        // An explicit 0 with its bit set is still written; an absent count writes nothing, so the
        // output is empty.
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeInt32(1, this.applyCount_);
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public final int getSerializedSize() {
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        // Example: a count of 3 takes 1 tag byte + 1 varint byte = 2, a count of 300 takes 1 + 2 =
        // 3, and -1 takes 1 + 10 = 11 because negative int32 values are sign-extended to 64 bits;
        // an absent count gives 0.
        int size = (this.bitField0_ & 1) == 1 ? 0 + CodedOutputStream.computeInt32Size(1, this.applyCount_) : 0;
        // Safe to cache because applyCount_ and the presence bit do not change after construction.
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        // Java serialization uses the superclass replacement object.
        return super.writeReplace();
    }

    public static UserDatasProto$MicStatusProto parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        // All static parse methods delegate to PARSER, which runs the stream constructor.
        return PARSER.parseFrom(byteString);
    }

    public static UserDatasProto$MicStatusProto parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static UserDatasProto$MicStatusProto parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytes);
    }

    public static UserDatasProto$MicStatusProto parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytes, extensionRegistryLite);
    }

    public static UserDatasProto$MicStatusProto parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream);
    }

    public static UserDatasProto$MicStatusProto parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    public static UserDatasProto$MicStatusProto parseDelimitedFrom(InputStream inputStream)
            throws InvalidProtocolBufferException {
        // Reads a varint length prefix first, then parses only that many bytes.
        return PARSER.parseDelimitedFrom(inputStream);
    }

    public static UserDatasProto$MicStatusProto parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static UserDatasProto$MicStatusProto parseFrom(CodedInputStream codedInputStream)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedInputStream);
    }

    public static UserDatasProto$MicStatusProto parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    public static MicStatusProtoBuilder newBuilder() {
        return MicStatusProtoBuilder.create();
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLiteOrBuilder
    public final MicStatusProtoBuilder newBuilderForType() {
        return newBuilder();
    }

    public static MicStatusProtoBuilder newBuilder(UserDatasProto$MicStatusProto proto) {
        // Merges this message's fields into a fresh builder; toBuilder uses it to start an edited
        // copy.
        return newBuilder().mergeMicStatus(proto);
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLiteOrBuilder
    public final MicStatusProtoBuilder toBuilder() {
        return newBuilder(this);
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites, so the checked exception passes through
        // unchanged; callers write throw so the compiler sees the path end.
        throw (T) thrown;
    }
}
