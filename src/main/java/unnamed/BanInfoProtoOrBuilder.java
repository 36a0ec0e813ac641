/*
 * Implemented by BanInfoProtoBuilder; adds nothing to MessageLiteOrBuilder.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface BanInfoProtoOrBuilder
    extends MessageLiteOrBuilder {
}
