/*
 * Represents a protobuf lite message holding a current page id, a nested page message and a
 * request id. Each field has one bit in bitField0_ that records whether it was set. The stream
 * constructor fills the fields and bits from tagged input. writeTo and getSerializedSize handle
 * only the fields whose bit is set, and isInitialized requires all three bits plus a complete
 * nested page. A static default instance holds zero ids and the page's default instance. Parsing
 * goes through PARSER, and building goes through InsertPageAfterProtoBuilder, which toBuilder
 * seeds via mergeProto.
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

import unnamed.InsertPageAfterProtoBuilder;
import unnamed.InsertPageAfterProtoOrBuilder;
import unnamed.PageBuilder;

public final class UserDatasProto$InsertPageAfterProto extends GeneratedMessageLite
        implements InsertPageAfterProtoOrBuilder {
    /**
     * Built once through the no-init constructor and filled by initFields; getDefaultInstance and
     * getDefaultInstanceForType both return this shared object.
     */
    private static final UserDatasProto$InsertPageAfterProto defaultInstance;

    static {
        defaultInstance = new UserDatasProto$InsertPageAfterProto(true);
        defaultInstance.initFields();
    }

    /**
     * The marker argument is not read; only the builder is passed on to the superclass
     * constructor.
     */
    public UserDatasProto$InsertPageAfterProto(
            GeneratedMessageLite.Builder builder, UserDatasProtoHolder marker) {
        this(builder);
    }

    private UserDatasProto$InsertPageAfterProto(
            GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Used only for the default instance; the flag is ignored and initFields supplies the field
     * values afterwards.
     */
    private UserDatasProto$InsertPageAfterProto(boolean noInit) {
    }

    public static UserDatasProto$InsertPageAfterProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final UserDatasProto$InsertPageAfterProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    // For the parser, InsertPageAfterProtoParser, which cannot reach the private constructor.
    UserDatasProto$InsertPageAfterProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, InsertPageAfterProtoParser parser)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Fields start at their defaults before reading, so a field absent from the input keeps its
     * default and its presence bit stays clear. Each tag packs the field number and wire type as
     * (number << 3) | type: 8 is field 1 as a varint, 18 is field 2 length-delimited, and 24 is
     * field 3 as a varint.
     */
    private UserDatasProto$InsertPageAfterProto(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unknown tags go to parseUnknownField, and so does a known field number
                        // arriving with another wire type, such as tag 16 for field 2 as a varint.
                        // A false return marks an end-group tag and ends the loop.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        bitField0_ |= 1;
                        // If field 1 appears more than once, each read overwrites the previous
                        // value, so the last one wins.
                        currentPageId_ = input.readInt32();
                        break;
                    }
                    case 18: {
                        PageBuilder subBuilder = null;
                        // If a page was already read, the new page is merged into it instead of
                        // replacing it: the old page becomes a builder, the new page is merged in,
                        // and the result is rebuilt. For example, two field-2 entries that each
                        // set a different page field yield one page with both fields set.
                        if ((bitField0_ & 2) == 2) {
                            subBuilder = page_.toBuilder();
                        }
                        page_ = input.readMessage(UserDatasProto$PageProto.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(page_);
                            page_ = subBuilder.buildProto();
                        }
                        // The bit is set after the read, so the check above sees only earlier
                        // occurrences of field 2.
                        bitField0_ |= 2;
                        break;
                    }
                    case 24: {
                        bitField0_ |= 4;
                        requestId_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly parsed message, so a caller can see which fields were read
            // before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Wraps plain I/O failures so that callers receive InvalidProtocolBufferException with
            // the partial message attached.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs whether parsing succeeded or failed, so a partial message attached to an
            // exception is frozen as well.
            makeExtensionsImmutable();
        }
    }

    public static Parser<UserDatasProto$InsertPageAfterProto> PARSER =
            new InsertPageAfterProtoParser();

    @Override
    public final Parser<UserDatasProto$InsertPageAfterProto> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: 1 for currentPageId_, 2 for page_ and 4 for requestId_. A field whose bit is
     * clear is neither written nor counted in the size, whatever value it holds.
     */
    public int bitField0_;

    public static final int CURRENT_PAGE_ID_FIELD_NUMBER = 1;
    public int currentPageId_;

    public final boolean hasCurrentPageId() {
        return ((bitField0_ & 1) == 1);
    }

    public final int getCurrentPageId() {
        return currentPageId_;
    }

    public static final int PAGE_FIELD_NUMBER = 2;
    /**
     * initFields sets this to the page default instance, so an unset page reads as that instance.
     */
    public UserDatasProto$PageProto page_;

    public final boolean hasPage() {
        return ((bitField0_ & 2) == 2);
    }

    public final UserDatasProto$PageProto getPage() {
        return page_;
    }

    public static final int REQUEST_ID_FIELD_NUMBER = 3;
    public int requestId_;

    public final boolean hasRequestId() {
        return ((bitField0_ & 4) == 4);
    }

    public final int getRequestId() {
        return requestId_;
    }

    private void initFields() {
        currentPageId_ = 0;
        page_ = UserDatasProto$PageProto.getDefaultInstance();
        requestId_ = 0;
    }

    /**
     * Tri-state cache: -1 means not yet checked, 0 means incomplete and 1 means complete.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        // Stops at the first missing requirement, checked in order: current page id, page, request
        // id, then the nested page's own check. Each false result is cached as 0.
        if (!hasCurrentPageId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasPage()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasRequestId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        // Reached only after page presence is confirmed; from here the nested page's own required
        // fields decide the result.
        if (!getPage().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    private int memoizedSerializedSize = -1;

    private static final long serialVersionUID = 0L;

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache of this message and, through computeMessageSize, the cache of the
        // nested page, so writeMessage can take the page's length prefix from that cache.
        getSerializedSize();
        // Fields are written in field-number order, and each one only when its bit is set.
        if ((bitField0_ & 1) == 1) {
            output.writeInt32(1, currentPageId_);
        }
        if ((bitField0_ & 2) == 2) {
            output.writeMessage(2, page_);
        }
        if ((bitField0_ & 4) == 4) {
            output.writeInt32(3, requestId_);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        // For example, currentPageId_ = 5 and requestId_ = 7 with the page unset give 2 + 2 = 4
        // bytes, one tag byte and one varint byte each. A negative int32 takes a ten-byte varint,
        // so -1 in field 1 costs 11 bytes.
        size = 0;
        if ((bitField0_ & 1) == 1) {
            size += CodedOutputStream.computeInt32Size(1, currentPageId_);
        }
        if ((bitField0_ & 2) == 2) {
            // Counts the field-2 tag, the length prefix and the page's own serialized size.
            size += CodedOutputStream.computeMessageSize(2, page_);
        }
        if ((bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeInt32Size(3, requestId_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static UserDatasProto$InsertPageAfterProto parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$InsertPageAfterProto parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$InsertPageAfterProto parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$InsertPageAfterProto parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$InsertPageAfterProto parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$InsertPageAfterProto parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static UserDatasProto$InsertPageAfterProto parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        // Reads a varint length prefix first, then parses exactly that many bytes as the message.
        return PARSER.parseDelimitedFrom(input);
    }

    public static UserDatasProto$InsertPageAfterProto parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static UserDatasProto$InsertPageAfterProto parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$InsertPageAfterProto parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static InsertPageAfterProtoBuilder newBuilder() {
        return InsertPageAfterProtoBuilder.newBuilder();
    }

    @Override
    public final InsertPageAfterProtoBuilder newBuilderForType() {
        return newBuilder();
    }

    public static InsertPageAfterProtoBuilder newBuilder(UserDatasProto$InsertPageAfterProto prototype) {
        // Starts from an empty builder and merges the prototype into it through mergeProto.
        return newBuilder().mergeProto(prototype);
    }

    @Override
    public final InsertPageAfterProtoBuilder toBuilder() {
        // Returns a new builder seeded with this message's contents; this message itself is left
        // as is.
        return newBuilder(this);
    }
}
