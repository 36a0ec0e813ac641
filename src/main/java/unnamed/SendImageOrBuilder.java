/*
 * Marker interface with no members; SendImageBuilder implements it.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SendImageOrBuilder extends MessageLiteOrBuilder {

}
