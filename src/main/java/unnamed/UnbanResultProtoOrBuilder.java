/*
 * Empty interface adding nothing beyond MessageLiteOrBuilder; UnbanResultProtoBuilder implements
 * it.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface UnbanResultProtoOrBuilder extends MessageLiteOrBuilder {
}
