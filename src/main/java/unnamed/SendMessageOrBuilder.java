/*
 * Marker interface with no members; SendMessageBuilder implements it.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SendMessageOrBuilder extends MessageLiteOrBuilder {

}
