/*
 * Holds one section of a lecture as an immutable protobuf-lite message: an id, a type, a name,
 * image, keypoint, question and resource fields, plus repeated pages and nested subsections.
 * PARSER, and through it every parseFrom overload, decodes wire bytes in the private stream
 * constructor, which sets presence bits in bitField0_ and freezes the repeated lists. Reads go
 * through has/get accessors, and the three string fields switch lazily between String and
 * ByteString forms. isInitialized, getSerializedSize and writeTo walk the same fields in
 * field-number order, and the first two memoize their results. Builders come from
 * SectionProtoBuilder, seeded from an existing instance through mergeSection.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.PageProtoOrBuilder;
import unnamed.SectionProtoBuilder;
import unnamed.SectionProtoOrBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

public final class UserDatasProto$SectionProto extends GeneratedMessageLite implements SectionProtoOrBuilder {
    public static final int ID_FIELD_NUMBER = 1;
    public static final int IMAGE_ID_FIELD_NUMBER = 6;
    public static final int KEYPOINT_ID_FIELD_NUMBER = 7;
    public static final int NAME_FIELD_NUMBER = 3;
    public static final int PAGE_FIELD_NUMBER = 4;
    /**
     * AbstractParser wraps parsePartialFrom; its parseFrom methods also reject a result whose
     * isInitialized is false, so a section missing id or type fails to parse through these entry
     * points.
     */
    public static Parser<UserDatasProto$SectionProto> PARSER = new AbstractParser<UserDatasProto$SectionProto>() {
        public final UserDatasProto$SectionProto parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
            return new UserDatasProto$SectionProto(stream, lite);
        }
    };
    public static final int QUESTION_ID_FIELD_NUMBER = 9;
    public static final int QUESTION_ROLE_FIELD_NUMBER = 8;
    public static final int RESOURCE_ID_FIELD_NUMBER = 10;
    public static final int SUBSECTION_FIELD_NUMBER = 5;
    public static final int TYPE_FIELD_NUMBER = 2;
    /**
     * Built with the no-init constructor; its fields are only filled by the static block below,
     * which runs after this initializer.
     */
    private static final UserDatasProto$SectionProto defaultInstance = new UserDatasProto$SectionProto(true);
    private static final long serialVersionUID = 0;
    /**
     * Presence bits for the optional scalar and string fields: 1 id, 2 type, 4 name, 8 imageId, 16
     * keypointId, 32 questionRole, 64 questionId, 128 resourceId. Repeated fields have no bit
     * here.
     */
    public int bitField0_;
    public int id_;
    /**
     * Holds either a String or a ByteString, whichever form was last asked for; the same holds for
     * name_ and resourceId_.
     */
    public Object imageId_;
    public int keypointId_;
    /**
     * Tri-state cache for isInitialized: -1 not yet checked, 0 false, 1 true.
     */
    private byte memoizedIsInitialized;
    /**
     * Cached result of getSerializedSize; -1 means not yet computed.
     */
    private int memoizedSerializedSize;
    public Object name_;
    public List<UserDatasProto$PageProto> page_;
    public int questionId_;
    public int questionRole_;
    public Object resourceId_;
    public List<UserDatasProto$SectionProto> subsection_;
    public int type_;

    /**
     * The second argument only picks this overload; construction is the same as through the
     * private builder constructor.
     */
    public UserDatasProto$SectionProto(Builder builder, UserDatasProtoHolder marker) {
        this(builder);
    }

    private UserDatasProto$SectionProto(Builder builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    static {
        // Gives the shared default instance its zero, empty-string and empty-list values, so its
        // getters never see null.
        defaultInstance.initFields();
    }

    public static UserDatasProto$SectionProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final UserDatasProto$SectionProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    private UserDatasProto$SectionProto(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * Decodes one message from the stream, field by field, until end of input or a tag that stops
     * parsing. initFields runs first so absent fields read as defaults and their presence bits
     * stay clear.
     */
    private UserDatasProto$SectionProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        initFields();
        // Local flags for the two repeated fields, separate from bitField0_: 8 means page_ has
        // been replaced by a growable list, 16 the same for subsection_.
        int mutable_bitField0_ = 0;
        boolean done = false;
        try {
            while (!done) {
                // A tag is the field number shifted left by three, ORed with the wire type. For
                // example, 26 is field 3 (3 << 3 = 24) with wire type 2, length-delimited, and 8
                // is field 1 with wire type 0, varint.
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 is what readTag returns at the end of the input.
                    case 0:
                        done = true;
                        break;
                    case 8:
                        this.bitField0_ |= 1;
                        this.id_ = input.readInt32();
                        break;
                    case 16:
                        this.bitField0_ |= 2;
                        this.type_ = input.readInt32();
                        break;
                    case 26:
                        this.bitField0_ |= 4;
                        this.name_ = input.readBytes();
                        break;
                    case 34:
                        // The first page swaps the shared empty default for a new ArrayList; later
                        // pages append to it.
                        if ((mutable_bitField0_ & 8) != 8) {
                            this.page_ = new ArrayList<>();
                            mutable_bitField0_ |= 8;
                        }
                        this.page_.add(input.readMessage(UserDatasProto$PageProto.PARSER, extensionRegistry));
                        break;
                    case 42:
                        if ((mutable_bitField0_ & 16) != 16) {
                            this.subsection_ = new ArrayList<>();
                            mutable_bitField0_ |= 16;
                        }
                        // Subsections are parsed with this class's own PARSER, so sections nest to
                        // any depth the stream carries.
                        this.subsection_.add(input.readMessage(PARSER, extensionRegistry));
                        break;
                    case 50:
                        this.bitField0_ |= 8;
                        this.imageId_ = input.readBytes();
                        break;
                    case 56:
                        this.bitField0_ |= 16;
                        this.keypointId_ = input.readInt32();
                        break;
                    case 64:
                        this.bitField0_ |= 32;
                        this.questionRole_ = input.readInt32();
                        break;
                    case 72:
                        this.bitField0_ |= 64;
                        this.questionId_ = input.readInt32();
                        break;
                    case 82:
                        this.bitField0_ |= 128;
                        this.resourceId_ = input.readBytes();
                        break;
                    default:
                        // Fields with unrecognized numbers are skipped and parsing continues. A
                        // false return, such as on an end-group tag, ends the loop as if input had
                        // ended.
                        if (parseUnknownField(input, extensionRegistry, tag)) {
                            break;
                        }
                        done = true;
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so a caller can inspect what was decoded before
            // the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are rewrapped so callers only ever see
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Freeze the repeated fields, whether parsing completed or failed
            if ((mutable_bitField0_ & 8) == 8) {
                this.page_ = Collections.unmodifiableList(this.page_);
            }
            if ((mutable_bitField0_ & 16) == 16) {
                this.subsection_ = Collections.unmodifiableList(this.subsection_);
            }
            // Runs even when parsing throws, so an unfinished message handed back through the
            // exception is still frozen.
            makeExtensionsImmutable();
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

    public final boolean hasType() {
        return (this.bitField0_ & 2) == 2;
    }

    public final int getType() {
        return this.type_;
    }

    public final boolean hasName() {
        return (this.bitField0_ & 4) == 4;
    }

    /**
     * Decodes the bytes on first call. The String is cached only when the bytes are valid UTF-8,
     * so malformed bytes stay stored as received and getNameBytes returns them unchanged.
     */
    public final String getName() {
        Object ref = this.name_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (!bs.isValidUtf8()) {
            return s;
        }
        this.name_ = s;
        return s;
    }

    /**
     * Encodes a cached String back to UTF-8 bytes and keeps that form instead, which writeTo and
     * getSerializedSize use.
     */
    public final ByteString getNameBytes() {
        Object ref = this.name_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.name_ = b;
        return b;
    }

    /**
     * For parsed instances this is an unmodifiable list, or the shared empty list when no page was
     * read; callers cannot add to it.
     */
    public final List<UserDatasProto$PageProto> getPageList() {
        return this.page_;
    }

    public final List<? extends PageProtoOrBuilder> getPageOrBuilderList() {
        return this.page_;
    }

    public final int getPageCount() {
        return this.page_.size();
    }

    public final UserDatasProto$PageProto getPage(int index) {
        return this.page_.get(index);
    }

    public final PageProtoOrBuilder getPageOrBuilder(int index) {
        return this.page_.get(index);
    }

    public final List<UserDatasProto$SectionProto> getSubsectionList() {
        return this.subsection_;
    }

    public final List<? extends SectionProtoOrBuilder> getSubsectionOrBuilderList() {
        return this.subsection_;
    }

    public final int getSubsectionCount() {
        return this.subsection_.size();
    }

    public final UserDatasProto$SectionProto getSubsection(int index) {
        return this.subsection_.get(index);
    }

    public final SectionProtoOrBuilder getSubsectionOrBuilder(int index) {
        return this.subsection_.get(index);
    }

    public final boolean hasImageId() {
        return (this.bitField0_ & 8) == 8;
    }

    /**
     * Same lazy String and ByteString handling as getName, applied to imageId_.
     */
    public final String getImageId() {
        Object ref = this.imageId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (!bs.isValidUtf8()) {
            return s;
        }
        this.imageId_ = s;
        return s;
    }

    public final ByteString getImageIdBytes() {
        Object ref = this.imageId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.imageId_ = b;
        return b;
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

    public final boolean hasResourceId() {
        return (this.bitField0_ & 128) == 128;
    }

    /**
     * Same lazy String and ByteString handling as getName, applied to resourceId_.
     */
    public final String getResourceId() {
        Object ref = this.resourceId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (!bs.isValidUtf8()) {
            return s;
        }
        this.resourceId_ = s;
        return s;
    }

    public final ByteString getResourceIdBytes() {
        Object ref = this.resourceId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.resourceId_ = b;
        return b;
    }

    /**
     * Scalars start at 0, strings at "", and repeated fields at the immutable empty list. Parsing
     * and the default instance both rely on this before setting anything.
     */
    private void initFields() {
        this.id_ = 0;
        this.type_ = 0;
        this.name_ = "";
        this.page_ = Collections.emptyList();
        this.subsection_ = Collections.emptyList();
        this.imageId_ = "";
        this.keypointId_ = 0;
        this.questionRole_ = 0;
        this.questionId_ = 0;
        this.resourceId_ = "";
    }

    /**
     * Requires both id and type to be present, and every page and every subsection, recursively,
     * to be initialized itself. The first failing check stores 0, and a full pass stores 1.
     */
    @Override
    public final boolean isInitialized() {
        boolean initialized = false;
        byte isInitialized = this.memoizedIsInitialized;
        // A cached verdict is returned as is. Any value other than 1, meaning 0, maps to false.
        if (isInitialized != (byte) -1) {
            if (isInitialized == (byte) 1) {
                initialized = true;
            }
            return initialized;
        } else if (!hasId()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!hasType()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else {
            // Pages are checked before subsections. A failing page returns at once without
            // visiting any subsection.
            for (int i = 0; i < getPageCount(); i++) {
                if (!getPage(i).isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }
            for (int i = 0; i < getSubsectionCount(); i++) {
                if (!getSubsection(i).isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        int i;
        // Computes and caches this message's size first. Through computeMessageSize, this also
        // caches the size of every nested page and subsection before their length prefixes are
        // written.
        getSerializedSize();
        // Writes fields in ascending field number, 1 through 10, and only scalar and string fields
        // whose presence bit is set. Repeated fields write one entry per element, so an empty list
        // writes nothing.
        if ((this.bitField0_ & 1) == 1) {
            output.writeInt32(1, this.id_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeInt32(2, this.type_);
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeBytes(3, getNameBytes());
        }
        // Each page goes out as a length-delimited field 4; the library writes the tag, the page's
        // size, then its bytes.
        for (i = 0; i < this.page_.size(); i++) {
            output.writeMessage(4, this.page_.get(i));
        }
        for (i = 0; i < this.subsection_.size(); i++) {
            output.writeMessage(5, this.subsection_.get(i));
        }
        if ((this.bitField0_ & 8) == 8) {
            output.writeBytes(6, getImageIdBytes());
        }
        if ((this.bitField0_ & 16) == 16) {
            output.writeInt32(7, this.keypointId_);
        }
        if ((this.bitField0_ & 32) == 32) {
            output.writeInt32(8, this.questionRole_);
        }
        if ((this.bitField0_ & 64) == 64) {
            output.writeInt32(9, this.questionId_);
        }
        if ((this.bitField0_ & 128) == 128) {
            output.writeBytes(10, getResourceIdBytes());
        }
    }

    @Override
    public final int getSerializedSize() {
        int i;
        // The message does not change after construction; only the string fields' cached form
        // changes, which keeps the byte count the same. Computing the size once is therefore
        // enough.
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        if ((this.bitField0_ & 1) == 1) {
            // computeInt32Size counts the tag plus the varint. For example, id 5 takes 1 tag byte
            // and 1 value byte, which is 2. A negative id is sign-extended to ten varint bytes, so
            // id -1 costs 11.
            size = 0 + CodedOutputStream.computeInt32Size(1, this.id_);
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeInt32Size(2, this.type_);
        }
        if ((this.bitField0_ & 4) == 4) {
            // Bytes fields cost the tag, a varint length and the data. A 4-byte name under field 3
            // is 1 + 1 + 4 = 6 bytes.
            size += CodedOutputStream.computeBytesSize(3, getNameBytes());
        }
        for (i = 0; i < this.page_.size(); i++) {
            // Each nested message adds its tag, its length prefix and its own getSerializedSize,
            // which it computes and caches in turn.
            size += CodedOutputStream.computeMessageSize(4, this.page_.get(i));
        }
        for (i = 0; i < this.subsection_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(5, this.subsection_.get(i));
        }
        if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeBytesSize(6, getImageIdBytes());
        }
        if ((this.bitField0_ & 16) == 16) {
            size += CodedOutputStream.computeInt32Size(7, this.keypointId_);
        }
        if ((this.bitField0_ & 32) == 32) {
            size += CodedOutputStream.computeInt32Size(8, this.questionRole_);
        }
        if ((this.bitField0_ & 64) == 64) {
            size += CodedOutputStream.computeInt32Size(9, this.questionId_);
        }
        if ((this.bitField0_ & 128) == 128) {
            size += CodedOutputStream.computeBytesSize(10, getResourceIdBytes());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Each parseFrom overload hands the input straight to PARSER. The overloads differ only in
     * input type and in whether an extension registry is passed.
     */
    public static UserDatasProto$SectionProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$SectionProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistryLite);
    }

    public static UserDatasProto$SectionProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$SectionProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistryLite);
    }

    public static UserDatasProto$SectionProto parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$SectionProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then parses exactly that many bytes. This lets
     * several sections follow one another on a single stream.
     */
    public static UserDatasProto$SectionProto parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static UserDatasProto$SectionProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static UserDatasProto$SectionProto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$SectionProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Returns a fresh builder from SectionProtoBuilder; this class does not hold on to it.
     */
    public static SectionProtoBuilder newBuilder() {
        return SectionProtoBuilder.newBuilder();
    }

    @Override
    public final SectionProtoBuilder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts from a new builder and passes prototype to mergeSection. toBuilder uses this to
     * produce an editable builder from the current instance.
     */
    public static SectionProtoBuilder newBuilder(UserDatasProto$SectionProto prototype) {
        return newBuilder().mergeSection(prototype);
    }

    @Override
    public final SectionProtoBuilder toBuilder() {
        return newBuilder(this);
    }
}
