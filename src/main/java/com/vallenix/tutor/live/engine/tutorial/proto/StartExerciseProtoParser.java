/*
 * Links UserDatasProto$StartExerciseProto to AbstractParser. Byte, stream and ByteString parses
 * all end in parsePartialFrom, and the message constructor reads every field.
 */
package com.vallenix.tutor.live.engine.tutorial.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The PARSER of UserDatasProto$StartExerciseProto: reads a message through its parsing constructor.
 */
final class StartExerciseProtoParser extends AbstractParser<UserDatasProto$StartExerciseProto> {
    /**
     * Hands itself to the constructor as the third argument. Required fields stay unverified here,
     * and malformed input raises InvalidProtocolBufferException.
     */
    @Override
    public UserDatasProto$StartExerciseProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new UserDatasProto$StartExerciseProto(input, extensionRegistry, this);
    }
}
