/*
 * Marker interface with no members; SendAnswerBuilder implements it.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SendAnswerOrBuilder extends MessageLiteOrBuilder {

}
