/*
 * Defines a protobuf-lite message that has no fields of its own. Parsing reads tags from the input
 * and hands each one to parseUnknownField, and serializing writes nothing, so every instance has a
 * size of zero. The static PARSER builds instances through the package-level constructor, which
 * delegates to the private stream-reading constructor. Every parseFrom and parseDelimitedFrom
 * overload goes through that PARSER. A shared default instance is created without setup and
 * finished in the static block, and builders come from StartExerciseProtoBuilder.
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

import unnamed.StartExerciseProtoBuilder;
import unnamed.StartExerciseProtoOrBuilder;

public final class UserDatasProto$StartExerciseProto extends GeneratedMessageLite implements StartExerciseProtoOrBuilder {
    private static final long serialVersionUID = 0L;
    public static Parser<UserDatasProto$StartExerciseProto> PARSER = new StartExerciseProtoParser();
    /**
     * Built with the constructor that does no setup, and completed by the static block below.
     * Static initializers run in source order, so PARSER is already assigned by the time this
     * runs.
     */
    private static final UserDatasProto$StartExerciseProto defaultInstance = new UserDatasProto$StartExerciseProto(true);
    /**
     * Three-state cache for isInitialized: -1 means not yet computed, 1 means true and 0 means
     * false.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cached result of getSerializedSize; -1 means not yet computed.
     */
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance.initFields();
    }

    /**
     * The marker argument is never read; it only gives builders an accessible overload that
     * reaches the private builder constructor.
     */
    public UserDatasProto$StartExerciseProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder marker) {
        this(builder);
    }

    private UserDatasProto$StartExerciseProto(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Sets up nothing and is used only for defaultInstance, whose initFields call happens in the
     * static block.
     */
    private UserDatasProto$StartExerciseProto(boolean noInit) {
    }

    public static UserDatasProto$StartExerciseProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final UserDatasProto$StartExerciseProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    // For the parser, StartExerciseProtoParser, which cannot reach the private constructor.
    UserDatasProto$StartExerciseProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, StartExerciseProtoParser parser)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    // Reads tags until the end of the stream or until an unknown field ends the message.
    private UserDatasProto$StartExerciseProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // done becomes true on tag 0, which readTag returns at the end of input, or when
        // parseUnknownField returns false.
        boolean done = false;
        try {
            initFields();
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly read message, so a caller catching the exception can see what
            // was parsed before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are rewrapped as InvalidProtocolBufferException, so callers
            // handle a single exception type.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Sits in finally so it runs whether parsing finished or threw.
            makeExtensionsImmutable();
        }
    }

    @Override
    public final Parser<UserDatasProto$StartExerciseProto> getParserForType() {
        return PARSER;
    }

    private void initFields() {
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        // There are no required fields to check, so the first call caches 1 and every later call
        // returns true from the cache.
        if (isInitialized != (byte) -1) {
            return isInitialized == (byte) 1;
        } else {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output) {
        // Only fills the size cache; with no fields there is nothing to write to output.
        getSerializedSize();
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // With no fields the encoded form is empty, so the size is cached as 0.
        this.memoizedSerializedSize = 0;
        return 0;
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static UserDatasProto$StartExerciseProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$StartExerciseProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$StartExerciseProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$StartExerciseProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$StartExerciseProto parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$StartExerciseProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then that many bytes as the message, which lets several
     * messages sit back to back on one stream.
     */
    public static UserDatasProto$StartExerciseProto parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static UserDatasProto$StartExerciseProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static UserDatasProto$StartExerciseProto parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$StartExerciseProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static StartExerciseProtoBuilder newBuilder() {
        return StartExerciseProtoBuilder.create();
    }

    @Override
    public final StartExerciseProtoBuilder newBuilderForType() {
        return newBuilder();
    }

    public static StartExerciseProtoBuilder newBuilder(UserDatasProto$StartExerciseProto prototype) {
        // Passes the prototype to mergeFrom on a fresh builder; toBuilder relies on this to copy
        // the current message.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final StartExerciseProtoBuilder toBuilder() {
        return newBuilder(this);
    }
}
