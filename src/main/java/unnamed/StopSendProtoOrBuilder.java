/*
 * Adds nothing beyond MessageLiteOrBuilder; StopSendProtoBuilder implements it.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface StopSendProtoOrBuilder
    extends MessageLiteOrBuilder {

}
