/*
 * Gives UserDatasProto$StartClassResultProto its AbstractParser. Every parse entry point reaches
 * parsePartialFrom, which hands all field reading to the message constructor.
 */
package com.vallenix.tutor.live.engine.tutorial.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The PARSER of UserDatasProto$StartClassResultProto: reads a message through its parsing constructor.
 */
final class StartClassResultProtoParser extends AbstractParser<UserDatasProto$StartClassResultProto> {
    /**
     * Passes this parser as the third argument. No required-field check happens at this step, and
     * failures surface as InvalidProtocolBufferException.
     */
    @Override
    public UserDatasProto$StartClassResultProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new UserDatasProto$StartClassResultProto(input, extensionRegistry, this);
    }
}
