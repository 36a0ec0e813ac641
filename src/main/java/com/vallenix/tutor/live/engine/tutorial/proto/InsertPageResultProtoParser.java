/*
 * Connects UserDatasProto$InsertPageResultProto to AbstractParser. Every parse entry point ends in
 * parsePartialFrom, and all field reading is left to the message constructor.
 */
package com.vallenix.tutor.live.engine.tutorial.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The PARSER of UserDatasProto$InsertPageResultProto: reads a message through its parsing constructor.
 */
final class InsertPageResultProtoParser extends AbstractParser<UserDatasProto$InsertPageResultProto> {
    /**
     * Supplies itself as the third argument. Required fields go unchecked at this step, and bad
     * bytes raise InvalidProtocolBufferException.
     */
    @Override
    public UserDatasProto$InsertPageResultProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new UserDatasProto$InsertPageResultProto(input, extensionRegistry, this);
    }
}
