/*
 * Adds no members to MessageLiteOrBuilder; PageToProtoBuilder implements it.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface PageToProtoOrBuilder extends MessageLiteOrBuilder {
}
