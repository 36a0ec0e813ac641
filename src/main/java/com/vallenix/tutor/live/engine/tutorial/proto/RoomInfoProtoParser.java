/*
 * Connects UserDatasProto$RoomInfoProto to AbstractParser. Every parse entry point ends in
 * parsePartialFrom, and reading all fields is left to the message constructor.
 */
package com.vallenix.tutor.live.engine.tutorial.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The PARSER of UserDatasProto$RoomInfoProto: reads a message through its parsing constructor.
 */
final class RoomInfoProtoParser extends AbstractParser<UserDatasProto$RoomInfoProto> {
    /**
     * Supplies itself as the third argument. Required fields go unchecked, and malformed input
     * throws InvalidProtocolBufferException.
     */
    @Override
    public UserDatasProto$RoomInfoProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new UserDatasProto$RoomInfoProto(input, extensionRegistry, this);
    }
}
