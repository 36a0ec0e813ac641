/*
 * Connects UserDatasProto$StartReceiveProto to AbstractParser. Every parse entry point funnels
 * into parsePartialFrom, and the message constructor does all field reading.
 */
package com.vallenix.tutor.live.engine.tutorial.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The PARSER of UserDatasProto$StartReceiveProto: reads a message through its parsing constructor.
 */
final class StartReceiveProtoParser extends AbstractParser<UserDatasProto$StartReceiveProto> {
    /**
     * Supplies this parser as the third argument. Required fields are not checked, and decode
     * errors throw InvalidProtocolBufferException.
     */
    @Override
    public UserDatasProto$StartReceiveProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new UserDatasProto$StartReceiveProto(input, extensionRegistry, this);
    }
}
