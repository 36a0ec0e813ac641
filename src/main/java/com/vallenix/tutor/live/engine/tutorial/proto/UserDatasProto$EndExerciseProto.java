/*
 * Represents a protobuf lite message with no declared fields. Parsing reads tags until the input
 * ends and sends every tag to the unknown-field handler, and serializing writes zero bytes. A
 * shared default instance is built once in the static block. PARSER uses its parser class to reach
 * the package-private constructor, which delegates to the private stream constructor. Builders
 * come from EndExerciseProtoBuilder, and toBuilder seeds a fresh builder with this message through
 * mergeProto.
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

import unnamed.EndExerciseProtoBuilder;
import unnamed.EndExerciseProtoOrBuilder;

public final class UserDatasProto$EndExerciseProto extends GeneratedMessageLite
        implements EndExerciseProtoOrBuilder {
    /**
     * Created in the static block through the no-init constructor and then given default field
     * values; every getDefaultInstance call returns this same object.
     */
    private static final UserDatasProto$EndExerciseProto defaultInstance;

    static {
        defaultInstance = new UserDatasProto$EndExerciseProto(true);
        defaultInstance.initFields();
    }

    /**
     * The marker argument is not read; the call only forwards the builder to the superclass
     * constructor, so builder-based construction can be reached from outside this class.
     */
    public UserDatasProto$EndExerciseProto(
            GeneratedMessageLite.Builder builder, UserDatasProtoHolder marker) {
        this(builder);
    }

    private UserDatasProto$EndExerciseProto(
            GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Bypasses the builder path and is used only for the default instance, whose fields initFields
     * sets afterwards; the flag itself is not read.
     */
    private UserDatasProto$EndExerciseProto(boolean noInit) {
    }

    public static UserDatasProto$EndExerciseProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final UserDatasProto$EndExerciseProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    // For the parser, EndExerciseProtoParser, which cannot reach the private constructor.
    UserDatasProto$EndExerciseProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, EndExerciseProtoParser parser)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Loops over tags until readTag returns 0 at the end of input. No field numbers are declared,
     * so every other tag goes to parseUnknownField, which returns false on an end-group tag and so
     * also stops parsing.
     */
    private UserDatasProto$EndExerciseProto(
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
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly parsed message to the exception, so a caller can see what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are wrapped so that they reach callers as
            // InvalidProtocolBufferException, again carrying the partial message.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so the extension state is frozen even for a partial
            // message handed out through an exception.
            makeExtensionsImmutable();
        }
    }

    public static Parser<UserDatasProto$EndExerciseProto> PARSER =
            new EndExerciseProtoParser();

    @Override
    public final Parser<UserDatasProto$EndExerciseProto> getParserForType() {
        return PARSER;
    }

    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;

    private void initFields() {
    }

    /**
     * Tri-state cache: -1 means not yet checked, 0 means incomplete and 1 means complete. With no
     * required fields, the first check always stores 1.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) {
        // Calls getSerializedSize only to fill its cache; with no fields there is nothing to write
        // afterwards.
        getSerializedSize();
    }

    @Override
    public final int getSerializedSize() {
        // A cached value of -1 means not yet computed. The computed size here is 0, so after the
        // first call the cache holds 0 and later calls return early.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        // Delegates to GeneratedMessageLite, so Java serialization uses the superclass's
        // replacement object rather than this class's own fields.
        return super.writeReplace();
    }

    public static UserDatasProto$EndExerciseProto parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$EndExerciseProto parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$EndExerciseProto parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$EndExerciseProto parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$EndExerciseProto parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$EndExerciseProto parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static UserDatasProto$EndExerciseProto parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        // Reads a varint length prefix first, then reads exactly that many bytes as the message.
        return PARSER.parseDelimitedFrom(input);
    }

    public static UserDatasProto$EndExerciseProto parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static UserDatasProto$EndExerciseProto parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$EndExerciseProto parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static EndExerciseProtoBuilder newBuilder() {
        return EndExerciseProtoBuilder.newBuilder();
    }

    @Override
    public final EndExerciseProtoBuilder newBuilderForType() {
        return newBuilder();
    }

    public static EndExerciseProtoBuilder newBuilder(UserDatasProto$EndExerciseProto prototype) {
        // Starts from an empty builder and merges the prototype into it through mergeProto.
        return newBuilder().mergeProto(prototype);
    }

    @Override
    public final EndExerciseProtoBuilder toBuilder() {
        return newBuilder(this);
    }
}
