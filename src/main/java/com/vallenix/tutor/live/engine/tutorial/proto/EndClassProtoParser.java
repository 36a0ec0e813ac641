/*
 * Gives UserDatasProto$EndClassProto its AbstractParser. Byte, stream and ByteString parses each
 * reach parsePartialFrom, which lets the message constructor read all fields.
 */
package com.vallenix.tutor.live.engine.tutorial.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The PARSER of UserDatasProto$EndClassProto: reads a message through its parsing constructor.
 */
final class EndClassProtoParser extends AbstractParser<UserDatasProto$EndClassProto> {
    /**
     * Supplies this parser as the constructor's third argument. Missing required fields are not
     * checked here, and bad input throws InvalidProtocolBufferException.
     */
    @Override
    public UserDatasProto$EndClassProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new UserDatasProto$EndClassProto(input, extensionRegistry, this);
    }
}
