/*
 * Holds one message with a single bytes field, exerciseStats, under field number 1, and converts
 * it to and from the protobuf wire format. Parsing goes from the static parseFrom overloads to
 * PARSER, then to the package-private constructor, and finally to the private stream constructor,
 * which reads tags until the input ends. When it reads field 1 it sets bit 0x1 of bitField0_.
 * writeTo and getSerializedSize emit the field only when that bit is set. isInitialized and
 * getSerializedSize keep their results in fields that start at -1, so each is computed once per
 * instance.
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

import unnamed.UpdateExerciseStatsProtoBuilder;
import unnamed.UpdateExerciseStatsProtoOrBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

public final class UserDatasProto$UpdateExerciseStatsProto extends GeneratedMessageLite implements UpdateExerciseStatsProtoOrBuilder
{
    /**
     * Matches tag 10 in the parsing constructor: (1 << 3) | 2, where 2 is the length-delimited
     * wire type.
     */
    public static final int EXERCISESTATS_FIELD_NUMBER = 1;
    /**
     * The static block builds this with exerciseStats_ set to ByteString.EMPTY and no presence
     * bit, so hasExerciseStats() is false on it and isInitialized() returns false.
     */
    private static final UserDatasProto$UpdateExerciseStatsProto defaultInstance;
    public static Parser<UserDatasProto$UpdateExerciseStatsProto> PARSER;
    private static final long serialVersionUID = 0L;
    /**
     * Bit 0x1 marks exerciseStats_ as present. When the bit is clear, writeTo and
     * getSerializedSize skip the field whatever exerciseStats_ holds.
     */
    public int bitField0_;
    public ByteString exerciseStats_;
    /**
     * Three states: -1 means not yet checked, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means not yet computed. Once it is set it is reused and never recomputed, so the size
     * reflects the fields as they were at the first call.
     */
    private int memoizedSerializedSize;
    
    static {
        // PARSER is assigned in this static block, so it is set before any static parseFrom call
        // can use it.
        PARSER = new UpdateExerciseStatsProtoParser();
        (defaultInstance = new UserDatasProto$UpdateExerciseStatsProto(true)).initFields();
    }
    
    /**
     * The holder argument is ignored. This only forwards the builder to the private constructor so
     * that code outside the class can create an instance from a builder.
     */
    public UserDatasProto$UpdateExerciseStatsProto(final GeneratedMessageLite.Builder generatedMessageLite$Builder, final UserDatasProtoHolder object) {
        this(generatedMessageLite$Builder);
    }
    
    private UserDatasProto$UpdateExerciseStatsProto(final GeneratedMessageLite.Builder generatedMessageLite$Builder) {
        super(generatedMessageLite$Builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }
    
    /**
     * The boolean only selects this constructor. It is used once, for the default instance, whose
     * fields the static block then sets through initFields.
     */
    private UserDatasProto$UpdateExerciseStatsProto(final boolean b) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }
    
    public static UserDatasProto$UpdateExerciseStatsProto getDefaultInstance() {
        return UserDatasProto$UpdateExerciseStatsProto.defaultInstance;
    }
    
    @Override
    public final UserDatasProto$UpdateExerciseStatsProto getDefaultInstanceForType() {
        return UserDatasProto$UpdateExerciseStatsProto.defaultInstance;
    }
    
    // For the parser, UpdateExerciseStatsProtoParser, which cannot reach the private constructor.
    UserDatasProto$UpdateExerciseStatsProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, UpdateExerciseStatsProtoParser parser)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Starts from the initFields defaults, then reads tags until tag 0 or until parseUnknownField
     * returns false. Fields whose tags never appear keep their defaults.
     */
    private UserDatasProto$UpdateExerciseStatsProto(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        boolean b = false;
        try {
            while (!b) {
                // readTag returns 0 at the end of the input, which the case 0 branch turns into
                // loop exit.
                final int tag = codedInputStream.readTag();
                switch (tag) {
                    default: {
                        // Any tag other than 10 is skipped by parseUnknownField. A false return,
                        // as for an end-group tag, stops the loop.
                        if (this.parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
                            continue;
                        }
                        b = true;
                        continue;
                    }
                    case 0: {
                        b = true;
                        continue;
                    }
                    case 10: {
                        // Example: bytes 0A 03 61 62 63 give tag 10, length 3, a 3-byte value and
                        // bitField0_ = 1. If field 1 appears again, the later value replaces the
                        // earlier one.
                        this.bitField0_ |= 0x1;
                        this.exerciseStats_ = codedInputStream.readBytes();
                        continue;
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException ex) {
            // Attaches the partly filled message to the exception. Writing throw in front of
            // rethrowUnchecked lets a checked exception leave this constructor, which declares
            // none, and still marks the path as ending here.
            throw rethrowUnchecked(ex.setUnfinishedMessage(this));
        }
        catch (IOException ex) {
            // Any other I/O failure is wrapped in an InvalidProtocolBufferException that keeps the
            // original message text.
            throw rethrowUnchecked(new InvalidProtocolBufferException(ex.getMessage()).setUnfinishedMessage(this));
        }
        finally {
            // Runs whether parsing succeeded or threw.
            this.makeExtensionsImmutable();
        }
    }
    
    @Override
    public final Parser<UserDatasProto$UpdateExerciseStatsProto> getParserForType() {
        return UserDatasProto$UpdateExerciseStatsProto.PARSER;
    }
    
    public final boolean hasExerciseStats() {
        // Presence is tracked apart from the value, so a field read from the wire with zero length
        // still reports true.
        return (this.bitField0_ & 0x1) == 0x1;
    }
    
    /**
     * Returns ByteString.EMPTY when the field was absent from parsed input, because initFields
     * sets that before any tag is read.
     */
    public final ByteString getExerciseStats() {
        return this.exerciseStats_;
    }
    
    private void initFields() {
        this.exerciseStats_ = ByteString.EMPTY;
    }
    
    @Override
    public final boolean isInitialized() {
        // Uses the cached answer when there is one. Otherwise it checks the only required field
        // and caches the result.
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized != -1) {
            return memoizedIsInitialized == 1;
        }
        if (!this.hasExerciseStats()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        // Stores 1 and returns true in one expression.
        return (this.memoizedIsInitialized = 1) != 0;
    }
    
    @Override
    public final void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        // Fills the size cache before any bytes are written. The returned value is not used here.
        this.getSerializedSize();
        if ((this.bitField0_ & 0x1) == 0x1) {
            codedOutputStream.writeBytes(1, this.exerciseStats_);
        }
    }
    
    @Override
    public final int getSerializedSize() {
        int memoizedSerializedSize;
        if ((memoizedSerializedSize = this.memoizedSerializedSize) == -1) {
            memoizedSerializedSize = 0;
            if ((this.bitField0_ & 0x1) == 0x1) {
                // Example: a 3-byte value costs 1 tag byte, 1 length byte and 3 data bytes, so the
                // size is 5. An absent field contributes 0.
                memoizedSerializedSize = memoizedSerializedSize + CodedOutputStream.computeBytesSize(1, this.exerciseStats_);
            }
            this.memoizedSerializedSize = memoizedSerializedSize;
        }
        return memoizedSerializedSize;
    }
    
    @java.lang.Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        // Hands Java serialization to the writeReplace of GeneratedMessageLite.
        return super.writeReplace();
    }
    
    /**
     * Every parseFrom and parseDelimitedFrom overload delegates to PARSER. The delimited forms
     * first read a varint length prefix and then parse only that many bytes.
     */
    public static UserDatasProto$UpdateExerciseStatsProto parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateExerciseStatsProto.PARSER.parseFrom(byteString);
    }
    
    public static UserDatasProto$UpdateExerciseStatsProto parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateExerciseStatsProto.PARSER.parseFrom(byteString, extensionRegistryLite);
    }
    
    public static UserDatasProto$UpdateExerciseStatsProto parseFrom(final byte[] array) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateExerciseStatsProto.PARSER.parseFrom(array);
    }
    
    public static UserDatasProto$UpdateExerciseStatsProto parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateExerciseStatsProto.PARSER.parseFrom(array, extensionRegistryLite);
    }
    
    public static UserDatasProto$UpdateExerciseStatsProto parseFrom(final InputStream inputStream) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateExerciseStatsProto.PARSER.parseFrom(inputStream);
    }
    
    public static UserDatasProto$UpdateExerciseStatsProto parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateExerciseStatsProto.PARSER.parseFrom(inputStream, extensionRegistryLite);
    }
    
    public static UserDatasProto$UpdateExerciseStatsProto parseDelimitedFrom(final InputStream inputStream) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateExerciseStatsProto.PARSER.parseDelimitedFrom(inputStream);
    }
    
    public static UserDatasProto$UpdateExerciseStatsProto parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateExerciseStatsProto.PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }
    
    public static UserDatasProto$UpdateExerciseStatsProto parseFrom(final CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateExerciseStatsProto.PARSER.parseFrom(codedInputStream);
    }
    
    public static UserDatasProto$UpdateExerciseStatsProto parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return UserDatasProto$UpdateExerciseStatsProto.PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }
    
    public static UpdateExerciseStatsProtoBuilder newBuilder() {
        return UpdateExerciseStatsProtoBuilder.create();
    }
    
    @Override
    public final UpdateExerciseStatsProtoBuilder newBuilderForType() {
        return newBuilder();
    }
    
    /**
     * Creates an empty builder and passes the given message to mergeFromProto. toBuilder calls
     * this with the current instance.
     */
    public static UpdateExerciseStatsProtoBuilder newBuilder(final UserDatasProto$UpdateExerciseStatsProto userDatasProto$UpdateExerciseStatsProto) {
        return newBuilder().mergeFromProto(userDatasProto$UpdateExerciseStatsProto);
    }
    
    @Override
    public final UpdateExerciseStatsProtoBuilder toBuilder() {
        return newBuilder(this);
    }
    
    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        // Because the cast to T is unchecked, the original throwable is thrown unchanged at
        // runtime. The RuntimeException return type is never produced and only lets callers write
        // throw.
        throw (T) thrown;
    }
}
