/*
 * Holds one answer submission as a protobuf lite message: a required int32 question id, a required
 * string answer and an optional int32 elapsed time, each marked present by one bit of bitField0_.
 * Instances come from the stream-parsing constructor via PARSER and the static parse methods, or
 * from a builder. writeTo and getSerializedSize emit only fields whose bit is set, in field-number
 * order, and the size and validity results are each cached in memo fields that start at -1.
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

import unnamed.SendAnswerBuilder;
import unnamed.SendAnswerOrBuilder;

public final class UserDatasProto$SendAnswerProto extends GeneratedMessageLite implements SendAnswerOrBuilder {
    /**
     * Shared parser behind every static parseFrom and parseDelimitedFrom overload.
     */
    public static Parser<UserDatasProto$SendAnswerProto> PARSER = new SendAnswerProtoParser();
    /**
     * Cached result of isInitialized: -1 not yet computed, 0 a required field is missing, 1 valid.
     */
    private byte memoizedIsInitialized;
    /**
     * Cached byte count, -1 until first computed; it stays correct only while no field changes
     * afterwards.
     */
    private int memoizedSerializedSize;
    private static final UserDatasProto$SendAnswerProto defaultInstance;
    /**
     * Presence bits: 1 questionId, 2 answer, 4 elapsedTime.
     */
    public int bitField0_;
    public static final int QUESTION_ID_FIELD_NUMBER = 1;
    public int questionId_;
    public static final int ANSWER_FIELD_NUMBER = 2;
    /**
     * Either a String or the raw ByteString read from the wire; getAnswer and getAnswerBytes
     * convert between the two and cache the result.
     */
    public Object answer_;
    public static final int ELAPSED_TIME_FIELD_NUMBER = 3;
    public int elapsedTime_;
    private static final long serialVersionUID = 0L;

    /**
     * Constructor used by a builder; the second argument only selects this overload and is never
     * read.
     */
    public UserDatasProto$SendAnswerProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder ignored) {
        this(builder);
    }

    private UserDatasProto$SendAnswerProto(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * Used only for the default instance, whose fields are set by initFields in the static block.
     */
    private UserDatasProto$SendAnswerProto(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public static UserDatasProto$SendAnswerProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final UserDatasProto$SendAnswerProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    // For the parser, SendAnswerProtoParser, which cannot reach the private constructor.
    UserDatasProto$SendAnswerProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, SendAnswerProtoParser parser)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Tags are the field number shifted left three bits plus the wire type: 8 is field 1 varint,
     * 18 is field 2 length-delimited, 24 is field 3 varint. A repeated field keeps the last value
     * read.
     */
    private UserDatasProto$SendAnswerProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        try {
            // Starts from defaults so an absent field reads as 0 or an empty string.
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                // continue jumps back to the loop test, which now ends the loop.
                                continue;
                            case 8:
                                this.bitField0_ |= 1;
                                this.questionId_ = input.readInt32();
                                continue;
                            case 18:
                                this.bitField0_ |= 2;
                                this.answer_ = input.readBytes();
                                continue;
                            case 24:
                                this.bitField0_ |= 4;
                                this.elapsedTime_ = input.readInt32();
                                continue;
                            default:
                                // break leaves only the switch, so reading resumes after the
                                // skipped unknown field; a false result, such as an end-group tag,
                                // ends parsing.
                                if (parseUnknownField(input, extensionRegistry, tag)) break;
                                done = true;
                                continue;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled message so callers can see what was read
                        // before the failure.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        // Other I/O failures are rewrapped with the same message and the partial
                        // message attached.
                        throw new InvalidProtocolBufferException(e.getMessage())
                                .setUnfinishedMessage(this);
                    }
                }
            } catch (Throwable th) {
                // Extensions are frozen on failure too before the error is rethrown.
                makeExtensionsImmutable();
                throw th;
            }
            makeExtensionsImmutable();
        } catch (Throwable thrown) {
            // sneakyThrow lets the checked InvalidProtocolBufferException leave this constructor,
            // which declares no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Parser<UserDatasProto$SendAnswerProto> getParserForType() {
        return PARSER;
    }

    public final boolean hasQuestionId() {
        return (this.bitField0_ & 1) == 1;
    }

    public final int getQuestionId() {
        return this.questionId_;
    }

    public final boolean hasAnswer() {
        return (this.bitField0_ & 2) == 2;
    }

    /**
     * A String is cached in place of the bytes only if they are valid UTF-8; malformed bytes are
     * decoded afresh on every call, while getAnswerBytes still returns the original bytes.
     */
    public final String getAnswer() {
        Object ref = this.answer_;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.answer_ = s;
        }
        return s;
    }

    /**
     * A stored String is encoded to UTF-8 once and the ByteString cached, so getSerializedSize and
     * writeTo reuse the same bytes.
     */
    public final ByteString getAnswerBytes() {
        Object ref = this.answer_;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.answer_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public final boolean hasElapsedTime() {
        return (this.bitField0_ & 4) == 4;
    }

    public final int getElapsedTime() {
        return this.elapsedTime_;
    }

    /**
     * Sets defaults without touching bitField0_, so no field counts as present.
     */
    private void initFields() {
        this.questionId_ = 0;
        this.answer_ = "";
        this.elapsedTime_ = 0;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // questionId and answer are required and elapsedTime is optional: bitField0_ 3 passes,
        // while 5 (questionId and elapsedTime) fails on answer.
        if (!hasQuestionId()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!hasAnswer()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before any bytes are written.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeInt32(1, this.questionId_);
        }
        if ((this.bitField0_ & 2) == 2) {
            // The bytes getter encodes a String answer to UTF-8 and caches it before writing.
            output.writeBytes(2, getAnswerBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeInt32(3, this.elapsedTime_);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Example: questionId 7 costs 1 tag + 1 value byte = 2; answer "ab" costs 1 tag + 1 length
        // + 2 = 4; elapsedTime 300 needs a two-byte varint, 1 + 2 = 3; total 9.
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            size += CodedOutputStream.computeInt32Size(1, this.questionId_);
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, getAnswerBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeInt32Size(3, this.elapsedTime_);
        }
        // writeTo relies on this cached size matching what it writes, so fields must not change
        // after this point.
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        // Java serialization writes the object returned by GeneratedMessageLite.writeReplace
        // instead of this one.
        return super.writeReplace();
    }

    public static UserDatasProto$SendAnswerProto parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$SendAnswerProto parseFrom(
            ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$SendAnswerProto parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$SendAnswerProto parseFrom(
            byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$SendAnswerProto parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$SendAnswerProto parseFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes as one message, so several
     * messages can share one stream.
     */
    public static UserDatasProto$SendAnswerProto parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static UserDatasProto$SendAnswerProto parseDelimitedFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static UserDatasProto$SendAnswerProto parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$SendAnswerProto parseFrom(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static SendAnswerBuilder newBuilder() {
        return SendAnswerBuilder.create();
    }

    @Override
    public final SendAnswerBuilder newBuilderForType() {
        return newBuilder();
    }

    public static SendAnswerBuilder newBuilder(UserDatasProto$SendAnswerProto prototype) {
        // Returns a new builder pre-filled by merging the given message through mergeAnswer.
        return newBuilder().mergeAnswer(prototype);
    }

    @Override
    public final SendAnswerBuilder toBuilder() {
        return newBuilder(this);
    }

    // Rethrows a checked exception from a constructor that does not declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // The noInit constructor followed by initFields leaves every field at its default and
        // bitField0_ at 0.
        defaultInstance = new UserDatasProto$SendAnswerProto(true);
        defaultInstance.initFields();
    }
}
