/*
 * Gives UserDatasProto$StartSendProto an AbstractParser. Its entry points all reach
 * parsePartialFrom, which leaves every field read to the message constructor.
 */
package com.vallenix.tutor.live.engine.tutorial.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The PARSER of UserDatasProto$StartSendProto: reads a message through its parsing constructor.
 */
final class StartSendProtoParser extends AbstractParser<UserDatasProto$StartSendProto> {
    /**
     * Passes itself as the third constructor argument. Required fields go unchecked here, and bad
     * bytes raise InvalidProtocolBufferException.
     */
    @Override
    public UserDatasProto$StartSendProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new UserDatasProto$StartSendProto(input, extensionRegistry, this);
    }
}
