/*
 * Gives the protobuf runtime a parser for UserDatasProto$UpdateExerciseStatsProto; all decoding
 * happens in the message's constructor, which also receives this parser.
 */
package com.vallenix.tutor.live.engine.lecture.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The PARSER of UserDatasProto$UpdateExerciseStatsProto: reads a message through its parsing constructor.
 */
final class UpdateExerciseStatsProtoParser extends AbstractParser<UserDatasProto$UpdateExerciseStatsProto> {
    /**
     * Required fields go unchecked here; AbstractParser's parseFrom methods call this, then reject
     * a message that is not initialized.
     */
    @Override
    public UserDatasProto$UpdateExerciseStatsProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new UserDatasProto$UpdateExerciseStatsProto(input, extensionRegistry, this);
    }
}
