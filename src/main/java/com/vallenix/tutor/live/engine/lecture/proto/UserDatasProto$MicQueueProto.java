/*
 * Holds an immutable message made of a repeated list of user entries (field 1) and an optional
 * int32 approve index (field 2), and reads and writes it in the protobuf wire format. Bytes go
 * through PARSER into the stream constructor, which fills the list, the index and its presence
 * bit. Builders from newBuilder or toBuilder produce new instances, and the static default
 * instance holds an empty list and index 0. Serialized size and the initialization result are
 * computed once and then cached, which relies on the fields not changing after construction.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.MicQueueProtoBuilder;
import unnamed.MicQueueProtoOrBuilder;
import unnamed.UserEntryOrBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

public final class UserDatasProto$MicQueueProto extends GeneratedMessageLite implements MicQueueProtoOrBuilder {
    /**
     * Wire field numbers used by writeTo and getSerializedSize; they must match the tags 10 and 16
     * handled in the parse loop.
     */
    public static final int APPROVE_INDEX_FIELD_NUMBER = 2;
    public static final int USERENTRY_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0L;
    public static Parser<UserDatasProto$MicQueueProto> PARSER = new MicQueueProtoParser();
    private static final UserDatasProto$MicQueueProto defaultInstance;
    /**
     * Bit value 1 records that approveIndex_ was set, so an explicit 0 can be told apart from an
     * absent index.
     */
    public int bitField0_;
    public int approveIndex_;
    /**
     * Cache for isInitialized: -1 means not yet checked, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized;
    /**
     * Cache for getSerializedSize; -1 means not yet computed, because a real size is never
     * negative.
     */
    private int memoizedSerializedSize;
    public List<UserDatasProto$UserEntryProto> userEntry_;

    static {
        // The no-init constructor leaves the fields unset, so initFields runs afterwards; the
        // default instance ends up with an empty list, index 0 and no presence bit.
        UserDatasProto$MicQueueProto instance = new UserDatasProto$MicQueueProto(true);
        defaultInstance = instance;
        instance.initFields();
    }

    /**
     * The marker argument is not read; it only selects this overload, which delegates to the
     * builder constructor.
     */
    public UserDatasProto$MicQueueProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder accessMarker) {
        this(builder);
    }

    private UserDatasProto$MicQueueProto(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    private UserDatasProto$MicQueueProto(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    public static UserDatasProto$MicQueueProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLiteOrBuilder
    public final UserDatasProto$MicQueueProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    // For the parser, MicQueueProtoParser, which cannot reach the private constructor.
    UserDatasProto$MicQueueProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, MicQueueProtoParser parser)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    // Parses the message; parse errors are rethrown unchecked with this partial message attached.
    private UserDatasProto$MicQueueProto(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        // Starting from the empty list keeps userEntry_ non-null when the stream holds no entries.
        initFields();
        // Bit 1 here means userEntry_ has been replaced by a fresh ArrayList during this parse;
        // the shared empty list from initFields cannot take add calls.
        int mutableBitField0 = 0;
        boolean done = false;
        try {
            while (!done) {
                // readTag returns 0 at the end of the input, which ends the loop.
                int tag = codedInputStream.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 shifted left by 3 with wire type 2 (length-delimited);
                    // each occurrence appends one entry, so the list follows stream order.
                    case 10:
                        if ((mutableBitField0 & 1) != 1) {
                            this.userEntry_ = new ArrayList<>();
                            mutableBitField0 |= 1;
                        }
                        this.userEntry_.add(codedInputStream.readMessage(UserDatasProto$UserEntryProto.PARSER, extensionRegistryLite));
                        break;
                    // Tag 16 is field 2 with wire type 0 (varint); if the field appears twice, the
                    // later value overwrites the earlier one.
                    case 16:
                        this.bitField0_ |= 1;
                        this.approveIndex_ = codedInputStream.readInt32();
                        break;
                    default:
                        // Unrecognized fields are skipped; a false return, such as for an
                        // end-group tag, stops parsing.
                        if (!parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw rethrow$(e.setUnfinishedMessage(this));
        } catch (IOException e) {
            // A plain IOException is wrapped, so callers only ever see
            // InvalidProtocolBufferException carrying the partial message.
            throw rethrow$(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        } finally {
            // This is in finally so the list is read-only even when parsing fails part way and the
            // partial message escapes with the exception.
            if ((mutableBitField0 & 1) == 1) {
                this.userEntry_ = Collections.unmodifiableList(this.userEntry_);
            }
            makeExtensionsImmutable();
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public final Parser<UserDatasProto$MicQueueProto> getParserForType() {
        return PARSER;
    }

    /**
     * Returns the internal list itself, not a copy; after parsing it is unmodifiable.
     */
    public final List<UserDatasProto$UserEntryProto> getUserEntryList() {
        return this.userEntry_;
    }

    public final List<? extends UserEntryOrBuilder> getUserEntryOrBuilderList() {
        return this.userEntry_;
    }

    public final int getUserEntryCount() {
        return this.userEntry_.size();
    }

    public final UserDatasProto$UserEntryProto getUserEntry(int i) {
        return this.userEntry_.get(i);
    }

    public final UserEntryOrBuilder getUserEntryOrBuilder(int i) {
        return this.userEntry_.get(i);
    }

    public final boolean hasApproveIndex() {
        // Needed because getApproveIndex returns 0 both for an absent index and for an explicit 0.
        return (this.bitField0_ & 1) == 1;
    }

    public final int getApproveIndex() {
        return this.approveIndex_;
    }

    private void initFields() {
        this.userEntry_ = Collections.emptyList();
        this.approveIndex_ = 0;
    }

    @Override // com.google.protobuf.MessageLiteOrBuilder
    public final boolean isInitialized() {
        byte memoized = this.memoizedIsInitialized;
        if (memoized != -1) {
            return memoized == 1;
        }
        // Only the nested entries are checked, so the approve index is optional; an empty list
        // passes. The first failing entry caches false.
        for (int i = 0; i < getUserEntryCount(); i++) {
            if (!getUserEntry(i).isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Computes and caches the size up front; the returned value is not used here.
        getSerializedSize();
        // Entries are written in list order, each under field 1 with a length prefix, before the
        // index.
        for (int i = 0; i < this.userEntry_.size(); i++) {
            codedOutputStream.writeMessage(1, this.userEntry_.get(i));
        }
        // An index of 0 is still written when its presence bit is set.
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeInt32(2, this.approveIndex_);
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public final int getSerializedSize() {
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        // Example: two entries of 3 bytes each cost 1 tag + 1 length + 3 = 5 bytes apiece, so 10;
        // a present index of 5 adds 2 for 12 in all, while a negative index adds 11 because it is
        // encoded as a 10-byte varint.
        int size = 0;
        for (int i = 0; i < this.userEntry_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(1, this.userEntry_.get(i));
        }
        if ((this.bitField0_ & 1) == 1) {
            size += CodedOutputStream.computeInt32Size(2, this.approveIndex_);
        }
        // Caching is valid only because the fields do not change after construction.
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        // Java serialization goes through the superclass replacement object instead of this
        // class's fields.
        return super.writeReplace();
    }

    public static UserDatasProto$MicQueueProto parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        // Every static parse method delegates to PARSER, which runs the stream constructor.
        return PARSER.parseFrom(byteString);
    }

    public static UserDatasProto$MicQueueProto parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static UserDatasProto$MicQueueProto parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytes);
    }

    public static UserDatasProto$MicQueueProto parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytes, extensionRegistryLite);
    }

    public static UserDatasProto$MicQueueProto parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream);
    }

    public static UserDatasProto$MicQueueProto parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    public static UserDatasProto$MicQueueProto parseDelimitedFrom(InputStream inputStream)
            throws InvalidProtocolBufferException {
        // The delimited form first reads a varint length, then parses exactly that many bytes.
        return PARSER.parseDelimitedFrom(inputStream);
    }

    public static UserDatasProto$MicQueueProto parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static UserDatasProto$MicQueueProto parseFrom(CodedInputStream codedInputStream)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedInputStream);
    }

    public static UserDatasProto$MicQueueProto parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    public static MicQueueProtoBuilder newBuilder() {
        return MicQueueProtoBuilder.create();
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLiteOrBuilder
    public final MicQueueProtoBuilder newBuilderForType() {
        return newBuilder();
    }

    public static MicQueueProtoBuilder newBuilder(UserDatasProto$MicQueueProto proto) {
        // Copies this message's fields into a fresh builder; toBuilder relies on it.
        return newBuilder().mergeMicQueue(proto);
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLiteOrBuilder
    public final MicQueueProtoBuilder toBuilder() {
        return newBuilder(this);
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException, so the cast passes and the original
        // checked exception is thrown unchanged; the return type lets callers write throw so the
        // compiler sees the path end.
        throw (T) thrown;
    }
}
