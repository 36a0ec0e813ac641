/*
 * Empty interface adding nothing beyond MessageLiteOrBuilder; UnbanProtoBuilder implements it.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface UnbanProtoOrBuilder extends MessageLiteOrBuilder {
}
