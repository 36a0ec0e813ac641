/*
 * Carries a start-exercise message made of an int32 questionId and an int64 startTime in protobuf
 * lite form. Decoding happens in the private stream constructor reached through PARSER, which sets
 * a presence bit per field read; writeTo and getSerializedSize then walk the same bits in field
 * order. Only questionId is required by isInitialized. Builders come from StartExerciseBuilder,
 * and toBuilder copies this message into a fresh one with mergeFrom.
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

import unnamed.StartExerciseBuilder;
import unnamed.StartExerciseOrBuilder;

/**
 * Message built by StartExerciseBuilder. Field numbers: 1 questionId, 2 startTime. Bit 1 << (number - 1) of bitField0_ marks a field present.
 */
public final class UserDatasProto$StartExerciseProto extends GeneratedMessageLite implements StartExerciseOrBuilder {
    private static final UserDatasProto$StartExerciseProto defaultInstance;
    /**
     * Parses without a required-field check; the non-partial AbstractParser methods run
     * isInitialized afterwards and reject a message with no questionId.
     */
    public static Parser<UserDatasProto$StartExerciseProto> PARSER = new AbstractParser<UserDatasProto$StartExerciseProto>() {
        public UserDatasProto$StartExerciseProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new UserDatasProto$StartExerciseProto(input, extensionRegistry);
        }
    };
    public int bitField0_;
    public int questionId_;
    public long startTime_;
    /**
     * Tri-state cache: -1 unknown, 0 questionId absent, 1 questionId present.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until the first getSerializedSize call and holds that byte count afterwards.
     */
    private int memoizedSerializedSize = -1;

    static {
        // The default instance has every value at 0 and bitField0_ at 0, so hasQuestionId and
        // hasStartTime both report false.
        defaultInstance = new UserDatasProto$StartExerciseProto(true);
        defaultInstance.initFields();
    }

    /**
     * Sets no field here; the public fields stay at Java defaults until assigned elsewhere.
     */
    public UserDatasProto$StartExerciseProto(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    private UserDatasProto$StartExerciseProto(boolean noInit) {
    }

    private UserDatasProto$StartExerciseProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Resets both values to 0 before reading, so a field absent from the input reads back as 0
        // with its presence bit clear.
        initFields();
        try {
            boolean done = false;
            while (!done) {
                // Tag 8 is field 1 and tag 16 is field 2, both varint-encoded ((number << 3) | 0).
                // A repeated tag overwrites the earlier value, and the presence bit stays set.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        this.questionId_ = input.readInt32();
                        this.bitField0_ |= 1;
                        break;
                    case 16:
                        this.startTime_ = input.readInt64();
                        this.bitField0_ |= 2;
                        break;
                    default:
                        // Unrecognised tags are consumed by the library; reading stops only when
                        // it returns false or tag 0 arrives.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Rethrown with the partial message attached so callers can inspect what was decoded.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs whether parsing succeeded or failed.
            makeExtensionsImmutable();
        }
    }

    public static UserDatasProto$StartExerciseProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final UserDatasProto$StartExerciseProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser<UserDatasProto$StartExerciseProto> getParserForType() {
        return PARSER;
    }

    private void initFields() {
        this.questionId_ = 0;
        this.startTime_ = 0L;
    }

    public final boolean hasQuestionId() {
        return (this.bitField0_ & 1) == 1;
    }

    public final int getQuestionId() {
        return this.questionId_;
    }

    public final boolean hasStartTime() {
        return (this.bitField0_ & 2) == 2;
    }

    public final long getStartTime() {
        return this.startTime_;
    }

    @Override
    public final boolean isInitialized() {
        if (this.memoizedIsInitialized != -1) {
            return this.memoizedIsInitialized == 1;
        }
        if (!hasQuestionId()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Ensures memoizedSerializedSize is filled; the value is discarded here.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeInt32(1, this.questionId_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeInt64(2, this.startTime_);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            // For example, a questionId of 300 costs 3 bytes: 1 tag byte plus a 2-byte varint.
            size += CodedOutputStream.computeInt32Size(1, this.questionId_);
        }
        if ((this.bitField0_ & 2) == 2) {
            // A startTime that is present but 0 still adds 2 bytes, because only the presence bit
            // is checked.
            size += CodedOutputStream.computeInt64Size(2, this.startTime_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static StartExerciseBuilder newBuilder() {
        return StartExerciseBuilder.create();
    }

    public static StartExerciseBuilder newBuilder(UserDatasProto$StartExerciseProto prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final StartExerciseBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final StartExerciseBuilder toBuilder() {
        return newBuilder(this);
    }
}
