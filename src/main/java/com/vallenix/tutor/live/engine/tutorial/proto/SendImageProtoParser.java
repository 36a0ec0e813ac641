/*
 * Connects UserDatasProto$SendImageProto to AbstractParser. Every parse entry point ends in
 * parsePartialFrom, and all field reading is done by the message constructor.
 */
package com.vallenix.tutor.live.engine.tutorial.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The PARSER of UserDatasProto$SendImageProto: reads a message through its parsing constructor.
 */
final class SendImageProtoParser extends AbstractParser<UserDatasProto$SendImageProto> {
    /**
     * Supplies this parser as the third argument. No required-field check happens here, and
     * failures surface as InvalidProtocolBufferException.
     */
    @Override
    public UserDatasProto$SendImageProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new UserDatasProto$SendImageProto(input, extensionRegistry, this);
    }
}
