/*
 * Gives UserDatasProto$SendMessageProto an AbstractParser. Parse entry points all reach
 * parsePartialFrom, which lets the message constructor read every field.
 */
package com.vallenix.tutor.live.engine.tutorial.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The PARSER of UserDatasProto$SendMessageProto: reads a message through its parsing constructor.
 */
final class SendMessageProtoParser extends AbstractParser<UserDatasProto$SendMessageProto> {
    /**
     * Passes itself on as the third argument. Required fields are left unchecked, and malformed
     * bytes throw InvalidProtocolBufferException.
     */
    @Override
    public UserDatasProto$SendMessageProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new UserDatasProto$SendMessageProto(input, extensionRegistry, this);
    }
}
