/*
 * Links UserDatasProto$SendAnswerProto to AbstractParser. Byte, stream and ByteString parses all
 * funnel into parsePartialFrom, and the message constructor reads each field.
 */
package com.vallenix.tutor.live.engine.tutorial.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The PARSER of UserDatasProto$SendAnswerProto: reads a message through its parsing constructor.
 */
final class SendAnswerProtoParser extends AbstractParser<UserDatasProto$SendAnswerProto> {
    /**
     * Hands itself to the constructor as the third argument. Required fields stay unverified, and
     * bad input throws InvalidProtocolBufferException.
     */
    @Override
    public UserDatasProto$SendAnswerProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new UserDatasProto$SendAnswerProto(input, extensionRegistry, this);
    }
}
