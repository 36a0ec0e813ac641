/*
 * Links UserDatasProto$UserEntryProto to protobuf's AbstractParser. Its byte-array, stream and
 * ByteString entry points all end in parsePartialFrom, and that hands every field read to the
 * message's constructor.
 */
package com.vallenix.tutor.live.engine.lecture.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The PARSER of UserDatasProto$UserEntryProto: reads a message through its parsing constructor.
 */
final class UserEntryProtoParser extends AbstractParser<UserDatasProto$UserEntryProto> {
    /**
     * Passes this parser as the third argument. Read errors surface as
     * InvalidProtocolBufferException, and required fields are not checked here.
     */
    @Override
    public UserDatasProto$UserEntryProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new UserDatasProto$UserEntryProto(input, extensionRegistry, this);
    }
}
