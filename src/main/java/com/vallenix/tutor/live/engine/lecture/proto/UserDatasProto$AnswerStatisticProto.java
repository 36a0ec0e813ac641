/*
 * Carries one answer string and one user count to and from protobuf wire format, and both fields
 * are required. A message comes either from PARSER, which runs the private stream constructor, or
 * from AnswerStatisticProtoBuilder through the public builder constructor. The shared
 * defaultInstance has neither field set. The answer is held as a String or a ByteString and is
 * converted lazily into whichever form is asked for. isInitialized and getSerializedSize each
 * compute their result once and cache it, with -1 meaning not yet computed.
 */
package com.vallenix.tutor.live.engine.lecture.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.Parser;
import java.io.IOException;

import unnamed.AnswerStatisticProtoBuilder;
import unnamed.AnswerStatisticProtoOrBuilder;

/**
 * Message built by AnswerStatisticProtoBuilder. Field numbers: 1 answer, 2 userCount. Bit 1 << (number - 1) of bitField0_ marks a field present.
 */
public final class UserDatasProto$AnswerStatisticProto extends GeneratedMessageLite implements AnswerStatisticProtoOrBuilder {
    private static final UserDatasProto$AnswerStatisticProto defaultInstance;
    /**
     * The anonymous parser calls the private two-argument stream constructor; getParserForType
     * returns it, so generic protobuf code reads this type through it.
     */
    public static Parser<UserDatasProto$AnswerStatisticProto> PARSER = new AbstractParser<UserDatasProto$AnswerStatisticProto>() {
        public UserDatasProto$AnswerStatisticProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new UserDatasProto$AnswerStatisticProto(input, extensionRegistry);
        }
    };
    public int bitField0_;
    /**
     * Holds either a String or a ByteString: parsing stores raw bytes, getAnswer may swap in the
     * decoded String, and getAnswerBytes swaps the bytes back in.
     */
    public Object answer_;
    public int userCount_;
    /**
     * -1 means unknown, 0 false and 1 true; the first isInitialized call fills it in.
     */
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        // The noInit constructor skips parsing, and initFields then sets the defaults while
        // bitField0_ stays 0, so hasAnswer and hasUserCount are false on this instance.
        defaultInstance = new UserDatasProto$AnswerStatisticProto(true);
        defaultInstance.initFields();
    }

    public UserDatasProto$AnswerStatisticProto(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    private UserDatasProto$AnswerStatisticProto(boolean noInit) {
    }

    private UserDatasProto$AnswerStatisticProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Defaults are set first, so a field absent from the stream keeps its default and its
        // presence bit stays clear.
        initFields();
        try {
            boolean done = false;
            while (!done) {
                // Each tag is field number << 3 | wire type; readTag returns 0 at the end of
                // input, and that ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with wire type 2 (length-delimited); the bytes are stored
                    // undecoded and bit 1 is set.
                    case 10:
                        this.answer_ = input.readBytes();
                        this.bitField0_ |= 1;
                        break;
                    // Tag 16 is field 2 as a varint (2 << 3 | 0); if the field appears again, the
                    // later value overwrites the earlier one.
                    case 16:
                        this.userCount_ = input.readInt32();
                        this.bitField0_ |= 2;
                        break;
                    // Unknown fields are skipped; parseUnknownField returns false on an end-group
                    // tag, which also stops the loop.
                    default:
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this message lets a caller reach whatever was decoded before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // A plain I/O failure is wrapped, so it also surfaces as
            // InvalidProtocolBufferException with the partial message attached.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    public static UserDatasProto$AnswerStatisticProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final UserDatasProto$AnswerStatisticProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser<UserDatasProto$AnswerStatisticProto> getParserForType() {
        return PARSER;
    }

    private void initFields() {
        this.answer_ = "";
        this.userCount_ = 0;
    }

    public final boolean hasAnswer() {
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * Decodes the UTF-8 bytes on every call until they prove valid, and only then caches the
     * String; invalid bytes are therefore kept, and writeTo still sends exactly the bytes that
     * were received.
     */
    public final String getAnswer() {
        Object ref = this.answer_;
        if (ref instanceof String) {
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
     * The reverse of getAnswer: a String is encoded once and the bytes are cached in answer_,
     * where writeTo and getSerializedSize both use them.
     */
    private ByteString getAnswerBytes() {
        Object ref = this.answer_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.answer_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public final boolean hasUserCount() {
        return (this.bitField0_ & 2) == 2;
    }

    public final int getUserCount() {
        return this.userCount_;
    }

    @Override
    public final boolean isInitialized() {
        // The cached result is never reset, so it reflects the fields as they stood at the first
        // call.
        if (this.memoizedIsInitialized != -1) {
            return this.memoizedIsInitialized == 1;
        }
        // A missing answer or a missing count makes the message uninitialized; for example, a
        // stream that holds only tag 16 fails at this check.
        if (!hasAnswer()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!hasUserCount()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // The size cache is filled before any writing. Fields are then written in field-number
        // order, and each one only when its presence bit is set.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeBytes(1, getAnswerBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeInt32(2, this.userCount_);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Example: answer "ab" and count 5 give 1 tag byte + 1 length byte + 2 data bytes = 4,
        // plus 1 tag byte + 1 varint byte = 2, for 6 in all; a negative count takes 10 varint
        // bytes.
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            size += CodedOutputStream.computeBytesSize(1, getAnswerBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeInt32Size(2, this.userCount_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static AnswerStatisticProtoBuilder newBuilder() {
        return AnswerStatisticProtoBuilder.newBuilder();
    }

    /**
     * Starts an empty builder and merges the prototype into it; toBuilder uses this with the
     * message itself.
     */
    public static AnswerStatisticProtoBuilder newBuilder(UserDatasProto$AnswerStatisticProto prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final AnswerStatisticProtoBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final AnswerStatisticProtoBuilder toBuilder() {
        return newBuilder(this);
    }
}
