/*
 * Links UserDatasProto$UpdateSectionResultProto to protobuf's AbstractParser. Its byte-array,
 * stream and ByteString entry points all end in parsePartialFrom, and the message constructor
 * reads every field.
 */
package com.vallenix.tutor.live.engine.tutorial.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The PARSER of UserDatasProto$UpdateSectionResultProto: reads a message through its parsing constructor.
 */
final class UpdateSectionResultProtoParser extends AbstractParser<UserDatasProto$UpdateSectionResultProto> {
    /**
     * Hands this parser to the constructor as the third argument. Required fields are not verified
     * at this step, and failures surface as InvalidProtocolBufferException.
     */
    @Override
    public UserDatasProto$UpdateSectionResultProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new UserDatasProto$UpdateSectionResultProto(input, extensionRegistry, this);
    }
}
