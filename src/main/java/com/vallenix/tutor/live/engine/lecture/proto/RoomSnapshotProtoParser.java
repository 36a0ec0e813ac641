/*
 * Gives the protobuf runtime a parser for UserDatasProto$RoomSnapshotProto; all decoding happens
 * in the message's constructor, which also receives this parser.
 */
package com.vallenix.tutor.live.engine.lecture.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The PARSER of UserDatasProto$RoomSnapshotProto: reads a message through its parsing constructor.
 */
final class RoomSnapshotProtoParser extends AbstractParser<UserDatasProto$RoomSnapshotProto> {
    /**
     * Required fields go unchecked here; AbstractParser's parseFrom methods call this and then
     * reject an uninitialized message.
     */
    @Override
    public UserDatasProto$RoomSnapshotProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new UserDatasProto$RoomSnapshotProto(input, extensionRegistry, this);
    }
}
