/*
 * Gives the protobuf runtime a parser for UserDatasProto$OpenDeviceProto; all decoding happens in
 * the message's constructor, which also receives this parser.
 */
package com.vallenix.tutor.live.engine.lecture.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The PARSER of UserDatasProto$OpenDeviceProto: reads a message through its parsing constructor.
 */
final class OpenDeviceProtoParser extends AbstractParser<UserDatasProto$OpenDeviceProto> {
    /**
     * Required fields go unchecked here; AbstractParser's parseFrom methods call this and then
     * reject an uninitialized message.
     */
    @Override
    public UserDatasProto$OpenDeviceProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new UserDatasProto$OpenDeviceProto(input, extensionRegistry, this);
    }
}
