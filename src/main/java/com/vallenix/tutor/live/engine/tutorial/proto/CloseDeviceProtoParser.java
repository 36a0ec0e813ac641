/*
 * Connects UserDatasProto$CloseDeviceProto to AbstractParser, whose parse entry points all funnel
 * into parsePartialFrom. The message's constructor then does every field read.
 */
package com.vallenix.tutor.live.engine.tutorial.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The PARSER of UserDatasProto$CloseDeviceProto: reads a message through its parsing constructor.
 */
final class CloseDeviceProtoParser extends AbstractParser<UserDatasProto$CloseDeviceProto> {
    /**
     * Hands itself to the constructor as the third argument. Required fields are left unchecked,
     * and decoding failures come out as InvalidProtocolBufferException.
     */
    @Override
    public UserDatasProto$CloseDeviceProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new UserDatasProto$CloseDeviceProto(input, extensionRegistry, this);
    }
}
