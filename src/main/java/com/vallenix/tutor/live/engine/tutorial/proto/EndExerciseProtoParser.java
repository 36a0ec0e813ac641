/*
 * Gives UserDatasProto$EndExerciseProto an AbstractParser. Its entry points all reach
 * parsePartialFrom, which lets the message constructor do every field read.
 */
package com.vallenix.tutor.live.engine.tutorial.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The PARSER of UserDatasProto$EndExerciseProto: reads a message through its parsing constructor.
 */
final class EndExerciseProtoParser extends AbstractParser<UserDatasProto$EndExerciseProto> {
    /**
     * Hands itself to the constructor as the third argument. Required fields stay unchecked, and
     * malformed input throws InvalidProtocolBufferException.
     */
    @Override
    public UserDatasProto$EndExerciseProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new UserDatasProto$EndExerciseProto(input, extensionRegistry, this);
    }
}
