/*
 * Holds one section record as a protobuf lite message. It has three required int32 fields (id,
 * parentId, type), a repeated nested page message, and optional int32 and string fields, each
 * scalar marked present by one bit of bitField0_. Instances come from the stream-parsing
 * constructor, reached through PARSER and the static parse methods, or from a builder passed to
 * the builder constructor. writeTo and getSerializedSize walk the fields in the same order and
 * emit only those whose bit is set, plus every page. The validity check and the byte size are each
 * computed once and cached in memo fields that start at -1.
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
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.PageOrBuilder;
import unnamed.SectionBuilder;
import unnamed.SectionOrBuilder;

public final class UserDatasProto$SectionProto extends GeneratedMessageLite implements SectionOrBuilder {
    /**
     * Shared parser that every static parseFrom and parseDelimitedFrom overload delegates to; it
     * builds instances through the package-private parsing constructor.
     */
    public static Parser<UserDatasProto$SectionProto> PARSER = new SectionProtoParser();
    /**
     * Cached result of isInitialized: -1 not yet computed, 0 a required field or a page is missing
     * or invalid, 1 valid.
     */
    private byte memoizedIsInitialized;
    /**
     * Cached byte count from getSerializedSize, -1 until first computed; it stays correct only
     * while no field changes afterwards.
     */
    private int memoizedSerializedSize;
    private static final UserDatasProto$SectionProto defaultInstance;
    /**
     * Presence bits: 1 id, 2 parentId, 4 type, 8 imageId, 16 keypointId, 32 questionRole, 64
     * questionId, 128 userAnswer, 256 name. Pages have no bit; their presence is the list size.
     */
    public int bitField0_;
    public static final int ID_FIELD_NUMBER = 1;
    public int id_;
    public static final int PARENT_ID_FIELD_NUMBER = 2;
    public int parentId_;
    public static final int TYPE_FIELD_NUMBER = 3;
    public int type_;
    public static final int PAGE_FIELD_NUMBER = 4;
    /**
     * After parsing, an unmodifiable list holding pages in the order they appeared on the wire.
     */
    public List<UserDatasProto$PageProto> page_;
    public static final int IMAGE_ID_FIELD_NUMBER = 5;
    /**
     * Holds either a String or the raw ByteString read from the wire; getImageId and
     * getImageIdBytes convert between the two and cache the result.
     */
    public Object imageId_;
    public static final int KEYPOINT_ID_FIELD_NUMBER = 6;
    public int keypointId_;
    public static final int QUESTION_ROLE_FIELD_NUMBER = 7;
    public int questionRole_;
    public static final int QUESTION_ID_FIELD_NUMBER = 8;
    public int questionId_;
    public static final int USER_ANSWER_FIELD_NUMBER = 9;
    /**
     * Same String-or-ByteString form and caching as imageId_.
     */
    public Object userAnswer_;
    public static final int NAME_FIELD_NUMBER = 10;
    public Object name_;
    private static final long serialVersionUID = 0L;

    /**
     * Constructor used by a builder; the second argument only selects this overload and is never
     * read.
     */
    public UserDatasProto$SectionProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder ignored) {
        this(builder);
    }

    private UserDatasProto$SectionProto(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * Used only for the default instance; it skips the builder path and leaves field setup to
     * initFields in the static block.
     */
    private UserDatasProto$SectionProto(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public static UserDatasProto$SectionProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final UserDatasProto$SectionProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    // For the parser, SectionProtoParser, which cannot reach the private constructor.
    UserDatasProto$SectionProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, SectionProtoParser parser)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Each tag is the field number shifted left three bits plus the wire type, so 8 is field 1 as
     * a varint and 34 is field 4 length-delimited. Fields may arrive in any order, and a repeated
     * scalar keeps the last value read.
     */
    private UserDatasProto$SectionProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        try {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            // Starts from defaults so any field absent from the input reads as 0, an empty string
            // or an empty page list.
            initFields();
            // Local bit 8 (1 << 3) only records that page_ was replaced by a fresh ArrayList; it
            // is unrelated to bit 8 of bitField0_, which marks imageId.
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            // Tag 0 means the input has no more bytes, which ends the loop
                            // normally.
                            case 0:
                                done = true;
                                break;
                            case 8:
                                this.bitField0_ |= 1;
                                this.id_ = input.readInt32();
                                break;
                            case 16:
                                this.bitField0_ |= 2;
                                this.parentId_ = input.readInt32();
                                break;
                            case 24:
                                this.bitField0_ |= 4;
                                this.type_ = input.readInt32();
                                break;
                            case 34:
                                // The first page tag swaps the shared empty list for a mutable
                                // one; later page tags append, so pages keep wire order.
                                if ((mutable_bitField0_ & 1 << 3) != 1 << 3) {
                                    this.page_ = new ArrayList<>();
                                    mutable_bitField0_ |= 1 << 3;
                                }
                                this.page_.add(input.readMessage(UserDatasProto$PageProto.PARSER, extensionRegistry));
                                break;
                            case 42:
                                this.bitField0_ |= 8;
                                // Kept as bytes here; decoding to a String waits until getImageId
                                // is called.
                                this.imageId_ = input.readBytes();
                                break;
                            case 48:
                                this.bitField0_ |= 16;
                                this.keypointId_ = input.readInt32();
                                break;
                            case 56:
                                this.bitField0_ |= 32;
                                this.questionRole_ = input.readInt32();
                                break;
                            case 64:
                                this.bitField0_ |= 64;
                                this.questionId_ = input.readInt32();
                                break;
                            case 74:
                                this.bitField0_ |= 128;
                                this.userAnswer_ = input.readBytes();
                                break;
                            case 82:
                                this.bitField0_ |= 256;
                                this.name_ = input.readBytes();
                                break;
                            default:
                                // parseUnknownField skips fields this message does not define; a
                                // false result, such as on an end-group tag, stops parsing as if
                                // the input had ended.
                                if (parseUnknownField(input, extensionRegistry, tag)) break;
                                done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled message so callers can see what was read
                        // before the failure.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        // Other I/O failures are rewrapped as InvalidProtocolBufferException with
                        // the same message and the partial message attached.
                        throw new InvalidProtocolBufferException(e.getMessage())
                                .setUnfinishedMessage(this);
                    }
                }
            } catch (Throwable th) {
                // The page list is frozen even on failure, so the partial message carried by the
                // exception cannot be changed through getPageList.
                if ((mutable_bitField0_ & 1 << 3) == 1 << 3) {
                    this.page_ = Collections.unmodifiableList(this.page_);
                }
                makeExtensionsImmutable();
                throw th;
            }
            // Freezes the list only when parsing created it; otherwise page_ is still the empty
            // list from initFields.
            if ((mutable_bitField0_ & 1 << 3) == 1 << 3) {
                this.page_ = Collections.unmodifiableList(this.page_);
            }
            makeExtensionsImmutable();
        } catch (Throwable thrown) {
            // sneakyThrow lets the checked InvalidProtocolBufferException leave this constructor,
            // which declares no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Parser<UserDatasProto$SectionProto> getParserForType() {
        return PARSER;
    }

    public final boolean hasId() {
        return (this.bitField0_ & 1) == 1;
    }

    public final int getId() {
        return this.id_;
    }

    public final boolean hasParentId() {
        return (this.bitField0_ & 2) == 2;
    }

    public final int getParentId() {
        return this.parentId_;
    }

    public final boolean hasType() {
        return (this.bitField0_ & 4) == 4;
    }

    public final int getType() {
        return this.type_;
    }

    public final List<UserDatasProto$PageProto> getPageList() {
        return this.page_;
    }

    public final List<? extends PageOrBuilder> getPageOrBuilderList() {
        return this.page_;
    }

    public final int getPageCount() {
        return this.page_.size();
    }

    public final UserDatasProto$PageProto getPage(int index) {
        return this.page_.get(index);
    }

    public final PageOrBuilder getPageOrBuilder(int index) {
        return this.page_.get(index);
    }

    public final boolean hasImageId() {
        return (this.bitField0_ & 8) == 8;
    }

    /**
     * A String is cached in place of the bytes only if they are valid UTF-8; malformed bytes are
     * decoded afresh on every call, while getImageIdBytes still returns the original bytes.
     */
    public final String getImageId() {
        Object ref = this.imageId_;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.imageId_ = s;
        }
        return s;
    }

    /**
     * A stored String is encoded to UTF-8 once and the ByteString cached, so later calls,
     * getSerializedSize and writeTo reuse the same bytes.
     */
    public final ByteString getImageIdBytes() {
        Object ref = this.imageId_;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.imageId_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public final boolean hasKeypointId() {
        return (this.bitField0_ & 16) == 16;
    }

    public final int getKeypointId() {
        return this.keypointId_;
    }

    public final boolean hasQuestionRole() {
        return (this.bitField0_ & 32) == 32;
    }

    public final int getQuestionRole() {
        return this.questionRole_;
    }

    public final boolean hasQuestionId() {
        return (this.bitField0_ & 64) == 64;
    }

    public final int getQuestionId() {
        return this.questionId_;
    }

    public final boolean hasUserAnswer() {
        return (this.bitField0_ & 128) == 128;
    }

    /**
     * Same lazy decode and valid-UTF-8 caching rule as getImageId, applied to userAnswer_.
     */
    public final String getUserAnswer() {
        Object ref = this.userAnswer_;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.userAnswer_ = s;
        }
        return s;
    }

    /**
     * Same encode-once-and-cache rule as getImageIdBytes.
     */
    public final ByteString getUserAnswerBytes() {
        Object ref = this.userAnswer_;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.userAnswer_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public final boolean hasName() {
        return (this.bitField0_ & 256) == 256;
    }

    /**
     * Same lazy decode and valid-UTF-8 caching rule as getImageId, applied to name_.
     */
    public final String getName() {
        Object ref = this.name_;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.name_ = s;
        }
        return s;
    }

    public final ByteString getNameBytes() {
        Object ref = this.name_;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.name_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Sets 0 for ints, "" for strings and the shared empty list for pages; presence bits are left
     * untouched.
     */
    private void initFields() {
        this.id_ = 0;
        this.parentId_ = 0;
        this.type_ = 0;
        this.page_ = Collections.emptyList();
        this.imageId_ = "";
        this.keypointId_ = 0;
        this.questionRole_ = 0;
        this.questionId_ = 0;
        this.userAnswer_ = "";
        this.name_ = "";
    }

    @Override
    public final boolean isInitialized() {
        // Returns the cached verdict when present, so the recursive check over pages runs only
        // once.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // id, parentId and type are required; for example bitField0_ 3 (id and parentId only)
        // passes the first two checks and fails on type.
        if (!hasId()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!hasParentId()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!hasType()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        // Each nested page must pass its own isInitialized; an empty page list passes.
        for (int i = 0; i < getPageCount(); i++) {
            if (!getPage(i).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Called first so the size is cached here and, through computeMessageSize, in each page,
        // which writeMessage then uses for that page's length prefix.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeInt32(1, this.id_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeInt32(2, this.parentId_);
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeInt32(3, this.type_);
        }
        for (int i = 0; i < this.page_.size(); i++) {
            output.writeMessage(4, this.page_.get(i));
        }
        if ((this.bitField0_ & 8) == 8) {
            // The bytes getter is used so a String value is encoded to UTF-8 and cached before it
            // is written.
            output.writeBytes(5, getImageIdBytes());
        }
        if ((this.bitField0_ & 16) == 16) {
            output.writeInt32(6, this.keypointId_);
        }
        if ((this.bitField0_ & 32) == 32) {
            output.writeInt32(7, this.questionRole_);
        }
        if ((this.bitField0_ & 64) == 64) {
            output.writeInt32(8, this.questionId_);
        }
        if ((this.bitField0_ & 128) == 128) {
            output.writeBytes(9, getUserAnswerBytes());
        }
        if ((this.bitField0_ & 256) == 256) {
            output.writeBytes(10, getNameBytes());
        }
    }

    @Override
    public final int getSerializedSize() {
        // Any value other than -1, including 0 for a message with nothing set, is a finished
        // count.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            // Each term is tag bytes plus value bytes: id 5 costs 1 + 1 = 2, while a negative
            // int32 takes 10 value bytes, 11 in all.
            size += CodedOutputStream.computeInt32Size(1, this.id_);
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeInt32Size(2, this.parentId_);
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeInt32Size(3, this.type_);
        }
        for (int i = 0; i < this.page_.size(); i++) {
            // Counts the tag, the length varint and the page's own serialized size.
            size += CodedOutputStream.computeMessageSize(4, this.page_.get(i));
        }
        if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeBytesSize(5, getImageIdBytes());
        }
        if ((this.bitField0_ & 16) == 16) {
            size += CodedOutputStream.computeInt32Size(6, this.keypointId_);
        }
        if ((this.bitField0_ & 32) == 32) {
            size += CodedOutputStream.computeInt32Size(7, this.questionRole_);
        }
        if ((this.bitField0_ & 64) == 64) {
            size += CodedOutputStream.computeInt32Size(8, this.questionId_);
        }
        if ((this.bitField0_ & 128) == 128) {
            size += CodedOutputStream.computeBytesSize(9, getUserAnswerBytes());
        }
        if ((this.bitField0_ & 256) == 256) {
            size += CodedOutputStream.computeBytesSize(10, getNameBytes());
        }
        // writeTo relies on this cached size matching what it writes, so fields must not change
        // after this point.
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static UserDatasProto$SectionProto parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$SectionProto parseFrom(
            ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$SectionProto parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$SectionProto parseFrom(
            byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$SectionProto parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$SectionProto parseFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes as one message, so several
     * messages can share one stream.
     */
    public static UserDatasProto$SectionProto parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static UserDatasProto$SectionProto parseDelimitedFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static UserDatasProto$SectionProto parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$SectionProto parseFrom(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static SectionBuilder newBuilder() {
        return SectionBuilder.create();
    }

    @Override
    public final SectionBuilder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Returns a new builder pre-filled by merging the given message through mergeSection.
     */
    public static SectionBuilder newBuilder(UserDatasProto$SectionProto prototype) {
        return newBuilder().mergeSection(prototype);
    }

    @Override
    public final SectionBuilder toBuilder() {
        return newBuilder(this);
    }

    // Rethrows a checked exception from a constructor that does not declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // The noInit constructor followed by initFields leaves every field at its default and
        // bitField0_ at 0.
        defaultInstance = new UserDatasProto$SectionProto(true);
        defaultInstance.initFields();
    }
}
