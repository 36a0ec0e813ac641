/*
 * Connects UserDatasProto$StartClassProto to AbstractParser. All parse entry points funnel into
 * parsePartialFrom, and each field read happens in the message constructor.
 */
package com.vallenix.tutor.live.engine.tutorial.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The PARSER of UserDatasProto$StartClassProto: reads a message through its parsing constructor.
 */
final class StartClassProtoParser extends AbstractParser<UserDatasProto$StartClassProto> {
    /**
     * Supplies itself as the third constructor argument. Required fields go unchecked, and bad
     * input throws InvalidProtocolBufferException.
     */
    @Override
    public UserDatasProto$StartClassProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new UserDatasProto$StartClassProto(input, extensionRegistry, this);
    }
}
