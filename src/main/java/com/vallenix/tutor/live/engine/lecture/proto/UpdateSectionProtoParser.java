/*
 * Gives the protobuf runtime a parser for UserDatasProto$UpdateSectionProto; all decoding happens
 * in the message's constructor, which also receives this parser.
 */
package com.vallenix.tutor.live.engine.lecture.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The PARSER of UserDatasProto$UpdateSectionProto: reads a message through its parsing constructor.
 */
final class UpdateSectionProtoParser extends AbstractParser<UserDatasProto$UpdateSectionProto> {
    /**
     * Required fields go unchecked here; AbstractParser's parseFrom methods call this, then reject
     * a message that is not initialized.
     */
    @Override
    public UserDatasProto$UpdateSectionProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new UserDatasProto$UpdateSectionProto(input, extensionRegistry, this);
    }
}
