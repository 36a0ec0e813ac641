/*
 * Links UserDatasProto$PointProto to AbstractParser. All parse entry points funnel into
 * parsePartialFrom, and every field read happens in the message constructor.
 */
package com.vallenix.tutor.live.engine.tutorial.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The PARSER of UserDatasProto$PointProto: reads a message through its parsing constructor.
 */
final class PointProtoParser extends AbstractParser<UserDatasProto$PointProto> {
    /**
     * Hands this parser over as the third argument. There is no required-field check at this step,
     * and failures surface as InvalidProtocolBufferException.
     */
    @Override
    public UserDatasProto$PointProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new UserDatasProto$PointProto(input, extensionRegistry, this);
    }
}
