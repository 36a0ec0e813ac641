/*
 * Holds a protobuf-lite message with an optional bool in field 1 and an optional int64 in field 2.
 * Parsing reads tags from the stream into the fields and marks each one in bitField0_, and writeTo
 * and getSerializedSize emit only the marked fields. Neither field is required, so isInitialized
 * returns true for every instance, including an empty one. Messages come from PARSER through the
 * parseFrom overloads, or from EndClassBuilder.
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

import unnamed.EndClassBuilder;
import unnamed.EndClassOrBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

public final class UserDatasProto$EndClassProto extends GeneratedMessageLite implements EndClassOrBuilder {
    /**
     * Presence bits: 0x1 for autoEnd and 0x2 for endTime.
     */
    public int bitField0_;
    public static final int AUTO_END_FIELD_NUMBER = 1;
    public boolean autoEnd_;
    public static final int END_TIME_FIELD_NUMBER = 2;
    public long endTime_;
    /**
     * Only ever holds -1 or 1 here, because no field is required.
     */
    private byte memoizedIsInitialized;
    /**
     * Cached by getSerializedSize, -1 until first computed. Changing the public fields or bits
     * later does not update it.
     */
    private int memoizedSerializedSize;
    private static final long serialVersionUID = 0;
    public static Parser<UserDatasProto$EndClassProto> PARSER;
    private static final UserDatasProto$EndClassProto defaultInstance;
    
    /**
     * Resets values only; presence bits keep their state.
     */
    private final void initFields() {
        this.autoEnd_ = false;
        this.endTime_ = 0;
    }
    
    /**
     * Builder entry point; the second argument is unused.
     */
    public UserDatasProto$EndClassProto(final GeneratedMessageLite.Builder builder, final UserDatasProtoHolder unused) {
        this(builder);
    }
    
    private UserDatasProto$EndClassProto(final GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }
    
    /**
     * Used only by the static block for the shared default instance.
     */
    private UserDatasProto$EndClassProto(final boolean b) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }
    
    public static UserDatasProto$EndClassProto getDefaultInstance() {
        return defaultInstance;
    }
    
    @Override
    public final UserDatasProto$EndClassProto getDefaultInstanceForType() {
        return defaultInstance;
    }
    
    // For the parser, EndClassProtoParser, which cannot reach the private constructor.
    UserDatasProto$EndClassProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, EndClassProtoParser parser)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Tag 8 is field 1 as a varint (1<<3|0), read as a bool, and tag 16 is field 2 as a varint
     * (2<<3|0), read as an int64. If a field repeats, the last value is kept.
     */
    private UserDatasProto$EndClassProto(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        boolean done = false;
        try {
            while (!done) {
                final int tag = input.readTag();
                switch (tag) {
                    // readTag yields 0 at end of input, which ends the loop.
                    case 0: {
                        done = true;
                        continue;
                    }
                    default: {
                        // Unlisted tags, including these field numbers with other wire types, are
                        // passed to parseUnknownField. A false return stops the loop.
                        if (!this.parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                            continue;
                        }
                        continue;
                    }
                    case 8: {
                        this.bitField0_ |= 0x1;
                        // Any nonzero varint decodes as true.
                        this.autoEnd_ = input.readBool();
                        continue;
                    }
                    case 16: {
                        this.bitField0_ |= 0x2;
                        this.endTime_ = input.readInt64();
                        continue;
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException e) {
            // The partial message rides along with the exception.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e) {
            // Wraps other I/O errors in the protobuf exception type, also with the partial
            // message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs on every exit from the loop, normal or exceptional.
            this.makeExtensionsImmutable();
        }
    }
    
    @Override
    public final Parser<UserDatasProto$EndClassProto> getParserForType() {
        return PARSER;
    }
    
    public boolean hasAutoEnd() {
        return (this.bitField0_ & 0x1) == 0x1;
    }
    
    public boolean getAutoEnd() {
        return this.autoEnd_;
    }
    
    public boolean hasEndTime() {
        return (this.bitField0_ & 0x2) == 0x2;
    }
    
    public long getEndTime() {
        return this.endTime_;
    }
    
    @Override
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        // There is no field to check, so the first call stores 1 and returns true.
        this.memoizedIsInitialized = 1;
        return true;
    }
    
    @Override
    public final void writeTo(final CodedOutputStream output) throws IOException {
        // Fills the size cache ahead of writing; the value is not used here.
        this.getSerializedSize();
        if ((this.bitField0_ & 0x1) == 0x1) {
            output.writeBool(1, this.autoEnd_);
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            output.writeInt64(2, this.endTime_);
        }
    }
    
    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // A set bool costs 2 bytes (tag plus one value byte). endTime 1000 needs two 7-bit varint
        // groups, so computeInt64Size gives 3 bytes, for a total of 5. A negative endTime takes 10
        // varint bytes.
        if ((this.bitField0_ & 0x1) == 0x1) {
            size += CodedOutputStream.computeBoolSize(1, this.autoEnd_);
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            size += CodedOutputStream.computeInt64Size(2, this.endTime_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }
    
    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }
    
    /**
     * Each parse overload below only forwards to PARSER.
     */
    public static UserDatasProto$EndClassProto parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    
    public static UserDatasProto$EndClassProto parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static UserDatasProto$EndClassProto parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    
    public static UserDatasProto$EndClassProto parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static UserDatasProto$EndClassProto parseFrom(final InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    
    public static UserDatasProto$EndClassProto parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static UserDatasProto$EndClassProto parseDelimitedFrom(final InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    
    public static UserDatasProto$EndClassProto parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    
    public static UserDatasProto$EndClassProto parseFrom(final CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    
    public static UserDatasProto$EndClassProto parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static EndClassBuilder newBuilder() {
        return EndClassBuilder.create();
    }
    
    @Override
    public final EndClassBuilder newBuilderForType() {
        return EndClassBuilder.create();
    }
    
    /**
     * Merges the prototype into a new builder; toBuilder relies on this to copy the current
     * message.
     */
    public static EndClassBuilder newBuilder(final UserDatasProto$EndClassProto prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    
    @Override
    public final EndClassBuilder toBuilder() {
        return newBuilder(this);
    }
    
    static {
        // PARSER is set first. The default instance has autoEnd false, endTime 0 and no presence
        // bits, so hasAutoEnd and hasEndTime both return false.
        PARSER = new EndClassProtoParser();
        defaultInstance = new UserDatasProto$EndClassProto(true);
        defaultInstance.initFields();
    }
}
