/*
 * Gives UserDatasProto$KeynoteInfoProto its AbstractParser. Parse entry points all reach
 * parsePartialFrom, which hands every field read to the message constructor.
 */
package com.vallenix.tutor.live.engine.tutorial.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The PARSER of UserDatasProto$KeynoteInfoProto: reads a message through its parsing constructor.
 */
final class KeynoteInfoProtoParser extends AbstractParser<UserDatasProto$KeynoteInfoProto> {
    /**
     * Passes this parser on as the third argument. Required fields are not checked, and failures
     * appear as InvalidProtocolBufferException.
     */
    @Override
    public UserDatasProto$KeynoteInfoProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new UserDatasProto$KeynoteInfoProto(input, extensionRegistry, this);
    }
}
