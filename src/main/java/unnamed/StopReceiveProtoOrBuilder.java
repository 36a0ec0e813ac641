/*
 * Declares no members of its own; it only extends MessageLiteOrBuilder.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface StopReceiveProtoOrBuilder extends MessageLiteOrBuilder {

}
