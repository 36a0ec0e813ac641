/*
 * Links UserDatasProto$InsertPageAfterProto to AbstractParser. Byte-array, stream and ByteString
 * parses all funnel into parsePartialFrom, and the message constructor reads each field.
 */
package com.vallenix.tutor.live.engine.tutorial.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The PARSER of UserDatasProto$InsertPageAfterProto: reads a message through its parsing constructor.
 */
final class InsertPageAfterProtoParser extends AbstractParser<UserDatasProto$InsertPageAfterProto> {
    /**
     * Passes this parser as the third constructor argument. Required fields are not verified here,
     * and decode errors surface as InvalidProtocolBufferException.
     */
    @Override
    public UserDatasProto$InsertPageAfterProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new UserDatasProto$InsertPageAfterProto(input, extensionRegistry, this);
    }
}
