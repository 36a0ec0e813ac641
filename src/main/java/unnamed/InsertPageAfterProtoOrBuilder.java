/*
 * Declares no members beyond MessageLiteOrBuilder; InsertPageAfterProtoBuilder implements it.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface InsertPageAfterProtoOrBuilder extends MessageLiteOrBuilder {
}
