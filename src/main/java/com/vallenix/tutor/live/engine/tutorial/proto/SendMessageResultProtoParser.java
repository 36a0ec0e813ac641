/*
 * Links UserDatasProto$SendMessageResultProto to protobuf's AbstractParser. Its byte-array, stream
 * and ByteString entry points all end in parsePartialFrom, and the message constructor reads every
 * field.
 */
package com.vallenix.tutor.live.engine.tutorial.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The PARSER of UserDatasProto$SendMessageResultProto: reads a message through its parsing constructor.
 */
final class SendMessageResultProtoParser extends AbstractParser<UserDatasProto$SendMessageResultProto> {
    /**
     * Hands this parser to the constructor as the third argument. Required fields are not checked
     * here, and decode errors raise InvalidProtocolBufferException.
     */
    @Override
    public UserDatasProto$SendMessageResultProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new UserDatasProto$SendMessageResultProto(input, extensionRegistry, this);
    }
}
