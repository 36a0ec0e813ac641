/*
 * Connects UserDatasProto$EndClassResultProto to AbstractParser. Every parse entry point ends in
 * parsePartialFrom, and reading all fields is left to the message constructor.
 */
package com.vallenix.tutor.live.engine.tutorial.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The PARSER of UserDatasProto$EndClassResultProto: reads a message through its parsing constructor.
 */
final class EndClassResultProtoParser extends AbstractParser<UserDatasProto$EndClassResultProto> {
    /**
     * Passes this parser on as the third argument. No required-field check happens at this step,
     * and a decode failure raises InvalidProtocolBufferException.
     */
    @Override
    public UserDatasProto$EndClassResultProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new UserDatasProto$EndClassResultProto(input, extensionRegistry, this);
    }
}
