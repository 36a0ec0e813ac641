/*
 * Connects UserDatasProto$PageProto to AbstractParser. Every parse entry point ends in
 * parsePartialFrom, and the message constructor does all field reading.
 */
package com.vallenix.tutor.live.engine.tutorial.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The PARSER of UserDatasProto$PageProto: reads a message through its parsing constructor.
 */
final class PageProtoParser extends AbstractParser<UserDatasProto$PageProto> {
    /**
     * Supplies this parser as the third argument. Required fields stay unchecked, and decode
     * errors raise InvalidProtocolBufferException.
     */
    @Override
    public UserDatasProto$PageProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new UserDatasProto$PageProto(input, extensionRegistry, this);
    }
}
