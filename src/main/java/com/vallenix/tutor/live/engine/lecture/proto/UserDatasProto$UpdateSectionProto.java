/*
 * Holds a message with a single repeated field of SectionProto entries under field number 1. The
 * stream constructor collects each occurrence of tag 10 into a list that it allocates on first use
 * and tracks with the local flag n. In its finally block it wraps that list as unmodifiable. The
 * message has no presence bits: an absent field simply leaves the shared empty list from
 * initFields. isInitialized requires every element to be initialized, and the serialized size is
 * the sum of the per-element sizes.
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

import unnamed.SectionProtoOrBuilder;
import unnamed.UpdateSectionBuilder;
import unnamed.UpdateSectionOrBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

public final class UserDatasProto$UpdateSectionProto extends GeneratedMessageLite implements UpdateSectionOrBuilder
{
    /**
     * Matches tag 10: (1 << 3) | 2, the length-delimited wire type used for each element.
     */
    public static final int SECTION_FIELD_NUMBER = 1;
    private static final UserDatasProto$UpdateSectionProto defaultInstance;
    public static Parser<UserDatasProto$UpdateSectionProto> PARSER;
    private static final long serialVersionUID = 0L;
    /**
     * After parsing, this is either Collections.emptyList() from initFields or an unmodifiable
     * wrapper around the ArrayList filled by the parser. Neither accepts add calls.
     */
    public List<UserDatasProto$SectionProto> section_;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    
    static {
        // Assigned in the static block, so it is set before any static parseFrom call.
        PARSER = new UpdateSectionProtoParser();
        (defaultInstance = new UserDatasProto$UpdateSectionProto(true)).initFields();
    }
    
    /**
     * The holder argument is ignored. This only forwards the builder to the private constructor.
     */
    public UserDatasProto$UpdateSectionProto(final GeneratedMessageLite.Builder generatedMessageLite$Builder, final UserDatasProtoHolder object) {
        this(generatedMessageLite$Builder);
    }
    
    private UserDatasProto$UpdateSectionProto(final GeneratedMessageLite.Builder generatedMessageLite$Builder) {
        super(generatedMessageLite$Builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }
    
    /**
     * Used once, for the default instance, whose list the static block then sets to the empty
     * list.
     */
    private UserDatasProto$UpdateSectionProto(final boolean b) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }
    
    public static UserDatasProto$UpdateSectionProto getDefaultInstance() {
        return UserDatasProto$UpdateSectionProto.defaultInstance;
    }
    
    @Override
    public final UserDatasProto$UpdateSectionProto getDefaultInstanceForType() {
        return UserDatasProto$UpdateSectionProto.defaultInstance;
    }
    
    // For the parser, UpdateSectionProtoParser, which cannot reach the private constructor.
    UserDatasProto$UpdateSectionProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, UpdateSectionProtoParser parser)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private UserDatasProto$UpdateSectionProto(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Sets section_ to the shared empty list, which stays in place if no tag 10 arrives.
        this.initFields();
        // Bit 0x1 of n records that this constructor replaced the shared empty list with its own
        // ArrayList. It decides both allocation and wrapping.
        int n = 0;
        boolean b = false;
        try {
            while (!b) {
                final int tag = codedInputStream.readTag();
                switch (tag) {
                    default: {
                        // Tags other than 10 are skipped. A false return, as for an end-group tag,
                        // ends the loop.
                        if (this.parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
                            continue;
                        }
                        b = true;
                        continue;
                    }
                    // readTag returns 0 at the end of the input.
                    case 0: {
                        b = true;
                        continue;
                    }
                    case 10: {
                        // Only the first occurrence allocates. Later ones append, so elements keep
                        // wire order: three tag-10 entries give a list of 3 in that order.
                        if ((n & 0x1) != 0x1) {
                            this.section_ = new ArrayList<UserDatasProto$SectionProto>();
                            n |= 0x1;
                        }
                        // Reads the length prefix, then parses exactly that many bytes as a
                        // SectionProto.
                        this.section_.add(codedInputStream.readMessage(UserDatasProto$SectionProto.PARSER, extensionRegistryLite));
                        continue;
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException ex) {
            // Attaches the partly filled message to the exception. The throw lets the checked
            // exception leave the constructor.
            throw rethrowUnchecked(ex.setUnfinishedMessage(this));
        }
        catch (IOException ex) {
            // Any other I/O failure is wrapped with its message text.
            throw rethrowUnchecked(new InvalidProtocolBufferException(ex.getMessage()).setUnfinishedMessage(this));
        }
        finally {
            // Wraps only a list allocated here, because the empty list from initFields is already
            // immutable. Since this is in finally, the partly parsed message attached to an
            // exception also ends up with a read-only list.
            if ((n & 0x1) == 0x1) {
                this.section_ = Collections.unmodifiableList(this.section_);
            }
            this.makeExtensionsImmutable();
        }
    }
    
    @Override
    public final Parser<UserDatasProto$UpdateSectionProto> getParserForType() {
        return UserDatasProto$UpdateSectionProto.PARSER;
    }
    
    public final List<UserDatasProto$SectionProto> getSectionList() {
        // Returns section_ itself rather than a copy.
        return this.section_;
    }
    
    public final List<? extends SectionProtoOrBuilder> getSectionOrBuilderList() {
        return this.section_;
    }
    
    public final int getSectionCount() {
        // Returns 0 when no element was parsed.
        return this.section_.size();
    }
    
    public final UserDatasProto$SectionProto getSection(final int n) {
        // Valid indexes run from 0 to getSectionCount() - 1. Any other index throws
        // IndexOutOfBoundsException from List.get.
        return this.section_.get(n);
    }
    
    public final SectionProtoOrBuilder getSectionOrBuilder(final int n) {
        return this.section_.get(n);
    }
    
    private void initFields() {
        this.section_ = Collections.emptyList();
    }
    
    @Override
    public final boolean isInitialized() {
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        // On the first call, checks elements in order and caches 0 at the first uninitialized one.
        // An empty list passes and caches 1.
        if (memoizedIsInitialized == -1) {
            for (int i = 0; i < this.getSectionCount(); ++i) {
                if (!this.getSection(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }
        return memoizedIsInitialized == 1;
    }
    
    @Override
    public final void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        // Fills the size caches of this message and of every element before writing, so each
        // length prefix uses a cached size.
        this.getSerializedSize();
        for (int i = 0; i < this.section_.size(); ++i) {
            // Each element becomes tag 10, its size as a varint, then its bytes, in list order.
            codedOutputStream.writeMessage(1, this.section_.get(i));
        }
    }
    
    @Override
    public final int getSerializedSize() {
        int memoizedSerializedSize;
        if ((memoizedSerializedSize = this.memoizedSerializedSize) == -1) {
            memoizedSerializedSize = 0;
            for (int i = 0; i < this.section_.size(); ++i) {
                // Example: elements of 4 and 200 bytes give (1 + 1 + 4) + (1 + 2 + 200) = 209. The
                // length 200 needs a 2-byte varint.
                memoizedSerializedSize += CodedOutputStream.computeMessageSize(1, this.section_.get(i));
            }
            this.memoizedSerializedSize = memoizedSerializedSize;
        }
        return memoizedSerializedSize;
    }
    
    @java.lang.Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }
    
    /**
     * Every parseFrom and parseDelimitedFrom overload delegates to PARSER. The delimited forms
     * first read a varint length prefix.
     */
    public static UserDatasProto$UpdateSectionProto parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateSectionProto.PARSER.parseFrom(byteString);
    }
    
    public static UserDatasProto$UpdateSectionProto parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateSectionProto.PARSER.parseFrom(byteString, extensionRegistryLite);
    }
    
    public static UserDatasProto$UpdateSectionProto parseFrom(final byte[] array) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateSectionProto.PARSER.parseFrom(array);
    }
    
    public static UserDatasProto$UpdateSectionProto parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateSectionProto.PARSER.parseFrom(array, extensionRegistryLite);
    }
    
    public static UserDatasProto$UpdateSectionProto parseFrom(final InputStream inputStream) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateSectionProto.PARSER.parseFrom(inputStream);
    }
    
    public static UserDatasProto$UpdateSectionProto parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateSectionProto.PARSER.parseFrom(inputStream, extensionRegistryLite);
    }
    
    public static UserDatasProto$UpdateSectionProto parseDelimitedFrom(final InputStream inputStream) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateSectionProto.PARSER.parseDelimitedFrom(inputStream);
    }
    
    public static UserDatasProto$UpdateSectionProto parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateSectionProto.PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }
    
    public static UserDatasProto$UpdateSectionProto parseFrom(final CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateSectionProto.PARSER.parseFrom(codedInputStream);
    }
    
    public static UserDatasProto$UpdateSectionProto parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateSectionProto.PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }
    
    public static UpdateSectionBuilder newBuilder() {
        return UpdateSectionBuilder.newBuilder();
    }
    
    @Override
    public final UpdateSectionBuilder newBuilderForType() {
        return newBuilder();
    }
    
    public static UpdateSectionBuilder newBuilder(final UserDatasProto$UpdateSectionProto userDatasProto$UpdateSectionProto) {
        // Creates an empty builder and passes the given message to mergeSections. toBuilder uses
        // this with the current instance.
        return newBuilder().mergeSections(userDatasProto$UpdateSectionProto);
    }
    
    @Override
    public final UpdateSectionBuilder toBuilder() {
        return newBuilder(this);
    }
    
    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        // The unchecked cast means the original throwable is thrown as is. The declared return
        // value is never produced.
        throw (T) thrown;
    }
}
