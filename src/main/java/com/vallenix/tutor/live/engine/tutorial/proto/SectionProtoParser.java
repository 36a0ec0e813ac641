/*
 * Gives UserDatasProto$SectionProto its AbstractParser. Entry points all reach parsePartialFrom,
 * which hands every field read to the constructor.
 */
package com.vallenix.tutor.live.engine.tutorial.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The PARSER of UserDatasProto$SectionProto: reads a message through its parsing constructor.
 */
final class SectionProtoParser extends AbstractParser<UserDatasProto$SectionProto> {
    /**
     * Passes this parser as the third argument. Required fields are not checked here, and decode
     * errors raise InvalidProtocolBufferException.
     */
    @Override
    public UserDatasProto$SectionProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new UserDatasProto$SectionProto(input, extensionRegistry, this);
    }
}
