/*
 * Defines an immutable protobuf-lite message holding an optional int32 result (field 1) and a
 * repeated list of section messages (field 2). The private stream constructor parses the message.
 * It seeds defaults, reads tags until end of input, and freezes the section list even if parsing
 * fails. isInitialized and getSerializedSize each compute once and cache their answer in the
 * memoized fields, with -1 meaning not yet computed. writeTo calls getSerializedSize first, then
 * emits result and each section in list order. Every parseFrom overload goes through PARSER, and
 * builders come from UpdateSectionResultBuilder.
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

import unnamed.SectionOrBuilder;
import unnamed.UpdateSectionResultBuilder;
import unnamed.UpdateSectionResultOrBuilder;

public final class UserDatasProto$UpdateSectionResultProto extends GeneratedMessageLite implements UpdateSectionResultOrBuilder {
    public static final int RESULT_FIELD_NUMBER = 1;
    public static final int SECTION_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0;
    /**
     * Shared parser that every static parseFrom and parseDelimitedFrom overload delegates to.
     */
    public static Parser<UserDatasProto$UpdateSectionResultProto> PARSER = new UpdateSectionResultProtoParser();
    /**
     * Built with the boolean constructor, so it has no builder behind it; its fields are filled by
     * the static block below.
     */
    private static final UserDatasProto$UpdateSectionResultProto defaultInstance = new UserDatasProto$UpdateSectionResultProto(true);
    /**
     * Cached isInitialized answer: -1 unknown, 0 false, 1 true.
     */
    private byte memoizedIsInitialized;
    /**
     * Cached byte size from getSerializedSize; -1 until first computed.
     */
    private int memoizedSerializedSize;
    /**
     * Bit 0x1 records that result was present, which lets an explicit 0 be told apart from an
     * absent field.
     */
    public int bitField0_;
    public int result_;
    /**
     * Starts as the shared empty list from initFields; after a parse that saw field 2 it is an
     * unmodifiable wrapper around a fresh ArrayList.
     */
    public List<UserDatasProto$SectionProto> section_;

    static {
        // Gives the default instance result 0 and an empty section list; this runs after the field
        // initializers above, so defaultInstance is already assigned.
        UserDatasProto$UpdateSectionResultProto.defaultInstance.initFields();
    }

    public UserDatasProto$UpdateSectionResultProto(final GeneratedMessageLite.Builder builder, final UserDatasProtoHolder each) {
        this(builder);
    }

    private UserDatasProto$UpdateSectionResultProto(final GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * Used only for the default instance; the flag value is not read.
     */
    private UserDatasProto$UpdateSectionResultProto(final boolean b) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public static UserDatasProto$UpdateSectionResultProto getDefaultInstance() {
        return UserDatasProto$UpdateSectionResultProto.defaultInstance;
    }

    @Override
    public final UserDatasProto$UpdateSectionResultProto getDefaultInstanceForType() {
        return UserDatasProto$UpdateSectionResultProto.defaultInstance;
    }

    // For the parser, UpdateSectionResultProtoParser, which cannot reach the private constructor.
    UserDatasProto$UpdateSectionResultProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, UpdateSectionResultProtoParser parser)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private UserDatasProto$UpdateSectionResultProto(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        // bit 0x2 is set once section_ holds a mutable list of its own
        int n = 0;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Defaults are set before reading so that fields missing from the input stay at result 0
        // and an empty section list.
        this.initFields();
        boolean done = false;
        try {
            while (!done) {
                // A tag packs field number and wire type as (field << 3) | type: 8 is field 1 as a
                // varint, 18 is field 2 length-delimited, and 0 marks end of input.
                final int tag = codedInputStream.readTag();
                switch (tag) {
                    case 0: {
                        done = true;
                        break;
                    }
                    case 8: {
                        this.bitField0_ |= 0x1;
                        this.result_ = codedInputStream.readInt32();
                        break;
                    }
                    case 18: {
                        // The first section seen replaces the shared empty list with a list this
                        // message owns; later sections append to it.
                        if ((n & 0x2) != 0x2) {
                            this.section_ = new ArrayList<UserDatasProto$SectionProto>();
                            n |= 0x2;
                        }
                        this.section_.add(codedInputStream.readMessage(UserDatasProto$SectionProto.PARSER, extensionRegistryLite));
                        break;
                    }
                    default: {
                        // Unrecognised tags are handed to parseUnknownField, and a false return
                        // ends the loop.
                        if (!this.parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException ex) {
            // The partly filled message is attached so a caller catching the exception can inspect
            // what was read.
            throw ex.setUnfinishedMessage(this);
        }
        catch (IOException ex) {
            throw new InvalidProtocolBufferException(ex.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs on success and on failure, so the section list is frozen whenever this
            // constructor created it.
            if ((n & 0x2) == 0x2) {
                this.section_ = Collections.unmodifiableList(this.section_);
            }
            this.makeExtensionsImmutable();
        }
    }

    @Override
    public final Parser<UserDatasProto$UpdateSectionResultProto> getParserForType() {
        return UserDatasProto$UpdateSectionResultProto.PARSER;
    }

    public final boolean hasResult() {
        return (this.bitField0_ & 0x1) == 0x1;
    }

    /**
     * Returns 0 when the field was absent; check hasResult to tell the cases apart.
     */
    public final int getResult() {
        return this.result_;
    }

    public final List<UserDatasProto$SectionProto> getSectionList() {
        return this.section_;
    }

    public final List<? extends SectionOrBuilder> getSectionOrBuilderList() {
        return this.section_;
    }

    public final int getSectionCount() {
        return this.section_.size();
    }

    public final UserDatasProto$SectionProto getSection(final int n) {
        // Throws IndexOutOfBoundsException when n is outside 0 to getSectionCount() minus 1.
        return this.section_.get(n);
    }

    public final SectionOrBuilder getSectionOrBuilder(final int n) {
        return this.section_.get(n);
    }

    private void initFields() {
        this.result_ = 0;
        this.section_ = Collections.emptyList();
    }

    @Override
    public final boolean isInitialized() {
        final boolean b = false;
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        // A cached 1 gives true and a cached 0 gives false without rechecking.
        if (memoizedIsInitialized != -1) {
            boolean result = b;
            if (memoizedIsInitialized == 1) {
                result = true;
            }
            return result;
        }
        // result is required: a message without it is never initialized, and that answer is cached
        // as 0.
        if (!this.hasResult()) {
            this.memoizedIsInitialized = 0;
            return b;
        }
        // Each nested section must itself report initialized; the first failure caches 0 and
        // returns false.
        for (int i = 0; i < this.getSectionCount(); ++i) {
            if (!this.getSection(i).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return b;
            }
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        // Computing the size first fills the size caches that writeMessage relies on for each
        // section's length prefix.
        this.getSerializedSize();
        if ((this.bitField0_ & 0x1) == 0x1) {
            codedOutputStream.writeInt32(1, this.result_);
        }
        for (int i = 0; i < this.section_.size(); ++i) {
            codedOutputStream.writeMessage(2, this.section_.get(i));
        }
    }

    @Override
    public final int getSerializedSize() {
        // n indexes the sections in the loop below.
        int n = 0;
        int computeInt32Size = this.memoizedSerializedSize;
        if (computeInt32Size != -1) {
            return computeInt32Size;
        }
        computeInt32Size = 0;
        if ((this.bitField0_ & 0x1) == 0x1) {
            // For example, result 5 costs one tag byte plus one varint byte, giving 2; a negative
            // result costs 1 + 10 = 11 bytes.
            computeInt32Size = (0 + CodedOutputStream.computeInt32Size(1, this.result_));
        }
        // When the loop breaks, total holds the running total that includes every section.
        int total;
        while (true) {
            total = computeInt32Size;
            if (n >= this.section_.size()) {
                break;
            }
            // Each section adds its tag, length prefix and body: with result 5 and two 3-byte
            // sections this gives 2 + 5 + 5 = 12.
            computeInt32Size += CodedOutputStream.computeMessageSize(2, this.section_.get(n));
            ++n;
        }
        // Later calls return this cached total without walking the sections again.
        this.memoizedSerializedSize = total;
        return total;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        // Java serialization is delegated to GeneratedMessageLite's replacement form.
        return super.writeReplace();
    }

    public static UserDatasProto$UpdateSectionResultProto parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateSectionResultProto.PARSER.parseFrom(byteString);
    }

    public static UserDatasProto$UpdateSectionResultProto parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateSectionResultProto.PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static UserDatasProto$UpdateSectionResultProto parseFrom(final byte[] array) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateSectionResultProto.PARSER.parseFrom(array);
    }

    public static UserDatasProto$UpdateSectionResultProto parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateSectionResultProto.PARSER.parseFrom(array, extensionRegistryLite);
    }

    public static UserDatasProto$UpdateSectionResultProto parseFrom(final InputStream inputStream) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateSectionResultProto.PARSER.parseFrom(inputStream);
    }

    public static UserDatasProto$UpdateSectionResultProto parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateSectionResultProto.PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes as the message.
     */
    public static UserDatasProto$UpdateSectionResultProto parseDelimitedFrom(final InputStream inputStream) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateSectionResultProto.PARSER.parseDelimitedFrom(inputStream);
    }

    public static UserDatasProto$UpdateSectionResultProto parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateSectionResultProto.PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static UserDatasProto$UpdateSectionResultProto parseFrom(final CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateSectionResultProto.PARSER.parseFrom(codedInputStream);
    }

    public static UserDatasProto$UpdateSectionResultProto parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateSectionResultProto.PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    /**
     * Builders come from UpdateSectionResultBuilder, not from a nested class here.
     */
    public static UpdateSectionResultBuilder newBuilder() {
        return UpdateSectionResultBuilder.newBuilder();
    }

    @Override
    public final UpdateSectionResultBuilder newBuilderForType() {
        return newBuilder();
    }

    public static UpdateSectionResultBuilder newBuilder(final UserDatasProto$UpdateSectionResultProto userDatasProto$UpdateSectionResultProto) {
        // Starts from an empty builder and passes the given message to mergeResult.
        return newBuilder().mergeResult(userDatasProto$UpdateSectionResultProto);
    }

    @Override
    public final UpdateSectionResultBuilder toBuilder() {
        return newBuilder(this);
    }
}
