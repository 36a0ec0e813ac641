/*
 * Links UserDatasProto$MembershipProto to AbstractParser. Its entry points all funnel into
 * parsePartialFrom, and the message constructor reads every field.
 */
package com.vallenix.tutor.live.engine.tutorial.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The PARSER of UserDatasProto$MembershipProto: reads a message through its parsing constructor.
 */
final class MembershipProtoParser extends AbstractParser<UserDatasProto$MembershipProto> {
    /**
     * Hands itself to the constructor as the third argument. No required-field check happens here,
     * and bad input throws InvalidProtocolBufferException.
     */
    @Override
    public UserDatasProto$MembershipProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new UserDatasProto$MembershipProto(input, extensionRegistry, this);
    }
}
