/*
 * Wraps a repeated list of section messages as a protobuf lite message with no scalar fields.
 * Parsing goes through PARSER, whose parsePartialFrom calls the stream constructor to collect one
 * section per field-1 record; writeTo and getSerializedSize walk the same list in order, with the
 * size memoized and computed before writing. isInitialized depends only on every nested section
 * being initialized, and builders come from TutorialUpdateSectionBuilder, seeded from an existing
 * instance through mergeSection.
 */
package com.vallenix.tutor.live.engine.tutorial.proto;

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

import unnamed.SectionOrBuilder;
import unnamed.TutorialUpdateSectionBuilder;
import unnamed.TutorialUpdateSectionOrBuilder;

public final class UserDatasProto$UpdateSectionProto extends GeneratedMessageLite implements TutorialUpdateSectionOrBuilder {

    /**
     * Shared empty instance, built in the static block below before PARSER is assigned; its
     * section list is the empty list.
     */
    private static final UserDatasProto$UpdateSectionProto defaultInstance;

    static {
        defaultInstance = new UserDatasProto$UpdateSectionProto(true);
        defaultInstance.initFields();
    }

    public static Parser<UserDatasProto$UpdateSectionProto> PARSER = new AbstractParser<UserDatasProto$UpdateSectionProto>() {
        public UserDatasProto$UpdateSectionProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new UserDatasProto$UpdateSectionProto(input, extensionRegistry);
        }
    };

    /**
     * <code>repeated SectionProto section = 1;</code>
     */
    public static final int SECTION_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0L;
    /**
     * Three-state cache for isInitialized: -1 unknown, 0 invalid, 1 valid. Each constructor must
     * set it to -1 because there is no field initializer, and the default 0 would make every
     * message report invalid.
     */
    private byte memoizedIsInitialized;
    /**
     * Cached output of getSerializedSize, -1 until computed; it too must start at -1 in every
     * constructor, since a default of 0 would be returned without counting the sections.
     */
    private int memoizedSerializedSize;
    /**
     * Either the shared empty list from initFields or, after parsing, an unmodifiable list; the
     * accessors below return this object directly.
     */
    public List<UserDatasProto$SectionProto> section_;

    // Entry point for the builder, which lives outside this package.
    public UserDatasProto$UpdateSectionProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder unused) {
        this(builder);
    }

    // Use UpdateSectionProto.newBuilder() to construct.
    private UserDatasProto$UpdateSectionProto(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * Used only for the default instance; section_ stays null until the static block calls
     * initFields.
     */
    private UserDatasProto$UpdateSectionProto(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public static UserDatasProto$UpdateSectionProto getDefaultInstance() {
        return defaultInstance;
    }

    public static TutorialUpdateSectionBuilder newBuilder() {
        return TutorialUpdateSectionBuilder.newBuilder();
    }

    /**
     * Starts from an empty builder and merges the prototype's content through mergeSection.
     */
    public static TutorialUpdateSectionBuilder newBuilder(UserDatasProto$UpdateSectionProto prototype) {
        return newBuilder().mergeSection(prototype);
    }

    public static UserDatasProto$UpdateSectionProto parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$UpdateSectionProto parseFrom(ByteString data,
                                                              ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$UpdateSectionProto parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$UpdateSectionProto parseFrom(byte[] data,
                                                              ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$UpdateSectionProto parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$UpdateSectionProto parseFrom(InputStream input,
                                                              ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static UserDatasProto$UpdateSectionProto parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static UserDatasProto$UpdateSectionProto parseDelimitedFrom(InputStream input,
                                                                       ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static UserDatasProto$UpdateSectionProto parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$UpdateSectionProto parseFrom(CodedInputStream input,
                                                              ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches sizes first; each computeMessageSize call makes the nested section
        // memoize its own size, which writeMessage then reuses for the length prefix.
        getSerializedSize();
        // Writes one length-delimited field-1 record per section in list order; an empty list
        // writes nothing.
        for (int i = 0; i < this.section_.size(); i++) {
            output.writeMessage(1, this.section_.get(i));
        }
    }

    @Override
    public final UserDatasProto$UpdateSectionProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser<UserDatasProto$UpdateSectionProto> getParserForType() {
        return PARSER;
    }

    @Override
    public final int getSerializedSize() {
        int total;
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            total = size;
        } else {
            total = 0;
            for (int i = 0; i < this.section_.size(); i++) {
                // Each section costs a tag byte, a varint length and its own size: two sections of
                // 5 bytes each give (1 + 1 + 5) * 2 = 14.
                total += CodedOutputStream.computeMessageSize(1, this.section_.get(i));
            }
            // Stored once and never cleared, so section_ must not be replaced after the first size
            // or write call.
            this.memoizedSerializedSize = total;
        }
        return total;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    private void initFields() {
        this.section_ = Collections.emptyList();
    }

    private UserDatasProto$UpdateSectionProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Runs after the cache reset so a message with no field-1 records ends with an empty
        // section list rather than null.
        initFields();
        boolean done = false;
        // Bit 1 records that section_ has been swapped for a fresh ArrayList during this parse.
        int mutable_bitField0_ = 0;
        try {
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with the length-delimited wire type, (1 << 3) | 2; the
                    // first such record replaces the empty list, and later ones append in stream
                    // order.
                    case 10:
                        if ((mutable_bitField0_ & 1) != 1) {
                            this.section_ = new ArrayList<>();
                            mutable_bitField0_ |= 1;
                        }
                        this.section_.add(input.readMessage(UserDatasProto$SectionProto.PARSER, extensionRegistry));
                        break;
                    default:
                        // Unknown fields go to the base class; a false result stops the loop.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                            break;
                        } else {
                            break;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partial message so callers can inspect the sections read before the
            // error; other IOExceptions are wrapped the same way below.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, freezing the list only if it was replaced; the
            // empty list from initFields is left as is.
            if ((mutable_bitField0_ & 1) == 1) {
                this.section_ = Collections.unmodifiableList(this.section_);
            }
            makeExtensionsImmutable();
        }
    }

    @Override
    public final TutorialUpdateSectionBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final TutorialUpdateSectionBuilder toBuilder() {
        return newBuilder(this);
    }

    public final List<UserDatasProto$SectionProto> getSectionList() {
        return this.section_;
    }

    public final int getSectionCount() {
        return this.section_.size();
    }

    public final UserDatasProto$SectionProto getSection(int index) {
        return this.section_.get(index);
    }

    public final SectionOrBuilder getSectionOrBuilder(int index) {
        return this.section_.get(index);
    }

    public final List<? extends SectionOrBuilder> getSectionOrBuilderList() {
        return this.section_;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == -1) {
            // There are no required fields at this level, so the message is valid when each
            // section is; an empty list gives true.
            for (int i = 0; i < getSectionCount(); i++) {
                if (!getSection(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        } else if (isInitialized == 1) {
            return true;
        } else {
            return false;
        }
    }
}
