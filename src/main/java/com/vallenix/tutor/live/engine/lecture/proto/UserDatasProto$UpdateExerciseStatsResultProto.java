/*
 * Holds a reply message: a required int32 result under field 1 and an optional nested
 * InsertSectionProto under field 2. The stream constructor reads tags until the input ends and
 * sets bit 0x1 or 0x2 of bitField0_ for each field it sees. When field 2 appears more than once,
 * later copies are combined with the earlier one through an InsertSectionBuilder rather than
 * replacing it. isInitialized requires result and, when insertSection is present, a valid nested
 * message. writeTo relies on getSerializedSize having filled the size caches first.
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

import unnamed.InsertSectionBuilder;
import unnamed.UpdateExerciseStatsResultProtoBuilder;
import unnamed.UpdateExerciseStatsResultProtoOrBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

public final class UserDatasProto$UpdateExerciseStatsResultProto extends GeneratedMessageLite implements UpdateExerciseStatsResultProtoOrBuilder
{
    /**
     * Matches tag 18: (2 << 3) | 2, the length-delimited wire type for a nested message.
     */
    public static final int INSERTSECTION_FIELD_NUMBER = 2;
    /**
     * Matches tag 8: (1 << 3) | 0, the varint wire type.
     */
    public static final int RESULT_FIELD_NUMBER = 1;
    /**
     * Built with result_ = 0, the default InsertSectionProto and no presence bits. Because result
     * is required, isInitialized() is false on it.
     */
    private static final UserDatasProto$UpdateExerciseStatsResultProto defaultInstance;
    public static Parser<UserDatasProto$UpdateExerciseStatsResultProto> PARSER;
    private static final long serialVersionUID = 0L;
    /**
     * Bit 0x1 marks result_ as present and bit 0x2 marks insertSection_.
     */
    public int bitField0_;
    /**
     * After initFields this holds the InsertSectionProto default instance when field 2 is absent,
     * so getInsertSection works without first calling hasInsertSection.
     */
    public UserDatasProto$InsertSectionProto insertSection_;
    public int result_;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    
    static {
        // Assigned in the static block, so it is set before any static parseFrom call.
        PARSER = new UpdateExerciseStatsResultProtoParser();
        (defaultInstance = new UserDatasProto$UpdateExerciseStatsResultProto(true)).initFields();
    }
    
    /**
     * The holder argument is ignored. This only forwards the builder to the private constructor.
     */
    public UserDatasProto$UpdateExerciseStatsResultProto(final GeneratedMessageLite.Builder generatedMessageLite$Builder, final UserDatasProtoHolder object) {
        this(generatedMessageLite$Builder);
    }
    
    private UserDatasProto$UpdateExerciseStatsResultProto(final GeneratedMessageLite.Builder generatedMessageLite$Builder) {
        super(generatedMessageLite$Builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }
    
    private UserDatasProto$UpdateExerciseStatsResultProto(final boolean b) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }
    
    public static UserDatasProto$UpdateExerciseStatsResultProto getDefaultInstance() {
        return UserDatasProto$UpdateExerciseStatsResultProto.defaultInstance;
    }
    
    @Override
    public final UserDatasProto$UpdateExerciseStatsResultProto getDefaultInstanceForType() {
        return UserDatasProto$UpdateExerciseStatsResultProto.defaultInstance;
    }
    
    // For the parser, UpdateExerciseStatsResultProtoParser, which cannot reach the private constructor.
    UserDatasProto$UpdateExerciseStatsResultProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, UpdateExerciseStatsResultProtoParser parser)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Starts from the initFields defaults, then reads tags until tag 0 or until parseUnknownField
     * returns false. Tags other than 8 and 18 are skipped.
     */
    private UserDatasProto$UpdateExerciseStatsResultProto(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        boolean b = false;
        try {
            while (!b) {
                final int tag = codedInputStream.readTag();
                switch (tag) {
                    case 18: {
                        InsertSectionBuilder toBuilder = null;
                        // True only when field 2 has already been read, so a builder is made from
                        // the earlier value only on the second and later occurrences.
                        if ((this.bitField0_ & 0x2) == 0x2) {
                            toBuilder = this.insertSection_.toBuilder();
                        }
                        // readMessage reads the length prefix, then parses that many bytes with
                        // the InsertSectionProto parser.
                        this.insertSection_ = codedInputStream.readMessage(UserDatasProto$InsertSectionProto.PARSER, extensionRegistryLite);
                        if (toBuilder != null) {
                            // Passes the newly read message to the builder made from the earlier
                            // value, then rebuilds. Both occurrences therefore feed the final
                            // insertSection_.
                            toBuilder.mergeInsertSection(this.insertSection_);
                            this.insertSection_ = toBuilder.buildMessage();
                        }
                        // Set after the read, so the check above sees only earlier occurrences.
                        this.bitField0_ |= 0x2;
                        continue;
                    }
                    case 8: {
                        this.bitField0_ |= 0x1;
                        // Example: bytes 08 2A give tag 8 and result_ = 42. A repeated field 1
                        // keeps the last value read.
                        this.result_ = codedInputStream.readInt32();
                        continue;
                    }
                    // Tag 0 is what readTag returns at the end of the input.
                    case 0: {
                        b = true;
                        continue;
                    }
                    default: {
                        // A false return, as for an end-group tag, ends the loop.
                        if (this.parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
                            continue;
                        }
                        b = true;
                        continue;
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException ex) {
            // Attaches the partly filled message to the exception. The throw lets the checked
            // exception leave a constructor that declares none.
            throw rethrowUnchecked(ex.setUnfinishedMessage(this));
        }
        catch (IOException ex) {
            // Any other I/O failure is wrapped with its message text into an
            // InvalidProtocolBufferException.
            throw rethrowUnchecked(new InvalidProtocolBufferException(ex.getMessage()).setUnfinishedMessage(this));
        }
        finally {
            // Runs whether parsing succeeded or threw.
            this.makeExtensionsImmutable();
        }
    }
    
    @Override
    public final Parser<UserDatasProto$UpdateExerciseStatsResultProto> getParserForType() {
        return UserDatasProto$UpdateExerciseStatsResultProto.PARSER;
    }
    
    public final boolean hasResult() {
        return (this.bitField0_ & 0x1) == 0x1;
    }
    
    /**
     * Returns 0 when the field was absent. Use hasResult to tell that apart from an explicit 0.
     */
    public final int getResult() {
        return this.result_;
    }
    
    public final boolean hasInsertSection() {
        return (this.bitField0_ & 0x2) == 0x2;
    }
    
    /**
     * Returns the nested default instance when the field was absent.
     */
    public final UserDatasProto$InsertSectionProto getInsertSection() {
        return this.insertSection_;
    }
    
    private void initFields() {
        this.result_ = 0;
        this.insertSection_ = UserDatasProto$InsertSectionProto.getDefaultInstance();
    }
    
    @Override
    public final boolean isInitialized() {
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized != -1) {
            return memoizedIsInitialized == 1;
        }
        // result is required, so a missing value caches 0 and fails.
        if (!this.hasResult()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        // The nested message is checked only when present, so the default placeholder never fails
        // this test.
        if (this.hasInsertSection() && !this.getInsertSection().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        return (this.memoizedIsInitialized = 1) != 0;
    }
    
    @Override
    public final void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        // Computes and caches this message's size, and through computeMessageSize the nested
        // message's size, before writing. The nested length prefix can then use the cached value.
        this.getSerializedSize();
        if ((this.bitField0_ & 0x1) == 0x1) {
            codedOutputStream.writeInt32(1, this.result_);
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            // Writes tag 18, the nested size as a varint, then the nested bytes.
            codedOutputStream.writeMessage(2, this.insertSection_);
        }
    }
    
    @Override
    public final int getSerializedSize() {
        int memoizedSerializedSize;
        if ((memoizedSerializedSize = this.memoizedSerializedSize) == -1) {
            memoizedSerializedSize = 0;
            if ((this.bitField0_ & 0x1) == 0x1) {
                // Example: result 42 costs 1 tag byte plus 1 varint byte, giving 2. A negative
                // result such as -1 costs 1 plus 10, giving 11, because int32 negatives are
                // written as 10-byte varints.
                memoizedSerializedSize = memoizedSerializedSize + CodedOutputStream.computeInt32Size(1, this.result_);
            }
            if ((this.bitField0_ & 0x2) == 0x2) {
                // Tag byte, then length varint, then nested bytes. A 5-byte nested message adds 1
                // + 1 + 5 = 7.
                memoizedSerializedSize += CodedOutputStream.computeMessageSize(2, this.insertSection_);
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
    public static UserDatasProto$UpdateExerciseStatsResultProto parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateExerciseStatsResultProto.PARSER.parseFrom(byteString);
    }
    
    public static UserDatasProto$UpdateExerciseStatsResultProto parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateExerciseStatsResultProto.PARSER.parseFrom(byteString, extensionRegistryLite);
    }
    
    public static UserDatasProto$UpdateExerciseStatsResultProto parseFrom(final byte[] array) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateExerciseStatsResultProto.PARSER.parseFrom(array);
    }
    
    public static UserDatasProto$UpdateExerciseStatsResultProto parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateExerciseStatsResultProto.PARSER.parseFrom(array, extensionRegistryLite);
    }
    
    public static UserDatasProto$UpdateExerciseStatsResultProto parseFrom(final InputStream inputStream) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateExerciseStatsResultProto.PARSER.parseFrom(inputStream);
    }
    
    public static UserDatasProto$UpdateExerciseStatsResultProto parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateExerciseStatsResultProto.PARSER.parseFrom(inputStream, extensionRegistryLite);
    }
    
    public static UserDatasProto$UpdateExerciseStatsResultProto parseDelimitedFrom(final InputStream inputStream) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateExerciseStatsResultProto.PARSER.parseDelimitedFrom(inputStream);
    }
    
    public static UserDatasProto$UpdateExerciseStatsResultProto parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateExerciseStatsResultProto.PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }
    
    public static UserDatasProto$UpdateExerciseStatsResultProto parseFrom(final CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateExerciseStatsResultProto.PARSER.parseFrom(codedInputStream);
    }
    
    public static UserDatasProto$UpdateExerciseStatsResultProto parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateExerciseStatsResultProto.PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }
    
    public static UpdateExerciseStatsResultProtoBuilder newBuilder() {
        return UpdateExerciseStatsResultProtoBuilder.create();
    }
    
    @Override
    public final UpdateExerciseStatsResultProtoBuilder newBuilderForType() {
        return newBuilder();
    }
    
    public static UpdateExerciseStatsResultProtoBuilder newBuilder(final UserDatasProto$UpdateExerciseStatsResultProto userDatasProto$UpdateExerciseStatsResultProto) {
        // Creates an empty builder and passes the given message to mergeFromProto. toBuilder uses
        // this with the current instance.
        return newBuilder().mergeFromProto(userDatasProto$UpdateExerciseStatsResultProto);
    }
    
    @Override
    public final UpdateExerciseStatsResultProtoBuilder toBuilder() {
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
