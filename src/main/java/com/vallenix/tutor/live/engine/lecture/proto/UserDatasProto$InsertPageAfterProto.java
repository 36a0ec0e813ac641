/*
 * Carries three required fields as an immutable protobuf-lite message: an int32 current page id, a
 * nested PageProto and an int32 request id. Instances are either read from a stream by the private
 * constructor, which PARSER and the static parse methods reach, or made from a builder. bitField0_
 * records which fields were present, and only those are written or counted in the size.
 * isInitialized requires all three fields plus an initialized page; it and getSerializedSize cache
 * their results.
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
import java.io.ObjectStreamException;

import unnamed.InsertPageAfterBuilder;
import unnamed.InsertPageAfterOrBuilder;
import unnamed.PageProtoBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

public final class UserDatasProto$InsertPageAfterProto extends GeneratedMessageLite implements InsertPageAfterOrBuilder {
    /**
     * Fields 1 and 3 are varints, tags 8 and 24. Field 2 is a length-delimited message, tag 2 << 3
     * | 2 = 18.
     */
    public static final int CURRENT_PAGE_ID_FIELD_NUMBER = 1;
    public static final int PAGE_FIELD_NUMBER = 2;
    public static final int REQUEST_ID_FIELD_NUMBER = 3;
    public static Parser<UserDatasProto$InsertPageAfterProto> PARSER = new InsertPageAfterProtoParser();
    /**
     * Created by this initializer after PARSER's and then filled by the static block. initFields
     * gives it PageProto's default instance, so the default instance's page is not null.
     */
    private static final UserDatasProto$InsertPageAfterProto defaultInstance = new UserDatasProto$InsertPageAfterProto(true);
    private static final long serialVersionUID = 0;
    /**
     * Presence bits: 1 currentPageId, 2 page, 4 requestId.
     */
    public int bitField0_;
    public int currentPageId_;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    /**
     * Holds PageProto's default instance when no page was read.
     */
    public UserDatasProto$PageProto page_;
    public int requestId_;

    static {
        defaultInstance.initFields();
    }

    private UserDatasProto$InsertPageAfterProto(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * The second argument is not used; it only selects this public overload over the private one.
     */
    public UserDatasProto$InsertPageAfterProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder unused) {
        this(builder);
    }

    private UserDatasProto$InsertPageAfterProto(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public static UserDatasProto$InsertPageAfterProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public UserDatasProto$InsertPageAfterProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    // For the parser, InsertPageAfterProtoParser, which cannot reach the private constructor.
    UserDatasProto$InsertPageAfterProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, InsertPageAfterProtoParser parser)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    // Reads fields until the end of input; a repeated page field is merged into the earlier one.
    private UserDatasProto$InsertPageAfterProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        initFields();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        this.bitField0_ |= 1;
                        this.currentPageId_ = input.readInt32();
                        break;
                    case 18:
                        PageProtoBuilder subBuilder2;
                        // A second occurrence of field 2 does not replace the first. The earlier
                        // page is turned into a builder, the new page is read on its own, and then
                        // it is merged into that builder and rebuilt. The first occurrence skips
                        // the merge because its bit is not yet set.
                        if ((this.bitField0_ & 2) == 2) {
                            subBuilder2 = this.page_.toBuilder();
                        } else {
                            subBuilder2 = null;
                        }
                        this.page_ = input.readMessage(UserDatasProto$PageProto.PARSER, extensionRegistry);
                        if (subBuilder2 != null) {
                            subBuilder2.mergeFromProto(this.page_);
                            this.page_ = subBuilder2.buildProto();
                        }
                        // The bit is set after the read, so the check above sees only earlier
                        // occurrences.
                        this.bitField0_ |= 2;
                        break;
                    case 24:
                        this.bitField0_ |= 4;
                        this.requestId_ = input.readInt32();
                        break;
                    default:
                        // Unknown tags are skipped, including a known field number sent with
                        // another wire type. A false result ends the loop.
                        if (parseUnknownField(input, extensionRegistry, tag)) {
                            break;
                        }
                        done = true;
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // With no repeated fields, only extensions need freezing, on success or failure.
            makeExtensionsImmutable();
        }
    }

    @Override
    public Parser<UserDatasProto$InsertPageAfterProto> getParserForType() {
        return PARSER;
    }

    public boolean hasCurrentPageId() {
        return (this.bitField0_ & 1) == 1;
    }

    public int getCurrentPageId() {
        return this.currentPageId_;
    }

    public boolean hasPage() {
        return (this.bitField0_ & 2) == 2;
    }

    /**
     * When hasPage is false, returns the default page rather than null.
     */
    public UserDatasProto$PageProto getPage() {
        return this.page_;
    }

    public boolean hasRequestId() {
        return (this.bitField0_ & 4) == 4;
    }

    public int getRequestId() {
        return this.requestId_;
    }

    private void initFields() {
        this.currentPageId_ = 0;
        this.page_ = UserDatasProto$PageProto.getDefaultInstance();
        this.requestId_ = 0;
    }

    /**
     * Checks run in a fixed order and stop at the first miss, caching 0. For example, a message
     * with currentPageId and page but no requestId gives false without asking the page. Only when
     * all three bits are set is the page's own isInitialized consulted, and its answer is cached.
     */
    @Override
    public final boolean isInitialized() {
        boolean initialized = true;
        byte isInitialized = this.memoizedIsInitialized;
        // Any cached value other than 1 reports false.
        if (isInitialized != (byte) -1) {
            if (isInitialized != (byte) 1) {
                initialized = false;
            }
            return initialized;
        } else if (!hasCurrentPageId()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!hasPage()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!hasRequestId()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (getPage().isInitialized()) {
            this.memoizedIsInitialized = 1;
            return true;
        } else {
            this.memoizedIsInitialized = 0;
            return false;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size caches first, the nested page's included, then writes fields 1 to 3 in
        // order.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeInt32(1, this.currentPageId_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeMessage(2, this.page_);
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeInt32(3, this.requestId_);
        }
    }

    @Override
    public int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // Worked size: currentPageId 5 costs 2 bytes and requestId 300 costs 3. A page whose own
        // size is 10 adds 1 tag byte, 1 length byte and 10, giving 17 in all.
        i = 0;
        if ((this.bitField0_ & 1) == 1) {
            i = 0 + CodedOutputStream.computeInt32Size(1, this.currentPageId_);
        }
        if ((this.bitField0_ & 2) == 2) {
            i += CodedOutputStream.computeMessageSize(2, this.page_);
        }
        if ((this.bitField0_ & 4) == 4) {
            i += CodedOutputStream.computeInt32Size(3, this.requestId_);
        }
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        // Java serialization goes through the superclass's replacement object.
        return super.writeReplace();
    }

    public static UserDatasProto$InsertPageAfterProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$InsertPageAfterProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$InsertPageAfterProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$InsertPageAfterProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$InsertPageAfterProto parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$InsertPageAfterProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Expects a varint length before the message bytes, so several messages can follow one another
     * in one stream.
     */
    public static UserDatasProto$InsertPageAfterProto parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static UserDatasProto$InsertPageAfterProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static UserDatasProto$InsertPageAfterProto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$InsertPageAfterProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static InsertPageAfterBuilder newBuilder() {
        return InsertPageAfterBuilder.create();
    }

    @Override
    public InsertPageAfterBuilder newBuilderForType() {
        return newBuilder();
    }

    public static InsertPageAfterBuilder newBuilder(UserDatasProto$InsertPageAfterProto prototype) {
        // Merges the prototype into an empty builder, so the builder starts with the prototype's
        // fields.
        return newBuilder().mergeInsertPageAfter(prototype);
    }

    @Override
    public InsertPageAfterBuilder toBuilder() {
        return newBuilder(this);
    }
}
