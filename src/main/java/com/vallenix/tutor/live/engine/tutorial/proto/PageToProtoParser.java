/*
 * Gives UserDatasProto$PageToProto an AbstractParser. Byte, stream and ByteString parses all reach
 * parsePartialFrom, which lets the constructor read every field.
 */
package com.vallenix.tutor.live.engine.tutorial.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The PARSER of UserDatasProto$PageToProto: reads a message through its parsing constructor.
 */
final class PageToProtoParser extends AbstractParser<UserDatasProto$PageToProto> {
    /**
     * Passes itself as the third constructor argument. Required fields are not verified here, and
     * bad bytes throw InvalidProtocolBufferException.
     */
    @Override
    public UserDatasProto$PageToProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new UserDatasProto$PageToProto(input, extensionRegistry, this);
    }
}
