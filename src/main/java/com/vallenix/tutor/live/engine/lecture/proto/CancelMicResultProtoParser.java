/*
 * Gives the protobuf runtime a parser for UserDatasProto$CancelMicResultProto; all decoding
 * happens in the message's constructor, which also receives this parser.
 */
package com.vallenix.tutor.live.engine.lecture.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The PARSER of UserDatasProto$CancelMicResultProto: reads a message through its parsing constructor.
 */
final class CancelMicResultProtoParser extends AbstractParser<UserDatasProto$CancelMicResultProto> {
    /**
     * Required fields go unchecked here; AbstractParser's parseFrom methods call this, then reject
     * a message that is not initialized.
     */
    @Override
    public UserDatasProto$CancelMicResultProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new UserDatasProto$CancelMicResultProto(input, extensionRegistry, this);
    }
}
