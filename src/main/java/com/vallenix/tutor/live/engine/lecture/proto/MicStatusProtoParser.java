/*
 * Gives the protobuf runtime a parser for UserDatasProto$MicStatusProto; all decoding happens in
 * the message's constructor, which also receives this parser.
 */
package com.vallenix.tutor.live.engine.lecture.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The PARSER of UserDatasProto$MicStatusProto: reads a message through its parsing constructor.
 */
final class MicStatusProtoParser extends AbstractParser<UserDatasProto$MicStatusProto> {
    /**
     * Required fields go unchecked here; AbstractParser's parseFrom methods call this and then
     * reject an uninitialized message.
     */
    @Override
    public UserDatasProto$MicStatusProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new UserDatasProto$MicStatusProto(input, extensionRegistry, this);
    }
}
